/*
 * Ad lifecycle callback that writes a short line to the error log under the tag AD when an ad
 * loads, fails to load or opens, and does nothing on click or close.
 */
package app.meltefen.listener;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoggingListener4 extends AdListener {
    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // Only the word failed is logged; the fields of the LoadAdError are not written.
        Log.e("AD", "failed");
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        Log.e("AD", "loaded");
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
        Log.e("AD", "opened");
    }
}
