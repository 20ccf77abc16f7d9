/*
 * Click handler on the HomeFragment that opens NotificationActivity, using the fragment's context
 * to launch it.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.NotificationActivity;

public final class NotificationClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public NotificationClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // requireContext throws IllegalStateException if the fragment is detached when the click
        // arrives.
        Context context = owner.requireContext();
        context.startActivity(new Intent(context, NotificationActivity.class));
    }
}
