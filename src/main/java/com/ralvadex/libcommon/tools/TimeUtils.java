/*
 * Decides whether a millisecond timestamp, cached as a string, is at least a given age old; the
 * default age is one day (86,400,000 ms).
 */
package com.ralvadex.libcommon.tools;

public class TimeUtils {

    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static boolean isExpired(String cachedTimestamp) {
        return isExpired(cachedTimestamp, ONE_DAY_MILLIS);
    }

    /**
     * An empty string or a non-numeric one such as "abc" counts as expired.
     */
    private static boolean isExpired(String cachedTimestamp, long millisToExpire) {
        if (StringUtils.isEmpty(cachedTimestamp)) {
            return true;
        }
        try {
            long cachedTime = Long.valueOf(cachedTimestamp);
            return isTimedOut(cachedTime, millisToExpire);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static boolean isTimedOut(long timestamp, long timeout) {
        // A timestamp in the future gives a negative difference, so it is not timed out.
        return System.currentTimeMillis() - timestamp >= timeout;
    }
}
