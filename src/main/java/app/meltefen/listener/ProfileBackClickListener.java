package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.ProfileActivity;

/** OnClickListener for back button in ProfileActivity. */
public final class ProfileBackClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public ProfileBackClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity context = this.activity;
        int i = ProfileActivity.DEFAULT_VALUE;
        // As in the other back listeners, the back press dispatcher is reached through the ComponentActivity type.
        context.getOnBackPressedDispatcher().onBackPressed();
    }
}
