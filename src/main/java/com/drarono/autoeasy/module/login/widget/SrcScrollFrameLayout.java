/*
 * Draws a bitmap as a background that scrolls endlessly, either vertically or horizontally,
 * beneath the child views, with an optional mask color on top. The image is scaled to the view's
 * width (vertical) or height (horizontal) in onSizeChanged or setSrcBitmap, then tiled in onDraw.
 * While scrolling is on, each onDraw posts scrollRunnable 5 ms later. The runnable moves the
 * shared scrollOffset back by scrollSpeed and invalidates, so drawing and the runnable drive each
 * other in a loop. startScroll and stopScroll turn that loop on and off.
 */
package com.drarono.autoeasy.module.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drarono.autoeasy.module.login.R;

/**
 * 循环滚动背景图的FrameLayout
 */

public class SrcScrollFrameLayout extends FrameLayout {

    private static final long SCROLL_DELAY_MS = 5;

    /**
     * This is the position of the first tile along the scroll axis, in pixels. It only decreases
     * from 0 and is reset once a whole tile has passed.
     */
    private float scrollOffset = 0;

    /**
     * This is the number of pixels moved per tick. The constructor multiplies it by the
     * scroll_speed attribute, so the default of 3 gives 1.5 px every 5 ms.
     */
    private float scrollSpeed = 0.5F;

    private boolean scrolling;

    @ColorInt
    private int maskLayerColor;

    private Paint paint;

    // 0为竖直方向，1为水平方向
    private int orientation;

    private Matrix matrix;

    private Bitmap scaledBitmap;

    private Drawable src;

    /**
     * This is the number of extra tiles drawn after the first one: the view size divided by the
     * tile size, plus one. Together with the first tile, that keeps the view covered.
     */
    private int tileCount = 0;

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scaledBitmap == null) {
                return;
            }
            float contentSize = isVertical() ? scaledBitmap.getHeight() : scaledBitmap.getWidth();
            // Once the first tile has fully left the view, the offset returns to 0. For example,
            // an 800 px tile resets at offset -800. The jump is not visible because the next tile
            // then sits where the first one started.
            if (scrollOffset + contentSize <= 0) {
                scrollOffset = 0;
            }
            scrollOffset -= scrollSpeed;
            invalidate();
        }
    };

    public SrcScrollFrameLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    public SrcScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SrcScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.login_SrcScrollFrameLayout, defStyleAttr, 0);
        int speedIndex = attrArray.getInteger(R.styleable.login_SrcScrollFrameLayout_scroll_speed, 3);
        orientation = attrArray.getInteger(R.styleable.login_SrcScrollFrameLayout_login_scrollOrientation, 0);
        scrollSpeed *= speedIndex;
        src = attrArray.getDrawable(R.styleable.login_SrcScrollFrameLayout_src);
        scrolling = attrArray.getBoolean(R.styleable.login_SrcScrollFrameLayout_isScroll, true);
        maskLayerColor = attrArray.getColor(R.styleable.login_SrcScrollFrameLayout_maskLayerColor, Color.TRANSPARENT);
        attrArray.recycle();
        // FrameLayout skips onDraw by default, and the background tiles are drawn there.
        setWillNotDraw(false);
        paint = new Paint();
        matrix = new Matrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a BitmapDrawable src from XML is scaled here. The bitmap is built once, at the
        // first non-zero size while the view is not GONE, so later size changes keep the old scale
        // and tile count.
        if (src == null || !(src instanceof BitmapDrawable)) {
            return;
        }
        if (getVisibility() == GONE) {
            return;
        }
        if (w == 0 || h == 0) {
            return;
        }
        if (scaledBitmap == null) {
            // A mutable RGB_565 copy is what gets scaled, so the drawable's own bitmap is not
            // drawn directly.
            Bitmap originBitmap = ((BitmapDrawable) src).getBitmap().copy(Bitmap.Config.RGB_565, true);
            scaledBitmap = scaleBitmap(originBitmap);
            tileCount = isVertical() ? getMeasuredHeight() / scaledBitmap.getHeight() + 1 :
                    getMeasuredWidth() / scaledBitmap.getWidth() + 1;
            if (!originBitmap.isRecycled()) {
                originBitmap.isRecycled();
                System.gc();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scaledBitmap == null) {
            return;
        }
        // The first tile is drawn at scrollOffset. It is skipped when the offset exactly equals
        // minus its size, because it is then fully out of view.
        float srcSize = isVertical() ? scaledBitmap.getHeight() : scaledBitmap.getWidth();
        if (scrollOffset + srcSize != 0) {
            matrix.reset();
            if (isVertical()) {
                matrix.postTranslate(0, scrollOffset);
            } else {
                matrix.postTranslate(scrollOffset, 0);
            }
            canvas.drawBitmap(scaledBitmap, matrix, paint);
        }
        // Extra tiles are needed only when the first tile ends inside the view. For example, with
        // offset -500, tile 800 and height 1920, the first tile ends at 300, and tileCount 3 adds
        // tiles at 300, 1100 and 1900.
        if (srcSize + scrollOffset < (isVertical() ? getMeasuredHeight() : getMeasuredWidth())) {
            for (int i = 0; i < tileCount; i++) {
                matrix.reset();
                if (isVertical()) {
                    matrix.postTranslate(0, (i + 1) * scaledBitmap.getHeight() + scrollOffset);
                } else {
                    matrix.postTranslate((i + 1) * scaledBitmap.getWidth() + scrollOffset, 0);
                }
                canvas.drawBitmap(scaledBitmap, matrix, paint);
            }
        }
        // The mask is painted over all tiles. Children are drawn after onDraw, so they stay above
        // it.
        if (maskLayerColor != Color.TRANSPARENT) {
            canvas.drawColor(maskLayerColor);
        }
        // Posting here on every frame keeps the loop going. Once scrolling is false, no new tick
        // is posted.
        if (scrolling) {
            getHandler().postDelayed(scrollRunnable, SCROLL_DELAY_MS);
        }
    }

    /**
     * The loop is started only when it is off, so ticks are not posted twice.
     */
    public void startScroll() {
        if (scrolling) {
            return;
        }
        scrolling = true;
        getHandler().postDelayed(scrollRunnable, SCROLL_DELAY_MS);
    }

    /**
     * Clearing the flag stops onDraw from posting again, and removing the pending tick ends the
     * loop at once.
     */
    public void stopScroll() {
        if (!scrolling) {
            return;
        }
        scrolling = false;
        removeCallbacks(scrollRunnable);
    }

    /**
     * Replaces the image with scrolling paused, then resumes it if it was on. scrollOffset is
     * kept. The view should already be measured, because scaling and tileCount use the measured
     * size.
     */
    public void setSrcBitmap(Bitmap srcBitmap) {
        boolean animTmp = scrolling;
        if (animTmp) {
            stopScroll();
        }
        Bitmap convertedBitmap;
        // Bitmaps not yet RGB_565 are converted by copying, so the caller's bitmap is left as is.
        if(srcBitmap.getConfig()!=Bitmap.Config.RGB_565){
            convertedBitmap = srcBitmap.copy(Bitmap.Config.RGB_565, true);
        } else {
            convertedBitmap = srcBitmap;
        }

        // Scaling uses the current orientation, so a later orientation change needs a rebuild.
        scaledBitmap = scaleBitmap(convertedBitmap);
        tileCount = isVertical() ? getMeasuredHeight() / scaledBitmap.getHeight() + 1 :
                getMeasuredWidth() / scaledBitmap.getWidth() + 1;
        if (!srcBitmap.isRecycled()) {
            srcBitmap.isRecycled();
            System.gc();
        }

        if (!convertedBitmap.isRecycled()) {
            convertedBitmap.isRecycled();
            System.gc();
        }


        if (animTmp) {
            startScroll();
        }
    }


    /**
     * Any orientation value other than 0 counts as horizontal.
     */
    private boolean isVertical() {
        return orientation == 0;
    }

    /**
     * Flips the axis and restarts at offset 0. The tile is rebuilt from the XML bitmap while that
     * bitmap is not recycled, otherwise from the current scaled one. Nothing happens before the
     * first scaled bitmap exists.
     */
    public void switchOrientation() {
        scrollOffset = 0;
        orientation = isVertical() ? 1 : 0;
        if (scaledBitmap != null) {
            if (src != null && src instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) src).getBitmap();
                if (!bitmap.isRecycled()) {
                    setSrcBitmap(bitmap);
                    return;
                }
            }
            setSrcBitmap(scaledBitmap);
        }
    }

    /**
     * Keeps the aspect ratio using integer math. In vertical mode, a 1080x2400 image in a 720 px
     * wide view becomes 720x1600. In horizontal mode, the height is matched instead.
     */
    private Bitmap scaleBitmap(Bitmap srcBitmap) {
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int targetWidth, targetHeight;
        if (isVertical()) {
            targetWidth = getMeasuredWidth();
            targetHeight = srcHeight * targetWidth / srcWidth;
        } else {
            targetHeight = getMeasuredHeight();
            targetWidth = srcWidth * targetHeight / srcHeight;
        }
        return Bitmap.createScaledBitmap(srcBitmap, targetWidth, targetHeight, true);
    }
}
