package app.home;

import android.view.View;

/** Click listener that does nothing. */
public final class NoOpClickListener implements View.OnClickListener {
    /** Shared listener instance for no-op actions. */
    public static final NoOpClickListener instance = new NoOpClickListener();
    /**
     * This listener keeps no state, so one shared instance can serve every view.
     */
    @Override public void onClick(final View v) { }
}
