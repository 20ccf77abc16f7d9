/*
 * Touch listener that returns true for every event, which consumes the touch so that the view's
 * own touch and click handling never receive it.
 */
package app.meltefen.listener;

import android.view.MotionEvent;
import android.view.View;

import app.meltefen.activity.HomePaidActivity;

public final class HomePaidTouchListener implements View.OnTouchListener {

    /**
     * The listener keeps no state, so this one instance can serve any number of views.
     */
    public static final HomePaidTouchListener instance = new HomePaidTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int signum$zero = HomePaidActivity.DEFAULT_VALUE;
        return true;
    }
}
