package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.drarono.ycbaselib.model.network.MissionReward;

/**
 * Tells the user that a task earned a reward.
 */
public class RewardDialog {

    private RewardDialog() {
    }

    /**
     * Shows desc in a dialog; nothing when there is no reward, no text or the page is closing.
     */
    public static void show(Activity activity, MissionReward reward, String desc) {
        if (activity == null || activity.isFinishing() || reward == null || TextUtils.isEmpty(desc)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(desc)
                .setPositiveButton("知道了", null)
                .show();
    }
}
