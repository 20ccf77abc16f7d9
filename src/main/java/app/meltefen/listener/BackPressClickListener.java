/*
 * Lets any view in BookAppointmentActivity act as a back control. The listener holds the activity
 * and passes each click to its back handling.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.BookAppointmentActivity;

/**
 * Forwards every click to activity.onBackPressed(). The clicked view is ignored.
 */
public final class BackPressClickListener  implements View.OnClickListener {

    public final BookAppointmentActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.onBackPressed();
    }

    public BackPressClickListener(BookAppointmentActivity activity) {
        super();
        this.activity = activity;
    }

}
