/*
 * Click handler that opens BuyPackageActivity, launching it through the owning fragment's host
 * activity.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.BuyPackageActivity;

public final class BuyPackageClickListener implements View.OnClickListener {
    public final MoreFreeFragment owner;

    public BuyPackageClickListener(MoreFreeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), BuyPackageActivity.class);
        Activity activity = owner.getActivity();
        // The activity is started only while getActivity returns a host; with no host, nothing is
        // launched from this line.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
