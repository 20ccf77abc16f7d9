/*
 * Toggles one ingredient's selection when its checkbox image is tapped. The checkbox tag stores
 * the state as "selected" or "unselected" and decides which icon is shown. The ingredient's
 * favorite flag and the adapter's list of checked ids are updated to match, then that list is
 * passed to the adapter's listener.
 */
package app.adapter;

import android.view.View;

import app.meltefen.R;
import j.k.b.Intrinsics;

public final class ImageSelectionClickListener implements View.OnClickListener {
    public final IngredientListAdapter.IngredientViewHolder holder;
    public final IngredientListAdapter adapter;
    public final int position;

    public ImageSelectionClickListener(IngredientListAdapter.IngredientViewHolder holder, IngredientListAdapter adapter, int i) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        IngredientListAdapter.IngredientViewHolder holder = this.holder;
        IngredientListAdapter adapter = this.adapter;

        final int position = this.position;
        Intrinsics.f(holder, "$holder");
        Intrinsics.f(adapter, "this$0");

        // Ids are stored as strings and added only when absent, so the list holds each id at most
        // once.
        if (Intrinsics.a(holder.getCheckbox().getTag(), "unselected")) {
            holder.getCheckbox().setTag("selected");
            holder.getCheckbox().setImageResource(R.drawable.selection_icon_white);
            adapter.getIngredients().get(position).favorite = Boolean.TRUE;
            if (!adapter.getCheckedItems().contains(String.valueOf(adapter.getIngredients().get(position).id))) {
                adapter.getCheckedItems().add(String.valueOf(adapter.getIngredients().get(position).id));
            }
        } else {
            holder.getCheckbox().setTag("unselected");
            holder.getCheckbox().setImageResource(R.drawable.green_circle);
            // The argument is a String, so remove deletes by value rather than by index.
            adapter.getIngredients().get(position).favorite = Boolean.FALSE;
            if (adapter.getCheckedItems().contains(String.valueOf(adapter.getIngredients().get(position).id))) {
                adapter.getCheckedItems().remove(String.valueOf(adapter.getIngredients().get(position).id));
            }
        }

        // Runs on every tap after either branch, so the listener always receives the updated set
        // of checked ids.
        adapter.getOnClickListener().onMonthsLoaded(adapter.getCheckedItems());
    }
}
