/*
 * Marks the tapped tab as the adapter's selected position and redraws the whole list.
 */
package app.adapter;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final IneedAdapter adapter;
    public final int position;

    public TabClickListener(IneedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = position;
        // A full refresh rebinds every row, so both the old and the new selected tabs are redrawn.
        adapter.notifyDataSetChanged();
    }
}
