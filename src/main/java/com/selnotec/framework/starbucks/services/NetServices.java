package com.selnotec.framework.starbucks.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network state the collector checks before recording a failed request.
 */
public class NetServices {

    private static Context context;

    /**
     * The context to read the network state with.
     */
    public static void init(Context context) {
        NetServices.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Whether a network is connected; false before init.
     */
    public static boolean isNetConnect() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
