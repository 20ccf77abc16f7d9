/*
 * Lists subscription packages fetched from the server, behind a back button and an optional banner
 * ad. onCreate forces French resources, builds a progress dialog and enqueues the package request
 * at once, handing the reply to a SubscriptionResponseHandler that holds this activity. The list
 * is fetched once per creation, because onResume only resumes the ad. The ad shows only when
 * AppUtils.isPrefEqual finds both user flags equal to "false". adView must be assigned in onCreate
 * before the lifecycle methods pause, resume and destroy it.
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
import app.adapter.SubscriptionAdapter;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.ResultCallback;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.AdStatusListener3;
import app.meltefen.listener.SubscriptionBackClickListener;
import app.meltefen.listener.SubscriptionResponseHandler;
import app.model.SubscriptionDetails;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import cc.cloudist.acplibrary.ACProgressFlower;

import app.common.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class SubscriptionActivity extends LocalizedBaseActivity {
    public static final int defaultValue = 0;
    public ArrayList<SubscriptionDetails> itemList;
    public SubscriptionAdapter helper;
    /**
     * Built before the request is sent; nothing in this class dismisses it.
     */
    public ACProgressFlower progressDialog;
    public AdView adView;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_subscription;
    }

    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    // looks a view up once and keeps it cached by id
    public View findCachedView(int i) {
        // A miss is not cached, so an absent view is searched for again on every call.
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


    @Override
    public void onCreate(  Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        // force the French locale
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // Resources resolve in French from here on, while the request below still sends the
        // language from languagePrefs.
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // draw the system bar backgrounds with a white status bar
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        AppCompatImageView button =( AppCompatImageView)this.findCachedView(R.id.btnBack);
        button.setOnClickListener(new SubscriptionBackClickListener(this));
        itemList  = new ArrayList<>();
        itemList.clear();
        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this);
        builder.direction(100);
        builder.themeColor(Color.WHITE);
        builder.fadeColor(Color.DKGRAY);
        progressDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        ApiService apiService = (ApiService) AppUtils.createService(ApiService.class);
        // String.valueOf turns a missing id into the text "null", which is then sent as the user
        // id.
        Call<ResponseBody> call = apiService.getPackageList(this.languagePrefs.getLanguage() , String.valueOf(this.appHelper.getString("id")));
        ResultCallback callback  = new SubscriptionResponseHandler(this);
        ApiResponseHandler responseHandler =  new ApiResponseHandler(callback);
        call.enqueue(responseHandler);

        View view = this.findViewById(R.id.adView);
        AdView mView =( AdView)view;
        this.adView = mView;
        // Any flag value other than "false", per isPrefEqual, hides the ad view instead of loading
        // it.
        if (AppUtils.isPrefEqual(this.appHelper ,  "isPaidUser" , "false") && AppUtils.isPrefEqual(this.appHelper , "isWeightSubscribed" , "false")) {
            AdRequest build = (new AdRequest.Builder()).build();
            this.getAdView().loadAd(build);
            this.getAdView().setAdListener(new AdStatusListener3());
        } else {
            this.getAdView().setVisibility(View.GONE);
        }


    }
    public final AdView getAdView() {
        AdView adView = this.adView;
        if (adView != null) {
            return adView;
        } else {
            // A call before onCreate assigns adView throws UninitializedPropertyAccessException
            // naming mAdView; the throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
            throw null;
        }

    }

    @Override
    public void onPause() {
        this.getAdView().pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the ad resumes; the package list is not fetched again here.
        this.getAdView().resume();

    }

    @Override
    public void onDestroy() {
        getAdView().destroy();
        super.onDestroy();
    }
}
