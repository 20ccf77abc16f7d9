/*
 * Checks the program title on the create-program screen. When a title is given, it is stored in
 * static AppConstants fields before the gender step opens.
 */
package app.meltefen.listener;

import app.common.AppUtils;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.meltefen.R;
import app.meltefen.activity.CreateProgramActivity;
import app.meltefen.activity.CreateProgramGenderActivity;
import app.meltefen.activity.CreateProgramWeightActivity;
import app.common.AppConstants;

/**
 * Create program button click handler, Navigate to Create program weight activity
 * and save entered data
 */
public final class CreateProgramClickListener implements View.OnClickListener {
    public final CreateProgramActivity activity;

    public CreateProgramClickListener(CreateProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CreateProgramActivity activity = this.activity;
        // A title equal to the empty string only shows a toast; nothing is stored and no screen
        // opens.
        if (AppUtils.isTextEqual((EditText) activity.findCachedViewById(R.id.etTitle), ""))
            Toast.makeText(activity, activity.getResources().getString(R.string.enterTitle), Toast.LENGTH_SHORT).show();
        else {
            // The title is trimmed before it is saved. The description is reset to empty so that
            // no description from an earlier program carries over in the static field.
            AppConstants.programTitle = kotlin.text.StringsKt.trim(((EditText) activity.findCachedViewById(R.id.etTitle)).getText().toString()).toString();
            AppConstants.programDescription = "";
            activity.startActivity(new Intent(activity, CreateProgramGenderActivity.class));
        }
    }
}
