package com.ralvadex.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * Draws its text as a small badge: the text in its own size and colour on a rounded rectangle,
 * centred on the line.
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private final float textSize;
    private final int textColor;
    private final int backgroundColor;
    private final int radius;
    private final int horizontalPadding;
    private final int verticalPadding;
    private final String text;

    /**
     * @param textSizeSp        badge text size in sp
     * @param radius            corner radius in px
     * @param horizontalPadding px left and right of the text
     * @param verticalPadding   px above and below the text
     */
    public RoundBackgroundSpan(Context context, int textSizeSp, int textColor, int backgroundColor, int radius,
                               int horizontalPadding, int verticalPadding, String text) {
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics());
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.text = text;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        Paint badgePaint = new Paint(paint);
        badgePaint.setTextSize(textSize);
        return (int) (badgePaint.measureText(text) + 2 * horizontalPadding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint badgePaint = new Paint(paint);
        badgePaint.setTextSize(textSize);
        Paint.FontMetrics metrics = badgePaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float width = badgePaint.measureText(text) + 2 * horizontalPadding;
        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x, centerY - textHeight / 2 - verticalPadding, x + width, centerY + textHeight / 2 + verticalPadding);
        badgePaint.setColor(backgroundColor);
        badgePaint.setAntiAlias(true);
        canvas.drawRoundRect(rect, radius, radius, badgePaint);
        badgePaint.setColor(textColor);
        canvas.drawText(text, x + horizontalPadding, centerY - (metrics.ascent + metrics.descent) / 2, badgePaint);
    }
}
