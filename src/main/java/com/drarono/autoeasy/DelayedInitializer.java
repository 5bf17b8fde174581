package com.drarono.autoeasy;

/**
 * Start work that may wait until the main page has been up for a while; MainTabPresenter runs it
 * 20 s after the main page is created, once per process. The app registers no such work in this
 * version.
 */
public class DelayedInitializer {
    private static boolean initialized;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
