package com.ralvadex.news.untils;

import android.app.Activity;

/**
 * The transition played when a news page opens another screen.
 */
public class PageTransitionUtils {

    /**
     * Fades the screen just started in over the current one.
     */
    public static void playEnterTransition(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void overrideOpenTransition(Activity activity) {
        playEnterTransition(activity);
    }
}
