package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.MyWeightActivity;

import j.k.b.Intrinsics;

/** Opens the weight screen. */
public final class MyWeightClickListener implements View.OnClickListener {
    /** Host fragment whose activity will launch the weight screen. */
    public final MoreFreeFragment fragment;
    /** @param fragment detail fragment that owns the activity context */
    public MyWeightClickListener(final MoreFreeFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(final View v) {
        Intrinsics.f(fragment, "this$0");
        final Intent intent = new Intent(fragment.getActivity(), MyWeightActivity.class);
        final Activity activity = fragment.getActivity();
        // If no activity is returned, the click does nothing and the intent built above is
        // discarded; the weight screen is not retried.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
