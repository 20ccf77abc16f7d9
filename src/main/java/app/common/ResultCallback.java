/*
 * Callback for an error message, a chosen recipe summary, a page index change and a chosen
 * ingredient.
 */
package app.common;

import app.model.IngredientGroup;
import app.model.RecipeGroup;

public interface ResultCallback {
    public abstract void onError(String s);
    public abstract void onItemSelected(RecipeGroup.RecipeSummary summary);
    public abstract void onPageChanged(int i);
    public abstract void onSelected(IngredientGroup.Ingredient ingredient);
}
