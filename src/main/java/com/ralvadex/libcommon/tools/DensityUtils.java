package com.ralvadex.libcommon.tools;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The helpers of ResourceUtils plus full-screen switching for players.
 */
public class DensityUtils extends ResourceUtils {

    /** Hides the status bar: the window goes full screen. */
    public static void enterFullScreen(Activity activity) {
        if (activity == null) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void exitFullScreen(Activity activity) {
        if (activity == null) return;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Clears the full-screen and keep-screen-on flags a player set. */
    public static void resetScreenFlags(Activity activity) {
        if (activity == null) return;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
