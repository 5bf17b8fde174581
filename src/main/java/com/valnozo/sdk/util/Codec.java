package com.valnozo.sdk.util;

import android.util.Base64;

/**
 * Base64 decoding with android.util.Base64's flags (2: NO_WRAP).
 */
public class Codec {

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
