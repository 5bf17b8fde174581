package com.ralvadex.libcommon.tools;

/**
 * Facts about this app and device, as AppInfo2 gives them.
 */
public class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public static String getOs() {
        return AppInfo2.getOs();
    }

    public String getModel() {
        return AppInfo2.getInstance().getModel();
    }

    public String getDeviceModel() {
        return AppInfo2.getInstance().getDeviceModel();
    }

    public String getDeviceId() {
        return AppInfo2.getInstance().getDeviceId();
    }

    public String getAppVersion() {
        return AppInfo2.getInstance().getAppVersion();
    }

    public String getVersionName() {
        return AppInfo2.getInstance().getVersionName();
    }
}
