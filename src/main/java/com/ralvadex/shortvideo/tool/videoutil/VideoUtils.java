package com.ralvadex.shortvideo.tool.videoutil;

import com.ralvadex.libcommon.AppGlobals;

import presenter.FileUtils2;

import java.io.File;

/**
 * Temporary video files of the recorder and editor: joined or edited outputs go to one cache
 * folder, which is cleared when a recording starts or is thrown away.
 */
public class VideoUtils {
    private static final String CACHE_DIR = "shortvideo_cache";

    private static File cacheDir() {
        File dir = new File(AppGlobals.getApplication().getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A new .mp4 path in the cache folder, named by the time. */
    public static String createOutputPath() {
        return new File(cacheDir(), "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /** Deletes every file in the cache folder. */
    public static void clearCache() {
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                FileUtils2.deleteFile(file);
            }
        }
    }
}
