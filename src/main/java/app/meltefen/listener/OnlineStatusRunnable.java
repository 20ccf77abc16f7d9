/*
 * Reports the logged-in user as online over the Socket.IO socket held in AppConstants.mSocket.
 * When an id is stored in the preferences, it emits an "active_status" event; a stored id of "42"
 * gives {"activeStatus":"online","id":42}. With an empty id it does nothing.
 */
package app.meltefen.listener;

import app.meltefen.activity.HomePaidActivity;
import app.common.AppConstants;
import app.common.PreferenceStore;

import io.socket.client.Socket;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class OnlineStatusRunnable implements Runnable {
    public final HomePaidActivity activity;

    public OnlineStatusRunnable(HomePaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            HomePaidActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            PreferenceStore appHelper = activity.appHelper;
            Intrinsics.checkNotNull(appHelper);
            if (!Intrinsics.areEqual(appHelper.getString("id"), "")) {
                JSONObject payload = new JSONObject();
                payload.put("activeStatus", "online");
                PreferenceStore prefs = activity.appHelper;
                Intrinsics.checkNotNull(prefs);
                String userId = prefs.getString("id");
                Intrinsics.checkNotNull(userId);
                // The id is sent as a number, so a non-numeric stored id makes parseInt throw
                // NumberFormatException, which the JSONException catch does not handle.
                payload.put("id", Integer.parseInt(userId));
                Socket socket = AppConstants.mSocket;
                if (socket == null) {
                    // An unset socket raises UninitializedPropertyAccessException here, and the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mSocket");
                    throw null;
                }
                socket.emit("active_status", payload);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
