/*
 * Offers one static clear method per app storage area, and most of them pass their directory to
 * deleteRecursively. clearAll runs these in sequence, then clears the CacheManager singleton's
 * cache and finally deletes any extra paths passed by the caller.
 */
package com.drarono.autoeasy.debugtools;

import android.content.Context;
import android.os.Environment;

import com.ralvadex.libcommon.tools.CacheManager;

import java.io.File;

/**
 * Wipes app-private storage. Each clear removes everything inside the target directory, nested
 * directories included.
 */
public class CacheCleaner {


    public static void clearCache(Context context) {
        deleteRecursively(context.getCacheDir());
    }

    public static void clearDatabases(Context context) {
        // Builds the path from the app data directory reported by Context.
        deleteRecursively(new File(context.getApplicationInfo().dataDir, "databases"));
    }

    public static void clearSharedPrefs(Context context) {
        deleteRecursively(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
    }

    /**
     * Takes a database name rather than a directory and uses Context.deleteDatabase, which also
     * removes the database's journal files.
     */
    public static void clearDatabase(Context context, String path) {
        context.deleteDatabase(path);
    }


    public static void clearFiles(Context context) {
        deleteRecursively(context.getFilesDir());
    }


    public static void clearExternalCache(Context context) {
        // Skipped unless external storage is mounted; a null external cache directory is ignored
        // by deleteRecursively.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    public static void deletePath(String path) {
        deleteRecursively(new File(path));
    }

    public static void clearAll(Context context, String... paths) {
        clearCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFiles(context);
        CacheManager.getInstance().clearCache();


        // With no extra paths the loop does nothing.
        for (String path : paths) {
            deletePath(path);
        }
    }

    // Deletes everything inside a directory, or the file itself.
    private static void deleteRecursively(File file) {
        if (file == null) return;
        // Children are emptied first and then deleted, so subdirectories go once empty, but the
        // top directory stays: clearCache leaves an empty cache directory behind.
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                deleteRecursively(f);
                f.delete();
            }
        }

        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }
    }

}
