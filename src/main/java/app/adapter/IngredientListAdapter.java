/*
 * Shows favorite-recipe entries as a list of rows, each with a title and a checkbox-like icon. On
 * each bind, the icon's image and tag are set from the entry's favorite flag, and the title's
 * first character is capitalized. The icon then gets an ImageSelectionClickListener holding the
 * holder, this adapter and the position. The constructor keeps the caller's list, callback and
 * selection list by reference, and the getters hand back those same objects. So the caller and any
 * listener share one selection list.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.DataCallback;
import app.model.FavoriteRecipe;
import app.meltefen.R;
import kotlin.jvm.internal.Intrinsics;
import app.common.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class IngredientListAdapter extends RecyclerView.Adapter {
    public final List<FavoriteRecipe> arrayList;
    public final DataCallback callback;
    /**
     * Not final, so the reference can be swapped; until then it is the very ArrayList the caller
     * passed in.
     */
    public ArrayList<String> selectionList;

    public IngredientListAdapter(List<FavoriteRecipe> arrayList, DataCallback onclick, ArrayList<String> checkedItemList) {
        this.arrayList = arrayList;
        this.callback = onclick;
        this.selectionList = checkedItemList;
    }

    /**
     * Returns the live list the adapter binds from, not a copy, so changes to it affect what is
     * shown on the next bind.
     */
    public final List<FavoriteRecipe> getIngredients() {
        return this.arrayList;
    }

    /**
     * Returns the shared selection list itself, so adding to or removing from it changes the
     * adapter's state directly.
     */
    public final ArrayList<String> getCheckedItems() {
        return this.selectionList;
    }

    public final DataCallback getOnClickListener() {
        return this.callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        IngredientViewHolder ingredientViewHolder = (IngredientViewHolder) holder;
        FavoriteRecipe favoriteRecipe = this.arrayList.get(i);
        // favorite is compared as an object, so null is treated like false. In both cases the icon
        // is set back to its inflated look and tag.
        if (Intrinsics.areEqual(this.arrayList.get(i).favorite, (Object) true)) {
            ingredientViewHolder.checkbox.setImageResource(R.drawable.selection_icon_white);
            // The image and tag are always set together, so after any rebind the tag text matches
            // the icon shown.
            ingredientViewHolder.checkbox.setTag("selected");
        } else {
            ingredientViewHolder.checkbox.setImageResource(R.drawable.green_circle);
            ingredientViewHolder.checkbox.setTag("unselected");
        }
        // A null or empty title is skipped. Otherwise the first character is upper-cased in the
        // default locale, so "salad" shows as "Salad".
        if (favoriteRecipe.title != null && !Intrinsics.areEqual(String.valueOf(favoriteRecipe.title), "")) {
            TextView textView = ingredientViewHolder.title;
            String valueOf = String.valueOf(favoriteRecipe.title);
            String substring = valueOf.substring(0, 1);
            String upperCase = substring.toUpperCase();
            String substring2 = valueOf.substring(1);
            textView.setText(upperCase + substring2);
        }
        // The position is captured at bind time. If rows move without a rebind, the listener still
        // holds the old index.
        ingredientViewHolder.checkbox.setOnClickListener(new ImageSelectionClickListener(ingredientViewHolder, this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = AppUtils.inflate(viewGroup, "parent", R.layout.fav_detail_ingradient_list_item, viewGroup, false);
        return new IngredientViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // The view type equals the position, so each holder is only rebound at its own position.
        return i;
    }

    /**
     * Finds the title and icon views once. The icon is exposed through a getter so that code
     * holding the holder can change it.
     */
    public final class IngredientViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView checkbox;

        public IngredientViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.textTitle);
            this.title = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.checkbox);
            this.checkbox = (ImageView) findViewById2;
        }

        public final ImageView getCheckbox() {
            return this.checkbox;
        }
    }
}
