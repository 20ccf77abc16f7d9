/*
 * Scroll listener that drives paging for the more-data list. On each downward scroll it stores the
 * layout's visible count, total count and first visible position on the activity. Once half the
 * list has been passed, it asks the activity for the next page. The activity's isDataLoaded flag
 * acts as a gate: it is cleared here, and it must be set again after a page arrives before another
 * request can go out.
 */
package app.meltefen.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.activity.HomeMoreDataActivity;
import j.k.b.Intrinsics;

public final class HomeMoreDataScrollListener extends RecyclerView.OnScrollListener {
    public final HomeMoreDataActivity activity;
    public final LinearLayoutManager layoutManager;

    public HomeMoreDataScrollListener(HomeMoreDataActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.f(recyclerView, "recyclerView");

        HomeMoreDataActivity this$0 = this.activity;

        // Active searches never trigger paging, and neither do upward scrolls (negative dy) or
        // scroll events with no vertical movement (0).
        if (this$0.isSearching || dy <= 0) {
            return;
        }

        this$0.visibleItemCount = layoutManager.getChildCount();
        this.activity.totalItemCount = layoutManager.getItemCount();
        this.activity.pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

        // Request the next page once half of the list has been scrolled past.
        HomeMoreDataActivity screen = this.activity;
        // Example: 10 visible items starting at position 15 with 50 in total gives 25 >= 25, so
        // the next page is requested.
        if (screen.isDataLoaded && screen.visibleItemCount + screen.pastVisibleItems >= screen.totalItemCount / 2) {
            // The flag is cleared before loading so that further scroll events do not send
            // duplicate requests while this page is pending.
            screen.isDataLoaded = false;
            screen.showLoader = false;
            if (Intrinsics.a(screen.selectedCategory, "")) {
                if (!Intrinsics.a(this.activity.intentFrom, "favo")) {
                    screen = this.activity;
                    // The general feed and the favorites list keep separate page counters,
                    // dataPage and page, and each is incremented before its loader runs.
                    ++screen.dataPage;
                    screen.loadInitialData();
                } else {
                    screen = this.activity;
                    ++screen.page;
                    screen.loadFavorites();
                }
            }
        }
    }
}
