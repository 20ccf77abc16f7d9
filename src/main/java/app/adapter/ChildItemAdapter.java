/*
 * Binds a list of exercise media entries to rows that each show one image. The entry's type string
 * decides which field is loaded and whether the play overlay shows. Types "1" and "2" both load
 * the video field and differ only in whether the play button is visible. Type "3" loads the
 * pdfImage field and fits it with centerInside. All three use the same placeholder while loading
 * and on error, and every row's image passes taps to a VideoLinkClickListener built from the entry
 * and this adapter.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import app.model.ExerciseGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class ChildItemAdapter extends RecyclerView.Adapter
{
    public final Context context;
    public final List<ExerciseGroup.ExerciseVideo> items;

    public ChildItemAdapter(Context context, List<ExerciseGroup.ExerciseVideo> arrayList)
    {
        this.context = context;
        this.items = arrayList;
    }

    /**
     * Ids are list positions, so they are unique but follow the position rather than the entry.
     */
    @Override
    public long getItemId(int index)
    {
        return index;
    }

    /**
     * Each position reports its own view type, so RecyclerView keeps a separate holder pool per
     * position; onCreateViewHolder ignores the value and always inflates the same layout.
     */
    @Override
    public int getItemViewType(int index)
    {
        return index;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parentView, int index)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.exersice_child_items, parentView, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int index)
    {
        ChildViewHolder holder = (ChildViewHolder) holderView;
        ExerciseGroup.ExerciseVideo item = items.get(index);

        if ("1".equals(item.type))
        {
            holder.playButton.setVisibility(View.GONE);
            // Glide decodes the video field at 660 by 250 pixels and shows the placeholder while
            // loading and when the load fails.
            RequestBuilder<Drawable> img_view = Glide
                    .with(context)
                    .load(item.video)
                    .apply(new RequestOptions().override(660, 250))
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder);
            img_view.into(holder.imageView);
        }
        else if ("2".equals(item.type))
        {
            holder.playButton.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> img_view = Glide
                    .with(context)
                    .load(item.video)
                    .apply(new RequestOptions().override(660, 250))
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder);
            img_view.into(holder.imageView);
        }
        else if ("3".equals(item.type))
        {
            holder.playButton.setVisibility(View.GONE);
            // fixed size plus an extra bitmap transformation
            BaseRequestOptions<?> opt = new RequestOptions().override(660, 250);
            opt = opt.centerInside();
            RequestBuilder<Drawable> img_view = Glide
                    .with(context)
                    .load(item.pdfImage)
                    .apply(opt)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder);
            img_view.into(holder.imageView);
        }

        // For a type other than "1", "2" or "3", no image is requested and play-button visibility
        // is left as it was, yet the tap listener is still set.
        holder.imageView.setOnClickListener(new VideoLinkClickListener(item, this));
    }

    public final class ChildViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView;
        public ImageView playButton;

        public ChildViewHolder(View view)
        {
            super(view);
            // Both views are looked up once per holder, so later binds reuse them without
            // searching the view tree again.
            imageView = view.findViewById(R.id.imageViewItem);
            playButton = view.findViewById(R.id.btnPlay);
        }
    }
}
