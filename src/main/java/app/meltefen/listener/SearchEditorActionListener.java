/*
 * Runs the activity's search when the soft keyboard reports the Done action.
 */
package app.meltefen.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import app.meltefen.activity.HomeMoreDataActivity;

/**
 * OnEditorActionListener that triggers search on the Done editor action.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final HomeMoreDataActivity activity;

    public SearchEditorActionListener(HomeMoreDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        HomeMoreDataActivity context = this.activity;
        int initialIndex = HomeMoreDataActivity.initialIndex;
        // 6 is EditorInfo.IME_ACTION_DONE. Returning true consumes that action, while any other
        // action returns false so the default handling still runs.
        boolean handled = (i == 6);
        if (i == 6) {
            context.searchItems();
        }
        return handled;
    }
}
