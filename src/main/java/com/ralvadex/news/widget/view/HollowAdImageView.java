/*
 * Shows an image that scrolls inside a shorter window as its container scrolls. onMeasure fixes
 * the view to a 16:9 box from the given width, onSizeChanged records that height, and onDraw
 * stretches the drawable to a taller 335:445 box and shifts it upward by scale times the overflow.
 * The scroller must call updateScale to move the image, and updateScale does nothing until
 * setEnableScroll(true) has been called.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class HollowAdImageView extends AppCompatImageView {
    private int height = 0;
    /**
     * Starts at 1, so before any scroll update the image is shifted by the full overflow and its
     * bottom edge lines up with the view's bottom.
     */
    private float scale = 1;
    private boolean enableScroll;

    public HollowAdImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }

    public void setEnableScroll(boolean enable) {
        this.enableScroll = enable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        int w = getWidth();
        // The drawable box is taller than the view. With width 335, h is 445 while the view is 188
        // high, so dx is 257 px.
        int h = (int) (getWidth() * 1.0f / 335 * 445);

        drawable.setBounds(0, 0, w, h);

        int dx = h - height;
        canvas.save();
        canvas.translate(0, -scale * dx);
        super.onDraw(canvas);
        canvas.restore();
    }

    public void updateScale(int scrollY, int maxScrollY) {
        if (!enableScroll) {
            return;
        }
        // The fraction of the container's scroll range, less this view's height, that has been
        // scrolled; it becomes the share of dx by which onDraw shifts the image.
        this.scale = scrollY * 1.0f /(maxScrollY - height);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * 1.0f / 16 * 9);
        int finalHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, finalHeight);
    }
}
