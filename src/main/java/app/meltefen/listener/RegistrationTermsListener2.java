/*
 * Keeps the registration screen's termsAccepted flag in step with the terms checkbox, which
 * RegistrationClickListener reads before it sends a sign-up.
 */
package app.meltefen.listener;

import android.widget.CompoundButton;

import app.meltefen.activity.RegistrationActivity;

public final class RegistrationTermsListener2 implements CompoundButton.OnCheckedChangeListener {

    public final RegistrationActivity activity;

    public RegistrationTermsListener2(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both checking and unchecking are copied, so unticking the box blocks registration again.
        activity.termsAccepted = isChecked;
    }

}
