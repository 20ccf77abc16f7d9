/*
 * On click, builds a billing client for TicketSuccessActivity with pending purchases enabled and
 * the activity as its purchase listener. The client is stored in mBillingClient, and connecting is
 * started with a BillingSetupListener that receives the setup result.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.TicketSuccessActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockAllClickListener implements View.OnClickListener {
    public final TicketSuccessActivity activity;

    public UnlockAllClickListener(TicketSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TicketSuccessActivity this$0 = activity;
        int companion = TicketSuccessActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        com.android.billingclient.api.BillingClient billingClient = com.android.billingclient.api.BillingClient.newBuilder(this$0).enablePendingPurchases().setListener(this$0).build();
        Intrinsics.checkNotNullExpressionValue(billingClient, "newBuilder(this)\n       \u2026his)\n            .build()");
        // Each click builds and stores a new client, replacing any earlier one on the activity.
        this$0.mBillingClient = billingClient;
        billingClient.startConnection(new BillingSetupListener(this$0));
    }
}
