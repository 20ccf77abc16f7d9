/*
 * Handles the server reply to the request sent by MoreFreeFragment.requestPayment. It closes the
 * loading dialog first. A successful reply whose JSON "status" is "true" opens the free or paid
 * home screen, chosen by the stored isPaidUser flag. Any other reply shows a toast with the
 * server's "msg" or the raw response.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;

import app.common.AppUtils;
import app.common.network.ResultCallback;
import app.meltefen.activity.HomeFreeActivity;
import app.meltefen.activity.HomePaidActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeRedirectCallback implements ResultCallback {
	public final cc.cloudist.acplibrary.ACProgressFlower dialog;
	public final MoreFreeFragment fragment;

	public HomeRedirectCallback(cc.cloudist.acplibrary.ACProgressFlower loadingDialog, MoreFreeFragment moreFreeFragment) {
		this.dialog = loadingDialog;
		this.fragment = moreFreeFragment;
	}

	@Override
	public void onResult(boolean success, String response) {
		try {
			AppUtils.INSTANCE.logLong(response);
			// The dialog is dismissed before any branching, so it closes whether the call failed,
			// returned an error status or succeeded.
			AppUtils.INSTANCE.dismissSafely(this.dialog);
			if (success) {
				JSONObject json = new JSONObject(response);
				if (Objects.equals(json.getString("status"), "true")) {
					Class<?> destinationClass = null;
					// Only the exact string "false" selects HomeFreeActivity. Any other value,
					// including a null result, goes to HomePaidActivity.
					if (Objects.equals(fragment.prefs.getString("isPaidUser"), "false")) {
						FragmentActivity ctx = fragment.requireActivity();
						destinationClass = HomeFreeActivity.class;
						AppUtils.INSTANCE.startActivityClearTop(ctx, destinationClass, null);
					} else {
						FragmentActivity ctx = fragment.requireActivity();
						destinationClass = HomePaidActivity.class;
						AppUtils.INSTANCE.startActivityClearTop(ctx, destinationClass, null);
					}
				} else {
					AppUtils.INSTANCE.showToast(fragment.getActivity(), json.getString("msg"));
				}
			} else {
				AppUtils.INSTANCE.showToast(fragment.getActivity(), response);
			}
		} catch (JSONException e) {
			// A reply that is not valid JSON, or that lacks "status" or "msg", ends up here. The
			// throw keyword is written only so the compiler sees that this branch ends.
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased and unchecked, so the original JSONException propagates
		// unchanged out of onResult.
		throw (T) thrown;
	}
}
