package presenter;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES/ECB encryption of device ids in ad requests, as Base64 (no line breaks). The key's first
 * 8 bytes are used.
 */
public class CryptoUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private CryptoUtil() {
    }

    /** The encrypted text, "" for empty input or when encryption fails. */
    public static String encrypt(String key, String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(Arrays.copyOf(key.getBytes(UTF8), 8))));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** encrypt, made safe for a url query. */
    public static String encode(String key, String text) {
        try {
            return URLEncoder.encode(encrypt(key, text), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
