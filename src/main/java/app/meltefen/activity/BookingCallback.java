/*
 * Handles the server reply to the booking request from submitBooking. It logs the body and
 * dismisses the loading dialog. When the call succeeds, it parses the JSON: a status of "true"
 * shows the booked message and goes back through the back-press dispatcher, which leaves the
 * screen. Any other status shows a fixed French message when the saved language is fr, and the
 * server's msg otherwise. A failed call shows the raw response text.
 */
package app.meltefen.activity;

import app.meltefen.R;

import app.common.LanguagePrefs;
import app.common.AppUtils;
import app.common.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import cc.cloudist.acplibrary.ACProgressFlower;

public final class BookingCallback implements ResultCallback
{
    public final ACProgressFlower loadingDialog;
    public final BookAppointmentActivity activity;
    
    public BookingCallback(final ACProgressFlower loadingDialog, final BookAppointmentActivity activity) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }
    
    @Override
    public void onResult(final boolean success, String response) {
        try {
            AppUtils.INSTANCE.logLong(response);
            AppUtils.INSTANCE.dismissSafely(loadingDialog);
            if (success) {
                final JSONObject jsonObject = new JSONObject(response);
                if (Intrinsics.areEqual(jsonObject.getString("status"), "true")) {
                    AppUtils.INSTANCE.showToast(activity, activity.getResources().getString(R.string.Your_appointment_is_booked));
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }
                else {
                    final LanguagePrefs languagePrefs = activity.languagePrefs;
                    if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                        final AppUtils instance = AppUtils.INSTANCE;
                        final BookAppointmentActivity activity = this.activity;
                        response = "données non trouvées";
                        instance.showToast(activity, response);
                    }
                    else {
                        AppUtils.INSTANCE.showToast(activity, jsonObject.getString("msg"));
                    }
                }
            }
            else {
                AppUtils.INSTANCE.showToast(activity, response);
            }
        }
        catch (Throwable throwable) {
            // JSON errors, such as a body that is not JSON or has no status or msg key, are
            // rethrown from the callback unchecked instead of being shown to the user.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
