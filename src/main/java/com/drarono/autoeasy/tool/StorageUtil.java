package com.drarono.autoeasy.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.drarono.autoeasy.AutoEasyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files on the device: paths behind image uris, the app's storage root, cache ages, and saving
 * pictures into the public Pictures/AutoEasy folder (the media scanner is told of each).
 */
public class StorageUtil {

    public static final String PICTURE_DIR = "AutoEasy";

    private StorageUtil() {
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's own external files folder, or its internal files folder without a card. */
    public static String getRootPath(Context context) {
        File dir = isSdCardMounted() ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** File path behind a file:// or content:// uri (or a bare path); "" if none is known. */
    public static String getPath(Uri uri) {
        if (uri == null) {
            return "";
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Context context = AutoEasyApplication.getInstance();
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    return path == null ? "" : path;
                }
            } catch (Exception e) {
                LogUtil.e("StorageUtil", "getPath " + uri + ": " + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return "";
    }

    public static String getRealPath(Uri uri) {
        return getPath(uri);
    }

    /** Last part of a path or uri text. */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    public static long getLastModified(File file) {
        return file == null ? 0 : file.lastModified();
    }

    /** Millis of a cache date (millis or "yyyy-MM-dd HH:mm:ss"); 0 if unreadable. */
    public static long parseTime(String date) {
        return TimeFormatter.toMillis(date);
    }

    // ---- saving pictures ----

    private static File newPictureFile(String extension) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PICTURE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        return new File(dir, System.currentTimeMillis() + extension);
    }

    private static void scan(File file) {
        Context context = AutoEasyApplication.getInstance();
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    public static File saveImageData(byte[] data) throws IOException {
        File file = newPictureFile(".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        scan(file);
        return file;
    }

    public static File saveImage(Bitmap bitmap) throws IOException {
        File file = newPictureFile(".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        scan(file);
        return file;
    }

    /** Copies a downloaded picture file into the Pictures folder. */
    public static File saveFile(File source) throws IOException {
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File file = newPictureFile(dot >= 0 ? name.substring(dot) : ".jpg");
        InputStream in = new FileInputStream(source);
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        scan(file);
        return file;
    }
}
