/*
 * Handles the server reply to a shopping list update made from ShoppingListActivity. It logs the
 * raw reply and closes the activity's progress dialog, then shows one of three results. A success
 * with status "true" gives an OK dialog whose button reloads the list through
 * ShoppingListReloadListener. A success with another status shows the server's msg text, and a
 * failure shows a toast of the raw reply. The activity's progressDialog must already be set,
 * because the null check throws otherwise.
 */
package app.meltefen.listener;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AppUtils;
import app.common.network.ResultCallback;
import app.meltefen.R;
import app.meltefen.activity.ShoppingListActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ItemAddCallback implements ResultCallback {
    public final ShoppingListActivity activity;

    public ItemAddCallback(ShoppingListActivity shoppingListActivity) {
        this.activity = shoppingListActivity;
    }

    @Override // app.common.network.ResultCallback
    public void onResult(boolean success, String response) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            AppUtils appUtils = AppUtils.INSTANCE;
            appUtils.logLong(response);
            cc.cloudist.acplibrary.ACProgressFlower loadingDialog = this.activity.progressDialog;
            Intrinsics.checkNotNull(loadingDialog);
            // The dialog is closed before any branch, so it goes away whatever the outcome, even
            // when the JSON below fails to parse.
            appUtils.dismissSafely(loadingDialog);
            if (success) {
                JSONObject jSONObject = new JSONObject(response);
                // Status is compared as text, so anything but exactly "true" goes to the msg
                // branch; a reply without status or msg throws JSONException, which leaves through
                // the catch below.
                if (Intrinsics.areEqual(jSONObject.getString("status"), "true")) {
                    AppCompatActivity shoppingListActivity = this.activity;
                    String string = shoppingListActivity.getResources().getString(R.string.Update_successfully);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.Update_successfully)");
                    appUtils.showOkDialog(shoppingListActivity, string, new ShoppingListReloadListener(this.activity));
                    return;
                }
                ShoppingListActivity shoppingListActivity2 = this.activity;
                String string2 = jSONObject.getString("msg");
                Intrinsics.checkNotNullExpressionValue(string2, "json.getString(\"msg\")");
                appUtils.showOkDialog(shoppingListActivity2, string2, new DialogDismissListener());
                return;
            }
            appUtils.showToast(this.activity, response);
        } catch (Throwable thrown) {
            // Written as a throw so the compiler sees the method end here; rethrow itself never
            // returns normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
