package com.drarono.autoeasy.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * Banner pager that moves to the next page every few seconds while started. A touch pauses it; a
 * short tap without sideways movement is a click (performClick). With a single page it does not
 * restart after a touch.
 */
public class AutoNextViewPager extends ScrollViewPager {
    private static final int MESSAGE_NEXT = 1;
    private static final int NEXT_DELAY = 5000;

    private final NextHandler handler = new NextHandler(this);
    private boolean started;
    private boolean isOnlyOne;
    private boolean userTouching;
    private long downTime;
    private float downX;
    private float downY;

    public AutoNextViewPager(Context context) {
        super(context);
    }

    public AutoNextViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsOnlyOne(boolean isOnlyOne) {
        this.isOnlyOne = isOnlyOne;
    }

    /**
     * Starts turning pages; a running countdown is kept.
     */
    public void startNextPage() {
        startNextPage(false);
    }

    /**
     * Starts turning pages; force restarts a running countdown.
     */
    public void startNextPage(boolean force) {
        if (started && !force && handler.hasMessages(MESSAGE_NEXT)) {
            return;
        }
        started = true;
        handler.removeMessages(MESSAGE_NEXT);
        handler.sendEmptyMessageDelayed(MESSAGE_NEXT, NEXT_DELAY);
    }

    /**
     * Whether pages are turning (started and not stopped).
     */
    public boolean isAutoPlay() {
        return started;
    }

    public void stopNextPage() {
        started = false;
        handler.removeMessages(MESSAGE_NEXT);
    }

    private void showNext() {
        if (!started) {
            return;
        }
        if (!userTouching && getAdapter() != null && getAdapter().getCount() > 1) {
            setCurrentItem(getCurrentItem() + 1);
        }
        handler.sendEmptyMessageDelayed(MESSAGE_NEXT, NEXT_DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                userTouching = true;
                downTime = System.currentTimeMillis();
                downX = ev.getX();
                downY = ev.getY();
                handler.removeMessages(MESSAGE_NEXT);
                break;
            case MotionEvent.ACTION_MOVE:
                // a mostly vertical move is left to the scrolling parent
                boolean horizontal = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(horizontal);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - downTime < 500 && Math.abs(ev.getX() - downX) < 100) {
                    performClick();
                }
                touchEnded();
                break;
            case MotionEvent.ACTION_CANCEL:
                touchEnded();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void touchEnded() {
        userTouching = false;
        if (started && !isOnlyOne) {
            startNextPage(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(MESSAGE_NEXT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && !handler.hasMessages(MESSAGE_NEXT)) {
            handler.sendEmptyMessageDelayed(MESSAGE_NEXT, NEXT_DELAY);
        }
    }

    /**
     * Holds the pager weakly so a pending message does not keep it alive.
     */
    private static class NextHandler extends Handler {
        private final WeakReference<AutoNextViewPager> pagerRef;

        NextHandler(AutoNextViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoNextViewPager pager = pagerRef.get();
            if (pager != null && msg.what == MESSAGE_NEXT) {
                pager.showNext();
            }
        }
    }
}
