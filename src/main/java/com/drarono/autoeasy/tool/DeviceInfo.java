package com.drarono.autoeasy.tool;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.utils.accounts.UserInfo2;

import java.net.InetAddress;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Device, system and app facts sent with requests. The device id is made once and kept in the
 * preferences, so it stays the same for the life of the install.
 */
public class DeviceInfo {

    /** Network types of getNetworkType. */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_2G = 1;
    public static final int NETWORK_3G = 2;
    public static final int NETWORK_WIFI = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_MOBILE = 5;

    private static final String KEY_DEVICE_ID = "device_uuid";

    private static DeviceInfo instance;

    private String deviceId;

    private DeviceInfo() {
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    private static Context context() {
        return AutoEasyApplication.getInstance();
    }

    // ---- ids ----

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = PreferenceUtil.getString(KEY_DEVICE_ID, "");
            if (TextUtils.isEmpty(deviceId)) {
                String androidId = getAndroidId();
                deviceId = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
                PreferenceUtil.put(KEY_DEVICE_ID, deviceId);
            }
        }
        return deviceId;
    }

    public String getDevId() {
        return getDeviceId();
    }

    public String getUniqueDeviceId() {
        return getDeviceId();
    }

    /** Id of the anti-fraud device SDK; "" when it gave none. */
    public static String getDigitalUnionDeviceId() {
        return PreferenceUtil.getString("digital_union_id", "");
    }

    public String getAndroidId() {
        Context context = context();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getImei() {
        try {
            TelephonyManager tm = telephony();
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getSimNumber() {
        try {
            TelephonyManager tm = telephony();
            String sim = tm == null ? null : tm.getSimSerialNumber();
            return sim == null ? "" : sim;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public String getSerialNumber() {
        return Build.SERIAL == null ? "" : Build.SERIAL;
    }

    public String getMacAddress() {
        try {
            WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public String getUserToken() {
        return UserInfo2.getToken();
    }

    // ---- hardware and system ----

    public String getModel() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getDeviceName() {
        return Build.DEVICE;
    }

    public String getOs() {
        return "android";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSysVersion() {
        return getSystemVersion();
    }

    public static String getOsVersion() {
        return getSystemVersion();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public int getScreenWidth() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** Total memory in MB. */
    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem / (1024 * 1024);
    }

    // ---- app ----

    private static PackageInfo packageInfo() {
        Context context = context();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getAppVersion() {
        return getVersionName();
    }

    public String getAppVer() {
        return getVersionName();
    }

    public String getVersion() {
        return getVersionName();
    }

    public int getClientVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getChannel() {
        AutoEasyApplication app = AutoEasyApplication.getInstance();
        String channel = app == null ? null : app.getChannelId();
        return channel == null ? "" : channel;
    }

    public String getChannelName() {
        return getChannel();
    }

    /** Appended to cached list urls so that each app version keeps its own entries. */
    public String getQueryParams() {
        return getAppVersion();
    }

    public String getUrlSuffix() {
        return getQueryParams();
    }

    // ---- network ----

    private static TelephonyManager telephony() {
        Context context = context();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** NETWORK_2G, NETWORK_3G, NETWORK_WIFI, NETWORK_4G, NETWORK_MOBILE (other mobile) or NETWORK_NONE. */
    public static int getNetworkType() {
        Context context = context();
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_MOBILE;
        }
    }

    /** MCC+MNC of the current network operator, "" when unknown. */
    public String getNetworkOperator() {
        TelephonyManager tm = telephony();
        String op = tm == null ? null : tm.getNetworkOperator();
        return op == null ? "" : op;
    }

    /** DNS servers of the active network, comma separated. */
    public String getDns() {
        Context context = context();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        LinkProperties lp = network == null ? null : cm.getLinkProperties(network);
        if (lp == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        List<InetAddress> servers = lp.getDnsServers();
        for (InetAddress address : servers) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(address.getHostAddress());
        }
        return sb.toString();
    }
}
