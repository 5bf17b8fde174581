/*
 * Holds two process-wide pay-result callbacks in static fields, each replaced by its own setter;
 * handleResult receives an activity and a result bundle.
 */
package com.drarono.autoeasy.wxapi;

import android.app.Activity;
import android.os.Bundle;

public abstract class PayResultHandler {
    public abstract void handleResult(Activity activity, Bundle bundle);

    public static PayResultHandler handler;
    public static PayResultHandler backupHandler;

    public static void setHandler(PayResultHandler h) {
        handler = h;
    }

    public static void setBackupHandler(PayResultHandler h) {
        backupHandler = h;
    }
}
