/*
 * Runs once Play Billing answers an acknowledgement request. It logs the result's debug message
 * and response code, then reports the purchase to the server through payWeightCurve. The report
 * carries the stored user id, the fragment's current payType, a fixed price of "0.99", today's
 * date and the purchase token. The server reply goes to a SubscriptionCallback wrapped in an
 * ApiResponseHandler. The server call is made whatever the response code, failures included.
 */
package app.home;

import android.util.Log;

import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.RetrofitFactory;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import j.k.b.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Receives Play Billing acknowledgement result after a purchase. */
public final class PurchaseResultListener implements AcknowledgePurchaseResponseListener {
    /** Host fragment used for logging, storage, and payment sync. */
    public final MoreFreeFragment fragment;
    /** Purchase token acknowledged by Play Billing. */
    public final String purchaseToken;
    /** @param fragment detail fragment that owns the purchase flow */
    /** @param purchaseToken token returned by the completed purchase */
    public PurchaseResultListener(final MoreFreeFragment fragment, final String purchaseToken) {
        this.fragment = fragment;
        this.purchaseToken = purchaseToken;
    }

    @Override public void onAcknowledgePurchaseResponse(final BillingResult billingResult) {
        Intrinsics.f(fragment, "this$0");
        Intrinsics.f(purchaseToken, "$purchaseToken");
        Intrinsics.f(billingResult, "billingResult");
        final int responseCode = billingResult.getResponseCode();
        final String debugMessage = billingResult.getDebugMessage();
        Intrinsics.e(debugMessage, "billingResult.debugMessage");
        Log.e(fragment.logTag, debugMessage);
        Log.e(fragment.logTag, String.valueOf(responseCode));
        final Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal);

        // The date is the year, two-digit month and two-digit day joined by hyphens, formatted in
        // the device's default locale.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final String formattedDate = df.format(cal.getTime());

        final ApiService service = new RetrofitFactory().createRetrofit().create(ApiService.class);
        final PreferenceStore prefs = fragment.prefs;
        // This throws if prefs is null, while String.valueOf turns a null "id" value into the text
        // "null" rather than failing.
        kotlin.jvm.internal.Intrinsics.checkNotNull(prefs);
        final Call<ResponseBody> call = service.payWeightCurve(String.valueOf(prefs.getString("id")), fragment.payType, "0.99", formattedDate, purchaseToken);
        // enqueue is asynchronous, so this method returns before the server responds.
        call.enqueue(new ApiResponseHandler(new SubscriptionCallback(fragment)));
    }
}
