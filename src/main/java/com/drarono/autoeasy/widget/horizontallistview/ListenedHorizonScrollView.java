/*
 * A horizontal scroll view that never takes focus and passes every scroll-position change on to
 * one optional listener, after the superclass has handled it. onFakeTouchEvent feeds a motion
 * event straight into the inherited touch handling, so a caller can drive the scrolling with
 * events it passes in.
 */
package com.drarono.autoeasy.widget.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ListenedHorizonScrollView extends HorizontalScrollView {

    public ListenedHorizonScrollView(Context context) {
        super(context);
        setFocusable(false);
    }

    public ListenedHorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    public void onFakeTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; with none set, scrolling behaves like a plain
        // HorizontalScrollView.
        if(null != mOnScrollChangeListener) {
            mOnScrollChangeListener.onScrollChanged(l,t, oldl, oldt);
        }
    }

    private OnScrollChangeListener mOnScrollChangeListener;

    public OnScrollChangeListener getOnScrollChangeListener() {
        return mOnScrollChangeListener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener mOnScrollChangeListener) {
        this.mOnScrollChangeListener = mOnScrollChangeListener;
    }



    public interface OnScrollChangeListener {
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
