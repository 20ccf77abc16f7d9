/*
 * Handles the reply to a program-list request for AllProgramActivity. onResult logs the raw text
 * and dismisses the loading dialog. For a successful call it parses the JSON: status "true" turns
 * each data element into a WeightEntry appended to programs, otherwise a toast is shown. It then
 * attaches a new adapter on page 0 or notifies the existing one, advances pageNumber and stops the
 * refresh indicator. Exceptions, including checked JSON errors, are rethrown.
 */
package app.meltefen.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AllProgramAdapter;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.model.WeightEntry;
import app.meltefen.R;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import cc.cloudist.acplibrary.ACProgressFlower;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProgramResponseHandler implements ResultCallback {
    public final ACProgressFlower loadingDialog;
    /**
     * Supplies the list, adapter, page counter, language helper and views that onResult reads and
     * updates.
     */
    public final AllProgramActivity activity;

    public ProgramResponseHandler(ACProgressFlower loadingDialog, AllProgramActivity activity) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onResult(boolean success, String response) {
        try {
            // Logcat cuts long lines, so long responses are logged in 4000-character chunks
            if (response.length() > 4000) {
                // With 4001 characters lastChunk is 1. The first pass logs 0–4000, and the second,
                // where end 8000 passes the length, logs the final character.
                int lastChunk = response.length() / 4000;
                if (lastChunk >= 0) {
                    int index = 0;
                    while (true) {
                        int nextIndex = index + 1;
                        int end = nextIndex * 4000;
                        String chunk;
                        if (end >= response.length()) {
                            chunk = response.substring(index * 4000);
                        } else {
                            chunk = response.substring(index * 4000, end);
                        }
                        Log.e("Log.e By Dev : ", chunk);
                        if (index == lastChunk) {
                            break;
                        }
                        index = nextIndex;
                    }
                }
            } else {
                Log.e("Log.e By Dev : ", response);
            }
            Dialog dialog = this.loadingDialog;

            try {
                // Dismissal runs before parsing, so the dialog closes even when the JSON turns out
                // invalid. Errors from dismiss itself are ignored.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }

            if (success) {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (Intrinsics.areEqual(status, "true")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int i = 0;

                    for (int length = jsonArray.length(); i < length; ++i) {
                        // Each item needs id, title_en, created_date, description_en and
                        // weight_loose. A missing key throws JSONException and stops the loop with
                        // the earlier items kept.
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String id = jsonObject1.getString("id");
                        String titleEn = jsonObject1.getString("title_en");
                        String date = jsonObject1.getString("created_date");
                        String descriptionEn = jsonObject1.getString("description_en");
                        String weightLoose = jsonObject1.getString("weight_loose");
                        ArrayList<WeightEntry> programs = activity.programs;
                        // WeightEntry takes the weight before the description, the reverse of the
                        // order in which they are read above.
                        programs.add(new WeightEntry(id, titleEn, date, weightLoose, descriptionEn));
                    }
                } else {
                    // French users see a fixed message, and "msg" is read only for other
                    // languages.
                    LanguagePrefs languagePrefs = this.activity.languageSessionManager;
                    // A null helper throws UninitializedPropertyAccessException, so no toast is
                    // shown in that case.
                    if (languagePrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("languageSessionManager");
                    }
                    ((Intrinsics.areEqual(languagePrefs.getLanguage(), "fr") ?
                            Toast.makeText(this.activity, "données non trouvées", Toast.LENGTH_SHORT)
                            : Toast.makeText(this.activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT)))
                            .show();
                }

                // pageNumber 0 means there is no adapter yet, so the RecyclerView gets a vertical
                // layout manager and a new adapter over programs. On later pages the existing
                // adapter is notified, including when nothing was appended.
                if (this.activity.pageNumber > 0) {
                    RecyclerView.Adapter<?> adapter = this.activity.adapter;
                    Intrinsics.checkNotNull(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
                    ((RecyclerView) this.activity.findCachedView(R.id.recyclerViewPrograms)).setLayoutManager(layoutManager);
                    ArrayList<WeightEntry> programs = this.activity.programs;
                    // Stored on the activity so the next page's reply can notify this adapter
                    // instead of building another.
                    this.activity.adapter = new AllProgramAdapter((this.activity), programs);
                    ((RecyclerView) this.activity.findCachedView(R.id.recyclerViewPrograms)).setAdapter(this.activity.adapter);
                }

                // The page advances after every parsed response, including a status other than
                // "true". The refresh indicator is stopped here and when success is false.
                this.activity.pageNumber++;
                ((SwipyRefreshLayout) this.activity.findCachedView(R.id.mSwipyRefreshLayout)).setRefreshing(false);
            } else {
                // When the call was unsuccessful, the raw response is shown as the toast text.
                Toast.makeText(this.activity, response, Toast.LENGTH_SHORT).show();
                ((SwipyRefreshLayout) this.activity.findCachedView(R.id.mSwipyRefreshLayout)).setRefreshing(false);
            }
        } catch (Throwable throwable) {
            // onResult declares no checked exceptions, so rethrow's generic throws clause lets
            // JSONException escape unwrapped. The return is never reached.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast targets an erased type variable, so it checks nothing and throws the original
        // object.
        throw (T) thrown;
    }
}
