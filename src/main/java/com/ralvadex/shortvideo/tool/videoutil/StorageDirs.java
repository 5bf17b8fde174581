package com.ralvadex.shortvideo.tool.videoutil;

import com.ralvadex.libcommon.AppGlobals;

import java.io.File;

/**
 * Where the short-video module keeps its files: the root is the app's external files folder (its
 * internal one when there is no external storage); the base folder "shortVideo" is under it.
 */
public class StorageDirs {

    private static String getRootPath() {
        File dir = AppGlobals.getApplication().getExternalFilesDir(null);
        if (dir == null) {
            dir = AppGlobals.getApplication().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getBaseDir() {
        File dir = new File(getRootPath(), "shortVideo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
