package com.valnozo.sdk.message;

import android.content.Context;
import android.content.Intent;

import com.valnozo.sdk.log.Logger;

/**
 * Takes the message ("msg" extra) that a notification hands to the SDK's activity or service.
 */
public class MessageHandler {

    public static void handle(Context context, Intent intent, String source) {
        if (context == null || intent == null) {
            return;
        }
        Logger.info("GuardAD_MessageHandler", "message from " + source + ": " + intent.getStringExtra("msg"));
    }
}
