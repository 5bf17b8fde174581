/*
 * Custom ImageView that draws a filled circle and strokes a ring along its edge, on top of
 * whatever ImageView itself draws. Only the color-and-radius constructor sets up the two paints;
 * the other constructors leave them at Paint defaults.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 绘制一个纯色圆，并在其边缘画一个环。
 */

public class CircleColorImageView extends ImageView {

    private int mColor;
    private int mRingColor;
    private float mRadius;
    private float mRingRadius;
    private Paint colorPaint = new Paint();
    private Paint ringPaint = new Paint();

    public CircleColorImageView(Context context) {
        super(context);
    }

    public CircleColorImageView(Context context,int color, float radius){
        super(context);
        mColor = color;
        mRadius = radius;
        // The ring radius is one dp larger than the fill radius and is computed once, here.
        mRingRadius = radius + ResourceUtils.dip2px(getContext(),1.0F);
        mRingColor = ResourceUtils.getColor(R.color.black_333333);
        colorPaint.setColor(mColor);
        colorPaint.setAntiAlias(true);
        colorPaint.setStyle(Paint.Style.FILL);

        ringPaint.setAntiAlias(true);
        ringPaint.setColor(mRingColor);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public CircleColorImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleColorImageView setRadius(float radius){
        mRadius = radius;
        return this;
    }

    public CircleColorImageView setColor(int color){
        mColor = color;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The circle is centred at (mRadius, mRadius), so it touches the left and top edges; with
        // a radius of 20 it covers 0 to 40 on both axes.
        canvas.drawCircle(mRadius, mRadius, mRadius, colorPaint);
        drawRing(canvas, mRadius, mRadius, ringPaint);
    }

    /**
     * Strokes a full 360-degree arc, starting at the top, inside the square from center - radius
     * to center + radius. onDraw passes mRadius for both, so the ring follows the outline of the
     * filled circle.
     */
    private void drawRing(Canvas canvas, float center, float radius,Paint paint){
        float left = center - radius , top = center - radius ,
                right = center + radius, bottom = center + radius;
        RectF rectF = new RectF(left,top,right,bottom);
        canvas.drawArc(rectF, -90, 360, false, paint);
    }
}
