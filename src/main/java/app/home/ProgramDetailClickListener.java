package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.MyProgramDetailActivity;

/**
 * Opens MyProgramDetailActivity from the activity that hosts the fragment.
 */
public final class ProgramDetailClickListener implements View.OnClickListener {
    public final MoreFreeFragment fragment;

    @Override
    public final void onClick(View v) {
        MoreFreeFragment detailFragment = this.fragment;
        int startPage = MoreFreeFragment.ZERO;
        Intent intent = new Intent(detailFragment.getActivity(), MyProgramDetailActivity.class);
        Activity activity = detailFragment.getActivity();
        // getActivity is null once the fragment is detached, and the click is then ignored.
        if (activity != null) {
            activity.startActivity(intent);
        }

    }

    public ProgramDetailClickListener(MoreFreeFragment fragment) {
        this.fragment = fragment;
    }
}
