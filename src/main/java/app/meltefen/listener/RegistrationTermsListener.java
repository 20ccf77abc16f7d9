/*
 * Click handler on the registration screen that opens the terms-of-use page with an ACTION_VIEW
 * intent, so the system passes the link to whichever installed app handles web addresses.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.meltefen.activity.RegistrationActivity;
import j.k.b.Intrinsics;

public final class RegistrationTermsListener implements View.OnClickListener {
    public final RegistrationActivity activity;

    public RegistrationTermsListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegistrationActivity this$0 = activity;
        int signum$zero = RegistrationActivity.DEFAULT_VALUE;
        Intrinsics.f(this$0, "this$0");
        this$0.startActivity(new Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://wellness-portal.example/api/Termsofuse")));
    }
}
