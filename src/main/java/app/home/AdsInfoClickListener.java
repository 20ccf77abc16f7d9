package app.home;

import android.view.View;

/** Swallows taps on the ads information prompt. */
public final class AdsInfoClickListener implements View.OnClickListener {
    /** Shared listener instance for no-op info prompts. */
    public static final AdsInfoClickListener instance = new AdsInfoClickListener();
    /**
     * The empty handler still makes the info text clickable, so taps on it are absorbed.
     */
    @Override public void onClick(final View v) { }
}
