/*
 * Forwards a click on the diet-chart screen's back control to its OnBackPressedDispatcher, so
 * registered back callbacks run before the activity's default back behaviour.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.CreateProgramDietChartActivity;

public final class CreateProgramBackClickListener implements View.OnClickListener {

    public final CreateProgramDietChartActivity activity;

    public CreateProgramBackClickListener(CreateProgramDietChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
