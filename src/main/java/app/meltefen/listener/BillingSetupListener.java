/*
 * Receives the result of connecting to Google Play Billing for TicketSuccessActivity. After a
 * successful setup with a ready client, it queries subscription details for the activity's product
 * ids and passes the answer to TicketSuccessBillingListener. After any other setup result, it
 * opens CardInfoActivity with the screen's ticket id and type.
 */
package app.meltefen.listener;

import android.util.Log;

import app.meltefen.activity.TicketSuccessActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements BillingClientStateListener {

    public final TicketSuccessActivity activity;

    public BillingSetupListener(TicketSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only a zero value of billingResult.a continues. Any other value returns without logging
        // anything, after opening the card form below.
        if (billingResult.getResponseCode() == 0) {
            // Response code 0 is BillingClient.BillingResponseCode.OK.
            Log.e(activity.logTag, "Setup Billing Done");
            TicketSuccessActivity ticketSuccessActivity = activity;
            BillingClient billingClient = ticketSuccessActivity.mBillingClient;
            // mBillingClient is a lateinit property. A null value means it was never assigned, and
            // the Kotlin helper then throws UninitializedPropertyAccessException.
            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                throw null;
            } else if (billingClient.isReady()) {
                List productList = ticketSuccessActivity.productIds;
                // Copies the product ids into a new ArrayList, the type that setSkusList takes.
                // The type "subs" selects subscription products.
                ArrayList skuList = new ArrayList<>(productList);
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setType("subs")
                        .setSkusList(skuList).build();
                Intrinsics.checkNotNullExpressionValue(params, "newBuilder()\n           \u2026UBS)\n            .build()");
                BillingClient billingClient2 = ticketSuccessActivity.mBillingClient;
                if (billingClient2 != null) {
                    billingClient2.querySkuDetailsAsync(params, new TicketSuccessBillingListener(ticketSuccessActivity));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                    throw null;
                }
            } else {
                // If the setup succeeded but the client is not ready, a message is printed and no
                // query is made. The card form does not open either, because the response code was
                // OK.
                System.out.println((java.lang.Object) "Billing Client not ready");
            }
        }
        if (billingResult.getResponseCode() != 0) {
            // No store answers: the card form, with the package extras ("id", "type") this screen received
            activity.startActivity(new android.content.Intent(activity, app.meltefen.activity.CardInfoActivity.class)
                    .putExtra("id", activity.ticketId).putExtra("type", activity.type));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logs the disconnect; the connection is not restarted here.
        Log.e(activity.logTag, "Failed");
    }
}
