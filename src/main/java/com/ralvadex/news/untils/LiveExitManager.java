package com.ralvadex.news.untils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;

import com.ralvadex.news.R;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.widget.live.LiveCallback;

/**
 * Asks once per room, before the viewer leaves a running live whose anchor they do not follow
 * and that they watched for a minute or more, whether they really want to leave. The room's page
 * records the time it showed the room (recordPromptTime) and clears it when another room comes.
 */
public class LiveExitManager {

    private static final long MIN_WATCH_MS = 60 * 1000L;
    private static final LiveExitManager INSTANCE = new LiveExitManager();

    private long promptTime = -1;

    private LiveExitManager() {
    }

    public static LiveExitManager getInstance() {
        return INSTANCE;
    }

    public void recordPromptTime() {
        promptTime = SystemClock.elapsedRealtime();
    }

    public void clearPromptTime() {
        promptTime = -1;
    }

    /**
     * True when the prompt opens and takes over the exit: leaving then finishes the activity,
     * staying keeps it. False when the caller should leave at once.
     */
    public boolean handleLiveExit(final Activity activity, LiveModel model, LiveCallback callback) {
        if (activity == null || activity.isFinishing() || model == null || promptTime < 0) {
            return false;
        }
        if (model.isFollows || !model.isLivingStatus()
                || SystemClock.elapsedRealtime() - promptTime < MIN_WATCH_MS) {
            return false;
        }
        clearPromptTime();
        new AlertDialog.Builder(activity)
                .setMessage(R.string.news_live_exit_prompt)
                .setPositiveButton(R.string.news_live_exit_leave, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.news_live_exit_stay, null)
                .show();
        return true;
    }
}
