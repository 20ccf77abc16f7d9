/*
 * Handles the login reply. On a true status it copies the user record from data into
 * PreferenceStore and static AppConstants fields, then opens the free or paid home screen with the
 * back stack cleared. On a false status it maps known server messages to localized toasts. A
 * failed request shows the raw response, and a JSON error is shown as a toast instead of being
 * thrown.
 */
package app.meltefen.listener;

import android.widget.EditText;

import app.meltefen.R;
import app.meltefen.activity.HomeFreeActivity;
import app.meltefen.activity.HomePaidActivity;
import app.meltefen.activity.LoginActivity;
import app.common.AppConstants;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.common.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import cc.cloudist.acplibrary.ACProgressFlower;

/**
 * Response handler for login request
 */
public final class LoginResponseHandler implements ResultCallback {

    public final ACProgressFlower dialog;
    public final LoginActivity activity;

    public LoginResponseHandler(ACProgressFlower dialog, LoginActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, String response) {
        try {
            AppUtils util = AppUtils.INSTANCE;
            util.logLong(response);

            util.dismissSafely(dialog);
            if (result) {
                JSONObject jsonObject = new JSONObject(response);
                // status is read as a JSON boolean; a missing value ends in the JSONException
                // toast.
                if (jsonObject.getBoolean("status")) {
                    // Each field below is required, so one missing key aborts the login with an
                    // error toast before preferences are saved.
                    JSONObject innerObject = jsonObject.getJSONObject("data");
                    String id = innerObject.getString("id");
                    String user_type = innerObject.getString("user_type");
                    String user_name = innerObject.getString("user_name");
                    String email = innerObject.getString("email");
                    // The password comes from the form field, not from the reply, so the saved
                    // credential is what the user typed.
                    String pass = ((EditText) activity.findCachedView(R.id.etPassword)).getText().toString();
                    String profile_img = innerObject.getString("profile_img");
                    String mobile = innerObject.getString("mobile");
                    String country_code = innerObject.getString("country_code_id");
                    String nutrition = innerObject.getString("nutrition");
                    String goal = innerObject.getString("goal");
                    String weight = innerObject.getString("weight");
                    String heightInMeters = innerObject.getString("height_in_m");
                    String heightInCm = innerObject.getString("height_in_cm");
                    String dob = innerObject.getString("dob");
                    String gender = innerObject.getString("gender");
                    String address = innerObject.getString("address");
                    String isprevious = innerObject.getString("isPrevious");
                    String isprofile_updated = innerObject.getString("isProfileUpdated");
                    String isAppointmentBooked = innerObject.getString("isApointmentBooked");
                    String isWeightSubscribed = innerObject.getString("isWeightSubscribed");
                    String isCurveSubscribed = innerObject.getString("isCurveSubscribed");
                    // These static fields are set at once, so they are already changed even if a
                    // later read fails.
                    AppConstants.programCreated = innerObject.getBoolean("isProgramCreated");

                    // Set Subscription details globally.
                    AppConstants.packageId1 = innerObject.getString("package_id");
                    AppConstants.packageId2 = innerObject.getString("package2_id");
                    String packageId = "0";
                    if (innerObject.has("package_id"))
                        packageId = innerObject.getString("package_id");

                    // Default setting for subscription status.
                    AppConstants.subscriptionStatus = "false";

                    // Check if any of the subscription package is purchased.
                    // If any of the package is purchased then change the subscription status to true.
                    if (!Intrinsics.areEqual(AppConstants.packageId1, "")
                            || !Intrinsics.areEqual(AppConstants.packageId2, "")) {
                        // The status is kept as the string "true" or "false". Either non-empty
                        // package id marks the user as subscribed: package_id "" with package2_id
                        // "5" gives "true".
                        AppConstants.subscriptionStatus = "true";
                    }

                    // Save user login data.
                    PreferenceStore preferenceStore = new PreferenceStore(activity);
                    // Height is stored as one value that joins metres and centimetres with an
                    // underscore, so 1 and 75 give "1_75". The home screen is then chosen by
                    // reading isPaidUser back from the store: only the exact string "false" opens
                    // the free home, and any other value opens the paid one. Both routes forward
                    // the activity's extras.
                    preferenceStore.saveUser(id, user_name, email, pass, country_code,
                            mobile, profile_img, user_type, dob, weight, heightInMeters + "_" + heightInCm,
                            nutrition, goal, gender, address, packageId, isprevious,
                            isprofile_updated, isAppointmentBooked, AppConstants.subscriptionStatus,
                            isWeightSubscribed, isCurveSubscribed);

                    // Check if the subscription is completed or not.
                    // If subscription is not completed then user is in free mode.
                    // Else user is in paid mode.
                    if (Intrinsics.areEqual(preferenceStore.getString("isPaidUser"), "false")) {
                        // Free mode.
                        // Open free user home screen.
                        util.startActivityClearTop(activity, HomeFreeActivity.class, activity.extras);
                    } else {
                        // Paid mode.
                        // Open paid user home screen.
                        util.startActivityClearTop(activity, HomePaidActivity.class, activity.extras);
                    }
                } else {
                    // The server message is matched exactly to pick a localized string, and any
                    // unmatched wording falls back to the invalid-email text.
                    if (Intrinsics.areEqual(jsonObject.getString("msg"), "Your account is inactive,Please contact to Admin!")) {
                        util.showToast(activity, activity.getString(R.string.accountInactive));
                    } else if (Intrinsics.areEqual(jsonObject.getString("msg"), "Invalid password!")) {
                        util.showToast(activity, activity.getString(R.string.invalidPass));
                    } else if (Intrinsics.areEqual(jsonObject.getString("msg"), "This email does not exist!")) {
                        util.showToast(activity, activity.getString(R.string.inavalidEmail));
                    } else if (Intrinsics.areEqual(jsonObject.getString("msg"), "Password do not match!")) {
                        util.showToast(activity, activity.getString(R.string.passwordDoesNotMatch));
                    } else {
                        util.showToast(activity, activity.getString(R.string.inavalidEmail));
                    }
                }
            } else {
                util.showToast(activity, response);
            }
        } catch (JSONException e) {
            // The exception text is shown to the user instead of being rethrown.
            AppUtils.INSTANCE.showToast(activity, String.valueOf(e.getMessage()));
        }
    }
}
