package com.drarono.autoeasy.tool;

import android.view.View;

/**
 * Hands out view ids that don't clash with the ids aapt assigns.
 */
public class ViewIdUtil {

    private ViewIdUtil() {
    }

    public static int generateViewId() {
        return View.generateViewId();
    }
}
