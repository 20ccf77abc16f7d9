/*
 * Handles the reply to the home request that loadMonthData sends. It logs the reply, dismisses the
 * loading dialog, and on a "true" status parses programs, appointments and weight readings into
 * the HomeFragment's public lists, which loadMonthData emptied first. It then reads those lists
 * back to build the chart, the marker and both list adapters, and it fills the count and weight
 * texts through findCachedView. A non-empty weight array draws the line chart, while an empty one
 * clears the chart and shows 0 Kg; both paths then set up the same lists. A transport failure or
 * any other status shows a toast instead. Checked exceptions thrown while parsing are rethrown
 * unchanged through sneakyThrow.
 */
package app.home;

import android.graphics.Color;
import android.view.View;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppointmentAdapter;
import app.adapter.MyProgramHomeAdapter;
import app.common.PreferenceStore;
import app.common.WeightMarkerView;
import app.common.network.ResultCallback;
import app.model.ScheduleItem;
import app.model.WeightEntry;
import app.meltefen.R;
import app.common.AppUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MonthDataCallback implements ResultCallback {
    /**
     * Created by loadMonthData for this one request; onResult dismisses it whatever the outcome.
     */
    public final cc.cloudist.acplibrary.ACProgressFlower loadingDialog;
    /**
     * Both the data source and the target: this callback appends to its lists and reaches its
     * views through findCachedView.
     */
    public final HomeFragment fragment;

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onResult(boolean success, String response) {
        // Any throwable from parsing or from the views, such as a JSONException for a missing key
        // or a NumberFormatException for a bad number, reaches the catch at the end and is
        // rethrown as is.
        try {
            String part;
            Toast toast;
            j.k.b.f_2.f(response, "response");
            String msg = response;
            j.k.b.f_2.f(msg, "msg");
            // Log long responses in pieces of 4000 characters
            if (response.length() > 4000) {
                // Number of the last piece, counting from 0; for example, a 9000-character reply
                // gives 2 and is logged as characters 0–4000, 4000–8000 and 8000–9000.
                int lastChunk = response.length() / 4000;
                if (lastChunk >= 0) {
                    int chunk = 0;
                    while (true) {
                        int nextChunk = chunk + 1;
                        int end = nextChunk * 4000;
                        // Every piece except the last is cut at a full 4000 characters; the last
                        // piece takes whatever remains.
                        if (end < response.length()) {
                            part = msg.substring(chunk * 4000, end);
                            j.k.b.f_2.e(part, "this as java.lang.String…ing(startIndex, endIndex)");
                        } else {
                            part = msg.substring(chunk * 4000);
                            j.k.b.f_2.e(part, "this as java.lang.String).substring(startIndex)");
                        }
                        Log.e("Log.e By Sam : ", part);
                        if (chunk == lastChunk) {
                            break;
                        }
                        chunk = nextChunk;
                    }
                }
            } else {
                Log.e("Log.e By Sam : ", msg);
            }
            cc.cloudist.acplibrary.ACProgressFlower dialog = this.loadingDialog;
            j.k.b.f_2.f(dialog, "mDialog");
            // Any exception from the dialog is swallowed, so the reply is still handled when the
            // dialog can no longer be dismissed.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            // A false flag means the request failed; the raw text is shown as a toast at the end.
            if (success) {
                JSONObject root = new JSONObject(msg);
                // The status is compared as the string "true"; any other value shows the server's
                // "msg" in a toast.
                if (!j.k.b.f_2.a(root.getString("status"), "true")) {
                    toast = Toast.makeText(this.fragment.getActivity(), root.getString("msg"), Toast.LENGTH_SHORT);
                } else {
                    // getJSONObject, getJSONArray and getBoolean throw when a key is missing, and
                    // the catch at the end rethrows that.
                    JSONObject data = root.getJSONObject("data");
                    JSONArray programList = data.getJSONArray("programList");
                    boolean hasMorePrograms = data.getBoolean("programsMore");
                    boolean hasMoreAppointments = data.getBoolean("appointmentsMore");
                    int programCount = programList.length();
                    // Every program goes to allPrograms, but only indexes 0 and 1 go to programs,
                    // which feeds the home list.
                    for (int index = 0; index < programCount; index++) {
                        JSONObject program = programList.getJSONObject(index);
                        String id = program.getString("id");
                        String title = program.getString("title_en");
                        String date = program.getString("created_date");
                        String description = program.getString("description_en");
                        String weightLoss = program.getString("weight_loose");
                        // The home screen lists only the first two programs
                        if (index <= 1) {
                            ArrayList<WeightEntry> programs = this.fragment.programs;
                            j.k.b.f_2.e(id, "id");
                            j.k.b.f_2.e(title, "title_en");
                            j.k.b.f_2.e(date, "date");
                            j.k.b.f_2.e(weightLoss, "weight_loose");
                            j.k.b.f_2.e(description, "description_en");
                            programs.add(new WeightEntry(id, title, date, weightLoss, description));
                        }
                        ArrayList<WeightEntry> allPrograms = this.fragment.allPrograms;
                        j.k.b.f_2.e(id, "id");
                        j.k.b.f_2.e(title, "title_en");
                        j.k.b.f_2.e(date, "date");
                        j.k.b.f_2.e(weightLoss, "weight_loose");
                        j.k.b.f_2.e(description, "description_en");
                        allPrograms.add(new WeightEntry(id, title, date, weightLoss, description));
                    }
                    JSONArray appointmentList = root.getJSONObject("data").getJSONArray("appointments");
                    int appointmentCount = appointmentList.length();
                    // Every appointment is added to allAppointments; only indexes 0 and 1 are
                    // added to appointments, which the home list shows.
                    for (int index = 0; index < appointmentCount; index++) {
                        JSONObject appointment = appointmentList.getJSONObject(index);
                        String title = appointment.getString("title_en");
                        String date = appointment.getString("appointment_date");
                        String timeSlot = appointment.getString("time_slot");
                        String description = appointment.getString("description");
                        ArrayList<ScheduleItem> allAppointments = this.fragment.allAppointments;
                        j.k.b.f_2.e(title, "title_en");
                        j.k.b.f_2.e(date, "date");
                        j.k.b.f_2.e(timeSlot, "time_slot");
                        j.k.b.f_2.e(description, "description");
                        allAppointments.add(new ScheduleItem(title, date, timeSlot, description));
                        // The home screen lists only the first two appointments
                        if (index <= 1) {
                            ArrayList<ScheduleItem> appointments = this.fragment.appointments;
                            j.k.b.f_2.e(title, "title_en");
                            j.k.b.f_2.e(date, "date");
                            j.k.b.f_2.e(timeSlot, "time_slot");
                            j.k.b.f_2.e(description, "description");
                            appointments.add(new ScheduleItem(title, date, timeSlot, description));
                        }
                    }
                    // A non-empty array draws the chart and returns; an empty one falls through to
                    // the branch that clears the chart.
                    JSONArray weights = root.getJSONObject("data").getJSONArray("weight");
                    if (weights.length() > 0) {
                        int weightCount = weights.length();
                        // lastWeight ends as the whole part of the last reading. maxWeight starts
                        // at 100, so the axis top is at least 100. For readings "82.7" and
                        // "101.4", maxWeight becomes 101.4 and lastWeight becomes 101.
                        int lastWeight = 0;
                        float maxWeight = 100.0f;
                        for (int index = 0; index < weightCount; index++) {
                            JSONObject weight = weights.getJSONObject(index);
                            j.k.b.f_2.e(weight, "weight.getJSONObject(i)");
                            String userWeight = weight.getString("user_weight");
                            String month = weight.getString("month");
                            ArrayList<String> monthLabels = this.fragment.monthLabels;
                            j.k.b.f_2.c(monthLabels);
                            // Labels are appended in the same order as the chart points, so label
                            // i names point i.
                            monthLabels.add(month);
                            j.k.b.f_2.e(userWeight, "score");
                            String wholeWeight;
                            // The whole part is cut at the first "." with no rounding: "82.7"
                            // gives "82", and "82" stays "82".
                            if (userWeight.contains(".")) {
                                wholeWeight = userWeight.substring(0, userWeight.indexOf('.'));
                                j.k.b.f_2.e(wholeWeight, "this as java.lang.String…ing(startIndex, endIndex)");
                            } else {
                                wholeWeight = userWeight;
                            }
                            Log.e("Y_Value", AppUtils.newStringBuilder("").append(Float.parseFloat(wholeWeight)).toString());
                            ArrayList<Entry> chartEntries = this.fragment.chartEntries;
                            // The point keeps the full reading, while lastWeight uses only the
                            // whole part.
                            float parseFloat = Float.parseFloat(userWeight);
                            // Points sit on whole steps, where the month labels fall: the first
                            // reading at 0, the third at 2.
                            chartEntries.add(new Entry(index, parseFloat));
                            maxWeight = Math.max(maxWeight, parseFloat);
                            lastWeight = Integer.parseInt(wholeWeight);
                        }
                        // The empty-chart placeholder is hidden only if the current layout has it.
                        if (this.fragment.findCachedView(R.id.chartEmptyView) != null) {
                            this.fragment.findCachedView(R.id.chartEmptyView).setVisibility(View.GONE);
                        }
                        ((CombinedChart) this.fragment.findCachedView(R.id.chart)).getDescription().setEnabled(false);
                        ((CombinedChart) this.fragment.findCachedView(R.id.chart)).setBackgroundColor(Color.WHITE);
                        ((CombinedChart) this.fragment.findCachedView(R.id.chart)).setDrawGridBackground(false);
                        Legend legend = ((CombinedChart) this.fragment.findCachedView(R.id.chart)).getLegend();
                        legend.setWordWrapEnabled(false);
                        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                        legend.setDrawInside(false);
                        CombinedData combinedData = new CombinedData();
                        YAxis axisRight = ((CombinedChart) this.fragment.findCachedView(R.id.chart)).getAxisRight();
                        j.k.b.f_2.e(axisRight, "chart.axisRight");
                        axisRight.setEnabled(false);
                        YAxis axisLeft = ((CombinedChart) this.fragment.findCachedView(R.id.chart)).getAxisLeft();
                        j.k.b.f_2.e(axisLeft, "chart.axisLeft");
                        // The top of the left axis is the highest reading or 100, whichever is
                        // larger; the bottom is left to the chart library.
                        axisLeft.setAxisMaximum(maxWeight);
                        axisLeft.setGranularity(0.0f);
                        axisLeft.setDrawGridLines(true);
                        XAxis xAxis = ((CombinedChart) this.fragment.findCachedView(R.id.chart)).getXAxis();
                        j.k.b.f_2.e(xAxis, "chart.xAxis");
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        // Starting the axis at -0.2 leaves a margin before the first point, which
                        // sits at x 0.
                        xAxis.setAxisMinimum(-0.2f);
                        // A granularity of 1 keeps labels on whole indexes, which
                        // IndexAxisValueFormatter maps to monthLabels entries.
                        xAxis.setGranularity(1.0f);
                        xAxis.setGranularityEnabled(true);
                        ArrayList<String> labels = this.fragment.monthLabels;
                        j.k.b.f_2.c(labels);
                        Log.e("DATA MONTH", String.valueOf(labels.size()));
                        xAxis.setValueFormatter(new IndexAxisValueFormatter(this.fragment.monthLabels));
                        xAxis.setDrawGridLines(false);
                        LineData lineData = new LineData();
                        ArrayList<Entry> entries = this.fragment.chartEntries;
                        j.k.b.f_2.c(entries);
                        Log.e("DATA ENTRY", String.valueOf(entries.size()));
                        // The data set wraps the fragment's chartEntries list with an empty label.
                        LineDataSet dataSet = new LineDataSet(this.fragment.chartEntries, "");
                        ((CombinedChart) this.fragment.findCachedView(R.id.chart)).getLegend().setEnabled(false);
                        dataSet.setColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.primary));
                        dataSet.setLineWidth(2.5f);
                        dataSet.setDrawCircles(false);
                        dataSet.setCircleColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.primary));
                        dataSet.setCircleRadius(5.0f);
                        dataSet.setHighLightColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.primary));
                        dataSet.setMode(LineDataSet.Mode.LINEAR);
                        dataSet.setDrawValues(true);
                        dataSet.setValueTextSize(0.0f);
                        dataSet.setValueTextColor(Color.BLACK);
                        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                        // This later mode call is the one in effect, so the line is drawn as a
                        // cubic curve.
                        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        ((CombinedChart) this.fragment.findCachedView(R.id.chart)).animateX(500, Easing.EaseInOutQuart);
                        lineData.addDataSet(dataSet);
                        combinedData.setData(lineData);
                        Context context = this.fragment.requireContext();
                        j.k.b.f_2.e(context, "requireContext()");
                        ArrayList<Entry> markerEntries = this.fragment.chartEntries;
                        ArrayList<String> markerLabels = this.fragment.monthLabels;
                        j.k.b.f_2.c(markerLabels);
                        // The marker receives the same point and label lists, so a selected point
                        // can be matched to its month.
                        WeightMarkerView weightMarkerView = new WeightMarkerView(context, R.layout.marker_view, markerEntries, markerLabels);
                        ((CombinedChart) this.fragment.findCachedView(R.id.chart)).setMarker(weightMarkerView);
                        // The extra offsets add padding inside the chart view on the top, right
                        // and bottom.
                        CombinedChart offsetChart = (CombinedChart) this.fragment.findCachedView(R.id.chart);
                        offsetChart.setExtraLeftOffset(0.0f);
                        offsetChart.setExtraTopOffset(15.0f);
                        offsetChart.setExtraRightOffset(40.0f);
                        offsetChart.setExtraBottomOffset(25.0f);
                        ((CombinedChart) this.fragment.findCachedView(R.id.chart)).setData(combinedData);
                        ((CombinedChart) this.fragment.findCachedView(R.id.chart)).setScaleEnabled(false);
                        ((CombinedChart) this.fragment.findCachedView(R.id.chart)).setNoDataText("");
                        ((CombinedChart) this.fragment.findCachedView(R.id.chart)).invalidate();
                        ((CombinedChart) this.fragment.findCachedView(R.id.chart)).setNoDataTextColor(Color.WHITE);
                        // The count uses the full appointment array, not the two shown.
                        TextView appointmentsText = (TextView) this.fragment.findCachedView(R.id.txtTotalAppointments);
                        appointmentsText.setText("" + appointmentList.length());
                        // This view receives the number of programs in the full array, not the
                        // number shown.
                        TextView programsText = (TextView) this.fragment.findCachedView(R.id.txtTotalAppointment);
                        programsText.setText("" + programList.length());
                        TextView weightText = (TextView) this.fragment.findCachedView(R.id.txtTotalWeight);
                        j.k.b.f_2.c(weightText);
                        // Shows the whole part of the last reading, e.g. "101 Kg".
                        weightText.setText(lastWeight + " " + "Kg");
                        // Runs only when isPrefEqual reports that neither the weight pref nor the
                        // goal pref equals the empty string.
                        if (!AppUtils.isPrefEqual(this.fragment.userPrefs, "weight", "") && !AppUtils.isPrefEqual(this.fragment.userPrefs, "goal", "")) {
                            PreferenceStore userPrefs = this.fragment.userPrefs;
                            j.k.b.f_2.c(userPrefs);
                            String goal = userPrefs.getString("goal");
                            j.k.b.f_2.c(goal);
                            // The goal is truncated to an int before subtracting. For lastWeight
                            // 101 and goal "95.5", the gap is 101 − 95 = 6, which is more than 1,
                            // so the kilosLeft string is used; a gap of 1 or less uses kiloLeft.
                            if (lastWeight - ((int) Double.parseDouble(goal)) > 1) {
                                TextView weightLeftText = (TextView) this.fragment.findCachedView(R.id.txtWeightLeft);
                                StringBuilder builder = new StringBuilder();
                                PreferenceStore goalPrefs = this.fragment.userPrefs;
                                j.k.b.f_2.c(goalPrefs);
                                String goalValue = goalPrefs.getString("goal");
                                j.k.b.f_2.c(goalValue);
                                builder.append(lastWeight - ((int) Double.parseDouble(goalValue)));
                                builder.append(' ');
                                builder.append(this.fragment.getResources().getString(R.string.kilosLeft));
                                weightLeftText.setText(builder.toString());
                            } else {
                                TextView weightLeftText = (TextView) this.fragment.findCachedView(R.id.txtWeightLeft);
                                StringBuilder builder = new StringBuilder();
                                PreferenceStore goalPrefs = this.fragment.userPrefs;
                                j.k.b.f_2.c(goalPrefs);
                                String goalValue = goalPrefs.getString("goal");
                                j.k.b.f_2.c(goalValue);
                                builder.append(lastWeight - ((int) Double.parseDouble(goalValue)));
                                builder.append(' ');
                                builder.append(this.fragment.getResources().getString(R.string.kiloLeft));
                                weightLeftText.setText(builder.toString());
                            }
                        }
                        FragmentActivity activity = this.fragment.getActivity();
                        LinearLayoutManager programLayoutManager = new LinearLayoutManager(activity);
                        ((RecyclerView) this.fragment.findCachedView(R.id.recyclerViewAllMyProgramHome)).setLayoutManager(programLayoutManager);
                        FragmentActivity programActivity = this.fragment.getActivity();
                        // No adapter is set when getActivity() returns null. The adapter gets the list of at
                        // most two programs.
                        MyProgramHomeAdapter myProgramHomeAdapter = programActivity != null ? new MyProgramHomeAdapter(programActivity, this.fragment.programs) : null;
                        ((RecyclerView) this.fragment.findCachedView(R.id.recyclerViewAllMyProgramHome)).setAdapter(myProgramHomeAdapter);
                        ArrayList<WeightEntry> programs = this.fragment.programs;
                        // The error text is visible exactly when no program came back.
                        if (programs != null && !programs.isEmpty()) {
                            ((TextView) this.fragment.findCachedView(R.id.txtRecyclerViewAllMyProgramHomeErrorMsg)).setVisibility(View.GONE);
                        } else {
                            ((TextView) this.fragment.findCachedView(R.id.txtRecyclerViewAllMyProgramHomeErrorMsg)).setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.fragment.findCachedView(R.id.tvViewMoreProgram)).setVisibility(hasMorePrograms ? View.VISIBLE : View.GONE);
                        // Shown with tvViewMoreProgram only when programsMore is true.
                        this.fragment.findCachedView(R.id.tvViewMoreProgramViewLine).setVisibility(hasMorePrograms ? View.VISIBLE : View.GONE);
                        // Same setup for appointments: layout manager, adapter over the list of at
                        // most two, error text when empty, and links driven by appointmentsMore.
                        FragmentActivity appointmentLayoutActivity = this.fragment.getActivity();
                        LinearLayoutManager appointmentLayoutManager = new LinearLayoutManager(appointmentLayoutActivity);
                        ((RecyclerView) this.fragment.findCachedView(R.id.recyclerViewMyAppoinment)).setLayoutManager(appointmentLayoutManager);
                        FragmentActivity appointmentActivity = this.fragment.getActivity();
                        AppointmentAdapter appointmentAdapter = appointmentActivity != null ? new AppointmentAdapter(appointmentActivity, this.fragment.appointments) : null;
                        ((RecyclerView) this.fragment.findCachedView(R.id.recyclerViewMyAppoinment)).setAdapter(appointmentAdapter);
                        ArrayList<ScheduleItem> appointments = this.fragment.appointments;
                        if (appointments != null && !appointments.isEmpty()) {
                            ((TextView) this.fragment.findCachedView(R.id.txtrecyclerViewMyAppoinmentErrorMsg)).setVisibility(View.GONE);
                        } else {
                            ((TextView) this.fragment.findCachedView(R.id.txtrecyclerViewMyAppoinmentErrorMsg)).setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.fragment.findCachedView(R.id.tvViewMoreAppointment)).setVisibility(hasMoreAppointments ? View.VISIBLE : View.GONE);
                        this.fragment.findCachedView(R.id.tvViewMoreAppointmentViewLine).setVisibility(hasMoreAppointments ? View.VISIBLE : View.GONE);
                        // Returning here skips the toast at the end.
                        return;
                    }
                    // No weight readings: the lists behind the chart are emptied and the
                    // placeholder is shown.
                    ArrayList<String> labels = this.fragment.monthLabels;
                    j.k.b.f_2.c(labels);
                    labels.clear();
                    this.fragment.chartEntries.clear();
                    if (this.fragment.findCachedView(R.id.chartEmptyView) != null) {
                        this.fragment.findCachedView(R.id.chartEmptyView).setVisibility(View.VISIBLE);
                    }
                    Object chartView = this.fragment.findCachedView(R.id.chart);
                    j.k.b.f_2.c(chartView);
                    ((CombinedChart) chartView).invalidate();
                    Object resetView = this.fragment.findCachedView(R.id.chart);
                    j.k.b.f_2.c(resetView);
                    CombinedChart combinedChart = (CombinedChart) resetView;
                    // Drop the chart's previous data so that it draws empty
                    combinedChart.clear();
                    combinedChart.invalidate();
                    TextView appointmentsText = (TextView) this.fragment.findCachedView(R.id.txtTotalAppointments);
                    appointmentsText.setText("" + appointmentList.length());
                    TextView programsText = (TextView) this.fragment.findCachedView(R.id.txtTotalAppointment);
                    programsText.setText("" + programList.length());
                    TextView weightText = (TextView) this.fragment.findCachedView(R.id.txtTotalWeight);
                    j.k.b.f_2.c(weightText);
                    // With no readings the weight is shown as "0 Kg".
                    weightText.setText(0 + " " + "Kg");
                    // Same weight-left text as the drawing branch, with 0 in place of lastWeight.
                    if (!AppUtils.isPrefEqual(this.fragment.userPrefs, "weight", "") && !AppUtils.isPrefEqual(this.fragment.userPrefs, "goal", "")) {
                        PreferenceStore userPrefs = this.fragment.userPrefs;
                        j.k.b.f_2.c(userPrefs);
                        String goal = userPrefs.getString("goal");
                        j.k.b.f_2.c(goal);
                        if (0 - ((int) Double.parseDouble(goal)) > 1) {
                            TextView weightLeftText = (TextView) this.fragment.findCachedView(R.id.txtWeightLeft);
                            StringBuilder builder = new StringBuilder();
                            PreferenceStore goalPrefs = this.fragment.userPrefs;
                            j.k.b.f_2.c(goalPrefs);
                            String goalValue = goalPrefs.getString("goal");
                            j.k.b.f_2.c(goalValue);
                            builder.append(0 - ((int) Double.parseDouble(goalValue)));
                            builder.append(' ');
                            builder.append(this.fragment.getResources().getString(R.string.kilosLeft));
                            weightLeftText.setText(builder.toString());
                        } else {
                            TextView weightLeftText = (TextView) this.fragment.findCachedView(R.id.txtWeightLeft);
                            StringBuilder builder = new StringBuilder();
                            PreferenceStore goalPrefs = this.fragment.userPrefs;
                            j.k.b.f_2.c(goalPrefs);
                            String goalValue = goalPrefs.getString("goal");
                            j.k.b.f_2.c(goalValue);
                            builder.append(0 - ((int) Double.parseDouble(goalValue)));
                            builder.append(' ');
                            builder.append(this.fragment.getResources().getString(R.string.kiloLeft));
                            weightLeftText.setText(builder.toString());
                        }
                    }
                    // List setup identical to the drawing branch, so the program and appointment
                    // lists are filled whether or not weights came back.
                    FragmentActivity activity = this.fragment.getActivity();
                    LinearLayoutManager programLayoutManager = new LinearLayoutManager(activity);
                    ((RecyclerView) this.fragment.findCachedView(R.id.recyclerViewAllMyProgramHome)).setLayoutManager(programLayoutManager);
                    FragmentActivity programActivity = this.fragment.getActivity();
                    MyProgramHomeAdapter myProgramHomeAdapter = programActivity != null ? new MyProgramHomeAdapter(programActivity, this.fragment.programs) : null;
                    ((RecyclerView) this.fragment.findCachedView(R.id.recyclerViewAllMyProgramHome)).setAdapter(myProgramHomeAdapter);
                    ArrayList<WeightEntry> programs = this.fragment.programs;
                    if (programs != null && !programs.isEmpty()) {
                        ((TextView) this.fragment.findCachedView(R.id.txtRecyclerViewAllMyProgramHomeErrorMsg)).setVisibility(View.GONE);
                    } else {
                        ((TextView) this.fragment.findCachedView(R.id.txtRecyclerViewAllMyProgramHomeErrorMsg)).setVisibility(View.VISIBLE);
                    }
                    ((TextView) this.fragment.findCachedView(R.id.tvViewMoreProgram)).setVisibility(hasMorePrograms ? View.VISIBLE : View.GONE);
                    this.fragment.findCachedView(R.id.tvViewMoreProgramViewLine).setVisibility(hasMorePrograms ? View.VISIBLE : View.GONE);
                    FragmentActivity appointmentLayoutActivity = this.fragment.getActivity();
                    LinearLayoutManager appointmentLayoutManager = new LinearLayoutManager(appointmentLayoutActivity);
                    ((RecyclerView) this.fragment.findCachedView(R.id.recyclerViewMyAppoinment)).setLayoutManager(appointmentLayoutManager);
                    FragmentActivity appointmentActivity = this.fragment.getActivity();
                    AppointmentAdapter appointmentAdapter = appointmentActivity != null ? new AppointmentAdapter(appointmentActivity, this.fragment.appointments) : null;
                    ((RecyclerView) this.fragment.findCachedView(R.id.recyclerViewMyAppoinment)).setAdapter(appointmentAdapter);
                    ArrayList<ScheduleItem> appointments = this.fragment.appointments;
                    if (appointments != null && !appointments.isEmpty()) {
                        ((TextView) this.fragment.findCachedView(R.id.txtrecyclerViewMyAppoinmentErrorMsg)).setVisibility(View.GONE);
                    } else {
                        ((TextView) this.fragment.findCachedView(R.id.txtrecyclerViewMyAppoinmentErrorMsg)).setVisibility(View.VISIBLE);
                    }
                    ((TextView) this.fragment.findCachedView(R.id.tvViewMoreAppointment)).setVisibility(hasMoreAppointments ? View.VISIBLE : View.GONE);
                    this.fragment.findCachedView(R.id.tvViewMoreAppointmentViewLine).setVisibility(hasMoreAppointments ? View.VISIBLE : View.GONE);
                    return;
                }
            } else {
                // On a transport failure the raw response text is the toast message.
                toast = Toast.makeText(this.fragment.getActivity(), msg, Toast.LENGTH_SHORT);
            }
            // Reached only on the two failure paths; both success paths return earlier.
            toast.show();
        } catch (Throwable thrown) {
            // sneakyThrow throws and never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * loadMonthData builds one instance per request, with that request's dialog and the fragment
     * whose lists it fills.
     */
    public MonthDataCallback(cc.cloudist.acplibrary.ACProgressFlower loadingDialog, HomeFragment fragment) {
        this.loadingDialog = loadingDialog;
        this.fragment = fragment;
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T is not checked at run time, so the original
        // throwable propagates unchanged without a throws clause on onResult.
        throw (T) thrown;
    }
}
