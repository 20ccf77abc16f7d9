/*
 * Receives the result of an FCM registration-token request for LoginActivity. It stores the token
 * on the activity's fcmToken field when the task succeeds and logs the outcome either way.
 */
package app.meltefen.listener;

import android.util.Log;

import app.meltefen.activity.LoginActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.common.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenListener implements OnCompleteListener {
    public final LoginActivity activity;

    public FcmTokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        LoginActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        StringBuilder builder;
        if (!task.isSuccessful()) {
            builder = AppUtils.newStringBuilder("Fetching FCM registration token failed");
            builder.append(task.getException());
        } else {
            // On failure, fcmToken is left as it was and only the task's exception is appended to
            // the log line.
            activity.fcmToken = ((String) task.getResult()).toString();
            builder = AppUtils.newStringBuilder("Fetching FCM registration token succeed");
        }
        Log.e("TAG", builder.toString());
    }
}
