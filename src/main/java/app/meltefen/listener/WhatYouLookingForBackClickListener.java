/*
 * Forwards each click to the OnBackPressedDispatcher of CreateProgramWhatYouLookingFor, so any
 * enabled back callback registered there handles the press before the default behavior.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.CreateProgramWhatYouLookingFor;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for CreateProgramWhatYouLookingFor. Its only effect is the
 * activity's back press.
 */
public final class WhatYouLookingForBackClickListener implements View.OnClickListener {
    public final CreateProgramWhatYouLookingFor activity;

    public WhatYouLookingForBackClickListener(CreateProgramWhatYouLookingFor createProgramWhatYouLookingFor) {
        this.activity = createProgramWhatYouLookingFor;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity createProgramWhatYouLookingFor = this.activity;
        // A null activity throws here, so the dispatcher is never reached without an activity.
        Intrinsics.checkNotNullParameter(createProgramWhatYouLookingFor, "this$0");
        createProgramWhatYouLookingFor.getOnBackPressedDispatcher().onBackPressed();
    }
}
