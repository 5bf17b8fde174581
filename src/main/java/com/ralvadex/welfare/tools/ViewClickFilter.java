/*
 * Throttles clicks by storing the time of the last accepted click on the view itself, as a tag
 * keyed by the view's id.
 */
package com.ralvadex.welfare.tools;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.view.View;

import com.drarono.library.ylog.YLog;

/**
 * 点击事件过滤
 */

public class ViewClickFilter {

    public static final long DEFAULT_INTERVAL = 1000;//时间间隔为1s
    //连续点击的时间
    public static final long DEFAULT_CLICK_INTERVAL = 1000;

    /**
     * 判断当前View的点击事件是否处于快速点击，采用默认的间隔时间
     */
    public static boolean isFastClick(@NonNull View view) {
        return isFastClick(view, DEFAULT_INTERVAL);
    }

    /**
     * 判断当前View的点击事件是否处于快速点击，自己自定义间隔时间
     *
     * @param view     当前请求的View
     * @param interval 要求的间隔毫秒数
     * @return true：处于快速点击
     */
    public static boolean isFastClick(@NonNull View view, @IntRange(from = 0) long interval) {
        // A null view is reported as not a fast click.
        if (view == null) {
            return false;
        }
        boolean flag = false;
        int id = view.getId();
        long currentTime = System.currentTimeMillis();
        Object lastTimeObj = view.getTag(id);
        if (lastTimeObj == null) {//代表第一次点击
            view.setTag(id, currentTime);
        } else {
            long lastTime = (long) lastTimeObj;
            long time = currentTime - lastTime;//判断当前的点击和上一次点击的时间是否相隔
            // A rejected click does not update the stored time, so the interval is measured from
            // the last accepted click. With an interval of 1000, clicks at 0, 600 and 1200 ms are
            // accepted, rejected and accepted.
            flag = time < interval;
            YLog.d("time---" + time + "____" + flag);
            if (!flag) {
                view.setTag(id, currentTime);
            }
        }
        return flag;
    }

}
