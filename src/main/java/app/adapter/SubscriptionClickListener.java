/*
 * Opens the subscription screen from the package list when tapped, using the adapter's context.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.SubscriptionActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final PackageListAdapter adapter;

    public SubscriptionClickListener(PackageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context both builds and starts the intent, so no extras are passed.
        Context context = this.adapter.context;
        context.startActivity(new Intent(context, SubscriptionActivity.class));
    }
}
