/*
 * Lists the packages a user can buy and shows a banner ad to users who have neither a paid nor a
 * weight subscription. onCreate forces a French locale, colours the status bar, wires the back
 * button, and prepares an empty packages list and a progress dialog. It then requests the package
 * list with the stored language and user id and hands the reply to PackageListResponseCallback.
 * The AdView is looked up once and is then paused, resumed and destroyed alongside the activity.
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

import app.adapter.SubscriptionAdapter;
import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.model.SubscriptionDetails;
import app.meltefen.R;
import app.meltefen.listener.AdLoggingListener3;
import app.meltefen.listener.BackPressListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.PackageListResponseCallback;
import app.common.AppUtils;

import com.google.android.gms.ads.AdView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.android.gms.ads.AdRequest;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class BuyPackageActivity extends LocalizedBaseActivity {
    // Views looked up by id, kept after the first lookup
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public ArrayList<SubscriptionDetails> packages;
    public SubscriptionAdapter packageAdapter;
    public ACProgressFlower progressDialog;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate and read only through getAdView, which fails if the field is still null.
     */
    public AdView adView;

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

        ((AppCompatImageView) findCachedView(R.id.btnBack)).setOnClickListener(new BackPressListener(this));

        // The list is freshly created and then cleared, so the request below always starts with an
        // empty list.
        packages = new ArrayList<SubscriptionDetails>();
        ArrayList<SubscriptionDetails> arrayList = this.packages;
        Intrinsics.checkNotNull(arrayList);
        arrayList.clear();
        ACProgressFlower.Builder dialogBuilder = new ACProgressFlower.Builder(this);
        dialogBuilder.direction(100);
        dialogBuilder.themeColor(Color.WHITE);
        dialogBuilder.fadeColor(Color.DKGRAY);
        this.progressDialog = AppUtils.buildDialog(dialogBuilder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);


        ApiService apiService = (ApiService) AppUtils.createService(ApiService.class);
        LanguagePrefs languagePrefs = this.languagePrefs;
        Intrinsics.checkNotNull(languagePrefs);
        String language = languagePrefs.getLanguage();
        PreferenceStore preferences = appHelper;
        Intrinsics.checkNotNull(preferences);
        // The request needs the language from languagePrefs and the user id from appHelper. Both
        // helpers are null-checked first, and a missing one throws NullPointerException before the
        // call is built.
        Call<ResponseBody> packageList = apiService.getPackageList(language,
                String.valueOf(preferences.getString("id")));
        PackageListResponseCallback  packageListResponseCallback = new PackageListResponseCallback(BuyPackageActivity.this);
        packageList.enqueue(new ApiResponseHandler(packageListResponseCallback));
        View findViewById = findViewById(R.id.adView);
        AdView adView = (AdView) findViewById;
        this.adView = adView;
        // Ads load only when isPaidUser and isWeightSubscribed both match "false". In every other
        // case the view is removed from the layout with GONE.
        if (AppUtils.isPrefEqual(appHelper, "isPaidUser", "false") && AppUtils.isPrefEqual(appHelper, "isWeightSubscribed","false")) {
            AdRequest.Builder requestBuilder =new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            getAdView().loadAd(adRequest);
            getAdView().setAdListener(new AdLoggingListener3());
        } else {
            getAdView().setVisibility(View.GONE);
        }
    }

    /**
     * The same lookup cache as the list activities. The back button is found through it, while the
     * AdView is found directly with findViewById.
     */
    public View findCachedView(int viewId) {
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
        return R.layout.activity_buypackage;
    }

    /**
     * Returns the AdView, or throws UninitializedPropertyAccessException named mAdView when
     * onCreate has not set it, so callers never receive null.
     */
    public final AdView getAdView() {
        AdView adView = this.adView;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
        }

        return adView;
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause, and resumed after super.onResume
        // below. This matches the order in which the activity leaves and re-enters the foreground.
        AdView currentAdView = this.getAdView();
        if (currentAdView != null) {
            AdView adView = this.getAdView();
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView currentAdView = this.getAdView();
        if (currentAdView != null) {
            AdView adView = this.getAdView();
            adView.resume();
        }

    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy, the reverse of its setup in onCreate after
        // super.onCreate.
        if (getAdView() != null) {
            getAdView().destroy();
        }
        super.onDestroy();
    }
}
