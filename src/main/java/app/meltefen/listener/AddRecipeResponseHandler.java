/*
 * Handles the server reply to the add-recipe request by logging the raw body, closing the progress
 * dialog and then showing one toast. The toast is chosen from the request outcome, the JSON status
 * field and the user's language. A failed request shows the response text itself, and a parse
 * failure is rethrown unchecked from onResult instead of being shown.
 */
package app.meltefen.listener;

import app.meltefen.R;
import app.meltefen.activity.AddRecipeActivity;
import app.common.AppUtils;
import app.common.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import cc.cloudist.acplibrary.ACProgressFlower;

/**
 * for add recipe request response
 */
public final class AddRecipeResponseHandler implements ResultCallback {

    public final ACProgressFlower dialog;
    public final AddRecipeActivity activity;

    public AddRecipeResponseHandler(ACProgressFlower dialog, AddRecipeActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, String response) {
        try {
            AppUtils util = AppUtils.INSTANCE;
            util.logLong(response);

            // The dialog is dismissed before any parsing, so the spinner also goes away when the
            // JSON is malformed and the handler throws.
            util.dismissSafely(dialog);
            if (result) {
                JSONObject jsonObject = new JSONObject(response);
                if (Intrinsics.areEqual(jsonObject.getString("status"), "true")) {
                    // In French a fixed app text is shown; any other language shows the server's
                    // msg field as it is.
                    if (Intrinsics.areEqual(this.activity.languagePrefs.getLanguage(), "fr")) {
                        util.showToast(activity, activity.getString(R.string.Delete_succesfully));
                    } else {
                        util.showToast(activity, jsonObject.getString("msg"));
                    }
                } else {
                    if (Intrinsics.areEqual(this.activity.languagePrefs.getLanguage(), "fr")) {
                        util.showToast(activity, "données non trouvées");
                    } else {
                        util.showToast(activity, jsonObject.getString("msg"));
                    }
                }
            } else {
                util.showToast(activity, response);
            }
        } catch (JSONException e) {
            // sneakyThrow lets the checked JSONException escape without a throws clause; the throw
            // keyword only satisfies the compiler, because the call never returns.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
