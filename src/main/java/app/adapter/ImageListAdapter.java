/*
 * Shows recipe summaries as image tiles in a RecyclerView, each with a title and a picture loaded
 * by Glide. Binding capitalizes the title's first character and then requests a resized image,
 * with one drawable used as both the placeholder and the error image. It attaches a
 * ModelClickListener to the picture that holds this adapter and the summary. The constructor keeps
 * the context, the list and the callback; the preference store it receives is not stored.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.common.PreferenceStore;
import app.common.ResultCallback;
import app.model.RecipeGroup;
import app.meltefen.R;
import kotlin.jvm.internal.Intrinsics;
import app.common.AppUtils;

import java.util.List;

public final class ImageListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<RecipeGroup.RecipeSummary> arrayList;
    public final ResultCallback callback;

    public ImageListAdapter(PreferenceStore sessionManager, Context context, List<RecipeGroup.RecipeSummary> arrayList, ResultCallback onClicked) {
        this.context = context;
        this.arrayList = arrayList;
        this.callback = onClicked;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The position must be a valid index into the list; the list is the caller's own, held by
        // reference.
        RecipeGroup.RecipeSummary recipeSummary = this.arrayList.get(i);
        // A null or empty title is skipped. Otherwise the first
        // character is upper-cased, so "soup" shows as "Soup".
        if (recipeSummary.title != null && !Intrinsics.areEqual(String.valueOf(recipeSummary.title), "")) {
            TextView textView = imageViewHolder.title;
            String valueOf = String.valueOf(recipeSummary.title);
            String substring = valueOf.substring(0, 1);
            // Safe to slice because the check above ensures a non-empty string; only the first
            // character changes case.
            String upperCase = substring.toUpperCase();
            String substring2 = valueOf.substring(1);
            textView.setText(upperCase + substring2);
        }
        // override asks Glide for a 660 by 250 pixel image. The same drawable fills the view while
        // loading and stays there if the load fails, so the tile is never left blank.
        Glide.with(this.context).load(recipeSummary.image).apply(new RequestOptions().override(660, 250))
                .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(imageViewHolder.image);
        // Only the picture takes taps; the title text has no listener of its own.
        imageViewHolder.image.setOnClickListener(new ModelClickListener(this, recipeSummary));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = AppUtils.inflate(viewGroup, "parent", R.layout.fav_section_items, viewGroup, false);
        return new ImageViewHolder(view);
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
        // Each position gets its own view type, so holders are only reused at the position they
        // were made for.
        return i;
    }

    /**
     * Finds the picture and title views once, when the holder is created.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public ImageViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.imageViewItem);
            this.image = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.textViewItemTitle);
            this.title = (TextView) findViewById2;
        }
    }
}
