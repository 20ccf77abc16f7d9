/*
 * Click handler that opens ItemDetailActivity for one VideoItem, using the context of the
 * HomeItemsAdapter it was built with. The item's fields travel as Intent extras under fixed string
 * keys.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.ItemDetailActivity;
import app.model.VideoSection;
import j.k.b.Intrinsics;

public final class FavoriteItemClickListener implements View.OnClickListener {
    public final HomeItemsAdapter owner;
    public final VideoSection.VideoItem model;

    public FavoriteItemClickListener(HomeItemsAdapter favoriteListAdapter, VideoSection.VideoItem videoModel) {
        this.owner = favoriteListAdapter;
        this.model = videoModel;
    }

    @Override
    public final void onClick(View view) {
        HomeItemsAdapter favoriteListAdapter = this.owner;
        VideoSection.VideoItem videoModel = this.model;

        Intrinsics.f(favoriteListAdapter, "this$0");
        Intrinsics.f(videoModel, "$model");
        Context context = favoriteListAdapter.context;
        Intrinsics.c(context);
        // The reader must use these exact key spellings. The id is sent as a String via
        // String.valueOf, while every other field is put with its own type.
        context.startActivity(new Intent(favoriteListAdapter.context, ItemDetailActivity.class).putExtra("id", String.valueOf(videoModel.id)).putExtra("from", videoModel.headerTitle).putExtra("title_en", videoModel.title).putExtra("recipe_image", videoModel.image).putExtra("isBookmark", videoModel.bookmark).putExtra("favorite", videoModel.favorite).putExtra("preparation_steps_fr", videoModel.preparationSteps).putExtra("link", videoModel.video));
    }
}
