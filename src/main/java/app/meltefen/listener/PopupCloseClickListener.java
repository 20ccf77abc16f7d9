/*
 * Hides the profile-update popup on the paid home screen and makes the main paid layout visible
 * again. GONE is used so the hidden popup takes no layout space.
 */
package app.meltefen.listener;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.meltefen.R;
import app.meltefen.activity.HomePaidActivity;

/**
 * Closes the profile update popup and shows the paid home layout again.
 */
public final class PopupCloseClickListener implements View.OnClickListener {

    public final HomePaidActivity activity;

    public PopupCloseClickListener(HomePaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HomePaidActivity activity = this.activity;
        ((LinearLayout) activity.findCachedView(R.id.lytPopupProfileUpdate)).setVisibility(View.GONE);
        ((ConstraintLayout) activity.findCachedView(R.id.lytPaidHome)).setVisibility(View.VISIBLE);
    }
}
