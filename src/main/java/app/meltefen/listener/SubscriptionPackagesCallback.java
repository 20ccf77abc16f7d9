/*
 * Handles the subscription package response. It logs the body and dismisses the activity's
 * progress dialog. On a "status" of "true" it turns the first entry of "package1" and the first of
 * "package2" into Subscription objects, appends them to the activity's itemList, and binds that
 * list to recyclerViewPackages through PackageListAdapter in a vertical layout. itemList is not
 * cleared here, so each successful call adds to what it already holds. Other outcomes show a
 * toast.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PackageListAdapter;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.model.Subscription;
import app.meltefen.R;
import app.meltefen.activity.SubscriptionDetailActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionPackagesCallback  implements ResultCallback {

    public final SubscriptionDetailActivity activity;

    @Override
    public void onResult(boolean success, String responseMsg) {
        try {
            // Long bodies are logged in slices of 4000 characters. For a 9000-character body,
            // chunkCount is 2: slices [0,4000) and [4000,8000) are logged, then the third pass
            // reaches max 12000 ≥ 9000 and logs the tail from 8000.
            if (responseMsg.length() > 4000) {
                int chunkCount = responseMsg.length() / 4000;     // integer division
                for (int i = 0; i <= chunkCount; i++) {
                    int max = 4000 * (i + 1);
                    if (max >= responseMsg.length()) {
                        Log.e("Log.e By Sam : ", responseMsg.substring(4000 * i));
                    } else {
                        Log.e("Log.e By Sam : ", responseMsg.substring(4000 * i, max));
                    }
                }
            } else {
                Log.e("Log.e By Sam : ", responseMsg);
            }
            Dialog progressDialog = this.activity.progressDialog;
            // The activity must have created progressDialog before this reply arrives. Otherwise
            // checkNotNull throws NullPointerException.
            Intrinsics.checkNotNull(progressDialog);
            try {
                // The isShowing check skips a dialog that is already closed. The surrounding try
                // keeps a failing dismiss from stopping the handling of the response.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // failures while dismissing are ignored
            }
            if (success) {
                JSONObject json = new JSONObject(responseMsg);
                if (Intrinsics.areEqual(json.getString("status"), "true")) {
                    // Only index 0 of each package array is read, and any further entries are
                    // ignored. An empty array adds nothing.
                    JSONArray objarray23 = json.getJSONArray("package1");
                    JSONObject obj;
                    String id;
                    String title;
                    String image;
                    String weeks;
                    String amount;
                    String description;
                    String status;
                    String subscribed;
                    String expired;
                    String plan_us;
                    if (objarray23.length() > 0) {
                        obj = objarray23.getJSONObject(0);
                        id = obj.getString("id");
                        // Only the English-suffixed fields are read. The title is passed twice, as
                        // both title and plan_us, and the seventh constructor argument is an empty
                        // string.
                        title = obj.getString("title_en");
                        plan_us = title;
                        weeks = obj.getString("weeks_en");
                        amount = obj.getString("amount_en");
                        description = obj.getString("description_en");
                        subscribed = obj.getString("subscribed_date");
                        expired = obj.getString("expired_date");
                        image = obj.getString("package_image");
                        status = obj.getString("status");
                        ArrayList<Subscription> items = this.activity.itemList;
                        Intrinsics.checkNotNull(items);
                        Subscription data = new Subscription(id, title, plan_us, image, weeks, amount, "", description, status, subscribed, expired);
                        items.add(data);
                    }
                    // Both "package1" and "package2" must be present. If "package2" is missing,
                    // JSONException is thrown after the package1 item has already been appended,
                    // and no adapter is bound.
                    objarray23 = json.getJSONArray("package2");
                    if (objarray23.length() > 0) {
                        obj = objarray23.getJSONObject(0);
                        id = obj.getString("id");
                        title = obj.getString("title_en");
                        plan_us = title;
                        weeks = obj.getString("weeks_en");
                        amount = obj.getString("amount_en");
                        description = obj.getString("description_en");
                        subscribed = obj.getString("subscribed_date");
                        expired = obj.getString("expired_date");
                        image = obj.getString("package_image");
                        status = obj.getString("status");
                        ArrayList<Subscription> items = this.activity.itemList;
                        Intrinsics.checkNotNull(items);
                        Subscription data = new Subscription(id, title, plan_us, image, weeks, amount, "", description, status, subscribed, expired);
                        items.add(data);
                    }
                    RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(R.id.recyclerViewPackages);
                    // A new layout manager and a new adapter are attached on each successful
                    // response.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
                    recyclerView = (RecyclerView) this.activity.findCachedView(R.id.recyclerViewPackages);
                    ArrayList<Subscription> items = this.activity.itemList;
                    Intrinsics.checkNotNull(items);
                    // The adapter is built on the activity's own itemList object, the same list
                    // the items were appended to.
                    PackageListAdapter packageAdapter = new PackageListAdapter(this.activity, items);
                    recyclerView.setAdapter(packageAdapter);
                } else {
                    Toast toast;
                    LanguagePrefs languagePrefs = this.activity.languagePrefs;
                    Intrinsics.checkNotNull(languagePrefs);
                    // French users get fixed text, while other languages see the server's "msg".
                    if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                        toast = Toast.makeText(this.activity, (CharSequence)"données non trouvées", Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(this.activity, (CharSequence)json.getString("msg"), Toast.LENGTH_SHORT);
                    }

                    toast.show();
                }
            } else {
                // On a failed request, the raw response text is shown as the toast.
                Toast toast = Toast.makeText(this.activity, (CharSequence)responseMsg, Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (JSONException e) {
            // JSON errors escape unchecked, after the progress dialog has already been handled.
            throw rethrow(e);
        }

    }

    public SubscriptionPackagesCallback(SubscriptionDetailActivity activity) {

        super();
        this.activity = activity;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
