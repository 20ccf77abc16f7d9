/*
 * Forwards a tap on an ImageListAdapter row to that adapter's callback, passing the RecipeSummary
 * bound to that row.
 */
package app.adapter;

import android.view.View;

import app.model.RecipeGroup;
import j.k.b.Intrinsics;

public final class ModelClickListener implements View.OnClickListener {
    public final ImageListAdapter owner;
    public final RecipeGroup.RecipeSummary model;

    public ModelClickListener(ImageListAdapter modelListAdapter, RecipeGroup.RecipeSummary modelListBeanModel) {
        this.owner = modelListAdapter;
        this.model = modelListBeanModel;
    }

    @Override
    public final void onClick(View view) {
        ImageListAdapter modelListAdapter = this.owner;
        RecipeGroup.RecipeSummary modelListBeanModel = this.model;

        Intrinsics.f(modelListAdapter, "this$0");
        Intrinsics.f(modelListBeanModel, "$model");
        // The summary is captured at construction, so the callback receives the item as it was
        // bound, not one looked up by position at click time.
        modelListAdapter.callback.onItemSelected(modelListBeanModel);
    }
}
