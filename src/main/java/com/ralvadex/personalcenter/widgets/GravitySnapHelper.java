package com.ralvadex.personalcenter.widgets;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps a horizontal list so that an item lines up with the list's start edge (Gravity.START) or
 * end edge (Gravity.END) when scrolling stops.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;
    private OrientationHelper helper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        helper = null;
        super.attachToRecyclerView(recyclerView);
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }

    private boolean atEnd() {
        return gravity == Gravity.END || gravity == Gravity.RIGHT;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper h = helper(layoutManager);
            out[0] = atEnd() ? h.getDecoratedEnd(targetView) - h.getEndAfterPadding()
                    : h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper h = helper(layoutManager);
        int position = atEnd() ? manager.findLastVisibleItemPosition() : manager.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(position);
        if (child == null) {
            return null;
        }
        // A child more than half scrolled out gives way to its neighbour.
        int size = h.getDecoratedMeasurement(child);
        boolean mostlyShown = atEnd() ? h.getTotalSpace() - h.getDecoratedStart(child) >= size / 2
                : h.getDecoratedEnd(child) >= size / 2;
        if (mostlyShown) {
            return child;
        }
        boolean last = manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1;
        boolean first = manager.findFirstCompletelyVisibleItemPosition() == 0;
        if ((atEnd() && first) || (!atEnd() && last)) {
            return null;
        }
        return manager.findViewByPosition(atEnd() ? position - 1 : position + 1);
    }
}
