// Stand-in for the month-year picker's MonthYearPickerDialog (com.github.dewinjm.monthyearpicker), which no
// registry serves: a dialog with a month wheel and a year wheel kept within a min/max date; OK reports the
// chosen year and month (0-based) to the OnDateSetListener.
package com.github.dewinjm.monthyearpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class MonthYearPickerDialog extends AlertDialog {
    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private final String[] monthNames;

    MonthYearPickerDialog(Context context, OnDateSetListener listener, int year, int month, long minDate,
                          long maxDate, String title, Locale locale, MonthFormat format) {
        super(context);
        min.setTimeInMillis(minDate);
        max.setTimeInMillis(maxDate);
        if (minDate > maxDate) max.setTimeInMillis(minDate);
        DateFormatSymbols symbols = new DateFormatSymbols(locale == null ? Locale.getDefault() : locale);
        monthNames = format == MonthFormat.LONG ? symbols.getMonths() : symbols.getShortMonths();

        monthPicker = new NumberPicker(context);
        yearPicker = new NumberPicker(context);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        yearPicker.setValue(Math.max(yearPicker.getMinValue(), Math.min(yearPicker.getMaxValue(), year)));
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> limitMonths(monthPicker.getValue()));
        limitMonths(month);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(android.view.Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) (16 * context.getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        box.addView(monthPicker, params);
        box.addView(yearPicker, params);
        setView(box);
        if (title != null) setTitle(title);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) listener.onDateSet(yearPicker.getValue(), monthPicker.getValue());
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.dismiss());
    }

    /** Months allowed in the chosen year (only part of the first/last year may be inside the range). */
    private void limitMonths(int wanted) {
        int year = yearPicker.getValue();
        int first = year == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) : 0;
        int last = year == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) : 11;
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(first);
        monthPicker.setMaxValue(last);
        String[] shown = new String[last - first + 1];
        System.arraycopy(monthNames, first, shown, 0, shown.length);
        monthPicker.setDisplayedValues(shown);
        monthPicker.setValue(Math.max(first, Math.min(last, wanted)));
    }
}
