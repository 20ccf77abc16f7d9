/*
 * Opens a month-and-year picker for a WeightFragment's graph, preselecting the fragment's selected
 * month and year. The picked value goes to a GraphDatePickedListener bound to the same fragment.
 */
package app.meltefen.listener;

import android.view.View;

import com.github.dewinjm.monthyearpicker.MonthFormat;
import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

/**
 * Shows a month picker that spans the current year and the two years before it.
 */
public final class DatePickerClickListener implements View.OnClickListener {

    public final WeightFragment fragment;

    public DatePickerClickListener(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        WeightFragment fragment = this.fragment;
        MonthFormat format = MonthFormat.SHORT;
        int currentYear = fragment.currentYear;
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, including the time of day, so each bound is an exact
        // midnight. Calendar months are zero-based, so 0 is January and 11 is December: with
        // currentYear Y, the range runs from 1 January of Y-2 to 31 December of Y.
        calendar.clear();
        calendar.set(currentYear - 2, 0, 1);
        long minDate = calendar.getTimeInMillis();
        calendar.clear();
        calendar.set(currentYear, 11, 31);
        long maxDate = calendar.getTimeInMillis();
        MonthYearPickerDialogFragment picker = MonthYearPickerDialogFragment.getInstance(fragment.selectedMonth, fragment.selectedYear, minDate, maxDate, null, null, format);
        Intrinsics.checkNotNull(picker);
        picker.setOnDateSetListener(new GraphDatePickedListener(fragment));
        // Shown through the host activity's fragment manager, with no tag.
        picker.show(fragment.requireActivity().getSupportFragmentManager(), null);
    }
}
