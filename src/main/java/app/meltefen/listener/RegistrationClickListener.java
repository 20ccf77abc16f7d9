/*
 * Checks the registration form when its button is clicked, and either shows the first error or
 * sends a sign-up request. The checks run in a fixed order: name, email presence, email format,
 * password presence, password length, confirmation presence and match, then terms. The first check
 * that fails sets a message id, which one shared snackbar call at the end displays. If every check
 * passes, a progress dialog is built and the call is queued, with RegistrationResponseHandler
 * taking the reply.
 */
package app.meltefen.listener;

import android.graphics.Color;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import app.common.AppUtils;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.R;
import app.meltefen.activity.RegistrationActivity;
import cc.cloudist.acplibrary.ACProgressFlower;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class RegistrationClickListener implements View.OnClickListener {

    public final RegistrationActivity activity;

    public RegistrationClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int messageId;
        // Each branch records a message id instead of showing it, so only the first failing check
        // is reported.
        if (AppUtils.isTextEqual((EditText) activity.findCachedView(R.id.etName), "")) {
            messageId = R.string.pleaseEnterName;
        } else if (AppUtils.isTextEqual((EditText) activity.findCachedView(R.id.etEmail), "")) {
            messageId = R.string.pleseEnterEmail;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(StringsKt.trim((CharSequence) ((EditText) activity.findCachedView(R.id.etEmail)).getText().toString())
                .toString()).matches()) {
            messageId = R.string.enterValidEmailAddress;
        } else if (AppUtils.isTextEqual((EditText) activity.findCachedView(R.id.etPassword), "")) {
            messageId = R.string.pleaseEnterPassword;
        } else if (StringsKt.trim((CharSequence) ((EditText) activity.findCachedView(R.id.etPassword)).getText().toString()).toString().length() < 6) {
            messageId = R.string.passwordLengthMustBeGreaterThenFive;
        } else if (AppUtils.isTextEqual((EditText) activity.findCachedView(R.id.etConfirmPassword), "")) {
            messageId = R.string.pleaseEnterConfirmPassword;
        } else {
            // Passwords are compared untrimmed here, so "abc123 " and "abc123" count as different.
            if (((EditText) activity.findCachedView(R.id.etConfirmPassword)).getText().toString()
                    .equals(((EditText) activity.findCachedView(R.id.etPassword)).getText().toString())) {
                // Terms are checked only after the passwords match; this path shows its own
                // snackbar and returns.
                if (!activity.termsAccepted) {
                    AppUtils.INSTANCE.showSnackbar(activity, (ScrollView) activity.findCachedView(R.id.registrationLayout),
                            activity.getString(R.string.acceptTermsAondition));
                    return;
                }
                // Progress dialog shown while the registration request runs
                ACProgressFlower.Builder builder = new ACProgressFlower.Builder(activity);
                builder.direction(100);
                builder.themeColor(Color.WHITE);
                builder.fadeColor(Color.DKGRAY);
                ACProgressFlower dialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()",
                        false);
                // Name and email go through AppUtils.getText, while the password is sent trimmed,
                // matching the length check above.
                Call<ResponseBody> call = AppUtils.createService(ApiService.class)
                        .signUp(AppUtils.getText((EditText) activity.findCachedView(R.id.etName)),
                                AppUtils.getText((EditText) activity.findCachedView(R.id.etEmail)),
                                StringsKt.trim((CharSequence) ((EditText) activity.findCachedView(R.id.etPassword)).getText().toString()).toString());
                call.enqueue(new ApiResponseHandler(new RegistrationResponseHandler(dialog, activity)));
                // Returns so the error snackbar at the end is not shown after a request is sent.
                return;
            }
            // Reached only when the confirmation is filled but differs from the password.
            messageId = R.string.passwordDoesNotMatch;
        }
        AppUtils.INSTANCE.showSnackbar(activity, (ScrollView) activity.findCachedView(R.id.registrationLayout),
                activity.getResources().getString(messageId));
    }

}
