/* Stand-in for the app's fork of Android-PullToRefresh (not served): formats the last refresh time. */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** Relative text for a past time: 刚刚, N分钟前, N小时前 (same day), else month-day and time. */
    public static String getFormattedLastRefreshTime(Context context, long millis) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
