/*
 * Routes a click on the item-detail screen's back control through its OnBackPressedDispatcher, so
 * registered back callbacks run before the default back handling.
 */
package app.meltefen.listener;

import android.view.View;

import app.meltefen.activity.ItemDetailActivity;

public final class ItemDetailBackClickListener implements View.OnClickListener {

    public final ItemDetailActivity activity;

    public ItemDetailBackClickListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
