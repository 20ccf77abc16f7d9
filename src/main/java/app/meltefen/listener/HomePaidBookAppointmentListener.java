/*
 * Opens BookAppointmentActivity from HomePaidActivity's add menu. If a stored preference reads
 * "false", it shows the profile-update popup instead.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;
import app.meltefen.activity.HomePaidActivity;
import app.common.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

public final class HomePaidBookAppointmentListener implements View.OnClickListener {
    public final HomePaidActivity activity;

    public HomePaidBookAppointmentListener(HomePaidActivity homePaidActivity) {
        this.activity = homePaidActivity;
    }

    @Override
    public final void onClick(View view) {
        HomePaidActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((LinearLayout) activity.findCachedView(R.id.layoutAdd)).setVisibility(View.GONE);
        // The add menu (layoutAdd) has already been hidden above, so it closes even when the popup
        // branch is taken. btnPlus gets its rotation reset to 0 only on the path that navigates.
        PreferenceStore preferenceStore = activity.appHelper;
        Intrinsics.checkNotNull(preferenceStore);
        if (Intrinsics.areEqual((Object) preferenceStore.getString(""), (Object) "false")) {
            activity.showProfileUpdatePopup();
            return;
        }
        ((AppCompatImageView) activity.findCachedView(R.id.btnPlus)).setRotation(0.0f);
        Intrinsics.checkNotNullParameter(activity, "cx");
        // The new screen opens on top, and HomePaidActivity stays in the back stack beneath it.
        activity.startActivity(new Intent(activity, BookAppointmentActivity.class));
    }
}
