package app.meltefen.listener;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ad callbacks that only write "loaded", "opened" or "failed" to the AD tag. The other two ignore
 * their events.
 */
public final class AdLoggingListener2 extends e.e.b.b.a.c_2 {
    @Override
    public void e() {
        Log.e("AD", "loaded");
    }

    @Override
    public void Q() {
    }

    @Override
    public void f() {
        Log.e("AD", "opened");
    }

    @Override
    public void b() {
    }

    @Override
    public void c(e.e.b.b.a.k_2 adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e("AD", "failed");
    }
}
