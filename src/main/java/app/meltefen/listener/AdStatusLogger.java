package app.meltefen.listener;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ad listener that only logs "failed", "loaded" and "opened" under the tag AD. Q and b do nothing.
 */
public final class AdStatusLogger extends e.e.b.b.a.c_2 {
    @Override
    public void Q() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c(e.e.b.b.a.k_2 adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e("AD", "failed");
    }

    @Override
    public void e() {
        Log.e("AD", "loaded");
    }

    @Override
    public void f() {
        Log.e("AD", "opened");
    }
}
