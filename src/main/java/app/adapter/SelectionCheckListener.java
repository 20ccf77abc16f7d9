/*
 * Makes a checkbox or radio row the single selected row of a ListAdapter.
 */
package app.adapter;

import android.widget.CompoundButton;

import java.util.Objects;

public final class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ListAdapter adapter;
    public final int position;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking is ignored, so a selection can be changed but not cleared by this listener.
        if (isChecked) {
            ListAdapter adapter = this.adapter;
            int selected = adapter.selectedPosition = position;
            // The selected item is looked up. An out-of-range position throws
            // IndexOutOfBoundsException, and a null item makes requireNonNull throw.
            Objects.requireNonNull(adapter.items.get(selected));
            // Rebinds all rows so the row that was selected before can show itself unchecked.
            this.adapter.notifyDataSetChanged();
        }
    }

    public SelectionCheckListener(ListAdapter lookingForAdapter, int i) {
        this.adapter = lookingForAdapter;
        this.position = i;
    }
}
