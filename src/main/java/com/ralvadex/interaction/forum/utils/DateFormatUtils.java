/*
 * Turns timestamps in yyyy-MM-dd HH:mm:ss form into display strings. formatPostTime and
 * formatDetailTime give relative labels (just now, minutes, hours, yesterday, the day before) and
 * fall back to month-day or to the raw date part. formatShortTime and formatSmartTime only
 * reformat the pattern, and formatSmartTime uses currentYear to drop the year for this year's
 * times. Each call parses with a new SimpleDateFormat in the device's default time zone, so no
 * formatter state is shared between calls.
 */
package com.ralvadex.interaction.forum.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {

    /**
     * The time must be non-null, because trim runs before parsing and only ParseException is
     * caught. Thresholds are checked in order, so a post from 2 hours ago that fell late yesterday
     * still reads "2小时前" rather than "昨天".
     */
    public static String formatPostTime(String time) {
        try {
            //处理数据问题 去除空格
            time = time.trim();
            long timeL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();

            long currentMills = System.currentTimeMillis() - timeL;

            long currentS = currentMills / 1000;

            // A future timestamp also lands here. For example, -5000 ms gives currentS -5, so the
            // result is "刚刚".
            if (currentS < 60) {
                return "刚刚";
            }
            // Example: 150000 ms elapsed gives currentS 150 and minutes 2, so the result is
            // "2分钟前".
            long minutes = (currentMills / 1000) / 60;

            if (minutes < 60) {
                return minutes + "分钟前";
            }

            long hours = minutes / 60;
            if (hours < 24) {
                return hours + "小时前";
            }

            //按自然日计算相差天数
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // From here on the comparison is by calendar day. Both the post time and now are cut
            // to midnight by re-parsing with the date-only pattern, so a post 30 hours old counts
            // as one or two days back depending on the time of day.
            Date date = format.parse(time);
            Date date1 = format.parse(format.format(new Date()));

            if (null == date || null == date1) {
                //提取年月日
                String[] split = time.split(" ");
                if (null == split || split.length < 1) {
                    return time;
                } else {
                    return split[0];
                }
            }

            // This is the whole-day gap between the two midnights; 86400000 is the number of
            // milliseconds in a day.
            long difference = ((date1.getTime() - date.getTime()) / 86400000);

            if (difference == 1) {
                return "昨天";
            } else if (difference == 2) {
                return "前天";
            }

            //不是今年 年月日
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            calendar.setTime(date);
            int timeYear = calendar.get(Calendar.YEAR);
            // A time in the same year but three or more days back shows month-day only. A time
            // from an earlier year falls through to the part of the original string before the
            // first space.
            if (currentYear == timeYear)
                return new SimpleDateFormat("MM-dd").format(date);
            //提取年月日
            String[] split = time.split(" ");
            if (null == split || split.length < 1) {
                return time;
            } else {
                return split[0];
            }
        } catch (ParseException e) {
            // Unparseable input is returned as its text before the first space, or whole if it has
            // no space.
            e.printStackTrace();
            //提取年月日
            String[] split = time.split(" ");
            if (null == split || split.length < 1) {
                return time;
            } else {
                return split[0];
            }
        }
    }


    /**
     * @param time 时间字符串 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDetailTime(String time) {
        // Any exception, including a null or unparseable time, ends in the empty string returned
        // after the try.
        try {
            Date mFormatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            long mFormatDateL = mFormatDate.getTime();

            //当前时间
            Calendar calendar = Calendar.getInstance();
            // current_min holds the current hour of day, not minutes. It is subtracted below to
            // find the hour of today's midnight.
            int current_min = calendar.get(Calendar.HOUR_OF_DAY);
            int today_date = calendar.get(Calendar.DATE);
            int today_month = calendar.get(Calendar.MONTH) + 1;
            int today_year = calendar.get(Calendar.YEAR);

            //回复时间
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(mFormatDate);
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mCalendar.get(Calendar.MINUTE);
            int reply_date = mCalendar.get(Calendar.DATE);
            int reply_month = mCalendar.get(Calendar.MONTH) + 1;
            int reply_year = mCalendar.get(Calendar.YEAR);

            // Despite its name, diffSeconds is a difference in milliseconds, and each comparison
            // below divides it to match.
            long diffSeconds = calendar.getTime().getTime() - mFormatDate.getTime();//差值

            //对齐到当天零点所在的小时数后再比较
            long today_point = calendar.getTime().getTime() / (1000 * 60 * 60) - current_min;
            // Epoch hours minus the local hour of day gives the hour index of local midnight for
            // each time. The midnight-to-midnight gaps then come out as multiples of 24: 24 means
            // yesterday and 48 the day before.
            long reply_point = mFormatDate.getTime() / (1000 * 60 * 60) - hour;

            // Times less than a minute old, and times in the future, skip all the labels and show
            // "1分钟前".
            if (diffSeconds >= 0 && (diffSeconds / 1000 >= 60)) {
                // Hour labels also require the same calendar date as now. A reply 5 hours old that
                // came before midnight falls through to the midnight-gap checks.
                if (diffSeconds / (1000 * 60) < 60) {
                    return diffSeconds / (1000 * 60) + "分钟前";
                } else if (diffSeconds / (1000 * 60 * 60) < 24 && today_year == reply_year && today_month == reply_month && today_date == reply_date) {
                    return diffSeconds / (1000 * 60 * 60) + "小时前";
                } else if (today_point - reply_point == 24) {
                    // Example: now is 10:00 and the reply came yesterday at 15:07. The midnight
                    // indices are 24 apart, so the label is "昨天 15:07"; the hour branch did not
                    // fire because the dates differ.
                    return "昨天" + " " + twoDigits(hour) + ":" + twoDigits(minute);
                } else if (today_point - reply_point == 48) {
                    return "前天" + " " + twoDigits(hour) + ":" + twoDigits(minute);
                } else if (today_year == reply_year && today_point - reply_point > 48) {
                    return new SimpleDateFormat("MM-dd").format(mFormatDate);
                } else {
                    // For earlier years, return the date part before the space.
                    String[] split = time.split(" ");
                    if (null == split || split.length < 1) {
                        return time;
                    } else {
                        return split[0];
                    }
                }
            } else {
                return "1分钟前";
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Pads 0 through 9 with a leading zero, so 7 becomes "07" while 12 stays "12".
     */
    private static String twoDigits(int n) {
        return (n < 10 ? "0" : "") + n;
    }

    /**
     * 格式化时间（只显示年月日时分）
     */
    public static String formatShortTime(String time) {
        // Converts yyyy-MM-dd HH:mm:ss to yy-MM-dd HH:mm, dropping the century and the seconds. If
        // parsing fails, the input is returned unchanged rather than emptied.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat mFormatDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
        try {
            Date mFormatDate = mSimpleDateFormat.parse(time);
            return mFormatDateFormat.format(mFormatDate);
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * 智能的时间格式化
     * 今年：默认不显示年，显示为：MM-dd HH:mm
     * 非今年：默认显示为：yyyy-MM-dd HH:mm
     */
    public static String formatSmartTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat mFormateDateFormatY = new SimpleDateFormat("yyyy");
        SimpleDateFormat mFormateDateFormatMdHm = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat mFormateDateFormatYmdHm = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date mFormatDate = mSimpleDateFormat.parse(time);
            String tarYear = mFormateDateFormatY.format(mFormatDate);
            String currYear = currentYear();

            // Years are compared as strings. Both sides come from four-digit year values, so they
            // match when the years are equal. A failed parse returns the empty string.
            if (tarYear.equals(currYear)) {
                return mFormateDateFormatMdHm.format(mFormatDate);
            } else {
                return mFormateDateFormatYmdHm.format(mFormatDate);
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the year from a new Calendar in the default time zone on each call.
     */
    public static String currentYear() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        return String.valueOf(currentYear);
    }
}
