package com.ralvadex.search.widget.searchWidget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Target of the PendingIntent passed to requestPinAppWidget. It only logs the
 * AppWidgetManager.EXTRA_APPWIDGET_ID int extra.
 */
public class WidgetPinedSuccessReceiver extends BroadcastReceiver {
    private static final String TAG = SearchWidgetManager.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive: " + intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID));
    }


}
