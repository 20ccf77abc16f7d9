package app.meltefen.listener;

import android.util.Log;

import e.e.b.b.a.c_2;
import e.e.b.b.a.k_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only writes log lines under the "AD" tag at error level; b and Q do nothing.
 */
public final class InterstitialAdLogListener extends c_2 {
    @Override
    public void c(k_2 adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e("AD", "failed");
    }

    @Override
    public void f() {
        Log.e("AD", "opened");
    }

    @Override
    public void e() {
        Log.e("AD", "loaded");
    }

    @Override
    public void b() {
    }

    @Override
    public void Q() {
    }
}
