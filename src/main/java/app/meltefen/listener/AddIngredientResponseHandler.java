/*
 * Receives the result of the add-ingredient request, logs the raw response, and then either closes
 * AddIngredientActivity or shows a toast. On a successful call the body is parsed as JSON, and
 * only a "status" of "true" finishes the activity; otherwise the "msg" value, or the raw body when
 * there is none, is toasted. On a failed call the response text itself is toasted and the screen
 * stays open.
 */
package app.meltefen.listener;

import android.util.Log;
import android.widget.Toast;

import app.meltefen.activity.AddIngredientActivity;
import app.common.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddIngredientResponseHandler implements ResultCallback {
    public final AddIngredientActivity activity;

    public AddIngredientResponseHandler(AddIngredientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(response, "msg");
        // Log long responses in chunks of 4000 characters
        if (response.length() > 4000) {
            // Example: a 9000-character response gives chunkCount 2, so passes 0 and 1 log
            // [0,4000) and [4000,8000), and pass 2 reaches the to-end branch and logs the last
            // 1000 characters.
            int chunkCount = response.length() / 4000;     // integer division
            for (int i = 0; i <= chunkCount; i++) {
                int max = 4000 * (i + 1);
                if (max >= response.length()) {
                    String substring = response.substring(4000 * i);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    Log.e("Log.e By Sam : ", substring);
                } else {
                    String substring2 = response.substring(4000 * i, max);
                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    Log.e("Log.e By Sam : ", substring2);
                }
            }
        } else {
            Log.e("Log.e By Sam : ", response);
        }

        AddIngredientActivity ref0 = activity;
        if (success) {
            // The screen closes only when the server's status is "true". Otherwise its msg is shown
            // and the screen stays open, as on failure.
            JSONObject json;
            try {
                json = new JSONObject(response);
            } catch (JSONException exception) {
                // An unparseable body becomes an empty object, so optString gives "" for status
                // and falls back to the raw response for msg, which is then toasted.
                json = new JSONObject();
            }
            if (Intrinsics.areEqual(json.optString("status"), "true")) {
                ref0.finish();
            } else {
                Toast.makeText(activity, json.optString("msg", response), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
        }
    }
}
