/*
 * Sends the back-arrow click on MyAllProgramActivity through OnBackPressedDispatcher. Any
 * registered back callbacks run first, and the activity finishes only if none of them handles the
 * event.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.MyAllProgramActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MyAllProgramBackListener implements View.OnClickListener {
    public final MyAllProgramActivity activity;

    public MyAllProgramBackListener(MyAllProgramActivity myAllProgramActivity) {
        this.activity = myAllProgramActivity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
