/*
 * Draws a round record button whose look is driven by a small state machine: an idle ring around a
 * filled circle, an animated morph into a rounded square inside a wider ring, a pulsing ring while
 * shooting, and an animated morph back. Touches go through a GestureDetector. Taps and long
 * presses either notify a ShootTouchListener or, when there is no listener, start the morph
 * themselves. Lifting a pressed finger or tapping again resets the button and reports onRelease.
 * Each state object is created on a transition, restarts the single shared animator, and mutates
 * shared fields such as currentRadius and the two paints, which onDraw hands to the current
 * state's draw.
 */
package com.ralvadex.shortvideo.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.CycleInterpolator;

public class YCShootButton extends View {
    /**
     * Ring thickness in raw pixels, not scaled by density; PulseState oscillates around it and
     * IdleState restores it.
     */
    private int strokeWidth = 12;
    private float centerX;
    private float centerY;
    /**
     * The ring radius is centerX times a scale: minScale for the idle look and maxScale for the
     * shooting look, so a 300 px wide view gives 108 px versus 135 px.
     */
    private float minScale = 0.72f;
    private float maxScale = 0.9f;
    /**
     * Ring radius shared by all states; each state's animator rewrites it before invalidate, and
     * ReturnToCircleState reads it as left by the previous state.
     */
    private float currentRadius;
    private float innerRadius;//内部圆角矩形的半边长
    /**
     * Stroke width in effect now; it grows during PulseState and is read by ReturnToCircleState to
     * find the inner fill's starting radius.
     */
    private int currentStrokeWidth;
    private Paint fillPaint, strokePaint;
    private int idleStrokeColor, pressedStrokeColor;//外层空心圆默认和按下的颜色
    private int pulseFillColor, idleFillColor;//圆角矩形的按下和默认颜色
    /**
     * Set only when a listener is told of a tap or long press, and cleared by switchToReturn and
     * resetToIdle, so while it is true the view has not been switched into the shooting look.
     */
    private boolean recording;//是否由监听器开始了拍摄
    private boolean tapStarted;//是否通过点按开始录制
    private boolean pressed; // 控制外边框的颜色
    /**
     * Uses the system display density, so it is available during field initialization before any
     * size is known.
     */
    private float cornerRadius = dpToPx(8f);//圆角矩形的圆角半径
    private GestureDetector gestureDetector;
    private ShootTouchListener touchListener;
    /**
     * Null until the first draw or transition; onDraw then creates IdleState, and isReady treats
     * null as ready.
     */
    private ButtonState state;
    /**
     * The one animator in use; every state constructor cancels the previous one before replacing
     * it, so at most one animation drives the shared fields.
     */
    private ValueAnimator animator;
    private static final int ANIMATION_DURATION = 300;

    /**
     * Only from a ready state does this start ReturnToCircleState, which ends in PulseState;
     * switchToReturn then clears recording.
     */
    public void returnToCircle() {
        if (isReady()) {
            switchToReturn();
        }
    }

    /**
     * Acts only while the shooting look is shown or being entered; unlike release, it does not
     * call onRelease on the listener.
     */
    public void reset() {
        if (!isReady()) {
            resetToIdle();
        }
    }

    /**
     * Animates from the shooting look back to idle: the ring shrinks from maxScale to minScale,
     * the rounded square grows toward the ring's inner edge with its corners rounding into a
     * circle, and its color fades from pulseFillColor to idleFillColor, then IdleState takes over.
     */
    public class ShrinkToSquareState implements ButtonState {
        /**
         * Half the side length of the inner square
         */
        private float halfSide;
        private float corner;

        /**
         * The ring's color and base width are reset at once; only the shapes and the fill color
         * are animated.
         */
        public ShrinkToSquareState() {
            fillPaint.setColor(idleFillColor);
            strokePaint.setColor(idleStrokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    // At fraction 0.5, scale = 0.9 - 0.18 * 0.5 = 0.81, so a centerX of 150 gives
                    // a radius of 121.5.
                    float scale = maxScale - (maxScale - minScale) * fraction;
                    currentRadius = centerX * scale;
                    // The target, currentRadius minus strokeWidth, moves as the ring shrinks; for
                    // a square view, at fraction 1 halfSide equals IdleState's inner circle
                    // radius, so the swap shows no jump.
                    halfSide = innerRadius + (currentRadius - strokeWidth - innerRadius) * fraction;
                    int color = blendColor(fraction, pulseFillColor, idleFillColor);
                    fillPaint.setColor(color);
                    // At fraction 1 the corner radius equals halfSide, which rounds the square
                    // into a circle.
                    corner = cornerRadius + (halfSide - cornerRadius) * fraction;
                    invalidate();
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                // Cancelling an animator also calls onAnimationEnd; this flag keeps a cancelled
                // run from replacing whatever state cancelled it.
                private boolean cancelled;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {//如果动画被取消则不进行状态切换
                        state = new IdleState();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }
            });
            animator.start();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawCircle(centerX, centerY, currentRadius, strokePaint);
            // drawRoundRect with float bounds needs API 21; older devices draw the fill as a
            // circle of radius halfSide instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(centerX - halfSide, centerY - halfSide, centerX + halfSide, centerY + halfSide, corner, corner, fillPaint);
            } else {
                canvas.drawCircle(centerX, centerY, halfSide, fillPaint);
            }
        }
    }

    /**
     * Shooting look: a fixed rounded square in pulseFillColor inside a ring whose thickness
     * pulses; the ring turns pressedStrokeColor while a press is held.
     */
    private class PulseState implements ButtonState {
        float initialRadius;

        public PulseState() {
            initialRadius = centerX * maxScale;
            currentRadius = centerX * maxScale;
            fillPaint.setColor(pulseFillColor);

            if (animator != null) {
                animator.cancel();
            }
            // CycleInterpolator(1) maps time through one sine period, so with strokeWidth 12 the
            // width swings from 22 up to 32, down to 12 and back each second; 1000 repeats give
            // about 1001 seconds of pulsing.
            animator = ValueAnimator.ofInt(strokeWidth + 10, strokeWidth + 20);
            animator.setDuration(1000);
            animator.setRepeatCount(1000);
            animator.setInterpolator(new CycleInterpolator(1f));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentStrokeWidth = (int) animation.getAnimatedValue();
                    strokePaint.setStrokeWidth(currentStrokeWidth);
                    // Pulling the radius in by half the extra width keeps the ring's outer edge
                    // fixed at initialRadius + strokeWidth / 2, so the ring thickens inward; a
                    // width of 32 gives a radius of initialRadius - 10.
                    currentRadius = initialRadius - (currentStrokeWidth - strokeWidth) / 2f;
                    invalidate();
                }
            });
            animator.start();
        }

        @Override
        public void draw(Canvas canvas) {
            // The color is chosen at each draw, so a change to pressed shows on the next pulse
            // frame without rebuilding the state.
            if (pressed) {
                strokePaint.setColor(pressedStrokeColor);
            } else {
                strokePaint.setColor(idleStrokeColor);
            }
            canvas.drawCircle(centerX, centerY, currentRadius, strokePaint);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius, cornerRadius, cornerRadius, fillPaint);
            } else {
                canvas.drawRect(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius, fillPaint);
            }
        }
    }

    /**
     * Animates from idle into the shooting look: the ring grows from minScale to maxScale while
     * the inner circle shrinks to a rounded square of half side innerRadius and fades from
     * idleFillColor to pulseFillColor, then PulseState takes over.
     */
    private class ReturnToCircleState implements ButtonState {
        private float startRadius;
        private float halfSide;
        private float corner;

        public ReturnToCircleState() {
            // Coming from IdleState this equals the inner fill circle's radius, so the morph
            // starts where the idle drawing left off.
            startRadius = currentRadius - currentStrokeWidth;
            if (animator != null) {
                animator.cancel();
            }

            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    float scale = minScale + (maxScale - minScale) * fraction;
                    currentRadius = centerX * scale;
                    // halfSide runs from startRadius at fraction 0 to innerRadius at 1, and the
                    // corner starts equal to halfSide, so the first frame is still a circle.
                    halfSide = innerRadius + (startRadius - innerRadius) * (1 - fraction);
                    int color = blendColor(fraction, idleFillColor, pulseFillColor);
                    fillPaint.setColor(color);
                    corner = cornerRadius + (halfSide - cornerRadius) * (1 - fraction);
                    invalidate();
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                // Same guard as in ShrinkToSquareState; without it, a cancelled run would still
                // switch to PulseState over the newer state.
                private boolean cancelled;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        state = new PulseState();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }
            });
            animator.start();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawCircle(centerX, centerY, currentRadius, strokePaint);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(centerX - halfSide, centerY - halfSide, centerX + halfSide, centerY + halfSide, corner, corner, fillPaint);
            } else {
                canvas.drawCircle(centerX, centerY, halfSide, fillPaint);
            }
        }
    }

    /**
     * Static idle look with no animation; it cancels any running animator and sets the ring and
     * fill directly.
     */
    private class IdleState implements ButtonState {
        public IdleState() {
            if (animator != null) {
                animator.cancel();
            }
            // The smaller half-dimension keeps the ring inside a non-square view; the fill is
            // drawn at currentRadius minus the ring width.
            currentRadius = Math.min(centerX, centerY) * minScale;
            currentStrokeWidth = strokeWidth;
            strokePaint.setColor(idleStrokeColor);
            strokePaint.setStrokeWidth(currentStrokeWidth);
            fillPaint.setColor(idleFillColor);
            invalidate();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawCircle(centerX, centerY, currentRadius, strokePaint);
            canvas.drawCircle(centerX, centerY, currentRadius - currentStrokeWidth, fillPaint);
        }
    }

    /**
     * 当前控件是否未处在拍摄状态（包括静止和返回静止的状态）
     */
    private boolean isReady() {
        return state == null || state instanceof IdleState || state instanceof ShrinkToSquareState;
    }

    /**
     * Clears recording whether or not the state changes.
     */
    private void switchToReturn() {
        if (isReady()) {
            state = new ReturnToCircleState();
        }
        recording = false;
    }

    /**
     * When recording is true the shooting look was never entered, so jumping to IdleState is
     * enough; otherwise the shooting look is animated away. All three flags are cleared
     * afterwards, so the next gesture starts fresh.
     */
    private void resetToIdle() {
        if (animator != null) {
            animator.cancel();
        }
        //直接回到静止的圆形
        if (recording) {
            state = new IdleState();
        } else {//以动画回到静止状态
            state = new ShrinkToSquareState();
        }
        tapStarted = false;
        pressed = false;
        recording = false;
    }

    /**
     * Every user-driven stop goes through here: the view resets, then the listener, if any, gets
     * onRelease.
     */
    private void release() {
        resetToIdle();
        if (touchListener != null) {
            touchListener.onRelease(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press that onLongPress marked as pressed ends on finger lift or cancel; that
        // event is consumed before the detector sees it, so it cannot also count as a tap.
        if (pressed) {
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                release();
                return true;
            }
        }
        return gestureDetector.onTouchEvent(event);
    }

    public YCShootButton(Context context) {
        this(context, null);
    }

    public YCShootButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public YCShootButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press during a tap-started listener shoot first stops it; release leaves
                // IdleState current and ready, so the same press then starts a new long-press
                // shoot below.
                if (tapStarted && recording) {
                    release();
                }
                if (isReady()) {
                    // With a listener, its return value decides whether lifting the finger ends
                    // the shoot; the drawn state is left unchanged here until returnToCircle is
                    // called.
                    if (touchListener != null) {
                        recording = true;
                        pressed = touchListener.onLongPress(YCShootButton.this);
                    } else {
                        // Without a listener, the view enters the shooting look itself and ends it
                        // when the finger lifts.
                        switchToReturn();
                        pressed = true;
                    }
                }
                super.onLongPress(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (recording) {//如果已经开始录制，再次点击要实现停止录制效果
                    release();
                    return true;
                }
                // A tap from the ready look starts a shoot and marks it tap-started; a tap while
                // the shooting look is shown or entering, with recording already false, stops it.
                if (isReady()) {
                    if (touchListener != null) {
                        recording = true;
                        touchListener.onTap(YCShootButton.this);
                    } else {
                        switchToReturn();
                    }
                    tapStarted = true;
                } else {
                    release();
                }
                return true;
            }

        });
    }

    private void initPaints() {
        idleStrokeColor = Color.parseColor("#8024E2FF");
        pressedStrokeColor = Color.parseColor("#24E2FF");
        pulseFillColor = Color.parseColor("#24E2FF");
        idleFillColor = Color.WHITE;
        strokePaint = new Paint();
        strokePaint.setColor(idleStrokeColor);
        strokePaint.setAntiAlias(true);
        // Stroke style makes drawCircle draw only a ring centered on the radius, with half its
        // width on each side, which the pulse radius math relies on.
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(idleFillColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a 300 x 200 view gives centers 150 and 100 and an innerRadius of about
        // 33.3.
        centerX = w / 2f;
        centerY = h / 2f;
        innerRadius = Math.min(centerX, centerY) / 3;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An animation cancelled on detach resumes at the state it was heading to.
        if (state instanceof ShrinkToSquareState) {
            state = new IdleState();
        } else if (state instanceof PulseState || state instanceof ReturnToCircleState) {
            state = new PulseState();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling fires the cancel listeners, so the interrupted state stays current instead of
        // advancing; onAttachedToWindow settles it later.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Created lazily so IdleState reads the centers set by onSizeChanged instead of their
        // initial zeros.
        if (state == null) {
            state = new IdleState();
        }
        state.draw(canvas);
    }

    /**
     * onLongPress's return value becomes pressed: true makes the view end the shoot and call
     * onRelease when the finger lifts, while a tap-started shoot ends on the next tap.
     */
    public interface ShootTouchListener {
        void onTap(YCShootButton view);

        boolean onLongPress(YCShootButton view);

        void onRelease(YCShootButton view);
    }

    private interface ButtonState {
        void draw(Canvas canvas);
    }

    public void setOnShootTouchListener(ShootTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    private int dpToPx(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Rounds half up: 2.5 dp at density 1.5 is 3.75, and adding 0.5 before truncating gives 4.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Each ARGB channel is interpolated separately and truncated toward zero, so halfway from 255
     * to 0 gives 255 + (int) -127.5 = 128. Addition binds tighter than the shifts, so each channel
     * is summed before being shifted into place; fraction 0 returns startValue and 1 returns
     * endValue.
     */
    private int blendColor(float fraction, int startValue, int endValue) {
        final int startA = startValue >> 24 & 0xff;
        final int startR = startValue >> 16 & 0xff;
        final int startG = startValue >> 8 & 0xff;
        final int startB = startValue & 0xff;
        return startA + (int) (((endValue >> 24 & 0xff) - startA) * fraction) << 24
                | startR + (int) (((endValue >> 16 & 0xff) - startR) * fraction) << 16
                | startG + (int) (((endValue >> 8 & 0xff) - startG) * fraction) << 8
                | startB + (int) (fraction * ((endValue & 0xff) - startB));
    }
}
