/*
 * Task run for TicketSuccessActivity that marks the user as paid in the preference store, then
 * opens HomePaidActivity and closes the ticket screen. The preferences are written before the new
 * screen starts. The activity's appHelper must be set, or the null checks throw.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.os.Bundle;

import app.common.PreferenceStore;
import app.meltefen.activity.HomePaidActivity;
import app.meltefen.activity.TicketSuccessActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PaidHomeRedirect implements Runnable {
    public final TicketSuccessActivity activity;

    public PaidHomeRedirect(TicketSuccessActivity ticketSuccessActivity) {
        this.activity = ticketSuccessActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TicketSuccessActivity ticketSuccessActivity = this.activity;
        Intrinsics.checkNotNullParameter(ticketSuccessActivity, "this$0");
        PreferenceStore preferenceStore = ticketSuccessActivity.appHelper;
        Intrinsics.checkNotNull(preferenceStore);
        // user_type becomes "2" and isPaidUser becomes "true", both stored as strings.
        preferenceStore.putString("user_type", "2");
        PreferenceStore preferenceStore2 = ticketSuccessActivity.appHelper;
        Intrinsics.checkNotNull(preferenceStore2);
        preferenceStore2.putString("isPaidUser", "true");
        Bundle bundle = new Bundle();
        // notificationData is sent as an empty string rather than left out of the extras.
        bundle.putString("notificationData", "");
        Intrinsics.checkNotNullParameter(ticketSuccessActivity, "cx");
        Intent intent = new Intent(ticketSuccessActivity, HomePaidActivity.class);
        intent.addFlags(67141632 | 268435456);
        intent.putExtras(bundle);
        ticketSuccessActivity.startActivity(intent);
        // finish removes the ticket screen from the back stack.
        ticketSuccessActivity.finish();
    }
}
