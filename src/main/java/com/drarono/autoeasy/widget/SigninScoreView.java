/*
 * Shows a score as six zero-padded digits in a row of fixed-width boxes, using a digital-style
 * font from assets. setData caps the value at 999999 and either writes the padded string into a
 * shared StringBuilder at once, or runs a 500 ms ValueAnimator whose listener rewrites that same
 * buffer on every frame. onDraw paints the boxes and dividers and then draws the buffer's
 * characters, one per box. currentValue remembers the last requested value, so each new animation
 * starts from it.
 */
package com.drarono.autoeasy.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.drarono.ycbaselib.tools.ResourceUtils;

@SuppressLint("NewApi")
public class SigninScoreView extends View {

    private static final int MAXVALUE = 999999;//积分最大值
    private int mWidth;
    private int mHeight;
    private Paint viewPaint;
    private Paint textPaint;
    private Rect mRect;
    private int currentValue = 0;
    /**
     * Digits currently shown. It is always rebuilt to at least six characters and read by drawText
     * and getValue.
     */
    StringBuilder text = new StringBuilder("000000");
    private AccelerateDecelerateInterpolator accelerater;
    private ValueAnimator mAnimator;
    private DrawAnimatorUpdateListener animatorListener;
    private int stroke = ResourceUtils.dp2px(1);
    private float textOffset;
    private int bottomHeight = ResourceUtils.dp2px(18);
    private int unitWidth=ResourceUtils.dp2px(22);

    public SigninScoreView(Context context) {
        super(context);
        init();
    }

    public SigninScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SigninScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRect = new Rect();
        viewPaint = new Paint();
        viewPaint.setAntiAlias(true);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ds_digi.ttf"));
        textPaint.setTextSize(ResourceUtils.sp2px(getContext(),35));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#ff4f4f"));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half the difference between the font's distances above and below the baseline. Adding
        // this to the vertical midpoint centres the glyph box on it.
        textOffset = (Math.abs(fontMetrics.top)
                - Math.abs(fontMetrics.bottom)) / 2.0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBG(canvas);
        drawText(canvas);
    }

    /**
     * Character i is centred in box i: after i + 1 border strokes and i full box widths, plus half
     * a box. Example with a 3px stroke and 66px boxes: i = 0 gives x = 36, and i = 1 gives 6 + 99
     * = 105, the centre of the box after the divider at 69 to 72.
     */
    private synchronized void drawText(Canvas canvas) {
        String temp = text.toString();
        int l = temp.length();
        for (int i = 0; i < l; i++) {
            String c = String.valueOf(temp.charAt(i));
            float x = stroke * (i + 1) + unitWidth * (i + 0.5f);
            canvas.drawText(c, x,mHeight/2+textOffset , textPaint);
        }
    }

    private void drawBG(Canvas canvas) {
        // Layers, in order: the full border colour, a white fill inset by the stroke, a paler band
        // of bottomHeight along the bottom, and five dividers.
        mRect.set(0, 0, mWidth, mHeight);
        viewPaint.setColor(Color.parseColor("#b3c6f8"));
        canvas.drawRect(mRect, viewPaint);

        mRect.set(stroke, stroke, mWidth - stroke, mHeight - stroke);
        viewPaint.setColor(Color.WHITE);
        canvas.drawRect(mRect, viewPaint);

        mRect.set(stroke, mHeight - bottomHeight, mWidth - stroke, mHeight - stroke);
        viewPaint.setColor(Color.parseColor("#f9fbff"));
        canvas.drawRect(mRect, viewPaint);
        viewPaint.setColor(Color.parseColor("#b3c6f8"));
        for (int i = 1; i < 6; i++) {
            // The divider after box i starts at i * (unitWidth + stroke), which splits the width
            // into six boxes of unitWidth each.
            int left=(unitWidth+stroke)*i;
            mRect.set(left, 0,  left+stroke, mHeight);
            canvas.drawRect(mRect, viewPaint);
        }
    }


    public void setData(int value, boolean animator) {
        // A value of -1 leaves the display and the stored value untouched.
        if(value==-1){
            return;
        }
        // Any running animation is cancelled first, so two animators never write to the buffer at
        // once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (animator) {
            mAnimator = ValueAnimator.ofInt(currentValue, value);
            if (accelerater == null) {
                accelerater = new AccelerateDecelerateInterpolator();
            }
            if (animatorListener == null) {
                animatorListener = new DrawAnimatorUpdateListener();
            }
            mAnimator.setInterpolator(accelerater);
            mAnimator.setDuration(500);
            // The same listener instance is added to each new animator.
            mAnimator.addUpdateListener(animatorListener);
            mAnimator.start();
        } else {
            // Example: a value of 42 becomes "42", then four leading zeros are inserted to give
            // "000042"; anything above 999999 shows as 999999.
            text.replace(0, text.length(), "");
            text.append(Math.min(value, MAXVALUE));
            int l = text.length();
            if (l < 6) {
                for (int i = l; i < 6; i++) {
                    text = text.insert(0, "0");
                }
            }
            invalidate();
        }
        // The target is stored at once, not after the animation finishes, so a later call animates
        // from this value even if it was interrupted.
        currentValue = value;
    }


    /**
     * Runs on each animation frame and rewrites the shared buffer with the padded, capped
     * intermediate value, in the same way as the non-animated branch of setData.
     */
    private class DrawAnimatorUpdateListener implements ValueAnimator
            .AnimatorUpdateListener {
        private int animatedValue = 0;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // 得到属性动画返回给我们的值
            animatedValue = (Integer) animation.getAnimatedValue();
            text.replace(0, text.length(), "");
            text.append(Math.min(animatedValue, MAXVALUE));
            int l = text.length();
            if (l < 6) {
                for (int i = l; i < 6; i++) {
                    text = text.insert(0, "0");
                }
            }
            // 刷新
            invalidate();
        }
    }

    /**
     * Returns the padded string currently shown, which is an intermediate value while an animation
     * is running.
     */
    public String getValue() {
        return text.toString();
    }

}
