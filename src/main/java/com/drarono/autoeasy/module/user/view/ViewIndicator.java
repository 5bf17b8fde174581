/*
 * Draws one filled bar over the selected segment of a width that is split into equal parts, such
 * as the current tab. The segment width is the view width divided by the count, cut to a whole
 * number; it is recomputed in config and on resize. onDraw fills the segment at index across the
 * full height.
 */
package com.drarono.autoeasy.module.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * @Description 自定义指示器
 */
public class ViewIndicator extends View {

    /**
     * One paint shared by all instances, colored once in the static block.
     */
    private static  Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        mPaint.setColor(Color.parseColor("#5f7bcd"));
    }

    private float index = 0.0f;
    /**
     * Segment count, 3 by default. It is a float so that the width division keeps its fraction
     * until the int cast.
     */
    private float all = 3;
    private float side = 0.0f;

    public ViewIndicator(Context context) {
        super(context);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * side is recomputed here from the current width and again in onSizeChanged, so a new count
     * changes the segment width right away.
     */
    public void config(int index, int count) {
        this.index = index;
        all = count;
        // Before layout, getWidth() is 0, so side stays 0 and no bar is visible until
        // onSizeChanged recomputes it.
        side = (int) (getWidth() / all);
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        side = (int) (w / all);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        // The bar spans from side*index to side*index+side. With width 1000 and count 3, side is
        // 333, so index 2 draws from 666 to 999.
        float x = side * index;
        canvas.drawRect(x, 0, x + side, h, mPaint);
    }
}
