/*
 * Draws a circular crop overlay: a thin white ring centred in the view, and a translucent black
 * band that dims everything outside it. Both are drawn with one reused Paint whose colour and
 * stroke width are reset before each circle.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

public class ClipView extends View {
    /**
     * 边框距离View的边距
     */
    public static final int BORDERDISTANCE = 2;

    private Paint mPaint = new Paint();



    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        // The ring sits 2 px inside the left and right edges, so its radius follows the width. For
        // example, width 200 gives r = 98.
        int r = w / 2 - BORDERDISTANCE;

        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Style.STROKE);
        canvas.drawCircle(w / 2, h / 2, r, mPaint);


        mPaint.setColor(0xAA000000);
        // A stroke as wide as the view, with radius h/2 + r + 1, has its inner edge at r + 1, just
        // outside the ring. With w = h = 200 it covers radii 99 to 299, which shades every corner.
        mPaint.setStrokeWidth(h);
        canvas.drawCircle(w / 2, h / 2, h / 2 + r + 1, mPaint);
    }





}
