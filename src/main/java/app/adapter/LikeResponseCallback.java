/*
 * Handles the server reply to liking or unliking a comment shown by a CommunityAdapter. It first
 * logs the raw reply in pieces of at most 4000 characters. If the call succeeded and "status"
 * equals "true", it copies "isLike" and "likeCounts" from the reply's "data" object into the
 * comment at the captured position and refreshes the list. Other outcomes show a toast. Unlike
 * DeleteResponseCallback, JSON errors in that path are caught and logged, after which the
 * adapter's progress dialog is still closed.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import app.common.network.ResultCallback;
import app.model.Comment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class LikeResponseCallback implements ResultCallback {
    public final CommunityAdapter owner;
    /**
     * An index into the adapter's data, fixed at request time. The list must not have shifted
     * before the reply arrives.
     */
    public final int position;

    public LikeResponseCallback(CommunityAdapter detailFragment, int position) {
        this.owner = detailFragment;
        this.position = position;
    }

    @Override
    public void onResult(boolean success, String str) {
        String str2;
        Intrinsics.checkNotNullParameter(str, "response");
        try {
            Intrinsics.checkNotNullParameter(str, "msg");
            // Splits long replies for logcat. For 4001 characters, length is 1, giving the chunks
            // [0,4000) and [4000,4001).
            if (str.length() > 4000) {
                int length = (str.length() / 4000);
                if (length >= 0) {
                    int chunk = 0;
                    while (true) {
                        int next = chunk + 1;
                        int i2 = next * 4000;
                        if (i2 >= str.length()) {
                            str2 = str.substring(chunk * 4000);
                        } else {
                            str2 = str.substring(chunk * 4000, i2);
                        }
                        Intrinsics.checkNotNullExpressionValue(str2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        Log.e("Log.e By Sam : ", str2);
                        if (chunk == length) {
                            break;
                        }
                        chunk = next;
                    }
                }
            } else {
                Log.e("Log.e By Sam : ", str);
            }
            if (success) {
                try {
                JSONObject jSONObject = new JSONObject(str);
                // Android's org.json getString coerces a JSON boolean true to "true", so the reply
                // may send either a boolean or the string.
                if (Intrinsics.areEqual(jSONObject.getString("status"), "true")) {
                    JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                    ArrayList<Comment> arrayList = this.owner.data;
                    Intrinsics.checkNotNull(arrayList);
                    // Both values are stored as strings exactly as sent; nothing is parsed or
                    // range-checked.
                    arrayList.get(position).isLike = jSONObject2.getString("isLike");
                    ArrayList<Comment> arrayList2 = this.owner.data;
                    Intrinsics.checkNotNull(arrayList2);
                    arrayList2.get(position).likeCounts = jSONObject2.getString("likeCounts");
                    // Rebinds every row so the changed like state and count appear.
                    this.owner.notifyDataSetChanged();
                } else {
                    Context context = this.owner.context;
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNullParameter(context, "context");
                    // When the "fr" entry is "fr" or missing, a fixed
                    // French toast replaces the server's msg.
                    SharedPreferences edit = context.getSharedPreferences("mydietcoatchLanguage", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(edit, "context.getSharedPrefere\u2026stants.LANG_PREF_NAME, 0)");
                    Intrinsics.checkNotNullExpressionValue(edit.edit(), "pref.edit()");
                    if (!Intrinsics.areEqual(String.valueOf(edit.getString("fr", "fr")), "fr")) {
                        Context context1 = this.owner.context;
                        Intrinsics.checkNotNull(context1);
                        Toast.makeText(context1, jSONObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.owner.context, "donn\u00e9es non trouv\u00e9es", Toast.LENGTH_SHORT).show();
                    }
                }
                } catch (JSONException e) {
                    Log.e("Log.e By Sam : ", "Malformed like response", e);
                }
            } else {
                // On a failed call, the raw response text is shown as the toast.
                Toast.makeText(this.owner.context, str, Toast.LENGTH_SHORT).show();
            }
            // A malformed response is logged above, so the dialog is still closed here; other
            // errors rethrow and leave the dialog showing.
            Dialog dialog = this.owner.progressDialog;
            Intrinsics.checkNotNull(dialog);
            Intrinsics.checkNotNullParameter(dialog, "mDialog");
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception unused) {
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original exception object is thrown
        // unchanged.
        throw (T) thrown;
    }
}
