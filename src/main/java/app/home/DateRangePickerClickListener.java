/*
 * Click handler that opens a month-and-year picker bounded around the owning HomeFragment's
 * initialYear and preselected on its currentMonth and currentYear. The user's choice goes to
 * MonthYearSelectedListener, which writes it back into the same fragment.
 */
package app.home;

import android.view.View;

import com.github.dewinjm.monthyearpicker.MonthFormat;
import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment;

import java.util.Calendar;

public final class DateRangePickerClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public DateRangePickerClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MonthFormat style = MonthFormat.SHORT;
        int yearInit = owner.initialYear;
        Calendar mCalendar = Calendar.getInstance();
        // clear() resets every field, including the time, so each bound falls at midnight.
        // Calendar months are zero-based, so for initialYear Y the minimum is 1 January of Y-2.
        mCalendar.clear();
        mCalendar.set(yearInit - 2, 0, 1);
        long minDate = mCalendar.getTimeInMillis();
        mCalendar.clear();
        // Month 11 is December, so the maximum is 31 December of Y, a range of three calendar
        // years.
        mCalendar.set(yearInit, 11, 31);
        long maxDate = mCalendar.getTimeInMillis();
        MonthYearPickerDialogFragment datePickerDialogFragment = MonthYearPickerDialogFragment.getInstance(
                owner.currentMonth, owner.currentYear,
                minDate,
                maxDate,
                null, null, style
        );
        datePickerDialogFragment.setOnDateSetListener(new MonthYearSelectedListener(owner));
        // The picker is shown on the host activity's support fragment manager with no tag.
        datePickerDialogFragment.show(
                owner.requireActivity().getSupportFragmentManager(), null
        );
    }
}
