package com.drarono.viewmodel.push.notification;

/**
 * The notification channels that the app's notifications are posted to.
 */
public class ChannelInfo {

    public static class ChannelId {
        /** The resident (ongoing) notification of a car's price. */
        public static final String ONGOING_CHANNEL_ID = "yc_on_going";
    }
}
