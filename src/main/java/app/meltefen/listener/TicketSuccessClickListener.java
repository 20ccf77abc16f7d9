/*
 * Dialog button handler on the ticket success screen: it closes the dialog, records the user as
 * paid in the activity's preference store, and opens the paid home screen as a fresh task.
 */
package app.meltefen.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.common.PreferenceStore;
import app.meltefen.activity.HomePaidActivity;
import app.meltefen.activity.TicketSuccessActivity;

import j.k.b.Intrinsics;

public final class TicketSuccessClickListener implements DialogInterface.OnClickListener {
    public final TicketSuccessActivity activity;

    public TicketSuccessClickListener(TicketSuccessActivity ticketSuccessActivity) {
        this.activity = ticketSuccessActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TicketSuccessActivity activity = this.activity;
        // checkNotNull throws if the dialog is null, before anything is stored.
        kotlin.jvm.internal.Intrinsics.checkNotNull(dialogInterface);
        dialogInterface.dismiss();
        PreferenceStore preferenceStore = activity.appHelper;
        kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceStore);
        // Both values are stored as strings, user_type 2 and isPaidUser true, and both are written
        // before the home screen starts.
        preferenceStore.putString("user_type", "2");
        PreferenceStore preferenceStore2 = activity.appHelper;
        kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceStore2);
        preferenceStore2.putString("isPaidUser", "true");
        Bundle bundle = new Bundle();
        // notificationData is passed as an empty string in the extras.
        bundle.putString("notificationData", "");
        Intent intent = new Intent(activity, HomePaidActivity.class);
        // The old back stack is dropped and
        // Back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // finish also ends this activity directly, in addition to the CLEAR_TASK flag.
        activity.finish();
    }
}
