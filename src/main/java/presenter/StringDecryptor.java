/*
 * Thin static wrappers around the URL-safe AES calls in CipherUtils, using keys held as public
 * constants. Each method returns null without calling CipherUtils when StringUtils.isEmpty reports
 * its input empty.
 */
package presenter;

import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.StringUtils;

public class StringDecryptor {
    public static final String defaultKey = "YOUR_KEY_1";
    public static final String primaryKey = "YOUR_KEY_1";
    public static final String secondaryKey = "YOUR_KEY_2";

    public static String decryptWith(String data, String key) {
        if (StringUtils.isEmpty(data)) {
            return null;
        }
        return CipherUtils.aesEncryptUrlSafe(data, key);
    }

    /**
     * Decrypts with primaryKey and returns whatever CipherUtils.aesDecryptUrlSafe produces for
     * that ciphertext.
     */
    public static String decryptPrimary(String ciphertext) {
        if (StringUtils.isEmpty(ciphertext)) {
            return null;
        }
        return CipherUtils.aesDecryptUrlSafe(ciphertext, primaryKey);
    }

    /**
     * Works like decryptPrimary but uses secondaryKey, so a ciphertext must be passed to the
     * method that matches the key it was encrypted under.
     */
    public static String decryptSecondary(String ciphertext) {
        if (StringUtils.isEmpty(ciphertext)) {
            return null;
        }
        return CipherUtils.aesDecryptUrlSafe(ciphertext, secondaryKey);
    }

    public static String decrypt(String data, String key) {
        if (StringUtils.isEmpty(data)) {
            return null;
        }
        return CipherUtils.aesEncryptUrlSafe(data, key);
    }
}
