/*
 * Opens the language popup on click. It sets ConsumeTouchListener.instance on viewDisable, makes
 * languagePop visible, and attaches fresh listeners, each holding the fragment, to the cancel
 * button and to the English and French entries.
 */
package app.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;

public final class LanguageClickListener implements View.OnClickListener {
	public final MoreFreeFragment fragment;

	public LanguageClickListener(MoreFreeFragment moreFreeFragment) {
		this.fragment = moreFreeFragment;
	}

	@Override
	public final void onClick(View v) {
		MoreFreeFragment this_ = this.fragment;
		// findCachedView returns null when the fragment has no view or the id is absent, so a
		// click at that point throws a NullPointerException here.
		this_.findCachedView(R.id.viewDisable).setOnTouchListener(ConsumeTouchListener.instance);
		((FrameLayout) this_.findCachedView(R.id.languagePop)).setVisibility(View.VISIBLE);
		((AppCompatImageView) this_.findCachedView(R.id.btnCancel)).setOnClickListener(new LanguagePopupClickListener(this_)); // click handler
		((TextView) this_.findCachedView(R.id.tvEnglish)).setOnClickListener(new EnglishClickListener(this_)); // click handler
		((TextView) this_.findCachedView(R.id.tvFrench)).setOnClickListener(new LanguageSwitchClickListener(this_)); // click handler
	}
}
