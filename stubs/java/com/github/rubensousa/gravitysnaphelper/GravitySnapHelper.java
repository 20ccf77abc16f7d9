// Stand-in for GravitySnapHelper (com.github.rubensousa.gravitysnaphelper), which no registry serves: after a
// fling or drag, a list attached with attachToRecyclerView settles with an item's start (Gravity.START/TOP)
// or end (Gravity.END/BOTTOM) edge against the list's edge; other gravities snap to the centre.
package com.github.rubensousa.gravitysnaphelper;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GravitySnapHelper extends LinearSnapHelper {
    private final int gravity;

    /**
     * Any gravity is accepted here, unlike the library, which throws IllegalArgumentException for
     * values other than START, END, TOP, BOTTOM and CENTER.
     */
    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Layout direction is ignored here, unlike the library, which swaps start and end snapping for
     * horizontal lists in right-to-left layouts.
     */
    private boolean snapsToStart() {
        return gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP;
    }

    private boolean snapsToEnd() {
        return gravity == Gravity.END || gravity == Gravity.RIGHT || gravity == Gravity.BOTTOM;
    }

    private static OrientationHelper helperFor(RecyclerView.LayoutManager manager) {
        return manager.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(manager)
                : OrientationHelper.createVerticalHelper(manager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager manager, @NonNull View targetView) {
        if (!snapsToStart() && !snapsToEnd()) return super.calculateDistanceToFinalSnap(manager, targetView);
        OrientationHelper helper = helperFor(manager);
        int distance = snapsToStart()
                ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        return manager.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager manager) {
        if ((!snapsToStart() && !snapsToEnd()) || !(manager instanceof LinearLayoutManager)) return super.findSnapView(manager);
        LinearLayoutManager linear = (LinearLayoutManager) manager;
        OrientationHelper helper = helperFor(manager);
        if (snapsToStart()) {
            int position = linear.findFirstVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) return null;
            // At the end of the list the last item is shown whole rather than snapping back.
            if (linear.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) return null;
            View child = manager.findViewByPosition(position);
            if (child == null) return null;
            boolean mostlyVisible = helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0;
            return mostlyVisible ? child : manager.findViewByPosition(position + 1);
        }
        int position = linear.findLastVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) return null;
        if (linear.findFirstCompletelyVisibleItemPosition() == 0) return null;
        View child = manager.findViewByPosition(position);
        if (child == null) return null;
        boolean mostlyVisible = helper.getTotalSpace() - helper.getDecoratedStart(child) >= helper.getDecoratedMeasurement(child) / 2;
        return mostlyVisible ? child : manager.findViewByPosition(position - 1);
    }
}
