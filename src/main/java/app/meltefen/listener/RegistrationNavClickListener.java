/*
 * Opens RegistrationActivity from the login screen when clicked. LoginActivity is not finished
 * here, so it stays on the back stack beneath the registration screen.
 */
package app.meltefen.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.LoginActivity;
import app.meltefen.activity.RegistrationActivity;

public final class RegistrationNavClickListener  implements View.OnClickListener {

    public final LoginActivity activity;

    @Override
    public final void onClick(View it) {
        Context cx = (Context)this.activity;
        cx.startActivity(new Intent(cx, RegistrationActivity.class));
    }

    public RegistrationNavClickListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }


}
