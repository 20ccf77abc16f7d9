/*
 * Toggles the select-all ingredient checkbox on ItemDetailActivity. The image's tag holds the
 * state: selecting marks every ingredient as favorite and adds each id to selectedIds, and
 * deselecting clears the flags and empties selectedIds. Both paths swap the icon, log the ids and
 * call setupIngredientsList so the list redraws with the new flags.
 */
package app.meltefen.listener;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.activity.ItemDetailActivity;
import app.model.FavoriteRecipe;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class IngredientCheckListener implements View.OnClickListener {
    public final ItemDetailActivity activity;

    public IngredientCheckListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ItemDetailActivity this$0 = activity;
        int companion = ItemDetailActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The tag, not the image, decides the branch; any tag other than "unselected", null
        // included, goes to the deselect path.
        if (Intrinsics.areEqual(((AppCompatImageView) this$0.findCachedView(R.id.ingredientCheckBox)).getTag(), "unselected")) {
            ((AppCompatImageView) this$0.findCachedView(R.id.ingredientCheckBox)).setTag("selected");
            ((AppCompatImageView) this$0.findCachedView(R.id.ingredientCheckBox)).setImageResource(R.drawable.selection_icon_white);
            ArrayList<FavoriteRecipe> ingredients = this$0.ingredients;
            Intrinsics.checkNotNull(ingredients);
            int size = ingredients.size();
            for (int i = 0; i < size; i++) {
                ArrayList<FavoriteRecipe> ingredients1 = this$0.ingredients;
                Intrinsics.checkNotNull(ingredients1);
                ingredients1.get(i).favorite = Boolean.TRUE;
                ArrayList<String> arrayList = this$0.selectedIds;
                Intrinsics.checkNotNull(arrayList);
                ArrayList<FavoriteRecipe> arrayList2 = this$0.ingredients;
                Intrinsics.checkNotNull(arrayList2);
                // Ids are added to whatever selectedIds already holds. Example: three ingredients
                // and an empty list leave three ids.
                arrayList.add(String.valueOf(arrayList2.get(i).id));
            }
        } else {
            ((AppCompatImageView) this$0.findCachedView(R.id.ingredientCheckBox)).setTag("unselected");
            ((AppCompatImageView) this$0.findCachedView(R.id.ingredientCheckBox)).setImageResource(R.drawable.green_circle);
            ArrayList<FavoriteRecipe> ingredients2 = this$0.ingredients;
            Intrinsics.checkNotNull(ingredients2);
            int size2 = ingredients2.size();
            for (int i2 = 0; i2 < size2; i2++) {
                ArrayList<FavoriteRecipe> ingredients3 = this$0.ingredients;
                Intrinsics.checkNotNull(ingredients3);
                ingredients3.get(i2).favorite = Boolean.FALSE;
                ArrayList<String> arrayList3 = this$0.selectedIds;
                Intrinsics.checkNotNull(arrayList3);
                // The clear sits inside the loop, so with no ingredients selectedIds is left as it
                // was.
                arrayList3.clear();
            }
        }
        Log.e("checkedList:", String.valueOf(this$0.selectedIds));
        // Runs after both branches, so the list is redrawn from the updated favorite flags.
        this$0.setupIngredientsList();
    }
}
