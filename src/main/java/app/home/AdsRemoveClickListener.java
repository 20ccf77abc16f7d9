/*
 * Click handler that hides the ads panel and then passes a product identifier to the owning
 * fragment's billing setup.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;

import app.meltefen.R;

public final class AdsRemoveClickListener implements View.OnClickListener {
    public final MoreFreeFragment owner;

    public AdsRemoveClickListener(MoreFreeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ((LinearLayout) owner.rootView.findViewById(R.id.layoutAds)).setVisibility(View.GONE);
        // Both sides of the comparison are constants, so sku is always "adsremove".
        String sku = "adsremove".equals("adsremove") ? "adsremove" : "curve_purchase";
        owner.startBillingSetup(sku);
    }
}
