/*
 * Opens CreateProgramActivity from HomePaidActivity after the same stored-preference check used
 * for booking. A value of "false" shows the profile-update popup instead.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.activity.CreateProgramActivity;
import app.meltefen.activity.HomePaidActivity;
import app.common.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

public final class HomePaidCreateProgramListener implements View.OnClickListener {
    public final HomePaidActivity activity;

    public HomePaidCreateProgramListener(HomePaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HomePaidActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PreferenceStore preferenceStore = activity.appHelper;
        Intrinsics.checkNotNull(preferenceStore);
        // This check runs before layoutAdd is hidden, unlike the booking listener. On the popup
        // branch, the add menu and the btnPlus rotation stay as they were.
        if (Intrinsics.areEqual((Object) preferenceStore.getString(""), (Object) "false")) {
            activity.showProfileUpdatePopup();
            return;
        }
        ((AppCompatImageView) activity.findCachedView(R.id.btnPlus)).setRotation(0.0f);
        ((LinearLayout) activity.findCachedView(R.id.layoutAdd)).setVisibility(View.GONE);
        Intrinsics.checkNotNullParameter(activity, "cx");
        // The new screen starts on top, and HomePaidActivity remains in the back stack.
        activity.startActivity(new Intent(activity, CreateProgramActivity.class));
    }
}
