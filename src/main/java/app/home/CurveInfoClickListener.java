package app.home;

import android.view.View;

/** Swallows taps on the weight curve information prompt. */
public final class CurveInfoClickListener implements View.OnClickListener {
    /** Shared listener instance for no-op info prompts. */
    public static final CurveInfoClickListener instance = new CurveInfoClickListener();
    /**
     * Setting this listener makes the info text clickable, but taps do nothing.
     */
    @Override public void onClick(final View v) { }
}
