/* Stand-in for the RongCloud IM SDK (not served): lets the app's calls run; there is no IM server, so it never connects. */
package io.rong.push;

import android.content.Context;

import io.rong.push.notification.PushNotificationMessage;

/** No push channel here: notifications handed to it are not shown. */
public class RongPushClient {
    public static void sendNotification(Context context, PushNotificationMessage message) {
    }

    public enum ConversationType {
        PRIVATE, GROUP
    }
}
