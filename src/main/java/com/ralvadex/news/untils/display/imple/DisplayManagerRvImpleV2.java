/*
 * Variant that, each time scrolling goes idle, sends onExposure and then onUnexposure to every
 * visible item without remembering which ones were notified. Attaching a child no longer notifies,
 * and the override below never adds to the parent's remembered positions, so detach() finds
 * nothing to release, while a detaching child is still released by the parent.
 */
package com.ralvadex.news.untils.display.imple;

import presenter.ItemExposureListener;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.news.untils.RecyclerViewPositions;

/**
 * 每次滚动停止时，对所有可见项重新通知曝光
 */
public class DisplayManagerRvImpleV2 extends DisplayManagerRvImple {


    /**
     * Each visible item receives onExposure first, then onUnexposure, in the same idle pass.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyVisibleRange();
            notifyItemsAppear();
        }
    }

    /**
     * Empty so that attaching a child sends nothing; reports come only from idle scrolls and
     * direct calls.
     */
    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    protected void notifyItemsAppear() {
        if (recyclerView == null) {
            return;
        }
        int[] visiblePositions = RecyclerViewPositions.getVisiblePositions(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Skipped when either end of the range is -1.
        if (visiblePositions[0] > -1 && visiblePositions[1] > -1) {
            for (int i = visiblePositions[0]; i <= visiblePositions[1]; i++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
                View view = layoutManager.findViewByPosition(i);
                if (viewHolder instanceof ItemExposureListener) {
                    ((ItemExposureListener) viewHolder).onUnexposure(i);
                } else if (view instanceof ItemExposureListener) {
                    ((ItemExposureListener) view).onUnexposure(i);
                }
            }
        }
    }
}
