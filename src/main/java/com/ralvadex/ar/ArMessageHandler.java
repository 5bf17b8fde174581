package com.ralvadex.ar;

import android.content.Context;
import android.util.Log;

/**
 * Receives the messages an AR case sends to the app (a custom message, the case's deactivation,
 * a commerce record). The cases of this build send none the app acts on, so each is logged.
 */
public class ArMessageHandler {
    private static final String TAG = "ArMessageHandler";

    public ArMessageHandler(Context context) {
    }

    public void handleCustomMessage(Object msg) {
        Log.d(TAG, "custom message: " + msg);
    }

    public void handleDeactivate(Object msg) {
        Log.d(TAG, "deactivate: " + msg);
    }

    public void handleCommerceRecord(Object msg) {
        Log.d(TAG, "commerce record: " + msg);
    }
}
