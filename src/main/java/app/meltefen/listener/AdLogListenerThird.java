/*
 * Ad-event callback that writes one short error-level line tagged "AD" when an ad opens, loads or
 * fails to load, and ignores clicks and closes.
 */
package app.meltefen.listener;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import j.k.b.Intrinsics;

public final class AdLogListenerThird extends AdListener {
    public AdLogListenerThird() {
    }

    @Override
    public void onAdOpened() {
        Log.e("AD", "opened");
    }

    @Override
    public void onAdLoaded() {
        Log.e("AD", "loaded");
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.f(adError, "adError");
        // Nothing from adError reaches the log, so the cause of a failed load cannot be told from
        // this output.
        Log.e("AD", "failed");
    }
}
