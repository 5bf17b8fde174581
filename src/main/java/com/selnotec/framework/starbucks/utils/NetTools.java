/*
 * Network helpers for a logging framework. uploadJsonBody posts a text body to a URL through one
 * lazily built, shared OkHttpClient and returns whether the server answered with a success status.
 * getNetworkState, isNetConnect and isWifiConnected read the connectivity and telephony system
 * services through Engine.getContext(). getSimDbm and getWifiDbm turn a signal reading in dBm into
 * a 0 to 100 string, with "-1" meaning no value. getWifiMsg returns the text form of the current
 * Wi-Fi connection info.
 */
package com.selnotec.framework.starbucks.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selnotec.framework.starbucks.Engine;
import com.selnotec.framework.starbucks.SLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Description: 网络工具类
 */
@NBSInstrumented
public class NetTools {

    private static final String TAG = NetTools.class.getSimpleName();
    /**
     * Return codes of getNetworkState. NETWORK_NONE is also returned for any mobile type the
     * switch does not map.
     */
    public static final int NETWORK_NONE = 0; //网络连接不可用
    /**
     * 当前网络为2G网络
     */
    public static final int NETWORK_2G = 1;
    /**
     * 当前网络为3G网络
     */
    public static final int NETWORK_3G = 2;
    /**
     * 当前网络为LTE(4G)网络
     */
    public static final int NETWORK_4G = 3;
    /**
     * 当前网络为WI-FI网络
     */
    public static final int NETWORK_WIFI = 4;
    public static final int NETWORK_5G = 5;

    /**
     * Despite the name, bodies are sent with a text/plain UTF-8 content type.
     */
    public static final MediaType JSON
            = MediaType.parse("text/plain; charset=utf-8");

    //跟api相关 这是对error的上传接口
    public static final String ERR_URL = "https://applog.example/api/v1/upload";
    //跟api相关这是获取调用方信息的上传接口
    public static final String CALLER_URL = "https://applog.example/api/v1/upload_info";

    /**
     * Shared client, created once by getClient. It is volatile so that the double-checked lazy
     * creation publishes a fully built client to other threads.
     */
    private static volatile OkHttpClient sClent;

    /**
     * Sends msg as a synchronous POST, so it blocks the calling thread until the request finishes
     * or times out. Null or empty input sends nothing and counts as success. Any exception,
     * including a timeout, is logged and reported as false.
     */
    public static boolean uploadJsonBody(String msg, String url) {
        if (msg == null || TextUtils.isEmpty(msg)) {
            return true;
        }
        RequestBody body = RequestBody.create(JSON, msg);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        try {
            // Only the status is checked: a 2xx response gives true, and any other status gives
            // false without throwing.
            return getClient().newCall(request).execute().isSuccessful();
        } catch (Exception e) {
            SLog.w(TAG + "  : uploadErr IOError: " + e.getMessage());
            return false;
        }
    }

    /**
     * Double-checked locking. The outer null check skips the lock once the client exists. The
     * inner check stops two threads that both saw null from building two clients.
     */
    static OkHttpClient getClient() {
        if (sClent == null) {
            synchronized (NetTools.class) {
                if (sClent == null) {
                    OkHttpClient.Builder clientBuilder
                            = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS);
                    // clientBuilder is always an OkHttpClient.Builder here, so the client always
                    // comes from NBSOkHttp3Instrumentation.builderInit, with the 10 second connect
                    // and read timeouts set above.
                    sClent = !(clientBuilder instanceof OkHttpClient.Builder)
                            ? clientBuilder.build()
                            : NBSOkHttp3Instrumentation.builderInit(clientBuilder);
                }
            }
        }
        return sClent;
    }

    /**
     * Checks run in order: no connectivity service or no usable active network gives NONE, then
     * Wi-Fi wins over mobile, then the telephony network type picks the generation. For example,
     * an LTE network type with Wi-Fi off returns NETWORK_4G (3).
     */
    public static int getNetworkState() {
        Context context = Engine.getContext();
        final ConnectivityManager connectivity
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null)
        {
            return NETWORK_NONE;
        }

        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isAvailable()) {
            return NETWORK_NONE;
        }

        final NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A Wi-Fi network that is still CONNECTING already counts as NETWORK_WIFI, even if the
        // active network is mobile.
        if (wifiInfo != null) {
            final NetworkInfo.State state = wifiInfo.getState();
            if (state != null) {
                if (state == NetworkInfo.State.CONNECTED
                        || state == NetworkInfo.State.CONNECTING) {
                    return NETWORK_WIFI;
                }
            }
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return NETWORK_NONE;
        }
        final int networkType = tm.getNetworkType();
        switch (networkType) {
                // 2G
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NETWORK_2G;
                // 3G
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return NETWORK_3G;
                // 3.9G
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
                 // 5G
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
        }
        // Unknown mobile types, and any non-Wi-Fi active network with no matching telephony type,
        // fall through to NETWORK_NONE.
        return NETWORK_NONE;
    }


    /**
     * True only when there is an active network that reports itself connected and whose state is
     * exactly CONNECTED.
     */
    public static boolean isNetConnect() {
        ConnectivityManager connectivity
                = (ConnectivityManager) Engine.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    /**
     * Ethernet counts as Wi-Fi here. The result depends only on the active network's type and its
     * connected flag. The method is synchronized on the class object.
     */
    public synchronized static boolean isWifiConnected() {
        Context e = Engine.getContext();
        NetworkInfo networkInfo;
        ConnectivityManager cm = (ConnectivityManager) e.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && (networkInfo = cm.getActiveNetworkInfo()) != null) {
            final int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * Returns "-1" below API 17, without coarse location permission, or when no cell info is
     * available. Otherwise it returns the signal of the registered cell as 0 to 100.
     */
    public static String getSimDbm() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return "-1";
        }
        if (ActivityCompat.checkSelfPermission(Engine.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "-1";
        }
        TelephonyManager telephonyManager = (TelephonyManager) Engine.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
        if (cellInfos == null || cellInfos.isEmpty()) {
            return "-1";
        }
        int myLevel = -1;
        // Unregistered neighbour cells are skipped. If several cells are registered, the last one
        // in the list sets myLevel.
        for (CellInfo cellInfo : cellInfos) {
            if (!cellInfo.isRegistered()) continue;
            if (cellInfo instanceof CellInfoGsm) {
                CellSignalStrengthGsm gsm = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                myLevel = gsm.getDbm();
                gsm.toString();
            } else if (cellInfo instanceof CellInfoCdma) {
                CellSignalStrengthCdma cdma = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                myLevel = cdma.getDbm();
                cdma.toString();
            } else if (cellInfo instanceof CellInfoWcdma) {
                // A WCDMA cell is ignored below API 18, so it leaves myLevel unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    CellSignalStrengthWcdma wcdma = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                    myLevel = wcdma.getDbm();
                    wcdma.toString();
                }
            } else if (cellInfo instanceof CellInfoLte) {
                CellSignalStrengthLte lte = ((CellInfoLte) cellInfo).getCellSignalStrength();
                myLevel = lte.getDbm();
                lte.toString();
            }
        }
        // The -1 start value means no registered cell gave a reading. A real reading of exactly -1
        // dBm is treated the same way.
        if(myLevel == -1){
            return "-1";
        }
        // Clamps to -100..0 dBm and then shifts by 100. For example, -85 dBm becomes 15, -120
        // becomes 0, and a positive value becomes 100.
        if (myLevel > 0) {
            myLevel = 0;
        }else if (myLevel < -100){
            myLevel = -100;
        }
        myLevel += 100;


        return String.valueOf(myLevel);
    }

    /**
     * Returns "-1" without the Wi-Fi state permission. Otherwise it uses the RSSI of the current
     * connection, mapped to 0 to 100 in the same way as getSimDbm.
     */
    public static String getWifiDbm() {
        if (ActivityCompat.checkSelfPermission(Engine.getContext(), Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "-1";
        }
        WifiManager wifiManager = (WifiManager) Engine.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        int myLevel = connectionInfo.getRssi();
        connectionInfo.getSSID();
        // -127 is treated as no RSSI available and returned as "-1".
        if(myLevel == -127){
            return "-1";
        }
        // For example, an RSSI of -55 dBm is returned as "45".
        if (myLevel > 0) {
            myLevel = 0;
        }else if (myLevel < -100){
            myLevel = -100;
        }
        myLevel += 100;
        return String.valueOf(myLevel);
    }

    /**
     * Returns "-1" without the permission. Otherwise it returns the full toString text of the
     * current WifiInfo, not one field.
     */
    public static String getWifiMsg(){
        if (ActivityCompat.checkSelfPermission(Engine.getContext(), Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "-1";
        }
        WifiManager wifiManager = (WifiManager) Engine.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        return connectionInfo.toString();
    }


}
