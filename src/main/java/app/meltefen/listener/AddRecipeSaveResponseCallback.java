/*
 * Handles the reply to saving a recipe from AddRecipeActivity: it logs the reply through
 * AppUtils.logLong, closes the loading dialog, and then shows either a confirmation dialog or a
 * toast depending on the status and the language setting. Only the French success path opens the
 * dialog, whose button closes it and finishes the activity through the nested listener.
 */
package app.meltefen.listener;

import cc.cloudist.acplibrary.ACProgressFlower;
import android.content.DialogInterface;

import app.meltefen.activity.AddRecipeActivity;
import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddRecipeSaveResponseCallback implements ResultCallback {
    public final AddRecipeActivity activity;
    public final ACProgressFlower dialog;

    public AddRecipeSaveResponseCallback(ACProgressFlower loadingDialog, AddRecipeActivity addRecipeActivity) {
        this.dialog = loadingDialog;
        this.activity = addRecipeActivity;
    }

    @Override
    public void onResult(boolean z, String str) {
        try {
            AddRecipeActivity addRecipeActivity;
            Intrinsics.checkNotNullParameter(str, "response");
            AppUtils.INSTANCE.logLong(str);
            AppUtils appUtils = AppUtils.INSTANCE;
            appUtils.dismissSafely(this.dialog);
            // Every path that does not return sets addRecipeActivity, and the French failure case
            // also replaces str, so the single showToast at the end covers them all.
            if (z) {
                JSONObject jSONObject = new JSONObject(str);
                if (Intrinsics.areEqual(jSONObject.getString("status"), "true")) {
                    LanguagePrefs languagePrefs = this.activity.languagePrefs;
                    Intrinsics.checkNotNull(languagePrefs);
                    if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                        addRecipeActivity = this.activity;
                        // Returns right after showing the dialog, so the activity stays open until
                        // the user presses its button.
                        appUtils.showOkDialog(addRecipeActivity, "Recette ajoutée avec succès, veuillez attendre l’approbation de l’administrateur.", new AddRecipeFinishDialogListener(addRecipeActivity));
                        return;
                    }
                    // With any other language, success only shows the server's msg and leaves the
                    // activity open.
                    appUtils.showToast(this.activity, jSONObject.getString("msg"));
                    return;
                }
                LanguagePrefs languagePrefs2 = this.activity.languagePrefs;
                Intrinsics.checkNotNull(languagePrefs2);
                if (!Intrinsics.areEqual(languagePrefs2.getLanguage(), "fr")) {
                    appUtils.showToast(this.activity, jSONObject.getString("msg"));
                    return;
                } else {
                    addRecipeActivity = this.activity;
                    // A failure status under French shows this fixed text instead of the server's
                    // msg.
                    str = "données non trouvées";
                }
            } else {
                // A failed request shows the raw reply text.
                addRecipeActivity = this.activity;
            }
            appUtils.showToast(addRecipeActivity, str);
        } catch (JSONException exception) {
            throw sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Dialog button handler that closes the dialog and then finishes the recipe activity; a null
     * dialog throws before finish is reached.
     */
    public static final class AddRecipeFinishDialogListener implements DialogInterface.OnClickListener {
        public final AddRecipeActivity activity;

        public AddRecipeFinishDialogListener(AddRecipeActivity addRecipeActivity) {
            super();
            this.activity = addRecipeActivity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            Intrinsics.checkNotNull(dialogInterface);
            dialogInterface.dismiss();
            this.activity.finish();
        }
    }
}
