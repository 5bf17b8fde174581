package com.ralvadex.news.untils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the news pages: full times ("yyyy-MM-dd HH:mm:ss"), dates, relative publish times
 * (刚刚, N分钟前 ...), play durations and countdowns.
 */
public class TimeFormatter {

    private static final String PATTERN_FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A new "yyyy-MM-dd HH:mm:ss" format (SimpleDateFormat is not thread safe, so none is shared).
     */
    public static SimpleDateFormat getInstance() {
        return new SimpleDateFormat(PATTERN_FULL, Locale.CHINA);
    }

    /** Millis as "yyyy-MM-dd HH:mm:ss". */
    public static String format(long millis) {
        return format(millis, PATTERN_FULL);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Relative time of a past moment: 刚刚, N分钟前, N小时前 (today), 昨天 HH:mm, MM-dd in this year,
     * yyyy-MM-dd before it.
     */
    public static String formatTime(long millis) {
        if (millis <= 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (millis >= today.getTimeInMillis()) {
            return diff / HOUR + "小时前";
        }
        if (millis >= today.getTimeInMillis() - DAY) {
            return "昨天 " + format(millis, "HH:mm");
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format(millis, "MM-dd");
        }
        return format(millis, PATTERN_DATE);
    }

    /**
     * Relative time of a server time ("yyyy-MM-dd HH:mm:ss" or millis); other text is returned
     * as it is.
     */
    public static String formatTime(String time) {
        long millis = toMillis(time);
        return millis > 0 ? formatTime(millis) : (time == null ? "" : time);
    }

    /** A server time as "yyyy-MM-dd"; other text is returned as it is. */
    public static String formatDate(String time) {
        long millis = toMillis(time);
        return millis > 0 ? format(millis, PATTERN_DATE) : (time == null ? "" : time);
    }

    /** A timestamp (seconds or millis) as "yyyy-MM-dd". */
    public static String formatTimestamp(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        long millis = timestamp < 100000000000L ? timestamp * 1000 : timestamp;
        return format(millis, PATTERN_DATE);
    }

    /** Seconds as "mm:ss", or "H:mm:ss" from one hour on. */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** Millis left as "HH:mm:ss". */
    public static String formatCountdown(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    private static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        time = time.trim();
        if (time.matches("\\d+")) {
            try {
                long value = Long.parseLong(time);
                return value < 100000000000L ? value * 1000 : value;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        String[] patterns = {PATTERN_FULL, "yyyy-MM-dd HH:mm", PATTERN_DATE};
        for (String pattern : patterns) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
                if (date != null) {
                    return date.getTime();
                }
            } catch (Exception ignored) {
            }
        }
        return 0;
    }
}
