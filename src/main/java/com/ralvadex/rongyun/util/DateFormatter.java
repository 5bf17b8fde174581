/*
 * Turns millisecond timestamps into display strings for chat. formatTimestamp takes the value as
 * text and picks between two SimpleDateFormat patterns, while formatRelative compares a long
 * against the current calendar date to give a time, yesterday, a weekday name or a date. Both
 * format in the device's default time zone and locale, and formatRelative builds its strings
 * through formatDate.
 */
package com.ralvadex.rongyun.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

    /**
     * 根据时间戳返回聊天中需要显示的时间
     *
     * @param timestamp 毫秒为单位的时间戳
     */
    public static String formatTimestamp(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        String date = "";
        try {
            Date now = new Date(System.currentTimeMillis());
            Date targetDate = new Date(Long.parseLong(timestamp));
            // duration is the target minus now in hours, so past times come out negative; a time 3
            // hours ahead gives 3.0 and takes the yyyy.MM.dda branch, while any past time takes
            // the date-only branch.
            double duration = (double) (targetDate.getTime() - now.getTime()) * 1.0 / (double) (1000 * 60 * 60);
            if (duration < 0 || duration >= 24 * 7) {
                date = new SimpleDateFormat("yyyy.MM.dd").format(targetDate);
            } else {
                date = new SimpleDateFormat("yyyy.MM.dda").format(targetDate);
            }
        } catch (Exception e) {
        }
        // If parseLong throws on non-numeric text, date keeps its initial empty string.
        return date;
    }


    static String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String formatRelative(long ms) {
        String relative = "";
        Calendar now = Calendar.getInstance();
        Calendar msTime = Calendar.getInstance();
        msTime.setTimeInMillis(ms);
        if (now.get(Calendar.YEAR) == msTime.get(Calendar.YEAR)) {
            if (now.get(Calendar.MONTH) == msTime.get(Calendar.MONTH)) {
                // offset counts calendar days within the same month, so a later time gives a
                // negative value and falls to the MM-dd default; the 10th viewed on the 14th gives
                // 4 and a weekday name.
                int offset = now.get(Calendar.DAY_OF_MONTH) - msTime.get(Calendar.DAY_OF_MONTH);
                switch (offset) {
                    case 0:
                        relative = formatDate(ms, "HH:mm");
                        break;
                    case 1:
                        relative = "昨天";
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        int week = msTime.get(Calendar.DAY_OF_WEEK);
                        relative = WEEK_DAYS[week - 1];
                        break;
                    default:
                        relative = formatDate(ms, "MM-dd");
                        break;
                }
            } else {
                relative = formatDate(ms, "MM-dd");
            }
        } else {
            relative = formatDate(ms, "yyyy-MM-dd");
        }
        return relative;
    }

    public static String formatDate(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

}
