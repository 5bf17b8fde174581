package com.drarono.autotracking.metrics;

import android.content.Context;

import com.drarono.autotracking.utils.DeviceInfoUtils;

/**
 * Facts about the tracked app.
 */
public class AppMetadata {

    private AppMetadata() {
    }

    public static class AppInfo {
        public final String packageName;
        public final String appName;
        public final String versionName;
        public final int versionCode;

        public AppInfo(String packageName, Context context) {
            this.packageName = packageName;
            this.appName = DeviceInfoUtils.getAppName(context);
            this.versionName = DeviceInfoUtils.getVersionName(context);
            this.versionCode = DeviceInfoUtils.getVersionCode(context);
        }
    }
}
