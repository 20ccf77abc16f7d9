/*
 * Switches a comment row between its short and full text. The clicked view's tag holds the current
 * state, and each click flips it. Each branch also sets the toggle label and shows exactly one of
 * the two text views on the shared view holder.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.meltefen.R;

import java.util.Objects;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final CommunityAdapter.CommunityViewHolder holder;
    public final CommunityAdapter adapter;

    @Override
    public final void onClick(View view) {
        CommunityAdapter.CommunityViewHolder holder = this.holder;
        CommunityAdapter adapter = this.adapter;
        // Only the exact tag "More" expands. A null or any other tag takes the else branch, which
        // sets the collapsed state: a view with no tag yet stays collapsed on its first tap.
        if (Objects.equals(view.getTag(), "More")) {
            view.setTag("Less");
            TextView toggleText = holder.commentExpandText;
            Context context = adapter.context;
            Objects.requireNonNull(context);
            toggleText.setText(context.getResources().getString(R.string.less));
            // The full text becomes visible and the short text is removed from layout (GONE), so
            // the row height changes.
            holder.commentMoreText.setVisibility(View.VISIBLE);
            holder.commentText.setVisibility(View.GONE);
        } else {
            view.setTag("More");
            TextView toggleText = holder.commentExpandText;
            Context context = adapter.context;
            Objects.requireNonNull(context);
            toggleText.setText(context.getResources().getString(R.string.more));
            holder.commentMoreText.setVisibility(View.GONE);
            holder.commentText.setVisibility(View.VISIBLE);
        }
    }

    public ExpandToggleClickListener(CommunityAdapter.CommunityViewHolder communityViewHolder, CommunityAdapter communityAdapter) {
        this.holder = communityViewHolder;
        this.adapter = communityAdapter;
    }
}
