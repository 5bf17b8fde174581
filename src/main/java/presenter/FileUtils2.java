package presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the short-video screens: folders under the app's files dir, copies, deletes and
 * the size and length of a video file.
 */
public class FileUtils2 {

    public static class VideoSize {
        public int width;
        public int height;
    }

    /** The folder child under parent, made if missing. */
    public static String getDirPath(String parent, String child) {
        File dir = new File(parent, child);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The folder name under the app's files dir, made if missing. */
    public static String getDirPath(Context context, String name) {
        return getDirPath(context.getFilesDir().getAbsolutePath(), name);
    }

    /** A file path under the app's files dir; its folder is made if missing. */
    public static String getFilePath(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /** The folder at path, made if missing. */
    public static File getFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static long getFileSize(String path) {
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    public static boolean copyFile(String from, String to) {
        File source = new File(from);
        if (!source.exists()) {
            return false;
        }
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /** Saves the cover bitmap as a JPEG in dir and returns its path, or null. */
    public static String copyCoverTo(String dir, Bitmap cover) {
        if (cover == null) {
            return null;
        }
        File file = new File(getDirPath(dir, ""), "cover_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            cover.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(out);
        }
    }

    /** The video's length in milliseconds as text, or "0" when it can't be read. */
    public static String getVideoLength(String path) {
        String length = readMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        return length == null ? "0" : length;
    }

    public static VideoSize getVideoSize(String path) {
        VideoSize size = new VideoSize();
        try {
            size.width = Integer.parseInt(readMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            size.height = Integer.parseInt(readMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private static String readMetadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
