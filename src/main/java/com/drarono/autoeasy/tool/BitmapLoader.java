package com.drarono.autoeasy.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.config.AppConfig2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: decoding resources, sizing and rotating photos, compressing them for upload,
 * blurring backgrounds and preparing the folders the camera writes to.
 */
public class BitmapLoader {

    /** Longest side of a picture sent to the server. */
    public static final int UPLOAD_MAX_SIZE = 1280;
    public static final int UPLOAD_QUALITY = 80;

    private BitmapLoader() {
    }

    // ---- resources ----

    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** The bitmap of a drawable, drawn into a new bitmap when it is no BitmapDrawable. */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    // ---- sizes and rotation ----

    /** Largest power of two that keeps the decoded picture at least reqWidth x reqHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** {width, height} scaled down so that the longer side is at most maxSize. */
    public static int[] computeScaledSize(int width, int height, int maxSize) {
        if (width <= maxSize && height <= maxSize || width <= 0 || height <= 0) {
            return new int[]{width, height};
        }
        if (width >= height) {
            return new int[]{maxSize, Math.max(1, height * maxSize / width)};
        }
        return new int[]{Math.max(1, width * maxSize / height), maxSize};
    }

    /** Height that keeps the picture's aspect ratio at the given width; the width itself if unreadable. */
    public static int getHeightForWidth(Uri uri, int width) {
        String path = StorageUtil.getPath(uri);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return width;
        }
        int degree = readDegree(path);
        boolean turned = degree == 90 || degree == 270;
        int w = turned ? opts.outHeight : opts.outWidth;
        int h = turned ? opts.outWidth : opts.outHeight;
        return width * h / w;
    }

    /** Rotation of a JPEG from its EXIF orientation: 0, 90, 180 or 270. */
    public static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // ---- upload ----

    /**
     * Writes a JPEG copy of the picture, upright and at most UPLOAD_MAX_SIZE on its longer side,
     * into the cache folder and returns its path.
     */
    public static String compressImage(String path) throws FileNotFoundException {
        if (path != null && path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        if (path == null || !new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int[] wh = computeScaledSize(opts.outWidth, opts.outHeight, UPLOAD_MAX_SIZE);
        opts.inSampleSize = calculateInSampleSize(opts, wh[0], wh[1]);
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return path;
        }
        if (bitmap.getWidth() > wh[0] || bitmap.getHeight() > wh[1]) {
            bitmap = Bitmap.createScaledBitmap(bitmap, wh[0], wh[1], true);
        }
        bitmap = rotate(bitmap, readDegree(path));
        File dir = new File(AppConfig2.getCachePath(AutoEasyApplication.getInstance()), "upload");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName());
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, stream);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        return out.getAbsolutePath();
    }

    /** The local file of a picture uri or path, compressed for upload. */
    public static String resolvePath(String url) throws FileNotFoundException {
        String path = url;
        if (url != null && url.startsWith("content://")) {
            path = StorageUtil.getPath(Uri.parse(url));
        }
        return compressImage(path);
    }

    // ---- blur ----

    /**
     * Sets a blurred copy of the bitmap as the view's background. With downScale the copy is
     * blurred at an eighth of its size, which is faster and softer.
     */
    public static void blur(Bitmap bitmap, View view, float radius, boolean downScale) {
        if (bitmap == null || view == null) {
            return;
        }
        int scale = downScale ? 8 : 1;
        int w = Math.max(1, bitmap.getWidth() / scale);
        int h = Math.max(1, bitmap.getHeight() / scale);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        boxBlur(small, Math.max(1, Math.round(radius)));
        view.setBackground(new BitmapDrawable(view.getResources(), small));
    }

    /** Two passes of a horizontal and vertical box blur, in place. */
    private static void boxBlur(Bitmap bitmap, int r) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            blurLine(pixels, tmp, w, h, r, true);
            blurLine(tmp, pixels, w, h, r, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void blurLine(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += Color.alpha(c);
                    red += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = Color.argb(a / n, red / n, g / n, b / n);
            }
        }
    }

    // ---- camera ----

    private static void mkdirs(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /** Makes the folder that post pictures are taken into. */
    public static void prepareCapture(Activity activity) {
        mkdirs(AppConfig2.cameraDir);
    }

    /** Makes the folder that splash and profile pictures are taken into. */
    public static void onBeforeCapture(Activity activity) {
        mkdirs(AppConfig2.IMAGE_DIR);
    }

    /** Empties the web page's picture folder before a new picture is taken into it. */
    public static void clearCache(Context context) {
        File dir = new File(StorageUtil.getRootPath(context), "picture");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.mkdirs();
    }

    /** Tells the media scanner of a picture the camera wrote. */
    public static void notifyPhotoSaved(Context context, Uri uri) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

}
