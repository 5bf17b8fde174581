/*
 * An ImageView that paints its current picture stretched over the whole view inside a rounded
 * rectangle, darkened by a shared colour filter, with a centred title drawn over it. setData keeps
 * the title and passes the URL to ImageLoader2. Every image set on the view goes through one of
 * the setImage overrides, which turn it into a Bitmap and call setup. setup installs a
 * BitmapShader on mBitmapPaint and scales it to the view through updateShaderMatrix, which
 * onSizeChanged also calls. onDraw fills mRectF with that paint and then draws the text.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.BannershequItem;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

public class HotHuatiImage extends ImageView {
    private static final int COLORDRAWABLE_DIMENSION = 1;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Shared by every instance; its colour is read from SkinManager once, when the class loads.
     */
    public static Paint textPaint;
    private static PorterDuffColorFilter lastPicWithMpore;
    /**
     * Font top is negative and bottom positive, so the sum is usually negative. For example, top
     * -16 and bottom 4 give -12, which drawText uses to push the baseline below the vertical
     * centre.
     */
    private static final int text_x_offset;

    static {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ResourceUtils.dp2px(15.0F));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.CO22));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        text_x_offset = (int) (fontMetrics.bottom + fontMetrics.top);
    }

    private Bitmap mBitmap;
    private BitmapShader mBitmapShader;
    private final Paint mBitmapPaint = new Paint();
    private RectF mRectF = new RectF();
    /**
     * Corner radius in pixels, used as both the x and the y radius of the rounded rectangle.
     */
    private int mCorner = 5;
    private final Matrix mShaderMatrix = new Matrix();

    static {
        // Applied by default in both constructors; setShowShadow removes it or puts it back.
        lastPicWithMpore = new PorterDuffColorFilter(Color.parseColor("#7f000000"),//黑色叠加
                PorterDuff.Mode.SRC_ATOP);
    }

    public HotHuatiImage(Context context) {
        super(context);
        // No setup here: mBitmap is still null, so setup would do nothing.
        mBitmapPaint.setColorFilter(lastPicWithMpore);
    }

    public HotHuatiImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBitmapPaint.setColorFilter(lastPicWithMpore);
        setup();
    }

    private String imageUrl;
    private String mText;

    public void setData(BannershequItem item) {
        if (item != null) {
            imageUrl = item.image;
            mText = item.title;
            // A null item changes nothing, so the previous title and image stay.
            ImageLoader2.getInstance().displayImage(imageUrl, this);
        }
    }


    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        // super.onDraw is not called, so the picture shows only through the shader; until setup
        // has run, the paint has no shader and fills with its own colour.
        canvas.drawRoundRect(mRectF, mCorner, mCorner, mBitmapPaint);//我的抗锯齿处理
        drawText(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getWidth/getHeight already return the new size inside onSizeChanged, so the shader is
        // rescaled to it.
        updateShaderMatrix();
        mRectF.set(0, 0, w, h);
    }


    private void drawText(Canvas canvas) {
        if (!StringUtils.isEmpty(this.mText)) {
            float textWidth = textPaint.measureText(mText);
            // The int cast happens before the division by 2; text wider than the view gives a
            // negative start, which is clamped to 0 so the text starts at the left edge and is cut
            // on the right.
            int text_start_x = (int) (getWidth() - textWidth) / 2;
            if (text_start_x < 0) {
                text_start_x = 0;
            }
            // With height 100 and offset -12, text_y = (100 + 12) / 2 = 56, a baseline just below
            // the middle, so the glyphs look centred.
            int text_y = (getHeight() - text_x_offset) / 2;//y轴又高度算
            canvas.drawText(mText, text_start_x, text_y, textPaint);//文字居中显示 n.n
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Each setImage override refreshes mBitmap and the shader, so drawing follows whatever
        // image was set last.
        mBitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mBitmap = getBitmapFromDrawable(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        mBitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }

    private void setup() {
        // The mBitmapPaint check matters because ImageView's constructor can call setImageDrawable
        // before this class's field initialisers have run, while the paint is still null.
        if (null != mBitmap && null != mBitmapPaint) {
            mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapPaint.setAntiAlias(true);
            mBitmapPaint.setShader(mBitmapShader);
            updateShaderMatrix();
        }
    }


    private void updateShaderMatrix() {
        // Before layout the height is 0, so scaling is put off until onSizeChanged calls this
        // again.
        if (null != mBitmap && getHeight() != 0) {
            mShaderMatrix.set(null);//重置为单位矩阵
            int bitmapHeight, bitmapWidth;//原图值
            bitmapHeight = mBitmap.getHeight();
            bitmapWidth = mBitmap.getWidth();
            // X and Y are scaled separately, so the aspect ratio is not kept: a 200x100 bitmap in
            // a 400x100 view gives scale_x 2 and scale_y 1.
            float scale_y = getHeight() * 1.0f / bitmapHeight;//缩放值y
            float scale_x = getWidth() * 1.0f / bitmapWidth;//缩放值x
            //拉伸图片铺满整个控件
            mShaderMatrix.setScale(scale_x, scale_y);
            mBitmapShader.setLocalMatrix(mShaderMatrix);
            invalidate();
        }
    }

    /**
     * A BitmapDrawable yields its own bitmap. Other drawables are rendered into a new bitmap;
     * colour drawables and drawables with no intrinsic size get a 1x1 bitmap, which the shader
     * then stretches over the whole view.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) { // if wrapping bitmap
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmap = bitmapDrawable.getBitmap();
            } else { // nothing to go on, try to draw
                try {
                    Bitmap drawn;
                    if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
                        drawn = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
                    else drawn = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                    Canvas canvas = new Canvas(drawn);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    bitmap = drawn;
                } catch (OutOfMemoryError e) {
                    // 内存不足时不返回图片
                }
            }
        }
        return bitmap;
    }

    public void setShowShadow(boolean hasShadow) {
        // The change shows on the next redraw; this method does not request one.
        mBitmapPaint.setColorFilter(hasShadow ? lastPicWithMpore : null);
    }

    public void setCorner(int corner) {
        this.mCorner = corner;
        // postInvalidate can be called from any thread.
        postInvalidate();
    }
}
