/*
 * Handles a network reply for one row of a ShoppingSectionAdapter. A successful reply whose JSON
 * status is "true" shows an OK dialog with the delete-success text, wired to a
 * RemoveItemDialogListener that gets the stored position. Other replies show a toast. The progress
 * dialog held in dialogRef is dismissed afterwards.
 */
package app.adapter;

import android.content.Context;

import app.common.AppUtils;
import app.common.network.ResultCallback;
import app.meltefen.R;

import cc.cloudist.acplibrary.ACProgressFlower;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

public final class ResponseCallback implements ResultCallback {
    public final ShoppingSectionAdapter adapter;
    public final Ref.ObjectRef<ACProgressFlower> dialogRef;
    public final int position;

    public ResponseCallback(ShoppingSectionAdapter shoppingSectionAdapter, Ref.ObjectRef<ACProgressFlower> objectRef, int i) {
        this.adapter = shoppingSectionAdapter;
        this.dialogRef = objectRef;
        this.position = i;
    }

    @Override // app.common.network.ResultCallback
    public void onResult(boolean z, String response) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            AppUtils appUtils = AppUtils.INSTANCE;
            appUtils.logLong(response);
            // z is the request's success flag; on failure the raw response text is toasted as-is.
            if (z) {
                JSONObject object = new JSONObject(response);
                // status is compared as the string "true"; a missing status or malformed JSON
                // throws JSONException, which is rethrown below.
                if (Intrinsics.areEqual(object.getString("status"), "true")) {
                    Context context = this.adapter.context;
                    String string = context.getResources().getString(R.string.Delete_succesfully);
                    Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026tring.Delete_succesfully)");
                    ShoppingSectionAdapter adapter = this.adapter;
                    int position = this.position;
                    appUtils.showOkDialog(context, string, new RemoveItemDialogListener(adapter, position));
                } else {
                    appUtils.showToast(this.adapter.context, object.getString("msg"));
                }
            } else {
                appUtils.showToast(this.adapter.context, response);
            }
            // Runs after every branch, but is skipped if anything above throws.
            appUtils.dismissSafely(dialogRef.element);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
        // the method never returns normally.
        throw (T) thrown;
    }
}
