/*
 * Shows the create-program screen in French and wires its back and next image buttons to two
 * listener classes that receive this activity. Unlike the other screens, it extends
 * AppCompatActivity directly, so it inflates its own layout in onCreate.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.meltefen.R;

import app.meltefen.listener.CreateProgramClickListener;
import app.meltefen.listener.CreateProgramClickListener2;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class CreateProgramActivity extends AppCompatActivity {
    public static final int defaultIndex = 0;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks up a view by id once and keeps it for later calls
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // A miss is retried on a later call rather than stored.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // The French locale is applied before setContentView, so the layout is inflated with
        // French resources.
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_create_program);
        Window window = getWindow();
        // Integer.MIN_VALUE is 0x80000000, the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS bit that the
        // status bar colour on the next line needs.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        ((AppCompatImageView) findCachedViewById(R.id.ivBack)).setOnClickListener(new CreateProgramClickListener2(this));

        ((AppCompatImageView) findCachedViewById(R.id.btnNext)).setOnClickListener(new CreateProgramClickListener(this));
    }
}
