/*
 * Moves the program-creation flow from the weight step to the week step. It stores the weight
 * chosen on the screen in shared static fields, then starts the next screen.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;

import app.common.AppConstants;
import app.meltefen.activity.CreateProgramMedicalHealthActivity;
import app.meltefen.activity.CreateProgramWeekActivity;
import app.meltefen.activity.CreateProgramWeightActivity;
import kotlin.text.StringsKt;

public final class CreateProgramNextListener implements View.OnClickListener {

    public final CreateProgramWeightActivity activity;

    public CreateProgramNextListener(CreateProgramWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int weight = activity.selectedWeight;
        // A negative selectedWeight makes the click do nothing; zero and above go through, e.g. 72
        // is stored as "72" with step "4".
        if (weight >= 0) {
            AppConstants.programWeight = StringsKt.trim((CharSequence) String.valueOf(weight)).toString();
            AppConstants.programStep = "4";
            activity.startActivity(new Intent(activity, CreateProgramWeekActivity.class));
        }
    }

}
