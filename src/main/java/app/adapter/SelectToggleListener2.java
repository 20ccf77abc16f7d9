/*
 * Toggles a row of the middle diet list between selected and not selected when it is tapped. The
 * holder's checkbox tag holds the state. Selecting reports true to the adapter's callback under
 * the key "middle", shows the child count and marks the item expanded. Deselecting reports false,
 * shows "0" and clears the flag.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.model.MenuCategory;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SelectToggleListener2 implements View.OnClickListener {
    public final MiddleDietAdapter.MiddleViewHolder holder;
    public final MiddleDietAdapter adapter;
    public final int position;

    public SelectToggleListener2(MiddleDietAdapter.MiddleViewHolder holder, MiddleDietAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Only the exact tag "unselected" counts as unselected. Any other tag, including the one
        // set when selecting, leads to the deselect branch on the next tap.
        if (Intrinsics.areEqual(holder.checkbox.getTag(), "unselected")) {
            adapter.onClicked.onEntryUpdated("middle", position, true);
            TextView textView = holder.numberText;
            ArrayList<MenuCategory.SelectableOption> arrayList = adapter.items.get(position).children;
            // Example: an item with 4 children shows "4". The count is the size of the children
            // list when tapped.
            textView.setText(String.valueOf(arrayList.size()));
            adapter.items.get(position).expanded = true;
            holder.checkbox.setTag("uselected");
        } else {
            adapter.onClicked.onEntryUpdated("middle", position, false);
            // The count shown is reset to zero, but the children list itself is left unchanged.
            holder.numberText.setText("0");
            adapter.items.get(position).expanded = false;
            holder.checkbox.setTag("unselected");
        }
    }
}
