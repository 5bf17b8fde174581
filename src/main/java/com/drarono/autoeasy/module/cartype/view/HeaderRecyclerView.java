/*
 * RecyclerView for a header row that reports its horizontal scrolling to a CellsScrollHandler. On
 * each scroll it adds dx to currentX and passes the first attached child's left edge and adapter
 * position to the handler, so other views can follow. onFakeTouchEvent lets forwarded touch events
 * scroll it.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 头部 View 如：配置参数中的标题栏
 */
public class HeaderRecyclerView extends RecyclerView {

    private static final String TAG = "HeaderRecyclerView";
    private CellsScrollHandler mHandler;
    /**
     * Running total of horizontal scroll since creation. It is never reset.
     */
    private int currentX;

    public HeaderRecyclerView(Context context) {
        super(context);
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        currentX = currentX + dx;
        View currentItem = getLayoutManager().getChildAt(0);
        // With no attached children the handler is not notified.
        if (currentItem == null) {
            super.onScrolled(dx, dy);
            return;
        }
        int left = currentItem.getLeft();
        int position = getLayoutManager().getPosition(currentItem);

        if (mHandler != null) {
            // The same left edge and position are sent first as a scroll target and then recorded.
            mHandler.notifyScrollTo(left, position);
            mHandler.recordCurrentPosition(left, position);
        }

        super.onScrolled(dx, dy);
    }

    public int getCurrentX() {
        return currentX;
    }

    public void setScrollHandler(CellsScrollHandler handler) {
        this.mHandler = handler;
    }

    public void onFakeTouchEvent(MotionEvent event) {
        // Calls RecyclerView's own touch handling directly, skipping this view's dispatch and
        // intercept steps.
        super.onTouchEvent(event);
    }

    public int getMaxWidth() {
        // Item count times the fixed cell width. For example, 5 items give 5 × DEFAULT_WIDTH. An
        // adapter must be set first.
        return getAdapter().getItemCount() * CarParamsCell.DEFAULT_WIDTH;
    }

}
