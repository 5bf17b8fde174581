/* Stand-in for the Umeng common SDK (not served): lets the app's set-up calls run; does nothing. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
