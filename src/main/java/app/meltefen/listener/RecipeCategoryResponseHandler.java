/*
 * Handles the recipe category reply for AddRecipeActivity: it logs the reply, closes the loading
 * dialog and appends each returned category to the activity's ingredientList. It then rebuilds the
 * category multi-select spinner from the whole list. The rebuild happens after any successful
 * request, even when status is not true, and then holds only what the list already had. A failed
 * request only toasts the response, and JSON errors are rethrown unchecked.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import app.meltefen.R;
import app.meltefen.activity.AddRecipeActivity;
import app.common.network.ResultCallback;
import app.model.NamedId;

import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cc.cloudist.acplibrary.ACProgressFlower;

/**
 * Handler to handle recipe category item request response
 */
public final class RecipeCategoryResponseHandler implements ResultCallback {

    public final ACProgressFlower dialog;
    public final AddRecipeActivity activity;

    public RecipeCategoryResponseHandler(ACProgressFlower dialog, AddRecipeActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, String response) {
        try {
            // Log the response in chunks, since logcat cuts long lines.
            final int maxLogSize = 4000;
            // Logcat cuts long entries, so the body is logged in 4000-character slices: a
            // 9000-character reply gives ie = 2 and the slices [0,4000), [4000,8000) and
            // [8000,9000).
            if (response.length() > maxLogSize) {
                final String msg = response;
                for (int i = 0, ie = msg.length() / maxLogSize; i <= ie; i++) {
                    int start = i * maxLogSize;
                    int end = (i + 1) * maxLogSize;
                    end = end > msg.length() ? msg.length() : end;
                    Log.e("Log.e By Robin : ", msg.substring(start, end));
                }
            } else {
                Log.e("Log.e By Robin : ", response + "");
            }

            Dialog loadingDialog = this.dialog;
            // Any exception while dismissing is swallowed, so a dialog whose window is gone cannot
            // stop the reply from being handled.
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception ignored) {
            }

            if (result) {
                JSONObject jsonObject = new JSONObject(response);
                if (Intrinsics.areEqual(jsonObject.getString("status"), "true")) {
                    JSONArray jArray = jsonObject.getJSONArray("data");
                    // The list is not cleared first, so entries already in ingredientList stay and
                    // the new ones follow them. Only the English title is kept, and each entry
                    // starts unselected.
                    for (int i = 0, ie = jArray.length(); i < ie; i++) {
                        JSONObject catObject = jArray.getJSONObject(i);
                        String id = catObject.getString("id");
                        String title_en = catObject.getString("title_en");
                        ArrayList<NamedId> categories = this.activity.ingredientList;
                        Intrinsics.checkNotNull(categories);
                        categories.add(new NamedId(id, title_en, false));
                    }
                } else {
                    if (Intrinsics.areEqual(this.activity.languagePrefs.getLanguage(), "fr")) {
                        Toast.makeText(this.activity, "données non trouvées", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }

                // The spinner turns off search and select-all, and its clear button uses the
                // localized cancel text. Its empty-list title is a fixed English string.
                ArrayList<KeyPairBoolData> ingredientItems = new ArrayList<>();

                // Configure spinner search.
                ((MultiSpinnerSearch) this.activity.findCachedView(R.id.spinnerCategory)).setSearchEnabled(false);
                ((MultiSpinnerSearch) this.activity.findCachedView(R.id.spinnerCategory)).setEmptyTitle("Not Data Found!");
                ((MultiSpinnerSearch) this.activity.findCachedView(R.id.spinnerCategory)).setShowSelectAllButton(false);
                ((MultiSpinnerSearch) this.activity.findCachedView(R.id.spinnerCategory)).setClearText(this.activity.getResources().getString(R.string.cancel));
                ((MultiSpinnerSearch) this.activity.findCachedView(R.id.spinnerCategory)).setPadding(0, 0, 0, 26);

                // Prepare items array.
                ArrayList<NamedId> catList = this.activity.ingredientList;
                Intrinsics.checkNotNull(catList);
                // Each NamedId becomes a KeyPairBoolData whose id is the parsed category id: id
                // "12" titled "Soups" gives item 12 "Soups", unselected. A non-numeric id throws
                // NumberFormatException, which is not caught here.
                for (int i = 0, ie = catList.size(); i < ie; i++) {
                    KeyPairBoolData item = new KeyPairBoolData();
                    ArrayList<NamedId> categories = this.activity.ingredientList;
                    Intrinsics.checkNotNull(categories);
                    String id = categories.get(i).id;
                    Intrinsics.checkNotNull(id);
                    item.setId(Long.parseLong(id));
                    ArrayList<NamedId> categories2 = this.activity.ingredientList;
                    Intrinsics.checkNotNull(categories2);
                    item.setName(categories2.get(i).title);
                    item.setSelected(false);
                    ingredientItems.add(item);
                }

                // Initialize spinner.
                ((MultiSpinnerSearch) this.activity.findCachedView(R.id.spinnerCategory)).setItems(ingredientItems, new AddRecipeSelectionListener(this.activity));
            } else {
                // On a failed request the response text is toasted, and the spinner is left as it
                // was.
                Toast.makeText(this.activity, response, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Parse errors propagate to the caller of onResult; by then the dialog has already
            // been dismissed.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
