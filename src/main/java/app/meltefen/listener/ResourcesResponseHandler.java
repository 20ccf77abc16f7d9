/*
 * Network callback for the resources screen. It logs the response in pieces, dismisses the
 * activity's loading dialog, and, if the request succeeded, branches on the status field. In the
 * data branch, each entry of data becomes a VideoGroup of thumbnail items appended to the
 * activity's items list. In the other branch, the server's msg is shown, or a fixed French text
 * when the app language is French. When the request failed, the raw response is the toast.
 */
package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.model.VideoGroup;
import app.meltefen.activity.ResourcesActivity;

import j.k.b.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

// Parses the resource groups into the activity's list
public final class ResourcesResponseHandler implements ResultCallback {
    public final ResourcesActivity activity;

    @Override
    public void onResult(boolean result, String resultResponse) {
        Intrinsics.f(resultResponse, "response");
        Intrinsics.f(resultResponse, "msg");
        // Android's logger cuts long messages at about 4000 characters, so longer responses are
        // logged in 4000-character chunks.
        if (resultResponse.length() > 4000) {
            // For a 9500-character response, chunkCount is 2 and the passes log [0,4000),
            // [4000,8000) and [8000,9500), with the last pass taking the rest. For a length that
            // is an exact multiple, such as 8000, the final pass logs an empty chunk.
            int chunkCount = resultResponse.length() / 4000;     // integer division
            for (int index = 0; index <= chunkCount; index++) {
                int maxLength = (index + 1) * 4000;
                String chunk;
                if (maxLength >= resultResponse.length()) {
                    String substring = resultResponse.substring((index * 4000));
                    Intrinsics.e(substring, "this as java.lang.String).substring(startIndex)");
                    chunk = substring;
                } else {
                    String substring2 = resultResponse.substring((index * 4000), maxLength);
                    Intrinsics.e(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
                    chunk = substring2;
                }
                Log.e("Log.e By Robin : ", chunk);
            }
        } else {
            Log.e("Log.e By Robin : ", resultResponse);
        }

        Dialog dialog = this.activity.loadingDialog;
        Intrinsics.c(dialog);
        Intrinsics.f(dialog, "mDialog");
        // Dismissal errors, such as a window that is already gone, are swallowed so that parsing
        // still runs.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        if (result) {
            try {
                JSONObject json = new JSONObject(resultResponse);
                if (Intrinsics.a(json.getString("status"), "true")) {
                    JSONArray data = json.getJSONArray("data");
                    int length = data.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject obj = data.getJSONObject(i);

                        // main_title and items are required in every group; a missing one throws
                        // out of the whole parse.
                        String main_title = obj.getString("main_title");

                        JSONArray items = obj.getJSONArray("items");
                        ArrayList<VideoGroup.ThumbnailItem> itemsList = new ArrayList<>();
                        int innerLength = items.length();

                        for (int j = 0; j < innerLength; j++) {
                            JSONObject innerObj = items.getJSONObject(j);
                            String id = innerObj.getString("id");
                            String title_en = innerObj.getString("title_en");

                            // image is optional and defaults to empty, while id and title_en are
                            // required per item.
                            String image = "";
                            if (innerObj.has("image")) {
                                image = innerObj.getString("image");
                                Intrinsics.e(image, "json.getString(\"image\")");
                            }
                            itemsList.add(new VideoGroup.ThumbnailItem(id, title_en, image));
                        }
                        ArrayList<VideoGroup> arrayList = this.activity.items;
                        Intrinsics.c(arrayList);
                        // Every group gets the fixed id "0". Groups are appended, so a second
                        // response adds to the earlier entries rather than replacing them.
                        arrayList.add(new VideoGroup("0", main_title, itemsList));
                    }

                    Objects.requireNonNull(this.activity);
                } else {
                    LanguagePrefs languagePrefs = this.activity.languagePrefs;
                    Intrinsics.c(languagePrefs);
                    // French users see a fixed French "data not found" text in place of the server
                    // message.
                    if (!Intrinsics.a(languagePrefs.getLanguage(), "fr")) {
                        Toast.makeText(this.activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.activity, "données non trouvées", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Throwable th) {
                // JSON errors propagate unwrapped; the loading dialog has already been dismissed
                // by then.
                throw sneakyThrow(th);
            }
        } else {
            Toast.makeText(this.activity, resultResponse, Toast.LENGTH_SHORT).show();
        }

    }

    public ResourcesResponseHandler(ResourcesActivity activity) {
        this.activity = activity;
    }

    // Rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
