package app.meltefen.listener;

import android.util.Log;

import e.e.b.b.a.AdListener;
import e.e.b.b.a.k_2;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoggingListener3 extends AdListener {
    @Override
    public void b() {
    }

    @Override
    public void Q() {
    }

    @Override
    public void e() {
        Log.e("AD", "loaded");
    }

    @Override
    public void c(k_2 adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e("AD", "failed");
    }

    @Override
    public void f() {
        Log.e("AD", "opened");
    }
}
