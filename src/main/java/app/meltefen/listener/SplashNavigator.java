/*
 * Runs when the splash screen is done. A saved user id leads to a fresh login with the stored
 * email and password. With no saved id, LoginActivity opens in a new cleared task and receives the
 * activity's notificationData.
 */
package app.meltefen.listener;

import android.content.Intent;
import android.os.Bundle;

import app.meltefen.activity.LoginActivity;
import app.meltefen.activity.SplashActivity;
import app.common.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Leaves the splash screen: logs in again with the saved credentials, or opens the login
 * screen and passes the notification data on to it.
 */
public final class SplashNavigator implements Runnable {
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        PreferenceStore preferenceStore = activity.appHelper;
        Intrinsics.checkNotNull(preferenceStore);
        // An empty stored id picks the login screen; any other id re-logs in with the email and
        // password read from the same store.
        if (!Intrinsics.areEqual(preferenceStore.getString("id"), "")) {
            PreferenceStore emailStore = activity.appHelper;
            Intrinsics.checkNotNull(emailStore);
            String email = emailStore.getString("email");
            PreferenceStore passwordStore = activity.appHelper;
            Intrinsics.checkNotNull(passwordStore);
            activity.login(email, passwordStore.getString("password"));
        } else {
            Bundle bundle = new Bundle();
            // The splash activity's notificationData is passed on as it is, so a notification that
            // launched the app still reaches the login screen.
            bundle.putString("notificationData", activity.notificationData);
            Intent intent = new Intent(activity, LoginActivity.class);
            // Clearing the task leaves LoginActivity as its only activity, so back does not return
            // to the splash screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
