package com.ralvadex.shortvideo;

import android.app.Application;

/**
 * The short-video module's hold on the application, set when its bundle is bound.
 */
public class ShortVideoSdk {
    /** True while a video detail page is being set up, until its first page is selected. */
    public static boolean enabled;

    private static final ShortVideoSdk INSTANCE = new ShortVideoSdk();
    private Application application;

    public static ShortVideoSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean debug) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
