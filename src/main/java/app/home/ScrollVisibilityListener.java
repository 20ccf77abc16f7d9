/*
 * Scroll listener for the MoreFreeFragment's NestedScrollView that hides the appointment, weight
 * and ads panels whenever the scroll position changes.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.meltefen.R;

public final class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {
    public final MoreFreeFragment owner;

    public ScrollVisibilityListener(MoreFreeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A larger scrollY than oldScrollY means the content scrolled down. Both branches set the
        // same three panels to GONE, so the scroll direction does not change the result, and
        // panels already hidden stay hidden.
        if (scrollY > oldScrollY) {
            ((LinearLayout) owner.rootView.findViewById(R.id.layoutAppointment)).setVisibility(View.GONE);
            ((LinearLayout) owner.rootView.findViewById(R.id.layoutWeight)).setVisibility(View.GONE);
            ((LinearLayout) owner.rootView.findViewById(R.id.layoutAds)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) owner.rootView.findViewById(R.id.layoutAppointment)).setVisibility(View.GONE);
            ((LinearLayout) owner.rootView.findViewById(R.id.layoutWeight)).setVisibility(View.GONE);
            ((LinearLayout) owner.rootView.findViewById(R.id.layoutAds)).setVisibility(View.GONE);
        }
    }
}
