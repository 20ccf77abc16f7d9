package app.meltefen.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;

/** OnClickListener for popup close button in BookAppointmentActivity. */
public final class PopupCloseClickListener2 implements View.OnClickListener {

    public final BookAppointmentActivity activity;

    public PopupCloseClickListener2(BookAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BookAppointmentActivity context = this.activity;
        int i = BookAppointmentActivity.INITIAL_STATE;
        LinearLayout lytPopup = (LinearLayout) context.findViewCached(R.id.lytPopup);
        // With View.GONE the popup also stops taking layout space, unlike View.INVISIBLE.
        lytPopup.setVisibility(View.GONE);
    }
}
