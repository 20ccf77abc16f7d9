/*
 * Routes the back-arrow click on RegistrationActivity through OnBackPressedDispatcher rather than
 * calling finish. Back callbacks registered on the activity get the first chance to handle it
 * before the default back behaviour.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.RegistrationActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationBackListener implements View.OnClickListener {
    public final RegistrationActivity activity;

    public RegistrationBackListener(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        int i = RegistrationActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
