/*
 * Draws one thumb of a range bar, either as a normal or pressed bitmap or as a colored circle, and
 * writes a number above or below it that is derived from its x position. A caller sets x, toggles
 * the pressed state and hit-tests touches with isInTargetZone. initPop must supply the track's
 * left edge, width and segment count before the number means anything. While the thumb is pressed
 * in bitmap mode, each draw also passes the shown number to the registered listener.
 */
package com.drarono.autoeasy.widget.rangebar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.changeskin.SkinManager;

import java.math.BigDecimal;
import java.math.BigInteger;

@NBSInstrumented
class Thumb {
    /**
     * Circle radius in dp, used in circle mode when thumbRadius is -1.
     */
    private static final float DEFAULT_THUMB_RADIUS_DP = 14f;
    /**
     * Smallest touch half-size in dp; see how mTargetRadiusPx is derived in the constructor.
     */
    private static final float MINIMUM_TARGET_RADIUS_DP = 24f;

    private static final int DEFAULT_THUMB_COLOR_NORMAL = 0xFF33B5E5;
    private static final int DEFAULT_THUMB_COLOR_PRESSED = 0xFF33B5E5;

    private final float mHalfWidthNormal;
    private final float mHalfHeightNormal;
    private final float mHalfWidthPressed;
    private final float mHalfHeightPressed;
    private final float mTargetRadiusPx;
    private final Bitmap mImageNormal;
    private final Bitmap mImagePressed;
    private final float mY;

    private boolean mIsPressed = false;
    private float mX;

    private boolean mUseBitmap;
    private int mThumbColorNormal;
    private int mThumbColorPressed;
    private float mThumbRadiusPx;
    private Paint mPaintNormal;
    private Paint mPaintPressed;

    private float mLeftX;
    private float mRightX;
    private float mTickHeight;
    private float mTickDistance;
    private float textSize;
    private float mTextY;

    private Paint mNumPaint;
    private int mNumSegments;
    private boolean isDrawPop = false;
    private float  mPopY;
    private Resources res;
    private boolean isTop = false;

    /**
     * Passing -1 for the radius and both colors together selects bitmap mode. Any other
     * combination selects circle mode, and each remaining -1 falls back to its default. Both
     * resource ids are decoded in either mode, because the half sizes below are always read from
     * the bitmaps.
     */
    Thumb(Context context, float y, int thumbColorNormal, int thumbColorPressed, float thumbRadius, int normalResId, int pressedResId, boolean isTop) {

        res = context.getResources();

        mImageNormal = NBSBitmapFactoryInstrumentation.decodeResource(res, normalResId);
        mImagePressed = NBSBitmapFactoryInstrumentation.decodeResource(res, pressedResId);

        this.isTop = isTop;
        if (thumbRadius == -1 && thumbColorNormal == -1 && thumbColorPressed == -1) {
            mUseBitmap = true;
        } else {
            mUseBitmap = false;

            if (thumbRadius == -1) {
                mThumbRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_THUMB_RADIUS_DP,
                        res.getDisplayMetrics());
            } else {
                mThumbRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thumbRadius,
                        res.getDisplayMetrics());
            }

            if (thumbColorNormal == -1) {
                mThumbColorNormal = DEFAULT_THUMB_COLOR_NORMAL;
            } else {
                mThumbColorNormal = thumbColorNormal;
            }

            if (thumbColorPressed == -1) {
                mThumbColorPressed = DEFAULT_THUMB_COLOR_PRESSED;
            } else {
                mThumbColorPressed = thumbColorPressed;
            }

            mPaintNormal = new Paint();
            mPaintNormal.setColor(mThumbColorNormal);
            mPaintNormal.setAntiAlias(true);

            mPaintPressed = new Paint();
            mPaintPressed.setColor(mThumbColorPressed);
            mPaintPressed.setAntiAlias(true);
        }

        mHalfWidthNormal = (float) (mImageNormal.getWidth() / 2f);
        mHalfHeightNormal = (float) (mImageNormal.getHeight() / 2f);
        mHalfWidthPressed = (float) (mImagePressed.getWidth() / 2f);
        mHalfHeightPressed = (float) (mImagePressed.getHeight() / 2f);

        // The touch half-size is the larger of 24 and thumbRadius, truncated to int and taken as
        // dp. A thumbRadius of -1 gives 24dp, and 30.5 gives 30dp.
        final int minimumTargetDiameter = (int) Math.max(MINIMUM_TARGET_RADIUS_DP, thumbRadius);
        mTargetRadiusPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, minimumTargetDiameter, res.getDisplayMetrics());

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MINIMUM_TARGET_RADIUS_DP,
                context.getResources().getDisplayMetrics());
        // The starting x puts the normal bitmap's left side at 0.
        mX = mHalfWidthNormal;


        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        float dis = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,res.getDisplayMetrics());
        // The thumb centre sits half a bitmap height plus 4dp (half of 8dp) away from y: above it
        // when isTop, below it otherwise. In the lower case the text baseline drops a further
        // quarter of the bitmap height.
        if (isTop){
            mY = y - mHalfHeightNormal - dis / 2;
            mTextY = mY;
        }else {
            mY = y + mHalfHeightNormal + dis / 2;
            mTextY = mY + mHalfHeightNormal /2;
        }


        mNumPaint = new Paint();
        mNumPaint.setTextSize(textSize);
        mNumPaint.setColor(SkinManager.getInstance().getColor(2131624693));
        mNumPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Returns 1.8 times the normal bitmap's half width, which is wider than the half width draw
     * uses to place the bitmap.
     */
    float getHalfWidth() {
        return (1.8f * mHalfWidthNormal);
    }

    float getHalfHeight() {
        return mHalfHeightNormal;
    }

    void setX(float x) {
        mX = x;
    }

    float getX() {
        return mX;
    }

    boolean isPressed() {
        return mIsPressed;
    }

    void press() {
        mIsPressed = true;
    }

    void release() {
        mIsPressed = false;
    }

    /**
     * The hit area is a square, not a circle: the distance from the centre on each axis must be
     * within mTargetRadiusPx.
     */
    boolean isInTargetZone(float x, float y) {
        return (Math.abs(x - mX) <= mTargetRadiusPx) && (Math.abs(y - mY) <= mTargetRadiusPx);
    }

    void draw(Canvas canvas) {

        // getPopNum's sentinel values become display text here: a position below five ticks shows
        // 0, and one beyond forty-five ticks shows 100+.
        String popNum = getPopNum(mX);
        if (TextUtils.equals(popNum, "4")){
            popNum = "0";
        }

        if (TextUtils.equals(popNum, "101")){
            popNum = "100+";
        }

        if (mUseBitmap) {
            Bitmap image;
            if (mIsPressed) {
                image = mImagePressed;
            } else {
                image = mImageNormal;
            }

            // The pressed bitmap is placed with its own half sizes, so pressed and normal images
            // of different sizes share the same centre.
            if (mIsPressed) {
                float top = mY - mHalfHeightPressed;
                canvas.drawBitmap(image, (float) (mX - mHalfWidthPressed), top, null);
                // The listener fires on every draw while the thumb is pressed, not only when the
                // number changes.
                if (mListener != null){
                    mListener.onThumbChangeListener(popNum);
                }
            } else {
                float top = mY - mHalfHeightNormal;
                canvas.drawBitmap(image, (float) (mX - mHalfWidthNormal), top, null);
            }
        } else {
            if (mIsPressed) {
                canvas.drawCircle(mX, mY, mThumbRadiusPx, mPaintPressed);
            } else {
                canvas.drawCircle(mX, mY, mThumbRadiusPx, mPaintNormal);
            }
        }

        if (isDrawPop){

        }

        if (!TextUtils.isEmpty(popNum)) {
            canvas.drawText(popNum, mX, mTextY, mNumPaint);
        }

    }


    /**
     * tickHeight arrives in dp and is converted here. mTickDistance is the pixel width of one
     * segment: a width of 450 with 45 segments gives 10. Until this is called, mTickDistance is 0,
     * so getPopNum returns "101".
     */
    public void initPop(float leftX, float midY, float width, int numSegments, float tickHeight) {
        mLeftX = leftX;
        mRightX = leftX + width;
        mTickHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                tickHeight, res.getDisplayMetrics());
        mPopY = midY - (mTickHeight/2f + (mTickHeight/2f /2) + textSize);
        mNumSegments = numSegments;
        mTickDistance = width / (float) (mNumSegments);
        isDrawPop = true;
    }

    /**
     * Maps the distance from the track's left edge, measured in ticks, to a value on three scales.
     * Between 5 and 25 ticks each tick counts 1, up to 30 ticks each counts 3, and up to 45 ticks
     * each counts 4, so the value reaches 100 at 45 ticks.
     */
    public String getPopNum(float x) {
        // The tiny offset keeps a position meant to lie on a tick boundary, but rounded just below
        // it, in the branch at or above that boundary.
        float a = x - mLeftX + 5.0E-6F;

        String numStr = "";
        // Below five ticks the result is "4", which draw shows as 0.
        if (a < mTickDistance * 5.0F) {
            numStr = "4";
        } else if (mTickDistance * 5.0F <= a && a <= mTickDistance * 25.0F) {
            numStr = numStr + getNum(a / mTickDistance);
        } else if (mTickDistance * 25.0F < a && a <= mTickDistance * 30.0F) {
            float b = mTickDistance / 3.0F;
            a = (-mTickDistance * 25.0F + a) / b + 25.0F;
            numStr = numStr + getNum(a);
        } else if (mTickDistance * 30.0F < a && a <= mTickDistance * 45.0F) {
            float b = mTickDistance / 4.0F;
            a = (-mTickDistance * 30.0F + a) / b + 40.0F;
            numStr = numStr + getNum(a);
        } else {
            numStr = "101";
        }
        return numStr;

    }

    /**
     * Rounds half up on the float's exact BigDecimal value, so 12.5 becomes 13 and 12.49 becomes
     * 12.
     */
    private BigInteger getNum(float a) {
        return new BigDecimal(a).setScale(0, BigDecimal.ROUND_HALF_UP).toBigInteger();
    }


    private OnThumbChangeListener mListener;

    public void setOnThumbChangeListener(OnThumbChangeListener onThumbChangeListener){
        this.mListener = onThumbChangeListener;
    }

    public interface OnThumbChangeListener{
        void onThumbChangeListener(String num);
    }
}
