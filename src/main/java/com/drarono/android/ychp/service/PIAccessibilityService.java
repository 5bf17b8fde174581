/*
 * An accessibility service that only logs: its connection, the type of each incoming event and any
 * interruption. It changes nothing in the UI.
 */
package com.drarono.android.ychp.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

public class PIAccessibilityService extends AccessibilityService {

    private static final String TAG = "PIAccessibilityService";

    public PIAccessibilityService(){
    }

    @Override
    protected void onServiceConnected()
    {
        Log.d(TAG, "onServiceConnected");
        super.onServiceConnected();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // eventTypeToString turns the integer type into a readable name, such as
        // TYPE_VIEW_CLICKED.
        Log.d(TAG, AccessibilityEvent.eventTypeToString(event.getEventType()));
    }

    @Override
    public void onInterrupt() {
        Log.d(TAG, "onInterrupt");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Adds nothing and returns whatever the base class decides about rebinding.
        return super.onUnbind(intent);
    }

}
