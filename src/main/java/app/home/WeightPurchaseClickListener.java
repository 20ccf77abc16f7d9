/*
 * Click handler that hides the weight panel and then passes a product identifier to the owning
 * fragment's billing setup.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;

import app.meltefen.R;

public final class WeightPurchaseClickListener implements View.OnClickListener {
    public final MoreFreeFragment owner;

    public WeightPurchaseClickListener(MoreFreeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ((LinearLayout) owner.rootView.findViewById(R.id.layoutWeight)).setVisibility(View.GONE);
        // "weight" never equals "adsremove", so sku is always "curve_purchase".
        String sku = "weight".equals("adsremove") ? "adsremove" : "curve_purchase";
        owner.startBillingSetup(sku);
    }
}
