package app.home;

import android.view.View;
import android.widget.FrameLayout;

import app.meltefen.R;

public final class LanguagePopupClickListener implements View.OnClickListener {
    public final DetailFragment owner;

    public LanguagePopupClickListener(DetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ((FrameLayout) owner._$_findCachedViewById(R.id.languagePop)).setVisibility(View.GONE);
        // The listener returns true, so every touch on viewDisable is consumed and never reaches
        // the views beneath.
        owner._$_findCachedViewById(R.id.viewDisable)
                .setOnTouchListener((touchedView, event) -> true);
    }
}
