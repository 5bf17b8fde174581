package presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * Device facts sent with requests and logs. The app's device id (dvid) is made once from a random
 * UUID and kept in SharedPreferences; the first one made is kept as the first device id.
 */
public class DeviceInfo {

    private static final String PREFS = "device_info";
    private static final String KEY_DVID = "dvid";
    private static final String KEY_DVID_FIRST = "dvid_first";
    private static final String KEY_DVID_OLD = "dvid_old";
    private static final String KEY_UUID = "uuid";
    private static final String SOURCE_UUID = "uuid";

    private static OnDeviceIdReadyListener deviceIdReadyListener;

    public interface OnDeviceIdReadyListener {
        void onDeviceIdReady();
    }

    /**
     * The listener is told once the device id exists; at once when it already does.
     */
    public static synchronized void setOnDeviceIdReadyListener(OnDeviceIdReadyListener listener) {
        Context context = AppHolder.getApplication();
        if (listener != null && context != null && hasLocalDvid(context)) {
            listener.onDeviceIdReady();
            return;
        }
        deviceIdReadyListener = listener;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean hasLocalDvid(Context context) {
        return context != null && !TextUtils.isEmpty(prefs(context).getString(KEY_DVID, null));
    }

    public static synchronized String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = prefs(context);
        String dvid = sp.getString(KEY_DVID, null);
        if (TextUtils.isEmpty(dvid)) {
            dvid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sp.edit().putString(KEY_DVID, dvid);
            if (!sp.contains(KEY_DVID_FIRST)) {
                editor.putString(KEY_DVID_FIRST, dvid);
            }
            editor.apply();
            OnDeviceIdReadyListener listener = deviceIdReadyListener;
            deviceIdReadyListener = null;
            if (listener != null) {
                listener.onDeviceIdReady();
            }
        }
        return dvid;
    }

    public static String getFirstDeviceId(Context context) {
        getDeviceId(context);
        return context == null ? "" : prefs(context).getString(KEY_DVID_FIRST, "");
    }

    public static String getOldDeviceId(Context context) {
        return context == null ? "" : prefs(context).getString(KEY_DVID_OLD, "");
    }

    /**
     * How the device id was made; only from a random UUID in this version.
     */
    public static String getDeviceIdSource(Context context) {
        return hasLocalDvid(context) ? SOURCE_UUID : "";
    }

    /**
     * The hardware identity: the IMEI where it can be read, else the Android id.
     */
    public static String getDeviceCode(Context context) {
        String imei = getImei(context);
        return TextUtils.isEmpty(imei) ? getAndroidId(context) : imei;
    }

    /**
     * The advertising id; there is no advertising id provider in this build, so it is empty.
     */
    public static String getDeviceRecord(Context context) {
        return "";
    }

    public static synchronized String getUuid(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = prefs(context);
        String uuid = sp.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "wifi", "mobile" or "none".
     */
    @SuppressLint("MissingPermission")
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "none";
        }
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The channel named in the manifest's UMENG_CHANNEL meta-data.
     */
    public static String getAppChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCityName(Context context) {
        return CityHelper.getCityName();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static String getUserId(Context context) {
        return String.valueOf(LoginConfig.getUserId());
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getSerialId() {
        return Build.SERIAL;
    }

    public static String getTerminalType() {
        return "android";
    }

    public static String getDeviceType() {
        return "android";
    }
}
