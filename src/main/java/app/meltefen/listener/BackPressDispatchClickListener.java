package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.CreateProgramINeedActivity;

/**
 * On click it calls a() on the activity's l_3 member rather than onBackPressed.
 */
public final class BackPressDispatchClickListener implements View.OnClickListener {
    public final CreateProgramINeedActivity activity;

    public BackPressDispatchClickListener(CreateProgramINeedActivity createProgramINeedActivity) {
        this.activity = createProgramINeedActivity;
    }

    @Override
    public final void onClick(View view) {
        // Typed as ComponentActivity because l_3 is reached through that type.
        ComponentActivity activity = this.activity;
        activity.onBackPressed();
    }
}
