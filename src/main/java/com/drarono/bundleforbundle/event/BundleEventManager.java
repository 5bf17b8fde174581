package com.drarono.bundleforbundle.event;

/**
 * The BundleEventBus under another name: the same receivers get what is posted here.
 */
public class BundleEventManager extends BundleEventBus {

    private static final BundleEventManager INSTANCE = new BundleEventManager();

    public static BundleEventManager getInstance() {
        return INSTANCE;
    }
}
