/*
 * Gives a view click the same effect as the back action on HomeMoreDataActivity by calling
 * onBackPressed on the held activity; nothing else is done, and the clicked view is ignored.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.HomeMoreDataActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMoreDataBackListener implements View.OnClickListener {
    public final HomeMoreDataActivity activity;

    public HomeMoreDataBackListener(HomeMoreDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Typed as ComponentActivity, so onBackPressed resolves to the method declared on that class.
        ComponentActivity this$0 = activity;
        int companion = HomeMoreDataActivity.initialIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }
}
