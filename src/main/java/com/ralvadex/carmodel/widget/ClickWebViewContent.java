package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The frame around a web view that tells a tap on the page (a short touch that did not move)
 * apart from a drag. The web view still gets every touch.
 */
public class ClickWebViewContent extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private long downTime;
    private boolean moved;
    private OnClickWebViewContentListener listener;

    public ClickWebViewContent(Context context) {
        this(context, null);
    }

    public ClickWebViewContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickWebViewContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnClickWebViewContentListener(OnClickWebViewContentListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTime = ev.getEventTime();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && ev.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout() && listener != null) {
                    listener.onClickWebViewContent();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnClickWebViewContentListener {
        void onClickWebViewContent();
    }
}
