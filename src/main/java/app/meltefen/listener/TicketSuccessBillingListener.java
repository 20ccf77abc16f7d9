package app.meltefen.listener;

import android.util.Log;

import app.meltefen.activity.TicketSuccessActivity;

import com.android.billingclient.api.SkuDetails;

import e.a.a.a.BillingClient;
import e.a.a.a.BillingFlowParams;
import e.a.a.a.BillingResult;
import e.a.a.a.SkuDetailsResponseListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// Billing list response to choose and start purchase flow
public final class TicketSuccessBillingListener implements SkuDetailsResponseListener {
    public final TicketSuccessActivity activity;

    @Override
    public final void a(BillingResult billingResult, List list) {
        TicketSuccessActivity activity = this.activity;
        if (billingResult.a == 0) {
            if (!list.isEmpty()) {
                for (SkuDetails details : (List<SkuDetails>) list) {
                    BillingFlowParams params;
                    BillingClient client;
                    if (Intrinsics.areEqual(activity.planType, "1")) {
                        params = e.a.b.a.a_2.T(new BillingFlowParams.Builder(), (SkuDetails) list.get(0),
                                "newBuilder()\n           \u2026                 .build()");
                        client = activity.mBillingClient;
                        if (client == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                            throw null;
                        }
                    } else {
                        if (!Intrinsics.areEqual(activity.planType, "3")) {
                            continue;
                        }
                        params = e.a.b.a.a_2.T(new BillingFlowParams.Builder(), (SkuDetails) list.get(1),
                                "newBuilder()\n           \u2026                 .build()");
                        client = activity.mBillingClient;
                        if (client == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                            throw null;
                        }
                    }
                    client.c(activity, params);
                    break;
                }
            }
        }
        Log.e(activity.logTag, ((SkuDetails) list.get(0)).a());
    }

    public TicketSuccessBillingListener(TicketSuccessActivity activity) {
        this.activity = activity;
    }
}
