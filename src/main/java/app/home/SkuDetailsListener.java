package app.home;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import j.k.b.Intrinsics;

import java.util.List;

/** Launches the correct Play Billing purchase for loaded SKU details. */
public final class SkuDetailsListener implements SkuDetailsResponseListener {
    /** SKU key; "adsremove" selects the ad removal purchase. */
    public final String sku;
    /** Host fragment that owns billing state and current pay type. */
    public final MoreFreeFragment fragment;
    /** @param fragment detail fragment that owns the billing client and pay type */
    /** @param sku SKU key selected by the clicked control */
    public SkuDetailsListener(final String sku, final MoreFreeFragment fragment) {
        this.sku = sku;
        this.fragment = fragment;
    }

    @Override public void onSkuDetailsResponse(final BillingResult billingResult, final List<SkuDetails> list) {
        Intrinsics.f(sku, "$str");
        Intrinsics.f(fragment, "this$0");
        Intrinsics.f(billingResult, "billingResult");
        // Only response code 0 starts a purchase. Any other code skips straight to the logging
        // below.
        if (billingResult.getResponseCode() == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(list);
            if (!list.isEmpty()) {
                // Only the first entry starts a purchase flow.
                for (final SkuDetails skuDetails : list) {
                    final BillingFlowParams reference;
                    // "adsremove" uses the second entry, so the list must hold at least two SKUs.
                    // With only one entry, get(1) throws.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(sku, "adsremove")) {
                        fragment.payType = "4";
                        reference = app.common.AppUtils.buildFlowParams(BillingFlowParams.newBuilder(), list.get(1),
                                "newBuilder()\n           \u2026                 .build()");
                        fragment.billingClient.launchBillingFlow(fragment.requireActivity(), reference);
                    }
                    else {
                        fragment.payType = "5";
                        reference = app.common.AppUtils.buildFlowParams(BillingFlowParams.newBuilder(), list.get(0),
                                "newBuilder()\n           \u2026                 .build()");
                        fragment.billingClient.launchBillingFlow(fragment.requireActivity(), reference);
                    }
                    // The loop always exits after its first pass, and its variable is never read,
                    // so list order alone picks the SKU.
                    break;
                }
            }
        }

        // This logs the first entry whenever the list is non-empty, even when the response code
        // was nonzero.
        if (list != null && !list.isEmpty()) {
            Log.e(fragment.logTag, list.get(0).getOriginalJson());
        }
    }
}
