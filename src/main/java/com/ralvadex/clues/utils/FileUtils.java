package com.ralvadex.clues.utils;

import android.net.Uri;

/**
 * File paths of picked media.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The file path of a picked item: a file:// URI gives its path, anything else is taken as a
     * path already.
     */
    public static String getFilePath(String path) {
        if (path != null && path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path;
    }
}
