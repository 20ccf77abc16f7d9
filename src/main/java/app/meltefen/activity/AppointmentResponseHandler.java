/*
 * Handles the reply to an appointment-list request for AllAppointmentActivity. onResult logs the
 * raw text and dismisses the loading dialog. On a successful call it parses the JSON: with status
 * "true" each element of data becomes a ScheduleItem appended to the activity's list, otherwise a
 * toast is shown. It then attaches a new adapter on page 0 or notifies the existing one, and stops
 * the refresh indicator. Any exception, including checked JSON errors, is rethrown to the caller.
 */
package app.meltefen.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppointmentAdapter;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.model.ScheduleItem;
import app.meltefen.R;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import cc.cloudist.acplibrary.ACProgressFlower;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppointmentResponseHandler implements ResultCallback {
    /**
     * Dialog shown by loadAppointments for this request and dismissed here when the reply arrives.
     */
    public final ACProgressFlower loadingDialog;
    public final AllAppointmentActivity activity;

    public AppointmentResponseHandler(ACProgressFlower loadingDialog, AllAppointmentActivity activity) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onResult(boolean success, String response) {
        try {
            // Logcat cuts long lines, so long responses are logged in 4000-character chunks
            if (response.length() > 4000) {
                // Index of the last chunk. With 9000 characters it is 2, so the loop logs 0–4000,
                // then 4000–8000, then the rest from 8000, where end 12000 passes the length and
                // the open-ended substring is taken.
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

            // A failure while dismissing is ignored so the reply is still processed.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }

            if (success) {
                // A body that is not JSON, or that lacks status, throws JSONException, which the
                // outer catch rethrows.
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (Intrinsics.areEqual(status, "true")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int i = 0;

                    for (int length = jsonArray.length(); i < length; ++i) {
                        // Each item must carry title_en, appointment_date, time_slot and
                        // description. getString throws on a missing key, which stops the loop
                        // with the earlier items already added.
                        JSONObject item = jsonArray.getJSONObject(i);
                        String titleEn = item.getString("title_en");
                        String date = item.getString("appointment_date");
                        String timeSlot = item.getString("time_slot");
                        String description = item.getString("description");
                        ArrayList<ScheduleItem> appointments = this.activity.appointments;
                        Intrinsics.checkNotNull(appointments);
                        appointments.add(new ScheduleItem(titleEn, date, timeSlot, description));
                    }
                } else {
                    // French users see a fixed message, and "msg" is read only for other
                    // languages.
                    LanguagePrefs languagePrefs = this.activity.languagePrefs;
                    Intrinsics.checkNotNull(languagePrefs);
                    ((Intrinsics.areEqual(languagePrefs.getLanguage(), "fr") ? Toast.makeText(this.activity, "données non trouvées", Toast.LENGTH_SHORT) :
                                    Toast.makeText(this.activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT)))
                            .show();

                }

                // Page 0 means no adapter exists yet, so the RecyclerView gets its layout manager
                // and a new adapter over the activity's list. Later pages only notify, and they do
                // so even when the status was not "true".
                if (this.activity.pageNumber > 0) {
                    RecyclerView.Adapter<?> adapter = this.activity.adapter;
                    Intrinsics.checkNotNull(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
                    ((RecyclerView) this.activity.findCachedView(R.id.recyclerViewMyAppoinments)).setLayoutManager(layoutManager);
                    ArrayList<ScheduleItem> appointments = this.activity.appointments;
                    Intrinsics.checkNotNull(appointments);
                    this.activity.adapter = new AppointmentAdapter((this.activity), appointments);
                    ((RecyclerView) this.activity.findCachedView(R.id.recyclerViewMyAppoinments)).setAdapter(this.activity.adapter);
                }

                // The page advances only when the status is "true". The refresh indicator is also
                // stopped when the request fails.
                if (Intrinsics.areEqual(jsonObject.getString("status"), "true")) {
                    this.activity.pageNumber++;
                }
                ((SwipyRefreshLayout) this.activity.findCachedView(R.id.mSwipyRefreshLayout)).setRefreshing(false);
            } else {
                // On an unsuccessful call the raw response text is shown as the toast.
                Toast.makeText(this.activity, response, Toast.LENGTH_SHORT).show();
                ((SwipyRefreshLayout) this.activity.findCachedView(R.id.mSwipyRefreshLayout)).setRefreshing(false);
            }
        } catch (Throwable throwable) {
            // Because onResult declares no checked exceptions, rethrow's generic throws clause
            // lets JSONException pass unwrapped. The return is never reached.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is to an erased type parameter, so it performs no check and the original
        // throwable is thrown as is.
        throw (T) thrown;
    }
}
