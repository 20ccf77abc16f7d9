/*
 * Finishes a logout once the server answers. After the progress dialog closes, a successful reply
 * with "status" "true" marks the user offline on the chat socket if it is connected. It then
 * clears the stored preferences and opens LoginActivity through startActivityClearTop. Error
 * statuses and failed calls only show a toast.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.common.AppConstants;
import app.common.AppUtils;
import app.common.network.ResultCallback;
import app.meltefen.activity.LoginActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogoutCallback implements ResultCallback {
	public final cc.cloudist.acplibrary.ACProgressFlower progressDialog;
	public final MoreFreeFragment fragment;

	public LogoutCallback(cc.cloudist.acplibrary.ACProgressFlower loadingDialog, MoreFreeFragment moreFreeFragment) {
		this.progressDialog = loadingDialog;
		this.fragment = moreFreeFragment;
	}


	@Override
	public void onResult(boolean success, String response) {
		try {
			AppUtils.INSTANCE.logLong(response);
			AppUtils.INSTANCE.dismissSafely(this.progressDialog);
			if (success) {
				JSONObject json = new JSONObject(response);
				if (Objects.equals(json.getString("status"), "true")) {
					// Tell the chat server this user went offline before logging out
					if (AppConstants.mSocket.connected()) {
						JSONObject data = new JSONObject();
						data.put("activeStatus", "offline");
						String id = fragment.prefs.getString("id");
						Objects.requireNonNull(id);
						// The stored id must be numeric. A null id fails at requireNonNull, and a
						// non-numeric one throws NumberFormatException before anything is emitted.
						data.put("id", Integer.parseInt(id));
						// The emit comes before disconnect so the offline status goes out while
						// the socket is still open.
						AppConstants.mSocket.emit("active_status", data);
						AppConstants.mSocket.disconnect();
					}
					Context context = fragment.getActivity();
					Objects.requireNonNull(context);
					SharedPreferences pref = context.getSharedPreferences(
							"mydietcoatch", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = pref.edit();
					// Clearing removes every key in this preferences file, so the login screen
					// starts without the earlier session's stored values.
					edit.clear();
					edit.apply();
					edit.commit();

					Bundle bundle = new Bundle();
					bundle.putString("notificationData", "");

					FragmentActivity fragmentActivity = fragment.getActivity();
					Objects.requireNonNull(fragmentActivity);
					AppUtils.INSTANCE.startActivityClearTop(fragmentActivity, LoginActivity.class, bundle);

				} else {
					AppUtils.INSTANCE.showToast(fragment.getActivity(), json.getString("msg"));
				}
			} else {
				AppUtils.INSTANCE.showToast(fragment.getActivity(), response);
			}
		} catch (JSONException e) {
			// Malformed JSON, or a missing "status" or "msg" key, propagates from here as an
			// unchecked exception.
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
