/*
 * Click handler that opens AllAppointmentActivity and passes the owning HomeFragment's
 * allAppointments under the "list" extra.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.AllAppointmentActivity;

public final class AllAppointmentClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public AllAppointmentClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The list is read when the click happens, so the new screen gets whatever appointments
        // the fragment holds at that moment.
        owner.startActivity(
                new Intent(owner.requireActivity(), AllAppointmentActivity.class)
                        .putExtra("list", owner.allAppointments)
        );
    }
}
