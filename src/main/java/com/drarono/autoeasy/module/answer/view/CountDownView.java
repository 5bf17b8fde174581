/*
 * Draws a circular ten-second countdown, and then a result ring with an icon. startRound and
 * startWithResult reset progress, set the mode fields and restart the one ValueAnimator, which
 * runs from 10000 to 0; ticks update progress only during an unwatched question round. onDraw
 * always paints a background disc, then draws one of three things: a watching overlay, the timer
 * ring with its seconds, or the result ring and icon. When the animator reaches 0, it reports the
 * current state to the finish listener.
 */
package com.drarono.autoeasy.module.answer.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.module.answer.model.CurrentResult;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class CountDownView extends View {
    private final static int primaryColor = Color.parseColor("#49cecd");
    private final static int progressColor = primaryColor;
    private final static int failColor = Color.parseColor("#ff7272");
    private final static int timerTextColor = ResourceUtils.getColor(2131624661);
    private final static int watchTextColor = ResourceUtils.getColor(2131624693);
    private final static int timerTextSize = ResourceUtils.sp2px(AutoEasyApplication.getInstance(), 24.0F);
    private final static int watchTextSize = ResourceUtils.sp2px(AutoEasyApplication.getInstance(), 14.0F);
    private final static int strokeWidth = ResourceUtils.dp2px(5.0F);
    /**
     * Loaded during field initialization, after the View constructor has set the context;
     * drawResultIcon skips either icon when it is null.
     */
    Bitmap failBitmap = BitmapLoader.loadBitmap(getContext(), 2130839158);
    Bitmap successBitmap = BitmapLoader.loadBitmap(getContext(), 2130839159);
    /**
     * A value of 1 draws the timer and any other value draws the result; QuestionView passes 2 for
     * the result round, and reset() sets 0.
     */
    private int state = 1;
    private int result = CurrentResult.RESULT_SUCCESS;
    private Paint textPaint, strokePaint;
    private Paint.FontMetricsInt fontMetrics;
    /**
     * Animator length in milliseconds. Progress counts down from maxProgress to 0 over this time,
     * so 10000 units of progress map to ten seconds.
     */
    private final long duration = 10000;
    private final float maxProgress = 10000;
    private float progress = maxProgress;
    /**
     * When true, onDraw shows the watching overlay, and animator ticks leave progress unchanged.
     */
    private boolean watching;

    private OnCountdownFinishListener finishListener;

    private RectF arcRect = new RectF();
    final Rect boundsRect = new Rect();

    public CountDownView(Context context) {
        super(context);
        initPaints();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(timerTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ResourceUtils.getColor(2131624661));
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        setBackgroundResource(2131624748);
    }

    public void setOnCountdownFinishListener(@Nullable OnCountdownFinishListener listener) {
        finishListener = listener;
    }

    /**
     * Restarts a question countdown. isOut becomes the watching flag, and invalidate draws the
     * full ring at once.
     */
    public void startRound(int state, int result, boolean isOut) {
        progress = maxProgress;
        this.state = state;
        watching = isOut;
        this.result = result;
        startAnimator();
        invalidate();
    }

    /**
     * Leaves watching as the last startRound set it. Ticks only redraw in state 1, so for state 2
     * this single refresh draws the result with the ring held full.
     */
    public void startWithResult(int state, int result) {
        progress = maxProgress;
        this.state = state;
        this.result = result;
        startAnimator();
        if (this.state == 2) {
            refresh();
        }
    }

    private void refresh() {
        invalidate();
    }


    private ValueAnimator countdownAnimator;

    /**
     * Each call cancels the previous animator, then creates a new one and replaces the reference,
     * so reset() only needs to cancel the latest one.
     */
    private void startAnimator() {
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
        countdownAnimator = ValueAnimator.ofFloat(maxProgress, 0);
        countdownAnimator.setDuration(duration);
        // The shared updateListener reads the fields on every tick, so it follows state changes
        // made after the start.
        countdownAnimator.addUpdateListener(updateListener);
        countdownAnimator.start();
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            // Only an unwatched question countdown moves the ring; in the result state, progress
            // stays at maxProgress.
            if (state == 1 && !watching) {
                progress = value;
                invalidate();
            }
            // The final frame evaluates to exactly 0, so each completed run notifies once. A run
            // cancelled by reset or by a restart never reaches 0 and reports nothing.
            if (value == 0) {
                notifyFinished();
                countdownAnimator.cancel();
            }
        }
    };

    private void notifyFinished() {
        if (finishListener != null) {
            // Passes the current state, so the listener can tell a finished question round (1)
            // from a finished result round (2).
            finishListener.onFinish(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getDrawingRect(boundsRect);
        // 画背景
        strokePaint.setColor(ResourceUtils.getColor(2131624549));
        strokePaint.setStyle(Paint.Style.FILL);
        // The radius is half the width; the height is not used.
        canvas.drawCircle(boundsRect.centerX(), boundsRect.centerY(),
                (boundsRect.right - boundsRect.left) / 2, strokePaint);
        if (watching) {
            drawWatchingOverlay(canvas);
        } else {
            drawCountdown(canvas);
        }
    }

    /**
     * 画遮罩
     *
     * @param canvas
     */
    private void drawWatchingOverlay(Canvas canvas) {
        strokePaint.setColor(failColor);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(boundsRect.centerX(), boundsRect.centerY(),
                (boundsRect.right - boundsRect.left) / 2 - strokeWidth, strokePaint);
        drawCenteredText("观战", canvas, watchTextColor, watchTextSize);
    }

    private void drawCountdown(Canvas canvas) {
        if (state == 1) {
            drawTimer(canvas);
        } else {
            drawResultState(canvas);
        }
    }

    /**
     * 结果状态，显示画圈或者答对、答错的图标
     *
     * @param canvas
     */
    private void drawResultState(Canvas canvas) {
        // A result of 0, which startRound passes, draws neither a ring nor an icon.
        if (result == CurrentResult.RESULT_SUCCESS) {
            drawRing(canvas, progressColor);
        } else if (result == CurrentResult.RESULT_FAILED) {
            drawRing(canvas, failColor);
        }
        drawResultIcon(canvas);
    }

    private void drawTimer(Canvas canvas) {
        drawRing(canvas, primaryColor);
        // Rounds up to whole seconds: progress 4200 gives 4.2, shown as 5. Full progress shows 10,
        // and only 0 shows 0.
        double ceiled = Math.ceil((progress / maxProgress) * 10);
        String secondsText = String.valueOf(Double.valueOf(ceiled).intValue());
        drawCenteredText(secondsText, canvas, timerTextColor, timerTextSize);
    }

    private void drawCenteredText(String text, Canvas canvas, int textColor, int textSize) {
        textPaint.setTextSize(textSize);
        fontMetrics = textPaint.getFontMetricsInt();
        // Centers the text box vertically. With bounds 0 to 100, a font top of -30 and a font
        // bottom of 8, the baseline is (100 + 0 - 8 + 30) / 2 = 61.
        int baseline = (boundsRect.bottom + boundsRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        textPaint.setColor(textColor);
        canvas.drawText(text, boundsRect.centerX(), baseline, textPaint);
    }

    private void drawResultIcon(Canvas canvas) {
        int centerX = boundsRect.centerX();
        int centerY = boundsRect.centerY();
        if (result == CurrentResult.RESULT_SUCCESS) {
            if (successBitmap != null) {
                // Offsets by half the bitmap size, so the bitmap's center sits on the view's
                // center.
                canvas.drawBitmap(successBitmap, centerX - successBitmap.getWidth() / 2,
                        centerY - successBitmap.getHeight() / 2, textPaint);
            }
        } else if (result == CurrentResult.RESULT_FAILED) {
            if (failBitmap != null) {
                canvas.drawBitmap(failBitmap, centerX - failBitmap.getWidth() / 2,
                        centerY - failBitmap.getHeight() / 2, textPaint);
            }
        }
    }

    private void drawRing(Canvas canvas, int strokeColor) {
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Insets the arc by one strokeWidth on each side. A stroke is drawn centered on its path,
        // so half of the inset stays as a margin inside the bounds.
        int innerOffset = strokeWidth * 2;
        arcRect.set(boundsRect.left + innerOffset / 2, boundsRect.top + innerOffset / 2,
                boundsRect.right - innerOffset / 2, boundsRect.bottom - innerOffset / 2);
        // Starts at the top (270 degrees) and sweeps clockwise in proportion to progress: 5000 of
        // 10000 draws a half circle.
        canvas.drawArc(arcRect, 270.0f, 360.0f * progress / maxProgress, false, strokePaint);
    }


    interface OnCountdownFinishListener {
        void onFinish(int state);
    }

    /**
     * Cancelling stops the run before it reaches 0, so no finish callback follows; state 0 makes
     * onDraw take the result branch.
     */
    public void reset() {
        state = 0;
        if (this.countdownAnimator != null) {
            countdownAnimator.cancel();
        }
    }

}
