/*
 * Click handler that opens BookAppointmentActivity from the MoreFreeFragment, tagging the launch
 * with a "from" extra.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.meltefen.activity.BookAppointmentActivity;

public final class BookAppointmentClickListener implements View.OnClickListener {
    public final MoreFreeFragment owner;

    public BookAppointmentClickListener(MoreFreeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // This button always sends the string "20" under the "from" key.
        Intent intent = new Intent(owner.requireActivity(), BookAppointmentActivity.class).putExtra("from", "20");
        owner.startActivity(intent);
    }
}
