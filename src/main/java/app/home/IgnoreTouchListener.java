package app.home;

import android.view.MotionEvent;
import android.view.View;

/** Lets touches pass through without consuming them. */
public final class IgnoreTouchListener implements View.OnTouchListener {
    /** Shared listener instance for passthrough touch handling. */
    public static final IgnoreTouchListener instance = new IgnoreTouchListener();
    /**
     * Returning false leaves each touch unconsumed, so the view's own touch and click handling
     * still run.
     */
    @Override public boolean onTouch(final View v, final MotionEvent event) {
        return false;
    }
}
