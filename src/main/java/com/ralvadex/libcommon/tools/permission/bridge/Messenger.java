/*
 * Relays a bare signal from the permission bridge to a waiting caller: sendPermissionBroadcast
 * sends an intent with a fixed action and no extras, and each registered Messenger calls its
 * callback once per broadcast received. Call register before the request is launched and
 * unregister once afterwards on the same context, since registration is tied to that context.
 */
package com.ralvadex.libcommon.tools.permission.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class Messenger extends BroadcastReceiver {
    private static final String ACTION = "com.ralvadex.libcommon.tools.permission.bridge";
    private final Context context;
    private final Callback callback;

    public interface Callback {
        void onReceived();
    }

    public static void sendPermissionBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION));
    }

    public Messenger(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void register() {
        IntentFilter intentFilter = new IntentFilter(ACTION);
        context.registerReceiver(this, intentFilter);
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onReceived();
    }
}
