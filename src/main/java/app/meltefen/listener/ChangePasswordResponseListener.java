/*
 * Handles the server reply to a password change. It logs the raw response, closes the loading
 * dialog, and logs the user out when the reply's status is true. Logout marks the user offline
 * over the shared socket if it is connected, clears the app's preferences, and restarts at the
 * login screen with the whole task finished. Known failure messages are mapped to localized
 * strings and other messages are shown as sent. A failed call shows the response text itself, and
 * checked exceptions such as JSON errors are rethrown unchecked through sneakyThrow.
 */
package app.meltefen.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.common.AppConstants;
import app.common.PreferenceStore;
import app.common.network.ResultCallback;
import app.meltefen.R;
import app.meltefen.activity.ChangePassword;
import app.meltefen.activity.LoginActivity;

import cc.cloudist.acplibrary.ACProgressFlower;
import io.socket.client.Socket;

import j.k.b.Intrinsics;

import org.json.JSONObject;

public final class ChangePasswordResponseListener implements ResultCallback {
    public final ACProgressFlower dialog;

    public ChangePasswordResponseListener(ACProgressFlower loadingDialog, ChangePassword changePassword) {
        this.dialog = loadingDialog;
        this.activity = changePassword;
    }

    public final ChangePassword activity;

    @Override
    public void onResult(boolean success, String response) {
        try {
            // Log the response in chunks of at most 4000 characters
            if (response.length() > 4000) {
                // Chunking keeps each log call at 4000 characters or fewer. For a 9000-character
                // response chunkCount is 2, so the ranges 0-4000, 4000-8000 and 8000-9000 are
                // logged and the loop stops at index 2.
                int chunkCount = response.length() / 4000;
                if (chunkCount >= 0) {
                    int index = 0;
                    while (true) {
                        int next = index + 1;
                        int end = next * 4000;
                        String chunk;
                        // The last chunk runs to the end of the string, so substring never gets an
                        // end index past the length.
                        if (end >= response.length()) {
                            chunk = response.substring(index * 4000);
                        } else {
                            chunk = response.substring(index * 4000, end);
                        }
                        Log.e("Log.e By Sam : ", chunk);
                        if (index == chunkCount) {
                            break;
                        }
                        index = next;
                    }
                }
            } else {
                Log.e("Log.e By Sam : ", response);
            }
            Dialog shownDialog = this.dialog;
            // Errors from dismissing are swallowed, so a dialog that can no longer be closed does
            // not stop the reply handling.
            try {
                if (shownDialog.isShowing()) {
                    shownDialog.dismiss();
                }
            } catch (Exception unused) {
            }
            Activity toastActivity;
            if (success) {
                // Only a successful call is parsed as JSON; a malformed body throws here and the
                // catch below rethrows it.
                JSONObject jSONObject = new JSONObject(response);
                // Status is compared as the text true, not as a JSON boolean.
                if (kotlin.jvm.internal.Intrinsics.areEqual(jSONObject.getString("status"), "true")) {
                    Activity context = this.activity;
                    Toast.makeText(context, context.getString(R.string.passwordChangedSuccessfully), Toast.LENGTH_LONG).show();
                    Socket socket = AppConstants.mSocket;
                    // The offline status is emitted before the disconnect so it goes out on the
                    // open socket; a stored id that is not an integer makes parseInt throw.
                    if (socket.connected()) {
                        JSONObject statusJson = new JSONObject();
                        statusJson.put("activeStatus", "offline");
                        PreferenceStore preferenceStore = this.activity.appHelper;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceStore);
                        String userId = preferenceStore.getString("id");
                        kotlin.jvm.internal.Intrinsics.checkNotNull(userId);
                        statusJson.put("id", Integer.parseInt(userId));
                        Socket socket2 = AppConstants.mSocket;
                        socket2.emit("active_status", statusJson);
                        Socket socket3 = AppConstants.mSocket;
                        socket3.disconnect();
                    }
                    Context context1 = this.activity;
                    // Clearing this preference file removes every stored entry, including the id
                    // read above.
                    SharedPreferences sharedPreferences = context1.getSharedPreferences("mydietcoatch", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.clear();
                    edit.apply();
                    edit.commit();
                    Bundle bundle = new Bundle();
                    bundle.putString("notificationData", "");
                    Context context2 = this.activity;
                    Intent intent = new Intent(context2, LoginActivity.class);
                    intent.putExtras(bundle);
                    context2.startActivity(intent);
                    // finishAffinity closes this activity and every activity below it in the task,
                    // so Back cannot return to the signed-in screens.
                    this.activity.finishAffinity();
                    return;
                }
                int messageRes;
                // The three known server messages must match exactly; any other wording falls
                // through to showing the server's message as is.
                if (kotlin.jvm.internal.Intrinsics.areEqual(jSONObject.getString("message"), "Password do not match!")) {
                    toastActivity = this.activity;
                    messageRes = R.string.passwordDoesNotMatch;
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(jSONObject.getString("message"), "The old password does not match!")) {
                    toastActivity = this.activity;
                    messageRes = R.string.oldPassNotMatch;
                } else {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(jSONObject.getString("message"), "User Not Found")) {
                        Toast.makeText(this.activity, jSONObject.getString("message"), Toast.LENGTH_LONG).show();
                        return;
                    }
                    toastActivity = this.activity;
                    messageRes = R.string.userNotExist;
                }
                // The response variable is reused to carry the localized message to the shared
                // toast below.
                response = toastActivity.getString(messageRes);
            } else {
                // On a failed call the raw response text becomes the toast message.
                toastActivity = this.activity;
            }
            Toast.makeText(toastActivity, response, Toast.LENGTH_SHORT).show();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged and
        // the caller's own throw statement is never reached.
        throw (T) thrown;
    }
}
