/*
 * Announces over the shared Socket.IO connection that the user is online, emitting an
 * active_status event with the user id from the activity's preference store.
 */
package app.meltefen.listener;

import android.util.Log;

import app.common.AppConstants;
import app.meltefen.activity.HomeFreeActivity;

import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;

import j.k.b.Intrinsics;

/**
 * Class to set active status
 */
public final class SetActiveStatusRunnable implements Runnable {
    public final HomeFreeActivity activity;

    public SetActiveStatusRunnable(HomeFreeActivity homeFreeActivity) {
        this.activity = homeFreeActivity;
    }

    @Override
    public final void run() {
        try {
            HomeFreeActivity homeFreeActivity = activity;
            int i10 = HomeFreeActivity.DEFAULT_POSITION;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFreeActivity, "this$0");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            Socket socket = AppConstants.mSocket;
            // AppConstants.mSocket must be set before this runs. Otherwise an
            // uninitialised-property exception is thrown before anything is sent.
            if (socket == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSocket");
                throw null;
            }
            // connected() is only logged; the emit below happens whether or not the socket is
            // connected.
            stringBuilder.append(socket.connected());
            Log.e("SOCKET_CONNECTED", stringBuilder.toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activeStatus", "online");
            // The id key is added only when a stored id exists; a stored "42" gives
            // {"activeStatus":"online","id":42}, and an empty one just {"activeStatus":"online"}.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(activity.appHelper.getString("id"), "")) {
                // The stored id must be numeric, or parseInt throws NumberFormatException, which
                // the JSONException catch does not handle.
                jsonObject.put("id", Integer.parseInt(activity.appHelper.getString("id")));
            }
            Socket socket2 = AppConstants.mSocket;
            if (socket2 != null) {
                socket2.emit("active_status", jsonObject);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSocket");
                throw null;
            }
        } catch (JSONException e) {
            // JSONException is rethrown unchecked because Runnable.run cannot declare checked
            // exceptions.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
