/*
 * Handles a server reply that lists units for the add-recipe screen. The raw reply is logged
 * first. On success with status "true", each entry of "data" is appended to the activity's
 * parallel id and name lists; any other outcome shows a toast. The progress dialog handed in at
 * construction is dismissed at the end, except when parsing throws.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import app.common.network.ResultCallback;
import app.meltefen.activity.AddRecipeActivity;

import kotlin.jvm.internal.Intrinsics;
import cc.cloudist.acplibrary.ACProgressFlower;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddRecipeResponseHandler3 implements ResultCallback {

    public final AddRecipeActivity activity;
    public final ACProgressFlower dialog;

    public AddRecipeResponseHandler3(AddRecipeActivity activity, ACProgressFlower dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            // log long responses in chunks of 4000 characters
            if (response.length() > 4000) {
                int lastChunk = response.length() / 4000;
                for (int chunk = 0; chunk <= lastChunk; chunk++) {
                    int end = (chunk + 1) * 4000;
                    String part;
                    if (end >= response.length()) {
                        part = response.substring(chunk * 4000);
                    } else {
                        part = response.substring(chunk * 4000, end);
                    }
                    Log.e("Log.e By Sam : ", part);
                }
            } else {
                Log.e("Log.e By Sam : ", response);
            }
            Toast toast;
            if (success) {
                JSONObject jsonObject = new JSONObject(response);
                // The status is compared as text. Any other status takes the toast branch and
                // shows the server's "msg".
                if (Intrinsics.areEqual(jsonObject.getString("status"), "true")) {
                    JSONArray jsonarray = jsonObject.getJSONArray("data");
                    int count = jsonarray.length();

                    for (int index = 0; index < count; ++index) {
                        JSONObject unit = jsonarray.getJSONObject(index);
                        String id = unit.getString("id");
                        String unitNameEn = unit.getString("unit_en");
                        // Ids and names are appended at the same index, so position i in both
                        // lists describes one unit. Both lists must already exist, or checkNotNull
                        // throws.
                        ArrayList<String> unitIds = activity.unitDataIDs;
                        Intrinsics.checkNotNull(unitIds);
                        unitIds.add(id);

                        ArrayList<String> unitNames = activity.unitNames;
                        Intrinsics.checkNotNull(unitNames);
                        unitNames.add(unitNameEn);
                    }
                } else {
                    toast = Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                    toast.show();
                }
            } else {
                // When the call fails, the raw response text itself is shown to the user.
                toast = Toast.makeText(activity, response, Toast.LENGTH_SHORT);
                toast.show();
            }
            Dialog mDialog = dialog;
            Intrinsics.checkNotNullParameter(mDialog, "mDialog");

            // Any exception from dismissing, for instance once the window is gone, is swallowed so
            // the callback still ends normally.
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                // ignored
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
