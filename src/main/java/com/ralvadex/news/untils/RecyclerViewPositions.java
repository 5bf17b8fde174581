/*
 * Reports the range of item positions a RecyclerView shows, as a two-element array {first, last},
 * for linear layouts (including grids) and staggered grids. Public methods dispatch on the layout
 * manager type. Staggered grids give one position per span, which mergePositions() reduces to the
 * smallest first and the largest last. When nothing is known the result is {-1, -2}, so a loop
 * from first through last runs zero times.
 */
package com.ralvadex.news.untils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 列表可见item统计
 *
 */

public class RecyclerViewPositions {

    private static final int NO_POSITION = -1;
    /**
     * Differs from NO_POSITION so an empty result has last less than first.
     */
    private static final int NO_POSITION_LAST = -2;

    public static int[] getVisiblePositions(RecyclerView recyclerView) {
        // A null view passes a null manager on, which yields the default {-1, -2}.
        return getVisiblePositions(recyclerView == null ? null : recyclerView.getLayoutManager());
    }

    /**
     * Partly visible items count; any other layout manager type gives {-1, -2}.
     */
    public static int[] getVisiblePositions(RecyclerView.LayoutManager lm) {
        int[] visiblePositions = new int[]{NO_POSITION, NO_POSITION_LAST};
        if (lm instanceof LinearLayoutManager) {
            visiblePositions = getVisiblePositions((LinearLayoutManager) lm);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            visiblePositions = getVisiblePositions(((StaggeredGridLayoutManager) lm));
        }
        return visiblePositions;
    }

    /**
     * Like getVisiblePositions() but counts only items fully on screen, so a half-scrolled first
     * row is left out.
     */
    public static int[] getCompletelyVisiblePositions(RecyclerView.LayoutManager lm) {
        int[] visiblePositions = new int[]{NO_POSITION, NO_POSITION_LAST};
        if (lm instanceof LinearLayoutManager) {
            visiblePositions = getCompletelyVisiblePositions((LinearLayoutManager) lm);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            visiblePositions = getCompletelyVisiblePositions(((StaggeredGridLayoutManager) lm));
        }
        return visiblePositions;
    }

    /** The first visible position of each span of the grid. */
    public static int[] findFirstVisibleItemPositions(StaggeredGridLayoutManager lm) {
        // The array is sized to the span count; a span with no visible item holds -1.
        return lm.findFirstVisibleItemPositions(new int[lm.getSpanCount()]);
    }

    private static int[] getVisiblePositions(LinearLayoutManager lm) {
        int[] visiblePositions = new int[]{NO_POSITION, NO_POSITION_LAST};
        // A -1 from the manager keeps the default, so an empty list returns {-1, -2}.
        if (lm.findFirstVisibleItemPosition() > NO_POSITION) {
            visiblePositions[0] = lm.findFirstVisibleItemPosition();
        }
        if (lm.findLastVisibleItemPosition() > NO_POSITION) {
            visiblePositions[1] = lm.findLastVisibleItemPosition();
        }
        return visiblePositions;
    }

    private static int[] getVisiblePositions(StaggeredGridLayoutManager lm) {
        int[] start = new int[lm.getSpanCount()];
        int[] end = new int[lm.getSpanCount()];
        // Each array is filled with one entry per span.
        lm.findFirstVisibleItemPositions(start);
        lm.findLastVisibleItemPositions(end);
        return mergePositions(start, end);
    }

    private static int[] getCompletelyVisiblePositions(LinearLayoutManager lm) {
        int[] visiblePositions = new int[]{NO_POSITION, NO_POSITION_LAST};
        if (lm.findFirstCompletelyVisibleItemPosition() > NO_POSITION) {
            visiblePositions[0] = lm.findFirstCompletelyVisibleItemPosition();
        }
        if (lm.findLastCompletelyVisibleItemPosition() > NO_POSITION) {
            visiblePositions[1] = lm.findLastCompletelyVisibleItemPosition();
        }
        return visiblePositions;
    }

    private static int[] getCompletelyVisiblePositions(StaggeredGridLayoutManager lm) {
        int[] start = new int[lm.getSpanCount()];
        int[] end = new int[lm.getSpanCount()];
        lm.findFirstCompletelyVisibleItemPositions(start);
        lm.findLastCompletelyVisibleItemPositions(end);
        return mergePositions(start, end);
    }

    /**
     * Example: start {4, -1, 2} and end {9, 7, -1} give {2, 9}; -1 entries are ignored on both
     * sides.
     */
    private static int[] mergePositions(int[] start, int[] end) {
        int NO_POSITION_START = Integer.MAX_VALUE;
        for (int i = 0; i < start.length; i++) {
            if (start[i] > NO_POSITION && start[i] < NO_POSITION_START) {
                NO_POSITION_START = start[i];
            }
        }
        // No span had a first position, so the MAX_VALUE start falls back to -1.
        if (NO_POSITION_START >= Integer.MAX_VALUE) {
            NO_POSITION_START = NO_POSITION;
        }
        // Stays -2 when every span reports -1.
        int lastPosition = NO_POSITION_LAST;
        for (int i = 0; i < end.length; i++) {
            if (end[i] > NO_POSITION) {
                if (lastPosition < end[i]) {
                    lastPosition = end[i];
                }
            }
        }
        return new int[]{NO_POSITION_START, lastPosition};
    }
}
