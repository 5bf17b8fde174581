/* Stand-in for the Youku cloud player SDK (not served; plays through Youku servers and native code): the view keeps the video id and play state and plays nothing. */
package com.youku.cloud.player;

import android.app.Application;

public class YoukuPlayerConfig {
    private static boolean sLog;
    private static String sClientId;
    private static String sClientSecret;

    public static void setLog(boolean log) {
        sLog = log;
    }

    public static void setClientIdAndSecret(String clientId, String clientSecret) {
        sClientId = clientId;
        sClientSecret = clientSecret;
    }

    public static void onInitial(Application application) {
    }

    public static void exit() {
    }
}
