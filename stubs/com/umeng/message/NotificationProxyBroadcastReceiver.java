/* Stand-in for the Umeng push SDK (not served): lets the app's calls run; no push ever arrives. */
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The SDK's receiver for notification clicks and dismissals; here it reports nothing. */
public class NotificationProxyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
