/*
 * Draws a square circular progress ring: a grey full-circle track, a white arc that starts at the
 * top and grows clockwise, and a centred percentage label. setProgress turns a percentage into the
 * arc's sweep and the label text, then invalidates so onDraw repaints. onMeasure forces a square
 * size, and onSizeChanged derives the arc bounds from it, so drawing reads only the width.
 */
package com.ralvadex.interaction.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class DownLoadProgressBar extends View {
    private int viewWidth;
    private Paint progressPaint;
    private RectF arcRect;
    private int sweepAngle;

    private String progressText = "0%";
    private Paint textPaint;
    private Paint backgroundPaint;
    private Rect textBounds;

    public DownLoadProgressBar(Context context) {
        this(context, null);
    }

    public DownLoadProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setTextSize(dp2px(context, 11f));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(dp2px(context,3));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dp2px(context, 11f));
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#7F7F7F"));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(dp2px(context,3));
        arcRect = new RectF();
        textBounds = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // With wrap_content (AT_MOST) a side falls back to 40dp, otherwise the spec size is used;
        // the smaller side wins, so an exact 100dp width with a wrap_content height measures 40dp
        // by 40dp.
        int measuredWidth = (widthSpecMode == MeasureSpec.AT_MOST) ? dp2px(getContext(), 40) : widthSpecSize;
        int measuredHeight = (heightSpecMode == MeasureSpec.AT_MOST) ? dp2px(getContext(), 40) : heightSpecSize;
        int measureSpec = Math.min(measuredWidth, measuredHeight);
        setMeasuredDimension(measureSpec, measureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        // Insetting by 1.5dp, half the 3dp stroke width, keeps the stroked arc inside the view;
        // the background circle's radius uses the same inset so the two rings line up.
        arcRect.left  = dp2px(getContext(),1.5F);
        arcRect.right = viewWidth-  dp2px(getContext(), 1.5F);
        arcRect.top  = dp2px(getContext(),1.5F);
        arcRect.bottom = viewWidth-  dp2px(getContext(), 1.5F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(viewWidth/2,viewWidth/2,viewWidth/2-dp2px(getContext(), 1.5F),backgroundPaint);
        // Angle 270 is twelve o'clock, because Android measures angles clockwise from three
        // o'clock, so progress grows clockwise from the top.
        canvas.drawArc(arcRect, 270, sweepAngle, false, progressPaint);
        // Bounds come from progressPaint, which has the same 11dp text size as textPaint; x moves
        // left by half the text width and the baseline moves down by half its height to centre the
        // label.
        progressPaint.getTextBounds(progressText,0,progressText.length(),textBounds);
        canvas.drawText(progressText, viewWidth / 2 - (textBounds.right - textBounds.left) /2, viewWidth / 2 + (textBounds.bottom - textBounds.top) / 2, textPaint);
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 1.5dp at density 3 gives 4.5 +
     * 0.5 = 5px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    public void setProgress(int progress) {
        // Multiplying before the integer division keeps precision: 45 gives 360 * 45 / 100 = 162
        // degrees, whereas dividing first would give 0 for anything below 100.
        sweepAngle = 360 * progress / 100;
        progressText = progress + "%";
        Log.e("progress", "" + progressText);
        invalidate();
    }
}
