package com.drarono.autoeasy.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the GInsight SDK's broadcast (action "com.getui.gis.action." + app id, registered by
 * PushService) and keeps the device's GInsight uid it carries.
 */
class GInsightEventReceiver extends BroadcastReceiver {
    private static final String EXTRA_GIUID = "giuid";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String giuid = intent.getStringExtra(EXTRA_GIUID);
        PushUtils.log("GInsight giuid : " + giuid);
        PushService.saveGiUid(giuid);
    }
}
