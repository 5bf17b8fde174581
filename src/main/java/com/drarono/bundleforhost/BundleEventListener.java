package com.drarono.bundleforhost;

import com.drarono.bundleforbundle.event.BundleEvent;

/**
 * The host's receiver of app events, told before the bundles.
 */
public interface BundleEventListener {

    void onEvent(BundleEvent event);
}
