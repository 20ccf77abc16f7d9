package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.ChatActivity;

import j.k.b.Intrinsics;

/** Launches the chat screen. */
public final class ChatClickListener implements View.OnClickListener {
    /** Host fragment whose activity will launch the chat screen. */
    public final MoreFreeFragment fragment;
    /** @param fragment detail fragment that owns the activity context */
    public ChatClickListener(final MoreFreeFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(final View v) {
        Intrinsics.f(fragment, "this$0");
        final Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        final Activity activity = fragment.getActivity();
        // If no activity is returned, the click is dropped and the intent built above goes unused;
        // nothing is retried later.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
