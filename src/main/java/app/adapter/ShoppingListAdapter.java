/*
 * Builds a list of ingredient groups. Each row hides its header and hosts a vertical RecyclerView
 * driven by a ShoppingSectionAdapter over that group's ingredients. The preference store, context
 * and click callback given here are passed unchanged to every inner adapter, which holds the
 * per-ingredient controls.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResultCallback;
import app.common.PreferenceStore;
import app.model.IngredientGroup;
import app.meltefen.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShoppingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Groups as passed by the caller; the item count follows this list's size.
     */
    public final List<IngredientGroup> arrayList;
    public final Context context;
    public PreferenceStore sessionManager;
    public final ResultCallback onClicked;

    /**
     * Holds the inner list and the header title found in shopping_list_item;
     * checkNotNullExpressionValue throws if either id is missing from the layout.
     */
    public final class ShoppingListViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;

        public ShoppingListViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.recyerViewItem);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.recyerViewItem)");
            this.recyclerView = (RecyclerView) findViewById;
            View findViewById2 = view.findViewById(R.id.txtHeaderTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.txtHeaderTitle)");
            this.titleView = (TextView) findViewById2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches row views itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shopping_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ShoppingListViewHolder(inflate);
    }

    public ShoppingListAdapter(PreferenceStore sessionManager, Context context, List<IngredientGroup> arrayList, ResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        Intrinsics.checkNotNullParameter(resultCallback, "onClicked");
        this.sessionManager = sessionManager;
        this.context = context;
        this.arrayList = arrayList;
        this.onClicked = resultCallback;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so holders are only reused for the same position.
        return i;
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions and shift when groups are inserted or removed.
        return (long) i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ShoppingListViewHolder shoppingListViewHolder = (ShoppingListViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(shoppingListViewHolder, "holder");
        IngredientGroup ingredientGroup = this.arrayList.get(i);
        // The header title is hidden on every row, so each group shows only its ingredients.
        shoppingListViewHolder.titleView.setVisibility(View.GONE);
        // A new inner adapter is built on every bind.
        ShoppingSectionAdapter shoppingSectionAdapter = new ShoppingSectionAdapter(this.sessionManager, this.context, ingredientGroup.ingredients, this.onClicked);
        // A vertical manager stacks the ingredients one under another inside the row.
        shoppingListViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        // The inner adapter stores the group's own ingredients list, so its rows show that list as
        // it is when they are laid out.
        shoppingListViewHolder.recyclerView.setAdapter(shoppingSectionAdapter);
    }

}
