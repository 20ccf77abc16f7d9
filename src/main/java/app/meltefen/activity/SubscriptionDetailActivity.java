/*
 * Shows subscription package details for the current user. onCreate forces French resources, sets
 * up a truncating price formatter and wires the back button. It then builds a progress dialog and
 * enqueues getPackageDetails with the two AppConstants package values, the user's stored id and
 * the preferred language. SubscriptionPackagesCallback receives the reply along with this
 * activity, and findCachedView serves view lookups by id.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.meltefen.R;
import app.common.AppConstants;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.ResultCallback;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.SubscriptionBackClickListener2;
import app.meltefen.listener.SubscriptionPackagesCallback;
import app.model.Subscription;

import cc.cloudist.acplibrary.ACProgressFlower;

import app.common.AppUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class SubscriptionDetailActivity extends LocalizedBaseActivity {
    public static final int defaultValue = 0;
    /**
     * Keeps up to two decimals, cut toward zero: 9.999 gives 9,99 and 5.0 gives 5, with the comma
     * coming from the French default locale set just before it is built.
     */
    public DecimalFormat priceFormat;
    public ACProgressFlower progressDialog;
    public ArrayList<Subscription> itemList;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_subscription_detail;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // force the French locale
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // Resources resolve in French from here on, whatever language is later sent with the
        // request.
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        this.priceFormat =  new DecimalFormat("#.##");
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        // draw the system bar backgrounds with a white status bar
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        // findCachedView is declared below, but its cache map is a field initializer that runs at
        // construction, before onCreate.
        AppCompatImageView button =( AppCompatImageView)this.findCachedView(R.id.btnBack);
        button.setOnClickListener(new SubscriptionBackClickListener2(this));
        this.itemList = new ArrayList<>();

        if (!itemList.isEmpty()) {
            itemList.clear();
        }

        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this);
        builder.direction(100);
        builder.themeColor(Color.WHITE);
        builder.fadeColor(Color.DKGRAY);
        progressDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        ApiService apiService  = (ApiService) AppUtils.createService(ApiService.class);
        String appKey = AppConstants.packageId1;
        String appSecret = AppConstants.packageId2;
        // pacageId carries the user's stored "id" preference, not a package value from
        // AppConstants.
        String pacageId  = AppUtils.getPrefValue(this.appHelper , "id" ) ;
        String lang = languagePrefs.getLanguage();
        Call<ResponseBody> call  =apiService.getPackageDetails(appKey,appSecret,pacageId, lang);


        // The callback gets this activity, so it can reach priceFormat, progressDialog and
        // itemList, which are all public.
        ResultCallback callback  =  new SubscriptionPackagesCallback(this);
        ApiResponseHandler responseHandler  = new ApiResponseHandler(callback);
        call.enqueue(responseHandler);

    }

    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    // looks a view up once and keeps it cached by id
    public View findCachedView(int i) {
        // A miss is not cached, so a view that is absent now is searched for again on the next
        // call.
        Map<Integer, View> viewCache = this._$_findViewCache;
        View view = viewCache.get(i);
        if (view == null) {
            view = getDelegate().findViewById(i);
            if (view != null) {
                viewCache.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }


}
