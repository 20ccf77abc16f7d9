/*
 * Opens a date picker for the add-weight screen. The picker starts on today and cannot go past
 * now. The chosen date goes to an AddMyWeightDateListener bound to the same activity.
 */
package app.meltefen.listener;

import android.app.DatePickerDialog;
import android.view.View;

import app.meltefen.activity.AddMyWeightActivity;

import java.util.Calendar;

public final class AddWeightDateClickListener implements View.OnClickListener {

    public final AddMyWeightActivity activity;

    public AddWeightDateClickListener(AddMyWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Year, month and day are read from the current time; the month is zero-based in both
        // Calendar and DatePickerDialog, so it is passed through unchanged.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(activity, new AddMyWeightDateListener(activity), year, month, day);
        // Future dates cannot be picked
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

}
