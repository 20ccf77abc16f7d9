/*
 * Receives the product details result on the ticket success screen and starts a purchase with the
 * activity's billing client. Activity type "1" buys the first listed product and type "3" buys the
 * second. Any other type, a non-OK response or an empty list launches nothing. After that, the
 * first product's raw JSON is logged.
 */
package app.meltefen.listener;

import android.util.Log;

import app.meltefen.activity.TicketSuccessActivity;

import com.android.billingclient.api.SkuDetails;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import j.k.b.Intrinsics;

import java.util.List;

// Billing list response to choose and start purchase flow
public final class TicketSuccessBillingListener implements SkuDetailsResponseListener {
    public final TicketSuccessActivity activity;

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        TicketSuccessActivity activity = this.activity;
        // Response code 0 is the billing library's OK code.
        if (billingResult.getResponseCode() == 0) {
            if (!list.isEmpty()) {
                // At most one purchase starts: the loop element itself is unused, the product is
                // picked by type and position, and the break ends the loop after the first launch.
                // Other types pass through every element via continue.
                for (SkuDetails details : (List<SkuDetails>) list) {
                    BillingFlowParams params;
                    BillingClient client;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(activity.type, "1")) {
                        // The product is chosen by its position in the list, not by its id; type
                        // "1" takes index 0.
                        params = app.common.AppUtils.buildFlowParams(BillingFlowParams.newBuilder(), (SkuDetails) list.get(0),
                                "newBuilder()\n           \u2026                 .build()");
                        client = activity.mBillingClient;
                        if (client == null) {
                            Intrinsics.k("mBillingClient");
                            throw null;
                        }
                    } else {
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(activity.type, "3")) {
                            continue;
                        }
                        // Type "3" takes index 1, so a list with only one entry throws here.
                        params = app.common.AppUtils.buildFlowParams(BillingFlowParams.newBuilder(), (SkuDetails) list.get(1),
                                "newBuilder()\n           \u2026                 .build()");
                        client = activity.mBillingClient;
                        if (client == null) {
                            Intrinsics.k("mBillingClient");
                            throw null;
                        }
                    }
                    // launchBillingFlow needs the activity to show the purchase screen; the result
                    // arrives through the client's purchase listener, not through this class.
                    client.launchBillingFlow(activity, params);
                    break;
                }
            }
        }
        // This runs after the purchase branch, whatever the response code was.
        Log.e(activity.logTag, ((SkuDetails) list.get(0)).getOriginalJson());
    }

    public TicketSuccessBillingListener(TicketSuccessActivity activity) {
        this.activity = activity;
    }
}
