/*
 * Static date and time helpers: checking whether a yyyy-MM-dd string is today, computing local
 * midnight, building relative "time ago" labels, reformatting between patterns and rendering
 * second counts as mm:ss. Every method builds its own SimpleDateFormat or Calendar per call, so no
 * formatter or calendar state is shared between callers. The parse helpers differ on failure:
 * parseDateYmd and reformatDate return null, isFutureDateTime returns false, and parseDate throws
 * ParseException to its caller.
 */
package com.ralvadex.carmodel.utils;

import android.text.TextUtils;

import com.drarono.library.ylog.YLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils2 {
    /**
     * Formats the current moment as yyyy-MM-dd in the default time zone and compares it to time as
     * text. Only that exact shape can match, so a value with a time part, without zero padding, or
     * null returns false.
     */
    public static boolean isToday(String time) {
        try {
            Date date = new Date();
            Calendar a = new GregorianCalendar();
            a.setTime(date);
            Date today = a.getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String nowDate = format.format(today);
            return TextUtils.equals(time, nowDate);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static long getTodayStartMillis() {
        Calendar cal = Calendar.getInstance();
        // Zeroes hour, minute and second on today's date. The next line clears milliseconds, which
        // this set overload leaves at the current value; together they give local midnight in the
        // default time zone.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static String getCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the string runs from "0" for the first month to "11"
        // for the last.
        return cal.get(Calendar.MONTH) + "";
    }

    static private long getYesterdayStartMillis(Date today) {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Computes today's midnight the same way as getTodayStartMillis, then subtracts a fixed
        // 86,400,000 ms; 24 * 3600 * 1000 stays within int range, so the int product does not
        // overflow.
        return cal.getTimeInMillis() - 24 * 3600 * 1000;
    }

    public static String getCurrentTime(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    public static String formatRelativeTime(String createTime) {
        String ret = "";
        try {
            // A null createTime throws NullPointerException here, and it propagates because only
            // ParseException is caught. An unparseable string is caught and leaves ret as "".
            createTime = createTime.trim();
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            // 获取给定时间距离从1970年1月1日0点0分0秒的时间戳(毫秒)
            long time = format.parse(createTime).getTime();
            // 当前时间距离从1970年1月1日0点0分0秒的时间戳(毫秒)
            long now = System.currentTimeMillis();
            long cha = now - time;

            Date today = new Date();
            long todayMillis = getTodayStartMillis();
            long yesterdayMillis = getYesterdayStartMillis(today);

            // The thresholds cascade by integer division of the elapsed milliseconds: under 60 s,
            // under 60 min, under 24 h, under 30 days, then months as 30-day blocks below 12
            // (under 360 days). Example: 90 minutes ago gives cha = 5,400,000, which is 5400 s and
            // 90 min; that fails the minute test, and 1 h passes the hour test, giving "1小时前". A
            // future time makes cha negative and lands here as "刚刚".
            if (cha / 1000 < 60) {
                ret = "刚刚";
            } else if ((cha / 1000) / 60 < 60) {
                ret = (cha / 1000) / 60 + "分钟前";
            } else if (((cha / 1000) / 60) / 60 < 24) {
                ret = ((cha / 1000) / 60) / 60 + "小时前";
            } else if ((((cha / 1000) / 60) / 60) / 24 < 30) {
                ret = (((cha / 1000) / 60) / 60) / 24 + "天前";
            } else if (((((cha / 1000) / 60) / 60) / 24) / 30 < 12) {
                ret = ((((cha / 1000) / 60) / 60) / 24) / 30 + "月前";
            } else {
                // From about 360 days on, the label falls back to the text before the first space,
                // which is the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss input.
                String[] arr = createTime.split(" ");
                if (arr != null && arr.length >= 1) {
                    ret = arr[0];
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static final String TAG = "O00Oo00";

    /**
     * 2014年每个月的每一天
     */
    public static void printDatesOf2014() {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 12; i++)
            for (int j = 1; j <= 31; j++) {
                // Calendar is lenient by default, so day 31 of a shorter month and days 29 to 31
                // of February roll forward into the next month. All 372 combinations are logged.
                // Seconds and milliseconds keep the values from getInstance(), because this set
                // overload only touches year through minute.
                calendar.set(2014, i, j, 0, 0);
                YLog.d(TAG, format.format(calendar.getTime()) + "   ");
            }
    }

    /**
     * format date by pattern
     */
    public static String formatDate(final Date date, final String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    /**
     * parse date by pattern
     */
    public static Date parseDate(final String string, final String pattern)
            throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.parse(string);
    }

    /**
     * format string date from fromPattern to toPattern.
     */
    public static String reformatDate(final String fromPattern,
                                      final String string, final String toPattern) {
        String result = null;
        try {
            Date date = parseDate(string, fromPattern);
            result = formatDate(date, toPattern);
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and null is returned, so callers must
            // handle a null result.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化时间
     *
     * @param time_second 秒数
     * @return mm:ss 格式的时长
     */
    public static String formatDuration(final int time_second) {
        // Values under a minute are padded by hand, e.g. 7 gives "00:07" and 42 gives "00:42".
        if (time_second < 60) {
            if (time_second < 10) {
                return "00:0" + time_second;
            } else {
                return "00:" + time_second;
            }
        } else {
            // Example: 125 gives minutes 2 ("02") and second 5 ("05"), so "02:05". There is no
            // hour field, so 3600 gives "60:00", and minute counts of 100 or more print three
            // digits.
            int minutes = time_second / 60;
            String m_str = "";
            if (minutes < 10) {
                m_str = "0" + minutes;
            } else {
                m_str = "" + minutes;
            }
            int second = time_second % 60;

            String s_str = "";
            if (second < 10) {
                s_str = "0" + second;
            } else {
                s_str = "" + second;
            }
            return m_str + ":" + s_str;
        }
    }

    public static Date parseDateYmd(String date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date sDate = null;
        try {
            // Returns null when the string does not begin with a parseable yyyy-MM-dd.
            // parse(String) does not require the whole text to be used, so trailing text after the
            // date is ignored.
            sDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sDate;
    }
    public static String formatDateYmd(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format .format(date);
    }

    public static int getDayOfYear(){
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isFutureDateTime(String datetime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date sDate = format.parse(datetime);
            // after() is strict, so an instant equal to now returns false, as does any string that
            // fails to parse.
            return sDate.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
