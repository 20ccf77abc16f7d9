/*
 * Shows images given as strings, loading each into its row with Glide from the fav_section_items
 * layout. The title text view in each row is hidden on every bind, so only the picture shows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import j.k.b.Intrinsics;

import java.util.ArrayList;

public final class FavoriteImageAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Each string is handed straight to Glide's load, so it may be any source Glide accepts as a
     * String.
     */
    public final ArrayList<String> imagePaths;

    public FavoriteImageAdapter(Context context, ArrayList<String> arrayList) {
        Intrinsics.f(context, "context");
        Intrinsics.f(arrayList, "arrayList");
        this.context = context;
        this.imagePaths = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.f(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fav_section_items, viewGroup, false);
        Intrinsics.e(inflate, "view");
        return new FavoriteImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FavoriteImageViewHolder favoriteImageViewHolder = (FavoriteImageViewHolder) viewHolder;
        Intrinsics.f(favoriteImageViewHolder, "holder");
        Object obj = this.imagePaths.get(i);
        Intrinsics.e(obj, "arrayList[position]");
        String str = (String) obj;
        // INVISIBLE hides the title but still reserves its space in the layout, unlike GONE.
        favoriteImageViewHolder.titleView.setVisibility(View.INVISIBLE);
        // Glide decodes the image at 660 by 250 pixels and shows the same drawable both while
        // loading and if the load fails. Calling into() on a rebound holder replaces the earlier
        // request for that ImageView.
        com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(str).apply(new com.bumptech.glide.request.RequestOptions().override(660, 250)).placeholder(R.drawable.image_placeholder);
        ((com.bumptech.glide.RequestBuilder) request.error(R.drawable.image_placeholder)).into(favoriteImageViewHolder.imageView);
    }

    @Override
    public long getItemId(int i) {
        // Stable ids equal positions, so they are only as stable as the list order.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // One view type per position means holders are never shared between different indexes.
        return i;
    }

    public final class FavoriteImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public FavoriteImageViewHolder(View view) {
            super(view);
            Intrinsics.f(view, "itemView");
            View findViewById = view.findViewById(R.id.imageViewItem);
            Intrinsics.e(findViewById, "itemView.findViewById(R.id.imageViewItem)");
            this.imageView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.textViewItemTitle);
            Intrinsics.e(findViewById2, "itemView.findViewById(R.id.textViewItemTitle)");
            this.titleView = (TextView) findViewById2;
        }
    }
}
