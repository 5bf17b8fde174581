/*
 * A ViewPager (via ScrollViewPager) that moves to the next page every autoNextDelay ms through a
 * Handler that re-posts itself. The Handler holds only a weak reference to the pager. A finger
 * down cancels the pending step. Lifting or cancelling restarts the loop unless setIsOnlyOne(true)
 * was set. On lift, the touch listener reports a click or a long press from how long the press
 * lasted and how far it moved sideways. dispatchTouchEvent lets the parent intercept
 * mostly-vertical drags and keeps mostly-horizontal ones for paging.
 */
package com.ralvadex.shortvideo.widget.autonextvp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarono.library.ylog.YLog;

import java.lang.ref.WeakReference;

/**
 * 自动轮播长按暂停viewpager
 *
 */

public class AutoNextViewPager extends ScrollViewPager  {
    private static final int MESSAGE_LOOP = 1;

    private final String tag = AutoNextViewPager.class.getSimpleName();

    private Handler autoNextHandler;
    private boolean isOnlyOne;
    /**
     * Static, so the 5000 ms delay is the same for every instance.
     */
    private static int autoNextDelay = 5000;
    /**
     * Set while a finger is down and read by the handler to skip a step; restartAutoScroll also
     * clears it.
     */
    private boolean isUserTouching;
    public AutoNextViewPager(Context context) {
        super(context);
        init();
    }

    public AutoNextViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnAsLongClickListener(LongClickCallback listener) {
        this.longClickListener = listener;
    }

    public void setOnAsClickListener(ClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    private ClickCallback clickListener;

    public interface ClickCallback {
        void onClick();
    }

    private LongClickCallback longClickListener;

    public interface LongClickCallback {
        void onLongClick();
    }

    private class TouchListener implements OnTouchListener {
        private long downTime;
        private float downX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downTime = System.currentTimeMillis();
                    isUserTouching = true;
                    // Removing the queued step keeps the page from changing under the finger.
                    stopAutoScroll();
                    break;
                case MotionEvent.ACTION_UP:
                    long moveTime = System.currentTimeMillis() - downTime;
                    float upX = event.getX();
                    float xGap = Math.abs(downX - upX);
                    // A 300 ms press that drifts 40 px counts as a click, so both performClick and
                    // the callback run.
                    if (moveTime < 500 && xGap < 100) {
                        // 快速点击且水平移动距离很小的事件应该是click
                        v.performClick();
                    }
                    if (moveTime < 500 && clickListener != null && xGap < 100) {
                        YLog.d(tag , "click");
                        clickListener.onClick();
                    }
                    // A long press needs more than 500 ms and under 100 px sideways, and only
                    // longClickListener needs to be set. A press of
                    // exactly 500 ms matches neither branch.
                    if (moveTime > 500 && xGap < 100) {
                        YLog.d(tag , "long click");
                        if (longClickListener != null) {
                            longClickListener.onLongClick();
                        }
                    }
                    isUserTouching = false;
                    // With a single page the loop is not restarted after touch, though init
                    // already started it once.
                    if (!isOnlyOne) {
                        startAutoScroll();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isUserTouching = false;
                    if (!isOnlyOne) {
                        startAutoScroll();
                    }
                    break;
            }
            // Returning false lets the ViewPager still receive the event and swipe.
            return false;
        }
    }

    private void init() {
        // The handler must exist before startAutoScroll, since start and stop do nothing while it
        // is null.
        autoNextHandler = new AutoNextHandler(this);
        setOnTouchListener(new TouchListener());
        // Starts at construction, before setIsOnlyOne can be called, so isOnlyOne cannot prevent
        // this first cycle.
        startAutoScroll();
    }

    public void setIsOnlyOne(boolean isOnlyOne) {
        this.isOnlyOne = isOnlyOne;
    }

    /**
     * 持有弱引用，定时切换到下一页
     */
    static class AutoNextHandler extends Handler {
        WeakReference<AutoNextViewPager> pagerRef;

        public AutoNextHandler(AutoNextViewPager pager) {
            pagerRef = new WeakReference<AutoNextViewPager>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final AutoNextViewPager viewPager = pagerRef.get();
            // If the pager has been garbage-collected, the message does nothing and the loop ends.
            if (viewPager == null) {
                return;
            }
            if (viewPager.isUserTouching) {
                // Returning without re-posting ends the loop; only touch up or cancel, or
                // restartAutoScroll, restart it.
                return;
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            // Re-posting after each step is what makes the paging repeat.
            viewPager.startAutoScroll();
        }
    }

    public void startAutoScroll() {
        if (autoNextHandler != null) {
            Message message = new Message();
            message.what = MESSAGE_LOOP;
            // Clearing first keeps at most one step queued, so repeated calls do not speed up the
            // paging.
            stopAutoScroll();
            autoNextHandler.sendMessageDelayed(message, autoNextDelay);
        }
    }

    public void restartAutoScroll(boolean userTouching) {
        if (autoNextHandler != null) {
            Message message = new Message();
            message.what = MESSAGE_LOOP;
            // Unlike startAutoScroll, this clears the touching flag and does not remove a step
            // that is already queued.
            isUserTouching = false;
            autoNextHandler.sendMessageDelayed(message, autoNextDelay);
        }
    }

    public void stopAutoScroll() {
        if (autoNextHandler != null) {
            autoNextHandler.removeMessages(MESSAGE_LOOP);
        }
    }

    private float downY;
    /**
     * Down point for dispatchTouchEvent, separate from TouchListener's own downX.
     */
    private float downX;
    private float moveY;
    private float moveX;
    private final int scrollStep = 1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                // Example: dx 10, dy 30 is mostly vertical, so the parent may take the gesture;
                // equal travel keeps it for the pager.
                if (Math.abs(moveX - downX) < Math.abs(moveY - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Always forwards, so the touch listener and paging still get every event.
        return super.dispatchTouchEvent(ev);
    }
}
