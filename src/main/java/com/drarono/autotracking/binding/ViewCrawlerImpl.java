package com.drarono.autotracking.binding;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.drarono.autotracking.metrics.AutoTracking;
import com.drarono.autotracking.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tracks clicks on bound views without touching their click listeners: an accessibility
 * delegate reports each click as the binding's event. A binding is {"event_name": ..., "id": n}
 * (no id binds whatever view is given).
 */
public class ViewCrawlerImpl implements ViewCrawler {

    private static final String TAG = "ViewCrawler";

    private final String token;
    private final AutoTracking tracking;
    private boolean started;

    public ViewCrawlerImpl(Context context, String token, AutoTracking tracking) {
        this.token = token;
        this.tracking = tracking;
    }

    @Override
    public void start2() {
        started = true;
        Logger.info(TAG, "started for " + token);
    }

    @Override
    public void applyChanges(JSONArray eventBindings, int id, View v) {
        if (!started || eventBindings == null || v == null) {
            return;
        }
        for (int i = 0; i < eventBindings.length(); i++) {
            JSONObject binding = eventBindings.optJSONObject(i);
            if (binding == null) {
                continue;
            }
            final String eventName = binding.optString("event_name", null);
            int boundId = binding.optInt("id", id);
            if (eventName != null && boundId == id) {
                final View.AccessibilityDelegate previous = v.getAccessibilityDelegate();
                v.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void sendAccessibilityEvent(View host, int eventType) {
                        if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                            tracking.track(eventName);
                        }
                        if (previous != null) {
                            previous.sendAccessibilityEvent(host, eventType);
                        } else {
                            super.sendAccessibilityEvent(host, eventType);
                        }
                    }
                });
            }
        }
    }
}
