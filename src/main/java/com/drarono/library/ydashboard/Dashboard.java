package com.drarono.library.ydashboard;

import android.content.Context;

/**
 * Holds the application context for the dashboard's device and network facts.
 */
public final class Dashboard {

    private static Context sContext;

    private Dashboard() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
