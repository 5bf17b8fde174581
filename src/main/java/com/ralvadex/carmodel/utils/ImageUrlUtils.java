package com.ralvadex.carmodel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.AppContextHolder;

/**
 * Image urls of the car model pages. The servers send urls with a "{0}" size placeholder, as in
 * "a_{0}.jpg"; the helpers here fill it in.
 */
public class ImageUrlUtils {

    /**
     * Size codes of the image servers.
     */
    public static final String AVATAR_SIZE = "120";
    public static final String IMAGE_SIZE = "120";
    public static final String DEFAULT_STYLE = "120";
    public static final String DEFAULT_FORMAT = "120";

    private static final String PLACEHOLDER = "{0}";

    private ImageUrlUtils() {
    }

    /**
     * url with every occurrence of placeholder replaced by value; "" for an empty url.
     */
    public static String replace(String url, String placeholder, String value) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        return placeholder == null ? url : url.replace(placeholder, value == null ? "" : value);
    }

    /**
     * url with its size placeholder filled with size.
     */
    public static String getImageUrl(String url, String size) {
        return replace(url, PLACEHOLDER, size);
    }

    /**
     * url at the default size.
     */
    public static String getImageUrl(String url) {
        return getImageUrl(url, IMAGE_SIZE);
    }

    /**
     * url sized to the screen width, for full-width pictures.
     */
    public static String getImageUrl(Context context, String url) {
        int width = context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
        return getImageUrl(url, width > 0 ? String.valueOf(width) : IMAGE_SIZE);
    }

    /**
     * url with its "_{0}" size part replaced by suffix, such as "_12".
     */
    public static String appendSuffix(String url, String suffix) {
        return replace(url, "_" + PLACEHOLDER, suffix);
    }

    /**
     * "wifi", "mobile", or "none" when offline.
     */
    public static String getNetType() {
        Context context = AppContextHolder.getAppContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
