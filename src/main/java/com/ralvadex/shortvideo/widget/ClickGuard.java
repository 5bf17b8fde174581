package com.ralvadex.shortvideo.widget;

import android.content.Context;

import com.ralvadex.libcommon.tools.NetworkUtils;

/**
 * Guards of the short-video screens: repeated taps, a missing network, and dp sizes.
 */
public class ClickGuard {
    private static final long DEFAULT_INTERVAL_MS = 500;
    private static long lastClickTime;

    /** True unless the last allowed tap was less than 500 ms ago. */
    public static boolean isClickAllowed() {
        return isClickAllowed(DEFAULT_INTERVAL_MS);
    }

    /** True unless the last allowed tap was less than intervalMs ago. */
    public static boolean isClickAllowed(long intervalMs) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= 0 && now - lastClickTime < intervalMs) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** True when a network connection is up, so online content can be asked for. */
    public static boolean isAllowed(Context context) {
        return context != null && NetworkUtils.isNetworkAvailable(context);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
