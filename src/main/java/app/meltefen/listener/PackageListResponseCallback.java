/*
 * Handles the server reply for the subscription package list on the buy-package screen. It logs
 * the whole reply, dismisses the activity's progress dialog, and on a successful status parses
 * each package into a SubscriptionDetails, appends it to the activity's packages list and binds
 * that list to the recycler view through a new SubscriptionAdapter. A failed status shows either a
 * fixed French message or the server's msg, and a failed call shows the raw reply. JSON errors are
 * rethrown unchecked, so a reply missing a field ends handling midway.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SubscriptionAdapter;
import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.common.network.ResultCallback;
import app.model.SubscriptionDetails;
import app.meltefen.R;
import app.meltefen.activity.BuyPackageActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import j.k.b.Intrinsics;

/**
 * Class to listen/handle/handle response for getting subscription plan work
 */
public final class PackageListResponseCallback implements ResultCallback {
    public final BuyPackageActivity activity;

    public PackageListResponseCallback(BuyPackageActivity buyPackageActivity) {
        this.activity = buyPackageActivity;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "msg");
            // Log the response in chunks of 4000 characters
            if (response.length() > 4000) {
                // lastChunk is the index of the last piece; for a 9000-character reply it is 2,
                // giving pieces 0 to 4000, 4000 to 8000 and 8000 to 9000.
                int lastChunk = response.length() / 4000;
                if (lastChunk >= 0) {
                    int chunk = 0;
                    while (true) {
                        int nextChunk = chunk + 1;
                        int end = nextChunk * 4000;
                        String part;
                        String expression;
                        // The piece whose end reaches the reply length takes everything remaining;
                        // when the length is an exact multiple, such as 8000, piece 1 already ends
                        // the text and piece 2 logs an empty string.
                        if (end >= response.length()) {
                            part = response.substring(chunk * 4000);
                            expression = "this as java.lang.String).substring(startIndex)";
                        } else {
                            part = response.substring(chunk * 4000, end);
                            expression = "this as java.lang.String\u2026ing(startIndex, endIndex)";
                        }
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(part, expression);
                        Log.e("Log.e By Alex : ", part);
                        // The loop stops only after logging piece lastChunk, so lastChunk + 1
                        // pieces are written.
                        if (chunk == lastChunk) {
                            break;
                        }
                        chunk = nextChunk;
                    }
                }
            } else {
                Log.e("Log.e By Alex : ", response);
            }
            // progressDialog must be non-null, or checkNotNull throws before the reply is handled.
            Dialog progressDialog = this.activity.progressDialog;
            kotlin.jvm.internal.Intrinsics.checkNotNull(progressDialog);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progressDialog, "mDialog");
            // Any dismiss failure is swallowed so the reply is still processed.
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // Ignore failures while dismissing
            }
            if (success) {
                JSONObject json = new JSONObject(response);
                // getString also turns a JSON boolean true into "true", so either form passes; a
                // missing status throws.
                if (kotlin.jvm.internal.Intrinsics.areEqual(json.getString("status"), "true")) {
                    JSONArray arr = json.getJSONArray("data");
                    int length = arr.length();
                    for (int i10 = 0; i10 < length; i10++) {
                        // Each data entry must have all six fields; getString throws on a missing
                        // one, and entries already added stay in the list.
                        JSONObject jObj = arr.getJSONObject(i10);
                        String id = jObj.getString("id");
                        String titleEn = jObj.getString("title_en");
                        String packageImage = jObj.getString("package_image");
                        String weeksEn = jObj.getString("weeks_en");
                        String amountEn = jObj.getString("amount_en");
                        String descEn = jObj.getString("description_en");
                        kotlin.jvm.internal.Intrinsics.checkNotNull(activity.packages);

                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id, "id");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(amountEn, "amount_en");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(weeksEn, "weeks_en");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageImage, "package_image");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleEn, "title_en");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(descEn, "description_en");
                        // The constructor takes id, amount, weeks, image, title and description in
                        // that order, which differs from the order the fields are read.
                        SubscriptionDetails obj = new SubscriptionDetails(
                                id,
                                amountEn,
                                weeksEn,
                                packageImage,
                                titleEn,
                                descEn
                        );
                        // New packages are appended to the existing list, so a second reply adds
                        // to what is there rather than replacing it.
                        ArrayList<SubscriptionDetails> packages = activity.packages;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(packages);
                        ((ArrayList)packages).add(obj);
                    }
                    BuyPackageActivity activity = this.activity;
                    RecyclerView recyclerView = (RecyclerView)activity.findCachedView(R.id.recycleViewSubscription);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(recyclerView);
                    // A vertical, non-reversed LinearLayoutManager is installed before the adapter
                    // so the list lays out top to bottom.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    PreferenceStore preferenceStore = this.activity.appHelper;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceStore);
                    ArrayList<SubscriptionDetails> packageList = activity.packages;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(packageList);
                    activity.packageAdapter = new SubscriptionAdapter(preferenceStore,activity, packageList);
                    RecyclerView adapterView = (RecyclerView)activity.findCachedView(R.id.recycleViewSubscription);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(adapterView);
                    adapterView.setAdapter(activity.packageAdapter);
                    RecyclerView.LayoutManager layoutManager = ((RecyclerView)activity.findCachedView(R.id.recycleViewSubscription))
                            .getLayoutManager();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(layoutManager);
                    ArrayList<SubscriptionDetails> loadedPackages = activity.packages;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(loadedPackages);
                    // Scrolls to the last package; with three packages the target position is 2.
                    layoutManager.scrollToPosition(loadedPackages.size() - 1);
                } else {
                    Toast toast;
                    LanguagePrefs languagePrefs = this.activity.languagePrefs;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(languagePrefs);
                    // languagePrefs must be non-null; for French the message is fixed and msg is
                    // ignored, while any other language shows msg, which must be present.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                        toast = Toast.makeText(this.activity, "données non trouvées", Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(this.activity, json.getString("msg"), Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }
            } else {
                // A failed call shows the raw reply text as the toast.
                Toast toast = Toast.makeText(this.activity, response, Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (JSONException e) {
            // The erased cast in sneakyThrow lets the checked JSONException escape unchanged, and
            // writing throw keeps the compiler treating this branch as ended.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
