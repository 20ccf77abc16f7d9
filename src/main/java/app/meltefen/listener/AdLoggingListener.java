/*
 * Writes ad lifecycle events to the error log under the AD tag: failed, loaded and opened are
 * logged, while closed and clicked are ignored.
 */
package app.meltefen.listener;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoggingListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Only the word failed is logged; the LoadAdError details are dropped.
        Log.e("AD", "failed");
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("AD", "loaded");
    }

    @Override
    public void onAdOpened() {
        Log.e("AD", "opened");
    }

    @Override
    public void onAdClicked() {
    }
}
