package com.drarono.autoeasy.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.drarono.autoeasy.AutoEasyApplication;

/**
 * The app's own version and channel.
 */
public class AppUtils {

    private AppUtils() {
    }

    /** versionName of the installed app, "" if it can't be read. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The install channel the application read at start, "" when unknown. */
    public static String getChannel(Context context) {
        Context app = context.getApplicationContext();
        String channel = app instanceof AutoEasyApplication ? ((AutoEasyApplication) app).getChannelId() : null;
        return channel == null ? "" : channel;
    }
}
