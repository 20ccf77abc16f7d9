/*
 * Swipe-to-refresh callback that reloads the appointment list by calling the activity's
 * loadAppointments each time a refresh gesture finishes.
 */
package app.meltefen.listener;

import app.meltefen.activity.AllAppointmentActivity;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import j.k.b.Intrinsics;

public final class AllAppointmentRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
    public final AllAppointmentActivity activity;

    public AllAppointmentRefreshListener(AllAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection it) {
        AllAppointmentActivity this$0 = activity;
        int signum$zero = AllAppointmentActivity.INITIAL_PAGE;
        Intrinsics.f(this$0, "this$0");
        // The swipe direction passed in is ignored, so a pull from the top and a pull from the
        // bottom run the same load.
        this$0.loadAppointments();
    }
}
