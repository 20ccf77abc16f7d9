/*
 * Shared click listener whose handler only reads a static constant of BookAppointmentActivity, so
 * a click on its view has no effect.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.BookAppointmentActivity;

public final class AppointmentNoOpClickListener implements View.OnClickListener {
    public static final AppointmentNoOpClickListener INSTANCE = new AppointmentNoOpClickListener();

    @Override
    public final void onClick(View view) {
        int i10 = BookAppointmentActivity.INITIAL_STATE;
    }
}
