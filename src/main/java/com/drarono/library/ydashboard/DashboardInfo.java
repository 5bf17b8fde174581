package com.drarono.library.ydashboard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The device and network facts of the dashboard, read from the context given to Dashboard.init.
 * A fact that can't be read is "" (or false).
 */
public final class DashboardInfo {

    private DashboardInfo() {
    }

    private static NetworkInfo activeNetwork() {
        Context context = Dashboard.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private static TelephonyManager telephony() {
        Context context = Dashboard.getContext();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE" ... as the active network names itself. */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        return info == null ? "" : info.getTypeName();
    }

    public static String getVersionName() {
        Context context = Dashboard.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCarrier() {
        TelephonyManager manager = telephony();
        return manager == null || manager.getNetworkOperatorName() == null ? "" : manager.getNetworkOperatorName();
    }

    public static String getSimSerialNumber() {
        try {
            TelephonyManager manager = telephony();
            return manager == null || manager.getSimSerialNumber() == null ? "" : manager.getSimSerialNumber();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getIpv4() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces readable
        }
        return "";
    }

    public static String getSerial() {
        return Build.SERIAL;
    }

    /** The store the app was installed from, "" when unknown. */
    public static String getStore() {
        Context context = Dashboard.getContext();
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isRooted() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
    }

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getTime() {
        return System.currentTimeMillis();
    }

    public static String getFormatTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static String getFormatChineseTime() {
        return new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒", Locale.CHINA).format(new Date());
    }

    public static String getAbis() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    public static String getSupport32BitAbis() {
        return TextUtils.join(",", Build.SUPPORTED_32_BIT_ABIS);
    }

    public static String getSupport64BitAbis() {
        return TextUtils.join(",", Build.SUPPORTED_64_BIT_ABIS);
    }
}
