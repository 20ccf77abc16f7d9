/*
 * Turns the notifications response into NotificationItem rows on the activity, then updates the
 * list view and the paging state. onResult logs the raw response, closes the loading dialog, and
 * parses a JSON object. Its "status" and "data" fields decide between appending rows and showing
 * the server's or a French fallback message; a failed request toasts the raw text instead. It then
 * shows or hides the RecyclerView according to whether the activity's shared list holds items,
 * bumps activity.page when rows arrived, and stops the swipe-refresh spinner. It writes directly
 * into the activity's public notifications and page fields.
 */
package app.meltefen.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NotificationAdapter;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.model.NotificationItem;
import app.meltefen.R;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import j.k.b.f_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationResponseCallback implements ResultCallback {

    public final NotificationActivity activity;

    public final ACProgressFlower loadingDialog;


    public NotificationResponseCallback(ACProgressFlower loadingDialog, NotificationActivity activity) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean status, String response) {
        try {
            boolean pageLoaded = false;
            f_2.f(response, "response");
            String msg = response;
            int length = msg.length();
            // Log the response in chunks of 4000 characters
            if (length > 4000) {
                // chunkCount is the index of the last piece, not the number of pieces. With 9500
                // characters, chunkCount is 2 and three pieces are logged: 0-4000, 4000-8000 and
                // 8000-9500.
                int chunkCount = msg.length() / 4000;
                if (0 <= chunkCount) {
                    int counter = 0;

                    while (true) {

                        String chunk;
                        int end = counter * 4000 + 4000;
                        // Once end would reach or pass the string length, the piece runs from its
                        // start to the end of the text.
                        if (end >= msg.length()) {
                            chunk = response.substring(counter * 4000);
                            f_2.e(chunk, "this as java.lang.String).substring(startIndex)");

                        } else {
                            chunk = response.substring(counter * 4000, end);
                            f_2.e(chunk, "this as java.lang.String…ing(startIndex, endIndex)");
                        }

                        Log.e("Log.e By Sam : ", chunk);

                        // counter runs from 0 to chunkCount inclusive, so the loop exits right
                        // after logging that index.
                        if (counter == chunkCount) {
                            break;
                        }

                        ++counter;

                    }
                }
            } else {
                Log.e("Log.e By Sam : ", response);
            }


            f_2.f(loadingDialog, "mDialog");
            // Dismiss errors are swallowed, so a dialog that can no longer be closed does not stop
            // the response from updating the list.
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
            }
            if (status) {
                // A body that is not a JSON object, or that lacks "status" or "data", throws
                // JSONException, which is handled in the catch below.
                JSONObject object = new JSONObject(response);
                if (f_2.a(object.getString("status"), "true")) {
                    JSONArray jsonArray = object.getJSONArray("data");
                    pageLoaded = jsonArray.length() > 0;
                    int i1 = 0;
                    for (int jsonArrayLength = jsonArray.length(); i1 < jsonArrayLength; ++i1) {
                        JSONObject singleRow = jsonArray.getJSONObject(i1);
                        String id = singleRow.getString("id");
                        // Only the French title and body are read, and every field is required. A
                        // missing key throws JSONException mid-loop, leaving the earlier rows of
                        // this response already in the list.
                        String title = singleRow.getString("title_fr");
                        String desc = singleRow.getString("body_fr");
                        String type = singleRow.getString("status");
                        String entityId = singleRow.getString("entity_id");
                        ArrayList<NotificationItem> items = activity.notifications;
                        f_2.c(items);
                        f_2.e(id, "id");

                        f_2.e(title, "title");

                        f_2.e(desc, "desc");

                        f_2.e(type, "type");

                        f_2.e(entityId, "entityId");

                        // The fourth constructor argument is an empty string for every row.
                        items.add(new NotificationItem(id, title, desc, "", type, entityId));
                    }
                } else {
                    LanguagePrefs languagePrefs = activity.languagePrefs;
                    f_2.c(languagePrefs);
                    // Depending on the stored language checked against "fr", the toast shows
                    // either the server's "msg" or a fixed French text.
                    if (!f_2.a(languagePrefs.getLanguage(), "fr")) {
                        Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "données non trouvées", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
            }
            ArrayList<NotificationItem> items = activity.notifications;
            f_2.c(items);
            RecyclerView recyclerView;

            // The check counts the whole shared list, so rows from earlier pages keep the view
            // visible even when this response adds none.
            if (items.size() > 0) {
                recyclerView = (RecyclerView) activity.findCachedView(R.id.recyclerView);
                // The layout manager and a new adapter over the same list are set on every
                // response that leaves items, so all items are rebound each time.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                recyclerView = (RecyclerView) activity.findCachedView(R.id.recyclerView);
                ArrayList<NotificationItem> adapterItems = activity.notifications;
                f_2.c(adapterItems);
                recyclerView.setAdapter(new NotificationAdapter(activity, adapterItems));
                ((RecyclerView) activity.findCachedView(R.id.recyclerView)).setVisibility(View.VISIBLE);
            } else {
                ((RecyclerView) activity.findCachedView(R.id.recyclerView)).setVisibility(View.GONE);
            }

            // The page advances only when the request succeeded and returned rows.
            if (pageLoaded) {
                activity.page++;
            }

            SwipyRefreshLayout mSwipyRefreshLayout = (SwipyRefreshLayout) activity.findCachedView(R.id.mSwipyRefreshLayout);

            mSwipyRefreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            // On a parse failure, page and the view are left as they were. Rows appended before
            // the failure stay in notifications until onResume clears it.
            Log.e("Log.e By Sam : ", "Unable to parse notifications response", e);
            ((SwipyRefreshLayout) activity.findCachedView(R.id.mSwipyRefreshLayout)).setRefreshing(false);
        } catch (Throwable thrown) {
            // Any other exception skips the list update, page increment and spinner reset before
            // propagating.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON failures unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
