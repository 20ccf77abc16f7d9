/*
 * Shows the signed-in user's appointments for one day and lets them switch days on a horizontal
 * date strip. onCreate reads the "date" extra, parses it at midnight, sets the toolbar title and
 * starts the first load. It then builds the calendar, whose selection callback reformats the
 * picked day and calls loadAppointments again. Each load swaps in a fresh appointmentList, and the
 * async callback compares its captured list with the current field to drop replies for days no
 * longer shown. Views are reached through getCachedView, which memoizes findViewById results in
 * viewCache.
 */
package app.meltefen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;

import app.adapter.AppointmentDateAdapter;
import app.common.AppUtils;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.ResultCallback;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.MyAppointmentBackListener;
import app.meltefen.listener.MyAppointmentBookListener;
import app.model.ScheduleItem;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;
import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MyAppointmentActivity extends LocalizedBaseActivity {

    /**
     * Keyed by view id and filled lazily by getCachedView; ids that resolve to no view are never
     * stored, so those lookups repeat each time.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Replaced on every loadAppointments call; its object identity marks the newest request, and
     * the success path fills it before handing it to the adapter.
     */
    public ArrayList<ScheduleItem> appointmentList;
    /**
     * A missing "date" extra becomes the text "null" through String.valueOf, which then fails to
     * parse in onCreate.
     */
    public String selectedDate = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_appointment;
    }

    public static final int DEFAULT_CODE = 0;

    /**
     * Checks the cache first and on a miss asks the AppCompat delegate, caching only non-null
     * results; callers dereference the return value directly, so each id they pass must exist in
     * the layout.
     */
    public View getCachedView(int i2) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i2);
        if (view == null) {
            View f2 = getDelegate().findViewById(i2);
            view = null;
            if (f2 != null) {
                map.put(i2, f2);
                view = f2;
            }
        }
        return view;
    }


    /**
     * Requests appointments for the user id stored under "id" in appHelper and the given date
     * string; the reply arrives later through ApiResponseHandler into the ResultCallback below.
     */
    public final void loadAppointments(String date) {
         appointmentList = new ArrayList<>();
         // Captured so the callback can tell whether a newer call has replaced appointmentList in
         // the meantime.
         final ArrayList<ScheduleItem> requestList = appointmentList;
        ((ApiService) AppUtils.createService(ApiService.class)).getAppointments(String.valueOf(this.appHelper.getString("id")), date).enqueue(new ApiResponseHandler(new ResultCallback() {
            @Override
            public void onResult(boolean success, String response) {
                // A response for an earlier request is ignored once another day has been requested.
                if (MyAppointmentActivity.this.appointmentList != requestList) {
                    return;
                }
                try {
                    // Log the response in 4000-character chunks
                    if (response.length() > 4000) {
                        // For a 9000-character response chunkCount is 2, so the loop logs
                        // [0,4000), [4000,8000) and then, since 12000 >= 9000, the remaining 1000
                        // characters from 8000.
                        int chunkCount = response.length() / 4000;
                        for (int i = 0; i <= chunkCount; i++) {
                            int max = (i + 1) * 4000;
                            String chunk;
                            if (max >= response.length()) {
                                chunk = response.substring(i * 4000);
                            } else {
                                chunk = response.substring(i * 4000, max);
                            }
                            Log.e("Log.e By Robin : ", chunk);
                        }
                    } else {
                        Log.e("Log.e By Robin : ", response);
                    }
                    // When the request itself failed, the raw response text is shown as a toast
                    // and no views are toggled.
                    if (success) {
                        JSONObject json = new JSONObject(response);
                        // Any status other than the string "true" falls through to the empty-state
                        // branch below.
                        if ("true".equals(json.getString("status"))) {
                            JSONArray data = json.getJSONArray("data");
                            int length = data.length();
                            // Every item must carry all four keys, since getString throws
                            // JSONException on a missing one, which aborts the whole parse.
                            for (int i2 = 0; i2 < length; i2++) {
                                JSONObject item = data.getJSONObject(i2);
                                String title = item.getString("title_en");
                                String appointmentDate = item.getString("appointment_date");
                                String timeSlot = item.getString("time_slot");
                                String description = item.getString("description");
                                ArrayList<ScheduleItem> arrayList = MyAppointmentActivity.this.appointmentList;
                                Objects.requireNonNull(arrayList);
                                arrayList.add(new ScheduleItem(title, appointmentDate, timeSlot, description));
                            }
                            // An empty data array still takes this path, showing an empty list
                            // rather than the empty-state view.
                            MyAppointmentActivity.this.getCachedView(R.id.emptyTagView).setVisibility(View.GONE);
                            MyAppointmentActivity.this.getCachedView(R.id.recyclerView).setVisibility(View.VISIBLE);
                            ((RecyclerView) MyAppointmentActivity.this.getCachedView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(MyAppointmentActivity.this, LinearLayoutManager.VERTICAL, false));
                            ArrayList<ScheduleItem> arrayList2 = MyAppointmentActivity.this.appointmentList;
                            Objects.requireNonNull(arrayList2);
                            AppointmentDateAdapter appointmentDateAdapter = new AppointmentDateAdapter(arrayList2);
                            ((RecyclerView) MyAppointmentActivity.this.getCachedView(R.id.recyclerView)).setAdapter(appointmentDateAdapter);
                            return;
                        }
                        // French users get a fixed message; other languages show the server's
                        // "msg" field.
                        if ("fr".equals(MyAppointmentActivity.this.languagePrefs.getLanguage())) {
                            Toast.makeText(MyAppointmentActivity.this, "données non trouvées", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyAppointmentActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                        MyAppointmentActivity.this.getCachedView(R.id.emptyTagView).setVisibility(View.VISIBLE);
                        MyAppointmentActivity.this.getCachedView(R.id.recyclerView).setVisibility(View.GONE);
                        return;
                    }
                    Toast.makeText(MyAppointmentActivity.this, response, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    // The callback cannot declare JSONException, so it is rethrown unchecked.
                    throw sneakyThrow(e);
                }
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces the French locale on every creation, whatever the device setting.
        AppUtils.INSTANCE.setLocale(this, "fr");
        AppUtils.INSTANCE.applyStatusBarColor(this);
        this.selectedDate = String.valueOf(getIntent().getStringExtra("date"));
        // The add button is shown only when the stored "isPaidUser" preference equals "true".
        if (AppUtils.isPrefEqual(appHelper, "isPaidUser", "true")) {
            getCachedView(R.id.btnAddAppointment).setVisibility(View.VISIBLE);
        } else {
            getCachedView(R.id.btnAddAppointment).setVisibility(View.GONE);
        }
        getCachedView(R.id.btnBack).setOnClickListener(new MyAppointmentBackListener(this));

// Define the input format
        String dateStr = AppUtils.concat(new StringBuilder(), selectedDate, "T00:00:00.0000");
        // Appending T00:00:00.0000 turns a yyyy-MM-dd extra into text matching this pattern,
        // giving midnight of that day.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", java.util.Locale.ENGLISH);
        Date dateObject;
        try {
            dateObject = inputFormat.parse(dateStr);
        } catch (ParseException e) {
            // A date that does not match throws here and, rethrown unchecked, ends activity
            // creation.
            throw sneakyThrow(e);
        }

        Calendar defaultDate = Calendar.getInstance();
        defaultDate.setTime(dateObject);

        // Title and request date come from the same string through formatDateWithPattern with the
        // pattern keys "4" and "1".
        String toolTitle =  String.valueOf(AppUtils.INSTANCE.formatDateWithPattern(dateStr,"4"));

        String newPattern = String.valueOf(AppUtils.INSTANCE.formatDateWithPattern(dateStr,"1"));
        // The first load uses the intent's date before the calendar exists, so no selection event
        // is needed for it.
        loadAppointments(String.valueOf(newPattern));
        ((TextView) getCachedView(R.id.toolTitle)).setText(toolTitle);

        // The calendar range is one month either side of the current time, not of selectedDate.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -1);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 1);

        // Horizontal calendar from one month back to one month ahead, with the chosen date preselected
        int selectedColor = Color.parseColor("#1AB857");
        int middleSelectedColor = Color.parseColor("#1AB857");
        HorizontalCalendar horizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(5)
                .configure()
                .showTopText(false)
                .textColor(Color.LTGRAY, selectedColor)
                .colorTextMiddle(Color.LTGRAY, middleSelectedColor)
                .end()
                .defaultSelectedDate(defaultDate)
                .mode(HorizontalCalendar.Mode.DAYS)
                .build();
        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onCalendarScroll(HorizontalCalendarView calendarView, int dx, int dy) {

            }

            @Override
            public void onDateSelected(Calendar date, int position) {
                AppUtils.INSTANCE.logLong("date : "+date.getTime());
                try {
                    // Date.toString output is parsed back with its own pattern in English, then
                    // rewritten in the same yyyy-MM-dd'T'HH:mm:ss.SSSS shape onCreate builds, so
                    // formatDateWithPattern gets matching input on both paths.
                    String parsedDate = String.valueOf(date.getTime());
                    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", java.util.Locale.ENGLISH);
                    Date date3 = dateFormat.parse(parsedDate);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS");
                    String formatted = format.format(date3);
                    Log.e("Date",""+formatted);
                    String newPattern = String.valueOf(AppUtils.INSTANCE.formatDateWithPattern(formatted,"1"));
                    AppUtils.INSTANCE.logLong("date 123: "+newPattern);

                    String toolTitle =  String.valueOf(AppUtils.INSTANCE.formatDateWithPattern(formatted,"4"));
                    ((TextView) getCachedView(R.id.toolTitle)).setText(toolTitle);


                    // This replaces appointmentList, so a reply still pending for the previously
                    // selected day is ignored by the identity check.
                    loadAppointments(newPattern);


                } catch (ParseException e) {
                    throw sneakyThrow(e);
                }

            }
        });

        getCachedView(R.id.btnAddAppointment).setOnClickListener(new MyAppointmentBookListener(this));

    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception propagates as is; T is inferred
        // as RuntimeException at call sites, and the return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
