/*
 * Moves from CreateProgramWhatYouLookingFor to CreateProgramINeedActivity, but only once the
 * shared static AppConstants.selectedProgram holds a choice, so that value must be set elsewhere
 * before this click takes effect.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.CreateProgramINeedActivity;
import app.meltefen.activity.CreateProgramWhatYouLookingFor;
import app.common.AppConstants;
import kotlin.jvm.internal.Intrinsics;

public final class WhatYouLookingForNextClickListener implements View.OnClickListener {
    public final CreateProgramWhatYouLookingFor activity;

    public WhatYouLookingForNextClickListener(CreateProgramWhatYouLookingFor createProgramWhatYouLookingFor) {
        this.activity = createProgramWhatYouLookingFor;
    }

    @Override
    public final void onClick(View view) {
        CreateProgramWhatYouLookingFor createProgramWhatYouLookingFor = this.activity;
        Intrinsics.checkNotNullParameter(createProgramWhatYouLookingFor, "this$0");
        // Any value other than "" passes, including null, since areEqual treats null and "" as
        // different; while it equals "" the click does nothing.
        if (!Intrinsics.areEqual(AppConstants.selectedProgram, "")) {
            Intrinsics.checkNotNullParameter(createProgramWhatYouLookingFor, "cx");
            createProgramWhatYouLookingFor.startActivity(new Intent(createProgramWhatYouLookingFor, CreateProgramINeedActivity.class));
        }
    }
}
