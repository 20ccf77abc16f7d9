/*
 * Network callback for a card payment on the card info screen. It logs the raw response and, when
 * the request itself succeeded, parses the JSON and branches on its status field. One branch shows
 * a confirmation dialog whose OK button is handled by PaidUserConfirmListener; the other shows the
 * server's msg as a toast. When the request failed, the response text itself is the toast. The
 * activity's progress helper is dismissed last, after either path.
 */
package app.meltefen.listener;

import android.app.AlertDialog;

import app.common.AppUtils;
import app.common.network.ResultCallback;
import app.meltefen.R;
import app.meltefen.activity.CardInfoActivity;

import j.k.b.Intrinsics;

import org.json.JSONObject;

/**
 * Handles the card payment response and shows a success dialog
 */
public final class CardPaymentResponseHandler implements ResultCallback {
    public final CardInfoActivity activity;

    @Override
    public void onResult(boolean result, String response) {
        Intrinsics.f(response, "response");
        AppUtils.INSTANCE.logLong(response);

        if (result) {
            try {
                JSONObject obj = new JSONObject(response);
                String status = obj.getString("status");
                if (Intrinsics.a(status, "true")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setMessage(this.activity.getResources().getString(R.string.your_payment_has_been_made_successfully));

                    builder.setPositiveButton(this.activity.getResources().getString(R.string.ok), new PaidUserConfirmListener(activity));

                    builder.show();

                } else {
                    // For any language but French the server's msg is shown unchanged; in French
                    // one known English message gets a fixed translation, and any other goes
                    // through the translated-toast helper.
                    if (!Intrinsics.a(this.activity.languagePrefs.getLanguage(), "fr")) {
                        AppUtils.INSTANCE.showToast(this.activity, obj.getString("msg"));
                    } else if(Intrinsics.a(obj.getString("msg"), "Your card number is incorrect.")) {
                        AppUtils.INSTANCE.showToast(this.activity, "Votre numéro de carte est incorrect.");
                    } else {
                        AppUtils.INSTANCE.showTranslatedToast(this.activity, obj.getString("msg"));
                    }
                }
            } catch (Throwable th) {
                // JSON errors propagate to the caller unwrapped, so the progress helper is then
                // not dismissed.
                throw sneakyThrow(th);
            }
        } else {
            AppUtils.INSTANCE.showToast(this.activity, response);
        }
        AppUtils.INSTANCE.dismissSafely(this.activity.helper);
    }

    public CardPaymentResponseHandler(CardInfoActivity activity) {
        this.activity = activity;
    }

    // Rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
