/*
 * Opens or closes the add panel layoutAdd on each click and turns btnPlus to 45 degrees while open
 * and back to 0 when closed, so the panel's visibility alone decides the next action.
 */
package app.meltefen.listener;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.activity.HomePaidActivity;
import kotlin.jvm.internal.Intrinsics;

public final class HomeAddToggleClickListener implements View.OnClickListener {
    public final HomePaidActivity activity;

    public HomeAddToggleClickListener(HomePaidActivity homePaidActivity) {
        this.activity = homePaidActivity;
    }

    @Override
    public final void onClick(View view) {
        HomePaidActivity homePaidActivity = this.activity;
        int i = HomePaidActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(homePaidActivity, "this$0");
        // INVISIBLE and GONE both count as closed, so the click opens the panel.
        if (((LinearLayout) homePaidActivity.findCachedView(R.id.layoutAdd)).getVisibility() == View.VISIBLE) {
            ((LinearLayout) homePaidActivity.findCachedView(R.id.layoutAdd)).setVisibility(View.GONE);
            ((AppCompatImageView) homePaidActivity.findCachedView(R.id.btnPlus)).setRotation(0.0f);
            // Returns so the opening steps below do not undo the close; closing uses GONE, which
            // also frees the panel's layout space.
            return;
        }
        ((LinearLayout) homePaidActivity.findCachedView(R.id.layoutAdd)).setVisibility(View.VISIBLE);
        ((AppCompatImageView) homePaidActivity.findCachedView(R.id.btnPlus)).setRotation(45.0f);
    }
}
