/*
 * Click handler that closes the language popup and makes the viewDisable overlay swallow touches.
 */
package app.home;

import android.view.View;
import android.widget.FrameLayout;

import app.meltefen.R;

public final class LanguagePopupClickListener implements View.OnClickListener {
    public final MoreFreeFragment owner;

    public LanguagePopupClickListener(MoreFreeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ((FrameLayout) owner.findCachedView(R.id.languagePop)).setVisibility(View.GONE);
        // The touch listener returns true, so every touch on viewDisable is consumed and is not
        // passed to the views beneath it.
        owner.findCachedView(R.id.viewDisable)
                .setOnTouchListener((touchedView, event) -> true);
    }
}
