/*
 * Handles the forgot-password reply for ForgetPasswordActivity. After logging the body and closing
 * the progress dialog, a transport success with status "true" shows an alert saying a reset link
 * was emailed. The alert is in French when the saved language is "fr" and in English otherwise,
 * and its OK button is wired to ForgetPasswordDialogListener. Other statuses pass the server's msg
 * to showTranslatedToast, and transport failures toast the raw response. JSON errors are rethrown
 * unchecked.
 */
package app.meltefen.listener;

import cc.cloudist.acplibrary.ACProgressFlower;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;

import app.meltefen.R;
import app.meltefen.activity.ForgetPasswordActivity;
import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordResponseCallback implements ResultCallback {
    public final ForgetPasswordActivity activity;
    public final ACProgressFlower progressDialog;

    public ForgotPasswordResponseCallback(ACProgressFlower progressDialog, ForgetPasswordActivity forgetPasswordActivity) {
        this.progressDialog = progressDialog;
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            AppUtils.INSTANCE.logLong(response);
            // The dialog is closed first so the spinner does not stay on screen behind the alert
            // or the toast.
            AppUtils.INSTANCE.dismissSafely(this.progressDialog);
            if (success) {
                JSONObject json = new JSONObject(response);
                if (Intrinsics.areEqual((Object) json.getString("status"), (Object) "true")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    LanguagePrefs languagePrefs = this.activity.languagePrefs;
                    Intrinsics.checkNotNull(languagePrefs);
                    if (Intrinsics.areEqual((Object) languagePrefs.getLanguage(), (Object) "fr")) {
                        builder.setMessage("Un lien de réinitialisation de mot de passe est envoyé à votre adresse e-mail enregistrée.");
                    } else {
                        builder.setMessage("A password reset link is sent to your registered email.");
                    }
                    // With cancel disabled, a back press or an outside tap does not close the
                    // alert, so the OK button and its listener are the only way out.
                    builder.setCancelable(false);
                    String okText = this.activity.getResources().getString(R.string.ok);
                    ForgetPasswordActivity forgetPasswordActivity = this.activity;
                    builder.setPositiveButton(okText, new ForgetPasswordDialogListener(forgetPasswordActivity));
                    builder.show();
                    return;
                }
                AppUtils appUtils = AppUtils.INSTANCE;
                ForgetPasswordActivity forgetPasswordActivity2 = this.activity;
                // getString throws JSONException when msg is absent, and that exception is
                // rethrown from this method.
                String message = json.getString("msg");
                Intrinsics.checkNotNullExpressionValue(message, "json.getString(\"msg\")");
                appUtils.showTranslatedToast(forgetPasswordActivity2, message);
                return;
            }
            AppUtils.INSTANCE.showToast(this.activity, response);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
