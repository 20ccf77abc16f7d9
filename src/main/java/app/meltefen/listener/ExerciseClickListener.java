/*
 * Click listener bound to an ExersiceActivity that runs the activity's back-press handling,
 * whatever view was clicked.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.ExersiceActivity;

/**
 * Click handler of ExersiceActivity, handed on to the activity's dispatcher.
 */
public final class ExerciseClickListener implements View.OnClickListener {

    public final ExersiceActivity activity;

    public ExerciseClickListener(ExersiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ComponentActivity activity = this.activity;
        activity.onBackPressed();
    }
}
