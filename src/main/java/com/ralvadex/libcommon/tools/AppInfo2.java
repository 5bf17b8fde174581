package com.ralvadex.libcommon.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.ralvadex.libcommon.AppGlobals;

/**
 * Facts about this app and device that requests carry. Identifiers that need a permission or
 * hardware access the app does not have (IMEI, MAC) are empty.
 */
public class AppInfo2 {

    private static final AppInfo2 INSTANCE = new AppInfo2();

    private String channel = "";
    private String cityCode = "";

    public static AppInfo2 getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AppGlobals.getAppContext();
    }

    public void setChannel(String channel) {
        this.channel = channel == null ? "" : channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channel;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode == null ? "" : cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAppId() {
        Context context = context();
        return context == null ? "" : context.getPackageName();
    }

    public String getVersionName() {
        Context context = context();
        if (context == null) return "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getAppVersion() {
        return getVersionName();
    }

    public String getVersion() {
        return getVersionName();
    }

    public String getAndroidId() {
        Context context = context();
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getDeviceId() {
        return getAndroidId();
    }

    public String getImei() {
        return "";
    }

    public String getMacAddress() {
        return "";
    }

    public String getMkkc() {
        return "";
    }

    public String getDrd() {
        return "";
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getPlatform() {
        return "android";
    }

    /**
     * Suffix for per-version preference keys.
     */
    public String getKeySuffix() {
        return getVersionName();
    }

    /**
     * The app version as the "appver" query parameter carries it.
     */
    public String getQueryParam() {
        return getVersionName();
    }

    public static String getOs() {
        return "android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 0 none, 1 2g, 2 3g, 3 wifi, 4 4g, 5 unknown.
     */
    public static int getNetType() {
        switch (NetworkUtils.getNetworkType(null)) {
            case NetworkUtils.TYPE_NONE:
                return 0;
            case NetworkUtils.TYPE_2G:
                return 1;
            case NetworkUtils.TYPE_3G:
                return 2;
            case NetworkUtils.TYPE_WIFI:
                return 3;
            case NetworkUtils.TYPE_4G:
                return 4;
            default:
                return 5;
        }
    }

    public static int getNetworkType() {
        return getNetType();
    }
}
