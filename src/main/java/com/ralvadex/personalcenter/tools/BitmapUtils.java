/*
 * Gathers bitmap helpers for decoding, scaling and rounding images and for reading their EXIF
 * rotation. decodeSampledBitmap is the main path. It reads only the image bounds through
 * decodeBoundsFromUri, picks a sample size from them, then decodes the pixels through decodeUri.
 * Both of those open only content and file URIs through the ContentResolver and close the stream
 * in a finally block.
 */
package com.ralvadex.personalcenter.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Description: Bitmap处理工具类
 *
 */

public class BitmapUtils {
    public static final String FILE_SCHEME_PREFIX = "file://";

    public static Bitmap decodeResourceBitmap(Context context, int resId){
        Resources res = context.getResources();
        return BitmapFactory.decodeResource(res, resId);
    }

    public static Drawable toDrawable(Context context, Bitmap bitmap){
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int outWidth){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Float division keeps the fraction, and height uses the same ratio to preserve the
        // aspect. Example: a 400x300 bitmap with outWidth 200 gives a ratio of 0.5 and a 200x150
        // result.
        float scaleRatio = outWidth / (float)width;
        matrix.postScale(scaleRatio, scaleRatio);
        return Bitmap.createBitmap(bitmap,0,0,width,height,matrix,true);
    }

    /**
     * A copy of the bitmap with its corners rounded by the radius (in pixels).
     */
    public static Bitmap roundCorner(Bitmap bitmap, int radius) {
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded corners stays
        // transparent. The shader paints the source pixels inside the round rect only.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * The base ratio comes from the shorter side, and the factor is then doubled while the sampled
     * pixel count exceeds twice the requested area. Example: 4000x1000 with a 500x500 request
     * starts at round(1000/500)=2; 4,000,000/4 is above the 500,000 cap, so the factor becomes 4,
     * and 250,000 passes. An image within both limits keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int outHeight = options.outHeight;
        final int outWidth = options.outWidth;
        int inSampleSize = 1;
        if (outHeight > reqHeight || outWidth > reqWidth) {
            if (outWidth > outHeight) {
                inSampleSize = Math.round((float) outHeight / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) outWidth / (float) reqWidth);
            }
            final float totalPixels = outWidth * outHeight;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static int getImageRotation(String filePath){
        int angle = 0;
        try{
            ExifInterface exifInterface = new ExifInterface(filePath);
            int exifRotation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the four plain rotation values are mapped. Flip or transpose orientations,
            // unreadable files and any exception all give 0.
            if(exifRotation == ExifInterface.ORIENTATION_NORMAL){
                angle = 0;
            }else if(exifRotation == ExifInterface.ORIENTATION_ROTATE_90){
                angle = 90;
            }else if(exifRotation == ExifInterface.ORIENTATION_ROTATE_180){
                angle = 180;
            }else if(exifRotation == ExifInterface.ORIENTATION_ROTATE_270){
                angle = 270;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return angle;
    }

    public static Bitmap decodeSampledBitmap(Context context, Uri photoUri, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        decodeBoundsFromUri(context, photoUri, options);
        inputSamplingLoop:
        for (int i = 0, inputSampleSize = 1; i < Integer.MAX_VALUE; i++, inputSampleSize++) {
            int widthRatioThreshold = options.outWidth / inputSampleSize;
            int heightRatioThreshold = options.outHeight / inputSampleSize;
            if (widthRatioThreshold > targetWidth && widthRatioThreshold > 1.4 * targetWidth) {
                continue;
            }
            if (heightRatioThreshold > targetHeight && heightRatioThreshold > 1.4 * targetHeight) {
                continue;
            }
            options.inSampleSize = inputSampleSize;
            break inputSamplingLoop;
        }
        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel and has no alpha, which halves memory compared with
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565; // moderate quality
        try {
            return decodeUri(context, photoUri, options);
        } catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap decodeUri(Context context, Uri uri, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        // A null URI or an unsupported scheme returns null without decoding anything.
        if (uri == null) return bitmap;
        String externalPath = uri.getScheme();
        // Only content and file schemes are opened. android.resource and all other schemes just
        // log and return null.
        if ("content".equals(externalPath)|| "file".equals(externalPath)) {
            InputStream stream = null;
            try {
                stream = context.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(stream, null, options);
            } catch (Exception e) {
                Log.w("resolveUriForBitmap", "Unable to open content: " + uri, e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Log.w("resolveUriForBitmap", "Unable to close content: " + uri, e);
                    }
                }
            }
        } else if ("android.resource".equals(externalPath)) {
            Log.w("resolveUriForBitmap", "Unable to close content: " + uri);
        } else {
            // Bitmap not on local disk
            Log.w("resolveUriForBitmap", "Unable to close content: " + uri);
        }
        return bitmap;
    }

    /**
     * The results are written only into the options passed in. For a null URI or an unsupported
     * scheme the options stay as they were.
     */
    private static void decodeBoundsFromUri(Context context, Uri uri, BitmapFactory.Options options) {
        if (uri == null) return;
        String externalPath = uri.getScheme();
        if ("content".equals(externalPath) || "file".equals(externalPath)) {
            InputStream stream = null;
            try {
                stream = context.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(stream, null, options);
            } catch (Exception e) {
                Log.w("resolveUri", "Unable to open content: " + uri, e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Log.w("resolveUri", "Unable to close content: " + uri, e);
                    }
                }
            }
        } else if ("android.resource".equals(externalPath)) {
            Log.w("resolveUri", "Unable to close content: " + uri);
        } else {
            Log.w("resolveUri", "Unable to close content: " + uri);
        }
    }
}
