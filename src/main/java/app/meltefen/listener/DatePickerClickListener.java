package app.meltefen.listener;

import android.view.View;

import e.d.a.a.b_2;
import e.d.a.a.d_2;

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
        b_2 format = b_2.SHORT;
        int currentYear = fragment.currentYear;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(currentYear - 2, 0, 1);
        long minDate = calendar.getTimeInMillis();
        calendar.clear();
        calendar.set(currentYear, 11, 31);
        long maxDate = calendar.getTimeInMillis();
        d_2 picker = d_2.K0(fragment.selectedMonth, fragment.selectedYear, minDate, maxDate, null, null, format);
        Intrinsics.checkNotNull(picker);
        picker.p0 = new MonthSetListener(fragment);
        picker.J0(fragment.t0().C(), null);
    }
}
