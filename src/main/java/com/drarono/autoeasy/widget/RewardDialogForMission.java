package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.drarono.autoeasy.model.SignTask;

/**
 * Tells the user what signing in earned: the tip's title and content.
 */
public class RewardDialogForMission {

    private RewardDialogForMission() {
    }

    /**
     * Nothing when there is no tip, no text or the page is closing.
     */
    public static void show(Activity activity, SignTask.Task.SignedTip tip) {
        if (activity == null || activity.isFinishing() || tip == null) {
            return;
        }
        String msg = TextUtils.isEmpty(tip.tipcontent) ? tip.tiptitle
                : TextUtils.isEmpty(tip.tiptitle) ? tip.tipcontent : tip.tiptitle + "\n" + tip.tipcontent;
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("知道了", null)
                .show();
    }
}
