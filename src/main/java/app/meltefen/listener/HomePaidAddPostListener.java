/*
 * Click handler for the add-post option on the paid home screen: it hides the expanded add menu,
 * resets the plus button's rotation to 0 and opens AddPostActivity.
 */
package app.meltefen.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.activity.AddPostActivity;
import app.meltefen.activity.HomePaidActivity;
import j.k.b.Intrinsics;

public final class HomePaidAddPostListener implements View.OnClickListener {
    public final HomePaidActivity activity;

    public HomePaidAddPostListener(HomePaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomePaidActivity this$0 = activity;
        int index = HomePaidActivity.DEFAULT_VALUE;
        Intrinsics.f(this$0, "this$0");
        ((LinearLayout) this$0.findCachedView(R.id.layoutAdd)).setVisibility(View.GONE);
        ((AppCompatImageView) this$0.findCachedView(R.id.btnPlus)).setRotation(0.0f);

        // The menu is collapsed before navigating, so it is already closed when the user comes
        // back to this screen.
        Context ctx = this$0;
        Intrinsics.f(ctx, "cx");
        ctx.startActivity(new Intent(ctx, AddPostActivity.class));
    }
}
