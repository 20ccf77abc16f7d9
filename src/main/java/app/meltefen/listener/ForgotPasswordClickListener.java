/*
 * Opens ForgetPasswordActivity on a tap, using LoginActivity as the context that starts it.
 */
package app.meltefen.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.ForgetPasswordActivity;
import app.meltefen.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public ForgotPasswordClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        Intrinsics.checkNotNullParameter(context, "cx");
        // The login screen is not finished, so it stays in the back stack under the new screen.
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }
}
