package com.ralvadex.motorcycle;

import android.app.Application;

import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.event.BundleEvent;

/**
 * The motorcycle module as the host registers it (assets/bundles/motorcycle.json), so that the
 * router loads its service table. It has nothing to set up.
 */
public class MotorcycleBundle implements IBundle {

    @Override
    public void bind(Application application, boolean debug) {
    }

    @Override
    public void onAppEvent(BundleEvent event) {
    }

    @Override
    public void unbind() {
    }
}
