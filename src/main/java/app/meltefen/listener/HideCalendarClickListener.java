/*
 * Hides the calendar panel on ProfileActivity when tapped. GONE removes the panel from the layout,
 * so the views below move up into its space; this listener never shows the panel again.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.meltefen.R;
import app.meltefen.activity.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideCalendarClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public HideCalendarClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = activity;
        Intrinsics.checkNotNullParameter(profileActivity, "this$0");
        ((LinearLayoutCompat) profileActivity.getCachedView(R.id.calenderView)).setVisibility(View.GONE);
    }
}
