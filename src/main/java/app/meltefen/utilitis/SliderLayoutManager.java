/*
 * Provides a horizontal layout manager in which items are scaled by their distance from the
 * container center and a LinearSnapHelper pulls the nearest item to the middle. Layout passes and
 * horizontal scrolls both call scaleItemsByDistance, so sizes are kept up to date. Once scrolling
 * settles, the child closest to the center is found and its layout position is sent to the
 * listener, if one is set. onAttachedToWindow must run before the first idle scroll state, because
 * that is where recyclerView is assigned.
 */
package app.meltefen.utilitis;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import j.k.b.Intrinsics;

/**
 * Simple custom LinearLayoutManager.
 * It does two things:
 * 1) It aligns items counting a center of a container.
 * 2) It scales items during scrolling depending on a distance between an item center and a xContainer center.
 */


public final class SliderLayoutManager extends LinearLayoutManager {

    public interface OnPositionSnappedListener {
        void onPositionSnapped(int position);
    }

    public RecyclerView recyclerView;
    public OnPositionSnappedListener listener;
    private SnapHelper snapHelper;

    public SliderLayoutManager(Context context) {
        // Built as vertical and then set to horizontal, so scrollHorizontallyBy below takes
        // effect.
        super(context, 1, false);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Once scrolling stops, report the position of the child closest to the center
        if (state == 0) {
            // Only state 0 (idle) is handled. A child counts only when closer than the full width;
            // the first of equally close children wins, and -1 is reported when none qualifies.
            int container = (recyclerView.getRight()-recyclerView.getLeft())/2;
            int positionToSnap = -1;
            int minContainerDistance = recyclerView.getWidth();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int left = getDecoratedLeft(child);
                int right = getDecoratedRight(child);
                int childCenter = (right-left)/2 + left;
                int distanceToCenter = Math.abs(childCenter - container);
                if (distanceToCenter < minContainerDistance) {
                    positionToSnap = recyclerView.getChildLayoutPosition(child);
                    minContainerDistance = distanceToCenter;
                }
            }
            if (listener != null) {
                listener.onPositionSnapped(positionToSnap);
            }
        }
    }

    public final void scaleItemsByDistance() {
        float container = getWidth() / 2f;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) {
                throw null;
            }
            int left = getDecoratedLeft(child);
            int right = getDecoratedRight(child);
            float childCenter = (right + left)/2f;
            float distanceToCenter = Math.abs(container - childCenter);
            // For a 600-wide container, a child centered at 150 is 150 from the center, so the
            // size is 1 - 0.66 × √0.25 = 0.67; a centered child keeps full size.
            float size = 1 - 0.66f * (float) Math.sqrt(distanceToCenter / getWidth()); //We are scaling it smaller depending on distance from center
            child.setScaleX(size);
            child.setScaleY(size);
        }
    }

    @Override
    public int scrollHorizontallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Horizontal is 0; any other orientation returns 0, consuming no scroll.
        if (getOrientation() == 0) {
            int scrollHorizontally = super.scrollHorizontallyBy(i, recycler, state);
            scaleItemsByDistance();
            return scrollHorizontally;
        }
        return 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.f(state, "state");
        super.onLayoutChildren(recycler, state);
        // Rescales right after layout so items are already sized before the first scroll.
        scaleItemsByDistance();
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Only one snap helper is created, and it is attached to the RecyclerView just stored.
        if (snapHelper == null) {
            snapHelper = new LinearSnapHelper();
        }
        snapHelper.attachToRecyclerView(this.recyclerView);
    }


}
