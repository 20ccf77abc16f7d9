/*
 * Shows the login screen in French and requests the Firebase messaging token. Sign-up,
 * forgot-password and log-in clicks are wired to listeners that each receive this activity. The
 * token request completes asynchronously through FcmTokenListener, so a log-in tap can happen
 * before it finishes. The launching intent's extras are kept in extras for code that holds this
 * activity.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.meltefen.R;
import app.meltefen.listener.FcmTokenListener;
import app.meltefen.listener.ForgotPasswordClickListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.LoginClickListener;
import app.meltefen.listener.RegistrationNavClickListener;

import com.google.firebase.messaging.FirebaseMessaging;

import j.k.b.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class LoginActivity extends LocalizedBaseActivity  {
    /**
     * Starts empty and is not assigned anywhere in this class.
     */
    public String fcmToken = "";

    public Bundle extras ;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Force the French locale
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        // getToken returns a task, and its completion is handled later by the listener, not in
        // onCreate.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this));

        // getExtras returns null when the intent carries no extras.
        Bundle intentExtras = this.getIntent().getExtras();
        Intrinsics.c(intentExtras);
        extras = intentExtras;

        ((TextView)findCachedView(R.id.tvSignUp)).setOnClickListener(new RegistrationNavClickListener(this));

        ((TextView)findCachedView(R.id.tvForgotPassword)).setOnClickListener(new ForgotPasswordClickListener(this));

        ((Button)findCachedView(R.id.btnLogIn)).setOnClickListener(new LoginClickListener(this));
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Views found through the delegate are cached by id. Ids that resolve to null are not cached
     * and are searched again on later calls.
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
