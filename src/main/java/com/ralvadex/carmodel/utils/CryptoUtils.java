package com.ralvadex.carmodel.utils;

import android.text.TextUtils;

import com.ralvadex.libcommon.tools.CipherUtils;

/**
 * Encrypted text of the car model pages: post contents arrive encrypted with the content key,
 * and inquiry contact details are sent encrypted with the caller's key.
 */
public class CryptoUtils {

    public static final String CONTENT_KEY = "YOUR_DEFAULT_KEY";

    private CryptoUtils() {
    }

    /**
     * The plain text of content; empty content is returned as it is.
     */
    public static String decrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        return CipherUtils.aesDecryptUrlSafe(content, CONTENT_KEY);
    }

    public static String encrypt(String content, String key) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return CipherUtils.aesEncryptUrlSafe(content, key);
    }
}
