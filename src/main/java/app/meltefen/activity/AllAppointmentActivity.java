/*
 * Shows the stored user's appointments in a paged list. onCreate forces a French locale, colours
 * the status bar, wires the back button and pull-to-refresh listeners, and starts the first load.
 * loadAppointments sends the user id from appHelper and the current pageNumber to the appointment
 * endpoint. It hands the reply to AppointmentResponseHandler, which appends to appointments,
 * builds or refreshes adapter and advances pageNumber. findCachedView memoises view lookups for
 * both this class and the handler.
 */
package app.meltefen.activity;

import android.graphics.Color;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.adapter.AppointmentAdapter;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.model.ScheduleItem;
import app.meltefen.R;
import app.meltefen.listener.AllAppointmentBackListener;
import app.meltefen.listener.AllAppointmentRefreshListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.common.AppUtils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import cc.cloudist.acplibrary.ACProgressFlower;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class AllAppointmentActivity extends LocalizedBaseActivity {
    public static final int INITIAL_PAGE = 0;

    /**
     * Page to request next. It starts at 0 and is advanced by AppointmentResponseHandler, which
     * also treats 0 as the sign that the RecyclerView still needs its adapter.
     */
    public int pageNumber;
    public ArrayList<ScheduleItem> appointments;
    public AppointmentAdapter adapter;
    // Views looked up by id, kept after the first lookup
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns the view with this id and looks it up through the AppCompat delegate only on a cache
     * miss. A null result is not stored, so a later call tries again.
     */
    public View findCachedView(int viewId)
    {
        Map<Integer, View> viewMap = viewCache;
        View view = viewMap.get(Integer.valueOf(viewId));
        if (view == null) {
            view = getDelegate().findViewById(viewId);
            if (view != null)
                viewMap.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_all_appointment;
    }

    /**
     * Each call sends one request for the page in pageNumber. The dialog built here is dismissed
     * by the handler when the reply arrives.
     */
    public final void loadAppointments() {
        ACProgressFlower.Builder dialogBuilder = new ACProgressFlower.Builder(this);
        dialogBuilder.direction(100);
        dialogBuilder.themeColor(Color.WHITE);
        dialogBuilder.fadeColor(Color.DKGRAY);
        ACProgressFlower progressDialog = AppUtils.buildDialog(dialogBuilder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        ApiService service = (ApiService) AppUtils.createService(ApiService.class);
        String userId = AppUtils.getPrefValue(appHelper, "id");
        Call<ResponseBody> call = service.getAppointmentsList(userId, String.valueOf(pageNumber));
        AppointmentResponseHandler responseHandler = new AppointmentResponseHandler(progressDialog,this);
        call.enqueue(new ApiResponseHandler(responseHandler));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String languageToLoad = "fr";
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        final Activity activity = this;
        Window window = activity.getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
        // The list must exist before loadAppointments runs, because the response handler appends
        // to it and fails a null check otherwise.
        appointments = new ArrayList<>();
        ((AppCompatImageView) findCachedView(R.id.btnBack)).setOnClickListener(new AllAppointmentBackListener(this));
        loadAppointments();
        ((SwipyRefreshLayout) findCachedView(R.id.mSwipyRefreshLayout)).setOnRefreshListener(new AllAppointmentRefreshListener(this));
    }
}
