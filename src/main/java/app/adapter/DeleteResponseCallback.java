/*
 * Handles the server reply to deleting one comment shown by a CommunityAdapter. It first logs the
 * raw reply in pieces of at most 4000 characters. If the call succeeded and "status" is true, it
 * marks the comment deleted, removes it from the adapter's data, refreshes the list and toasts the
 * server's "msg"; otherwise it toasts an error. It reads the adapter's data, context and
 * progressDialog, and closes that dialog at the end of normal handling.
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

import org.json.JSONObject;

public final class DeleteResponseCallback implements ResultCallback {
    /**
     * The comment to remove, matched by equals in the adapter's data list.
     */
    public final Comment item;
    public final CommunityAdapter owner;
    /**
     * Captured when the request was made, so it must still index the same comment when the reply
     * arrives.
     */
    public final int position;

    public DeleteResponseCallback(CommunityAdapter detailFragment, int position, Comment comment) {
        this.owner = detailFragment;
        this.position = position;
        this.item = comment;
    }

    @Override
    public void onResult(boolean success, String str) {
        String str2;
        Intrinsics.checkNotNullParameter(str, "response");
        try {
            Intrinsics.checkNotNullParameter(str, "msg");
            // Long replies are split because logcat cuts off long entries. For 9000 characters,
            // length is 2 and the loop logs [0,4000), [4000,8000) and [8000,9000).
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
                // A malformed body, or a missing or non-boolean "status", throws here. The outer
                // catch rethrows it, so the dialog below is not dismissed.
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.getBoolean("status")) {
                    ArrayList<Comment> arrayList = this.owner.data;
                    Intrinsics.checkNotNull(arrayList);
                    // The flag is set on the element at position. The removal below instead uses
                    // the captured item through ArrayList.remove(Object), which drops the first
                    // element equal to it.
                    arrayList.get(position).deleted = Boolean.TRUE;
                    ArrayList<Comment> arrayList2 = this.owner.data;
                    Intrinsics.checkNotNull(arrayList2);
                    arrayList2.remove(item);
                    // A full refresh is used because removing an element shifts the positions of
                    // all later rows.
                    this.owner.notifyDataSetChanged();
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(jSONObject.getString("msg"));
                    Toast.makeText(this.owner.context, sb.toString(), Toast.LENGTH_SHORT).show();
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
                        Context context2 = this.owner.context;
                        Intrinsics.checkNotNull(context2);
                        Toast.makeText(context2, jSONObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.owner.context, "donn\u00e9es non trouv\u00e9es", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // On a failed call, the raw response text itself is shown as the toast.
                Toast.makeText(this.owner.context, str, Toast.LENGTH_SHORT).show();
            }
            Dialog dialog = this.owner.progressDialog;
            Intrinsics.checkNotNull(dialog);
            Intrinsics.checkNotNullParameter(dialog, "mDialog");
            // Dismissing a dialog whose window is gone can throw, so any exception here is
            // swallowed.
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
        // T is inferred as RuntimeException at the call site, so javac accepts the throw. The
        // declared return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
