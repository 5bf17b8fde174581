package com.drarono.autoeasy.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files: the base and cache folders of the app, and the public folders
 * that camera pictures are written to.
 */
public class AppConfig2 {

    /** Pictures taken for the splash and profile screens. */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "AutoEasy" + File.separator + "image";

    /** Pictures taken for posts, beside the system camera's own. */
    public static final String cameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .getAbsolutePath() + File.separator + "Camera";

    private AppConfig2() {
    }

    /** The app's external files folder, or its internal one when there is no card. */
    public static String getBaseDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** The app's external cache folder, or its internal one when there is no card. */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** The web views' cache folder, inside the app's cache folder. */
    public static String getWebCacheDir(Context context) {
        File dir = new File(getCachePath(context), "webcache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
