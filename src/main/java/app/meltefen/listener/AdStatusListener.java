/*
 * Writes a log line when an ad finishes loading, fails to load or opens. Clicks and closes are
 * accepted and ignored. Every event is logged at error level under the same tag.
 */
package app.meltefen.listener;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Logs ad loading events. */
public final class AdStatusListener extends AdListener {

    /**
     * Left empty so that clicks and closes produce no log output.
     */
    @Override
    public void onAdClicked() {}

    @Override
    public void onAdClosed() {}

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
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
