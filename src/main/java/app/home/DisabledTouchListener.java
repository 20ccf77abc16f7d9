package app.home;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener that lets touches pass through without consuming them. */
public final class DisabledTouchListener implements View.OnTouchListener {
    /** Shared listener instance. */
    public static final DisabledTouchListener instance = new DisabledTouchListener();
    /**
     * Returning false leaves each touch unconsumed, so the view's normal touch and click handling
     * still runs.
     */
    @Override public boolean onTouch(final View v, final MotionEvent event) {
        return false;
    }
}
