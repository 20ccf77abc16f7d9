/*
 * Turns video items into category tiles for a RecyclerView, each with a title, an image and a
 * click target. Binding capitalizes the title's first character, gives the container a listener
 * that holds this adapter and the item, and asks Glide to load the item's image into the tile. The
 * constructor keeps the context for Glide and keeps the list by reference, and that list decides
 * the item count.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.VideoSection;
import app.meltefen.R;
import kotlin.jvm.internal.Intrinsics;
import app.common.AppUtils;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<VideoSection.VideoItem> items;

    public CategoryAdapter(Context context2, List<VideoSection.VideoItem> list, int i) {
        this.context = context2;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = AppUtils.inflate(viewGroup, "parent", R.layout.item_category_item, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        VideoSection.VideoItem videoItem = this.items.get(i);
        // A null or empty title is skipped. Otherwise the first letter is
        // upper-cased, so "yoga" shows as "Yoga".
        if (videoItem.title != null && !Intrinsics.areEqual(String.valueOf(videoItem.title), "")) {
            TextView textView = viewHolder.title;
            String valueOf = String.valueOf(videoItem.title);
            // The check above ensures at least one character, so substring(0, 1) cannot go out of
            // range. toUpperCase uses the default locale.
            String substring = valueOf.substring(0, 1);
            String upperCase = substring.toUpperCase();
            String substring2 = valueOf.substring(1);
            textView.setText(upperCase + substring2);
        }
        // The listener is replaced on every bind, so a reused holder always points at its current
        // item.
        viewHolder.container.setOnClickListener(new ItemDetailClickListener2(this, videoItem));
        // Glide ties the load to the adapter's context and swaps in the new image each time the
        // holder is bound.
        Glide.with(this.context).load(videoItem.image).into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Returning the position as the type keeps each holder tied to one position. The title is only
     * set when present, so if that position's item changes, the old text can stay on screen.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    /**
     * Looks up the title, container and image views once; the tvNew view is found and cast but not
     * kept.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public FrameLayout container;
        public ImageView image;

        public CategoryViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvNew);
            TextView textView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvTitle);
            this.title = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.lytMain);
            this.container = (FrameLayout) findViewById3;
            View findViewById4 = view.findViewById(R.id.image);
            this.image = (ImageView) findViewById4;
        }
    }
}
