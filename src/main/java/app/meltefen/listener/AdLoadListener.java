package app.meltefen.listener;

import android.util.Log;

/**
 * Only logs load, failure and open under the "AD" tag; Q and b do nothing.
 */
public final class AdLoadListener extends e.e.b.b.a.c_2 {
    @Override
    public void Q() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c(e.e.b.b.a.k_2 adError) {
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
