/*
 * True only when the manufacturer is exactly "Meizu" and the Android release is exactly "7.0".
 */
package com.ralvadex.personalcenter.tools;

import android.os.Build;

public class MeizuUtils {

    public static boolean isMeizuFlyme7() {
        return "Meizu".equals(Build.MANUFACTURER) && "7.0".equals(Build.VERSION.RELEASE);
    }

}
