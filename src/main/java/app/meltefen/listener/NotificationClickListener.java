/*
 * Routes the click through the OnBackPressedDispatcher. Any enabled OnBackPressedCallback
 * registered on the activity handles it first, and the default back behavior runs only when none
 * is enabled.
 */
package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.NotificationActivity;

/**
 * Forwards the click to the activity's back press. The view is ignored.
 */
public final class NotificationClickListener implements View.OnClickListener {
	public final NotificationActivity activity;
	
	public NotificationClickListener(NotificationActivity notificationActivity) {
		this.activity = notificationActivity;
	}
	
	@Override
	public final void onClick(View v) {
		ComponentActivity notificationActivity = this.activity;
		int i = NotificationActivity.START_PAGE;
		notificationActivity.getOnBackPressedDispatcher().onBackPressed();
	}
}
