/*
 * Click handler for the change-password screen's back control; it calls the activity's
 * onBackPressed, giving the same result as the system back button.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.ChangePassword;
import j.k.b.Intrinsics;

public final class ChangePasswordBackListener implements View.OnClickListener {
    public final ChangePassword activity;

    public ChangePasswordBackListener(ChangePassword activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChangePassword this$0 = activity;
        int signum$zero = ChangePassword.defaultIndex;
        Intrinsics.f(this$0, "this$0");
        this$0.onBackPressed();
    }
}
