/* Stand-in for the Xiaomi MiPush SDK (not served): lets the app's calls run; no push ever arrives. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }

    public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin,
            String category) {
    }
}
