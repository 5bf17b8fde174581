/*
 * Holds cache key names for dialog display records and two date helpers that use the yyyy-MM-dd
 * form in the default time zone.
 */
package com.drarono.autoeasy.ad;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AdDateUtils {
    public static final String SHOW_LOCATION_DIALOG_KEY = "showLocationDialogKey";
    public static final String SHOW_AD_DIALOG_KEY = "showAdDialog";
    public static final String SHOW_AD_DIALOG_DAY_KEY = "showAdDialogDay";

    public static String getToday() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return format.format(date);
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param date1 日期1
     * @param date2 日期2
     * @return 返回相差的天数
     * @throws ParseException
     */
    public static int getDaysBetween(Date date1, Date date2) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and then parsing drops the time of day, so both dates fall at midnight and
        // only whole days differ.
        date1 = sdf.parse(sdf.format(date1));
        date2 = sdf.parse(sdf.format(date2));
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(date2);
        long time2 = cal.getTimeInMillis();
        // Rounding absorbs days that are not 24 hours long: a 23-hour gap gives about 0.96, which
        // becomes 1. The result is negative when date2 is earlier than date1.
        long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        return Integer.parseInt(String.valueOf(between_days));
    }
}
