/*
 * Shows the calendar panel on ProfileActivity by making the cached calenderView layout visible on
 * click; the clicked view itself is not used.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.meltefen.R;
import app.meltefen.activity.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarViewClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public CalendarViewClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProfileActivity this$0 = activity;
        int companion = ProfileActivity.DEFAULT_VALUE;
        // This listener never hides the panel again.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((LinearLayoutCompat) this$0.getCachedView(R.id.calenderView)).setVisibility(View.VISIBLE);
    }
}
