package com.drarono.ycbaselib.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    /** "yyyy-MM-dd HH:mm:ss" for a time in milliseconds. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A publish time ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm") as the lists show it: 刚刚,
     * n分钟前, n小时前, n天前 within a week, otherwise the date. Text that does not parse is
     * returned as it is.
     */
    public static String formatPublishTime(String publishTime) {
        if (publishTime == null || publishTime.length() == 0) {
            return "";
        }
        Date date = parse(publishTime, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            date = parse(publishTime, "yyyy-MM-dd HH:mm");
        }
        if (date == null) {
            return publishTime;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
