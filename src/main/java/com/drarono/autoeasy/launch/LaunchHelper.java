package com.drarono.autoeasy.launch;

import com.ralvadex.libcommon.config.finals.AppConfigManager;

/**
 * Keeps the remote app config (switches, AB groups, preload switches) that the start and the main
 * page read: init loads it once per process, refresh loads it again when the main page refreshes.
 */
public class LaunchHelper {
    private static volatile boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }
        synchronized (LaunchHelper.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        AppConfigManager.loadAppConfig();
    }

    public static void refresh() {
        initialized = true;
        AppConfigManager.loadAppConfig();
    }
}
