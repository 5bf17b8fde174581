package com.ralvadex.clues.utils;

import android.os.Build;

/**
 * The device's maker and model, as the dialer rules of PhoneCallHelper compare them.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
