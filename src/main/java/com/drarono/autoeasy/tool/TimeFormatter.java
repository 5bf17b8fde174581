package com.drarono.autoeasy.tool;

import android.text.TextUtils;

import com.drarono.ycbaselib.model.Updatable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and time text for the app: server times ("yyyy-MM-dd HH:mm:ss" or epoch milliseconds)
 * shown as relative times, dates and durations, plus the cache-age checks of cached lists.
 */
public class TimeFormatter {

    public static final String PATTERN_FULL = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE = "yyyy-MM-dd";

    /** Day format of the sign-in calendar ("yyyy-MM-dd"). */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(PATTERN_DATE, Locale.CHINA);

    /** Cached lists older than this are refreshed from the network. */
    public static final long CACHE_EXPIRY = 5 * 60 * 1000L;

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeFormatter() {
    }

    // ---- formatting ----

    /** Current time as "yyyy-MM-dd HH:mm:ss". */
    public static String currentTime() {
        return format(System.currentTimeMillis());
    }

    /** Millis as "yyyy-MM-dd HH:mm:ss". */
    public static String format(long millis) {
        return format(new Date(millis), PATTERN_FULL);
    }

    /** A server time (text or millis) as "yyyy-MM-dd HH:mm:ss"; unreadable text is returned as is. */
    public static String format(String time) {
        long millis = toMillis(time);
        return millis > 0 ? format(millis) : (time == null ? "" : time);
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatTime(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /**
     * Relative time of a past moment: 刚刚, N分钟前, N小时前, 昨天 HH:mm, then MM-dd in this year
     * and yyyy-MM-dd before it.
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
        Calendar today = startOfDay(now);
        if (millis >= today.getTimeInMillis()) {
            return diff / HOUR + "小时前";
        }
        if (millis >= today.getTimeInMillis() - DAY) {
            return "昨天 " + format(new Date(millis), "HH:mm");
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format(new Date(millis), "MM-dd");
        }
        return format(new Date(millis), PATTERN_DATE);
    }

    /** Relative time of a server time; unreadable text is returned as is. */
    public static String formatTime(String time) {
        long millis = toMillis(time);
        return millis > 0 ? formatTime(millis) : (time == null ? "" : time);
    }

    /** Millis as "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return format(new Date(millis), PATTERN_DATE);
    }

    /** A server or recognised date ("yyyyMMdd", "yyyy-MM-dd ...", millis) as "yyyy-MM-dd"; "" if unreadable. */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        time = time.trim();
        if (time.matches("\\d{8}")) {
            return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
        }
        long millis = toMillis(time);
        return millis > 0 ? formatDate(millis) : "";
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

    /** A live start time "yyyy-MM-dd HH:mm:ss" as "MM月dd日 HH:mm". */
    public static String formatLiveTime(String time) throws ParseException {
        Date date = new SimpleDateFormat(PATTERN_FULL, Locale.CHINA).parse(time);
        return format(date, "MM月dd日 HH:mm");
    }

    // ---- parsing ----

    /** Parses text with the pattern; null if it can't be read. */
    public static Date parse(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Millis of text in the pattern; 0 if it can't be read. */
    public static long parseTime(String time, String pattern) {
        Date date = parse(time, pattern);
        return date == null ? 0 : date.getTime();
    }

    /** Millis of a server time: epoch millis (or seconds), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; 0 if unreadable. */
    public static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        time = time.trim().replace('/', '-').replace('T', ' ');
        if (time.matches("\\d{10,13}")) {
            long value = Long.parseLong(time);
            return time.length() == 10 ? value * 1000 : value;
        }
        String[] patterns = {PATTERN_FULL, "yyyy-MM-dd HH:mm", PATTERN_DATE};
        for (String pattern : patterns) {
            long millis = parseTime(time, pattern);
            if (millis > 0) {
                return millis;
            }
        }
        return 0;
    }

    // ---- calendar ----

    /** Day of the year today, to tell one day from the next. */
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public static int getDaysInMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Weekday of the first day of the date's month, 0 for Sunday to 6 for Saturday. */
    public static int getFirstDayOfWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /** The date's month as "yyyy年MM月". */
    public static String getFormattedMonth(Date date) {
        return format(date, "yyyy年MM月");
    }

    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    // ---- cache age ----

    /** True when lastTime (millis) lies more than interval ago. */
    public static boolean isExpired(long lastTime, long interval) {
        return System.currentTimeMillis() - lastTime > interval;
    }

    /** True when an update time (millis as text) is missing or older than CACHE_EXPIRY. */
    public static boolean isExpired(String updateTime) {
        long time;
        try {
            time = Long.parseLong(updateTime);
        } catch (NumberFormatException e) {
            return true;
        }
        return isExpired(time, CACHE_EXPIRY);
    }

    /** True when a cached list is empty or its first item is older than CACHE_EXPIRY. */
    public static boolean isExpired(List<? extends Updatable> list) {
        return list == null || list.isEmpty() || isExpired(list.get(0).getUpdateTime());
    }

    /** Update time of a cached list's first item, for the refresh label; 0 if unknown. */
    public static long getRefreshTime(List<? extends Updatable> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(list.get(0).getUpdateTime());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
