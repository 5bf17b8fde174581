/*
 * Does an exact, case-sensitive match on both build constants, so a manufacturer of "MEIZU" or a
 * release of "7.0.1" returns false.
 */
package com.ralvadex.search.utils;

import android.os.Build;

public class DeviceUtils {

    /**
     * 是否为魅族 Android 7.0 设备
     */
    public static boolean isMeizuAndroid7(){
        return "Meizu".equals(Build.MANUFACTURER) && "7.0".equals(Build.VERSION.RELEASE);
    }
}
