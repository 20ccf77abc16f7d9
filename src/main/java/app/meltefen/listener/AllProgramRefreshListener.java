/*
 * Reloads the program list on the all-programs screen whenever the swipe-refresh layout fires.
 */
package app.meltefen.listener;

import app.meltefen.activity.AllProgramActivity;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public final class AllProgramRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
    public final AllProgramActivity activity;

    public AllProgramRefreshListener(AllProgramActivity activity) {
        this.activity = activity;
    }

    /**
     * The swipe direction is ignored, so pulling from either end triggers the same reload.
     */
    @Override
    public final void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        activity.loadPrograms();
    }
}
