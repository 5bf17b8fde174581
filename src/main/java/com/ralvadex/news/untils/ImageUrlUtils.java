package com.ralvadex.news.untils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.ralvadex.libcommon.AppGlobals;

/**
 * Small helpers of the news pages: image addresses, a guard against double clicks, the sign-in
 * state and the network state.
 */
public class ImageUrlUtils {

    private static final long CLICK_INTERVAL = 500L;
    private static long lastClickTime;
    private static int screenWidth;

    /**
     * Reads the screen width once for getScreenWidth.
     */
    public static void init() {
        Context context = AppGlobals.getAppContext();
        if (context != null) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
    }

    // ---- image addresses: "//host/..." gets https, the "{0}" size placeholder becomes 120 ----

    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        return url.replace("{0}", "120");
    }

    // ---- double-click guard: false for a second click within half a second ----

    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean canCollect() {
        return canClick();
    }

    public static boolean isSortEnabled() {
        return canClick();
    }

    // ---- sign-in ----

    public static boolean isLogin() {
        return UserAccountHelper.getInstance().isLoggedIn();
    }

    // ---- network ----

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = context == null ? null : activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * "wifi", "mobile" or "none", as the news requests send it.
     */
    public static String getNetType() {
        Context context = AppGlobals.getAppContext();
        NetworkInfo info = context == null ? null : activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static void showNetworkError(Context context) {
        if (context != null) {
            Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    public static void showNetworkTip(Context context) {
        if (context != null) {
            Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    // ---- sizes ----

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return screenWidth;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of a square grid cell: the screen width less marginDp, split into the columns.
     */
    public static int getGridItemHeight(Context context, int marginDp, int columns) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int margin = (int) (marginDp * dm.density + 0.5f);
        return (dm.widthPixels - margin) / Math.max(columns, 1);
    }
}
