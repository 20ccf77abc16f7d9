/*
 * Reloads the notification list whenever the swipe-refresh layout fires, from either direction.
 * The direction argument is ignored, and loadNotifications on the activity does the work.
 */
package app.meltefen.listener;

import app.meltefen.activity.NotificationActivity;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public final class NotificationRefreshListener implements SwipyRefreshLayout.OnRefreshListener {

    public final NotificationActivity activity;

    public NotificationRefreshListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(SwipyRefreshLayoutDirection direction) {
        activity.loadNotifications();
    }
}
