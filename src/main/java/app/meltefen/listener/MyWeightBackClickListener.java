/*
 * Turns each click into a back press sent straight to the activity's OnBackPressedDispatcher, so
 * registered back callbacks run first and the default back handling runs only when none is
 * enabled.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.MyWeightActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for MyWeightActivity. Its only effect is the activity's back press.
 */
public final class MyWeightBackClickListener implements View.OnClickListener {
    public final MyWeightActivity activity;

    public MyWeightBackClickListener(MyWeightActivity myWeightActivity) {
        this.activity = myWeightActivity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity myWeightActivity = this.activity;
        int i = MyWeightActivity.DEFAULT_VALUE;
        // A null activity throws here, before the dispatcher is reached.
        Intrinsics.checkNotNullParameter(myWeightActivity, "this$0");
        myWeightActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
