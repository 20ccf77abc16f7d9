package app.meltefen.listener;

import android.util.Log;

import e.e.b.b.a.c_2;
import e.e.b.b.a.k_2;

/** Logs ad loading events. */
public final class AdStatusListener extends c_2 {

    /**
     * Left empty, so these events are ignored.
     */
    @Override
    public void Q() {}

    @Override
    public void b() {}

    @Override
    public void c(k_2 adError) {
        // Only failure, load and open are logged, under the "AD" tag. The error detail is not
        // logged.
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
