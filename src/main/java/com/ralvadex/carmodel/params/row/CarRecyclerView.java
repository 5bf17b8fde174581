/*
 * A RecyclerView that keeps a running total of horizontal scroll. On each scroll it reports the
 * first visible item's adapter position and left offset to a RowParamsDispatcher through
 * applyRowParams and setPivot. It lets another view feed touch events into it, and flags a
 * ScrollLayoutManager whenever it checks for touch interception.
 */
package com.ralvadex.carmodel.params.row;

import presenter.RowParamsDispatcher;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralvadex.carmodel.params.widget.ScrollLayoutManager;
import com.ralvadex.carmodel.widget.param.cellview.ParamColumnView;

public class CarRecyclerView extends RecyclerView {
    private RowParamsDispatcher scrollHandler;
    private int scrollX;

    public CarRecyclerView(Context context) {
        super(context);
    }

    public CarRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // scrollX is updated before the early return, so it counts every dx even when no child is
        // attached.
        scrollX += dx;
        View firstChild = getLayoutManager().getChildAt(0);
        if (firstChild == null) {
            return;
        }
        int pos = getLayoutManager().getPosition(firstChild);
        // The left edge is zero or negative once the first item is partly scrolled off; for
        // example, position 3 with left -40 yields applyRowParams(-40, 3).
        int p1displace = firstChild.getLeft();
        if (scrollHandler != null) {
            scrollHandler.applyRowParams(p1displace, pos);
            scrollHandler.setPivot(p1displace, pos);
        }
        super.onScrolled(dx, dy);
    }

    public int getCurrentX() {
        return scrollX;
    }

    public void setScrollHandler(RowParamsDispatcher dispatcher) {
        scrollHandler = dispatcher;
    }

    /**
     * Calls onTouchEvent directly, skipping interception, so the list reacts as if it had been
     * touched itself.
     */
    public void forwardTouchEvent(MotionEvent event) {
        onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        LayoutManager layoutManager = getLayoutManager();
        // The flag is set on every interception check, whether or not the superclass then
        // intercepts.
        if(layoutManager instanceof ScrollLayoutManager){
            ((ScrollLayoutManager) layoutManager).setTouchIntercepted(true);
        }
        return super.onInterceptTouchEvent(e);
    }

    public int getMaxWidth() {
        // Assumes every column has ParamColumnView.width; for example, 5 items at width 200 give
        // 1000.
        return getAdapter().getItemCount() * ParamColumnView.width;
    }
}
