/*
 * Date-picker callback that formats the picked date as year-month-day, with the month and day
 * padded to two digits, and writes it into the activity's etDate field.
 */
package app.meltefen.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import app.meltefen.R;
import app.meltefen.activity.AddMyWeightActivity;
import j.k.b.Intrinsics;

public final class AddMyWeightDateListener implements DatePickerDialog.OnDateSetListener {
    public final AddMyWeightActivity activity;

    public AddMyWeightDateListener(AddMyWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
        AddMyWeightActivity this$0 = activity;
        int flags = AddMyWeightActivity.NONE;
        Intrinsics.f(this$0, "this$0");

        StringBuilder date = new StringBuilder();
        String dayText;
        // Days below 10 get a leading zero, so 7 becomes "07" while 15 stays "15".
        if (mDay < 10) {
            dayText = '0' + String.valueOf(mDay);
        } else {
            dayText = String.valueOf(mDay);
        }
        // The picker's month is zero-based.
        int month = Integer.parseInt(mMonth < 10 ? String.valueOf(mMonth) : String.valueOf(mMonth)) + 1;
        String monthText;
        // After the +1, picker month 2 becomes 3 and is written "03"; picker month 11 becomes 12
        // and needs no padding.
        if (month < 10) {
            StringBuilder s2 = new StringBuilder();
            s2.append('0');
            s2.append(month);
            monthText = s2.toString();
        } else {
            monthText = String.valueOf(month);
        }

        // Parts join with hyphens in year, month, day order, so day 5 of picker month 0 gives
        // year-01-05.
        date.append(mYear);
        date.append('-');
        date.append(monthText);
        date.append('-');
        date.append(dayText);

        ((EditText) this$0.findCachedViewById(R.id.etDate)).setText(date.toString());
    }
}
