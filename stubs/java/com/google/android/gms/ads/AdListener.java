// Stand-in for the Google Mobile Ads SDK's AdListener (com.google.android.gms:play-services-ads), whose
// served versions don't fit the app's listeners: the callbacks an AdView reports; all do nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** The older form, still overridden by some callers. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
