package com.ralvadex.libcommon.tools.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's storage folders: on external storage while it is mounted, else in internal storage.
 * A module gets its own folder under them, created when asked for.
 */
public class FileUtils2 {

    /** The app's files folder. */
    public static String getFilesDirPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** The app's cache folder. */
    public static String getCacheDirPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** The folder of the named module under the files folder. */
    public static String getFilesDir(Context context, String module) {
        return subDir(getFilesDirPath(context), module);
    }

    /** The folder of the named module under the cache folder. */
    public static String getCacheDir(Context context, String module) {
        return subDir(getCacheDirPath(context), module);
    }

    private static String subDir(String root, String name) {
        File dir = new File(root, name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
