/*
 * Scales a design size by the screen width divided by the design width and truncates the result to
 * int; the one-argument form uses a design width of 375, so scaleToScreen(10) on a 1080-wide
 * screen gives 28.
 */
package com.ralvadex.news.widget.view;

import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * Screen scale code.
 */
public class ScreenScaler {
    public static int scaleToScreen(float baseWidth, int unit) {
        return (int) (DensityUtils2.getScreenWidth() / baseWidth * unit);
    }

    public static int scaleToScreen(int unit) {
        return (int) (DensityUtils2.getScreenWidth() / 375f * unit);
    }
}
