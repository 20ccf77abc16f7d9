package app.meltefen.activity;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Application class that forces the day theme when the process starts.
 */
public final class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Switch the default night mode to 1 (day theme) and reapply it to every live delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
