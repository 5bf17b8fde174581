/*
 * An ImageView that, after drawing its normal content, paints a filled anti-aliased circle of the
 * set color centered at (radius, radius), so the circle touches the view's top and left edges.
 * With the one- and two-argument constructors, color and radius stay 0, giving a transparent
 * circle of no size.
 */
package com.drarono.ycbaselib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleColorImageView extends ImageView {
    private int color;
    private float radius;

    public CircleColorImageView(Context context) {
        super(context);
    }

    public CircleColorImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleColorImageView(Context context, int color, float radius) {
        super(context);
        this.color = color;
        this.radius = radius;
    }

    /**
     * The setters return this for chaining but do not call invalidate, so a new value shows only
     * at the next draw.
     */
    public CircleColorImageView setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public CircleColorImageView setColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is created on every draw.
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(radius, radius, radius, paint);
    }
}
