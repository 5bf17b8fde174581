package com.drarono.autoeasy;

import android.app.Application;

/**
 * Startup steps of the application: the shared startup setup (log configuration) of
 * presenter.AppStartup, with the build's debug flag.
 */
public class AppStartup {

    private AppStartup() {
    }

    public static void init(Application app) {
        presenter.AppStartup.start(app, AppConfig.DEBUG);
    }
}
