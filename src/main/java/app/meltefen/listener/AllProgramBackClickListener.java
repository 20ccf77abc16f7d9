/*
 * Keeps a reference to the program list activity and turns each click into a call to its
 * onBackPressed, which a ComponentActivity forwards to its back-press dispatcher.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.AllProgramActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for AllProgramActivity. Its only effect is the activity's back
 * press.
 */
public final class AllProgramBackClickListener implements View.OnClickListener {
    public final AllProgramActivity activity;

    public AllProgramBackClickListener(AllProgramActivity allProgramActivity) {
        this.activity = allProgramActivity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity allProgramActivity = this.activity;
        int i = AllProgramActivity.INITIAL_PAGE;
        // Throws before any navigation if built with a null activity.
        Intrinsics.checkNotNullParameter(allProgramActivity, "this$0");
        allProgramActivity.onBackPressed();
    }
}
