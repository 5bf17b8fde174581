/*
 * Normalizes an image URL: a protocol-relative "//" URL gets an https: prefix, and every "{0}"
 * becomes "120"; null or empty input is returned unchanged.
 */
package com.ralvadex.personalcenter.tools;

import android.text.TextUtils;

public class ImageUrlFormatter {
    public static String formatImageUrl(String url){
        if(!TextUtils.isEmpty(url)) {
            if (url.startsWith("//")) {
                url = "https:" + url;
            }
            if (url.contains("{0}")) {
                url = url.replace("{0}", "120");
            }
        }
        return url;
    }
}
