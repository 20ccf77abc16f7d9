package app.meltefen.listener;

import android.util.Log;

import app.meltefen.activity.TicketSuccessActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements e.a.a.a.e_2 {

    public final TicketSuccessActivity activity;

    public BillingSetupListener(TicketSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.a.a.g_2 billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only a zero value of billingResult.a continues. Any other value returns without logging
        // anything.
        if (billingResult.a == 0) {
            Log.e(activity.logTag, "Setup Billing Done");
            TicketSuccessActivity ticketSuccessActivity = activity;
            e.a.a.a.c_2 billingClient = ticketSuccessActivity.billingClient;
            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                throw null;
            } else if (billingClient.b()) {
                List productList = ticketSuccessActivity.productIds;
                // The list is copied so that the params hold their own list, separate from
                // productIds.
                ArrayList skuList = new ArrayList<>(productList);
                e.a.a.a.i_2 params = new e.a.a.a.i_2();
                params.a = "subs";
                params.b = skuList;
                Intrinsics.checkNotNullExpressionValue(params, "newBuilder()\n           \u2026UBS)\n            .build()");
                e.a.a.a.c_2 billingClient2 = ticketSuccessActivity.billingClient;
                if (billingClient2 != null) {
                    billingClient2.d(params, new TicketSuccessBillingListener(ticketSuccessActivity));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingClient");
                    throw null;
                }
            } else {
                // When the client is not ready, nothing is queried and nothing is retried here.
                System.out.println((java.lang.Object) "Billing Client not ready");
            }
        }
    }

    @Override
    public void b() {
        // This only logs the failure and starts no retry.
        Log.e(activity.logTag, "Failed");
    }
}
