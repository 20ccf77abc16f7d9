/*
 * Opens ItemDetailActivity for a favourited video item and passes the item's fields as intent
 * extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.VideoSection;
import app.meltefen.activity.ItemDetailActivity;

public final class ItemDetailClickListener implements View.OnClickListener {
    public final FavoriteAdapter adapter;
    public final VideoSection.VideoItem model;

    @Override
    public final void onClick(View view) {
        FavoriteAdapter adapter = this.adapter;
        VideoSection.VideoItem model = this.model;
        // The id is sent as a String via String.valueOf, so the receiver must read it as a string.
        // The header title travels under the key "from".
        adapter.context.startActivity(new Intent(adapter.context, ItemDetailActivity.class).putExtra("id", String.valueOf(model.id))
                .putExtra("from", model.headerTitle).putExtra("title_en", model.title).putExtra("recipe_image", model.image)
                .putExtra("isBookmark", model.bookmark).putExtra("favorite", model.favorite).putExtra("preparation_steps_fr", model.preparationSteps)
                .putExtra("link", model.video));
    }

    public ItemDetailClickListener(FavoriteAdapter favoriteAdapter, VideoSection.VideoItem videoItem) {
        this.adapter = favoriteAdapter;
        this.model = videoItem;
    }
}
