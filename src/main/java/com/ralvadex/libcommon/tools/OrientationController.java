package com.ralvadex.libcommon.tools;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Turns a video page with the device: while enabled it follows the orientation sensor (when the
 * system allows auto-rotation) and tells the listener when its activity goes to the background
 * and comes back. suspend stops the turning while the video is paused; resume starts it again.
 */
public class OrientationController {

    public interface Listener {
        void onBackground();

        void onForeground();
    }

    private final Activity activity;
    private final Listener listener;
    private final OrientationEventListener sensor;
    private boolean enabled;
    private boolean suspended;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity && listener != null) listener.onForeground();
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity && listener != null) listener.onBackground();
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) disable();
        }
    };

    public OrientationController(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.orientation = activity.getResources().getConfiguration().orientation;
        this.sensor = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                follow(degrees);
            }
        };
    }

    public void enable() {
        if (enabled) return;
        enabled = true;
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
        if (sensor.canDetectOrientation()) sensor.enable();
    }

    public void disable() {
        if (!enabled) return;
        enabled = false;
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
        sensor.disable();
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    /** The page's configuration changed to this orientation (Configuration.ORIENTATION_*). */
    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
    }

    private void follow(int degrees) {
        if (suspended || degrees == OrientationEventListener.ORIENTATION_UNKNOWN || !autoRotateOn()) {
            return;
        }
        int target;
        if (degrees > 350 || degrees < 10) {
            target = Configuration.ORIENTATION_PORTRAIT;
        } else if ((degrees > 80 && degrees < 100) || (degrees > 260 && degrees < 280)) {
            target = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        int requested = target == Configuration.ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : (degrees < 180
                ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (target == orientation && (target == Configuration.ORIENTATION_PORTRAIT
                || activity.getRequestedOrientation() == requested)) {
            return;
        }
        orientation = target;
        activity.setRequestedOrientation(requested);
    }

    private boolean autoRotateOn() {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }
}
