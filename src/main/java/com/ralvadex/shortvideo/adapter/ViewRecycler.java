package com.ralvadex.shortvideo.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * Holds detached pager pages keyed by position, one heap per view type, so they can be reused. A
 * view from the same position is preferred.
 */
public class ViewRecycler {

    /**
     * Active views; all of them are moved to the scrap heaps by moveActiveViewsToScrap().
     */
    private View[] activeViews = new View[0];

    /**
     * Unsorted views that can be used by the adapter as a convert view.
     */
    private SparseArray<View>[] scrapViews;

    private int viewTypeCount;

    private SparseArray<View> currentScrapViews;

    private int[] activeViewTypes = new int[0];

    /**
     * Must run before any other call, because scrapViews is null until then. Calling it again
     * discards all existing scrap.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }

        this.viewTypeCount = viewTypeCount;
        currentScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    /**
     * @return A view from the ScrapViews collection. These are unordered.
     */
    View getScrapView(int position, int type) {
        // With a single type, the type argument is ignored.
        if (viewTypeCount == 1) {
            return retrieveFromScrap(currentScrapViews, position);
        } else if (type >= 0 && type < scrapViews.length) {
            return retrieveFromScrap(scrapViews[type], position);
        }
        return null;
    }

    void addScrapView(View scrap, int position, int type) {
        if (viewTypeCount == 1) {
            currentScrapViews.put(position, scrap);
        } else {
            // Here type must lie in 0..viewTypeCount-1.
            scrapViews[type].put(position, scrap);
        }

        // Clearing the delegate keeps a reused view from carrying the previous item's
        // accessibility delegate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }

    }

    /**
     * Move all views remaining in activeViews to scrapViews.
     */
    void moveActiveViewsToScrap() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = currentScrapViews;
        final int count = activeViews.length;
        // Each victim is keyed by its index in activeViews. Views with a negative type are dropped
        // rather than scrapped.
        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (shouldRecycleViewType(whichScrap)) {
                    if (multipleScraps) {
                        scrapViews = this.scrapViews[whichScrap];
                    }
                    scrapViews.put(i, victim);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        victim.setAccessibilityDelegate(null);
                    }

                }
            }
        }

        pruneScrapViews();
    }

    /**
     * Makes sure that the size of each scrap heap does not exceed the size of activeViews.
     * (This can happen if an adapter does not recycle its views).
     */
    private void pruneScrapViews() {
        // Each heap is trimmed to activeViews.length entries, highest keys first. For example, 5
        // entries with a limit of 3 lose the entries at indices 4 and 3.
        final int maxViews = activeViews.length;
        final int viewTypeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViews = this.scrapViews;
        for (int i = 0; i < viewTypeCount; ++i) {
            final SparseArray<View> scrapPile = scrapViews[i];
            int size = scrapPile.size();

            final int extras = size - maxViews;
            size--;
            for (int j = 0; j < extras; j++) {
                scrapPile.remove(scrapPile.keyAt(size--));
            }
        }
    }

    /**
     * @return A view from the ScrapViews collection.  These are unordered.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        // An exact position match wins. Otherwise the last entry is taken, which is the largest
        // key because SparseArray keeps keys sorted.
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            // Otherwise take the last scrap view
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        }
        return null;
    }

    /**
     * NO_TYPE (-1) and other negative types are not recycled unless a subclass overrides this.
     */
    protected boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }
}
