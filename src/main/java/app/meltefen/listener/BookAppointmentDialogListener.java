/*
 * Dialog button listener for the booking screen that asks for permissions through the activity.
 */
package app.meltefen.listener;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import app.meltefen.activity.BookAppointmentActivity;
import app.common.AppConstants;

/**
 * Asks for AppConstants.permissions whichever dialog button it is attached to.
 */
public final class BookAppointmentDialogListener implements DialogInterface.OnClickListener {
    public final BookAppointmentActivity activity;

    public BookAppointmentDialogListener(BookAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BookAppointmentActivity activity = this.activity;
        int i2 = BookAppointmentActivity.INITIAL_STATE;
        // The outcome comes back to the activity's onRequestPermissionsResult under request code
        // 200.
        ActivityCompat.requestPermissions(activity, AppConstants.permissions, 200);
    }
}
