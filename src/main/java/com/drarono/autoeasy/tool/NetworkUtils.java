package com.drarono.autoeasy.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.drarono.autoeasy.AutoEasyApplication;

/**
 * Connectivity checks over ConnectivityManager; the no-argument forms use the application.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            context = AutoEasyApplication.getInstance();
        }
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(null);
    }

    public static boolean isConnected() {
        return isNetworkAvailable(null);
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork(null);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "WIFI", "2G", "3G", "4G", "MOBILE" or "NONE". */
    public static String getNetworkType() {
        switch (DeviceInfo.getNetworkType()) {
            case DeviceInfo.NETWORK_WIFI:
                return "WIFI";
            case DeviceInfo.NETWORK_2G:
                return "2G";
            case DeviceInfo.NETWORK_3G:
                return "3G";
            case DeviceInfo.NETWORK_4G:
                return "4G";
            case DeviceInfo.NETWORK_MOBILE:
                return "MOBILE";
            default:
                return "NONE";
        }
    }

    /** Name of the SIM's network operator, "" when unknown. */
    public static String getOperatorName() {
        Context context = AutoEasyApplication.getInstance();
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
