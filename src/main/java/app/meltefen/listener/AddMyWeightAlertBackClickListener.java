/*
 * Holds the alert activity given at construction and, on each click, asks it to handle a back
 * press; nothing else is kept between clicks.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.AddMyWeightActivityAlert;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for AddMyWeightActivityAlert. Its only effect is the activity's
 * back press.
 */
public final class AddMyWeightAlertBackClickListener implements View.OnClickListener {
    public final AddMyWeightActivityAlert activity;

    public AddMyWeightAlertBackClickListener(AddMyWeightActivityAlert addMyWeightActivityAlert) {
        this.activity = addMyWeightActivityAlert;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity addMyWeightActivityAlert = this.activity;
        int i = AddMyWeightActivityAlert.NONE;
        // Throws before the back press if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(addMyWeightActivityAlert, "this$0");
        addMyWeightActivityAlert.onBackPressed();
    }
}
