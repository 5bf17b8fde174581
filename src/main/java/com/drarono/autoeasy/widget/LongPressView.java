/*
 * Fires performLongClick after a press is held in place for a set time, using its own timing
 * instead of the platform's. On ACTION_DOWN it records the touch point and posts a runnable.
 * Moving more than TOUCH_SLOP pixels on either axis, lifting or cancelling removes that runnable,
 * so the long click runs only if the finger stays within 50 px until the delay ends. Every event
 * is consumed.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.drarono.autoeasy.tool.LogUtil;

public class LongPressView extends View {

    private static final int TOUCH_SLOP = 50;

    private boolean isMoved;
    /**
     * Total hold time in milliseconds; the posted delay subtracts the system long-press timeout
     * from it.
     */
    private int     mDelayTime = 1500;
    private Runnable mLongPressRunnable;
    private int      mLastMotionX;
    private int      mLastMotionY;

    public LongPressView(Context context) {
        super(context);
        init();
    }


    public LongPressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongPressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                // Skips the long click when the view's context is not an Activity or that Activity
                // is finishing.
                if ((getContext() instanceof Activity) && !((Activity) getContext()).isFinishing()) {
                        performLongClick();
                }
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int moveX = (int) event.getX();
        int moveY = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = moveX;
                mLastMotionY = moveY;
                isMoved = false;
                // If the system timeout were 500 ms, the default 1500 gives a wait of 1000 ms
                // after the press.
                postDelayed(mLongPressRunnable,
                        mDelayTime - ViewConfiguration.getLongPressTimeout());
                LogUtil.e("ACTION_DOWN", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has moved, later moves are ignored until the next ACTION_DOWN
                // clears the flag, even if the finger comes back near the start point.
                if (!isMoved) {
                    int deltaX = Math.abs(mLastMotionX - moveX);
                    int deltaY = Math.abs(mLastMotionY - moveY);
                    if (deltaX > TOUCH_SLOP || deltaY > TOUCH_SLOP) {
                        isMoved = true;
                        removeCallbacks(mLongPressRunnable);
                    }
                    LogUtil.e("ACTION_DOWN", "ACTION_MOVE");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                break;
        }
        return true;
    }

    /**
     * Takes effect from the next ACTION_DOWN, because the delay is read only when the runnable is
     * posted.
     */
    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

}
