/*
 * Lowers an ingredient's quantity by one when its minus control is tapped, but never below one.
 * The new value is shown in the holder's counter field and written to the adapter's section list
 * at the bound position. The adapter's callback is then told which ingredient changed.
 */
package app.adapter;

import android.view.View;

import app.model.IngredientGroup;

public final class QuantityDecrementListener implements View.OnClickListener {
    public final ShoppingSectionAdapter adapter;
    public final IngredientGroup.Ingredient model;
    public final ShoppingSectionAdapter.ShoppingSectionViewHolder holder;
    public final int position;

    public QuantityDecrementListener(ShoppingSectionAdapter adapter, IngredientGroup.Ingredient model,
                                     ShoppingSectionAdapter.ShoppingSectionViewHolder holder, int position) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Unboxing means a null quantity throws NullPointerException here.
        Integer num = model.quantity;
        int count = num.intValue();
        // The adapter's count is set to the current value even when the quantity is already one,
        // so it always mirrors the last tapped item.
        adapter.selectedCount = count;
        // The quantity never goes below one
        if (count > 1) {
            // Example: a quantity of 3 becomes 2, the field shows "2", and the section entry at
            // this position is set to 2.
            count--;
            adapter.selectedCount = count;
            holder.counterField.setText(String.valueOf(count));
            // The new value goes through the adapter's list at the bound position; the model's own
            // quantity is only read in this method.
            adapter.sections.get(position).quantity = Integer.valueOf(adapter.selectedCount);
            adapter.onClicked.onSelected(model);
        }
    }
}
