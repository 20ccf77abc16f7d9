/*
 * Closes the popup on any click by setting lytPopup to GONE, which also removes it from layout so
 * it takes no space. The clicked view is not inspected.
 */
package app.meltefen.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.meltefen.R;
import app.meltefen.activity.BookAppointmentActivity;

public final class BookAppointmentClickListener implements View.OnClickListener {
	public final BookAppointmentActivity activity;
	
	public BookAppointmentClickListener(BookAppointmentActivity bookAppointmentActivity) {
		this.activity = bookAppointmentActivity;
	}
	
	@Override
	public final void onClick(View view) {
		BookAppointmentActivity bookAppointmentActivity = this.activity;
		int i = BookAppointmentActivity.INITIAL_STATE;
		((LinearLayout) bookAppointmentActivity.findViewCached(R.id.lytPopup)).setVisibility(View.GONE);
	}
	
}
