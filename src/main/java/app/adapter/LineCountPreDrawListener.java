/*
 * Once the comment text has been laid out, shows the expand view when the text has two or more
 * lines and hides it otherwise.
 */
package app.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class LineCountPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CommunityAdapter.CommunityViewHolder holder;

    public LineCountPreDrawListener(CommunityAdapter.CommunityViewHolder communityViewHolder) {
        this.holder = communityViewHolder;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the check run on a single pre-draw pass, not on every frame.
        holder.commentText.getViewTreeObserver().removeOnPreDrawListener(this);
        TextView view;
        int visibility;
        // The "read more" view is only shown for texts spanning two lines or more
        if (holder.commentText.getLineCount() >= 2) {
            Log.e("LINE", "true");
            view = holder.commentExpandText;
            visibility = View.VISIBLE;
        } else {
            Log.e("LINE", "false");
            view = holder.commentExpandText;
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
        // Returning true lets the current draw go ahead.
        return true;
    }
}
