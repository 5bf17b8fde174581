package com.selnotec.framework.starbucks.services;

/**
 * The collector's cache of logs waiting to be saved. While the collector is closed (see
 * Starbucks) nothing is cached, so there is nothing to save.
 */
public class LogCacheServices {

    private static final LogCacheServices INSTANCE = new LogCacheServices();

    public static LogCacheServices getInstance() {
        return INSTANCE;
    }

    /**
     * Saves the cached logs now.
     */
    public void saveAllNow() {
    }
}
