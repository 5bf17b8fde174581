/*
 * Tracks whether the app is in the foreground and tells a FloatVisibilityListener when to show,
 * hide, or treat the app as backgrounded. The constructor registers it for activity lifecycle
 * callbacks and for the close-system-dialogs broadcast. Each resume decides show or hide from the
 * activity's class. A pause schedules a delayed background check, and the last stop reports
 * background. A home-key broadcast reports background at once. The static instance count and
 * pending callback are shared by all instances.
 */
package com.drarono.android.ychp.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

class ForegroundWatcher extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
    private static final String reasonKey = "reason";
    private static final String homeKeyValue = "homekey";
    private static final long delayMillis = 300L;

    private int foregroundCount, startedCount;
    private boolean wasBackgrounded;
    private boolean whitelistMode;
    private Class[] activityClasses;
    private FloatVisibilityListener listener;
    private Handler handler;

    private static int instanceCount;
    private static OnFinishListener pendingCallback;

    /**
     * The context must be the Application itself, or the cast below throws. The Handler binds to
     * the calling thread's Looper, so construction needs a thread that has one.
     */
    ForegroundWatcher(Context context, boolean whitelistMode, Class[] activityClasses, FloatVisibilityListener listener) {
        this.whitelistMode = whitelistMode;
        this.activityClasses = activityClasses;
        // Each construction raises the shared count that onActivityResumed counts down before the
        // pending callback fires.
        instanceCount++;
        this.listener = listener;

        handler = new Handler();
        Application application = (Application) context;
        application.registerActivityLifecycleCallbacks(this);
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public static void setPendingCallback(OnFinishListener pendingCallback) {
        ForegroundWatcher.pendingCallback = pendingCallback;
    }

    // With no class list every activity is allowed; otherwise listed classes get whitelistMode, the rest its opposite
    private boolean isAllowedActivity(Activity activity) {
        if (activityClasses == null) return true;
        for (Class clazz : activityClasses) {
            if (clazz.isInstance(activity)) {
                return whitelistMode;
            }
        }
        return !whitelistMode;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // While a callback is pending, each resume seen by any instance lowers the shared count,
        // and the callback fires once when the count reaches 0. With two instances registered, one
        // activity resume lowers the count from 2 to 1 and then to 0, so the second instance fires
        // and clears it.
        if (pendingCallback != null) {
            instanceCount--;
            if (instanceCount == 0) {
                pendingCallback.onFinish();
                pendingCallback = null;
            }
        }
        // The count goes up here and down in onActivityPaused; the delayed check below reads it.
        foregroundCount++;
        if (isAllowedActivity(activity)) {
            listener.onShow();
        } else {
            listener.onHide();
        }
        if (wasBackgrounded) {
            wasBackgrounded = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        foregroundCount--;

        // The delay gives a following resume time to raise the count again, so switching
        // activities does not report background. Example: A pauses and the count drops to 0, B
        // resumes at 100 ms and the count rises to 1, and the check at 300 ms sees 1 and does
        // nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (foregroundCount == 0) {
                    wasBackgrounded = true;
                    listener.onBackground();
                }
            }
        }, delayMillis);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // This fires when the last started activity stops, apart from the delayed pause check, so
        // onBackground can be reported more than once for one exit.
        if (startedCount == 0) {
            listener.onBackground();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // The constant is compared first, so a missing reason extra gives false instead of
            // dereferencing null.
            if (homeKeyValue.equals(intent.getStringExtra(reasonKey))) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
