/*
 * Hides the lytPopup layout of BookAppointmentActivity when the attached view is clicked.
 */
package app.meltefen.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HidePopupListener implements View.OnClickListener {
    public final BookAppointmentActivity activity;

    public HidePopupListener(BookAppointmentActivity activity) {
        this.activity = activity;
    }

    /**
     * With View.GONE the popup also stops taking up layout space.
     */
    @Override
    public final void onClick(View view) {
        // The popup is looked up through the activity's findViewCached on each click, and nothing
        // here shows it again.
        BookAppointmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((LinearLayout) activity.findViewCached(R.id.lytPopup)).setVisibility(View.GONE);
    }
}
