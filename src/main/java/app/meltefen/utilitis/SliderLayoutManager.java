package app.meltefen.utilitis;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.t.c.p;
import b.t.c.z;

import kotlin.jvm.internal.Intrinsics;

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

    public SliderLayoutManager(Context context) {
        super(1, false);
        E1(0);
    }

    /**
     * Strict < keeps the earlier child on equal distances. If no child is closer than the full
     * width, for example when there are no children, -1 is reported. recyclerView must already be
     * set by f0.
     */
    @Override
    public void B0(int state) {
        // Once scrolling stops, report the position of the child closest to the center
        if (state == 0) {
            int container = (recyclerView.getRight()-recyclerView.getLeft())/2 + recyclerView.getLeft();
            int positionToSnap = -1;
            int minContainerDistance = recyclerView.getWidth();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int left = D(child);
                int right = G(child);
                int childCenter = (right-left)/2 + left;
                int distanceToCenter = Math.abs(childCenter - container);
                if (distanceToCenter < minContainerDistance) {
                    positionToSnap = recyclerView.K(child);
                    minContainerDistance = distanceToCenter;
                }
            }
            if (listener != null) {
                listener.onPositionSnapped(positionToSnap);
            }
        }
    }

    /**
     * Example with p = 1000: the centre is 500. A child centred at 250 is 250 away, sqrt(0.25) =
     * 0.5, so its scale is 1 - 0.33 = 0.67. A centred child keeps scale 1.
     */
    public final void scaleItemsByDistance() {
        float container = p / 2f;
        int childCount = y();
        for (int i = 0; i < childCount; i++) {
            View child = x(i);
            // A null child raises NullPointerException.
            if (child == null) {
                throw null;
            }
            int left = D(child);
            int right = G(child);
            float childCenter = (right + left)/2f;
            float distanceToCenter = Math.abs(container - childCenter);
            float size = 1 - 0.66f * (float) Math.sqrt(distanceToCenter / p); //We are scaling it smaller depending on distance from center
            child.setScaleX(size);
            child.setScaleY(size);
        }
    }

    @Override
    public int L0(int i, RecyclerView.s recycler, RecyclerView.x state) {
        // Scrolls and rescales only when r is 0; otherwise nothing moves and 0 is returned.
        if (r == 0) {
            int scrollHorizontally = super.L0(i, recycler, state);
            scaleItemsByDistance();
            return scrollHorizontally;
        }
        return 0;
    }

    @Override
    public void u0(RecyclerView.s recycler, RecyclerView.x state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Rescale after super so that newly laid-out children get their scale.
        super.u0(recycler, state);
        scaleItemsByDistance();
    }

    @Override
    public void f0(RecyclerView recyclerView) {
        // B0 reads this field, so it must be stored before any scroll-state change.
        this.recyclerView = recyclerView;
        z snapHelper = new p();
        snapHelper.a(this.recyclerView);
    }


}
