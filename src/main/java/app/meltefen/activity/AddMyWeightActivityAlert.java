/*
 * Weight-alert screen with the same setup as the weight-entry screen: French locale, white status
 * bar, a back listener and a banner ad gated on two stored preferences. Its create-weight button
 * gets the shared AddMyWeightAlertNoOpClickListener.INSTANCE rather than a new listener object.
 * The ad lifecycle callbacks all go through getAdView, which needs onCreate to have stored the
 * view first.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;

import app.meltefen.listener.AdLogListener;
import app.meltefen.listener.AddMyWeightAlertBackClickListener;
import app.meltefen.listener.AddMyWeightAlertNoOpClickListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.common.PreferenceStore;

import com.google.android.gms.ads.AdView;

import j.k.b.f_2;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class AddMyWeightActivityAlert extends LocalizedBaseActivity {

    public static final int NONE = 0;

    public AdView adView;

    /**
     * Per-activity view lookup cache, keyed by resource id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns the cached view or resolves it through the AppCompat delegate; a null result is not
     * cached.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_my_weight_alert;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        f_2.f(this, "activity");
        Window window = getWindow();
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; without it the status bar colour
        // below is not applied.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        f_2.f(this, "context");
        f_2.f("fr", "languageToLoad");
        Locale locale = new Locale("fr");
        // Changes the process-wide default locale as well as this activity's resources.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // Created before the preference checks below, which read through it.
        this.appHelper = new PreferenceStore(this);
        ((AppCompatImageView) findCachedViewById(R.id.btnBack)).setOnClickListener(new AddMyWeightAlertBackClickListener(this));
        ((TextView) findCachedViewById(R.id.btnCreateNewWeight)).setOnClickListener(AddMyWeightAlertNoOpClickListener.INSTANCE);
        // Looks the AdView up directly, so it never enters viewCache.
        View findViewById = findViewById(R.id.adView);
        f_2.e(findViewById, "findViewById(R.id.adView)");
        AdView adView2 = (AdView) findViewById;
        f_2.f(adView2, "<set-?>");
        this.adView = adView2;
        PreferenceStore preferenceStore = this.appHelper;
        f_2.c(preferenceStore);
        // An ad is requested only when both stored flags pass the check against "false"; otherwise
        // the view is set to GONE and takes no layout space.
        if (f_2.a(preferenceStore.getString("isPaidUser"), "false")) {
            PreferenceStore preferenceStore2 = this.appHelper;
            f_2.c(preferenceStore2);
            if (f_2.a(preferenceStore2.getString("isWeightSubscribed"), "false")) {
                com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
                com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();
                f_2.e(adRequest, "Builder().build()");
                getAdView().loadAd(adRequest);
                getAdView().setAdListener(new AdLogListener());
                // Skips the hiding step so the loaded banner stays visible.
                return;
            }
        }
        getAdView().setVisibility(View.GONE);
    }

    /**
     * Throws instead of returning null if the field has not been assigned yet.
     */
    public final AdView getAdView() {
        AdView adView2 = this.adView;
        if (adView2 != null) {
            return adView2;
        }
        f_2.k("mAdView");
        throw null;
    }

    @Override
    public void onPause() {
        // Pause and destroy reach the ad before the activity's own callback; resume reaches it
        // after.
        getAdView().pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getAdView().resume();
    }

    @Override
    public void onDestroy() {
        getAdView().destroy();
        super.onDestroy();
    }
}
