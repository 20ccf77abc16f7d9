/*
 * Click listener for the gender step's back control; it calls the activity's own back handling, so
 * it acts like the system back key.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.CreateProgramGenderActivity;

// gender screen back
public final class CreateProgramGenderBackListener implements View.OnClickListener {
    /**
     * Screen whose back navigation is triggered.
     */
    public final CreateProgramGenderActivity activity;

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        activity.onBackPressed();
    }

    public CreateProgramGenderBackListener(CreateProgramGenderActivity activity) {
        this.activity = activity;
    }
}
