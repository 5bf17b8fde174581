/*
 * Reacts to a broadcast carrying a client id. When the action is 10002 and the id differs from the
 * stored one, it saves the new id and refreshes requests on the background executor.
 */
package com.g.gysdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g.gysdk.core.Config;
import com.g.gysdk.net.IpRoutingClient;
import com.g.gysdk.request.RequestManager;
import com.g.gysdk.util.Logger;

public class CidReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing extras bundle or a missing clientid causes a NullPointerException, which
            // the catch below logs.
            Bundle bundle = intent.getExtras();
            // only the client id broadcast is handled
            if (bundle.getInt("action") != 10002) {
                return;
            }
            String cid = bundle.getString("clientid");
            Logger.debug((Object) ("CidReceiver cid:" + cid + "   GYRuntimeInfo.cid:" + Config.cid));
            // An unchanged id does nothing, so repeated broadcasts do not cause repeated
            // refreshes.
            if (!cid.equals(Config.cid)) {
                Config.saveCid(cid);
                // The refresh runs on the executor rather than in onReceive, which runs on the
                // app's main thread.
                IpRoutingClient.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        RequestManager.getInstance().refresh();
                    }
                });
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
    }
}
