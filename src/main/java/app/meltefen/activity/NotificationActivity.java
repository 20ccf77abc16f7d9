/*
 * Shows notifications fetched from the server, one page per request, with French forced as the
 * locale. onCreate sets the locale and the status bar colour, creates the notifications list, and
 * attaches the swipe-refresh and back-button listeners. onResume resets page to START_PAGE,
 * empties the list and calls loadNotifications. That method shows a loading dialog, enqueues the
 * request for the current page, and passes the dialog and this activity to
 * NotificationResponseCallback, which appends rows, rebinds the list and advances page. The public
 * page and notifications fields are that shared state, so notifications must exist before onResume
 * runs.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.NotificationClickListener;
import app.meltefen.listener.NotificationRefreshListener;
import app.model.NotificationItem;
import app.meltefen.R;

import cc.cloudist.acplibrary.ACProgressFlower;

import app.common.AppUtils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import j.k.b.f_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class NotificationActivity extends LocalizedBaseActivity  {

    public static final int START_PAGE = 0;
    public int page = 0;
    public ArrayList<NotificationItem> notifications;
    /**
     * Filled lazily by findCachedView, which only ever adds entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view for id, or else looks it up through getDelegate() and caches it. A
     * null result is not stored, so an id absent from the layout is searched again on every call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;

        View view = viewCache.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                viewCache.put(id, view)  ;
            }
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notification;
    }

    @Override
    public void onCreate(Bundle savedinstances) {
        super.onCreate(savedinstances);
        // French is set both as the JVM default and on the resources configuration, so later
        // resource lookups in this activity resolve French strings.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        notifications = new ArrayList<>();

        ((SwipyRefreshLayout) findCachedView(R.id.mSwipyRefreshLayout)).setOnRefreshListener(new NotificationRefreshListener(this));
        ((AppCompatImageView) findCachedView(R.id.btnBack)).setOnClickListener(new NotificationClickListener(this));
    }

    public final void loadNotifications() {
        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this);
        builder.direction(100);
        builder.themeColor(Color.WHITE);
        builder.fadeColor(Color.DKGRAY);
        ACProgressFlower loadingDialog = AppUtils.buildDialog(builder, (String) null, "Builder(c)\n            .…lor(Color.DKGRAY).build()", false);
        // The page goes as a string, so page 2 is sent as "2". The id comes from the stored
        // preferences.
        Call<ResponseBody> call = ((ApiService) AppUtils.createService(ApiService.class)).getNotifications(AppUtils.getPrefValue(appHelper, "id"), String.valueOf(this.page));
        NotificationResponseCallback callback = new NotificationResponseCallback(loadingDialog, this);
        f_2.f(call, "call");
        f_2.f(callback, "callback");
        call.enqueue(new ApiResponseHandler(callback));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 0 and emptying the list makes each return to the screen reload from
        // the first page, instead of appending to rows already shown.
        this.page = START_PAGE;
        ArrayList<NotificationItem> notifications = this.notifications;
        f_2.c(notifications);
        notifications.clear();
        loadNotifications();
    }
}
