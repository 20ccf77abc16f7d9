/*
 * Click listener for the gender step's next button. With no gender chosen it shows a toast.
 * Otherwise it stores a gender code in the shared program settings and opens the weight step.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.common.AppConstants;
import app.meltefen.R;
import app.meltefen.activity.CreateProgramGenderActivity;
import app.meltefen.activity.CreateProgramWeightActivity;

import j.k.b.Intrinsics;
import kotlin.text.StringsKt;

// gender screen save/next
public final class CreateProgramGenderNextListener implements View.OnClickListener {
    public final CreateProgramGenderActivity activity;

    @Override
    public final void onClick(View view) {
        CreateProgramGenderActivity activity = this.activity;
        // An empty label means no selection has been made yet.
        if (kotlin.jvm.internal.Intrinsics.areEqual(activity.label, "")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseSelectGender), Toast.LENGTH_SHORT).show();
        } else {
            // the gender code is stored for createProgram
            String genderCode = kotlin.jvm.internal.Intrinsics.areEqual(StringsKt.trim(String.valueOf(activity.label)).toString(),
                    activity.getResources().getString(R.string.male)) ? "1" : "2";
            // A trimmed label equal to the localized male string gives "1", and any other label
            // gives "2". The static field carries the code to the later program-creation steps.
            AppConstants.programGender = genderCode;
            activity.startActivity(new Intent(activity, CreateProgramWeightActivity.class));
        }
    }

    public CreateProgramGenderNextListener(CreateProgramGenderActivity activity) {
        this.activity = activity;
    }
}
