package com.drarono.autotracking.metrics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.drarono.autotracking.binding.EventType;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks each activity shown and left (pageShow / pageDismiss with the page's class name).
 */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private final AutoTracking tracking;
    private final Config config;
    private boolean active;

    public LifecycleTracker(AutoTracking tracking, Config config) {
        this.tracking = tracking;
        this.config = config;
        this.active = true;
    }

    public boolean isTracking() {
        return active && !config.isDisabled();
    }

    private void page(EventType type, Activity activity) {
        if (!isTracking()) {
            return;
        }
        Map<String, String> props = new HashMap<>();
        props.put("page", activity.getClass().getName());
        tracking.trackWithProperties(type.getValue(), props);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        page(EventType.PAGE_SHOW, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        page(EventType.PAGE_DISMISS, activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
