/*
 * Handles the Next button of the medical-health question. It requires an answer in activity.label,
 * stores it in AppConstants.MEDICAL_HEALTH as "1" or "0", and opens the next screen with a "from"
 * extra of "medical_health".
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;
import app.meltefen.activity.CreateProgramMedicalHealthActivity;
import app.meltefen.activity.CreateProgramVegNonVegActivity;
import app.common.AppConstants;

import kotlin.jvm.internal.Intrinsics;

public final class MedicalHealthNextListener implements View.OnClickListener {
    public final CreateProgramMedicalHealthActivity activity;

    public MedicalHealthNextListener(CreateProgramMedicalHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateProgramMedicalHealthActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An empty label means no answer was picked, so only a toast is shown and the screen stays
        // put.
        if (Intrinsics.areEqual(activity.label, "")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.plesechooseHealthStatus), Toast.LENGTH_SHORT).show();
        } else {
            String value;
            // Only a label equal to the localized yes string counts as "1"; any other non-empty
            // label gives "0".
            if (Intrinsics.areEqual(String.valueOf(activity.label), activity.getResources().getString(R.string.yes))) {
                value = "1";
            } else {
                value = "0";
            }
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            // The answer is kept in a static field that outlives this activity; the intent carries
            // only the "from" extra.
            AppConstants.MEDICAL_HEALTH = value;
            // "yes" leads to an appointment, otherwise continue with the diet questions
            activity.startActivity((Intrinsics.areEqual(activity.label, activity.getResources().getString(R.string.yes))
                    ? new Intent(activity, BookAppointmentActivity.class) : new Intent(activity, CreateProgramVegNonVegActivity.class))
                    .putExtra("from", "medical_health"));
        }
    }
}
