/*
 * Receives Google Mobile Ads lifecycle callbacks and writes load, open and load-failure events to
 * the error log under the tag "AD". Click and close events do nothing.
 */
package app.meltefen.listener;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoggingListener2 extends com.google.android.gms.ads.AdListener {
    @Override
    public void onAdLoaded() {
        Log.e("AD", "loaded");
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdOpened() {
        Log.e("AD", "opened");
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
        // Throws a NullPointerException if a null error is passed, before anything is logged.
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e("AD", "failed");
    }
}
