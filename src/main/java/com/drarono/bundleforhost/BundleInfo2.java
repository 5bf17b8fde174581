package com.drarono.bundleforhost;

import android.app.Application;

import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.event.BundleEvent;

/**
 * A registered bundle: its configuration and, once bound, the IBundle instance made from the
 * configured class.
 */
public class BundleInfo2 implements Comparable<BundleInfo2> {
    private final BundleConfig config;
    private BundleState state = BundleState.REGISTERED;
    private IBundle bundle;

    public BundleInfo2(BundleConfig config) {
        this.config = config;
    }

    public BundleConfig getConfig() {
        return config;
    }

    public BundleState getState() {
        return state;
    }

    public void bind(Application application, boolean debug) {
        try {
            bundle = (IBundle) Class.forName(config.c).newInstance();
            bundle.bind(application, debug);
            state = BundleState.BINDED;
        } catch (Exception | LinkageError e) {
            // A bundle whose class is missing or cannot load is left out; the others still bind.
            bundle = null;
            BundleLog.log(config + " bind failed: " + e);
        }
    }

    public void unload() {
        if (bundle != null) {
            bundle.unbind();
            bundle = null;
        }
        state = BundleState.UNLOADED;
    }

    public void onEvent(BundleEvent event) {
        if (bundle != null) {
            bundle.onAppEvent(event);
        }
    }

    @Override
    public int compareTo(BundleInfo2 other) {
        return Integer.compare(config.p, other.config.p);
    }
}
