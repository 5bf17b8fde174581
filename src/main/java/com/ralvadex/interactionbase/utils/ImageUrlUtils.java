/*
 * Rewrites image URLs by string surgery. replaceImageSize fills size placeholders, and the other
 * builders cut each URL at its first underscore and append a new width, "_0_100" and an extension.
 * The width is the screen width divided by three, taken as is, or multiplied by five, and the
 * URL's own extension is kept; toThumbnailUrl uses a fixed 100 and ".jpg".
 */
package com.ralvadex.interactionbase.utils;

import presenter.ScreenUtil;

import android.content.Context;
import android.text.TextUtils;

public class ImageUrlUtils {

    public static String IMAGE_SIZE_SUFFIX = "_120";
    public static String IMAGE_SIZE = "120";

    public static String withSizeSuffix(String url, String size) {
        return replaceImageSize(url, "_{0}", size);
    }

    /**
     * An empty or null url gives "", and a url without "http" gets "https:" put in front before
     * any replacement. The source string is tried before the bare "{0}" placeholder, which is
     * filled with IMAGE_SIZE.
     */
    public static String replaceImageSize(String url, String source, String target) {
        if (TextUtils.isEmpty(url)) return "";
        if (!url.contains("http")) {
            url = "https:" + url;
        }
        if (url.contains(source)) {
            return url.replace(source, target);
        }
        if (url.contains("{0}")) {
            return url.replace("{0}", IMAGE_SIZE);
        }
        return url;
    }

    public static String buildThirdSizedUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return "";
        // URLs without an underscore or "http", or containing "storage", are returned unchanged.
        if (!url.contains("_") || !url.contains("http") || url.contains("storage")) {
            return url;
        }
        int suffixPos = url.indexOf("_");
        String extension = url.substring(url.lastIndexOf("."), url.length());
        return url.substring(0, suffixPos) + "_" + ScreenUtil.getScreenWidth(context) / 3 + "_0_100" + extension;
    }

    public static String buildFullSizedUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return "";
        if (!url.contains("_") || !url.contains("http") || url.contains("storage")) {
            return url;
        }
        int suffixPos = url.indexOf("_");
        String extension = url.substring(url.lastIndexOf("."), url.length());
        return url.substring(0, suffixPos) + "_" + ScreenUtil.getScreenWidth(context) + "_0_100" + extension;
    }

    public static String toThumbnailUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String thumbnail = url;
        if (thumbnail.contains("_")) {
            // Unlike the screen-based builders, this needs no "http" and always ends in ".jpg", so
            // "x/a_200.png" becomes "x/a_100_0_100.jpg".
            thumbnail = thumbnail.substring(0, thumbnail.indexOf("_")) + "_100" + "_0_100.jpg";
        }
        return thumbnail;
    }

    public static String buildLargeSizedUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return "";
        if (!url.contains("_") || !url.contains("http") || url.contains("storage")) {
            return url;
        }
        int suffixPos = url.indexOf("_");
        String extension = url.substring(url.lastIndexOf("."), url.length());
        return url.substring(0, suffixPos) + "_" + ScreenUtil.getScreenWidth(context) * 5 + "_0_100" + extension;
    }
}
