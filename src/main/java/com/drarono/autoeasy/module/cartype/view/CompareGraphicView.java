/*
 * Draws a pill-shaped bar that compares two values from its center outward. The left value fills
 * toward the left edge and the right value toward the right edge, each as a fraction of half the
 * width. setData clamps both values to the range 0 to 1 and redraws. onDraw paints the gray
 * background and then both halves. Each half is colored win or lose depending on which value is
 * better: the larger one when compareMax is true, otherwise the smaller one.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class CompareGraphicView extends View {


    private RectF mClipRect;
    private RectF mBGRect;
    private Paint mPaint;


    private static final int COLOR_BG = ResourceUtils.getColor(R.color.color_CFD0D1);
    private static final int COLOR_WIN = ResourceUtils.getColor(R.color.color_3DCD54);
    private static final int COLOR_LOSE = ResourceUtils.getColor(R.color.color_CA0007);

    private float leftValue;
    private float rightValue;
    /**
     * True means the larger value wins; false means the smaller value wins.
     */
    private boolean mCompareMax;


    public CompareGraphicView(Context context) {
        super(context);
        init();
    }

    public CompareGraphicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompareGraphicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBGRect = new RectF();
        mClipRect = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public void setData(float left, float right, boolean compareMax) {
        mCompareMax = compareMax;
        leftValue = checkValue(left);
        rightValue = checkValue(right);

        invalidate();
    }

    /**
     * Clamps any input into [0, 1]; 1.4 becomes 1 and -0.2 becomes 0.
     */
    private float checkValue(float left) {
        if (left > 1) {
            left = 1;
        } else if (left < 0) {
            left = 0;
        }
        return left;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        ////////////////BG////////////////////
        mBGRect.set(0, 0, width, height);
        mPaint.setColor(COLOR_BG);
        // The corner radius is half the height, so the ends are full semicircles; height / 2 is
        // integer division.
        canvas.drawRoundRect(mBGRect, height / 2, height / 2, mPaint);//背景
        /////////////////////参数/////////////////////
        if (mCompareMax) {
            // Equal values count as a left win in both modes.
            if (leftValue >= rightValue) {
                drawLeft(canvas, COLOR_WIN);
                drawRight(canvas, COLOR_LOSE);
            } else {
                drawLeft(canvas, COLOR_LOSE);
                drawRight(canvas, COLOR_WIN);
            }
        } else {
            if (leftValue <= rightValue) {
                drawLeft(canvas, COLOR_WIN);
                drawRight(canvas, COLOR_LOSE);
            } else {
                drawLeft(canvas, COLOR_LOSE);
                drawRight(canvas, COLOR_WIN);
            }
        }
    }

    private void drawRight(Canvas canvas, int color) {
        mPaint.setColor(color);
        canvas.save();////////////////RIGHT////////////////////
        // With width 200 and rightValue 0.5, the clip spans x 100 to 150; the width / 2 division
        // is done in integers before the float multiply.
        mClipRect.set(getMeasuredWidth() / 2, 0, getMeasuredWidth() / 2 * (1 + rightValue), getMeasuredHeight());
        canvas.clipRect(mClipRect);
        // mBGRect stays shared across the draw calls; drawLeft has already moved its left edge, so
        // the clip is what limits this draw to the right half.
        mBGRect.right = getMeasuredWidth() / 2 * (1 + rightValue);
        // Clipping a full rounded rect leaves the outer end rounded and the center edge square.
        canvas.drawRoundRect(mBGRect, getMeasuredHeight() / 2, getMeasuredHeight() / 2, mPaint);
        canvas.restore();
    }

    private void drawLeft(Canvas canvas, int color) {
        mPaint.setColor(color);
        canvas.save();////////////////LEFT////////////////////
        // With width 200 and leftValue 0.3, the left half is filled from x 70 to 100.
        mClipRect.set(getMeasuredWidth() / 2 * (1 - leftValue), 0, getMeasuredWidth() / 2, getMeasuredHeight());
        canvas.clipRect(mClipRect);
        mBGRect.left = getMeasuredWidth() / 2 * (1 - leftValue);
        canvas.drawRoundRect(mBGRect, getMeasuredHeight() / 2, getMeasuredHeight() / 2, mPaint);
        canvas.restore();
    }
}
