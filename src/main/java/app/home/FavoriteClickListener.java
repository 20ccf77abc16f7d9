package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.FavoriteActivity;

import j.k.b.Intrinsics;

/** Opens the favorites screen. */
public final class FavoriteClickListener implements View.OnClickListener {
    /** Host fragment whose activity will launch the favorites screen. */
    public final MoreFreeFragment fragment;
    /** @param fragment detail fragment that owns the activity context */
    public FavoriteClickListener(final MoreFreeFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(final View v) {
        Intrinsics.f(fragment, "this$0");
        final Intent intent = new Intent(fragment.getActivity(), FavoriteActivity.class);
        final Activity activity = fragment.getActivity();
        // If no activity is returned, the click does nothing and the intent built above is
        // discarded; the favorites screen is not retried.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
