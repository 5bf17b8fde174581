package com.drarono.autoeasy.module.user.widget;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the user how many coins a finished task (signing in) earned.
 */
public class RewardDialogForMission2 {

    private RewardDialogForMission2() {
    }

    /** Nothing when the page is closing. */
    public static void show(Activity activity, int award) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("+" + award)
                .setPositiveButton("知道了", null)
                .show();
    }
}
