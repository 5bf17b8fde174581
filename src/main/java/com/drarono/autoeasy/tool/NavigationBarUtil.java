package com.drarono.autoeasy.tool;

import android.content.Context;
import android.content.res.Resources;

/**
 * The device's on-screen navigation bar (back/home/recent keys at the bottom).
 */
public class NavigationBarUtil {

    public static boolean hasNavigationBar() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * The bar's height in pixels, 0 when the system does not tell.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
