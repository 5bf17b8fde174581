/*
 * Fits a bitmap for Glide to the requested size, then clips it to a shape with rounded corners.
 * transform first picks center-crop, a per-axis shrink or fit-center from the stored ScaleType.
 * roundCorners then paints that result through a BitmapShader onto a same-sized ARGB_8888 bitmap.
 * drawCorners chooses the shape from the CornerType, and each draw helper builds it from round
 * rects for the rounded corners plus plain rects that cover the square corners and the rest of the
 * area. Radius, corner type and scale type all feed equals and the disk cache key, so Glide can
 * tell differing instances apart.
 */
package com.drarono.root.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundRectTransformation extends BitmapTransformation {

    /**
     * Key prefix for this transformation: hashCode hashes it, and updateDiskCacheKey writes its
     * bytes first.
     */
    private static final String cacheId = "com.drarono.root.glide.RoundRectCor";
    private static final byte[] cacheIdBytes;

    static {
        // Encoded once with the inherited CHARSET, so each digest update reuses the same array.
        cacheIdBytes = cacheId.getBytes(CHARSET);
    }

    /**
     * Corner radius in pixels; zero or less makes roundCorners return the fitted bitmap unchanged.
     */
    private final int radius;
    /**
     * Side length of the square round rect that each helper draws for one corner; a radius of 12
     * gives 24.
     */
    private final int diameter;
    private CornerType cornerType;

    /**
     * Only CENTER_CROP and FIT_XY change the fitting step; any other value, null included, is
     * treated as fit-center.
     */
    private final ScaleType scaleType;

    /**
     * cornerType must be non-null whenever radius is positive, because drawCorners switches on it.
     */
    public RoundRectTransformation(int radius, CornerType cornerType, ScaleType scaleType) {
        super();
        this.radius = radius;
        this.diameter = radius * 2;
        this.cornerType = cornerType;
        this.scaleType = scaleType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap;
        if (isCenterCrop()) {
            bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        } else {
            if (isFitXY()) {
                //宽高分别按比例缩小
                bitmap = scaleDown(toTransform, outWidth, outHeight);
            } else {
                //默认 视为ScaleType.FIT_CENTER类型处理
                bitmap = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
            }
        }

        return roundCorners(pool, bitmap);
    }

    private boolean isFitXY() {
        return ScaleType.FIT_XY.equals(scaleType);
    }

    private boolean isCenterCrop() {
        return ImageView.ScaleType.CENTER_CROP.equals(scaleType);
    }

    /**
     * Each axis shrinks only when the source is at least as large as the target on that axis,
     * otherwise its scale stays 1, so nothing is enlarged and the aspect ratio may change.
     * Example: a 400x100 source for a 200x200 target gives scaleW 0.5 and scaleH 1, so the output
     * is 200x100.
     */
    private Bitmap scaleDown(Bitmap oBitmap, int newWidth, int newHeight) {
        float scaleW = 1.0F;
        float scaleH = 1.0F;
        int w = oBitmap.getWidth();
        int h = oBitmap.getHeight();
        float scaleWidth;
        if (w >= newWidth) {
            scaleWidth = (float) newWidth * 1.0F / (float) w;
            scaleW = scaleWidth;
        }

        if (h >= newHeight) {
            scaleWidth = (float) newHeight * 1.0F / (float) h;
            scaleH = scaleWidth;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        matrix.postTranslate(0.0F, 0.0F);
        Bitmap resizedBitmap = Bitmap.createBitmap(oBitmap, 0, 0, oBitmap.getWidth(),
                oBitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * 圆角图像处理
     */
    private Bitmap roundCorners(BitmapPool bitmapPool, Bitmap inBitmap) {
        // A null input or a non-positive radius skips drawing and returns the fitted bitmap as is.
        if (null == inBitmap || radius <= 0) {
            return inBitmap;
        }
        // ARGB_8888 keeps an alpha channel, so the pixels outside the drawn shape can stay
        // transparent in the corners.
        Bitmap outBitmap = bitmapPool.get(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (null == outBitmap) {
            // 用inBitmap的属性创建output Bitmap
            outBitmap = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // The shader maps input pixels at their own coordinates, so every shape drawn below copies
        // the matching part of the image onto the output.
        Canvas canvas = new Canvas(outBitmap);
        // 创建画笔
        Paint paint = new Paint();
        // 在画布上创建Bitmap shader
        paint.setShader(new BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // 设置画笔抗锯齿
        paint.setAntiAlias(true);
        //绘制
        drawCorners(canvas, paint, inBitmap.getWidth(), inBitmap.getHeight());
        return outBitmap;
    }

    public String getId() {
        // Class name followed by the radius; a radius of 8 appends "8".
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            Class<?> clazz = o.getClass();
            if (clazz == this.getClass()) {
                RoundRectTransformation rhs = (RoundRectTransformation) o;
                return this.radius == rhs.radius
                        && this.scaleType == rhs.scaleType
                        && this.cornerType == rhs.cornerType;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Mixes the cacheId hash with the radius, so equal instances, which share a radius, hash
        // alike.
        return Util.hashCode(cacheId.hashCode(), Util.hashCode(this.radius));
    }

    /**
     * Digest gets the id bytes, then the radius as 4 big-endian bytes (Integer.SIZE / Byte.SIZE =
     * 32 / 8), then the names of cornerType and scaleType.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheIdBytes);
        ByteBuffer radiusData = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(radius);
        messageDigest.update(radiusData.array());
        // String.valueOf writes "null" for a missing value, so the key can still be built.
        messageDigest.update(String.valueOf(cornerType).getBytes(CHARSET));
        messageDigest.update(String.valueOf(scaleType).getBytes(CHARSET));
    }

    /***
     * Draw Corner according to corner type
     */
    private void drawCorners(Canvas canvas, Paint paint, float width, float height) {
        // Any corner type without its own case reaches the default branch, which, like ALL, draws
        // one round rect over the whole bitmap and rounds all four corners.
        switch (cornerType) {
            case ALL:
                RectF rectF = new RectF(0 + 0f, 0 + 0f,
                        0 + width, 0 + height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                break;
            case TOP_LEFT:
                drawTopLeft(canvas, paint, width, height);
                break;
            case TOP_RIGHT:
                drawTopRight(canvas, paint, width, height);
                break;
            case BOTTOM_LEFT:
                drawBottomLeft(canvas, paint, width, height);
                break;
            case BOTTOM_RIGHT:
                drawBottomRight(canvas, paint, width, height);
                break;
            case TOP:
                drawTop(canvas, paint, width, height);
                break;
            case BOTTOM:
                drawBottom(canvas, paint, width, height);
                break;
            case LEFT:
                drawLeft(canvas, paint, width, height);
                break;
            case RIGHT:
                drawRight(canvas, paint, width, height);
                break;
            case OTHER_TOP_LEFT:
                drawOtherTopLeft(canvas, paint, width, height);
                break;
            case OTHER_TOP_RIGHT:
                drawOtherTopRight(canvas, paint, width, height);
                break;
            case OTHER_BOTTOM_LEFT:
                drawOtherBottomLeft(canvas, paint, width, height);
                break;
            case OTHER_BOTTOM_RIGHT:
                drawOtherBottomRight(canvas, paint, width, height);
                break;
            case DIAGONAL_FROM_TOP_LEFT:
                drawDiagonalTopLeft(canvas, paint, width, height);
                break;
            case DIAGONAL_FROM_TOP_RIGHT:
                drawDiagonalTopRight(canvas, paint, width, height);
                break;
            default:
                rectF = new RectF(0 + 0f, 0 + 0f,
                        0 + width, 0 + height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                break;
        }
    }

    // 左上角圆角矩形
    private void drawTopLeft(Canvas canvas, Paint paint, float width, float height) {
        // With radius 10 on a 100x80 bitmap: the 20x20 round rect rounds the top-left, the rect at
        // x 0..10, y 10..80 fills the strip beneath it, and the rect at x 10..100 over the full
        // height fills the rest with square corners.
        RectF rectF = new RectF(0 + 0f, 0 + 0f, 0 + diameter, 0 + diameter);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, 0 + radius, 0 + radius, 0 + height);
        canvas.drawRect(rectF, paint);
        rectF = new RectF(0 + radius, 0 + 0f, 0 + width, 0 + height);
        canvas.drawRect(rectF, paint);
    }

    // 右上角圆角矩形
    private void drawTopRight(Canvas canvas, Paint paint, float width, float height) {
        // Mirror of drawTopLeft: the round square sits at the top-right, the wide rect stops
        // radius short of the right edge, and the narrow strip fills the right side below the
        // curve.
        RectF rectF = new RectF(width - diameter, 0 + 0f, 0 + width, 0 + diameter);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, 0 + 0f, 0 + width - radius, 0 + height);
        canvas.drawRect(rectF, paint);
        rectF = new RectF(width - radius, 0 + radius, 0 + width, 0 + height);
        canvas.drawRect(rectF, paint);
    }

    // 左下角圆角矩形
    private void drawBottomLeft(Canvas canvas, Paint paint, float width, float height) {
        // The round square rounds the bottom-left; the two rects cover everything above it and to
        // its right, leaving the other corners square.
        RectF rectF = new RectF(0 + 0f, height - diameter, 0 + diameter, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, 0 + 0f, 0 + diameter, 0 + height - radius);
        canvas.drawRect(rectF, paint);
        rectF = new RectF(0 + radius, 0 + 0f, 0 + width, 0 + height);
        canvas.drawRect(rectF, paint);
    }

    // 右下角圆角矩形
    private void drawBottomRight(Canvas canvas, Paint paint, float width, float height) {
        // The round square rounds the bottom-right, the rect ending radius before the right edge
        // fills the left part, and the strip above the curve fills the right edge.
        RectF rectF = new RectF(width - diameter, height - diameter, 0 + width, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, 0 + 0f, 0 + width - radius, 0 + height);
        canvas.drawRect(rectF, paint);
        rectF = new RectF(width - radius, 0 + 0f, 0 + width, 0 + height - radius);
        canvas.drawRect(rectF, paint);
    }

    // 上面的圆角矩形
    private void drawTop(Canvas canvas, Paint paint, float width, float height) {
        // A full-width band of height diameter rounds both top corners; the rect from y = radius
        // down covers that band's lower rounded corners and the rest of the bitmap.
        RectF rectF = new RectF(0 + 0f, 0 + 0f, 0 + width, 0 + diameter);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, 0 + radius, 0 + width, 0 + height);
        canvas.drawRect(rectF, paint);
    }

    // 下面的圆角矩形
    private void drawBottom(Canvas canvas, Paint paint, float width, float height) {
        // A full-width band of height diameter at the bottom rounds both bottom corners; the rect
        // ending radius above the bottom covers its upper curves.
        RectF rectF = new RectF(0 + 0f, height - diameter, 0 + width, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, 0 + 0f, 0 + width, 0 + height - radius);
        canvas.drawRect(rectF, paint);
    }

    //左面的圆角矩形
    private void drawLeft(Canvas canvas, Paint paint, float width, float height) {
        // A full-height band of width diameter rounds both left corners; the rect from x = radius
        // covers its right-hand curves.
        RectF rectF = new RectF(0 + 0f, 0 + 0f, 0 + diameter, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + radius, 0 + 0f, 0 + width, 0 + height);
        canvas.drawRect(rectF, paint);
    }

    //右面的圆角矩形
    private void drawRight(Canvas canvas, Paint paint, float width, float height) {
        // A full-height band on the right rounds both right corners; the rect ending radius before
        // the right edge covers its left-hand curves.
        RectF rectF = new RectF(width - diameter, 0 + 0f, 0 + width, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, 0 + 0f, 0 + width - radius, 0 + height);
        canvas.drawRect(rectF, paint);
    }

    // 除左上角外其他三个圆角
    private void drawOtherTopLeft(Canvas canvas, Paint paint, float width, float height) {
        // The bottom band and the right band round three corners between them; the rect from (0,0)
        // to radius short of the right and bottom edges keeps the top-left square and covers the
        // inner curves of both bands.
        RectF rectF = new RectF(0 + 0f, height - diameter, 0 + width, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(width - diameter, 0 + 0f, 0 + width, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, 0 + 0f, 0 + width - radius, 0 + height - radius);
        canvas.drawRect(rectF, paint);
    }

    // 除右上角外其他三个圆角
    private void drawOtherTopRight(Canvas canvas, Paint paint, float width, float height) {
        // The left band and the bottom band round every corner except the top-right, which the
        // rect from x = radius to the right edge, ending radius above the bottom, squares off.
        RectF rectF = new RectF(0 + 0f, 0 + 0f, 0 + diameter, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, height - diameter, 0 + width, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + radius, 0 + 0f, 0 + width, 0 + height - radius);
        canvas.drawRect(rectF, paint);
    }

    // 除左下角外其他三个圆角
    private void drawOtherBottomLeft(Canvas canvas, Paint paint, float width, float height) {
        // The top band and the right band round every corner except the bottom-left, which the
        // rect from y = radius to the bottom, ending radius before the right edge, squares off.
        RectF rectF = new RectF(0 + 0f, 0 + 0f, 0 + width, 0 + diameter);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(width - diameter, 0 + 0f, 0 + width, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, 0 + radius, 0 + width - radius, 0 + height);
        canvas.drawRect(rectF, paint);
    }

    // 除右下角外其他三个圆角
    private void drawOtherBottomRight(Canvas canvas, Paint paint, float width, float height) {
        // The top band and the left band round every corner except the bottom-right, which the
        // rect from (radius, radius) to the far corner squares off.
        RectF rectF = new RectF(0 + 0f, 0 + 0f, 0 + width, 0 + diameter);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, 0 + 0f, 0 + diameter, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + radius, 0 + radius, 0 + width, 0 + height);
        canvas.drawRect(rectF, paint);
    }

    //左上角和右下角圆角矩形
    private void drawDiagonalTopLeft(Canvas canvas, Paint paint, float width, float height) {
        // Round squares at top-left and bottom-right; the first rect reaches the bottom-left
        // corner and the second reaches the top-right corner, so those two stay square.
        RectF rectF = new RectF(0 + 0f, 0 + 0f, 0 + diameter, 0 + diameter);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(width - diameter, height - diameter, 0 + width, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, 0 + radius, 0 + width - diameter, 0 + height);
        canvas.drawRect(rectF, paint);
        rectF = new RectF(0 + diameter, 0 + 0f, 0 + width, 0 + height - radius);
        canvas.drawRect(rectF, paint);
    }

    //右上角和左下角圆角矩形
    private void drawDiagonalTopRight(Canvas canvas, Paint paint, float width, float height) {
        // Round squares at top-right and bottom-left; the rect from the origin squares the
        // top-left and the rect to the far corner squares the bottom-right.
        RectF rectF = new RectF(width - diameter, 0 + 0f, 0 + width, 0 + diameter);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, height - diameter, 0 + diameter, 0 + height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        rectF = new RectF(0 + 0f, 0 + 0f, 0 + width - radius, 0 + height - radius);
        canvas.drawRect(rectF, paint);
        rectF = new RectF(0 + radius, 0 + radius, 0 + width, 0 + height);
        canvas.drawRect(rectF, paint);
    }

}
