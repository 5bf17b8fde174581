/*
 * An ImageView whose measured height follows its measured width at the mWidth:mHeight ratio. The
 * context constructors show a skin placeholder, and the context-only path also registers with
 * Center for lazy loading. On a LazyLoadEvent the ResizeImageDecorator loads the picture and a
 * skin image mask is applied. The decorator also draws after the image and is told when the view
 * detaches. clean clears the drawable and unregisters.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.decorator.ResizeImageDecorator;
import com.drarono.autoeasy.html2local.model.Cleanable;
import com.drarono.autoeasy.html2local.model.LazyLoadEvent;
import com.drarono.changeskin.SkinManager;

public class ReSizeImageView extends ImageView implements Cleanable {

    /**
     * A default of 1 keeps the ratio in onMeasure from dividing by zero before sizes are set. The
     * size constructor and setSizeScale both map 0 to 1.
     */
    private int mWidth = 1;
    private int mHeight = 1;

    /**
     * Does the loading for onEvent and the extra drawing for onDraw; it must be set before any
     * LazyLoadEvent arrives.
     */
    private ResizeImageDecorator mImageDecorator;//图片加载装饰器


    public ReSizeImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
        setImageDrawable(SkinManager.getInstance().getDrawable(2131624600));
        Center.registerLazyLoad(this);
    }

    /**
     * This path does not register with Center, so it gets no LazyLoadEvent.
     */
    public ReSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        setImageDrawable(SkinManager.getInstance().getDrawable(2131624600));
    }

    public ReSizeImageView(Context context, int width, int height) {
        this(context);
        this.mWidth = width == 0 ? 1 : width;
        this.mHeight = height == 0 ? 1 : height;
    }


    /**
     * Does not request a layout, so the new ratio takes effect at the next measure.
     */
    public ReSizeImageView setSizeScale(int width, int height) {
        this.mWidth = width == 0 ? 1 : width;
        this.mHeight = height == 0 ? 1 : height;
        return this;
    }

    public ReSizeImageView setImageDecorator(ResizeImageDecorator imageDecorator) {
        this.mImageDecorator = imageDecorator;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = measureWidth(widthMeasureSpec);
        // For example, a 4:3 ratio measured at 360px wide gives a height of 360 / 4 * 3 = 270.
        int measureHeight = (int) ((float) measureWidth / (float) mWidth * mHeight);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * UNSPECIFIED returns mWidth itself, so the view then measures at its stored size.
     */
    public int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.UNSPECIFIED) {
            result = mWidth;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mImageDecorator != null) {
            mImageDecorator.onDrawAfter(canvas, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mImageDecorator != null) {
            mImageDecorator.onDetachedFromWindow();
        }
        // The decorator is notified before clean drops the drawable and the registration.
        clean();
    }

    public void onEvent(LazyLoadEvent event) {
        // Dereferences mImageDecorator without a check, so setImageDecorator must already have
        // been called.
        mImageDecorator.loadPic(ReSizeImageView.this);
        SkinManager.getInstance().needImageMask(this, 2131624738);//设置图片蒙板
    }

    @Override
    public void clean() {
        setImageDrawable(null);
        Center.unregisterLazyLoad(this);
    }
}
