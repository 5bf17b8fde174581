package com.drarono.autoeasy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.router.RouteCallback;
import com.drarono.router.RouteResult;

/**
 * For pages opened from outside a screen (a tapped notification): when the route finds no page,
 * the app itself is opened instead, so the tap still lands in the app.
 */
public class RouterCallback implements RouteCallback {

    private final Context context;

    public RouterCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void callback(RouteResult result, Uri uri, String message) {
        if (result != RouteResult.FAILED) {
            return;
        }
        LogUtil.debug("RouterCallback", "no page for " + uri + ": " + message);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
