/*
 * Forwards a click on the subscription screen's back control to its OnBackPressedDispatcher, so
 * enabled back callbacks run before the activity's default back behaviour.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.SubscriptionActivity;

public final class SubscriptionBackClickListener implements View.OnClickListener {

    public final SubscriptionActivity activity;

    public SubscriptionBackClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
