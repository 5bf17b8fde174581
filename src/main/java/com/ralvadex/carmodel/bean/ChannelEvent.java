package com.ralvadex.carmodel.bean;

/**
 * The external launch source of a screen, sent as JSON on the bundle event bus.
 */
public class ChannelEvent {
    private String channelFrom;
    private String channelName;
    private String channelBackScheme;

    public ChannelEvent(String channelFrom, String channelName, String channelBackScheme) {
        this.channelFrom = channelFrom;
        this.channelName = channelName;
        this.channelBackScheme = channelBackScheme;
    }

    public String getChannelFrom() {
        return channelFrom;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelBackScheme() {
        return channelBackScheme;
    }
}
