/*
 * Makes a view act as the back button of BuyPackageActivity by forwarding each click to the
 * activity's back dispatcher.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.BuyPackageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressListener implements View.OnClickListener {
    public final BuyPackageActivity activity;

    public BackPressListener(BuyPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Going through the dispatcher lets registered back callbacks run first; with none
        // enabled, the activity's default back handling applies.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
