/*
 * Confirms the date picked in ProfileActivity's inline calendar. It reads selectedMonth,
 * selectedDay and selectedYear from the activity and, unless all three are zero, writes them into
 * etdob as a zero-padded month/day/year string. It then hides calendarView in both cases.
 */
package app.meltefen.listener;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.meltefen.R;
import app.meltefen.activity.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DateSetClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    @Override
    public final void onClick(View it) {
        StringBuilder sb = new StringBuilder();
        sb.append(activity.selectedMonth).append("/")
                .append(activity.selectedDay).append("/")
                .append(activity.selectedYear);
        String dateString = sb.toString();

        // All three parts at zero build "0/0/0". In that case the field keeps its previous text
        // and only the calendar is hidden.
        if (!Intrinsics.areEqual("0/0/0", dateString.toString())) {
            String selected_day;
            String selected_month;
            // Values of 9 or less get a leading zero, and the year is not padded. For example,
            // month 3, day 7 and year 1990 give "03/07/1990".
            if (activity.selectedMonth > 9) {
                selected_month = String.valueOf(activity.selectedMonth);
            } else {
                selected_month = "0" + activity.selectedMonth;
            }

            if (activity.selectedDay > 9) {
                selected_day = String.valueOf(activity.selectedDay);
            } else {
                selected_day = "0" + activity.selectedDay;
            }

            ((TextView)activity.getCachedView(R.id.etdob)).setText(selected_month.toString() + "/" + selected_day.toString() + "/" + activity.selectedYear);
        }

        ((LinearLayoutCompat)activity.getCachedView(R.id.calenderView)).setVisibility(View.GONE);
    }

    public DateSetClickListener(ProfileActivity activity) {
        super();
        this.activity = activity;
    }

}
