/*
 * Behaves the same as AdEventLogger: an ad load failure, an opening and a completed load each log
 * one fixed message under tag "AD" at error level, while clicks and closes do nothing.
 */
package app.meltefen.listener;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class AdStatusListener2 extends AdListener {
    public AdStatusListener2() {
    }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // A null error throws here, before anything is logged.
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
