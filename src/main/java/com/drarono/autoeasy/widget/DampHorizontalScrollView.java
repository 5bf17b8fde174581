/*
 * Horizontal scroll view that caps horizontal over-scroll at a density-scaled distance and tells
 * an optional listener when a touch starts and ends. Touch down calls onStop, and up or cancel
 * calls onStart, before the event is handled normally.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.drarono.autoeasy.widget.ptrloadmore.listview.PtrNewsListViewLayout;

public class DampHorizontalScrollView extends HorizontalScrollView {
    /**
     * Over-scroll limit in dp, converted to pixels by initBounceDistance.
     */
    private static final int MAX_X_OVERSCROLL_DISTANCE = 50;
    private Context mContext;
    private int mMaxXOverscrollDistance;
    public PtrNewsListViewLayout mListViewLayout;

    public DampHorizontalScrollView(Context context) {
        super(context);
        mContext = context;
        initBounceDistance();
    }

    public DampHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initBounceDistance();
    }

    public DampHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initBounceDistance();
    }

    private void initBounceDistance() {
        final float density = mContext.getResources().getDisplayMetrics().density;
        // Truncated to int: density 2.0 gives 100 px, and density 1.5 gives 75 px.
        mMaxXOverscrollDistance = (int) (density * MAX_X_OVERSCROLL_DISTANCE);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        // Only the horizontal limit is replaced; the vertical one is passed through unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                mMaxXOverscrollDistance, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Compares the raw action, so move and pointer events fall through without a callback.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mOnEnterTouchListener != null) {
                    mOnEnterTouchListener.onStop();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mOnEnterTouchListener != null) {
                    // Up and cancel both call onStart, so a gesture taken over by a parent still
                    // gets its closing callback.
                    mOnEnterTouchListener.onStart();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mOnEnterTouchListener != null) {
                    mOnEnterTouchListener.onStart();
                }
                break;
        }
        // The callbacks fire before the normal dispatch and do not change its result.
        return super.dispatchTouchEvent(ev);
    }

    public OnEnterTouchListener mOnEnterTouchListener;

    public void setOnEnterTouchListener(OnEnterTouchListener mOnEnterTouchListener) {
        this.mOnEnterTouchListener = mOnEnterTouchListener;
    }

    public interface OnEnterTouchListener {
        void onStop();

        void onStart();
    }
}
