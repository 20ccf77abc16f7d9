/*
 * Consumes every touch: onTouch returns true unconditionally, so the event counts as handled and
 * the view's own touch handling is skipped.
 */
package app.home;

import android.view.MotionEvent;
import android.view.View;

/** Consumes all touches. */
public final class ConsumeTouchListener implements View.OnTouchListener {
    /** Shared listener instance. */
    public static final ConsumeTouchListener instance = new ConsumeTouchListener();
    @Override public boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }
}
