package com.drarono.ycbaselib.tools;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * File names for cached urls: the MD5 of the url in hex, so any url gives a safe, fixed-length
 * name.
 */
public final class FileNameUtil {

    private FileNameUtil() {
    }

    public static String toFileName(String url) {
        String text = url == null ? "" : url;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
