/*
 * Hides the booking screen's popup when the bound view is clicked. The popup is found through the
 * activity's view cache and is cast to LinearLayout, so any other view type under lytPopup would
 * throw ClassCastException.
 */
package app.meltefen.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;

public final class BookAppointmentPopupCloseListener implements View.OnClickListener {
    public final BookAppointmentActivity activity;

    public BookAppointmentPopupCloseListener(BookAppointmentActivity bookAppointmentActivity) {
        this.activity = bookAppointmentActivity;
    }

    @Override
    public final void onClick(View view) {
        // With View.GONE the hidden popup also stops taking layout space.
        BookAppointmentActivity activity = this.activity;
        ((LinearLayout) activity.findViewCached(R.id.lytPopup)).setVisibility(View.GONE);
    }
}
