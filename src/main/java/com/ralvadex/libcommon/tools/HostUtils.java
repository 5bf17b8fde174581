package com.ralvadex.libcommon.tools;

import android.text.TextUtils;

/**
 * Which hosts the web pages' cookies are not written for.
 */
public class HostUtils {

    /**
     * A URL without a host (a local file, about:blank, a bad link) has no cookie domain, so it is
     * excluded.
     */
    public static boolean isExcludedHost(String host) {
        return TextUtils.isEmpty(host);
    }
}
