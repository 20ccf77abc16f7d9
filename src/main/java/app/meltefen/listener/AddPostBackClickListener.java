/*
 * Sends a click on its view to the add-post screen's back dispatcher, so registered back callbacks
 * run before the default back handling.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.AddPostActivity;

public final class AddPostBackClickListener implements View.OnClickListener {

    public final AddPostActivity activity;

    public AddPostBackClickListener(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
