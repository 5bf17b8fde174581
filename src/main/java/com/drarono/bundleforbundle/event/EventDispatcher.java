package com.drarono.bundleforbundle.event;

/**
 * The BundleEventBus under another name: the same receivers get what is posted here.
 */
public class EventDispatcher extends BundleEventBus {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }
}
