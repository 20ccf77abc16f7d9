/*
 * Loads the list of measurement units for AddIngredientActivity. After logging the raw response, a
 * successful reply whose status is "true" has each "data" entry's "id" and "unit_en" appended to
 * the activity's unitDataIDs and unitNames lists; other outcomes show a toast. The progress dialog
 * passed in is dismissed at the end. Both lists on the activity must exist before the response
 * arrives.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import app.meltefen.activity.AddIngredientActivity;
import app.common.network.ResultCallback;

import cc.cloudist.acplibrary.ACProgressFlower;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IngredientUnitsCallback implements ResultCallback {
    public final AddIngredientActivity activity;
    /**
     * The dialog this callback closes once the response is handled.
     */
    public final ACProgressFlower dialog;

    public IngredientUnitsCallback(AddIngredientActivity activity, ACProgressFlower dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean z, String str) {
        try {
            AddIngredientActivity activity = this.activity;
            Dialog loadingDialog = this.dialog;
            Intrinsics.checkNotNullParameter(str, "response");
            Intrinsics.checkNotNullParameter(str, "msg");
            // Log the response in chunks of 4000 characters.
            if (str.length() > 4000) {
                // A 4001-character response has length 1 and is logged in two pieces, 0–4000 and
                // 4000–4001.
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
                        if (i == length) {
                            break;
                        }
                        i = i2;
                    }
                }
            } else {
                Log.e("Log.e By Robin : ", str);
            }
            // When z is false the request failed, and str is the text shown in the toast.
            if (z) {
                JSONObject jSONObject = new JSONObject(str);
                // Status is compared as the string "true"; otherwise the server's "msg" is shown
                // and the lists stay unchanged.
                if (Intrinsics.areEqual(jSONObject.getString("status"), "true")) {
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    int length2 = jSONArray.length();
                    if (length2 > 0) {
                        int i4 = 0;
                        while (true) {
                            int i5 = i4 + 1;
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i4);
                            String string = jSONObject2.getString("id");
                            String string2 = jSONObject2.getString("unit_en");
                            // IDs and names are appended in the same pass, so index k of
                            // unitDataIDs is the id of the unit at index k of unitNames. Entries
                            // are added to whatever the lists already hold.
                            ArrayList<String> arrayList = activity.unitDataIDs;
                            Intrinsics.checkNotNull(arrayList);
                            arrayList.add(string);
                            ArrayList<String> arrayList2 = activity.unitNames;
                            Intrinsics.checkNotNull(arrayList2);
                            arrayList2.add(string2);
                            if (i5 >= length2) {
                                break;
                            }
                            i4 = i5;
                        }
                    }
                } else {
                    Toast.makeText(activity, jSONObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
            }
            // Dismissal comes after parsing, so it is reached only when no JSONException is
            // thrown; exceptions from dismiss itself are swallowed.
            Intrinsics.checkNotNullParameter(loadingDialog, "mDialog");
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception unused) {
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, which lets the JSONException leave onResult
        // unchanged.
        throw (T) thrown;
    }
}
