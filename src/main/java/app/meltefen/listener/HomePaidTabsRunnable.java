/*
 * Marks the "more" tab as selected in the paid home screen's bottom bar. Each of the four tabs has
 * an icon button and a layout. The selected tab hides its button and shows its layout, and every
 * other tab does the reverse. The add layout is also hidden. Being a Runnable, it can be posted to
 * run later on the activity's views.
 */
package app.meltefen.listener;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;
import app.meltefen.activity.HomePaidActivity;

public final class HomePaidTabsRunnable implements Runnable {

    public final HomePaidActivity activity;

    public HomePaidTabsRunnable(HomePaidActivity activity) {
        this.activity = activity;
    }

    // Shows the "more" tab as the selected one in the bottom bar
    @Override
    public final void run() {
        ((AppCompatImageView) activity.findCachedView(R.id.btnHome)).setVisibility(View.VISIBLE);
        ((LinearLayout) activity.findCachedView(R.id.layoutHome)).setVisibility(View.GONE);
        ((AppCompatImageView) activity.findCachedView(R.id.btnFavourite)).setVisibility(View.VISIBLE);
        ((LinearLayout) activity.findCachedView(R.id.layoutFavourite)).setVisibility(View.GONE);
        ((AppCompatImageView) activity.findCachedView(R.id.btnMore)).setVisibility(View.GONE);
        ((LinearLayout) activity.findCachedView(R.id.layoutMore)).setVisibility(View.VISIBLE);
        ((AppCompatImageView) activity.findCachedView(R.id.btnResource)).setVisibility(View.VISIBLE);
        ((LinearLayout) activity.findCachedView(R.id.layoutResource)).setVisibility(View.GONE);
        ((LinearLayout) activity.findCachedView(R.id.layoutAdd)).setVisibility(View.GONE);
    }

}
