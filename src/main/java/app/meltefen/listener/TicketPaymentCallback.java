/*
 * Handles the server's reply to a ticket payment for TicketSuccessActivity. A true status shows a
 * confirmation: a dialog whose OK button runs TicketSuccessClickListener, or, if the activity is
 * already finishing, a toast followed two seconds later by PaidHomeRedirect. A false status shows
 * the server's "msg" through showTranslatedToast, and a failed request shows the raw text.
 */
package app.meltefen.listener;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.meltefen.R;
import app.meltefen.activity.TicketSuccessActivity;
import app.common.AppUtils;
import app.common.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class TicketPaymentCallback implements ResultCallback {
    public final TicketSuccessActivity activity;

    public TicketPaymentCallback(TicketSuccessActivity ticketSuccessActivity) {
        this.activity = ticketSuccessActivity;
    }

    @Override
    public void onResult(boolean z, String str) {
        try {
            Intrinsics.checkNotNullParameter(str, "response");
            AppUtils.INSTANCE.logLong(str);
            if (z) {
                JSONObject jSONObject = new JSONObject(str);
                // Here "status" is read with getBoolean; a missing key throws JSONException, which
                // is rethrown unchecked.
                if (!jSONObject.getBoolean("status")) {
                    String message = jSONObject.getString("msg");
                    Intrinsics.checkNotNullExpressionValue(message, "json.getString(\"msg\")");
                    AppUtils.INSTANCE.showTranslatedToast(activity, message);
                } else if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getResources().getString(R.string.your_payment_has_been_made_successfully));
                    builder.setPositiveButton(activity.getResources().getString(R.string.ok), new TicketSuccessClickListener(activity));
                    builder.show();
                } else {
                    AppUtils.INSTANCE.showToast(activity, activity.getResources().getString(R.string.your_payment_has_been_made_successfully));
                    // The Handler needs the current thread's Looper; on a thread without one,
                    // checkNotNull throws, so this branch needs a looper thread such as the main
                    // thread.
                    Looper looper = Looper.myLooper();
                    Intrinsics.checkNotNull(looper);
                    new Handler(looper).postDelayed(new PaidHomeRedirect(activity), 2000L);
                }
            } else
                AppUtils.INSTANCE.showToast(activity, str);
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
