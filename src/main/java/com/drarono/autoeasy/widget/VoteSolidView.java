/*
 * Draws a fixed-height bar: a one-pixel bottom line in the border skin color and a rectangle
 * filled from the left to the width times a 0..1 progress. show sets the rectangle at once, and
 * animateTo grows it from zero with a ValueAnimator. onSizeChanged rebuilds the rectangle from the
 * stored progress, so a show call made before layout still takes effect.
 */
package com.drarono.autoeasy.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class VoteSolidView extends View {
    /**
     * onMeasure forces this 10dp height whatever the parent asks for.
     */
    private static final int HEIGHT = ResourceUtils.dp2px(10.0F);
    private int mSolidColor;
    private float mProcess;
    /**
     * The last width seen by onSizeChanged; it is 0 until the first layout, so show only stores
     * the progress until then.
     */
    private int mOldWidthn = 0;
    private Rect mRect = new Rect();
    private Paint mPaint = new Paint();

    public VoteSolidView(Context context) {
        super(context);
        init(context);
    }

    public VoteSolidView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void show(float process, int color) {
        mProcess = process;
        mSolidColor = color;
        if (mOldWidthn > 0) {
            // For example, a width of 400 and process 0.25 give a rectangle 100px wide.
            mRect.set(0, 0, (int) (mOldWidthn * process), HEIGHT);
        }
        invalidate();
    }

    public void show(float process) {
        mProcess = process;
        if (mOldWidthn > 0) {
            mRect.set(0, 0, (int) (mOldWidthn * process), HEIGHT);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec size whatever its mode; the height is always HEIGHT.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), HEIGHT);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != 0 && w != mOldWidthn) {
            sizeChanged(w);
        }
        mOldWidthn = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(SkinManager.getInstance().getColor(R.color.skin_bg_vote_border));
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, mPaint);

        // A color of 0 means no color has been set, so the gray skin color is used.
        mPaint.setColor(mSolidColor == 0 ? getGrayColor() : mSolidColor);
        canvas.drawRect(mRect, mPaint);
    }

    private void sizeChanged(int width) {
        mRect.set(0, 0, (int) (width * mProcess), HEIGHT);
    }

    private void init(Context context) {

    }

    public static int getBlueColor() {
        return SkinManager.getInstance().getColor(R.color.skin_vote_ui_2);
    }

    public static int getGrayColor() {
        return SkinManager.getInstance().getColor(R.color.skin_vote_ui_no);
    }

    public void animateTo(float process, int color) {
        mSolidColor = color;
        mProcess = process;
        // Based on the last known width, so before layout endWidth is 0 and the animation runs
        // from 0 to 0.
        int endWidth = (int) (mOldWidthn * process);
        // Cancelling the previous animator keeps two animators from writing mRect at once.
        if (leftToRight != null) {
            leftToRight.cancel();
        }
        startColorMoveRightAnimation(endWidth);
    }

    private ValueAnimator leftToRight;

    public void startColorMoveRightAnimation(int endWidth) {
        // Each call creates a new 500 ms animator whose listener writes the rectangle width and
        // invalidates on every frame.
        leftToRight = ValueAnimator.ofInt(0, endWidth);
        leftToRight.setInterpolator(new AccelerateDecelerateInterpolator());
        leftToRight.setDuration(500);
        leftToRight.addUpdateListener(mAnimatorUpdateListener);
        leftToRight.start();
    }

    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener= new
        ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (Integer) animation.getAnimatedValue();

            mRect.set(0, 0, value, HEIGHT);
            invalidate();
        }
    };
}
