/*
 * Shows the password reset screen in French. Reset-button clicks are handed to
 * ForgetPasswordClickListener, which receives this activity.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.meltefen.R;
import app.meltefen.listener.ForgetPasswordClickListener;
import app.meltefen.listener.LocalizedBaseActivity;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class ForgetPasswordActivity extends LocalizedBaseActivity {


    @Override
    public int getLayoutResId() {
        return R.layout.activity_forgetpassword;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Force the French locale
        Locale locale = new Locale("fr");
        // This default applies to the whole process, not only this screen.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        ((Button)findCachedView(R.id.btnResetPassword)).setOnClickListener(new ForgetPasswordClickListener(this));
    }



    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns a cached view, or looks it up and caches it. A null result is not stored, so that id
     * is searched again next time.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

}
