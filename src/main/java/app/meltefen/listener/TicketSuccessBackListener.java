/*
 * Click listener for the purchase success screen's back control. It goes through the back-pressed
 * dispatcher, so registered back callbacks run before the activity's default back handling.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.TicketSuccessActivity;

// Back callback in purchase success screen
public final class TicketSuccessBackListener implements View.OnClickListener {
    public final TicketSuccessActivity activity;

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public TicketSuccessBackListener(TicketSuccessActivity activity) {
        this.activity = activity;
    }
}
