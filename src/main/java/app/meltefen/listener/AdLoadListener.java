/*
 * Logs Google Mobile Ads lifecycle events under the tag "AD". A load failure, a successful load
 * and an opening each write one error-level line, while clicks and closes do nothing.
 */
package app.meltefen.listener;

import android.util.Log;

public final class AdLoadListener extends com.google.android.gms.ads.AdListener {
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
        Log.e("AD", "failed");
    }

    @Override
    public void onAdLoaded() {
        Log.e("AD", "loaded");
    }

    @Override
    public void onAdOpened() {
        Log.e("AD", "opened");
    }
}
