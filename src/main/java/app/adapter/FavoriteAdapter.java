/*
 * Shows favourite VideoItem entries as image tiles with a title. onCreateViewHolder inflates
 * fav_section_items, and FavoriteViewHolder caches the image and title views. onBindViewHolder
 * sets a title with its first letter upper-cased and loads the item's image with Glide, showing
 * image_placeholder while loading and on error. It then attaches a click listener bound to that
 * item.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ResultCallback;
import app.common.PreferenceStore;
import app.model.VideoSection;
import app.model.VideoSection.VideoItem;
import app.meltefen.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FavoriteAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Held by reference and read on every bind and every count query.
     */
    public final List<VideoSection.VideoItem> favorites;
    public final ResultCallback itemClickListener;

    /**
     * sessionManager is checked for null but not stored.
     */
    public FavoriteAdapter(PreferenceStore sessionManager, Context context, List<VideoItem> list, ResultCallback itemClickCallback) {
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "arrayList");
        Intrinsics.checkNotNullParameter(itemClickCallback, "onClicked");
        this.context = context;
        this.favorites = list;
        this.itemClickListener = itemClickCallback;
    }

    /**
     * Each position gets its own view type, so a holder is reused only for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.favorites.size();
    }

    public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public FavoriteViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.imageViewItem);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.imageViewItem)");
            this.image = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.textViewItemTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.textViewItemTitle)");
            this.title = (TextView) findViewById2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;
        Intrinsics.checkNotNullParameter(favoriteViewHolder, "holder");
        VideoItem videoItem = (VideoItem) this.favorites.get(position);
        // When the title is null or empty, the TextView is left as it was and keeps any text from
        // an earlier bind.
        if (videoItem.title != null && !Intrinsics.areEqual(String.valueOf(videoItem.title), "")) {
            TextView textView = favoriteViewHolder.title;
            String valueOf = String.valueOf(videoItem.title);
            Intrinsics.checkNotNullParameter(valueOf, "str");
            // Only the first character is upper-cased, using the default locale; for example,
            // "yoga mat" becomes "Yoga mat".
            String str = valueOf.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            String upperCase = str.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            String substring = valueOf.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            String sb = upperCase + substring;
            textView.setText(sb);
        }
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(videoItem.image).placeholder(R.drawable.image_placeholder))
                .error(R.drawable.image_placeholder)).into(favoriteViewHolder.image);
        // On each bind, a new listener holding this adapter and the bound item replaces the
        // previous one.
        favoriteViewHolder.image.setOnClickListener(new ItemDetailClickListener(this, videoItem));
    }

    /**
     * The position parameter is really the view type and is not used. Every row inflates the same
     * layout, with attachToRoot false because RecyclerView attaches rows itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fav_section_items, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new FavoriteViewHolder(inflate);
    }
}
