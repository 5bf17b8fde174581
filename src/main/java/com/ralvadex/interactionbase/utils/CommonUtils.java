/*
 * Static helpers shared across screens. They cover screen size and density conversion, a network
 * label built from AppInfo2's code, screen-on and rapid-click checks, relative-time text for
 * timestamps, and number parsing that falls back to zero. Most methods keep no state and read
 * platform services on each call. isFastClick is the exception: it keeps a static last-click
 * timestamp shared by every caller. formatRelativeTime picks a date pattern, parses the string,
 * and hands the Date to getRelativeTime, which sorts the elapsed milliseconds into buckets using
 * the constants at the top.
 */
package com.ralvadex.interactionbase.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

    public static final long MILLIS_PER_SECOND = 1000;
    /**
     * Every factor here is an int, but the product of 86,400,000 fits. The larger spans below
     * multiply this long, so 360 days (31,104,000,000 ms) is computed in long arithmetic without
     * overflow.
     */
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
    public static final long MILLIS_PER_MINUTE = 60 * 1000;
    /**
     * Months are counted as 30 days and years as 360 days, so getRelativeTime's month and year
     * figures only approximate calendar spans.
     */
    public static final long MILLIS_PER_30_DAYS = 30 * MILLIS_PER_DAY;
    public static final long MILLIS_PER_360_DAYS = 360 * MILLIS_PER_DAY;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;

    /**
     * 滑动recyclerView到指定位置
     *
     * @param position
     * @param recyclerView
     */
    public static void scrollToPosition(int position, RecyclerView recyclerView) {
        // Offset 0 pins the target item to the top edge. A null layout manager, or one that is not
        // a LinearLayoutManager, raises an exception that is only printed, and the list stays
        // where it was.
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //实现置顶，仿ListView
            layoutManager.scrollToPositionWithOffset(position, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有导航键：没有实体菜单键时认为有导航键
     *
     * @param context
     * @return
     */
    public static boolean hasNavigationBar(Context context) {
        // Only the permanent menu key is checked, so any device without one reports true whether
        // or not a navigation bar is actually drawn.
        boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        return !hasPermanentMenuKey;
    }

    /**
     * 获取屏幕高度
     *
     * @param activity 对应页面
     */
    public static int getScreenHeight(Activity activity) {
        // Height in pixels of the default display as getMetrics reports it; the width method below
        // does the same with widthPixels.
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics pDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(pDisplayMetrics);
        return pDisplayMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     *
     * @param activity 对应页面
     */
    public static int getScreenWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics pDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(pDisplayMetrics);
        return pDisplayMetrics.widthPixels;
    }

    public static int getScreenWidthDp(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics pDisplayMetrics = new DisplayMetrics();
        assert wm != null;
        wm.getDefaultDisplay().getMetrics(pDisplayMetrics);
        // Pixels are divided by density and truncated: 1080 px at density 3.0 gives 360, and 1080
        // at 2.75 gives 392.7, returned as 392.
        return (int) (pDisplayMetrics.widthPixels / pDisplayMetrics.density);
    }

    public static String getNetworkType() {
        int netType = AppInfo2.getNetType();
        // Codes 0 and 5, and any code not listed, keep this default, so both no network and
        // unknown network read as other.
        String netT = "other";
        switch (netType) {
            case 0:
                //无网络
                break;
            case 1:
                netT = "2g";
                break;
            case 2:
                netT = "3g";
                break;
            case 3:
                netT = "wifi";
                break;
            case 4:
                netT = "4g";
                //需区分5G网络
                TelephonyManager telephonyManager = (TelephonyManager) DensityUtils2.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null && telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_NR) {
                    netT = "5g";
                }
                break;
            case 5:
                //未知网络
                break;
        }
        return netT;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = null;
        try {
            pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // API 20 and later use isInteractive, and older versions use isScreenOn. If the
            // service lookup or the call throws, the method falls through and reports the screen
            // as on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                return pm.isInteractive();
            }
            return pm.isScreenOn();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return true;
    }

    // 当前快速点击间隔毫秒
    private static final int CLICK_INTERVAL_MS = 500;
    // 上次点击时间
    private static long sLastClickTime;

    /**
     * 快速点击返回false  正常点击返回true
     */
    public static boolean isFastClick() {
        // elapsedRealtime does not follow wall-clock changes, so setting the device time does not
        // affect the interval.
        long now = SystemClock.elapsedRealtime();
        boolean res = ((now - sLastClickTime) >= CLICK_INTERVAL_MS);
        // Updated on every call, accepted or not. Taps at 1000, 1300 and 1700 ms return true,
        // false, false, because each is measured from the previous tap rather than from the last
        // accepted one.
        sLastClickTime = now;
        return res;
    }

    /**
     * 获取图压缩宽度
     *
     * @param context
     * @param columnSpace 间隔大小 dp
     * @param spanCount   列数（每行图片数量）
     * @return 压缩宽度 px
     */
    public static int getSpanWidth(Context context, int columnSpace, int spanCount) {
        float density = DensityUtils2.getResources().getDisplayMetrics().density;
        // The spacing is converted from dp to pixels with rounding, and a single spacing is taken
        // off the display width before dividing by the column count. With density 3, columnSpace
        // 10 and a 1080 px width: 30 px, leaving 1050, so 350 px per column for spanCount 3.
        int spaceWidth = (int) (columnSpace * density + 0.5f);
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - spaceWidth;
        // Float division means a spanCount of 0 gives Infinity, which the int cast turns into
        // Integer.MAX_VALUE rather than throwing.
        return (int) (width / (float) spanCount);
    }

    public static int dpToPx(Context context, int dp) {
        float density = DensityUtils2.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 is 4.5 plus 0.5, giving 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 转换时间
     *
     * @param time
     * @return
     */
    public static String formatRelativeTime(String time) {
        if (time == null) {
            return "";
        }
        // Runs of two or more spaces collapse to one first, then each no-break space becomes a
        // plain space. The pattern match works on this normalized string, and it is also what is
        // returned when parsing fails.
        time = time.replaceAll("  +", " ").replaceAll("\u00a0", " ");
        SimpleDateFormat simpleDateFormat = null;
        // The pattern is chosen by length alone: 19 characters for date and time with seconds, 16
        // without seconds, 10 for date only. Any other length returns an empty string without
        // parsing.
        if (time.length() == "yyyy-MM-dd HH:mm:ss".length()) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (time.length() == "yyyy-MM-dd HH:mm".length()) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (time.length() == "yyyy-MM-dd".length()) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        if (simpleDateFormat == null) {
            return "";
        }
        // A string of a matching length that does not fit the pattern throws here, and the
        // normalized input is returned unchanged instead of relative text.
        try {
            Date date = simpleDateFormat.parse(time);
            if (date == null) {
                return time;
            }
            return getRelativeTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;

    }

    /**
     * 获取相对当前的时间描述，规则和 formatRelativeTime 相同
     *
     * @param date 时间
     * @return - 刚刚
     * - XX分钟前
     * - XX小时前
     * - XX天前
     * - XX月前
     * - XX年前
     */
    public static String getRelativeTime(Date date) {
        // This is the elapsed milliseconds since date. A future date gives a negative value, which
        // falls into the first branch and reads as just now.
        long now = (new Date()).getTime() - date.getTime();
        if (now < MILLIS_PER_MINUTE) {
            return "刚刚";
        } else if (now < MILLIS_PER_HOUR) {
            return now / MILLIS_PER_MINUTE + "分钟前";
        } else if (now < MILLIS_PER_DAY) {
            return now / MILLIS_PER_HOUR + "小时前";
        } else if (now < MILLIS_PER_30_DAYS) {
            return now / MILLIS_PER_DAY + "天前";
        } else if (now < MILLIS_PER_360_DAYS) {
            return now / MILLIS_PER_30_DAYS + "月前";
        } else {
            return now / MILLIS_PER_360_DAYS + "年前";
        }
    }

    public static int parseIntSafe(String integer) {
        int num = 0;
        // Null or empty input, and any text Integer.parseInt rejects (values beyond int range,
        // surrounding spaces), all yield 0, so a real 0 cannot be told apart from a failed parse.
        if (!TextUtils.isEmpty(integer)) {
            try {
                num = Integer.parseInt(integer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    public static long parseLongSafe(String integer) {
        long num = 0;
        if (!TextUtils.isEmpty(integer)) {
            try {
                // Same contract as parseIntSafe, using long range.
                num = Long.parseLong(integer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    public static float parseFloatSafe(String floatStr) {
        float num = 0;
        if (!TextUtils.isEmpty(floatStr)) {
            try {
                // Float.parseFloat trims surrounding whitespace and accepts NaN and Infinity, so
                // unlike the integer parsers these succeed. Other rejected text gives 0; the
                // double version below follows the same rules.
                num = Float.parseFloat(floatStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    public static double parseDoubleSafe(String doubleStr) {
        double num = 0;
        if (!TextUtils.isEmpty(doubleStr)) {
            try {
                num = Double.parseDouble(doubleStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return num;
    }
}
