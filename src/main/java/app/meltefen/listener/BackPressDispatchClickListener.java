package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.CreateProgramINeedActivity;

/**
 * On click it calls the activity's onBackPressed.
 */
public final class BackPressDispatchClickListener implements View.OnClickListener {
    public final CreateProgramINeedActivity activity;

    public BackPressDispatchClickListener(CreateProgramINeedActivity createProgramINeedActivity) {
        this.activity = createProgramINeedActivity;
    }

    @Override
    public final void onClick(View view) {
        // Typed as ComponentActivity because onBackPressed is reached through that type.
        ComponentActivity activity = this.activity;
        activity.onBackPressed();
    }
}
