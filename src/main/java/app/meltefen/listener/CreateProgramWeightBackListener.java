/*
 * Click handler for the weight step's back control in program creation; it calls the activity's
 * onBackPressed, as the system back button would.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.CreateProgramWeightActivity;
import j.k.b.Intrinsics;

public final class CreateProgramWeightBackListener implements View.OnClickListener {
    public final CreateProgramWeightActivity activity;

    public CreateProgramWeightBackListener(CreateProgramWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateProgramWeightActivity this$0 = activity;
        Intrinsics.f(this$0, "this$0");
        this$0.onBackPressed();
    }
}
