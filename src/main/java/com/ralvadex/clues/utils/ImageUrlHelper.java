package com.ralvadex.clues.utils;

import android.text.TextUtils;

/**
 * Image addresses of the clue pages carry a "_{0}" slot for the picture size.
 */
public class ImageUrlHelper {

    private ImageUrlHelper() {
    }

    /**
     * The address with its size slot filled: ("a_{0}.jpg", "_4") gives "a_4.jpg".
     */
    public static String getSizedUrl(String url, String size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url.replace("_{0}", size);
    }
}
