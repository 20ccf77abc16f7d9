// Stand-in for the month-year picker's MonthYearPickerDialogFragment (com.github.dewinjm.monthyearpicker),
// which no registry serves: shows a MonthYearPickerDialog for the given month/year and range and passes the
// pick to the listener set with setOnDateSetListener.
package com.github.dewinjm.monthyearpicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

public class MonthYearPickerDialogFragment extends DialogFragment {
    private MonthYearPickerDialog.OnDateSetListener onDateSetListener;

    /**
     * Only this seven-argument factory exists in the stub, while the library also offers shorter
     * getInstance overloads, such as month and year alone.
     */
    public static MonthYearPickerDialogFragment getInstance(int monthIndex, int yearIndex, long minDate, long maxDate,
                                                            String title, Locale locale, MonthFormat monthFormat) {
        MonthYearPickerDialogFragment fragment = new MonthYearPickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("month", monthIndex);
        args.putInt("year", yearIndex);
        args.putLong("min_date", minDate);
        args.putLong("max_date", maxDate);
        args.putString("title", title);
        args.putSerializable("locale", locale);
        args.putSerializable("month_format", monthFormat == null ? MonthFormat.SHORT : monthFormat);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(MonthYearPickerDialog.OnDateSetListener listener) {
        this.onDateSetListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new MonthYearPickerDialog(requireContext(), onDateSetListener, args.getInt("year"), args.getInt("month"),
                args.getLong("min_date"), args.getLong("max_date"), args.getString("title"),
                (Locale) args.getSerializable("locale"), (MonthFormat) args.getSerializable("month_format"));
    }
}
