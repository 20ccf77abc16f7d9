/*
 * On a tap, stores the row's position in a shared static and reports it to the adapter's callback
 * under the key "middle_" with false.
 */
package app.adapter;

import android.view.View;

import app.common.AppConstants;

public final class PositionClickListener2 implements View.OnClickListener {
    public final int position;
    public final MiddleDietAdapter adapter;

    public PositionClickListener2(int position, MiddleDietAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The static is written before the callback runs, so anything the callback calls already
        // sees the new position.
        AppConstants.selectedPosition = position;
        adapter.onClicked.onEntryUpdated("middle_", position, false);
    }
}
