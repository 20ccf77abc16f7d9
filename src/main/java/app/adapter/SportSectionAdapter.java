/*
 * Shows a section's video clips as image tiles. The clip's type picks which URL is loaded into the
 * image and whether the play icon is shown. Each tile's image click goes to LinkClickListener with
 * the clip and this adapter. A ViewHolder caches the two image views found in the inflated item
 * layout.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.VideoSection;
import app.meltefen.R;

import app.common.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Objects;

public final class SportSectionAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<VideoSection.VideoItem.VideoClip> items;

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        SportSectionViewHolder suggestedUserViewHolder = (SportSectionViewHolder) holder;

        // Types are compared as strings with Objects.equals, so a null type matches no branch.
        VideoSection.VideoItem.VideoClip item = items.get(position);
        // Type "1" loads item.video, not the thumbnail, straight into the image, with no play
        // icon.
        if (Objects.equals(item.type, "1")) {
            suggestedUserViewHolder.playButton.setVisibility(View.GONE);
            // override(660, 250) asks Glide for a 660×250 px target. The placeholder covers
            // loading and the error drawable covers a failed load.
            Glide.with(this.context).load(item.video).apply(new RequestOptions().override(660, 250)).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(suggestedUserViewHolder.imageView);
        } else if (Objects.equals(item.type, "2")) {
            suggestedUserViewHolder.playButton.setVisibility(View.VISIBLE);
            Glide.with(this.context).load(item.thumbnail).apply(new RequestOptions().override(660, 250)).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(suggestedUserViewHolder.imageView);
        } else if (Objects.equals(item.type, "3")) {
            suggestedUserViewHolder.playButton.setVisibility(View.GONE);
            RequestBuilder<Drawable> request = Glide.with(this.context).load(item.thumbnail);
            BaseRequestOptions<?> options = new RequestOptions().override(660, 250);
            Objects.requireNonNull(options);
            BaseRequestOptions<?> scaledOptions = options.centerInside();
            request.apply(scaledOptions).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(suggestedUserViewHolder.imageView);
        }
        // The click listener is set for every clip, including types that loaded no image. For such
        // types the view keeps the image and play-icon visibility from its last bind.
        suggestedUserViewHolder.imageView.setOnClickListener(new LinkClickListener(item, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, "parent", R.layout.sport_section_items, parent, false);
        return new SportSectionViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across list changes.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    public SportSectionAdapter(Context context, List<VideoSection.VideoItem.VideoClip> arrayList) {
        super();
        this.context = context;
        this.items = arrayList;
    }

    public final class SportSectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView playButton;

        public SportSectionViewHolder(View v) {
            super(v);

            View findViewById = v.findViewById(R.id.imageViewItem);
            this.imageView = (ImageView) findViewById;
            View findViewById2 = v.findViewById(R.id.btnPlay);
            this.playButton = (ImageView) findViewById2;
        }
    }
}
