/*
 * Handles the Next button of the vegetarian question. It requires an answer in activity.label,
 * stores AppConstants.VEGETARIAN as "1" or "0", and opens CreateProgramWhatYouLookingFor.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.meltefen.R;
import app.meltefen.activity.CreateProgramDietChartActivity;
import app.meltefen.activity.CreateProgramVegNonVegActivity;
import app.meltefen.activity.CreateProgramWhatYouLookingFor;
import app.common.AppConstants;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VegNonVegNextListener implements View.OnClickListener {
    public final CreateProgramVegNonVegActivity activity;

    public VegNonVegNextListener(CreateProgramVegNonVegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateProgramVegNonVegActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An empty label means nothing was picked, so only a toast is shown.
        if (Intrinsics.areEqual(activity.label, "")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseSelectGender), Toast.LENGTH_SHORT).show();
        } else {
            String value;
            // The label is trimmed before it is compared with the localized yes string, so
            // surrounding spaces still count as yes; any other non-empty label gives "0".
            if (Intrinsics.areEqual(StringsKt.trim(String.valueOf(activity.label)).toString(), activity.getResources().getString(R.string.yes))) {
                value = "1";
            } else {
                value = "0";
            }
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            AppConstants.VEGETARIAN = value;
            Intrinsics.checkNotNullParameter(activity, "cx");
            // No extras are added to the intent; the answer travels only in the static field.
            activity.startActivity(new Intent(activity, CreateProgramWhatYouLookingFor.class));
        }
    }
}
