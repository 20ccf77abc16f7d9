/*
 * Writes one line under tag "AD" at error level when an ad fails to load, opens, or finishes
 * loading. Clicks and closes do nothing. Only the event name is logged, not any detail from the
 * LoadAdError.
 */
package app.meltefen.listener;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

/**
 * AdListener that logs ad events.
 */
public final class AdEventLogger extends AdListener {
    public AdEventLogger() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e("AD", "failed");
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
    public void onAdLoaded() {
        Log.e("AD", "loaded");
    }
}
