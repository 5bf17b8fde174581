package com.ralvadex.libcommon.tools;

import android.content.Context;
import android.content.pm.PackageInfo;

import presenter.CityHelper;

/**
 * App and device facts for request parameters and per-device preference keys.
 */
public class AppUtils {

    public static String getDeviceId(Context context) {
        return AppInfo2.getInstance().getDeviceId();
    }

    public static String getAppKey(Context context) {
        return getDeviceId(context);
    }

    public static String getAppIdentifier(Context context) {
        return getDeviceId(context);
    }

    public static String getVersionName(Context context) {
        return AppInfo2.getInstance().getVersionName();
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The id of the city the app keeps (the one the user picked, else the default).
     */
    public static String getCityId(Context context) {
        return CityHelper.getCityId();
    }

    public static String buildParams(Context context) {
        return getCityId(context);
    }

    public static String getContext(Context context) {
        return getCityId(context);
    }
}
