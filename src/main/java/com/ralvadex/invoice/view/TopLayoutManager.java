/*
 * A linear layout manager whose smooth scrolls end with the target item placed at the start of the
 * list, rather than at the nearest edge that makes it visible.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TopLayoutManager extends LinearLayoutManager {
    public TopLayoutManager(Context context) {
        super(context);
    }

    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Each call starts a new start-aligning scroller toward the requested position.
        RecyclerView.SmoothScroller linearSmoothScroller =
                new TopSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Scrolls so that the target item's start aligns with the start of the list.
     */
    private static class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // snapPreference is ignored. With the list start at 16 and the item starting at 240,
            // this returns -224 and moves the item up to the start. An item starting at -100 gets
            // 116 and moves down to the start.
            return boxStart - viewStart;
        }
    }
}
