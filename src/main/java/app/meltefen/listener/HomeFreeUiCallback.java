/*
 * Socket event listener for the free home screen. Since it may be called off the main thread, it
 * posts SetActiveStatusRunnable to the UI thread and ignores the event arguments.
 */
package app.meltefen.listener;

import app.meltefen.activity.HomeFreeActivity;
import io.socket.emitter.Emitter;

public final class HomeFreeUiCallback implements Emitter.Listener {
    public final HomeFreeActivity activity;

    @Override
    public final void call(Object... objArr) {
        HomeFreeActivity activity = this.activity;
        activity.runOnUiThread(new SetActiveStatusRunnable(activity));
    }

    public HomeFreeUiCallback(HomeFreeActivity activity) {
        this.activity = activity;
    }
}
