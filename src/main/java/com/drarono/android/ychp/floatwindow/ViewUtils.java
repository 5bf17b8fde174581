/*
 * Static helpers that inflate a layout, read the screen size and test whether a view shows on
 * screen. Width and height come from one Point, filled on the first call to either getter and
 * shared by both.
 */
package com.drarono.android.ychp.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

class ViewUtils {
    /**
     * Never refreshed once set, so later calls return the size measured first.
     */
    private static Point screenSize;

    /**
     * 载入布局
     */
    static View inflate3(Context context, int layoutId) {
        // With a null root the view is returned unattached, and its root layout params are not
        // applied.
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
    }

    static int getScreenWidth(Context context) {
        if (screenSize == null) {
            screenSize = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getSize(screenSize);
        }
        return screenSize.x;
    }

    static int getScreenHeight(Context context) {
        if (screenSize == null) {
            screenSize = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getSize(screenSize);
        }
        return screenSize.y;
    }

    /* Returns true if any part of the view is visible on screen */
    static boolean isViewVisible(View view) {
        Rect globalVisibleRect = new Rect();
        // Only the boolean result is used; the rectangle is discarded.
        return view.getGlobalVisibleRect(globalVisibleRect);
    }
}
