/*
 * Handles the create-program response for the diet chart screen. A successful call with status
 * "true" shows a success toast, starts the paid or free home screen through startActivityClearTop,
 * finishes this activity and raises the static refresh flag. Other statuses map two known server
 * messages to localized strings and show any other message as it is. Call failures show the text
 * passed in, and the loading dialog is dismissed after these branches.
 */
package app.meltefen.listener;

import app.common.AppConstants;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.common.network.ResultCallback;
import app.meltefen.R;
import app.meltefen.activity.CreateProgramDietChartActivity;
import app.meltefen.activity.HomeFreeActivity;
import app.meltefen.activity.HomePaidActivity;

import j.k.b.Intrinsics;

import org.json.JSONObject;

public final class DietChartResponseHandler implements ResultCallback {

    public final CreateProgramDietChartActivity activity;

    public DietChartResponseHandler(CreateProgramDietChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String str) {
        try {
            AppUtils appUtils = AppUtils.INSTANCE;
            appUtils.logLong(str);
            if (success) {
                JSONObject response = new JSONObject(str);
                if (kotlin.jvm.internal.Intrinsics.areEqual(response.getString("status"), "true")) {
                    appUtils.showToast(activity, activity.getResources().getString(R.string.programCreatedSuccessfully));

                    PreferenceStore preferenceStore = activity.appHelper;

                    // user_type is compared as text. Only the value "2" routes to
                    // HomePaidActivity; anything else, including a missing value that
                    // String.valueOf turns into "null", goes to HomeFreeActivity.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(preferenceStore.getString("user_type")), "2")) {
                        appUtils.startActivityClearTop(activity, HomePaidActivity.class, null);
                    } else {
                        appUtils.startActivityClearTop(activity, HomeFreeActivity.class, null);
                    }
                    activity.finish();
                    // This is a static flag on AppConstants, so it outlives this finished
                    // activity.
                    AppConstants.refreshRequired = true;
                } else {

                    // The messages are matched exactly. "diet_components key is required" becomes
                    // dietComponentRequired, the select-one-item-per-category message becomes
                    // selectEachCategory, and any other msg is shown raw.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(response.getString("msg"), "diet_components key is required")) {
                        appUtils.showToast(activity, activity.getString(R.string.dietComponentRequired));
                    } else if (!kotlin.jvm.internal.Intrinsics.areEqual(
                            response.getString("msg"), "Please select at least one daily item from each categories.!"
                    )) {
                        appUtils.showToast(activity, response.getString("msg"));
                    } else {
                        appUtils.showToast(activity, activity.getString(R.string.selectEachCategory));
                    }

                }
            } else {
                appUtils.showToast(activity, str);
            }

            appUtils.dismissSafely(activity.loadingDialog);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
