/*
 * Runs the gender step of program creation: onCreate forces the French locale, sets the status bar
 * to the white color resource, and hands this activity to a listener on each of the back, next,
 * female and male image buttons. Each button view is found once through findCachedView and kept in
 * viewCache.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;

import app.meltefen.listener.CreateProgramGenderBackListener;
import app.meltefen.listener.CreateProgramGenderNextListener;
import app.meltefen.listener.FemaleGenderClickListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.MaleGenderClickListener;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class CreateProgramGenderActivity extends LocalizedBaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public static final int defaultValue = 0;
    /**
     * Starts empty and is not set anywhere in this class; being public, any listener holding this
     * activity can reach it.
     */
    public String label = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_program_gender;
    }

    /**
     * Looks up view id i through the AppCompat delegate on first use and caches it; a missing id
     * returns null and is not cached.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            View found = getDelegate().findViewById(i);
            if (found == null) {
                return null;
            }
            map.put(i, found);
            return found;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // French is forced for the default locale and resources before any button is wired.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        Window window = getWindow();
        // Integer.MIN_VALUE is the flag that lets the window draw the system bar backgrounds
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));

        ((AppCompatImageView) findCachedView(R.id.ivBack)).setOnClickListener(new CreateProgramGenderBackListener(this));
        ((AppCompatImageView) findCachedView(R.id.btnNext)).setOnClickListener(new CreateProgramGenderNextListener(this));
        ((AppCompatImageView) findCachedView(R.id.btnFemale)).setOnClickListener(new FemaleGenderClickListener(this));
        ((AppCompatImageView) findCachedView(R.id.btnMale)).setOnClickListener(new MaleGenderClickListener(this));
    }
}
