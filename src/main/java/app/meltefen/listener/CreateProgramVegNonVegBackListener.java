/*
 * Back-control handler for the veg/non-veg step of program creation; it triggers the activity's
 * standard back handling, which leaves this screen the same way the system back button does.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.CreateProgramVegNonVegActivity;
import j.k.b.Intrinsics;

public final class CreateProgramVegNonVegBackListener implements View.OnClickListener {
    public final CreateProgramVegNonVegActivity activity;

    public CreateProgramVegNonVegBackListener(CreateProgramVegNonVegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateProgramVegNonVegActivity this$0 = activity;
        int signum$zero = CreateProgramVegNonVegActivity.defaultValue;
        Intrinsics.f(this$0, "this$0");
        this$0.onBackPressed();
    }
}
