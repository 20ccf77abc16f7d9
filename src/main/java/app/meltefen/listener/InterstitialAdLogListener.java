/*
 * Writes ad lifecycle events to the error log under the tag "AD": load failure, open and load.
 * Close and click are no-ops, and the LoadAdError contents are not logged.
 */
package app.meltefen.listener;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdLogListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e("AD", "failed");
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
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }
}
