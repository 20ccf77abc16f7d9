/*
 * Leaves the all-appointments screen when the attached view is clicked, by forwarding a back press
 * to the activity.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.AllAppointmentActivity;

public final class AllAppointmentBackListener implements View.OnClickListener {

    public final AllAppointmentActivity activity;

    public AllAppointmentBackListener(AllAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
