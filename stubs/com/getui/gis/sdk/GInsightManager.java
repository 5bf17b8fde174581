/* Stand-in for the Getui GInsight SDK (not served): lets the app's calls run; records nothing and sends no event. */
package com.getui.gis.sdk;

import android.content.Context;

public class GInsightManager {

    private static final GInsightManager INSTANCE = new GInsightManager();

    public static GInsightManager getInstance() {
        return INSTANCE;
    }

    public void setInstallChannel(String channel) {
    }

    public void init(Context context, String appId) {
    }
}
