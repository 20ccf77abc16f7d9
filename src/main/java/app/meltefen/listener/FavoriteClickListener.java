package app.meltefen.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.meltefen.activity.FavoriteActivity;

/**
 * Passes the click to the activity's back press. The view argument is not used.
 */
public final class FavoriteClickListener implements View.OnClickListener {
	public final FavoriteActivity activity;
	
	public FavoriteClickListener(FavoriteActivity favoriteActivity) {
		this.activity = favoriteActivity;
	}
	
	@Override
	public final void onClick(View view) {
		ComponentActivity favoriteActivity = this.activity;
		favoriteActivity.onBackPressed();
	}
}
