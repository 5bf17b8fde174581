package com.drarono.bundleforbundle;

import android.app.Application;

import com.drarono.bundleforbundle.event.BundleEvent;

/**
 * A module of the app that the host binds at start and tells of app events.
 */
public interface IBundle {

    void bind(Application application, boolean debug);

    void onAppEvent(BundleEvent event);

    void unbind();
}
