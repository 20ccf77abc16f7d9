/*
 * Shows the home-more-data screen's filter menu: on click it inflates popup_menu into the
 * activity's filterMenu, attaches a MenuFilterListener bound to that activity, and shows the menu.
 */
package app.meltefen.listener;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import app.meltefen.R;
import app.meltefen.activity.HomeMoreDataActivity;

public final class PopupMenuClickListener implements View.OnClickListener {
    public final HomeMoreDataActivity activity;

    public PopupMenuClickListener(HomeMoreDataActivity homeMoreDataActivity) {
        this.activity = homeMoreDataActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeMoreDataActivity activity = this.activity;
        PopupMenu popup = activity.filterMenu;
        MenuInflater menuInflater = popup.getMenuInflater();
        PopupMenu popup1 = activity.filterMenu;
        menuInflater.inflate(R.menu.popup_menu, popup1.getMenu());
        PopupMenu popup2 = activity.filterMenu;
        // The item listener is replaced on every click with a new MenuFilterListener for the same
        // activity.
        popup2.setOnMenuItemClickListener(new MenuFilterListener(activity));
        PopupMenu popup3 = activity.filterMenu;
        popup3.show();
    }
}
