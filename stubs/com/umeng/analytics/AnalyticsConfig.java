/* Stand-in for the Umeng analytics SDK (not served): reads the channel from the UMENG_CHANNEL meta-data of the manifest, as the SDK does; records nothing. */
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AnalyticsConfig {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                return channel != null ? channel.toString() : null;
            }
        } catch (Exception e) {
            // no manifest data: no channel
        }
        return null;
    }
}
