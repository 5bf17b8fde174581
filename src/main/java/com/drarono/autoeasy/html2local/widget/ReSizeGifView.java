/*
 * Shows an image or GIF that loads its URL lazily, at most once, and keeps the aspect ratio of the
 * size it was given. The context constructors show a skin placeholder and register with Center. A
 * LazyLoadEvent, or setMyUrl with removeGif true, starts the single load. onMeasure takes the
 * width from the spec and scales the stored height to match. On detach or clean it recycles the
 * GIF or bitmap, clears the drawable and unregisters. The AttributeSet constructor does neither
 * the placeholder nor the registration.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.OnLazyLoadListener;
import com.drarono.autoeasy.html2local.model.Cleanable;
import com.drarono.autoeasy.html2local.model.LazyLoadEvent;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ImageDisplayUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 具备懒加载 所计算jar layout的图片
 *
 */
public class ReSizeGifView extends GifImageView implements OnLazyLoadListener, Cleanable {

    /**
     * width and height hold the current ratio; measureWidth rewrites them to the measured width
     * and the scaled height.
     */
    private int width;
    private int height;
    /**
     * Set by the first notifyLoadData, so later events and calls do not load again.
     */
    private AtomicBoolean hasLoaded = new AtomicBoolean(false);//是否加载过
    private String myUrl = null;

    /**
     * The size is stored after this(context), so registration and the placeholder come first.
     */
    public ReSizeGifView(Context context, int width, int height) {
        this(context);
        this.width = width;
        this.height = height;
    }

    public ReSizeGifView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
        // clearGifView fetches this same drawable id, so the placeholder's bitmap is not recycled
        // with the view's image.
        setImageDrawable(SkinManager.getInstance().getDrawable(2131624600));
        Center.registerLazyLoad(this);
    }

    public ReSizeGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReSizeGifView setSizeScale(int width, int height) {
        this.width = width;
        this.height = height;
        this.requestLayout();//分辨率被重新设置掉了
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        // measureWidth must run first, because it rescales this.height that is read here.
        setMeasuredDimension(width, this.height);
    }

    /**
     * EXACTLY or AT_MOST takes the spec size, and UNSPECIFIED keeps the stored width. For example,
     * a stored 600x400 measured at 300 gives a height of 300 / 600 * 400 = 200, and the stored
     * size becomes 300x200.
     */
    public int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.UNSPECIFIED) {
            result = this.width;
        }

        // Storing the new width makes the next pass with the same spec leave the height unchanged.
        if (result != this.width) {
            this.height = (int) ((float) result / (float) this.width * this.height);
            this.width = result;
        }
        return result;
    }

    /**
     * 释放gif资源
     */
    public void clearGifView() {
        // A GifDrawable is recycled. A BitmapDrawable's bitmap is recycled unless it is the same
        // bitmap as the skin placeholder.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (drawable instanceof GifDrawable) {
                GifDrawable gif = (GifDrawable) getDrawable();
                gif.recycle();
            } else if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bmp = bitmapDrawable.getBitmap();
                Drawable placeholder = SkinManager.getInstance().getDrawable(2131624600);
                if (!(placeholder instanceof BitmapDrawable) || ((BitmapDrawable) placeholder).getBitmap() != bmp) {
                    bmp.recycle();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearGifView();
        // Clears the drawable after recycling, so the view does not keep a recycled image.
        setImageDrawable(null);
        Center.unregisterLazyLoad(this);
    }

    /**
     * Any LazyLoadEvent triggers the load; events after the first one do nothing.
     */
    public void onEvent(LazyLoadEvent event) {
        notifyLoadData();
    }

    @Override
    public void notifyLoadData() {
        // compareAndSet lets only one caller load, even when calls come from several threads. The
        // flag is set even if myUrl is still null, so a URL given afterwards is not loaded by this
        // method.
        if (hasLoaded.compareAndSet(false, true)) {//没读过
            ImageDisplayUtils.loadImage(myUrl, this);
            SkinManager.getInstance().needImageMask(this, 2131624738);//设置图片蒙板
        }
    }

    /**
     * removeGif true loads right away instead of waiting for a LazyLoadEvent.
     */
    public ReSizeGifView setMyUrl(String url, boolean removeGif) {
        this.myUrl = url;
        if (removeGif) {
            notifyLoadData();
        }
        return this;
    }

    @Override
    public void clean() {
        clearGifView();
        setImageDrawable(null);
        Center.unregisterLazyLoad(this);
    }
}
