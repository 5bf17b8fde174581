/*
 * Service that initializes the SDK in onCreate and passes any start intent carrying a "msg" extra
 * to MessageHandler. When a client binds without having started it, onBind runs the start handling
 * once itself. It never offers a binder.
 */
package com.valnozo.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valnozo.sdk.log.Logger;
import com.valnozo.sdk.message.MessageHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public class QtsBaseService extends Service {
    /**
     * Set on every onStartCommand and never cleared. onBind uses it so that it forwards an intent
     * only when the service has not been started.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("GuardAD_QtsBaseService", "call -> onStartCommand ----------");
        started.set(true);
        if (intent != null && intent.hasExtra("msg")) {
            Logger.info("GuardAD_QtsBaseService", "service receive message");
            MessageHandler.handle(this, intent, "");
            return super.onStartCommand(intent, flags, startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        ValnoZoManager.getInstance().initialize(this);
        Logger.info("GuardAD_QtsBaseService", "call -> onCreate ----------");
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.info("GuardAD_QtsBaseService", "call -> onBind ----------" + started.get());
        if (!started.get()) {
            // Zeros for flags and startId, because this call does not come from the system.
            onStartCommand(intent, 0, 0);
        }
        // Always null, so binding clients get no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        Logger.info("GuardAD_QtsBaseService", "call -> onDestroy ----------");
        super.onDestroy();
    }
}
