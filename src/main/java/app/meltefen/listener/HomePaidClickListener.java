/*
 * Routes a click on the add action. When the stored flag reads "false", the profile-update popup
 * is shown instead. Otherwise the plus button's rotation is reset, the add menu is hidden and
 * AddRecipeActivity is opened.
 */
package app.meltefen.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.PreferenceStore;
import app.meltefen.R;
import app.meltefen.activity.AddRecipeActivity;
import app.meltefen.activity.HomePaidActivity;

public final class HomePaidClickListener implements View.OnClickListener {
	public final HomePaidActivity activity;
	
	public HomePaidClickListener(HomePaidActivity homePaidActivity) {
		this.activity = homePaidActivity;
	}
	
	@Override
	public final void onClick(View view) {
		HomePaidActivity homePaidActivity = this.activity;
		int i = HomePaidActivity.DEFAULT_VALUE;
		PreferenceStore preferenceStore = homePaidActivity.appHelper;
		// The profile check comes first, so the add screen opens whenever the value is anything
		// other than the text "false", including null.
		if ("false".equals(preferenceStore.getString("")))
			homePaidActivity.showProfileUpdatePopup();
		else {
			((AppCompatImageView) homePaidActivity.findCachedView(R.id.btnPlus)).setRotation(0.0f);
			((LinearLayout) homePaidActivity.findCachedView(R.id.layoutAdd)).setVisibility(View.GONE);
			Context context = homePaidActivity;
			Intent intent = new Intent(context, AddRecipeActivity.class);
			homePaidActivity.startActivity(intent);
		}
	}
}
