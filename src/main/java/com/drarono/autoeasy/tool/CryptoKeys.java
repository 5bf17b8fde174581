package com.drarono.autoeasy.tool;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC encryption of tokens, passwords and cookie values, sent as Base64 (no line breaks).
 * The token key and iv are filled in by NdkConstansUtils from the native library; until then
 * (or where it can't load) the placeholder key below is used. The cookie keys are placeholders.
 */
public class CryptoKeys {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Token key and iv, set from the native library. */
    public static byte[] key;
    public static byte[] iv;

    public static final String KEY_TOKEN = "YOUR_TOKEN_KEY";
    public static final String IV_TOKEN = "YOUR_TOKEN_IV";
    public static final String KEY_DEVICE_ID = "YOUR_DEVICE_ID_KEY";
    public static final String IV_DEVICE_ID = "YOUR_DEVICE_ID_IV";
    public static final String KEY_INFO = "YOUR_COOKIE_INFO_KEY";
    public static final String IV_INFO = "YOUR_COOKIE_INFO_IV";

    private CryptoKeys() {
    }

    /** Encrypts with the token key. */
    public static String encrypt(String data) throws Exception {
        byte[] k = key != null ? key : KEY_TOKEN.getBytes(UTF8);
        byte[] v = iv != null ? iv : IV_TOKEN.getBytes(UTF8);
        return encrypt(data, k, v);
    }

    public static String encrypt(String data, String key, String iv) throws Exception {
        return encrypt(data, key.getBytes(UTF8), iv.getBytes(UTF8));
    }

    /** Encrypts the app-info cookie. */
    public static String encryptInfo(String data) throws Exception {
        return encrypt(data, KEY_INFO, IV_INFO);
    }

    private static String encrypt(String data, byte[] key, byte[] iv) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DES takes an 8-byte key and iv; longer ones are cut, shorter ones padded with zeros.
        cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(Arrays.copyOf(key, 8))),
                new IvParameterSpec(Arrays.copyOf(iv, 8)));
        byte[] out = cipher.doFinal((data == null ? "" : data).getBytes(UTF8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
