/*
 * Makes a smooth scroll bring the target item to the centre of the RecyclerView, where the default
 * aligns it to the nearest edge. smoothScrollToPosition builds a new CenterSmoothScroller for each
 * request. That scroller asks the outer manager which direction to move and replaces the distance
 * calculation with a centre-to-centre offset.
 */
package com.drarono.autoeasy.module.user.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * 描述：月度布局管理器
 */
public class MonthlyLayoutManager extends LinearLayoutManager {

    public MonthlyLayoutManager(Context context) {
        super(context);
    }

    public MonthlyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Takes the RecyclerView's context, so the scroll speed comes from that display's metrics.
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    private class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the enclosing LinearLayoutManager, so the direction follows its
            // orientation and reverseLayout settings.
            return MonthlyLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        /**
         * Aligns the center of the target view with the center of the RecyclerView.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            int dtFit = 0;
            try {
                // Returns the difference of the two centres, each found by integer halving;
                // snapPreference is ignored. For example, a box of 0..1000 and a view of 700..900
                // give 500 - 800 = -300, which shifts the view's centre back to 500.
                dtFit = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            } catch (Exception e) {
                e.printStackTrace();
                dtFit = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
            }
            return dtFit;
        }
    }
}
