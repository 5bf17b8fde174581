package com.drarono.autoeasy.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * The line of a RangeBar with its ticks: tickCount segments of equal width between leftX and
 * rightX, drawn at height y.
 */
class Bar {

    private final Paint mPaint;
    private final float mLeftX;
    private final float mRightX;
    private final float mY;
    private final int mNumSegments;
    private final float mTickDistance;
    private final float mTickHeight;

    Bar(Context ctx, float x, float y, float length, int tickCount, float tickHeightDP, float barWeight, int barColor) {
        mLeftX = x;
        mRightX = x + length;
        mY = y;
        mNumSegments = tickCount > 0 ? tickCount : 1;
        mTickDistance = length / mNumSegments;
        mTickHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tickHeightDP,
                ctx.getResources().getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(barColor);
        mPaint.setStrokeWidth(barWeight);
    }

    void draw(Canvas canvas) {
        canvas.drawLine(mLeftX, mY, mRightX, mY, mPaint);
        float halfTick = mTickHeight / 2f;
        for (int i = 0; i <= mNumSegments; i++) {
            float x = mLeftX + i * mTickDistance;
            canvas.drawLine(x, mY - halfTick, x, mY + halfTick, mPaint);
        }
    }

    int getLeftX() {
        return Math.round(mLeftX);
    }

    int getRightX() {
        return Math.round(mRightX);
    }

    float getTickDistance() {
        return mTickDistance;
    }

    /**
     * The distance from the bar's start to tick index.
     */
    float getDistance(int index) {
        return index * mTickDistance;
    }

    /**
     * Whether (x, y) touches the bar: within it sideways and within half a tick height of it.
     */
    boolean isTargetZone(float x, float y) {
        return x >= mLeftX && x <= mRightX && Math.abs(y - mY) <= mTickHeight / 2f;
    }

    int getNearestTickIndex(Thumb thumb) {
        int index = Math.round((thumb.getX() - mLeftX) / mTickDistance);
        return Math.max(0, Math.min(mNumSegments, index));
    }

    float getNearestTickCoordinate(Thumb thumb) {
        return mLeftX + getNearestTickIndex(thumb) * mTickDistance;
    }
}
