/*
 * Static helpers that format and parse dates with SimpleDateFormat, each call building its own
 * formatter in the default locale and time zone. The parsing methods return epoch milliseconds and
 * fall back to 0 when parsing fails. The string reformatters hand back their input when it does
 * not fit the expected pattern. The long constants are millisecond durations built up from one
 * second.
 */
package com.ralvadex.carservice.widget;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {
    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final long FIFTEEN_SECONDS = 15 * MILLIS_PER_SECOND;
    public static final long THREE_SECONDS = 3 * MILLIS_PER_SECOND;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long TWO_HOURS = 2 * MILLIS_PER_HOUR;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    public static final long FIVE_MINUTES = 5 * MILLIS_PER_MINUTE;
    public static final long TEN_MINUTES = 10 * MILLIS_PER_MINUTE;
    public static final long SIX_SECONDS = 6 * MILLIS_PER_SECOND;
    public static final long TEN_SECONDS = 10 * MILLIS_PER_SECOND;
    public static final long THIRTY_MINUTES = 30 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;
    public static final long TWO_MINUTES = 2 * MILLIS_PER_MINUTE;
    public static final long FIFTEEN_MINUTES = 15 * MILLIS_PER_MINUTE;
    public static final long THREE_MINUTES = 3 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_30_DAYS = 30 * MILLIS_PER_DAY;
    public static final String DATE_TIME_CN_FORMAT = "yyyy年MM月dd日 HH:mm";
    public static final String TIME_FORMAT = "HH:mm:ss";
    public static final String DATE_CN_FORMAT = "yyyy年MM月dd日";
    private static final String TAG = "O000OOo";
    private static final String ISO_DATE_FORMAT = "yyyy-MM-dd";
    private static final String ISO_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String ISO_DATE_MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String COMPACT_DATE_TIME_FORMAT = "yyyyMMddHHmmss";

    /**
     * The pattern gives a value with seconds, which is the same shape formatDateTimeMinutes
     * expects as input.
     */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat formater = new SimpleDateFormat(ISO_DATE_TIME_FORMAT);
        return formater.format(timestamp);
    }

    /**
     * Empty or null input returns a fixed label prefix rather than an empty string.
     */
    public static String formatDateTimeMinutes(String dateTime) {
        if (StringUtils.isEmpty(dateTime)) {
            return "时间:";
        }
        // Runs of two or more spaces are collapsed first, so a double space between date and time
        // still parses. If parsing then fails, the collapsed text is returned as it is and only a
        // stack trace is printed.
        String s = dateTime.replaceAll("  +", " ");
        SimpleDateFormat formatIn = new SimpleDateFormat(ISO_DATE_TIME_FORMAT);
        SimpleDateFormat formatOut = new SimpleDateFormat(ISO_DATE_MINUTE_FORMAT);
        try {
            s = formatOut.format(formatIn.parse(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * The day of a date given as "yyyyMMdd" or "yyyy-MM-dd[ HH:mm:ss]", as "yyyy-MM-dd"; empty
     * input gives "", other text is returned as it is.
     */
    public static String formatDate(String date) {
        if (StringUtils.isEmpty(date)) {
            return "";
        }
        // Surrounding whitespace is trimmed before matching, so the last branch returns the
        // trimmed text, not the original argument.
        String s = date.trim();
        if (s.matches("\\d{8}")) {
            return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
        }
        if (s.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return s.substring(0, 10);
        }
        return s;
    }

    /**
     * Calendar.MONTH counts from 0, so the first month yields "0" and the last yields "11".
     */
    public static String currentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + "";
    }

    public static String currentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(ISO_DATE_TIME_FORMAT);
        return sdf.format(new Date());
    }

    public static String currentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(ISO_DATE_FORMAT, Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Expects the year-month-day pattern with its CJK markers and a minute time. A ParseException
     * or a null date gives 0, which callers cannot tell apart from the epoch itself.
     */
    public static long parseChineseDateTime(String dateStr) {
        DateFormat sdf = new SimpleDateFormat(DATE_TIME_CN_FORMAT, Locale.getDefault());
        try {
            Date date = sdf.parse(dateStr);
            return date == null ? 0 :date.getTime();
        }catch (ParseException e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Formats the instant with the day-only pattern and parses it back, which drops hours,
     * minutes, seconds and millis and yields the start of that day in the default time zone.
     */
    public static long truncateToDay(long timeMillis) {
        DateFormat sdf = new SimpleDateFormat(DATE_CN_FORMAT, Locale.getDefault());
        try {
            Date date = sdf.parse(sdf.format(timeMillis));
            return date == null ? 0 :date.getTime();
        }catch (ParseException e){
            e.printStackTrace();
        }
        return 0;
    }
}
