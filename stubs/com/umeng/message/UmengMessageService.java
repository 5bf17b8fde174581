/* Stand-in for the Umeng push SDK (not served): lets the app's calls run; no push ever arrives. */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/** Hands each intent that starts the service to onMessage, as the SDK does with a received push. */
public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    public abstract void onMessage(Context context, Intent intent);
}
