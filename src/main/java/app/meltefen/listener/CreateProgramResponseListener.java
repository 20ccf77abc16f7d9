package app.meltefen.listener;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.IneedAdapter;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.model.Question;
import app.meltefen.R;
import app.meltefen.activity.CreateProgramINeedActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CreateProgramResponseListener implements ResultCallback {

    public final CreateProgramINeedActivity activity;

    public CreateProgramResponseListener(CreateProgramINeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            String msg = response;
            Intrinsics.checkNotNullParameter(msg, "msg");
            // Log the response in chunks of maxLogSize characters
            int maxLogSize = 4000;
            int i = 0;
            if (msg.length() > maxLogSize) {
                int i2 = i;
                // Worked example: a 9500-character reply gives chunkCount 9500 / 4000 = 2. The
                // pieces are [0, 4000), [4000, 8000), and then the tail from 8000, because max =
                // 12000 reaches past the end.
                int chunkCount = msg.length() / maxLogSize;
                if (i2 <= chunkCount) {
                    while (true) {
                        int max = ((i + 1) * maxLogSize);
                        if (max >= msg.length()) {
                            String chunk1 = msg.substring(i * maxLogSize);
                            Intrinsics.checkNotNullExpressionValue((Object) chunk1, (String) "this as java.lang.String).substring(startIndex)");
                            Log.e("Log.e By Jordan : ", chunk1);
                        } else {
                            String chunk2 = msg.substring(i * maxLogSize, max);
                            Intrinsics.checkNotNullExpressionValue((Object) chunk2, (String) "this as java.lang.String…ing(startIndex, endIndex)");
                            Log.e("Log.e By Jordan : ", chunk2);
                        }
                        // The loop runs for i = 0 through chunkCount inclusive, logging one piece
                        // per pass.
                        if (i == chunkCount) {
                            break;
                        }
                        i++;
                    }
                }
            } else {
                Log.e("Log.e By Jordan : ", msg);
            }
            Dialog dialog = activity.loadingDialog;
            Intrinsics.checkNotNull(dialog);
            // The dialog is hidden before the success check, so it also closes on failure.
            // loadingDialog must be non-null.
            dialog.hide();
            if (!success) {
                // On a failed call the raw response text is shown, and the list and recycler view
                // are left untouched.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject json = new JSONObject(response);
            // JSONObject.getString turns a JSON boolean true into "true", so either a string
            // status or a boolean status passes.
            if (Intrinsics.areEqual(json.getString("status"), "true")) {
                JSONArray jsonArray = json.getJSONArray("data");
                int j = 0;
                int size = jsonArray.length();
                // Entries are appended to items. Nothing here clears the list, so entries already
                // in it stay.
                while (j < size) {
                    JSONObject data = jsonArray.getJSONObject(j);
                    String id = data.getString("id");

                    // Only the English question text is read, whatever the language setting.
                    String title_en = data.getString("i_need_que_en");

                    ArrayList<Question> arrayList = activity.items;
                    Intrinsics.checkNotNull(arrayList);
                    Intrinsics.checkNotNullExpressionValue(id, "id");
                    Intrinsics.checkNotNullExpressionValue(title_en, "title_en");
                    arrayList.add(new Question(id, title_en, false));
                    j++;
                }
            } else {
                LanguagePrefs languagePrefs = activity.languagePrefs;
                Intrinsics.checkNotNull(languagePrefs);
                // When French is selected, a fixed French message replaces the server's "msg".
                if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                    Toast.makeText(activity, "données non trouvées", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            ((RecyclerView) activity.findCachedView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            ((RecyclerView) activity.findCachedView(R.id.recyclerView)).setAdapter(new IneedAdapter(this.activity, this.activity.items));
            return;
        } catch (Throwable e) {
            // Any exception, including JSONException from parsing, is rethrown unchecked on the
            // calling thread.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
