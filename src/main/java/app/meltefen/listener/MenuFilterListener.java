/*
 * Reacts to a category pick in HomeMoreDataActivity's popup menu: it restarts paging, shows the
 * category in the search title view, stores it and runs a new search.
 */
package app.meltefen.listener;

import android.view.View;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.meltefen.R;
import app.meltefen.activity.HomeMoreDataActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MenuFilterListener implements PopupMenu.OnMenuItemClickListener {
    public final HomeMoreDataActivity activity;

    public MenuFilterListener(HomeMoreDataActivity homeMoreDataActivity) {
        this.activity = homeMoreDataActivity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        HomeMoreDataActivity homeMoreDataActivity = this.activity;
        int initialIndex = HomeMoreDataActivity.initialIndex;
        Intrinsics.checkNotNullParameter(homeMoreDataActivity, "this$0");
        // page and selectedCategory are both assigned before searchItems is called at the end.
        homeMoreDataActivity.page = 0;
        ((TextView) homeMoreDataActivity.findViewCached(R.id.txtSeatchTitle)).setVisibility(View.VISIBLE);
        TextView textView = (TextView) homeMoreDataActivity.findViewCached(R.id.txtSeatchTitle);
        Intrinsics.checkNotNull(menuItem);
        textView.setText(menuItem.getTitle() + " " + homeMoreDataActivity.getResources().getString(R.string.selected));
        // The menu title itself is stored as the category; a title "Desserts" is stored as
        // "Desserts" and shown as "Desserts", a space, then the selected string resource.
        homeMoreDataActivity.selectedCategory = menuItem.getTitle().toString();
        homeMoreDataActivity.searchItems();
        // Returning true tells PopupMenu the click was handled.
        return true;
    }
}
