/*
 * Opens ItemDetailActivity for one VideoItem tapped in a CategoryAdapter row, using that adapter's
 * context and placing the item's fields into the Intent under fixed keys.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.ItemDetailActivity;
import app.model.VideoSection;
import j.k.b.Intrinsics;

public final class ItemDetailClickListener2 implements View.OnClickListener {
    public final CategoryAdapter owner;
    public final VideoSection.VideoItem model;

    public ItemDetailClickListener2(CategoryAdapter favoriteAdapter, VideoSection.VideoItem videoModel) {
        this.owner = favoriteAdapter;
        this.model = videoModel;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter favoriteAdapter = this.owner;
        VideoSection.VideoItem videoModel = this.model;

        Intrinsics.f(favoriteAdapter, "this$0");
        Intrinsics.f(videoModel, "$model");
        // The keys and value types match FavoriteItemClickListener, so both entry points give the
        // detail screen the same extras. A key renamed in one should be renamed in the other.
        favoriteAdapter.context.startActivity(new Intent(favoriteAdapter.context, ItemDetailActivity.class).putExtra("id", String.valueOf(videoModel.id)).putExtra("from", videoModel.headerTitle).putExtra("title_en", videoModel.title).putExtra("recipe_image", videoModel.image).putExtra("isBookmark", videoModel.bookmark).putExtra("favorite", videoModel.favorite).putExtra("preparation_steps_fr", videoModel.preparationSteps).putExtra("link", videoModel.video));
    }
}
