/*
 * Draws a circular download indicator: a grey ring as the track, a white progress arc that starts
 * at the top and runs clockwise, and the percentage text centred inside. setProgress turns a
 * percentage into the arc angle and label and requests a redraw. onMeasure forces a square size,
 * and onSizeChanged derives the arc bounds from the resulting width.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class DownLoadProgressBar extends View {
    private int viewSize;
    /**
     * Arc bounds, inset 1.5dp from each edge so that half of the 3dp stroke stays inside the view.
     */
    private RectF rect;
    private Rect trect;
    /**
     * Sweep of the progress arc in degrees, set from the percentage in setProgress.
     */
    private int sweepAngele;
    private Paint progressPaint;
    private Paint trackPaint;
    /**
     * Paints the label; progressPaint, at the same 11dp size, is used only to measure it.
     */
    private Paint tp;
    private String text="0%";

    public DownLoadProgressBar(Context context) {
        this(context, null);
    }

    public DownLoadProgressBar(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadProgressBar(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint=new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setTextSize(dp2px(context, 11));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(dp2px(context, 3));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        tp=new Paint();
        tp.setAntiAlias(true);
        tp.setColor(Color.WHITE);
        tp.setTextSize(dp2px(context,11));
        trackPaint=new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor("#7F7F7F"));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(dp2px(context, 3));
        rect =new RectF();
        trect =new Rect();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        // An AT_MOST spec becomes 40dp and any other mode keeps the given size. The smaller side
        // then wins, so 100x60 is measured as 60x60.
        final int width = widthMode == MeasureSpec.AT_MOST ? dp2px(getContext(), 40) : widthSize;
        final int height = heightMode == MeasureSpec.AT_MOST ? dp2px(getContext(), 40) : heightSize;

        int finalSize = Math.min(width, height);
        setMeasuredDimension(finalSize, finalSize);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewSize=getWidth();
        rect.left = dp2px(getContext(), 1.5f);
        rect.right = viewSize - dp2px(getContext(), 1.5f);
        rect.top = dp2px(getContext(), 1.5f);
        rect.bottom = viewSize - dp2px(getContext(), 1.5f);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Radius is half the size minus 1.5dp, the same inset as the arc rectangle, so the arc
        // lies on the track.
        canvas.drawCircle(viewSize/2, viewSize/2, viewSize/2-dp2px(getContext(), 1.5f), trackPaint);
        canvas.drawArc(rect, 270f, sweepAngele,false, progressPaint);
        progressPaint.getTextBounds(text,0,text.length(), trect);
        // Centres the text using its measured bounds; at 120px with 30x12 bounds, x = 60 - 15 = 45
        // and the baseline y = 60 + 6 = 66.
        canvas.drawText(text,viewSize/2-(trect.right - trect.left)/2,viewSize/2+(trect.bottom - trect.top)/2,tp);
    }

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 11dp at density 2.75 is 30.25,
        // which becomes 30.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setProgress(int value) {
        // Multiplying before dividing keeps integer precision: 25 gives 9000 / 100 = 90 degrees
        // and 1 gives 3 rather than 0. Values outside 0–100 are used as given.
        sweepAngele = value * 360 / 100;
        text = value + "%";
        invalidate();
    }
}
