/*
 * Encrypts and decrypts strings through the library's URL-safe AES helpers, with both methods
 * passing the same fixed key string.
 */
package com.ralvadex.search.utils;

import com.ralvadex.libcommon.tools.CipherUtils;

public class StringCipher {
    public static String encrypt(String content) {
        return CipherUtils.aesEncryptUrlSafe(content, "YOUR_CIPHER_KEY");
    }

    public static String decrypt(String content) {
        return CipherUtils.aesDecryptUrlSafe(content, "YOUR_CIPHER_KEY");
    }
}
