/*
 * On any broadcast it sets the app's start type to "day", clears startTagSent and then calls
 * BPApplication.reportStartTag. Any exception is only logged.
 */
package com.drarono.autoeasy.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarono.autoeasy.BPApplication;
import com.drarono.library.ylog.YLog;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            BPApplication.startType = "day";
            BPApplication.startTagSent = false;
            BPApplication.reportStartTag();
        } catch (Exception e) {
            YLog.d(e);
        }
    }
}
