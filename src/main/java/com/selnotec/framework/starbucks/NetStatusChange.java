/*
 * Calls Collector.manualUpload whenever a network reports a validated Wi-Fi connection, using one
 * static NetworkCallback. On API 26 and later it follows the default network, and on API 21 to 25
 * it listens to networks matching a default NetworkRequest. Below API 21 nothing is registered.
 * register returns early while a callback exists, and unRegister unregisters and clears it so it
 * can be registered again.
 */
package com.selnotec.framework.starbucks;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

public class NetStatusChange {
    public static ConnectivityManager.NetworkCallback callback;

    public static void register(Application application) {
        if (callback != null)
            return;

        ConnectivityManager connectivityManager = ((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager == null)
            return;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Created only on API 21 and later, so on older devices callback stays null and
            // unRegister does nothing.
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);

                    //仅在网络已验证可用且为wifi网络时触发上传
                    boolean hasTranspone = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);

                    if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && hasTranspone) {
                        Collector.manualUpload();
                    }
                }
            };


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                connectivityManager.registerDefaultNetworkCallback(callback);
            } else {
                connectivityManager
                        .registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
            }
        }
    }

    public static void unRegister(Application application) {
        if (callback != null) {
            ConnectivityManager connectivityManager = ((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (connectivityManager == null)
                return;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                connectivityManager.unregisterNetworkCallback(callback);
                callback = null;
            }
        }
    }
}
