/*
 * Decides whether a click on a view is accepted. A click is refused while the activity is
 * finishing or has no window focus. Otherwise the view's first click is accepted, and so is any
 * later click that comes more than the interval after the timestamp stored for that view's id.
 * Callers must store that timestamp themselves.
 */
package com.drarono.autoeasy.widget.oneClick;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

/**
 * @ClassName: OnOneClickBase
 * @Description: 一次点击的基类
 */
public class OnOneClickBase {
    private static final long DEFAULT_INTERVAL = 1000L;
    protected Activity mActivity;
    /**
     * 保存每次点击的时间戳
     */
    protected SparseArray<Long> mTimeStempArray;
    protected long mInterval;

    public OnOneClickBase(Activity activity) {
        this(activity, DEFAULT_INTERVAL);
    }

    public OnOneClickBase(Activity activity, long interval) {
        this.mActivity = activity;
        this.mInterval = interval;
        mTimeStempArray = new SparseArray<>();
    }

    protected boolean isClickAble(View view) {
        if (mActivity != null && (mActivity.isFinishing() || !mActivity.hasWindowFocus())) {
            return false;
        }
        // Entries are keyed by view id, so views with the same id share one timestamp, and so do
        // all views without an id.
        Long lastTime = mTimeStempArray.get(view.getId());
        if (lastTime == null) {
            return true;
        } else {
            long currentTime = System.currentTimeMillis();
            return Math.abs(currentTime - lastTime) > mInterval;
        }
    }
}
