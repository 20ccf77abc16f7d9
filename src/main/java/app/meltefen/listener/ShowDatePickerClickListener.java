/*
 * Opens a date picker on BookAppointmentActivity that starts at today's date and passes the chosen
 * date to BookDateSetListener.
 */
package app.meltefen.listener;

import android.app.DatePickerDialog;
import android.view.View;

import app.meltefen.activity.BookAppointmentActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDatePickerClickListener implements View.OnClickListener {

    public final BookAppointmentActivity activity;

    public ShowDatePickerClickListener(BookAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BookAppointmentActivity bookAppointmentActivity = activity;
        Intrinsics.checkNotNullParameter(bookAppointmentActivity, "this$0");
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, which
        // matches what DatePickerDialog expects.
        int year = instance.get(1);
        int month = instance.get(2);
        int day = instance.get(5);
        DatePickerDialog datePickerDialog = new DatePickerDialog(bookAppointmentActivity, new BookDateSetListener(bookAppointmentActivity), year, month, day);
        // The minimum is set to one second before now, so days before today cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }
}
