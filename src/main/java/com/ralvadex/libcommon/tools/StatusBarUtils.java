package com.ralvadex.libcommon.tools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon style. Light mode means dark icons on a light bar (API 23 and up);
 * dark mode means light icons.
 */
public class StatusBarUtils {

    private static Window window(Activity activity) {
        return activity == null ? null : activity.getWindow();
    }

    public static void setColor(Activity activity, int color) {
        Window window = window(activity);
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    private static void setLightIcons(Activity activity, boolean darkIcons) {
        Window window = window(activity);
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightMode(Activity activity) {
        setLightIcons(activity, true);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setLightIcons(activity, light);
    }

    public static void setDarkMode(Activity activity) {
        setLightIcons(activity, false);
    }

    /**
     * Content draws under a transparent status bar; light chooses dark icons.
     */
    public static void setTransparent(Activity activity, boolean light) {
        Window window = window(activity);
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setColor(activity, Color.TRANSPARENT);
        setLightIcons(activity, light);
    }

    public static void setImmersive(Activity activity) {
        setTransparent(activity, false);
    }

    public static void initStatusBar(Activity activity) {
        setTransparent(activity, true);
    }

    /**
     * Back to a normal white status bar with dark icons, content below it.
     */
    public static void restoreStatusBar(Activity activity) {
        Window window = window(activity);
        if (window == null) return;
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN));
        setColor(activity, Color.WHITE);
        setLightMode(activity);
    }

    /**
     * Shows (true) or hides the status bar.
     */
    public static void setStatusBar(Activity activity, boolean visible) {
        Window window = window(activity);
        if (window == null) return;
        if (visible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setFullScreen(Activity activity) {
        setStatusBar(activity, false);
    }
}
