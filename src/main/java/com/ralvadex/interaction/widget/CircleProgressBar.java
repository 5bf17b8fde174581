/*
 * Draws a ring progress view: a flat-coloured track circle and, over it, an arc running clockwise
 * from the top in proportion to progress over max. The constructor reads colours and stroke width
 * from styled attributes. onMeasure forces a square, and onDraw derives the centre and radius so
 * the stroke fits inside the bounds. The progress setters scale a percentage by max and clamp it
 * to 0..100. The animated variant drives the progress field from a ValueAnimator and redraws on
 * each frame.
 */
package com.ralvadex.interaction.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.DisplayUtils;

public class CircleProgressBar extends View {

    private int firstColor;
    private int secondColor;
    private int[] colorArray;
    private int circleWidth;
    private int max;
    private Paint progressPaint;
    private Paint textPaint;
    /**
     * Recomputed on every draw from progress and max.
     */
    private float sweepAngle;
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        max = 100;
        progress = 0;
        // Only attributes present in XML are visited, so absent ones keep the defaults set here.
        firstColor = Color.LTGRAY;
        secondColor = Color.BLUE;
        // The default stroke is 6dp converted to pixels for the current display.
        circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.interaction_circleProgressBar, defStyleAttr, 0);
        int n = mTypedArray.getIndexCount();
        // Walks only the attribute indices present in the typed array, matching each one against
        // the three supported attributes.
        for (int i = 0; i < n; i++) {
            int attr = mTypedArray.getIndex(i);
            if (attr == R.styleable.interaction_circleProgressBar_interaction_firstColor) {
                firstColor = mTypedArray.getColor(
                        attr, Color.LTGRAY);

            } else if (attr == R.styleable.interaction_circleProgressBar_interaction_secondColor) {
                secondColor = mTypedArray.getColor(attr,
                        Color.BLUE);
            } else if (attr == R.styleable.interaction_circleProgressBar_interaction_circleWidth) {
                circleWidth = mTypedArray.getDimensionPixelSize(attr,
                        (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 6, getResources()
                                        .getDisplayMetrics()));

            }
        }
        mTypedArray.recycle();

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        // Set once here; setCircleWidth updates it when the width changes.
        progressPaint.setStrokeWidth(circleWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
    }

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller of the two spec sizes whatever the mode, so the view is always square.
        // For example, 300 by 200 measures as 200 by 200.
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(Math.min(measureWidth, measureHeight), Math.min(measureWidth, measureHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One value serves as both x and y of the centre because the view is square. Subtracting
        // half the stroke keeps the ring's outer edge on the bounds: width 200 and stroke 12 give
        // centre 100 and radius 94.
        int cricleX = getWidth() / 2;
        int radius = cricleX - circleWidth / 2;

        drawProgressCircle(canvas, cricleX, radius);
    }

    /**
     * The second parameter receives the radius from onDraw.
     */
    private void drawProgressCircle(Canvas canvas, int x, int y) {
        // Clears the gradient left from the previous arc so the track draws in flat firstColor.
        progressPaint.setShader(null);
        // The track takes firstColor; the arc takes the colorArray gradient, or secondColor when
        // no array is set.
        progressPaint.setColor(firstColor);
        progressPaint.setStyle(Paint.Style.STROKE);

        canvas.drawCircle(x, x, y, progressPaint);

        // The arc's bounding box is the same circle as the track, so the arc lies exactly on it.
        RectF oval = new RectF(x - y, x - y, x + y, x + y);

        int[] colors = colorArray;
        if (null == colors || colors.length == 0) {
            // LinearGradient needs at least two colours, so a single colour is doubled to give a
            // flat arc.
            colors = new int[]{secondColor, secondColor};
        }

        // The gradient runs diagonally from the top-left corner, inset by the stroke width, to the
        // bottom-right corner, and mirrors beyond those ends.
        LinearGradient rg = new LinearGradient(circleWidth, circleWidth, getMeasuredWidth() - circleWidth, getMeasuredHeight() - circleWidth, colors, null, Shader.TileMode.MIRROR);
        progressPaint.setColor(secondColor);
        progressPaint.setShader(rg);

        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // For example, progress 25 with max 100 gives a 90 degree sweep; the arc starts at -90,
        // which is 12 o'clock.
        sweepAngle = progress * 360.0f / max * 1.0f;
        canvas.drawArc(oval, -90, sweepAngle, false, progressPaint);
    }

    private void drawProgressText(Canvas canvas, int x, int y) {
        final String text = String.format("%d", (int) (progress * 100.0f / max * 1.0f)) + "%";

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtils.dp2px(getContext(), 11));
        textPaint.setStrokeWidth(0);

        Rect r = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), r);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Vertical centring reuses x as the centre, because the view is square. Half the font
        // height minus the descent moves the baseline so the text sits centred on that point.
        int txtY = x + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        canvas.drawText(text, x, txtY, textPaint);
    }

    /**
     * The argument is in dp and is stored in pixels; the paint's stroke width is updated to match.
     */
    public void setCircleWidth(int circleWidth) {
        this.circleWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                circleWidth,
                getResources().getDisplayMetrics());
        progressPaint.setStrokeWidth(this.circleWidth);
        invalidate();
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        // drawProgressCircle resets the paint colour on every draw, so the stored field is what
        // takes effect.
        progressPaint.setColor(this.firstColor);
        invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        progressPaint.setColor(this.secondColor);
        invalidate();
    }

    /**
     * A null or empty array makes the arc fall back to secondColor.
     */
    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    /**
     * 设置进度 progress为百分比1~100
     */
    public void setProgress(int progress) {
        // With max at 100 the value is unchanged, then clamped to 0..100: 150 becomes 100 and -5
        // becomes 0.
        progress = max * progress / 100;
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress <= 100 ? progress : 100;
        invalidate();
    }

    /**
     * 设置进度 progress为百分比1~100
     */
    public void setProgressAnimated(int progress, boolean animated) {
        int scaled = max * progress / 100;
        if (scaled < 0) {
            scaled = 0;
        }
        int tempProgress = scaled <= 100 ? scaled : 100;
        if (animated) {
            // Always animates up from 0, not from the current progress. The overshoot interpolator
            // can push intermediate values above the target before settling, and those values are
            // not clamped.
            ValueAnimator animator = ValueAnimator.ofInt(0, tempProgress);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    CircleProgressBar.this.progress = (Integer) animation.getAnimatedValue();
                    CircleProgressBar.this.invalidate();
                }
            });
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(1000);
            animator.start();
        } else {
            // Passes the raw percentage, because setProgress applies the same scaling and clamping
            // itself.
            setProgress(progress);
        }
    }
}
