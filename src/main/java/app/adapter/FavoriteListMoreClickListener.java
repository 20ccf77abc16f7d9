/*
 * On click, opens the "more" screen from a favorites list row, passing "favo" as intentFrom and
 * that row's title text as the type.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.HomeMoreDataActivity;

public final class FavoriteListMoreClickListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final FavoritesAdapter.FavoriteViewHolder holder;

    public FavoriteListMoreClickListener(FavoritesAdapter adapter, FavoritesAdapter.FavoriteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The context comes from the adapter. The type is the holder's title text as it stands at
        // the moment of the click.
        this.adapter.context.startActivity(new Intent(this.adapter.context, HomeMoreDataActivity.class).putExtra("intentFrom", "favo").putExtra("type", String.valueOf(this.holder.titleView.getText())));
    }
}
