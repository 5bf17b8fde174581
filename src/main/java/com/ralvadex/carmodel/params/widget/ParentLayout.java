package com.ralvadex.carmodel.params.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The container of the full parameter table. The page decides which touches it takes
 * (setOnInterceptTouchEventListener: the sideways drags); the touches it took are handed to the
 * page's dispatch listener (which moves the car header, and with it every row).
 */
public class ParentLayout extends LinearLayout {

    private OnInterceptTouchEventListener interceptListener;
    private DispatchTouchEventListener dispatchListener;

    public ParentLayout(Context context) {
        super(context);
    }

    public ParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        this.interceptListener = listener;
    }

    public void setDispatchTouchEventListener(DispatchTouchEventListener listener) {
        this.dispatchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptListener != null) {
            return interceptListener.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dispatchListener != null) {
            dispatchListener.onDispatchTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnInterceptTouchEventListener {
        boolean onInterceptTouchEvent(MotionEvent event);
    }

    public interface DispatchTouchEventListener {
        void onDispatchTouchEvent(MotionEvent event);
    }
}
