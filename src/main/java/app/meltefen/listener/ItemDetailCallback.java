/*
 * Handles the server reply on the item detail screen. It logs the response, then shows either a
 * success dialog or a message toast. It dismisses the activity's progress dialog once the reply
 * has been handled. Its messages depend on the activity's language setting.
 */
package app.meltefen.listener;

import app.common.AppUtils;
import app.common.network.ResultCallback;
import app.meltefen.activity.ItemDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemDetailCallback implements ResultCallback {

    public final ItemDetailActivity activity;

    public ItemDetailCallback(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean status, String response) {
        // The full response is logged first, whatever the status.
        AppUtils.INSTANCE.logLong(response);

        if (status) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("true")) {
                    String msg = object.getString("msg");

                    // For French the server's success message is replaced by a fixed French text;
                    // other languages show msg as sent.
                    if ("fr".equals(activity.languagePrefs.getLanguage())) msg = "Ajouter avec succ\u00e8s !";

                    AppUtils.INSTANCE.showOkDialog(activity, msg, new DialogDismissListener());
                } else {
                    if (!"fr".equals(activity.languagePrefs.getLanguage())) AppUtils.INSTANCE.showToast(activity, object.getString("msg"));
                    else {
                        AppUtils.INSTANCE.showToast(activity, "donn\u00e9es non trouv\u00e9es");
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing key escapes as an unchecked exception, and the
                // dismiss below is then skipped.
                throw sneakyThrow(e);
            }
        } else {
            AppUtils.INSTANCE.showToast(activity, response);
        }

        // Reached only when no exception escapes above.
        AppUtils.INSTANCE.dismissSafely(activity.progressDialog);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
