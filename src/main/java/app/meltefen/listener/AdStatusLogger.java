/*
 * Ad listener that writes load, failure and open events to the error log under the tag "AD" and
 * ignores clicks and closes; the failure callback rejects a null error before logging.
 */
package app.meltefen.listener;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class AdStatusLogger extends com.google.android.gms.ads.AdListener {
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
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
