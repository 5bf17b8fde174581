/*
 * Image view drawn with rounded corners and a thin outline. The first onLayout builds a
 * rounded-rectangle path inset by half the stroke width. onDraw clips the canvas to that path,
 * draws the image through the superclass, then strokes the same rounded rectangle on top. onDraw
 * uses clipPath and strokeRect, so it depends on a layout pass having run first.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;

public class ImageViewRoundRectStroke extends AppCompatImageView {
    private int strokeColor = Color.GRAY;
    /**
     * Both sizes are converted from dp to pixels when the object is created: a 4dp corner radius
     * and a 1dp stroke.
     */
    private float cornerRadius = DensityUtils2.dp2px(4f);
    private float strokeWidth = DensityUtils2.dp2px(1f);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path clipPath;
    private RectF strokeRect, bounds;
    private RectF viewRect;

    public ImageViewRoundRectStroke(Context context) {
        this(context, null);
    }

    public ImageViewRoundRectStroke(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ImageViewRoundRectStroke(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces the gray default with a color resource before the paint is set up. The paint's
        // width and color are fixed here and not changed later.
        strokeColor = DensityUtils2.getColor(R.color.news_color_ffffff_50);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The path and rectangles are built only on the first layout, so a later size change keeps
        // the first measured size. At density 3 the stroke is 3 px, so a 100x100 view gets a
        // stroke rect from 1.5 to 98.5.
        if (clipPath == null) {
            clipPath = new Path();
            // inset by half the stroke so the stroke stays inside the view
            strokeRect = new RectF(getHalfStrokeWidth(), getHalfStrokeWidth(), getMeasuredWidth() - getHalfStrokeWidth(), getMeasuredHeight() - getHalfStrokeWidth());
            bounds = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());

            clipPath.addRoundRect(strokeRect, cornerRadius, cornerRadius, Path.Direction.CCW);
        }

    }

    private float getHalfStrokeWidth() {
        return strokeWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw cuts the image's corners. The outline is drawn afterwards
        // so it sits above the image, inside the same clip.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);
    }
}
