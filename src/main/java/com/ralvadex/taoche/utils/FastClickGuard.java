/*
 * Flags a click as fast when it comes less than 500 ms after the last accepted click, using one
 * static timestamp shared by all callers.
 */
package com.ralvadex.taoche.utils;

public class FastClickGuard {
    private static long lastClickTime;
    private static final long MIN_INTERVAL_MS = 500L;

    /**
     * @return true: 快速点击 false：常规点击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long intervalMs = currentTime - lastClickTime;
        // A fast click leaves lastClickTime alone, so clicks at 0, 300 and 600 ms read as normal,
        // fast, normal. A zero or negative gap counts as normal.
        if (0 < intervalMs && intervalMs < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
