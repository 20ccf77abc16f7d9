package app.meltefen.listener;

import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppUtils;
import app.common.network.ResultCallback;
import j.k.b.Intrinsics;

/**
 * Class to listen/handle/handle response for booking appointment work
 */
public final class AppointmentResponseCallback implements ResultCallback {
    public final BookAppointmentActivity activity;

    public AppointmentResponseCallback(BookAppointmentActivity bookAppointmentActivity) {
        this.activity = bookAppointmentActivity;
    }

    /**
     * Handles the booking request result. Success with status "true" shows a confirmation and
     * presses back on the activity. Otherwise the server's msg, or the raw response, is shown.
     */
    @Override
    public void onResult(boolean success, String response) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
            AppUtils.INSTANCE.logLong(response);
            if (success) {
                JSONObject json = new JSONObject(response);
                if (kotlin.jvm.internal.Intrinsics.areEqual(json.getString("status"), "true")) {
                    AppUtils.INSTANCE.showToast(
                            activity,
                            activity.getResources().getString(R.string.Your_appointment_is_booked)
                    );
                    activity.onBackPressed();
                } else {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    BookAppointmentActivity bookAppointmentActivity = activity;
                    String string = json.getString("msg");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "json.getString(\"msg\")");
                    appUtils.showTranslatedToast(bookAppointmentActivity, string);
                }
            } else {
                // On transport failure, the response text itself becomes the toast.
                AppUtils.INSTANCE.showToast(activity, response);
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing status or msg key, leaves the callback as an unchecked
            // exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
