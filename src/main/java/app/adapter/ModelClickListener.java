package app.adapter;

import android.view.View;

import app.model.RecipeGroup;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a row click to the adapter's listener with the summary captured at bind time, not one
 * looked up by position at click time.
 */
public final class ModelClickListener implements View.OnClickListener {
    public final ModelListAdapter owner;
    public final RecipeGroup.RecipeSummary model;

    public ModelClickListener(ModelListAdapter modelListAdapter, RecipeGroup.RecipeSummary modelListBeanModel) {
        this.owner = modelListAdapter;
        this.model = modelListBeanModel;
    }

    @Override
    public final void onClick(View view) {
        ModelListAdapter modelListAdapter = this.owner;
        RecipeGroup.RecipeSummary modelListBeanModel = this.model;

        Intrinsics.checkNotNullParameter(modelListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(modelListBeanModel, "$model");
        modelListAdapter.getClickListener().onItemClick(modelListBeanModel);
    }
}
