package app.meltefen.listener;

import android.util.Log;

import e.e.b.b.a.AdListener;
import e.e.b.b.a.k_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only logs load, open and failure events under the "AD" tag. The other two overrides do nothing.
 */
public final class AdStatusListener3 extends AdListener {
    @Override
    public void Q() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c(k_2 error) {
        Intrinsics.checkNotNullParameter(error, "adError");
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
