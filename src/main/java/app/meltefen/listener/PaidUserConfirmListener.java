/*
 * Confirms a completed payment from CardInfoActivity. It closes the dialog, records paid status in
 * PreferenceStore, then restarts at HomePaidActivity as a fresh task.
 */
package app.meltefen.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.meltefen.activity.CardInfoActivity;
import app.meltefen.activity.HomePaidActivity;
import app.common.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

public final class PaidUserConfirmListener implements DialogInterface.OnClickListener {
    public final CardInfoActivity activity;

    public PaidUserConfirmListener(CardInfoActivity cardInfoActivity) {
        this.activity = cardInfoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CardInfoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        PreferenceStore preferenceStore = activity.appHelper;
        Intrinsics.checkNotNull(preferenceStore);
        // Three preference writes happen before navigation: user_type becomes "2", the key "0"
        // stores extraId (asserted non-null), and isPaidUser becomes "true".
        preferenceStore.putString("user_type", "2");
        PreferenceStore preferenceStore2 = activity.appHelper;
        Intrinsics.checkNotNull(preferenceStore2);
        String extraId = activity.extraId;
        Intrinsics.checkNotNull(extraId);
        preferenceStore2.putString("0", extraId);
        PreferenceStore preferenceStore3 = activity.appHelper;
        Intrinsics.checkNotNull(preferenceStore3);
        preferenceStore3.putString("isPaidUser", "true");
        Bundle bundle = new Bundle();
        // An empty notificationData extra is supplied, so HomePaidActivity always receives that
        // key, even with no notification content.
        bundle.putString("notificationData", "");
        Intrinsics.checkNotNullParameter(activity, "cx");
        Intent i = new Intent(activity, HomePaidActivity.class);
        // NEW_TASK combined with CLEAR_TASK discards every activity in the existing task, so
        // pressing back on the home screen cannot return to the card form.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtras(bundle);
        activity.startActivity(i);
        activity.finish();
    }
}
