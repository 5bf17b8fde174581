/*
 * Decrypts URL-safe AES content with one of two fixed keys or with a key the caller supplies,
 * handing the cipher work to CipherUtils.aesDecryptUrlSafe. All three methods use the same guard:
 * empty input returns null and no decryption is attempted.
 */
package com.ralvadex.interaction.forum.utils;

import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.StringUtils;

public class CryptoUtils {
    public static final String DEFAULT_KEY = "YOUR_DEFAULT_KEY";
    public static final String SECONDARY_KEY = "YOUR_SECONDARY_KEY";

    /** 主KEY的别名 */
    public static final String DEFAULT_KEY_ALIAS = DEFAULT_KEY;

    public static String decryptWithKey(final String content,
                                        final String aliasKey) {
        // Null or empty content returns null at once. Any other content goes to CipherUtils
        // unchanged, so decoding or key errors surface exactly as that call produces them.
        if (!StringUtils.isEmpty(content)) {
            String decryptContent = CipherUtils.aesDecryptUrlSafe(content, aliasKey);
            return decryptContent;
        }
        return null;
    }

    public static String decryptDefault(final String content) {
        if (!StringUtils.isEmpty(content)) {
            String decryptContent = CipherUtils.aesDecryptUrlSafe(content, DEFAULT_KEY);
            return decryptContent;
        }
        return null;
    }

    public static String decryptSecondary(final String content) {
        if (!StringUtils.isEmpty(content)) {
            String decryptContent = CipherUtils.aesDecryptUrlSafe(content, SECONDARY_KEY);
            return decryptContent;
        }
        return null;
    }
}
