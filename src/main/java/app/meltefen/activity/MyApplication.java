package app.meltefen.activity;

import android.app.Application;

import b.b.c.AppCompatDelegate;

import java.lang.ref.WeakReference;

/**
 * Application class that forces the day theme when the process starts.
 */
public final class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Switch the default night mode to 1 (day theme) and reapply it to every live delegate
        int nightMode = AppCompatDelegate.g;
        // Nothing is reapplied when the mode is already 1.
        if (nightMode != 1) {
            AppCompatDelegate.g = 1;
            // The delegate list is walked while synchronized. Cleared weak references return null
            // and are skipped.
            synchronized (AppCompatDelegate.i) {
                for (WeakReference<AppCompatDelegate> reference : AppCompatDelegate.h) {
                    AppCompatDelegate delegate = reference.get();
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }
    }
}
