/*
 * Weight-entry screen. onCreate forces the French locale, colours the status bar white and fills
 * the date field with today's date. It then attaches the back, calendar and submit listeners and
 * either loads a banner ad or hides it, depending on two stored preferences. The AdView found
 * there is kept in a field that the pause, resume and destroy callbacks all forward to, so
 * onCreate must run before any of them.
 */
package app.meltefen.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;

import app.meltefen.listener.AddWeightBackListener;
import app.meltefen.listener.AddWeightDateClickListener;
import app.meltefen.listener.AddWeightSubmitListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.RewardedAdLogListener;
import app.common.PreferenceStore;

import com.google.android.gms.ads.AdView;

import j.k.b.f_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class AddMyWeightActivity extends LocalizedBaseActivity {

    public static final int NONE = 0;

    public AdView adView;

    /**
     * Maps a view id to its view; findCachedViewById fills it on demand and nothing here clears
     * it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Checks the cache, then asks the AppCompat delegate. Only a found view is cached, so an id
     * that resolves to null is looked up again on every call and returns null each time.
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
        return R.layout.activity_add_my_weight;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        f_2.f(this, "activity");
        Window window = getWindow();
        // Integer.MIN_VALUE is the bit value of FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
        // setStatusBarColor on the next line needs in order to have any effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        f_2.f(this, "context");
        f_2.f("fr", "languageToLoad");
        Locale locale = new Locale("fr");
        // Locale.setDefault changes the process-wide default, so the date format created below and
        // later screens use French rules.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // Must be set before the preference reads below, which go through appHelper.
        this.appHelper = new PreferenceStore(this);
        ((AppCompatImageView) findCachedViewById(R.id.btnBack)).setOnClickListener(new AddWeightBackListener(this));
        EditText editText = (EditText) findCachedViewById(R.id.etDate);
        // The pattern is numeric and zero-padded, so the third month and ninth day print as 03 and
        // 09.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance();
        String format = simpleDateFormat.format(instance.getTime());
        System.out.println((Object) format);
        // Formats the same Calendar instant a second time, so the printed value and the field text
        // match.
        String format2 = simpleDateFormat.format(instance.getTime());
        f_2.e(format2, "dateFormat.format(cal.time)");
        editText.setText(format2);
        ((AppCompatImageView) findCachedViewById(R.id.btnCalender)).setOnClickListener(new AddWeightDateClickListener(this));
        ((TextView) findCachedViewById(R.id.btnCreateNewRecipe)).setOnClickListener(new AddWeightSubmitListener(this));
        View findViewById = findViewById(R.id.adView);
        f_2.e(findViewById, "findViewById(R.id.adView)");
        AdView adView22 = (AdView) findViewById;
        f_2.f(adView22, "<set-?>");
        this.adView = adView22;
        PreferenceStore preferenceStore = this.appHelper;
        f_2.c(preferenceStore);
        // The ad loads only when both isPaidUser and isWeightSubscribed pass the check against
        // "false"; any other stored value falls through to the hiding step.
        if (f_2.a(preferenceStore.getString("isPaidUser"), "false")) {
            PreferenceStore preferenceStore2 = this.appHelper;
            f_2.c(preferenceStore2);
            if (f_2.a(preferenceStore2.getString("isWeightSubscribed"), "false")) {
                com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
                com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();
                f_2.e(adRequest, "Builder().build()");
                getAdView().loadAd(adRequest);
                getAdView().setAdListener(new RewardedAdLogListener());
                // Returning here keeps the loaded AdView visible.
                return;
            }
        }
        // Hidden with GONE, so the ad takes no layout space.
        getAdView().setVisibility(View.GONE);
    }

    /**
     * Never returns null. If onCreate has not assigned the field yet, f_2.k is called and the
     * throw null after it ends the call with an exception either way.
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
        // The ad is paused before the activity's own pause and destroyed before its own destroy,
        // but resumed only after super.onResume.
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
