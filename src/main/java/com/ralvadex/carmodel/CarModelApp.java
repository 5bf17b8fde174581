/*
 * Lazily created singleton that hands out the process Application from AppGlobals; the holder
 * class defers creation until getInstance first runs.
 */
package com.ralvadex.carmodel;

import android.app.Application;

import com.ralvadex.libcommon.AppGlobals;

public class CarModelApp {
    private CarModelApp() {
    }

    public static CarModelApp getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Application getApplication() {
        return AppGlobals.getAppContext();
    }

    private static class SingletonHolder {
        private static final CarModelApp INSTANCE = new CarModelApp();
    }
}
