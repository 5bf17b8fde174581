package com.selnotec.framework.starbucks.services;

import com.selnotec.framework.starbucks.Starbucks;

import okhttp3.HttpUrl;

/**
 * What the network collectors ask before recording a request. It follows Starbucks: while the
 * collector is closed nothing is recorded.
 */
public class Engine {

    private static final Engine INSTANCE = new Engine();

    public static Engine getInstance() {
        return INSTANCE;
    }

    public boolean enableCollected() {
        return Starbucks.enableCollected();
    }

    /**
     * Whether requests to this url are recorded.
     */
    public boolean needStatistics(HttpUrl url) {
        return url != null && enableCollected();
    }

    public boolean isDebug() {
        return false;
    }
}
