/*
 * Wraps CipherUtils' URL-safe AES encryption and decryption, both using the one fixed KEY, so
 * decrypt reverses what encrypt produced.
 */
package presenter;

import com.ralvadex.libcommon.tools.CipherUtils;

public class CipherHelper {

    private static final String KEY = "YOUR_CIPHER_KEY";

    /**
     * 加密
     */
    public static String encrypt(String input) {
        return CipherUtils.aesEncryptUrlSafe(input, KEY);
    }

    /**
     * 解密
     */
    public static String decrypt(String input) {
        return CipherUtils.aesDecryptUrlSafe(input, KEY);
    }
}
