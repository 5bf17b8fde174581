package com.ralvadex.libcommon.tools;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5) and DES (CBC, PKCS5) over UTF-8 text with Base64 output. A key is its UTF-8
 * bytes cut or zero-padded to the cipher's key size. The app's own DES key and IV are not part of
 * the source: keyText and ivText hold placeholders. Failures give "".
 */
public class CipherUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static final String keyText = "DES_KEY_PLACEHOLDER";
    public static final String ivText = "DES_IV_PLACEHOLDER";
    private static final String DEFAULT_AES_KEY = "AES_KEY_PLACEHOLDER";

    private static byte[] key(String key, int size) {
        return Arrays.copyOf((key == null ? "" : key).getBytes(UTF8), size);
    }

    private static byte[] decodeBase64(String text) {
        try {
            return Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return Base64.decode(text, Base64.DEFAULT);
        }
    }

    private static byte[] aes(int mode, byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key(key, 16), "AES"));
        return cipher.doFinal(data);
    }

    private static byte[] des(int mode, byte[] data, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key(key, 8), "DES"), new IvParameterSpec(key(iv, 8)));
        return cipher.doFinal(data);
    }

    // ---- AES ----

    public static String aesEncryptUrlSafe(String data, String key) {
        if (data == null) return "";
        try {
            return Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, data.getBytes(UTF8), key), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String aesDecryptUrlSafe(String data, String key) {
        if (data == null) return "";
        try {
            return new String(aes(Cipher.DECRYPT_MODE, decodeBase64(data), key), UTF8);
        } catch (Exception e) {
            return "";
        }
    }

    public static String aesEncryptRaw(String data, String key) {
        if (data == null) return "";
        try {
            return Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, data.getBytes(UTF8), key), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String encrypt(String data) {
        return aesEncryptUrlSafe(data, DEFAULT_AES_KEY);
    }

    // ---- DES ----

    public static String desEncryptWithKeys(String data, String key, String iv) {
        if (data == null) return "";
        try {
            return Base64.encodeToString(des(Cipher.ENCRYPT_MODE, data.getBytes(UTF8), key, iv), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String desEncrypt(String data) {
        return desEncryptWithKeys(data, keyText, ivText);
    }

    public static String desDecrypt(String data) {
        if (data == null) return "";
        try {
            return new String(des(Cipher.DECRYPT_MODE, decodeBase64(data), keyText, ivText), UTF8);
        } catch (Exception e) {
            return "";
        }
    }
}
