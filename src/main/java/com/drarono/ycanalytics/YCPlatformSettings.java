package com.drarono.ycanalytics;

/**
 * Settings the statistics share: the channel the app was installed from.
 */
public class YCPlatformSettings {

    private static final YCPlatformSettings INSTANCE = new YCPlatformSettings();

    private volatile String channelId = "";

    private YCPlatformSettings() {
    }

    public static YCPlatformSettings instance() {
        return INSTANCE;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId == null ? "" : channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
