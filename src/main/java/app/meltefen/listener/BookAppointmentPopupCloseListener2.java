/*
 * Click listener that hides the booking screen's popup layout with GONE, so it also stops taking
 * layout space, unlike INVISIBLE.
 */
package app.meltefen.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;

// Hides the popup
public final class BookAppointmentPopupCloseListener2 implements View.OnClickListener {
    /**
     * Screen whose cached view lookup supplies the popup layout.
     */
    public final BookAppointmentActivity activity;

    @Override
    public final void onClick(View view) {
        ((LinearLayout) this.activity.findViewCached(R.id.lytPopup)).setVisibility(View.GONE);
    }

    public BookAppointmentPopupCloseListener2(BookAppointmentActivity activity) {
        this.activity = activity;
    }
}
