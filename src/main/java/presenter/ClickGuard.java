/*
 * Static debounce shared app-wide: calls within 500 ms report rapid.
 */
package presenter;

public class ClickGuard {
    private static long lastClickTime;
    private static final long CLICK_INTERVAL_MS = 500;

    /**
     * 两次点击间隔小于500毫秒时返回true(true:不执行 false:往下执行)
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        // Rapid calls leave lastClickTime unchanged.
        if (0 < time - lastClickTime && time - lastClickTime < CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
