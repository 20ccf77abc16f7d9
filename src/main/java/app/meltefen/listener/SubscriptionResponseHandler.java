/*
 * Handles the subscription-package response for SubscriptionActivity. It logs the body and closes
 * the progress dialog first. When the call succeeded and status is "true", each data entry is
 * appended to itemList as SubscriptionDetails, a vertical list is wired to a SubscriptionAdapter
 * over that list, and the view scrolls to the last package. Any other outcome shows a toast, and
 * every throwable, parse errors included, is rethrown unchanged.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import app.meltefen.activity.SubscriptionActivity;
import app.adapter.SubscriptionAdapter;
import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.common.network.ResultCallback;
import app.model.SubscriptionDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionResponseHandler implements ResultCallback {
    public final SubscriptionActivity activity;

    public SubscriptionResponseHandler(SubscriptionActivity subscriptionActivity) {
        activity = subscriptionActivity;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            Intrinsics.checkNotNullParameter(response, "msg");
            // Log long responses in chunks of 4000 characters
            if (response.length() > 4000) {
                // Example: a 10000-character response gives chunkCount 2, so the passes log
                // [0,4000), [4000,8000) and the last 2000 characters.
                int chunkCount = response.length() / 4000;     // integer division
                for (int i = 0; i <= chunkCount; i++) {
                    int max = 4000 * (i + 1);
                    if (max >= response.length()) {
                        String substring = response.substring(4000 * i);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                        Log.e("Log.e By Sam : ", substring);
                    } else {
                        String substring2 = response.substring(4000 * i, max);
                        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        Log.e("Log.e By Sam : ", substring2);
                    }
                }
            } else {
                Log.e("Log.e By Sam : ", response);
            }


            // The dialog is closed before parsing, so it goes away even when the body then fails
            // to parse or reports a false status.
            SubscriptionActivity ref3 = activity;
            Dialog dialog3 = ref3.progressDialog;
            Intrinsics.checkNotNull(dialog3);
            Intrinsics.checkNotNullParameter(dialog3, "mDialog");
            try {
                // Any exception from isShowing or dismiss is swallowed so it cannot stop the
                // parsing below.
                if (dialog3.isShowing()) dialog3.dismiss();
            } catch (Exception ignored) {
            }

            if (success) {
                // No JSONException is caught in this method, so a malformed body or a missing key
                // reaches the caller through sneakyThrow.
                JSONObject responseObject = new JSONObject(response);
                String status = responseObject.getString("status");
                if (Intrinsics.areEqual(status, "true")) {
                    JSONArray dataArray = responseObject.getJSONArray("data");
                    for (int i = 0, size = dataArray.length(); i < size; i++) {
                        JSONObject jsonObject = dataArray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String title_en = jsonObject.getString("title_en");
                        String package_image = jsonObject.getString("package_image");
                        String weeks_en = jsonObject.getString("weeks_en");
                        String amount_en = jsonObject.getString("amount_en");
                        String description_en = jsonObject.getString("description_en");
                        // Entries are appended and never cleared here, so a later response adds to
                        // the packages already listed.
                        ArrayList<SubscriptionDetails> arrayList = activity.itemList;
                        Intrinsics.checkNotNull(arrayList);
                        Intrinsics.checkNotNullExpressionValue(id, "id");
                        Intrinsics.checkNotNullExpressionValue(amount_en, "amount_en");
                        Intrinsics.checkNotNullExpressionValue(weeks_en, "weeks_en");
                        Intrinsics.checkNotNullExpressionValue(package_image, "package_image");
                        Intrinsics.checkNotNullExpressionValue(title_en, "title_en");
                        Intrinsics.checkNotNullExpressionValue(description_en, "description_en");
                        // The arguments follow the constructor's order, which differs from the
                        // order in which the fields were read.
                        arrayList.add(new SubscriptionDetails(id, amount_en, weeks_en, package_image, title_en, description_en));
                    }

                    RecyclerView recyclerView = (RecyclerView) activity.findCachedView(R.id.recycleViewSubscription);
                    Intrinsics.checkNotNull(recyclerView);
                    // A new vertical layout manager is set on every successful response.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    PreferenceStore preferenceStore = activity.appHelper;
                    Intrinsics.checkNotNull(preferenceStore);
                    ArrayList<SubscriptionDetails> arrayList2 = activity.itemList;
                    Intrinsics.checkNotNull(arrayList2);
                    // The adapter is stored on activity.helper and built over the same itemList
                    // object that was just filled.
                    activity.helper = new SubscriptionAdapter(preferenceStore, activity, arrayList2);
                    RecyclerView recyclerView2 = (RecyclerView) activity.findCachedView(R.id.recycleViewSubscription);
                    Intrinsics.checkNotNull(recyclerView2);
                    recyclerView2.setAdapter(activity.helper);
                    // The manager is read back from the view and scrolled to the last index; five
                    // packages give position 4, and an empty data array gives -1.
                    RecyclerView.LayoutManager layoutManager = ((RecyclerView) activity.findCachedView(R.id.recycleViewSubscription)).getLayoutManager();
                    Intrinsics.checkNotNull(layoutManager);
                    ArrayList<SubscriptionDetails> arrayList3 = activity.itemList;
                    Intrinsics.checkNotNull(arrayList3);
                    layoutManager.scrollToPosition(arrayList3.size() - 1);
                    // Returning here skips the toast, so only a status other than "true" reaches
                    // it.
                    return;
                }
                LanguagePrefs languagePrefs = activity.languagePrefs;
                Intrinsics.checkNotNull(languagePrefs);
                // In French a fixed text replaces the server message; otherwise a missing msg
                // makes getString throw, and that is rethrown.
                Toast.makeText(activity, Intrinsics.areEqual(languagePrefs.getLanguage(), "fr") ? "données non trouvées" : responseObject.getString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable throwable) {
            // Everything is rethrown unchanged, so the caller sees the original exception type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from JSON parsing) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is not checked at run time, so a checked throwable leaves
        // a method with no throws clause; the RuntimeException return type only lets the caller
        // write a throw statement.
        throw (T) thrown;
    }
}
