/*
 * Rounds the corners of a RelativeLayout and everything inside it by compositing through offscreen
 * layers. A white rounded rectangle is drawn into one layer, the layout and its children are drawn
 * into a second layer whose paint uses SRC_IN, and restoring that layer keeps only the pixels that
 * land on the white shape.
 */
package com.ralvadex.interaction.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeView extends RelativeLayout {
    private final RectF bounds = new RectF();
    private float corner = 4;
    private final Paint layerPaint = new Paint();
    private final Paint backgroundPaint = new Paint();

    public RoundRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundRelativeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        layerPaint.setAntiAlias(true);
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);
        // Converts the 4 dp default to pixels, for example 8 px at density 2.0; setCorner stores
        // its argument as given, without this conversion.
        corner = corner * getResources().getDisplayMetrics().density;
    }

    public void setCorner(float corner) {
        this.corner = corner;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // draw reuses bounds, so the layers only match the view's size once a layout has run.
        bounds.set(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(bounds, backgroundPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, corner, corner, backgroundPaint);
        canvas.saveLayer(bounds, layerPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
