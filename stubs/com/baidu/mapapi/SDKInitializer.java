/* Stand-in for the Baidu Map SDK (not served; its map engine is native): a map that keeps what is set on it and draws nothing. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Stand-in only: the context given to initialize, which BitmapDescriptorFactory.fromResource decodes with. */
    public static Context getContext() {
        return sContext;
    }
}
