package app.meltefen.listener;

import android.util.Log;

import e.e.b.b.a.AdListener;
import e.e.b.b.a.k_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs ad open, load and failure at error level under the tag "AD"; the other two callbacks do
 * nothing.
 */
public final class AdLogListenerAlt extends AdListener {
    public AdLogListenerAlt() {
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
    public void Q() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c(k_2 adError) {
        // adError must be non-null; the check throws otherwise.
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e("AD", "failed");
    }
}
