/*
 * Shows a one-month home screen: a weight chart, the first two programs and appointments, totals
 * and a month label. onViewCreated creates the preference stores and the click listeners. onResume
 * then picks the month and calls loadMonthData. On the first resume that is today's month; after
 * that it is the month held in currentMonth and currentYear. loadMonthData empties the shared
 * public lists and sends the request, and MonthDataCallback later fills those same lists and
 * reaches the views through findCachedView. onViewCreated has to run before any load, because the
 * request reads userPrefs and authStore; the fragment lifecycle calls onViewCreated before
 * onResume.
 */
package app.home;

import android.graphics.Color;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.model.ScheduleItem;
import app.model.WeightEntry;
import app.meltefen.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class HomeFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * Read for "id" and "user_type" when a request is built, and for "weight" and "goal" when
     * MonthDataCallback writes the weight-left text; null until onViewCreated.
     */
    public PreferenceStore userPrefs;
    public static final int DEFAULT_INDEX;
    /**
     * Gives the language sent with each request; null until onViewCreated.
     */
    public LanguagePrefs authStore;
    /**
     * Chart points written by MonthDataCallback: x is the index of the weight reading and y is the
     * weight, in the same order as monthLabels.
     */
    public final ArrayList<Entry> chartEntries;
    /**
     * 0-based month as Calendar.MONTH gives it, so January is 0; loadMonthData receives it plus
     * one.
     */
    public int currentMonth;
    public int currentYear;
    /**
     * Zero until the first onResume stores the current year, so onResume uses it to tell a first
     * load from a reload.
     */
    public int initialYear;
    /**
     * One label per weight reading; label i names chart point i on the x axis and in the marker.
     */
    public ArrayList<String> monthLabels;

    /**
     * Holds at most the first two appointments of the last response, which the home list adapter
     * receives; allAppointments holds every one of them.
     */
    public ArrayList<ScheduleItem> appointments;
    public ArrayList<ScheduleItem> allAppointments;
    /**
     * Holds at most the first two programs of the last response; allPrograms holds every one of
     * them.
     */
    public ArrayList<WeightEntry> programs;
    public ArrayList<WeightEntry> allPrograms;
    /**
     * Maps view ids to views already found. Filled by findCachedView and emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Requests home data for one month. The month is 1-based text, e.g. "3" for March. It needs
     * userPrefs and authStore, which are set in onViewCreated.
     */
    public final void loadMonthData(String month, String year) {
        // Each list is emptied before the request because MonthDataCallback only appends; without
        // this, a reload would add a second set of chart points whose indexes restart at 0 and
        // overlap the old ones.
        ArrayList<String> labels = this.monthLabels;
        j.k.b.f_2.c(labels);
        if (!labels.isEmpty()) {
            ArrayList<String> labelsToClear = this.monthLabels;
            j.k.b.f_2.c(labelsToClear);
            labelsToClear.clear();
        }
        if (!this.chartEntries.isEmpty()) {
            ArrayList<Entry> entriesToClear = this.chartEntries;
            j.k.b.f_2.c(entriesToClear);
            entriesToClear.clear();
        }
        if (!this.programs.isEmpty()) {
            this.programs.clear();
        }
        if (!this.allPrograms.isEmpty()) {
            this.allPrograms.clear();
        }
        if (!this.allAppointments.isEmpty()) {
            this.allAppointments.clear();
        }
        if (!this.appointments.isEmpty()) {
            this.appointments.clear();
        }
        FragmentActivity activity = getActivity();
        // The dialog goes to the callback, which dismisses it when any result arrives.
        cc.cloudist.acplibrary.ACProgressFlower.Builder loadingDialogBuilder = new cc.cloudist.acplibrary.ACProgressFlower.Builder(activity);
        loadingDialogBuilder.direction(100);
        loadingDialogBuilder.themeColor(Color.WHITE);
        loadingDialogBuilder.fadeColor(Color.DKGRAY);
        cc.cloudist.acplibrary.ACProgressFlower loadingDialog = AppUtils.buildDialog(loadingDialogBuilder, null, "Builder(c)\n            .…lor(Color.DKGRAY).build()", false);
        ApiService apiService = (ApiService) AppUtils.createService(ApiService.class);
        String userId = AppUtils.getPrefValue(this.userPrefs, "id");
        LanguagePrefs languagePrefs = this.authStore;
        j.k.b.f_2.c(languagePrefs);
        // The month and year go out as given, for example "3" and "2024" for March, together with
        // the stored id, user type and language.
        retrofit2.Call<okhttp3.ResponseBody> call = apiService.getProgramWeightAppointment(userId, languagePrefs.getLanguage(), AppUtils.getPrefValue(this.userPrefs, "user_type"), year, month);
        MonthDataCallback callback = new MonthDataCallback(loadingDialog, this);
        j.k.b.f_2.f(call, "call");
        j.k.b.f_2.f(callback, "callback");
        // The call runs asynchronously; the lists stay empty until MonthDataCallback is invoked
        // through ApiResponseHandler.
        call.enqueue(new ApiResponseHandler(callback));
    }

    /**
     * Every list starts empty and non-null, so loadMonthData can clear them and the callback can
     * append to them without null checks.
     */
    public HomeFragment() {
        this.programs = new ArrayList<>();
        this.allPrograms = new ArrayList<>();
        this.appointments = new ArrayList<>();
        this.allAppointments = new ArrayList<>();
        this.chartEntries = new ArrayList<>();
        this.monthLabels = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Sets the default locale and the resource configuration to French before inflating, so
        // the layout and the strings the callback reads later resolve from French resources.
        j.k.b.f_2.f(layoutInflater, "inflater");
        Context context = requireContext();
        j.k.b.f_2.e(context, "requireContext()");
        j.k.b.f_2.f(context, "context");
        j.k.b.f_2.f("fr", "languageToLoad");
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy being destroyed; clearing the cache makes
        // findCachedView look them up again in the next view.
        this.viewCache.clear();
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on the tab (after a program, an appointment...): the month shown, which the label
        // names, is loaded again; only a new fragment starts at today's month.
        if (this.initialYear != 0) {
            loadMonthData(String.valueOf(this.currentMonth + 1), String.valueOf(this.currentYear));
            return;
        }
        Calendar instance = Calendar.getInstance();
        j.k.b.f_2.e(instance, "getInstance()");
        // Calendar field 2 is MONTH (0-based) and field 1 is YEAR; for example, in March
        // currentMonth becomes 2 and the request asks for "3".
        this.currentMonth = instance.get(2);
        this.currentYear = instance.get(1);
        this.initialYear = instance.get(1);
        loadMonthData(String.valueOf(this.currentMonth + 1), String.valueOf(this.currentYear));
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        j.k.b.f_2.f(view, "view");
        AppUtils appUtils = AppUtils.INSTANCE;
        FragmentActivity activity = requireActivity();
        j.k.b.f_2.e(activity, "requireActivity()");
        appUtils.applyStatusBarColor(activity);
        Context context = requireContext();
        j.k.b.f_2.e(context, "requireContext()");
        this.userPrefs = new PreferenceStore(context);
        Context languageContext = requireContext();
        j.k.b.f_2.e(languageContext, "requireContext()");
        this.authStore = new LanguagePrefs(languageContext);
        ((TextView) findCachedView(R.id.tvViewMoreProgram)).setOnClickListener(new AllProgramClickListener(this));
        ((TextView) findCachedView(R.id.tvViewMoreAppointment)).setOnClickListener(new AllAppointmentClickListener(this));
        ((AppCompatImageView) findCachedView(R.id.btnNotification)).setOnClickListener(new NotificationClickListener(this));
        ((TextView) findCachedView(R.id.spinnerGraphType)).setOnClickListener(new DateRangePickerClickListener(this));
        // The label takes the text before the first "-" with every "." removed, then "-", then the
        // text after that dash. If the formatted date has no "-", get(1) throws.
        String formatMonthYear = appUtils.formatMonthYear(appUtils.getTodayDate());
        j.k.b.f_2.c(formatMonthYear);
        String monthPart = ((String) kotlin.text.StringsKt.split(formatMonthYear, new String[]{"-"}, false, 0).get(0)).replace(".", "");
        String formatMonthYear2 = appUtils.formatMonthYear(appUtils.getTodayDate());
        j.k.b.f_2.c(formatMonthYear2);
        String yearPart = (String) kotlin.text.StringsKt.split(formatMonthYear2, new String[]{"-"}, false, 0).get(1);
        ((TextView) findCachedView(R.id.spinnerGraphType)).setText(monthPart + "-" + yearPart);
    }

    /**
     * Finds the view with this id under getView() and caches it. Returns null and caches nothing when getView() is
     * null or holds no such view, so a later call tries again.
     */
    public View findCachedView(int i) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View cached = map.get(Integer.valueOf(i));
        // A cached view is returned without checking that it is still attached; onDestroyView
        // empties the cache so old views are not reused.
        if (cached == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(i)) == null) {
                return null;
            }
            map.put(Integer.valueOf(i), view);
            return view;
        } else {
            return cached;
        }
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
