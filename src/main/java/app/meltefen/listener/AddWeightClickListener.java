/*
 * Click listener bound to an AddMyWeightFreeActivity that runs the activity's back-press handling,
 * whatever view was clicked.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.AddMyWeightFreeActivity;

/**
 * Click handler of AddMyWeightFreeActivity, handed on to the activity's dispatcher.
 */
public final class AddWeightClickListener implements View.OnClickListener {

    public final AddMyWeightFreeActivity activity;

    public AddWeightClickListener(AddMyWeightFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ComponentActivity activity = this.activity;
        activity.onBackPressed();
    }
}
