package com.drarono.bundleforbundle.event;

/**
 * Hears every event posted on the BundleEventBus.
 */
public interface BundleEventReceiver {
    void onEvent(@EventConstans.AppEventId int eventId, String message);
}
