/*
 * Handles the server reply to a subscription request. On success with "status" "true" it shows the
 * server message and stores the flag that matches the fragment's payType. Otherwise it shows a
 * translated "msg" for error statuses, or the raw response for failed calls.
 */
package app.home;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.common.AppUtils;
import app.common.network.ResultCallback;
import app.meltefen.activity.HomeFreeActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionCallback implements ResultCallback {
	public final MoreFreeFragment fragment;

	public SubscriptionCallback(MoreFreeFragment moreFreeFragment) {
		this.fragment = moreFreeFragment;
	}


	@Override
	public void onResult(boolean success, String response) {
		try {
			AppUtils.INSTANCE.logLong(response);
			if (success) {
				JSONObject json = new JSONObject(response);
				if (Objects.equals(json.getString("status"), "true")) {
					Toast.makeText(this.fragment.requireContext(), json.getString("msg"), Toast.LENGTH_LONG).show();

					// payType "4" stores isWeightSubscribed before opening HomeFreeActivity, so a
					// MoreFreeFragment created afterwards hides the remove-ads card. payType "5"
					// only stores isCurveSubscribed and stays on the current screen.
					if (Objects.equals(this.fragment.payType, "4")) {
						this.fragment.prefs.putString("isWeightSubscribed", "true");
						FragmentActivity c = this.fragment.requireActivity();
						AppUtils.INSTANCE.startActivityClearTop(c, HomeFreeActivity.class, null);
					}

					if (Objects.equals(this.fragment.payType, "5")) {
						this.fragment.prefs.putString("isCurveSubscribed", "true");
					}
				} else {
					FragmentActivity c = this.fragment.requireActivity();
					AppUtils.INSTANCE.showTranslatedToast(c, json.getString("msg"));
				}
			} else {
				AppUtils.INSTANCE.showToast(this.fragment.requireActivity(), response);
			}
		} catch (JSONException e) {
			// JSON parse errors and missing keys escape from here as unchecked exceptions.
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
