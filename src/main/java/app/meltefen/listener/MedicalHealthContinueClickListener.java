/*
 * Saves the answer to the medical-health question as "1" for yes and "0" otherwise in
 * AppConstants.medicalHealthAnswer. It then opens BookAppointmentActivity with the extra
 * from=medical_health and hides the lytPopup overlay.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.common.AppConstants;
import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;
import app.meltefen.activity.CreateProgramMedicalHealthActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MedicalHealthContinueClickListener  implements View.OnClickListener {

    public final CreateProgramMedicalHealthActivity activity;

    @Override
    public final void onClick(View it) {
        String answer;
        // String.valueOf turns a null label into "null". So only an exact match with the localized
        // yes text gives "1"; a null or any other label gives "0".
        if (Intrinsics.areEqual(String.valueOf(this.activity.label), this.activity.getResources().getString(R.string.yes))) {
            answer = "1";
        } else {
            answer = "0";
        }

        // The answer is written to the global field before the next activity is started.
        AppConstants.medicalHealthAnswer = answer;
        Intent intent = new Intent(this.activity, BookAppointmentActivity.class);
        intent.putExtra("from", "medical_health");
        this.activity.startActivity(intent);
        LinearLayout popup = (LinearLayout)this.activity.findCachedView(R.id.lytPopup);
        // The popup is hidden after the launch, so it is already closed when the user comes back
        // to this screen.
        popup.setVisibility(View.GONE);
    }

    public MedicalHealthContinueClickListener(CreateProgramMedicalHealthActivity activity) {
        super();
        this.activity = activity;
    }

}
