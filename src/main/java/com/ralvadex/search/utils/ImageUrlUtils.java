/*
 * Rewrites image URL strings to request a given size, either by filling "{0}" and "{1}"
 * placeholders or by cutting the name at its first underscore and appending a width, zero and 100.
 * It also reads image dimensions from local files. The size helpers turn empty input into an empty
 * string and return URLs they do not rewrite unchanged. The shared size fields are mutable
 * statics, so changing them affects every later caller.
 */
package com.ralvadex.search.utils;

import presenter.ScreenUtil;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ImageUrlUtils {
    /**
     * Default suffix that callers pass to replaceSizeSuffix, for example the search user avatar
     * binder.
     */
    public static String sizeSuffix = "_120";
    /**
     * Value used for a bare "{0}" when the requested placeholder is absent.
     */
    public static String sizeValue = "120";

    public static String replaceSizeSuffix(String oldImage, String sizeSuffix) {
        return replacePlaceholder(oldImage, "_{0}", sizeSuffix);
    }

    /**
     * A string without "http" anywhere in it, such as a protocol-relative address starting with
     * "//", first gains "https:". After that, a name like "a_{0}.jpg" with placeholder "_{0}" and
     * value "_120" becomes "a_120.jpg".
     */
    public static String replacePlaceholder(String oldImage, String placeholder, String value) {
        if (TextUtils.isEmpty(oldImage)) {
            return "";
        }
        if (!oldImage.contains("http")) {
            oldImage = "https:" + oldImage;
        }
        if (oldImage.contains(placeholder)) {
            return oldImage.replace(placeholder, value);
        }
        // Falls back to sizeValue, not the value argument, when only a bare "{0}" is present.
        if (oldImage.contains("{0}")) {
            return oldImage.replace("{0}", sizeValue);
        }
        return oldImage;
    }

    public static String resizeToThirdScreenWidth(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Integer division: a 1080 pixel wide screen fills "{0}" with 360, and "{1}" always
        // becomes "0".
        return url.replace("{0}", String.valueOf(ScreenUtil.getScreenWidth(context) / 3))
                .replace("{1}", "0");
    }

    public static String resizeToScreenWidth(Context mContext, String strImageUrl){
        if (TextUtils.isEmpty(strImageUrl)) {
            return "";
        }
        String newImageUrl = "";
        // Only URLs that contain an underscore and "http", and do not contain "storage", are
        // rewritten; local paths and others come back unchanged.
        if (strImageUrl.contains("_") && strImageUrl.contains("http") && !strImageUrl.contains("storage")) {
            int width = ScreenUtil.getScreenWidth(mContext);
            int indexTemp = strImageUrl.indexOf("_");
            String strTemp = strImageUrl.substring(strImageUrl.lastIndexOf("."), strImageUrl.length());
            // Everything from the first underscore up to the last dot is replaced. With a 1080
            // pixel screen, "abc_120_0.jpg" becomes "abc_1080_0_100.jpg", keeping the original
            // extension.
            newImageUrl = strImageUrl.substring(0, indexTemp) + "_" + width + "_0_100" + strTemp;
        } else {
            newImageUrl = strImageUrl;
        }
        return newImageUrl;
    }

    public static String resizeToFiveScreenWidth(Context mContext, String strImageUrl){
        if (TextUtils.isEmpty(strImageUrl)) {
            return "";
        }
        String newImageUrl = "";
        if (strImageUrl.contains("_") && strImageUrl.contains("http") && !strImageUrl.contains("storage")) {
            // Same rewrite as resizeToScreenWidth but with five times the screen width, for
            // example 5400 on a 1080 pixel screen.
            int width = ScreenUtil.getScreenWidth(mContext) * 5;
            int indexTemp = strImageUrl.indexOf("_");
            String strTemp = strImageUrl.substring(strImageUrl.lastIndexOf("."), strImageUrl.length());
            newImageUrl = strImageUrl.substring(0, indexTemp) + "_" + width + "_0_100" + strTemp;
        } else {
            newImageUrl = strImageUrl;
        }
        return newImageUrl;
    }

    public static String toThumbnail(String original) {
        if (TextUtils.isEmpty(original)) {
            return "";
        }
        if (original.contains("_")) {
            // Keeps the part before the first underscore and forces a jpg extension, so
            // "abc_120.png" becomes "abc_100_0_100.jpg"; no http or storage check applies here.
            return original.substring(0, original.indexOf("_")) + "_100_0_100" + ".jpg";
        }
        return original;
    }

    public static int[] getImageSize(String path){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, so no pixel memory is allocated; the sizes
        // land in outWidth and outHeight.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path,options);
        // Result is {width, height}; Android sets both to -1 when the file cannot be decoded.
        return new int[]{options.outWidth,options.outHeight};
    }

    /**
     * 获取图片高宽比（高 / 宽）
     */
    public static double getImageAspectRatio(String imagePath){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);
        // Casting before dividing keeps the fraction, so an image 1920 high and 1080 wide gives
        // about 1.78.
        return (double) options.outHeight / options.outWidth;
    }
}
