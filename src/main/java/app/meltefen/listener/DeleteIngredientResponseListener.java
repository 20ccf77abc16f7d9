/*
 * Handles the server's reply to deleting an ingredient in AddIngredientActivity. It logs the reply
 * and dismisses the loading dialog in every case. It then shows the raw text if the call failed,
 * an OK dialog if the JSON status is "true", or an error toast otherwise.
 */
package app.meltefen.listener;

import cc.cloudist.acplibrary.ACProgressFlower;
import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.meltefen.R;
import app.meltefen.activity.AddIngredientActivity;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class DeleteIngredientResponseListener implements ResultCallback {

    public final AddIngredientActivity activity;
    /**
     * Dialog shown while the delete request runs. It is closed here before the reply is examined.
     */
    public final ACProgressFlower loadingDialog;

    public DeleteIngredientResponseListener(ACProgressFlower loadingDialog, AddIngredientActivity activity) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            String response2 = response;
            Intrinsics.checkNotNullParameter(response2, "response");
            AppUtils appUtils = AppUtils.INSTANCE;
            appUtils.logLong(response2);
            appUtils.dismissSafely(loadingDialog);
            if (!success) {
                // A failed call shows the response text itself.
                appUtils.showToast(activity, response2);
                return;
            }
            JSONObject json = new JSONObject(response);
            if (Intrinsics.areEqual(json.getString("status"), "true")) {
                AppUtils appUtils2 = AppUtils.INSTANCE;
                String string = activity.getResources().getString(R.string.Delete_succesfully);
                Intrinsics.checkNotNullExpressionValue((Object) string, "resources.getString(R.string.Delete_succesfully)");
                // The OK dialog uses the shared DismissPromptListener instance as its button
                // handler.
                appUtils2.showOkDialog(activity, string, DismissPromptListener.instance);
                return;
            }
            LanguagePrefs languagePrefs = activity.languagePrefs;
            Intrinsics.checkNotNull(languagePrefs);
            // For French, a fixed French message is shown. Otherwise the server's "msg" is shown,
            // and getString throws JSONException if that field is missing.
            if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                appUtils.showToast(activity, "données non trouvées");
            } else {
                appUtils.showToast(activity, json.getString("msg"));
            }
        } catch (Throwable th) {
            // Parse errors and other exceptions are rethrown unchecked.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
