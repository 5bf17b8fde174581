package com.ralvadex.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * A text tag drawn in place of the spanned text: the given text on a rounded, filled background,
 * vertically centred on the line.
 */
public class TagSpan extends ReplacementSpan {
    private final float textSize;
    private final int textColor;
    private final int bgColor;
    private final float radius;
    private final float height;
    private final float padding;
    private final String text;

    /**
     * @param textSizeSp text size in sp
     * @param radius     corner radius in px
     * @param heightDp   tag height in dp
     * @param paddingDp  space left and right of the text in dp
     */
    public TagSpan(Context context, int textSizeSp, int textColor, int bgColor, float radius,
                   int heightDp, int paddingDp, String text) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, dm);
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.radius = radius;
        this.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, dm);
        this.padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, dm);
        this.text = text == null ? "" : text;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence s, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = tagPaint(paint);
        return Math.round(p.measureText(text) + padding * 2);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence s, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Paint p = tagPaint(paint);
        float width = p.measureText(text) + padding * 2;
        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x, centerY - height / 2, x + width, centerY + height / 2);
        p.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, p);
        p.setColor(textColor);
        Paint.FontMetrics fm = p.getFontMetrics();
        canvas.drawText(text, x + padding, centerY - (fm.ascent + fm.descent) / 2, p);
    }

    private Paint tagPaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setAntiAlias(true);
        p.setTextSize(textSize);
        return p;
    }
}
