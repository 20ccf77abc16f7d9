/*
 * Moves from the need-selection screen to the diet chart screen on click, but only after a need
 * has been chosen, which is read from the shared AppConstants.selectedNeed.
 */
package app.meltefen.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.AppConstants;
import app.meltefen.activity.CreateProgramDietChartActivity;
import app.meltefen.activity.CreateProgramINeedActivity;

import j.k.b.Intrinsics;

public final class OpenDietChartClickListener implements View.OnClickListener {
    public final CreateProgramINeedActivity activity;

    public OpenDietChartClickListener(CreateProgramINeedActivity createProgramINeedActivity) {
        this.activity = createProgramINeedActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        // While selectedNeed is still empty the click does nothing, and the user gets no message.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(AppConstants.selectedNeed, "")) {
            context.startActivity(new Intent(context, CreateProgramDietChartActivity.class));
        }
    }
}
