/*
 * Handles the server reply to an add-weight request for AddMyWeightActivity. It logs the body,
 * closes the progress dialog, then shows one toast and, on acceptance, leaves the screen. A reply
 * counts as accepted only when the transport reported success and the JSON field status is the
 * string "true". Rejections show the server's msg text, unless the saved language is "fr", in
 * which case a fixed French text replaces it. JSON parse errors propagate unchecked out of
 * onResult.
 */
package app.meltefen.listener;

import cc.cloudist.acplibrary.ACProgressFlower;
import org.json.JSONException;
import org.json.JSONObject;

import app.meltefen.R;
import app.meltefen.activity.AddMyWeightActivity;
import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class AddWeightResponseCallback implements ResultCallback {
    public final AddMyWeightActivity activity;
    public final ACProgressFlower progressDialog;

    public AddWeightResponseCallback(ACProgressFlower progressDialog, AddMyWeightActivity addMyWeightActivity) {
        this.progressDialog = progressDialog;
        this.activity = addMyWeightActivity;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            AppUtils.INSTANCE.logLong(response);
            // The dialog is closed before any branch, so the spinner goes away on acceptance,
            // rejection and transport failure alike.
            AppUtils.INSTANCE.dismissSafely(this.progressDialog);
            if (success) {
                JSONObject json = new JSONObject(response);
                if (Intrinsics.areEqual((Object) json.getString("status"), (Object) "true")) {
                    AppUtils.INSTANCE.showToast(this.activity, this.activity.getResources().getString(R.string.weight_add));
                    this.activity.onBackPressed();
                    return;
                }
                LanguagePrefs languagePrefs = this.activity.languagePrefs;
                Intrinsics.checkNotNull(languagePrefs);
                // Only the exact code "fr" selects the French fallback. Any other value, including
                // a null language, shows the server's msg.
                if (!Intrinsics.areEqual((Object) languagePrefs.getLanguage(), (Object) "fr")) {
                    AppUtils.INSTANCE.showToast(this.activity, json.getString("msg"));
                    return;
                }
                AppUtils.INSTANCE.showToast(this.activity, "données non trouvées");
            } else {
                // On transport failure the response text itself is used as the toast message.
                AppUtils.INSTANCE.showToast(this.activity, response);
            }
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
