/*
 * Leaves the sub-program detail screen by forwarding the click as a back press to the activity.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.MySubProgramDetailActivity;

public final class MySubProgramBackListener implements View.OnClickListener {

    public final MySubProgramDetailActivity activity;

    public MySubProgramBackListener(MySubProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
