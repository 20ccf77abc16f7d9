/*
 * Receives the result of an FCM registration token fetch for the splash screen. A successful
 * result is stored in the activity's fcmToken; a failure is logged with its exception and leaves
 * fcmToken as it was.
 */
package app.meltefen.listener;

import android.util.Log;

import app.meltefen.activity.SplashActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FcmTokenListener2 implements OnCompleteListener<String> {

    public final SplashActivity activity;

    public FcmTokenListener2(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
        } else {
            activity.fcmToken = task.getResult().toString();
            Log.w("TAG", "Fetching FCM registration token succeed");
        }
    }
}
