/*
 * Caches detached item views per view type in SparseArrays keyed by position, so a view can later
 * be handed out again for the same position or reused for another. setViewTypeCount must run first
 * because it creates the per-type maps that every other method reads. Views enter the cache
 * through addScrapView, or through scrapActiveViews, which moves the activeViews slots into it and
 * then trims each type's map. getScrapView takes views back out.
 */
package com.ralvadex.carmodel.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    /**
     * One scrap map per view type, each keyed by position. It is null until setViewTypeCount runs.
     */
    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;
    /**
     * Alias for scrapViews[0]. When there is only one view type, it lets the methods ignore the
     * type argument.
     */
    private SparseArray<View> currentScrapViews;
    /**
     * Parallel arrays: slot i holds a view here and that view's type in activeViewPositions. Both
     * start empty.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewPositions = new int[0];

    /**
     * Builds fresh maps, so any views cached before the call are discarded.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        currentScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;

    }


    /**
     * With a single type the type argument is ignored. With several types, a type outside the
     * array returns null.
     */
    View getScrapView(int position, int type) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(currentScrapViews, position);
        } else {
            int whichScrap = type;
            if (whichScrap >= 0 && whichScrap < scrapViews.length) {
                return retrieveFromScrap(scrapViews[whichScrap], position);
            }
        }

        return null;
    }


    /**
     * Views are keyed by position, so scrapping a second view at the same position and type
     * replaces the first. With several types, viewType must lie between 0 and viewTypeCount - 1.
     */
    void addScrapView(View scrap, int position, int viewType) {
        if (viewTypeCount == 1) {
            currentScrapViews.put(position, scrap);
        } else {
            scrapViews[viewType].put(position, scrap);
        }

        // setAccessibilityDelegate exists from API 14, hence the version check. Clearing the
        // delegate stops a delegate set for the old position from travelling with the reused view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        // Although named activeViewPositions, this array is read here as the view type of each
        // slot.
        final int[] activeViewTypes = this.activeViewPositions;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = currentScrapViews;
        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activeViewTypes[i];

                // Slots are cleared before the recycle check, so a view whose type is not recycled
                // is dropped from both arrays.
                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!shouldRecycleViewType(whichScrap)) {
                    continue;
                }

                if (multipleScraps) {
                    scrapViews = this.scrapViews[whichScrap];
                }
                // The key is the slot index i, which getScrapView later compares with the
                // requested position.
                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        // Runs only after every slot has been moved, so the trim sees the final count for each
        // type.
        trimScrapCache();
    }

    private void trimScrapCache() {
        final int activeFragmentCount = activeViews.length;
        final int typeCount = viewTypeCount;
        final SparseArray<View>[] scrapViews = this.scrapViews;
        for (int typeIndex = 0; typeIndex < typeCount; typeIndex++) {
            final SparseArray<View> scrap = scrapViews[typeIndex];
            final int scrapCount = scrap.size();

            // Keeps at most activeViews.length views per type and removes from the highest key
            // downward. For example, 5 cached views and 3 active slots give extras = 2, and the
            // two largest keys are removed. When extras is zero or negative, the loop does not
            // run.
            final int extras = scrapCount - activeFragmentCount;
            int index = scrapCount - 1;
            for (int i = 0; i < extras; i++) {
                scrap.remove(scrap.keyAt(index--));
            }
        }

    }

    /**
     * Removes and returns the view stored at exactly this position. Otherwise it removes and
     * returns the entry with the highest key, which is not necessarily the one added last. An
     * empty map gives null.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                int fragmentPos = scrapViews.keyAt(i);
                View view = scrapViews.get(fragmentPos);
                if (fragmentPos == position) {
                    scrapViews.remove(fragmentPos);
                    return view;
                }
            }

            // No view for this exact position: hand out the last scrapped one
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }

    /**
     * Negative types, including the -1 written into cleared slots, are never cached. Subclasses
     * can override this method to exclude further types.
     */
    protected boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }
}
