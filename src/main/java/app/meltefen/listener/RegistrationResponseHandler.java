/*
 * Network callback for sign-up. It logs the response and dismisses the progress indicator before
 * anything else, then parses the JSON if the request itself succeeded. Depending on the status
 * field, it either saves the returned user fields locally and opens the free or paid home screen,
 * or shows the server's msg through the translated-toast helper. When the request failed, the raw
 * response is shown as a toast.
 */
package app.meltefen.listener;

import android.widget.EditText;

import app.common.AppUtils;
import app.common.PreferenceStore;
import app.common.network.ResultCallback;
import app.meltefen.R;
import app.meltefen.activity.HomeFreeActivity;
import app.meltefen.activity.HomePaidActivity;
import app.meltefen.activity.RegistrationActivity;
import cc.cloudist.acplibrary.ACProgressFlower;

import j.k.b.Intrinsics;

import org.json.JSONObject;

// Handles the registration response: saves the user and opens the home screen for the user type
public final class RegistrationResponseHandler implements ResultCallback {
    /**
     * Progress indicator shown while the request runs. It is dismissed at the start of onResult,
     * so it closes even if parsing later throws.
     */
    public final ACProgressFlower callback;
    public final RegistrationActivity activity;

    @Override
    public void onResult(boolean result, String response) {
        Intrinsics.f(response, "response");
        AppUtils.INSTANCE.logLong(response);
        AppUtils.INSTANCE.dismissSafely(this.callback);
        if (result) {
            try {
                JSONObject json = new JSONObject(response);
                String status = json.getString("status");
                if (Intrinsics.a(status, "true")) {
                    JSONObject obj = json.getJSONObject("data");
                    String id = obj.getString("id");
                    String userType = obj.getString("user_type");
                    String username = obj.getString("user_name");
                    String email = obj.getString("email");
                    // The password is not part of the response, so it is read from the form field
                    // as typed.
                    String password = ((EditText) this.activity.findCachedView(R.id.etPassword)).getText().toString();
                    String image = obj.getString("profile_img");
                    String mobile = obj.getString("mobile");
                    String countryCode = obj.getString("country_code_id");
                    String nutrition = obj.getString("nutrition");
                    String goal = obj.getString("goal");
                    String weight = obj.getString("weight");
                    String meterHeight = obj.getString("height_in_m");
                    String cmHeight = obj.getString("height_in_cm");
                    String dob = obj.getString("dob");
                    String gender = obj.getString("gender");
                    String address = obj.getString("address");
                    String isPrevious = obj.getString("isPrevious");
                    String isProfileUpdated = obj.getString("isProfileUpdated");
                    // The response key is spelled isApointmentBooked. Each getString above throws
                    // if its key is missing, ending the whole save.
                    String isAppointmentBooked = obj.getString("isApointmentBooked");

                    // package_id is the one optional field here; it defaults to "0" when the key
                    // is absent.
                    String packageId = "0";
                    if (obj.has("package_id")) {
                        packageId = obj.getString("package_id");
                        Intrinsics.e(packageId, "data.getString(\"package_id\")");
                    }

                    PreferenceStore saver = new PreferenceStore(this.activity);
                    // Height is stored as a single value joined by an underscore, so "1.75" and
                    // "175" become "1.75_175". The last three flags always start as "false" for a
                    // new registration.
                    saver.saveUser(id, username, email, password, countryCode, mobile, image,
                            userType, dob, weight, meterHeight + "_" + cmHeight, nutrition, goal,
                            gender, address, packageId, isPrevious, isProfileUpdated,
                            isAppointmentBooked, "false", "false", "false");

                    // The user_type value, compared with "2", picks between the free and the paid
                    // home screen.
                    if (Intrinsics.a(userType, "2")) {
                        AppUtils.INSTANCE.startActivityClearTop(this.activity, HomeFreeActivity.class, null);
                    } else {
                        AppUtils.INSTANCE.startActivityClearTop(this.activity, HomePaidActivity.class, null);
                    }

                } else {
                    RegistrationActivity registrationActivity = this.activity;
                    String str = json.getString("msg");
                    Intrinsics.e(str, "json.getString(\"msg\")");
                    AppUtils.INSTANCE.showTranslatedToast(registrationActivity, str);
                }
            } catch (Throwable th) {
                // Parsing errors propagate unwrapped to the caller; the progress indicator was
                // already dismissed above.
                throw sneakyThrow(th);
            }
        } else {
            AppUtils.INSTANCE.showToast(this.activity, response);
        }
    }

    public RegistrationResponseHandler(ACProgressFlower helper, RegistrationActivity activity) {
        this.callback = helper;
        this.activity = activity;
    }

    // Rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
