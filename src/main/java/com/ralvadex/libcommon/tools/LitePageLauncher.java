package com.ralvadex.libcommon.tools;

import android.content.Context;

/**
 * Opens a page of a WeChat mini program (id, path) through LiteAppLauncher.
 */
public class LitePageLauncher {

    public static boolean open(Context context, String liteId, String path) {
        return LiteAppLauncher.launchMiniProgram(context, liteId, path);
    }
}
