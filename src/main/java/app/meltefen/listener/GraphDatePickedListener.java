/*
 * Month-and-year picker callback for WeightFragment: it stores the picked month and year on the
 * fragment, shows them as a short label in spinnerGraphTypeFree, and reloads the weight data for
 * that month.
 */
package app.meltefen.listener;

import android.widget.TextView;

import com.github.dewinjm.monthyearpicker.MonthYearPickerDialog;

import app.meltefen.R;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public final class GraphDatePickedListener implements MonthYearPickerDialog.OnDateSetListener {
    public final WeightFragment fragment;

    public GraphDatePickedListener(WeightFragment datePickerFragment) {
        this.fragment = datePickerFragment;
    }

    @Override
    public final void onDateSet(int i, int i2) {
        WeightFragment datePickerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(datePickerFragment, "this$0");
        // The month is used below as a zero-based index into the month names, so it must be 0 to
        // 11.
        datePickerFragment.selectedMonth = i2;
        datePickerFragment.selectedYear = i;
        String str = new DateFormatSymbols().getMonths()[datePickerFragment.selectedMonth];
        Intrinsics.checkNotNullExpressionValue(str, "DateFormatSymbols().months[monthSelected]");
        TextView textView = (TextView)datePickerFragment.findCachedView(R.id.spinnerGraphTypeFree);
        // Month names shorter than three characters would make this substring throw.
        String substring = str.substring(0, 3);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // Dots inside the first three characters are removed, so the label may be shorter than
        // three letters.
        String G = substring.replace(".", "");
        StringBuilder sb = new StringBuilder();
        sb.append("%s");
        sb.append(" - ");
        sb.append("%s");
        String sb2 = sb.toString();
        Object[] objArr = {G, Integer.valueOf(datePickerFragment.selectedYear)};
        // With month index 2 in an English locale the label is "Mar - " followed by the year.
        String format = String.format(sb2, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        // The load call takes a one-based month, so index 2 becomes "3", and the year as plain
        // decimal text.
        String valueOf = String.valueOf(datePickerFragment.selectedMonth + 1);
        StringBuilder sb3 = new StringBuilder();
        sb3.append("");
        sb3.append(datePickerFragment.selectedYear);
        datePickerFragment.loadWeightData(valueOf, sb3.toString());
    }
}
