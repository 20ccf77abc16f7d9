/*
 * Handles the add-ingredient reply. It logs the raw body, dismisses the progress dialog, and on a
 * successful call parses the body as JSON. A "status" of "true" opens an OK dialog whose
 * ConfirmIngredientClickListener gets the activity, the item name and the parsed response. Any
 * other status shows the server "msg", or a fixed French text for French. Call failures show the
 * text passed in, and JSON errors are rethrown unchecked.
 */
package app.meltefen.listener;

import cc.cloudist.acplibrary.ACProgressFlower;
import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.meltefen.activity.AddIngredientActivity;

import j.k.b.Intrinsics;

import org.json.JSONObject;

/**
 * ResultCallback for the add-ingredient API response.
 */
public final class AddIngredientResponseHandler2 implements ResultCallback {

    public final ACProgressFlower callback;
    public final AddIngredientActivity activity;
    public final String itemName;

    public AddIngredientResponseHandler2(ACProgressFlower callback, AddIngredientActivity activity, String itemName) {
        this.callback = callback;
        this.activity = activity;
        this.itemName = itemName;
    }

    @Override
    public void onResult(boolean success, String str) {
        try {
            AppUtils appUtils = AppUtils.INSTANCE;
            appUtils.logLong(str);
            appUtils.dismissSafely(this.callback);
            AddIngredientActivity context;
            if (success) {
                // Set before the status check, so any successful call marks the activity as
                // changed, whatever the status.
                this.activity.hasChanges = true;

                JSONObject response = new JSONObject(str);
                if (kotlin.jvm.internal.Intrinsics.areEqual(response.getString("status"), "true")) {
                    appUtils.showOkDialog(this.activity, "Ajouté avec succès!",
                            new ConfirmIngredientClickListener(this.activity, this.itemName, response));
                    return;
                }
                LanguagePrefs languagePrefs = this.activity.languagePrefs;
                // Only the language "fr" replaces the server message with the fixed text, which
                // the shared toast below then shows.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                    appUtils.showToast(this.activity, response.getString("msg"));
                    return;
                }
                context = this.activity;
                str = "données non trouvées";
            } else {
                context = this.activity;
            }
            // For a failed call, str is the error text passed in, shown unchanged.
            appUtils.showToast(context, str);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
