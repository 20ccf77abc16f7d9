package app.adapter;

import android.view.View;

import app.common.AppConstants;

public final class PositionClickListener2 implements View.OnClickListener {
    public final int position;
    public final MenuCategoryAdapter adapter;

    public PositionClickListener2(int position, MenuCategoryAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    /**
     * The chosen position is stored globally before the callback runs, so the callback can already
     * read the new value.
     */
    @Override
    public final void onClick(View view) {
        AppConstants.selectedMiddlePosition = position;
        adapter.callback.onEntryUpdated("middle_", position, false);
    }
}
