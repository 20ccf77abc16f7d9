/*
 * Opens CreateProgramActivity from AllProgramActivity on each click, using an explicit intent with
 * the list activity as context, so the new screen opens over the current one.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.AllProgramActivity;
import app.meltefen.activity.CreateProgramActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AllProgramCreateClickListener implements View.OnClickListener {
    public final AllProgramActivity activity;

    public AllProgramCreateClickListener(AllProgramActivity allProgramActivity) {
        this.activity = allProgramActivity;
    }

    @Override
    public final void onClick(View view) {
        AllProgramActivity allProgramActivity = this.activity;
        int i = AllProgramActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(allProgramActivity, "this$0");
        // Both checks test the same activity, once as the listener's owner and once as the intent
        // context.
        Intrinsics.checkNotNullParameter(allProgramActivity, "cx");
        allProgramActivity.startActivity(new Intent(allProgramActivity, CreateProgramActivity.class));
    }
}
