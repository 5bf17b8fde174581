/*
 * Gives this component the process Application from AppGlobals.
 */
package com.ralvadex.news;

import android.app.Application;

import com.ralvadex.libcommon.AppGlobals;

public class AppContext {
    public static Application getApplication() {
        return AppGlobals.getAppContext();
    }
}
