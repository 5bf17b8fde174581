package com.ralvadex.lib.permission.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tells a waiting permission request that the bridge screen has finished: BridgeActivity sends
 * finishRequest, the request's Messenger receives it. release unregisters every Messenger still
 * registered on a context that is going away.
 */
public class Messenger extends BroadcastReceiver {
    private static final String ACTION = "com.ralvadex.lib.permission.bridge.finish";
    private static final List<Messenger> registered = new ArrayList<>();

    private final Context context;
    private final Callback callback;

    public interface Callback {
        void onCallback();
    }

    public static void finishRequest(Context context) {
        context.sendBroadcast(new Intent(ACTION));
    }

    public static synchronized void release(Context context) {
        Iterator<Messenger> it = registered.iterator();
        while (it.hasNext()) {
            Messenger messenger = it.next();
            if (messenger.context == context) {
                it.remove();
                try {
                    context.unregisterReceiver(messenger);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
    }

    public Messenger(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void register() {
        synchronized (Messenger.class) {
            registered.add(this);
        }
        context.registerReceiver(this, new IntentFilter(ACTION));
    }

    public void unregister() {
        synchronized (Messenger.class) {
            registered.remove(this);
        }
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        unregister();
        callback.onCallback();
    }
}
