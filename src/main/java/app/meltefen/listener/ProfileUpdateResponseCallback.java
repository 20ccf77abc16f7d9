/*
 * Handles the reply to a profile update on the profile screen. It logs the reply and dismisses the
 * progress dialog it was given, then on success shows a confirmation dialog and reloads the
 * profile through fetchProfile, or on failure shows the raw reply. Afterwards it clears the shared
 * pendingAction and callbackParams in AppConstants.
 */
package app.meltefen.listener;

import app.common.AppConstants;
import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.meltefen.activity.ProfileActivity;

import cc.cloudist.acplibrary.ACProgressFlower;
import j.k.b.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileUpdateResponseCallback implements ResultCallback {
    public final ProfileActivity activity;
    public final ACProgressFlower dialog;

    public ProfileUpdateResponseCallback(ACProgressFlower dialog, ProfileActivity profileActivity) {
        this.dialog = dialog;
        this.activity = profileActivity;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
            AppUtils.INSTANCE.logLong(response);
            AppUtils.INSTANCE.dismissSafely(dialog);
            if (success) {
                // The reply is parsed even for French, where msg is not used, so a malformed body
                // still throws.
                JSONObject json = new JSONObject(response);
                LanguagePrefs languagePrefs = activity.languagePrefs;
                kotlin.jvm.internal.Intrinsics.checkNotNull(languagePrefs);
                // languagePrefs must be non-null; French gets a fixed message, every other
                // language the server's msg.
                if (kotlin.jvm.internal.Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                    AppUtils.INSTANCE.showOkDialog(
                            activity,
                            "Mise à jour réussie !",
                            SimpleDismissListener.INSTANCE
                    );
                } else {
                    String message = json.getString("msg");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "json.getString(\"msg\")");
                    AppUtils.INSTANCE.showOkDialog(
                            activity,
                            message,
                            SimpleDismissListener.INSTANCE
                    );
                }
                // Runs after the dialog is shown, whichever language branch ran.
                activity.fetchProfile();
            } else {
                AppUtils.INSTANCE.showToast(activity, response);
            }
            // These are cleared on both success and failure, but not when a JSON error is thrown
            // before reaching here.
            AppConstants.pendingAction = "";
            AppConstants.callbackParams = null;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
