package com.ralvadex.personalcenter.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A grid for lists shown in full inside a scrolling page: it takes the height of all its rows and
 * leaves the scrolling to the page. A listener set with setOnHeightMeasuredListener hears the
 * height of the rows after each layout whose height changed.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public interface OnHeightMeasuredListener {
        void onHeightMeasured(int itemCount, int height);
    }

    private OnHeightMeasuredListener heightListener;
    private int lastHeight = -1;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setOnHeightMeasuredListener(OnHeightMeasuredListener listener) {
        this.heightListener = listener;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (heightListener == null) {
            return;
        }
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            bottom = Math.max(bottom, getDecoratedBottom(child) + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin);
        }
        int height = getChildCount() == 0 ? 0 : bottom + getPaddingBottom();
        if (height != lastHeight) {
            lastHeight = height;
            heightListener.onHeightMeasured(state.getItemCount(), height);
        }
    }
}
