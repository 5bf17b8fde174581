package presenter;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cover pictures of the short-video editor: their folder, and writing one to a path.
 */
public class ThumbnailHelper {

    /** The folder covers are kept in, under the app's files dir. */
    public static String buildThumbnailPath(Context context) {
        return FileUtils2.getDirPath(context, "thumbnail");
    }

    /** Writes bitmap as a JPEG to path; a null bitmap or path writes nothing. */
    public static boolean saveThumbnail(Context context, Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
