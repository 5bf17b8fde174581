/*
 * AES-encrypts a non-empty string into URL-safe text with INVOICE_KEY through CipherUtils; empty
 * input returns an empty string without being encrypted.
 */
package com.ralvadex.libcommon.commentsystem.util;

import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.StringUtils;

/**
 * 类名称：EncryptUtils
 */

public class EncryptUtils {
    public static final String INVOICE_KEY = "YOUR_INVOICE_KEY";

    public static String encryptAES(String src) {
        if (!StringUtils.isEmpty(src)) {
            return CipherUtils.aesEncryptUrlSafe(src, INVOICE_KEY);
        } else {
            return "";
        }
    }
}
