/*
 * Registers a paid appointment once a billing purchase has been consumed on the book-appointment
 * screen. The billing result is only logged, and the appointment request is sent whatever its
 * response code. The slot string in AppConstants.dateTimeSlot is split into start and end times.
 * Those times go to addAppointmentInAppPurchase with the date and title read from the screen and
 * the purchase token given at construction, and AppointmentResponseCallback handles the reply.
 */
package app.meltefen.listener;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import app.common.AppConstants;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import retrofit2.Call;
import app.common.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class PurchaseRegistrationListener implements ConsumeResponseListener {

    public final BookAppointmentActivity activity;
    public final String purchaseToken;

    public PurchaseRegistrationListener(BookAppointmentActivity activity, String purchaseToken) {
        this.activity = activity;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String consumedToken) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.e(activity.billingTag, debugMessage);
        Log.e(activity.billingTag, String.valueOf(responseCode));
        Calendar calendar = Calendar.getInstance();
        String currentTime = "Current time => " + calendar;
        System.out.println((Object) currentTime);
        Date time = calendar.getTime();
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
        // "10:00-11:00" splits into "10:00" and "11:00". A slot without "-" yields one part, and
        // get(1) throws IndexOutOfBoundsException. Any parts after the second are left out of
        // start and end, though the whole slot is still sent.
        List<String> slotParts = StringsKt.split(AppConstants.dateTimeSlot, new String[]{"-"}, false, 0);
        String startTime = slotParts.get(0);
        String endTime = slotParts.get(1);
        Call<ResponseBody> call = AppUtils.createService(ApiService.class)
                .addAppointmentInAppPurchase(AppUtils.getPrefValue(activity.appHelper, "id"), ((TextView) activity.findViewCached(R.id.txtDate)).getText().toString(), AppConstants.dateTimeSlot,
                ((EditText) activity.findViewCached(R.id.etTitle)).getText().toString(), "", purchaseToken, startTime, endTime);
        AppointmentResponseCallback callback = new AppointmentResponseCallback(activity);
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(callback, "callback");
        call.enqueue(new ApiResponseHandler(callback));
    }
}
