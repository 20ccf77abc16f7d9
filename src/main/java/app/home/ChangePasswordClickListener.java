package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.ChangePassword;

import j.k.b.Intrinsics;

/** Opens the change password screen. */
public final class ChangePasswordClickListener implements View.OnClickListener {
    /** Host fragment whose activity context launches the screen. */
    public final MoreFreeFragment fragment;
    /** @param fragment detail fragment that owns the activity context */
    public ChangePasswordClickListener(final MoreFreeFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(final View v) {
        Intrinsics.f(fragment, "this$0");
        final Intent intent = new Intent(fragment.getActivity(), ChangePassword.class);
        final Activity activity = fragment.getActivity();
        // If no activity is returned, the click does nothing and the intent built above is
        // discarded; the password screen is not retried.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
