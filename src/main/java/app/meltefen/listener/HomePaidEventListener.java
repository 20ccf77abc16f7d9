/*
 * Reacts to a Socket.IO event for HomePaidActivity by posting OnlineStatusRunnable to the UI
 * thread. The event's arguments are ignored. Emitter callbacks arrive on the socket's own thread,
 * not the main thread, which is why the UI thread is needed.
 */
package app.meltefen.listener;

import app.meltefen.activity.HomePaidActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomePaidEventListener implements io.socket.emitter.Emitter.Listener {

    public final HomePaidActivity activity;

    public HomePaidEventListener(HomePaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object[] objArr) {
        HomePaidActivity homePaidActivity = activity;
        Intrinsics.checkNotNullParameter(homePaidActivity, "this$0");
        homePaidActivity.runOnUiThread(new OnlineStatusRunnable(homePaidActivity));
    }
}
