/*
 * Handles the server reply to the add-post request. It logs the raw response, then dismisses the
 * progress dialog that was passed in. It then either clears the stored session and leaves the
 * screen, or shows a message. The dialog and activity come from the code that sent the request, so
 * this callback owns no state of its own.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import app.common.AppConstants;
import app.common.network.ResultCallback;
import app.meltefen.activity.AddPostActivity;
import cc.cloudist.acplibrary.ACProgressFlower;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddPostCallback implements ResultCallback {

    public final ACProgressFlower dialog;
    public final AddPostActivity activity;

    public AddPostCallback(ACProgressFlower dialog, AddPostActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean status, String response) {
        // Long responses are logged in chunks of 4000 characters
        if (response.length() > 4000) {
            // Worked example: a 9000-character response gives lastChunk 2, so it logs 0–4000,
            // 4000–8000 and 8000–9000; the ternary clamps the last slice to the string end.
            int lastChunk = response.length() / 4000;
            for (int i = 0; i <= lastChunk; i++) {
                int end = (i + 1) * 4000;
                String chunk = end >= response.length()
                        ? response.substring(i * 4000)
                        : response.substring(i * 4000, end);
                Log.e("Log.e By Robin : ", chunk);
            }
        } else {
            Log.e("Log.e By Robin : ", response);
        }
        Dialog dialog = this.dialog;
        // Failures while dismissing are swallowed, so the response below is still handled even if
        // the dialog is already gone.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        // A false status means the request itself failed, and the response text is then shown to
        // the user as it is.
        if (status) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("true")) {
                    // On a "true" status the static auth token and user data are cleared before
                    // the screen is left with a back press.
                    AppConstants.authToken = "";
                    AppConstants.userData = null;
                    activity.onBackPressed();
                } else {
                    // Any language other than "fr", including null, shows the server's msg; French
                    // users get a fixed French text instead.
                    if (!"fr".equals(activity.languagePrefs.getLanguage())) {
                        Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "donn\u00e9es non trouv\u00e9es", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                // A body that isn't JSON, or lacks "status" or "msg", escapes as an unchecked
                // exception.
                throw sneakyThrow(e);
            }
        } else {
            Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
