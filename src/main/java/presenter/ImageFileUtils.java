/*
 * Checks image paths by the text after their last dot, and tests a file's length against a
 * kilobyte limit. BaseCompressor.compress calls isWithinSize to choose between decoding and
 * compressing, or returning the source file unchanged.
 */
package presenter;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageFileUtils {

    private static final String EXT_JPG = "jpg";
    private static final String EXT_JPEG = "jpeg";

    private static final String EXT_GIF = "gif";
    private static final String EXT_PNG = "png";
    private static final String EXT_BMP = "bmp";
    private static final String EXT_WEBP = "webp";
    private static List<String> SUPPORTED_EXTENSIONS = new ArrayList<>();

    static {
        SUPPORTED_EXTENSIONS.add(EXT_JPG);
        SUPPORTED_EXTENSIONS.add(EXT_JPEG);
        SUPPORTED_EXTENSIONS.add(EXT_PNG);
        SUPPORTED_EXTENSIONS.add(EXT_WEBP);
        SUPPORTED_EXTENSIONS.add(EXT_GIF);
        SUPPORTED_EXTENSIONS.add(EXT_BMP);
    }

    static boolean isSupportedImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // The extension is lower-cased before the lookup, so "a.PNG" matches. A path without a dot
        // is looked up whole, because lastIndexOf gives -1 and the substring then starts at 0.
        String ext = path.substring(path.lastIndexOf(".") + 1, path.length());
        return SUPPORTED_EXTENSIONS.contains(ext.toLowerCase());
    }

    static boolean isJpegFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Here the substring keeps the leading dot, and contains() accepts any extension that
        // holds "jpg" or "jpeg", e.g. ".JPEG".
        String pic = path.substring(path.lastIndexOf("."), path.length()).toLowerCase();
        return (pic.contains(EXT_JPG) || pic.contains(EXT_JPEG));
    }

    public static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return ".jpg";
        }
        // The result includes the dot, e.g. "b.png" gives ".png".
        return path.substring(path.lastIndexOf("."), path.length());
    }

    // True when no size limit is set, or when the file exists and is larger than kb kilobytes.
    static boolean isWithinSize(int kb, String path) {
        if (kb > 0) {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            // kb << 10 converts the limit to bytes: a limit of 200 means 204800, so a file of
            // exactly that length returns false and one byte longer returns true.
            if (file.length() <= kb << 10) {
                return false;
            }
        }
        return true;
    }
}
