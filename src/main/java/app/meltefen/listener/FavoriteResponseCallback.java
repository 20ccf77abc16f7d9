/*
 * Turns the favorites response into grouped recipe data and shows it in FavoriteActivity's list.
 * The callback logs the raw text and closes the activity's loading dialog. For a successful
 * response whose status is "true", it builds one RecipeGroup per entry of "data", each holding
 * RecipeSummary items from its "items" array. It appends these groups to the activity's
 * favoriteList and binds that list to the recycleViewFavorite RecyclerView through a
 * FavoritesAdapter; any other outcome ends in a toast. The activity's loadingDialog, favoriteList,
 * appHelper and languagePrefs must be set before the response arrives.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import app.meltefen.activity.FavoriteActivity;
import app.adapter.FavoritesAdapter;
import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.common.network.ResultCallback;
import app.model.RecipeGroup;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteResponseCallback implements ResultCallback {
    public final FavoriteActivity activity;

    public FavoriteResponseCallback(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean z, String str) {
        // A malformed body or a missing required key ("status", "data", "main_title", "items",
        // "more", "id" or "title_en") throws JSONException, which the catch rethrows unchecked.
        try {
            FavoriteActivity favoriteActivity = this.activity;
            Intrinsics.checkNotNullParameter(str, "response");
            Intrinsics.checkNotNullParameter(str, "msg");
            // Log the response in chunks of 4000 characters.
            if (str.length() > 4000) {
                // The loop runs length + 1 passes: for 9000 characters length is 2, giving 0–4000,
                // 4000–8000 and 8000–9000. For an exact multiple such as 8000, the last pass
                // starts at the end and logs an empty string.
                int length = str.length() / 4000;
                if (0 <= length) {
                    int i = 0;
                    while (true) {
                        int i2 = i + 1;
                        int i3 = i2 * 4000;
                        String chunk;
                        if (i3 >= str.length()) {
                            chunk = str.substring(i * 4000);
                            Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String).substring(startIndex)");
                        } else {
                            chunk = str.substring(i * 4000, i3);
                            Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String…ing(startIndex, endIndex)");
                        }
                        Log.e("Log.e By Robin : ", chunk);
                        // The break comes after logging, so the final pass, where i equals length,
                        // is still logged.
                        if (i == length) {
                            break;
                        }
                        i = i2;
                    }
                }
            } else {
                Log.e("Log.e By Robin : ", str);
            }
            // The dialog is dismissed before any parsing, so it closes on success and failure
            // alike; an exception from dismiss is swallowed.
            Dialog dialog = favoriteActivity.loadingDialog;
            Intrinsics.checkNotNull(dialog);
            Intrinsics.checkNotNullParameter(dialog, "mDialog");
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception unused) {
            }
            // z reports whether the request succeeded; when it is false, str is the error text
            // shown in the last toast.
            if (z) {
                JSONObject jSONObject = new JSONObject(str);
                // status is compared as the string "true"; any other value goes to the not-found
                // branch below.
                if (Intrinsics.areEqual(jSONObject.getString("status"), "true")) {
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    int length2 = jSONArray.length();
                    // An empty "data" array adds no groups, but the list is still bound to the
                    // RecyclerView below.
                    if (length2 > 0) {
                        int i4 = 0;
                        while (true) {
                            int i5 = i4 + 1;
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i4);
                            String string = jSONObject2.getString("main_title");
                            JSONArray jSONArray2 = jSONObject2.getJSONArray("items");
                            // The "more" flag is copied into the group unchanged.
                            boolean z2 = jSONObject2.getBoolean("more");
                            ArrayList<RecipeGroup.RecipeSummary> arrayList = new ArrayList<>();
                            int length3 = jSONArray2.length();
                            if (length3 > 0) {
                                int i6 = 0;
                                while (true) {
                                    int i7 = i6 + 1;
                                    JSONObject jSONObject3 = jSONArray2.getJSONObject(i6);
                                    String string2 = jSONObject3.getString("id");
                                    String string3 = jSONObject3.getString("title_en");
                                    String string4;
                                    // Optional item keys fall back to defaults: image and video to
                                    // "", favorite to "0" and description_en to "".
                                    if (jSONObject3.has("image")) {
                                        string4 = jSONObject3.getString("image");
                                        Intrinsics.checkNotNullExpressionValue(string4, "json.getString(\"image\")");
                                    } else {
                                        string4 = "";
                                    }
                                    String string5;
                                    if (jSONObject3.has("video")) {
                                        string5 = jSONObject3.getString("video");
                                        Intrinsics.checkNotNullExpressionValue(string5, "json.getString(\"video\")");
                                    } else {
                                        string5 = "";
                                    }
                                    String string6 = "0";
                                    if (jSONObject3.has("favorite")) {
                                        string6 = jSONObject3.getString("favorite");
                                        Intrinsics.checkNotNullExpressionValue(string6, "json.getString(\"favorite\")");
                                    }
                                    String string7 = "";
                                    if (jSONObject3.has("description_en")) {
                                        string7 = jSONObject3.getString("description_en");
                                        Intrinsics.checkNotNullExpressionValue(string7, "json.getString(\"description_en\")");
                                    }
                                    Intrinsics.checkNotNullExpressionValue(string2, "id");
                                    Intrinsics.checkNotNullExpressionValue(string3, "title_en");
                                    Intrinsics.checkNotNullExpressionValue(string, "main_title");
                                    // Each summary also carries its group's main_title and a fixed
                                    // "false" as its fifth argument.
                                    arrayList.add(new RecipeGroup.RecipeSummary(string2, string3, string, string4, "false", string6, string5, string7));
                                    if (i7 >= length3) {
                                        break;
                                    }
                                    i6 = i7;
                                }
                            }
                            // Groups are appended to the existing favoriteList, which is not
                            // cleared here, so it keeps whatever it held before this response.
                            ArrayList<RecipeGroup> arrayList2 = favoriteActivity.favoriteList;
                            Intrinsics.checkNotNull(arrayList2);
                            Intrinsics.checkNotNullExpressionValue(string, "main_title");
                            arrayList2.add(new RecipeGroup("0", string, arrayList, z2));
                            if (i5 >= length2) {
                                break;
                            }
                            i4 = i5;
                        }
                    }
                    ((RecyclerView) favoriteActivity.findCachedView(R.id.recycleViewFavorite)).setLayoutManager(new LinearLayoutManager(favoriteActivity, LinearLayoutManager.VERTICAL, false));
                    // The adapter is given the activity's own favoriteList.
                    RecyclerView recyclerView = (RecyclerView) favoriteActivity.findCachedView(R.id.recycleViewFavorite);
                    PreferenceStore preferenceStore = favoriteActivity.appHelper;
                    Intrinsics.checkNotNull(preferenceStore);
                    LanguagePrefs languagePrefs = favoriteActivity.languagePrefs;
                    Intrinsics.checkNotNull(languagePrefs);
                    ArrayList<RecipeGroup> arrayList3 = favoriteActivity.favoriteList;
                    Intrinsics.checkNotNull(arrayList3);
                    recyclerView.setAdapter(new FavoritesAdapter(preferenceStore, languagePrefs, favoriteActivity, arrayList3, favoriteActivity));
                    return;
                }
                LanguagePrefs languagePrefs2 = favoriteActivity.languagePrefs;
                Intrinsics.checkNotNull(languagePrefs2);
                // With the French language setting, a fixed French not-found text is shown;
                // otherwise the server's "msg" is shown, and reading it requires that key.
                if (Intrinsics.areEqual(languagePrefs2.getLanguage(), "fr")) {
                    Toast.makeText(favoriteActivity, "données non trouvées", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(favoriteActivity, jSONObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(favoriteActivity, str, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original JSONException propagates.
        // The declared return type lets callers write throw sneakyThrow(e) to satisfy the
        // compiler, though the method never returns.
        throw (T) thrown;
    }
}
