/*
 * Increments an ingredient's count when its control is tapped. The new value goes to three places:
 * the adapter's shared selectedCount, the row's counter text, and the section entry at the
 * captured index. The ingredient is then reported through the adapter's onSelected callback.
 */
package app.adapter;

import android.view.View;

import app.model.IngredientGroup;

public final class CountIncrementListener implements View.OnClickListener
{
    public CountIncrementListener(ShoppingSectionAdapter owner, IngredientGroup.Ingredient model, ShoppingSectionAdapter.ShoppingSectionViewHolder holder, int index)
    {
        this.owner = owner;
        this.model = model;
        this.holder = holder;
        this.index = index;
    }

    public final ShoppingSectionAdapter owner;
    public final int index;
    public final IngredientGroup.Ingredient model;
    public final ShoppingSectionAdapter.ShoppingSectionViewHolder holder;

    @Override
    public final void onClick(final View view)
    {
        ShoppingSectionAdapter owner = this.owner;
        IngredientGroup.Ingredient model = this.model;
        ShoppingSectionAdapter.ShoppingSectionViewHolder holder = this.holder;
        int index = this.index;

        assert model.quantity != null;

        // The count starts from the model's quantity, not from the previous selectedCount. For
        // example, quantity 3 shows "4" and stores 4 at sections[index]. A null quantity throws
        // during the assignment or the increment.
        owner.selectedCount = model.quantity;
        owner.selectedCount++;
        holder.counterField.setText(String.valueOf(owner.selectedCount));
        owner.sections.get(index).quantity = owner.selectedCount;

        owner.onClicked.onSelected(model);
    }
}
