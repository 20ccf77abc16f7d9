/*
 * Ad listener that only logs: failed loads, completed loads and opened ads are written at error
 * level under the tag AD, while clicks and closes are ignored, and a failed load needs a non-null
 * error.
 */
package app.meltefen.listener;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import j.k.b.Intrinsics;

public final class AdStatusListener3 extends AdListener {
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "adError");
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
