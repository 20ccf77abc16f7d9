package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.common.AppConstants;
import app.meltefen.activity.SubscriptionActivity;
import app.meltefen.activity.SubscriptionDetailActivity;

import j.k.b.Intrinsics;

/** Launches the subscription screen or the subscription detail screen. */
public final class SubscriptionClickListener implements View.OnClickListener {
    /** Host fragment whose activity context launches the destination. */
    public final MoreFreeFragment fragment;
    /** @param fragment detail fragment that owns the activity context */
    public SubscriptionClickListener(final MoreFreeFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(final View v) {
        Intrinsics.f(fragment, "this$0");
        // Only when both the user id and the token are empty strings does the plain subscription
        // screen open. If either is set, the click goes to the detail screen.
        if (kotlin.jvm.internal.Intrinsics.areEqual(AppConstants.userId, "") && kotlin.jvm.internal.Intrinsics.areEqual(AppConstants.userToken, "")) {
            final Intent intent = new Intent(fragment.getActivity(), SubscriptionActivity.class);
            final Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.startActivity(intent);
            }
        } else {
            fragment.startActivity(new Intent(fragment.getContext(), SubscriptionDetailActivity.class));
        }
    }
}
