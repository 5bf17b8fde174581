/*
 * Turns times into short display labels in Chinese. formatDateString normalizes a date string,
 * picks a parse pattern by its length, and hands the Date to formatRelativeTime for "ago" labels.
 * formatTimestamp labels epoch milliseconds by calendar day: the time of day, yesterday, a weekday
 * name, or a date.
 */
package com.ralvadex.msgcenter.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.drarono.library.ylog.YLog;

public class TimeFormatter {

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, because Calendar numbers Sunday as 1.
     */
    static String[] WEEKDAY_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 计算相对时间
     * 支持 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 三种格式，
     * 其它长度返回空字符串
     *
     * @param dateStr 待转换的时间字符串
     * @return 转换后的字符串
     */
    public static String formatDateString(String dateStr) {
        // A null input returns null, not the empty string.
        if (dateStr == null) {
            return dateStr;
        }
        //"2008-11-29  12:23" 多个空格变一个
        dateStr = dateStr.replaceAll("  +", " ");

        // 不换行空格 变 一个半角空格
        dateStr = dateStr.replaceAll("\u00a0", " ");
        // "2016/02/23 12:23:23" 统一分割符
        dateStr = dateStr.replaceAll("/", "-");

        String dateItemString = "";
        SimpleDateFormat dateFormat = null;
        // The pattern is chosen only by length: 19, 16 or 10 characters. The lengths differ, so at
        // most one branch matches. Any other length leaves dateFormat null and returns "".
        if (dateStr.length() == "yyyy-MM-dd HH:mm:ss".length()) {
            YLog.d("app", dateStr + "");
            dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
        if (dateStr.length() == "yyyy-MM-dd HH:mm".length()) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.getDefault());
        }
        if (dateStr.length() == "yyyy-MM-dd".length()) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        if (dateFormat != null) {
            try {
                // If parsing fails, the exception is printed and "" is returned.
                dateItemString = formatRelativeTime(dateFormat.parse(dateStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dateItemString;
    }

    /**
     * 格式化日期
     * 1秒以内或未来时间 - "刚刚"
     * 1分钟以内 - "n秒前"
     * 60分钟以内 - "n分钟前"
     * 一天内 - "n小时前"
     * 一天外 - MM-dd(同一年)
     * 一天外 - yyyy-MM-dd（不同年）
     */
    public static String formatRelativeTime(Date date) {
        //获取当前年
        Calendar calendarNow = Calendar.getInstance();
        int nowYear = calendarNow.get(Calendar.YEAR);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //从0开始
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);

        // diff is now minus date, in milliseconds, so a future date gives a negative diff.
        long diff = calendarNow.getTime().getTime() - date.getTime();
        if (diff < 0) {
            return "刚刚";
        }
        if (diff / 1000 < 1) {
            return "刚刚";
        }

        //1分钟以内
        if (diff / 1000 < 60) {
            return diff / 1000 + "秒" + "前";
        }

        //60分钟以内
        if (diff / 60000 < 60) {
            return diff / 60000 + "分钟" + "前";
        }

        //一天内
        if (diff / 3600000 < 24) {
            return diff / 3600000 + "小时" + "前";
        }

        //一天外
        if (nowYear == year) {
            return padTwoDigits(month) + "-" + padTwoDigits(day);
        }

        //不同年
        if (nowYear != year) {
            return year + "-" + padTwoDigits(month) + "-" + padTwoDigits(day);
        }

        return null;
    }


    /**
     * @param timestamp 时间戳
     * @return 返回格式化后的时间
     */
    public static String formatTimestamp(long timestamp) {
        String timeStr = "";
        Calendar today = Calendar.getInstance();
        Calendar lastTime = Calendar.getInstance();
        lastTime.setTimeInMillis(timestamp);
        if (today.get(Calendar.YEAR) == lastTime.get(Calendar.YEAR)) {
            if (today.get(Calendar.MONTH) == lastTime.get(Calendar.MONTH)) {
                // The day difference is computed only within the same year and month. A time on
                // the last day of the previous month therefore falls to the MM-dd branch, not
                // "昨天".
                int day = today.get(Calendar.DAY_OF_MONTH) - lastTime.get(Calendar.DAY_OF_MONTH);

                switch (day) {
                    case 0:
                        timeStr = formatWithPattern(timestamp, "HH:mm");
                        break;
                    case 1:
                        timeStr = "昨天";
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        timeStr = WEEKDAY_NAMES[lastTime.get(Calendar.DAY_OF_WEEK) - 1];
                        break;
                    // A difference of 7 or more days, and a negative difference for a later day in
                    // the month, both fall here.
                    default:
                        timeStr = formatWithPattern(timestamp, "MM-dd");
                        break;
                }

            } else {
                timeStr = formatWithPattern(timestamp, "MM-dd");
            }
        } else {
            timeStr = formatWithPattern(timestamp, "yyyy-MM-dd");
        }
        return timeStr;
    }

    public static String formatWithPattern(long timestamp, String pattern) {
        // Uses the default locale and time zone of SimpleDateFormat.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(timestamp));
    }

    private static String padTwoDigits(int number) {
        // Pads single digits only, for example 7 becomes "07" and 12 stays "12".
        return (number < 10) ? ("0" + number) : String.valueOf(number);
    }

    /**
     * 给定时长（毫秒）是否不少于一周
     */
    public static boolean isOlderThanWeek(long elapsed) {
        // 7 * 24 * 60 * 60 = 604800 fits in int, and the final 1000L makes the product long:
        // 604800000 ms.
        long week = 7 * 24 * 60 * 60 * 1000L;
        return elapsed >= week;
    }
}
