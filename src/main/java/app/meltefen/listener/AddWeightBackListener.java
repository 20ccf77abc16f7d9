/*
 * Closes the add-weight screen when the attached view is clicked, by sending it a back press.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.AddMyWeightActivity;

public final class AddWeightBackListener implements View.OnClickListener {

    public final AddMyWeightActivity activity;

    public AddWeightBackListener(AddMyWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
