/*
 * Handles the server's reply to an add-ingredient request. It logs the whole response and closes
 * the progress dialog, then looks at the outcome. A JSON "status" of "true" shows the server's
 * "msg" in an OK dialog, and ClearIngredientsDialogListener runs on acknowledgement; anything else
 * ends in a toast.
 */
package app.meltefen.listener;

import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.meltefen.activity.AddIngredientActivity;
import cc.cloudist.acplibrary.ACProgressFlower;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddIngredientResponseCallback  implements ResultCallback {


    public final ACProgressFlower dialog;

    public final AddIngredientActivity activity;

    @Override
    public void onResult(boolean success, String response) {
        try {
            AppUtils.INSTANCE.logLong(response);
            // The dialog is closed before any parsing, so it goes away even when the body turns
            // out to be malformed.
            AppUtils.INSTANCE.dismissSafely(dialog);
            if (success) {
                JSONObject json = new JSONObject(response);
                if (Intrinsics.areEqual(json.getString("status"), "true")) {
                    String message = json.getString("msg");
                    // On success the server message is shown in a dialog, and ClearIngredientsDialogListener
                    // runs when it is acknowledged.
                    AppUtils.INSTANCE.showOkDialog(this.activity, message, new ClearIngredientsDialogListener(this.activity));
                } else {
                    LanguagePrefs languagePrefs = this.activity.languagePrefs;
                    Intrinsics.checkNotNull(languagePrefs);
                    // French users see fixed text, not the server's message. Every other language
                    // shows "msg" from the response.
                    if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                        String notFound = "données non trouvées";
                        AppUtils.INSTANCE.showToast(this.activity, notFound);
                    } else {
                        AppUtils.INSTANCE.showToast(this.activity, json.getString("msg"));
                    }
                }
            } else {
                // On a failed request, the response string itself is used as the toast text.
                AppUtils.INSTANCE.showToast(this.activity, response);
            }
        } catch (JSONException e) {
            // A malformed body or a missing "status" or "msg" key escapes as an unchecked
            // exception. By then the dialog is already dismissed.
            throw rethrow(e);
        }

    }

    public AddIngredientResponseCallback(ACProgressFlower dialog, AddIngredientActivity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
