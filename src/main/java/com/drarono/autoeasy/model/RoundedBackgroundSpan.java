/*
 * Draws a span of text over a rounded rectangle filled with a given background color. Android
 * calls getSize to reserve width and then draw to paint. draw grows the box by PADDING on every
 * side, fills it, then draws the text in the span's own color. The rect field is reused on each
 * draw call to avoid allocating a new one.
 */
package com.drarono.autoeasy.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.drarono.ycbaselib.tools.ResourceUtils;

public class RoundedBackgroundSpan extends ReplacementSpan {

    /**
     * Computed once when the class loads, using the density ResourceUtils reports at that moment.
     */
    static int PADDING = ResourceUtils.dp2px(4f);

    /**
     * Passed to drawRoundRect as raw pixels, with no dp conversion.
     */
    private static int CORNER_RADIUS = 8;

    private int backgroundColor = 0;

    private int textColor = 0;

    RectF rect = new RectF(0, 0, 0, 0);

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        // Expands the text box by PADDING on each side. For x=10, a 50px text width and PADDING 8,
        // the box runs from 2 to 68, and top and bottom move out by 8 as well.
        int left = (int) (x - PADDING);
        top = top - PADDING;
        int right = (int) (x + measureText(paint, text, start, end) + PADDING);
        bottom = bottom + PADDING;

        rect.set(left, top, right, bottom);
        // The color is set on the Paint that was passed in, so after draw returns that Paint is
        // left holding textColor.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);

        paint.setColor(textColor);
        // The text is drawn at the original x and baseline y, so the padding only enlarges the
        // background and does not shift the glyphs.
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Reports the bare text width without PADDING, so the background drawn above extends
        // beyond the space this span reserves.
        return Math.round(measureText(paint, text, start, end));
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}
