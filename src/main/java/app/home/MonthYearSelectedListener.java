/*
 * Receives the month and year chosen in the picker, stores them on the HomeFragment, rewrites the
 * period label and reloads data for that month.
 */
package app.home;

import android.widget.TextView;

import app.meltefen.R;

import com.github.dewinjm.monthyearpicker.MonthYearPickerDialog;

import java.text.DateFormatSymbols;

public final class MonthYearSelectedListener implements MonthYearPickerDialog.OnDateSetListener {
    public final HomeFragment owner;

    public MonthYearSelectedListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateSet(int yearSelected, int monthSelected) {
        owner.currentMonth = monthSelected;
        owner.currentYear = yearSelected;
        // monthSelected is zero-based and indexes the month names of the default locale. The label
        // keeps the first three letters with any dot removed, so in English month 0 of year Y
        // gives "Jan - Y".
        String tName = new DateFormatSymbols().getMonths()[owner.currentMonth];
        TextView spinnerGraphType = (TextView) owner.findCachedView(R.id.spinnerGraphType);
        spinnerGraphType.setText(String.format(
                "%s - %s",
                tName.substring(0, 3).replace(".", ""), owner.currentYear
        ));
        // loadMonthData receives a one-based month, so month index 0 is sent as "1".
        owner.loadMonthData(String.valueOf(owner.currentMonth + 1), String.valueOf(owner.currentYear));
    }
}
