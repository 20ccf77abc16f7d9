/*
 * Click handler that opens ShoppingListActivity, launching it through the owning
 * MoreFreeFragment's host activity.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.ShoppingListActivity;

public final class ShoppingListClickListener implements View.OnClickListener {
    public final MoreFreeFragment owner;

    public ShoppingListClickListener(MoreFreeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), ShoppingListActivity.class);
        Activity activity = owner.getActivity();
        // The activity is started only while getActivity returns a host; with no host, nothing is
        // launched from this line.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
