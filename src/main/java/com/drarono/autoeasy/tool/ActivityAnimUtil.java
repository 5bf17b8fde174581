package com.drarono.autoeasy.tool;

import android.app.Activity;

import com.drarono.autoeasy.R;

/**
 * The transition of a screen opened over the current one: it slides in from the right.
 */
public class ActivityAnimUtil {

    public static void startAnim(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.empty);
        }
    }
}
