package com.ralvadex.news.untils;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.tools.AppUtils;

/**
 * The app's version code, as the news requests send it.
 */
public class VersionHelper {

    private VersionHelper() {
    }

    public static String getVersionCode() {
        return String.valueOf(AppUtils.getVersionCode(AppGlobals.getApplication()));
    }
}
