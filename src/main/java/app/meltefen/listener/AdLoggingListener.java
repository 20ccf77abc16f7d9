package app.meltefen.listener;

import android.util.Log;

import e.e.b.b.a.c_2;
import e.e.b.b.a.k_2;

/**
 * Logs "failed", "loaded" and "opened" under tag AD; b() and Q() do nothing.
 */
public final class AdLoggingListener extends c_2 {
    @Override
    public void c(k_2 adError) {
        Log.e("AD", "failed");
    }

    @Override
    public void b() {
    }

    @Override
    public void e() {
        Log.e("AD", "loaded");
    }

    @Override
    public void f() {
        Log.e("AD", "opened");
    }

    @Override
    public void Q() {
    }
}
