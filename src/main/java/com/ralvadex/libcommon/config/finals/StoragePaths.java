/*
 * Builds absolute storage paths. A fixed app folder under the public DCIM directory is computed
 * once when the class loads, and per-app cache folders are read from a Context. getDiskCacheDir
 * prefers the external cache while external storage is mounted. It falls back to the internal
 * cache when storage is not mounted or when reading the external path throws.
 */
package com.ralvadex.libcommon.config.finals;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 统一管理存储路径
 * 目前有两种需要经常使用的路径
 * <p/>
 * 外部存储DCIM公共目录
 * 内部cache目录
 */
public class StoragePaths {
    public static final String APP_DIR_NAME = "carapp";
    /**
     * Read during static initialization, so the value stays fixed for the life of the process.
     */
    public static final String DCIM_DIR = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

    public static final String APP_DIR = DCIM_DIR + File.separator
            + APP_DIR_NAME;

    public static String getDiskCacheDir(Context context) {
        final String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            try {
                // getExternalCacheDir can return null, and the resulting exception is caught below
                // and answered with the internal cache path.
                cachePath = context.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return context.getCacheDir().getAbsolutePath();
            }
        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        return cachePath;
    }

    public static String getInternalCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
