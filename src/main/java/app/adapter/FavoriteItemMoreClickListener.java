/*
 * On click, opens the "more" screen for a favorites section, passing "favo" as intentFrom and the
 * section title shown in the holder as the type.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.HomeMoreDataActivity;

public final class FavoriteItemMoreClickListener implements View.OnClickListener {
    public final ExerciseParentAdapter adapter;
    public final ExerciseParentAdapter.ParentViewHolder holder;

    public FavoriteItemMoreClickListener(ExerciseParentAdapter exerciseParentAdapter, ExerciseParentAdapter.ParentViewHolder parentViewHolder) {
        this.adapter = exerciseParentAdapter;
        this.holder = parentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The title is read from the holder's view at click time, so it is whatever text the row
        // shows then, not the text it had when the listener was made.
        this.adapter.context.startActivity(new Intent(this.adapter.context, HomeMoreDataActivity.class).putExtra("intentFrom", "favo").putExtra("type", String.valueOf(this.holder.titleView.getText())));
    }
}
