/*
 * Writes the picked date as year-MM-dd into the booking screen's date field, then asks the
 * activity to load time slots for that date.
 */
package app.meltefen.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;

/**
 * Date Picker listener
 */
public final class BookDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final BookAppointmentActivity activity;

    public BookDateSetListener(BookAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        String sDay = String.valueOf(day);
        // Single-digit days get a leading zero, so 7 becomes "07".
        if (day < 10)
            sDay = "0" + day;

        String sMonth = String.valueOf(month);
        if (month < 10)
            sMonth = String.valueOf(month);
        int newMonth = Integer.parseInt(sMonth);
        // DatePicker months are zero-based, so one is added: picking March gives month 2, newMonth
        // 3, and "03" after padding.
        newMonth += 1;

        sMonth = String.valueOf(newMonth);
        if (newMonth < 10)
            sMonth = "0" + newMonth;
        ((TextView) activity.findViewCached(R.id.txtDate)).setText(year + "-" + sMonth + "-" + sDay);
        activity.loadTimeSlots();
    }
}
