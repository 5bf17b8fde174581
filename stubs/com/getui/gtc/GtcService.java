/* Stand-in for the Getui GTC SDK (not served): a service that does nothing when started. */
package com.getui.gtc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GtcService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
