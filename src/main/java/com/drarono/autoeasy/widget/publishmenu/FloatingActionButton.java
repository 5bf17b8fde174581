package com.drarono.autoeasy.widget.publishmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The round "+" button at the bottom right of a page that opens the publish menu. Opening turns
 * the "+" into an "x"; closing turns it back.
 */
public class FloatingActionButton extends View {

    private static final int SIZE_DP = 56;
    private static final int MARGIN_DP = 16;
    private static final long DURATION = 200;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingActionButton(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.parseColor("#FF3D7FFF"));
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(2 * density);
        crossPaint.setStrokeCap(Paint.Cap.ROUND);
        int size = (int) (SIZE_DP * density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT);
        lp.rightMargin = (int) (MARGIN_DP * density);
        lp.bottomMargin = (int) (MARGIN_DP * density);
        setLayoutParams(lp);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, circlePaint);
        float arm = r / 2.5f;
        canvas.drawLine(cx - arm, cy, cx + arm, cy, crossPaint);
        canvas.drawLine(cx, cy - arm, cx, cy + arm, crossPaint);
    }

    /** The button drawn from this drawable instead of the default circle and cross. */
    public void setBackgroundResId(int resId) {
        setBackgroundResource(resId);
        circlePaint.setAlpha(0);
        crossPaint.setAlpha(0);
        invalidate();
    }

    public void openAnimator() {
        animate().rotation(45f).setDuration(DURATION).start();
    }

    public void closeAnimator() {
        animate().rotation(0f).setDuration(DURATION).start();
    }
}
