/* Stand-in for the Heytap (OPPO) push SDK (not served): lets the app's calls run; asks for nothing. */
package com.heytap.mcssdk;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void requestNotificationPermission() {
    }
}
