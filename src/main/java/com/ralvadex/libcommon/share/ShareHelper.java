package com.ralvadex.libcommon.share;

import android.app.Activity;

/**
 * Prepares an activity to share from. Sharing goes through ShareManager, which needs nothing
 * set up per activity.
 */
public class ShareHelper {

    public static void attach(Activity activity) {
    }
}
