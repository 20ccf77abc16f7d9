/*
 * Ad listener that writes load, load-failure and open events to the error log under the tag "AD"
 * and does nothing on close or click.
 */
package app.meltefen.listener;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import j.k.b.Intrinsics;

public final class AdLoggingListener3 extends AdListener {
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("AD", "loaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.f(adError, "adError");
        Log.e("AD", "failed");
    }

    @Override
    public void onAdOpened() {
        Log.e("AD", "opened");
    }
}
