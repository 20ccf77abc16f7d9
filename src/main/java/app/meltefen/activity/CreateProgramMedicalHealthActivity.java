/*
 * Runs the medical health step: onCreate forces French, sets the status bar to the white color
 * resource, and gives this activity to one listener per control. The controls are the back, next,
 * yes and no image buttons and the continue and cancel text buttons. Each control is fetched once
 * through findCachedView, so all six end up in viewCache.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;

import app.meltefen.listener.MedicalHealthBackClickListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.PopupCloseListener;
import app.meltefen.listener.MedicalHealthContinueClickListener;
import app.meltefen.listener.MedicalHealthNextListener;
import app.meltefen.listener.SelectNoOptionClickListener;
import app.meltefen.listener.MedicalHealthYesClickListener;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class CreateProgramMedicalHealthActivity extends LocalizedBaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public static final int defaultValue = 0;
    /**
     * Starts empty and is not set anywhere in this class; being public, any listener holding this
     * activity can reach it.
     */
    public String label = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_program_medical_health;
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

        // Sets French for the default locale and for resources before the controls are wired.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        Window window = getWindow();
        // Integer.MIN_VALUE is the flag that lets the window draw the system bar backgrounds
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));

        ((AppCompatImageView) findCachedView(R.id.ivBack)).setOnClickListener(new MedicalHealthBackClickListener(this));
        ((AppCompatImageView) findCachedView(R.id.btnNext)).setOnClickListener(new MedicalHealthNextListener(this));
        ((AppCompatImageView) findCachedView(R.id.btnYes)).setOnClickListener(new MedicalHealthYesClickListener(this));
        ((AppCompatImageView) findCachedView(R.id.btnNo)).setOnClickListener(new SelectNoOptionClickListener(this));
        ((TextView) findCachedView(R.id.btnContinue)).setOnClickListener(new MedicalHealthContinueClickListener(this));
        ((TextView) findCachedView(R.id.btnCancel)).setOnClickListener(new PopupCloseListener(this));
    }
}
