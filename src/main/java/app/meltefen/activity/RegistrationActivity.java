/*
 * Sign-up form. onCreate wires each control to its listener. The terms checkbox updates
 * termsAccepted, which RegistrationClickListener reads, so an unticked box stops the registration.
 */
package app.meltefen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import app.meltefen.R;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.RegistrationBackListener;
import app.meltefen.listener.RegistrationClickListener;
import app.meltefen.listener.RegistrationPrivacyListener;
import app.meltefen.listener.RegistrationTermsListener;
import app.meltefen.listener.RegistrationTermsListener2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sign-up screen (opened from the login screen): name, e-mail, password twice and the terms
 * checkbox. RegistrationClickListener checks the form and sends the register request.
 */
public final class RegistrationActivity extends LocalizedBaseActivity {

    public static int DEFAULT_VALUE;

    // Set by RegistrationTermsListener2 from the terms checkbox
    public boolean termsAccepted;

    /**
     * Lookup cache for findCachedView. Only views that were found are stored, so a missing id is
     * searched for again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_registration;
    }

    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the status bar colour on
        // the next line needs in order to show.
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        findCachedView(R.id.btnSignUp).setOnClickListener(new RegistrationClickListener(this));
        ((CheckBox) findCachedView(R.id.cbTerms)).setOnCheckedChangeListener(new RegistrationTermsListener2(this));
        findCachedView(R.id.tvTerms).setOnClickListener(new RegistrationTermsListener(this));
        findCachedView(R.id.tvPrivacy).setOnClickListener(new RegistrationPrivacyListener(this));
        findCachedView(R.id.btnBack).setOnClickListener(new RegistrationBackListener(this));
    }
}
