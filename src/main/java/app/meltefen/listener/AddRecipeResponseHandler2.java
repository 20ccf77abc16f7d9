/*
 * Handles the reply to the recipe-list request. It logs the raw text, closes the loading dialog
 * and turns each returned entry into a NamedId in the activity's stepList. It then fills the
 * recipe multi-select spinner from that whole list. A non-true status shows a toast: a fixed
 * French text when the app language is fr, else the server's msg. A failed call toasts the raw
 * response. Spinner setup runs after both status outcomes of a successful call, so it reflects
 * whatever stepList already holds.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.model.NamedId;
import app.meltefen.R;
import app.meltefen.activity.AddRecipeActivity;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;

import cc.cloudist.acplibrary.ACProgressFlower;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddRecipeResponseHandler2 implements ResultCallback {
    public final ACProgressFlower dialog;
    public final AddRecipeActivity activity;

    public AddRecipeResponseHandler2(ACProgressFlower loadingDialog, AddRecipeActivity addRecipeActivity) {
        this.dialog = loadingDialog;
        this.activity = addRecipeActivity;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            String msg = response;

            // Logcat truncates long entries, so long responses are logged in 4000-character chunks
            if (msg.length() > 4000) {
                // Example: a 9000-character response gives i4 = 2. The loop logs [0,4000) and
                // [4000,8000), then substring(8000) when i5 reaches 3, and i5 > i4 ends it.
                int i4 = msg.length() / 4000;
                if (0 <= i4) {
                    int i5 = 0;
                    while (true) {
                        int length = i5 * 4000;
                        i5++;
                        int i6 = i5 * 4000;
                        String chunk;
                        if (i6 >= msg.length()) {
                            chunk = msg.substring(length);
                        } else {
                            chunk = msg.substring(length, i6);
                        }
                        Log.e("Log.e By Robin : ", chunk);
                        if (i5 > i4) break;
                    }
                }
            } else {
                Log.e("Log.e By Robin : ", msg);
            }
            Dialog mDialog = this.dialog;
            // Any error from isShowing or dismiss is swallowed, so a dialog problem never stops
            // the reply from being processed.
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception ignored) {
            }

            String res = response;
            Toast show;
            if (success) {
                JSONObject jSONObject = new JSONObject(res);
                // The status is compared as text, so only the exact string "true" counts. A JSON
                // boolean true also reads back as "true" through getString.
                if ("true".equals(jSONObject.getString("status"))) {
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    int count = jSONArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject obj = jSONArray.getJSONObject(i);
                        String recipeid = obj.getString("id");
                        String title_en = obj.getString("title_en");

                        // Entries are appended and never cleared, so a second reply adds to the
                        // items already in stepList.
                        ArrayList<NamedId> arrayList = this.activity.stepList;
                        arrayList.add(new NamedId(recipeid, title_en, false));
                    }
                } else {
                    LanguagePrefs languagePrefs = this.activity.languagePrefs;
                    show = "fr".equals(languagePrefs.getLanguage()) ? Toast.makeText(this.activity, "données non trouvées", Toast.LENGTH_SHORT) : Toast.makeText(this.activity, jSONObject.getString("msg"), Toast.LENGTH_SHORT);
                    show.show();
                }
                ((MultiSpinnerSearch) this.activity.findCachedView(R.id.spinnerRecipe)).setSearchEnabled(false);
                ((MultiSpinnerSearch) this.activity.findCachedView(R.id.spinnerRecipe)).setEmptyTitle("Not Data Found!");

                ((MultiSpinnerSearch) this.activity.findCachedView(R.id.spinnerRecipe)).setShowSelectAllButton(false);
                ((MultiSpinnerSearch) this.activity.findCachedView(R.id.spinnerRecipe)).setClearText(this.activity.getResources().getString(R.string.cancel));

                ((MultiSpinnerSearch) this.activity.findCachedView(R.id.spinnerRecipe)).setPadding(0, 0, 0, 26);

                // Each item starts unselected. Long.parseLong throws NumberFormatException for a
                // non-numeric id, and the JSONException handler below does not catch it.
                ArrayList<KeyPairBoolData> recipelist = new ArrayList<KeyPairBoolData>();
                ArrayList<NamedId> arrayList = this.activity.stepList;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    KeyPairBoolData recipe = new KeyPairBoolData();

                    ArrayList<NamedId> arrayList2 = this.activity.stepList;
                    recipe.setId(Long.parseLong(arrayList2.get(i).id));
                    ArrayList<NamedId> arrayList3 = this.activity.stepList;
                    recipe.setName(arrayList3.get(i).title);

                    recipe.setSelected(false);
                    recipelist.add(recipe);
                }
                ((MultiSpinnerSearch) this.activity.findCachedView(R.id.spinnerRecipe)).setItems(recipelist, new RecipeIngredientsListener(this.activity));


            } else {
                show = Toast.makeText(this.activity, res, Toast.LENGTH_SHORT);
                show.show();
            }
        } catch (JSONException exception) {
            // onResult declares no checked exceptions, so JSON errors leave as unchecked throws.
            // The throw keyword only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown without
        // wrapping.
        throw (T) thrown;
    }
}
