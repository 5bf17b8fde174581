/*
 * Grid layout manager that runs RecyclerView layout and scrolling inside try/catch blocks. Any
 * exception is printed instead of being allowed to propagate, and predictive item animations are
 * turned off.
 */
package com.ralvadex.news.widget.comm;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FixedGridLayoutManager extends GridLayoutManager {

    public FixedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FixedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }


    public FixedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from the parent layout pass is printed and dropped rather than thrown to
        // RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stays 0 if the parent scroll throws, so RecyclerView is told that no distance was
        // scrolled for that delta.
        int scrollRange = 0;
        try {
            scrollRange = super.scrollHorizontallyBy(delta, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scrollRange;
    }


    @Override
    public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same pattern as the horizontal case: a failed scroll reports 0 pixels consumed.
        int scrollRange = 0;
        try {
            scrollRange = super.scrollVerticallyBy(delta, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scrollRange;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView skip the pre-layout pass it uses for predictive add
        // and remove animations.
        return false;
    }

}
