package com.drarono.autoeasy.module.splash.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描针：一条横线，自动移动时在控件内上下往返，停止时停在 NeedleGravityMode 指定的位置
 */
public class ScanNeedleView extends View {

    public enum NeedleGravityMode {
        TOP, CENTER, BOTTOM
    }

    /** 每帧移动的像素 */
    private static final int STEP = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NeedleGravityMode mGravityMode = NeedleGravityMode.CENTER;
    private boolean mNeedleVisible = true;
    private boolean mAutoMove;
    /** 针的位置，-1 表示按 mGravityMode 摆放 */
    private int mNeedleY = -1;
    private int mDirection = 1;

    public ScanNeedleView(Context context) {
        this(context, null);
    }

    public ScanNeedleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanNeedleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#FFD24B"));
        mPaint.setStrokeWidth(4);
    }

    public void setNeedleGravityMode(NeedleGravityMode mode) {
        mGravityMode = mode;
        mNeedleY = -1;
        invalidate();
    }

    public void setNeedleVisibility(boolean visible) {
        mNeedleVisible = visible;
        invalidate();
    }

    public void setNeedleAutoMove(boolean autoMove) {
        mAutoMove = autoMove;
        if (!autoMove) {
            mNeedleY = -1;
        }
        invalidate();
    }

    private int gravityY() {
        switch (mGravityMode) {
            case TOP:
                return 0;
            case BOTTOM:
                return getHeight();
            default:
                return getHeight() / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mNeedleVisible || getHeight() == 0) {
            return;
        }
        if (mNeedleY < 0) {
            mNeedleY = gravityY();
        }
        if (mAutoMove) {
            mNeedleY += STEP * mDirection;
            if (mNeedleY <= 0 || mNeedleY >= getHeight()) {
                mDirection = -mDirection;
                mNeedleY = Math.max(0, Math.min(getHeight(), mNeedleY));
            }
        }
        canvas.drawLine(0, mNeedleY, getWidth(), mNeedleY, mPaint);
        if (mAutoMove) {
            postInvalidateOnAnimation();
        }
    }
}
