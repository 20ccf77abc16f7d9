/*
 * Handles a server reply for AddRecipeActivity: it logs the raw text in chunks and closes the
 * loading dialog. On a success status it appends a row built from recipeName to the activity's
 * ingredientItems, shows the add-ingredient button and tags secondImageView with the returned
 * temp_id. Other outcomes end in a toast. The activity's list and views are the shared state, so
 * ingredientItems and secondImageView must be set before a success reply arrives.
 */
package app.meltefen.listener;

import cc.cloudist.acplibrary.ACProgressFlower;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.meltefen.R;
import app.meltefen.activity.AddIngredientActivity;
import app.meltefen.activity.AddRecipeActivity;
import app.common.AppConstants;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddRecipeResponseCallback implements ResultCallback {
    public final AddRecipeActivity activity;
    public final ACProgressFlower dialog;
    public final String recipeName;

    /**
     * The dialog is closed on every reply; recipeName is used only on success.
     */
    public AddRecipeResponseCallback(ACProgressFlower loadingDialog, AddRecipeActivity addRecipeActivity, String recipeName) {
        this.dialog = loadingDialog;
        this.activity = addRecipeActivity;
        this.recipeName = recipeName;
    }

    @Override
    public void onResult(boolean z, String str) {
        try {
            Toast makeText;
            Intrinsics.checkNotNullParameter(str, "response");
            Intrinsics.checkNotNullParameter(str, "msg");
            // Long replies are logged as 4000-character pieces; shorter ones are logged whole.
            if (str.length() > 4000) {
                int length = str.length() / 4000;
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        // Example: a 9000-character reply gives length 2 and pieces 0–4000,
                        // 4000–8000 and 8000–9000, the last piece taking the rest of the string.
                        // At exactly 8000 characters the third pass logs an empty piece.
                        int i2 = i + 1;
                        int i3 = i2 * 4000;
                        Log.e("Log.e By Dev : ", i3 >= str.length() ? str.substring(i * 4000) : str.substring(i * 4000, i3));
                        if (i == length) {
                            break;
                        }
                        i = i2;
                    }
                }
            } else {
                Log.e("Log.e By Dev : ", str);
            }
            Dialog loadingDialog = this.dialog;
            Intrinsics.checkNotNullParameter(loadingDialog, "mDialog");
            // Any exception from checking or dismissing the dialog is ignored, so the reply is
            // still handled.
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception unused) {
            }
            if (z) {
                // A reply that is not valid JSON or has no "status" key raises JSONException,
                // rethrown unchecked below.
                JSONObject jSONObject = new JSONObject(str);
                if (Intrinsics.areEqual(jSONObject.getString("status"), "true")) {
                    this.activity.findCachedView(R.id.btnAddIngredient).setVisibility(View.VISIBLE);
                    ArrayList<AddIngredientActivity.RecipeIngredient> arrayList = this.activity.ingredientItems;
                    Intrinsics.checkNotNull(arrayList);
                    String str2 = "recipeName";
                    String str3 = this.recipeName;
                    String str4 = AppConstants.DEFAULT_UNIT;
                    // The new row uses the literal "recipeName" as its first value and
                    // AppConstants.DEFAULT_UNIT as its third.
                    arrayList.add(new AddIngredientActivity.RecipeIngredient(str2, str3, str4));
                    ImageView imageView = this.activity.secondImageView;
                    Intrinsics.checkNotNull(imageView);
                    imageView.setTag(jSONObject.getString("temp_id"));
                    Log.e("IngredientList", "" + this.activity.ingredientItems);
                    // The success toast is in French whatever language is set.
                    makeText = Toast.makeText(this.activity, "Ajouté avec succès !", Toast.LENGTH_SHORT);
                } else {
                    LanguagePrefs languagePrefs = this.activity.languagePrefs;
                    Intrinsics.checkNotNull(languagePrefs);
                    // Only the French setting replaces the server's msg with a fixed French text.
                    if (!Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                        makeText = Toast.makeText(this.activity, jSONObject.getString("msg"), Toast.LENGTH_SHORT);
                    } else {
                        makeText = Toast.makeText(this.activity, "données non trouvées", Toast.LENGTH_SHORT);
                    }
                }
            } else {
                // When the request failed, the reply text itself is shown.
                makeText = Toast.makeText(this.activity, str, Toast.LENGTH_SHORT);
            }
            makeText.show();
        } catch (JSONException exception) {
            throw sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
