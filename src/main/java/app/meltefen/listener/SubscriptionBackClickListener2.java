/*
 * Back-button click handler for the subscription detail screen.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.SubscriptionDetailActivity;

import j.k.b.Intrinsics;

public final class SubscriptionBackClickListener2 implements View.OnClickListener {
    public final SubscriptionDetailActivity activity;

    public SubscriptionBackClickListener2(SubscriptionDetailActivity subscriptionDetailActivity) {
        this.activity=subscriptionDetailActivity;
    }

    /**
     * Back button handler. The activity is held as a ComponentActivity, and only its back press is
     * called.
     */
    @Override
    public final void onClick(View view) {
        ComponentActivity subscriptionDetailActivity = this.activity;
        int i10 = SubscriptionDetailActivity.defaultValue;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionDetailActivity, "this$0");
        // Going through OnBackPressedDispatcher gives any enabled OnBackPressedCallback registered
        // on the activity the first chance to handle back; with none, the activity's default back
        // behaviour runs, such as finishing it.
        subscriptionDetailActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
