package com.ralvadex.libcommon.tools;

/**
 * Counts app starts and user actions in the settings. A user is new during the first start after
 * installing.
 */
public class ActionLogger {

    private static final String START_COUNT_KEY = "action_logger_start_count";
    private static final String ACTION_COUNT_KEY = "action_logger_action_count";
    private static boolean initialized;

    public static void init() {
        CacheManager cache = CacheManager.getInstance();
        cache.putInt(START_COUNT_KEY, cache.getInt(START_COUNT_KEY, 0) + 1);
        initialized = true;
    }

    public static boolean isEnabled() {
        return initialized;
    }

    public static boolean isNewUser() {
        return CacheManager.getInstance().getInt(START_COUNT_KEY, 0) <= 1;
    }

    public static void log() {
        CacheManager cache = CacheManager.getInstance();
        cache.putInt(ACTION_COUNT_KEY, cache.getInt(ACTION_COUNT_KEY, 0) + 1);
    }
}
