/*
 * Handles the reply to the time-slot request from loadTimeSlots. It logs the body in pieces and
 * dismisses the loading dialog. When the call succeeds with status "true", each string in data is
 * appended to the activity's timeSlots list. Any other status shows a fixed French message or the
 * server's msg. After any successful call it shows emptyText or the grid, makes the first slot the
 * default dateTimeSlot when there is one, and rebuilds the grid. A failed call only shows the
 * response text.
 */
package app.meltefen.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;

import app.common.AppConstants;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import cc.cloudist.acplibrary.ACProgressFlower;

public final class BookingCallbackTimeSlots implements ResultCallback
{
    public final ACProgressFlower loadingDialog;
    public final BookAppointmentActivity activity;
    
    public BookingCallbackTimeSlots(final ACProgressFlower loadingDialog, final BookAppointmentActivity activity) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }
    
    @Override
    public void onResult(final boolean success, final String response) {
        try {
            // Long responses are logged in chunks of 4000 characters
            if (response.length() > 4000) {
                // lastChunk is the index of the final chunk. For example, a 9000-character body
                // gives 2, which logs characters 0-3999, 4000-7999 and 8000-8999.
                final int lastChunk = response.length() / 4000;
                if (0 <= lastChunk) {
                    int index = 0;
                    while (true) {
                        final int next = index + 1;
                        final int end = next * 4000;
                        String chunk;
                        // The final chunk runs to the end of the string, so substring never gets
                        // an end past the length.
                        if (end >= response.length()) {
                            chunk = response.substring(index * 4000);
                        }
                        else {
                            chunk = response.substring(index * 4000, end);
                        }
                        Log.e("Log.e By Sam : ", chunk);
                        if (index == lastChunk) {
                            break;
                        }
                        index = next;
                    }
                }
            }
            else {
                Log.e("Log.e By Sam : ", response);
            }
            final Dialog dialog = this.loadingDialog;
            // If dismissing the dialog throws, for example because its window is already gone, the
            // exception is swallowed so the reply is still processed.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            catch (Exception ex) {}
            if (success) {
                final JSONObject jsonObject = new JSONObject(response);
                if (Intrinsics.areEqual(jsonObject.getString("status"), "true")) {
                    final JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Slots are appended. loadTimeSlots cleared the list before the request, so it
                    // holds only this date's slots.
                    for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                        final String string = jsonArray.getString(i);
                        final ArrayList<String> timeSlots = this.activity.timeSlots;
                        timeSlots.add(string);
                    }
                }
                else {
                    final LanguagePrefs languagePrefs = this.activity.languagePrefs;
                    final Toast toast = Intrinsics.areEqual(languagePrefs.getLanguage(), "fr") ? Toast.makeText(this.activity, "données non trouvées", Toast.LENGTH_SHORT) : Toast.makeText(this.activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                    toast.show();
                }
                final ArrayList<String> timeSlots2 = this.activity.timeSlots;
                // This check runs after either status, so a status other than "true" with no slots
                // also shows emptyText and hides the grid.
                if (timeSlots2.size() == 0) {
                    ((TextView) this.activity.findViewCached(R.id.emptyText)).setVisibility(View.VISIBLE);
                    ((RecyclerView) this.activity.findViewCached(R.id.recyclerTimeSlot)).setVisibility(View.GONE);
                }
                else {
                    ((TextView) this.activity.findViewCached(R.id.emptyText)).setVisibility(View.GONE);
                    ((RecyclerView) this.activity.findViewCached(R.id.recyclerTimeSlot)).setVisibility(View.VISIBLE);
                    final ArrayList<String> timeSlots3 = this.activity.timeSlots;
                    final String firstSlot = timeSlots3.get(0);
                    // Makes the first slot the default so that submitBooking has a slot before the
                    // user taps one. setupTimeSlotGrid then resets the highlighted position to 0
                    // to match.
                    AppConstants.dateTimeSlot = firstSlot;
                }
                this.activity.setupTimeSlotGrid();
            }
            else {
                Toast.makeText(this.activity, response, Toast.LENGTH_SHORT).show();
            }
        }
        catch (Throwable throwable) {
            // JSON errors, such as a missing status or data key, escape the callback as unchecked
            // throws.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
