package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.CreateProgramMedicalHealthActivity;

/** OnClickListener for back button in CreateProgramMedicalHealthActivity. */
public final class MedicalHealthBackClickListener implements View.OnClickListener {

    public final CreateProgramMedicalHealthActivity activity;

    public MedicalHealthBackClickListener(CreateProgramMedicalHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity context = this.activity;
        int i = CreateProgramMedicalHealthActivity.defaultValue;
        // context is typed as ComponentActivity; the back press dispatcher is accessed through that
        // type, so it must stay visible there.
        context.getOnBackPressedDispatcher().onBackPressed();
    }
}
