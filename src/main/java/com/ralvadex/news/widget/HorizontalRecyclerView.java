package com.ralvadex.news.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * On DOWN the parent is barred from intercepting. During a move it stays barred only while the
 * horizontal distance exceeds the vertical one. Example: 10px across and 30px down lets the
 * parent intercept.
 */
public class HorizontalRecyclerView extends RecyclerView {
    private int downX;
    private int downY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // UP and CANCEL always release the parent so later gestures are not blocked.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) e.getX();
                int moveY = (int) e.getY();
                int offsetX = Math.abs(moveX - downX);
                int offsetY = Math.abs(moveY - downY);
                // Equal distances count as vertical, so the parent may intercept.
                if (offsetX > offsetY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;

        }
        return super.dispatchTouchEvent(e);
    }
}
