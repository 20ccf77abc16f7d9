/*
 * Free-chart weight screen. onCreate forces French, colours the status bar and wires only the back
 * button. A banner ad is shown only when the two stored preference flags pass the "false" check.
 * There is no findCachedViewById helper here, so the back button goes through viewCache inline.
 * getAdView backs every ad lifecycle call and needs onCreate's assignment first.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;

import app.meltefen.listener.AddWeightClickListener;
import app.meltefen.listener.AdLoggingListener4;
import app.meltefen.listener.LocalizedBaseActivity;
import app.common.PreferenceStore;

import com.google.android.gms.ads.AdView;

import j.k.b.f_2;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class AddMyWeightFreeActivity extends LocalizedBaseActivity {

    public static final int NONE = 0;

    public AdView adView;

    /**
     * Holds views by id; in this class only the back button is ever stored in it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();


    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_weight_freechart;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        f_2.f(this, "activity");
        Window window = getWindow();
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the status bar colour
        // needs in order to take effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        f_2.f(this, "context");
        f_2.f("fr", "languageToLoad");
        Locale locale = new Locale("fr");
        // Sets the default for the whole process, not only for this screen.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // Must exist before the preference reads further down.
        this.appHelper = new PreferenceStore(this);
        // look the back button up through the view cache
        Map<Integer, View> map = this.viewCache;
        View view = map.get(R.id.btnBack);
        // A missing cache entry falls back to the delegate lookup. A view that is still null is
        // not cached, and the cast and setOnClickListener below then fail with
        // NullPointerException.
        if (view == null) {
            view = getDelegate().findViewById(R.id.btnBack);
            if (view != null) {
                map.put(R.id.btnBack, view);
            }
        }
        ((AppCompatImageView) view).setOnClickListener(new AddWeightClickListener(this));
        // Found directly rather than through viewCache.
        View findViewById = findViewById(R.id.adView);
        f_2.e(findViewById, "findViewById(R.id.adView)");
        AdView adView2 = (AdView) findViewById;
        f_2.f(adView2, "<set-?>");
        this.adView = adView2;
        PreferenceStore preferenceStore = this.appHelper;
        f_2.c(preferenceStore);
        if (f_2.a(preferenceStore.getString("isPaidUser"), "false")) {
            PreferenceStore preferenceStore2 = this.appHelper;
            f_2.c(preferenceStore2);
            if (f_2.a(preferenceStore2.getString("isWeightSubscribed"), "false")) {
                com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
                com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();
                f_2.e(adRequest, "Builder().build()");
                getAdView().loadAd(adRequest);
                getAdView().setAdListener(new AdLoggingListener4());
                // Returning keeps the ad view visible.
                return;
            }
        }
        // Reached when either stored flag fails the "false" check; GONE frees the ad's layout
        // space.
        getAdView().setVisibility(View.GONE);
    }

    /**
     * Throws rather than returning null when onCreate has not stored the view.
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
        // The ad is paused and destroyed before the activity's own callbacks and resumed after.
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
