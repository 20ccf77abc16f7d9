/*
 * Pull-to-refresh listener that reloads the CommunityFragment's comments whenever a swipe refresh
 * fires.
 */
package app.home;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public final class SwipeRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
    public final CommunityFragment owner;

    public SwipeRefreshListener(CommunityFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The direction is ignored, so a pull from the top and a pull from the bottom both reload
        // the same list.
        owner.loadComments();
    }
}
