/*
 * Handles a tap on an appointment row: it reformats the item's MM/dd/yyyy date into an ISO-like
 * timestamp and opens MyAppointmentActivity with that string under the "date" extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.ScheduleItem;
import app.meltefen.activity.MyAppointmentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AppointmentClickListener implements View.OnClickListener {
    public final ScheduleItem model;
    public final AppointmentAdapter adapter;

    public AppointmentClickListener(ScheduleItem scheduleItem, AppointmentAdapter appointmentAdapter) {
        this.model = scheduleItem;
        this.adapter = appointmentAdapter;
    }

    @Override
    public final void onClick(View view) {
        ScheduleItem model = this.model;
        AppointmentAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        String date = model.date;
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
        // The input has no time part, so the parsed Date is midnight and the formatted text always
        // ends in T00:00:00.0000; SSSS pads the milliseconds to four digits.
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS");
        String formattedDate;
        try {
            Intrinsics.checkNotNull(date);
            Date parsedDate = inputFormat.parse(date);
            Intrinsics.checkNotNull(parsedDate);
            formattedDate = outputFormat.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a ParseException the activity is still started, with a null date extra; a null
            // date instead makes checkNotNull throw, and that is not caught here.
            formattedDate = null;
        }
        adapter.context.startActivity(new Intent(adapter.context, MyAppointmentActivity.class).putExtra("date", formattedDate));
    }
}
