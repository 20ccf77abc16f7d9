/*
 * Shows the ingredients of one shopping group, each row with an image, title, editable quantity
 * field and add, minus and delete buttons. Binding fills the row from the
 * IngredientGroup.Ingredient at that position. It attaches new listeners that get this adapter,
 * the ingredient and the position, and for add and minus also the holder. The ingredient list is
 * held by reference, so a row tracks whatever the list holds at its position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ResultCallback;
import app.common.PreferenceStore;
import app.model.IngredientGroup;
import app.meltefen.R;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ShoppingSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed to the constructor, stored as given; getItemCount and onBindViewHolder read
     * it directly.
     */
    public final ArrayList<IngredientGroup.Ingredient> sections;
    public final Context context;
    public final ResultCallback onClicked;
    public int selectedCount;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shopping_section_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ShoppingSectionViewHolder(inflate);
    }

    public ShoppingSectionAdapter(PreferenceStore sessionManager, Context context, ArrayList<IngredientGroup.Ingredient> arrayList, ResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        Intrinsics.checkNotNullParameter(resultCallback, "onClicked");
        this.context = context;
        this.sections = arrayList;
        this.onClicked = resultCallback;
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position gives each row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return i;
    }

    @Override
    public int getItemCount() {
        return this.sections.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they are not stable when ingredients are removed.
        return (long) i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ShoppingSectionViewHolder shoppingSectionViewHolder = (ShoppingSectionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(shoppingSectionViewHolder, "holder");
        Object obj = this.sections.get(i);
        // The element at this position must be non-null; otherwise this check throws before any
        // view is touched.
        Intrinsics.checkNotNullExpressionValue(obj, "arrayList[position]");
        IngredientGroup.Ingredient ingredient = (IngredientGroup.Ingredient) obj;
        // The quantity is written into the EditText with String.valueOf on every bind, replacing
        // anything typed there earlier.
        shoppingSectionViewHolder.counterField.setText(String.valueOf(ingredient.quantity));
        shoppingSectionViewHolder.titleView.setText(ingredient.title);

        // The add and minus listeners also get the holder, so they can reach this row's views; the
        // position they get is the one at bind time.
        shoppingSectionViewHolder.addButton.setOnClickListener(new CountIncrementListener(this, ingredient, shoppingSectionViewHolder, i));
        shoppingSectionViewHolder.minusButton.setOnClickListener(new QuantityDecrementListener(this, ingredient, shoppingSectionViewHolder, i));

        // Glide loads ingredient.image asynchronously into the row's image view, tied to this
        // adapter's context.
        Glide.with(this.context).load(ingredient.image).into(shoppingSectionViewHolder.imageView);
        // All four controls are made visible on each bind, resetting any row whose views were
        // hidden before.
        shoppingSectionViewHolder.addButton.setVisibility(View.VISIBLE);
        shoppingSectionViewHolder.counterField.setVisibility(View.VISIBLE);
        shoppingSectionViewHolder.minusButton.setVisibility(View.VISIBLE);
        shoppingSectionViewHolder.deleteButton.setVisibility(View.VISIBLE);

        // The delete listener gets the adapter, ingredient and position, but not the holder.
        shoppingSectionViewHolder.deleteButton.setOnClickListener(new LoadItemClickListener(this, ingredient, i));
    }

    /**
     * Holds the six child views of shopping_section_list_item; each lookup is checked, so a
     * missing id throws when the holder is created.
     */
    public final class ShoppingSectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView addButton;
        public EditText counterField;
        public ImageView deleteButton;
        public ImageView imageView;
        public ImageView minusButton;
        public TextView titleView;

        public ShoppingSectionViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.imageView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.imageView)");
            this.imageView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.btnAdd);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.btnAdd)");
            this.addButton = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.btnMinus);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.btnMinus)");
            this.minusButton = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.textTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.textTitle)");
            this.titleView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.edtCounter);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.edtCounter)");
            this.counterField = (EditText) findViewById5;
            View findViewById6 = view.findViewById(R.id.btnDelete);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.btnDelete)");
            this.deleteButton = (ImageView) findViewById6;
        }
    }

}
