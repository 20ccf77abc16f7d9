/*
 * A shared touch listener that never consumes events: onTouch returns false, so touches reach
 * normal view handling.
 */
package app.home;

import android.view.MotionEvent;
import android.view.View;

public final class PassThroughTouchListener implements View.OnTouchListener {
	public static final PassThroughTouchListener INSTANCE = new PassThroughTouchListener();

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
