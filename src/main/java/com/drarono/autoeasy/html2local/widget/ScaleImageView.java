/*
 * Image view whose height follows its width at a fixed ratio: onMeasure takes the width from the
 * parent's spec and sets the height to width times mHeight divided by mWidth. The ratio defaults
 * to 1:1. It can be given at construction or changed with setSizeScale, which requests a new
 * layout.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;

public class ScaleImageView extends ImageView {
    private int mWidth = 1;
    private int mHeight = 1;


    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_XY stretches the image to the ratio-driven bounds; the skin's block_line color is
        // shown as the drawable until another image is set.
        this.setScaleType(ImageView.ScaleType.FIT_XY);
        this.setImageDrawable(SkinManager.getInstance().getDrawable(R.color.block_line));
    }

    public ScaleImageView(Context context) {
        super(context);
        this.setScaleType(ImageView.ScaleType.FIT_XY);
        setImageDrawable(SkinManager.getInstance().getDrawable(R.color.block_line));
    }

    public ScaleImageView(Context context, int w, int h) {
        this(context);
        // Zero is mapped to 1, so a zero argument cannot produce a zero divisor through this
        // constructor.
        mWidth = w == 0 ? 1 : w;
        mHeight = h == 0 ? 1 : h;
    }

    public void setSizeScale(int w, int h) {
        mWidth = w;
        mHeight = h;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        float scale = (float) width / mWidth;
        // For example, a width of 600 with a 4:3 ratio gives a scale of 150 and a height of 450;
        // the int cast truncates any fraction.
        int height = (int) (scale * mHeight);
        setMeasuredDimension(width, height);
    }

    public int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                // When the parent gives no bound, the width falls back to 300 pixels.
                result = 300;
                break;
        }
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
