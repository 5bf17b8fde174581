/*
 * Draws a rounded-rectangle outline that fills clockwise, starting where the top edge leaves the
 * top-left corner, in proportion to a 0 to 100 progress value. readAttributes reads the color,
 * stroke width and corner radius from XML and prepares a stroke paint, and onMeasure forces the
 * view square. setProgress stores the value and invalidates. onDraw converts the value into a
 * length along the perimeter and walks the edges and corner arcs until that length is used up.
 */
package com.ralvadex.interaction.widget.shortvideo.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralvadex.interaction.R;

public class RoundReactProgressBar extends View {
    private int progressColor;
    private int progressWidth;
    /**
     * A percentage; onDraw scales it against the full perimeter length.
     */
    private int progress;
    private int radius;
    private Paint paint;

    public RoundReactProgressBar(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public RoundReactProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RoundReactProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
//获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.interaction_RoundRectProgressBar);
        int indexCount = typedArray.getIndexCount();
        // Only attributes actually present are visited, so any attribute missing from the XML
        // leaves its field at 0.
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.interaction_RoundRectProgressBar_interaction_progress_color) {
                progressColor = typedArray
                        .getColor(attr, Color.BLUE);
            } else if (attr == R.styleable.interaction_RoundRectProgressBar_interaction_progress_width) {
                progressWidth = typedArray
                        .getDimensionPixelSize(attr, (int) TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                                        getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.interaction_RoundRectProgressBar_interaction_progress_radius) {
                radius = typedArray
                        .getDimensionPixelSize(attr, (int) TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                                        getResources().getDisplayMetrics()));
            }
        }
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both sides get the smaller of the two spec sizes, so the measured view is square.
        setMeasuredDimension(Math.min(width, height), Math.min(width, height));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        // The path runs along the view's own edges, so half the stroke width falls outside. The
        // clip trims it to the inner half and keeps the outer corners round.
        canvas.clipPath(clipPath);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The straight length of each edge once the two corner radii are removed.
        int sideX = width - radius * 2;
        int sideY = height - radius * 2;
        // The four quarter-arc corners together make one full circle, so the perimeter is this
        // circumference plus the straight sides; topRight is the arc length of one corner.
        double circumference = 2 * Math.PI * radius;
        double topRight = circumference / 4;
        // For example, a 100 px square with radius 10 has straight sides of 80, corners of about
        // 15.71 and a perimeter of about 382.83. Progress 30 gives about 114.85, which covers the
        // top edge (80), the whole top-right corner (up to 95.71) and 19.14 of the right edge,
        // ending near y = 29.14.
        double progressLength = (circumference + (sideX * 2 + sideY * 2)) * progress / 100.0;
        Path path = new Path();
        // Follows the outline clockwise from the top edge up to progressLength: top,
        // top-right corner, right, bottom-right corner, bottom, bottom-left corner, left, top-left
        // corner.
        path.moveTo(radius, 0);
        // Math.min caps each segment at its full length, so a value past a segment's end draws all
        // of it and the next branch continues from there.
        path.lineTo((float) (radius + Math.min(progressLength, sideX)), 0);
        // Each threshold is the combined length of all earlier segments. arcTo continues from the
        // current point and sweeps clockwise from its start angle: -90 is the top, 0 the right, 90
        // the bottom and 180 the left.
        if (progressLength > sideX) {
            path.arcTo(new RectF(width - radius * 2, 0, width, radius * 2), -90,
                    cornerSweep(progressLength - sideX));
        }
        if (progressLength > sideX + topRight) {//右侧边竖直
            path.lineTo(width, (float) (radius + Math.min(progressLength - sideX - topRight, sideY)));
        }
        if (progressLength > sideX + topRight + sideY) {//右下角
            path.arcTo(new RectF(width - radius * 2, height - radius * 2, width, height), 0,
                    cornerSweep(progressLength - sideX - topRight - sideY));
        }
        if (progressLength > sideX + 2 * topRight + sideY) {
            // The bottom edge runs right to left, from x = radius + sideX toward x = radius.
            path.lineTo((float) (sideX + radius - Math.min(progressLength - sideX - sideY - 2 * topRight, sideX)), height);
        }
        if (progressLength > sideX * 2 + sideY + 2 * topRight) {//左下角
            path.arcTo(new RectF(0, height - radius * 2, radius * 2, height), 90,
                    cornerSweep(progressLength - sideX * 2 - sideY - 2 * topRight));
        }
        if (progressLength > sideX * 2 + sideY + 3 * topRight) {
            // The left edge runs upward, from y = radius + sideY toward y = radius.
            path.lineTo(0, (float) (radius + sideY - Math.min(progressLength - sideX * 2 - sideY - 3 * topRight, sideY)));
        }
        if (progressLength > sideX * 2 + sideY * 2 + topRight * 3) {
            path.arcTo(new RectF(0, 0, radius * 2, radius * 2), 180,
                    cornerSweep(progressLength - sideX * 2 - sideY * 2 - 3 * topRight));
        }
        // Rounds the joints between segments using the corner radius.
        CornerPathEffect effect = new CornerPathEffect(radius);
        paint.setPathEffect(effect);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Triggers onDraw, which rebuilds the path from the new value. Values above 100 still draw
        // only the complete outline, because every segment and corner is capped.
        RoundReactProgressBar.this.invalidate();
    }

    public Path getCurrentPath() {
        return null;
    }

    /**
     * Converts an arc length to degrees on a circle of this radius (length / radius radians),
     * capped at 90 so a corner never sweeps past a quarter turn. For example, 7.85 with radius 10
     * gives about 45.
     */
    private float cornerSweep(double length) {
        return (float) Math.min(Math.toDegrees(length / radius), 90);
    }

}
