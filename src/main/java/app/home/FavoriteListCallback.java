/*
 * Handles the response to the favorites request that FavoriteFragment sends. It logs the body,
 * closes the fragment's progress dialog, parses the JSON sections into VideoSection objects
 * appended to the fragment's items, and then attaches a NestedListAdapter to recycleViewFavorite.
 * The fragment must set progressDialog, prefs, languageHelper and items before the response
 * arrives, because they are read here directly or through requireNonNull. JSON errors are not
 * caught; they are rethrown unchecked.
 */
package app.home;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;

import app.adapter.NestedListAdapter;
import app.common.network.ResultCallback;
import app.model.VideoSection;
import app.model.VideoSection.VideoItem;
import app.model.VideoSection.VideoItem.VideoClip;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteListCallback implements ResultCallback {
    public final FavoriteFragment fragment;

    public FavoriteListCallback(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean status, String response) {
        try {
            // Logcat cuts long messages, so long responses are logged in 4000-character chunks
            if (response.length() > 4000) {
                // For a 9000-character body, lastChunk is 2, which gives chunks [0,4000),
                // [4000,8000) and [8000,9000). The last chunk takes the remainder through
                // substring(start).
                int lastChunk = response.length() / 4000;
                for (int i = 0; i <= lastChunk; i++) {
                    int end = (i + 1) * 4000;
                    String chunk;
                    if (end >= response.length()) {
                        chunk = response.substring(i * 4000);
                    } else {
                        chunk = response.substring(i * 4000, end);
                    }
                    Log.e("Log.e By Sam : ", chunk);
                }
            } else {
                Log.e("Log.e By Sam : ", response);
            }

            // requireNonNull throws NullPointerException if the dialog was never built. Any
            // failure while dismissing is ignored so that parsing still runs.
            Dialog progressDialog = Objects.requireNonNull(fragment.progressDialog);
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception ignored) {
            }

            // When status is false, nothing is parsed and the raw response text is shown as a
            // toast.
            if (status) {
                JSONObject jsonMainObj = new JSONObject(response);
                // The body's own "status" field must read "true". Otherwise a message toast
                // replaces the section parsing.
                if ("true".equals(jsonMainObj.getString("status"))) {
                    JSONArray dataArray = jsonMainObj.getJSONArray("data");

                    // A missing main_title, more, items, id, title_en or image throws
                    // JSONException and ends the parse. Sections already appended stay in items.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject json = dataArray.getJSONObject(i);
                        String headerTitle = json.getString("main_title");
                        boolean more = json.getBoolean("more");
                        ArrayList<VideoItem> videoItemArray = new ArrayList<>();
                        JSONArray itemsArray = json.getJSONArray("items");
                        for (int j = 0; j < itemsArray.length(); j++) {
                            JSONObject itemsJson = itemsArray.getJSONObject(j);
                            String id = itemsJson.getString("id");
                            String titleEn = itemsJson.getString("title_en");
                            String image = itemsJson.getString("image");
                            // Optional fields fall back to defaults: an empty string for video and
                            // description_en, and "0" for favorite.
                            String video = itemsJson.has("video") ? itemsJson.getString("video") : "";
                            String favorite =
                                    itemsJson.has("favorite") ? itemsJson.getString("favorite") : "0";
                            String description =
                                    itemsJson.has("description_en") ? itemsJson.getString("description_en") : "";
                            // Every item gets an empty clip list and empty strings as its fifth
                            // and ninth constructor arguments. It repeats its section's
                            // headerTitle as the first argument.
                            ArrayList<VideoClip> vList = new ArrayList<>();
                            VideoItem videoItem = new VideoItem(
                                    headerTitle,
                                    id,
                                    titleEn,
                                    image,
                                    "",
                                    video,
                                    vList,
                                    description,
                                    "",
                                    favorite
                            );
                            videoItemArray.add(videoItem);
                        }
                        // items is not cleared here; FavoriteFragment empties it before it sends
                        // the request.
                        fragment.items.add(
                                new VideoSection(
                                        "0",
                                        headerTitle,
                                        more,
                                        videoItemArray
                                )
                        );
                    }
                } else {
                    Context context;
                    String message;
                    // French users see a fixed French message. Other users see the server's "msg"
                    // field, which must exist or JSONException is thrown.
                    if ("fr".equals(fragment.languageHelper.getLanguage())) {
                        context = fragment.requireContext();
                        message = "donn\u00e9es non trouv\u00e9es";
                    } else {
                        context = fragment.requireContext();
                        message = jsonMainObj.getString("msg");
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                // The cached lookup returns null once the fragment's view is gone, so the adapter
                // is attached only while the view exists. It is attached even when the body's
                // status was not "true", and then it shows whatever items already holds.
                if (fragment._$_findCachedViewById(R.id.recycleViewFavorite) != null) {
                    RecyclerView recycleViewFavorite = (RecyclerView) fragment._$_findCachedViewById(R.id.recycleViewFavorite);
                    recycleViewFavorite.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                    ((RecyclerView) fragment._$_findCachedViewById(R.id.recycleViewFavorite)).setAdapter(
                            new NestedListAdapter(
                                    Objects.requireNonNull(fragment.prefs), Objects.requireNonNull(fragment.languageHelper),
                                    fragment.requireContext(), Objects.requireNonNull(fragment.items), fragment
                            )
                    );
                }
            } else {
                Toast.makeText(fragment.getActivity(), response, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // The JSONException leaves onResult unchanged but undeclared and reaches whatever
            // called this callback.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
