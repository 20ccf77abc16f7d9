/*
 * Runs once the billing library reports on acknowledging a ticket purchase, then records the
 * payment on the server. It logs the billing result, builds a one-month period starting today, and
 * sends the user id, the activity's ticketId, type and amount, the purchase token and the period
 * through payInAppPurchase, with TicketPaymentCallback handling the reply.
 */
package app.meltefen.listener;

import android.util.Log;

import app.meltefen.activity.TicketSuccessActivity;

import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.ResultCallback;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import j.k.b.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final TicketSuccessActivity activity;

    public final String purchaseToken;

    public PurchaseAcknowledgeListener(TicketSuccessActivity ticketSuccessActivity, String str) {
        this.activity = ticketSuccessActivity;
        this.purchaseToken = str;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        TicketSuccessActivity ticketSuccessActivity = activity;
        String str = purchaseToken;
        int i10 = TicketSuccessActivity.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ticketSuccessActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$purchaseToken");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // The response code is only logged; the payment is recorded even when acknowledgement
        // failed.
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        Log.e(ticketSuccessActivity.logTag, debugMessage);
        Log.e(ticketSuccessActivity.logTag, String.valueOf(responseCode));
        Calendar calendar = Calendar.getInstance();
        // This prints Calendar's toString to standard output, not a formatted date.
        String currentTime = "Current time => " + calendar;
        System.out.println((Object) currentTime);
        Date time = calendar.getTime();
        // Both dates use yyyy-MM-dd in the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String format = simpleDateFormat.format(time);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "df.format(time)");
        // Field 2 is Calendar.MONTH, so the end date is one month after the start; a start on the
        // 31st lands on the last day of a shorter next month.
        calendar.add(2, 1);
        String format2 = simpleDateFormat.format(calendar.getTime());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format2, "df.format(endTime)");
        ApiService serv = app.common.AppUtils.createService(ApiService.class);
        String userId = app.common.AppUtils.getPrefValue(ticketSuccessActivity.appHelper, "id");
        String str2 = ticketSuccessActivity.ticketId;
        // ticketId, type and amount must all be set on the activity, or checkNotNull throws before
        // the request is sent.
        kotlin.jvm.internal.Intrinsics.checkNotNull(str2);
        String str3 = ticketSuccessActivity.type;
        kotlin.jvm.internal.Intrinsics.checkNotNull(str3);
        String str4 = ticketSuccessActivity.amount;
        kotlin.jvm.internal.Intrinsics.checkNotNull(str4);
        Call<ResponseBody> call = serv.payInAppPurchase(userId, str2, str3, str4, str, format, format2);
        ResultCallback callback = new TicketPaymentCallback(ticketSuccessActivity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // The call is queued asynchronously and this method returns at once.
        call.enqueue(new ApiResponseHandler(callback));
    }
}
