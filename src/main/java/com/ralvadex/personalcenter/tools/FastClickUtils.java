/*
 * Debounces clicks app-wide with one static timestamp shared by all callers.
 */
package com.ralvadex.personalcenter.tools;

public class FastClickUtils {
    private static long lastClickTime;
    private static final int FAST_CLICK_INTERVAL_MS = 500;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFast = (time - lastClickTime <= FAST_CLICK_INTERVAL_MS);
        // The timestamp is updated even on fast clicks, so taps that keep coming under 500 ms
        // apart all stay blocked.
        lastClickTime = time;
        return isFast;
    }
}
