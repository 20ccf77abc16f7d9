/*
 * Does the same as the close listener: on click it looks up lytPopup through the activity's view
 * cache and sets it to GONE, so the popup disappears and gives up its layout space.
 */
package app.meltefen.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;

public final class BookAppointmentPopupDismissListener implements View.OnClickListener {
    public final BookAppointmentActivity activity;

    public BookAppointmentPopupDismissListener(BookAppointmentActivity bookAppointmentActivity) {
        this.activity = bookAppointmentActivity;
    }

    @Override
    public final void onClick(View view) {
        BookAppointmentActivity activity = this.activity;
        ((LinearLayout) activity.findViewCached(R.id.lytPopup)).setVisibility(View.GONE);
    }
}
