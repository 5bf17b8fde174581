/*
 * Image span that centers its drawable on the text's vertical middle when drawing, and reports
 * line metrics sized around the drawable's height.
 */
package com.ralvadex.search.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的 ImageSpan
 */
public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public VerticalImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 文本中间位置
        int tranY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);
        // Example: baseline 100 with ascent -30 and descent 8 gives a text middle of 89; a
        // drawable 20 high is shifted to 79, so it spans 79 to 99. Save and restore keep the
        // translation from leaking into later drawing.
        canvas.save();
        //中轴线位移
        canvas.translate(x, tranY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // 获取文本的高度
            int fontHeight = fmPaint.bottom - fmPaint.top;
            // 获取图片的高度
            int drHeight = rect.bottom - rect.top;
            // Example: a font height of 40 and a drawable height of 24 give ascent -22 and descent
            // 2, so the reported line height equals the drawable's 24.
            int centerY = fontHeight / 4 + drHeight /2;
            fm.ascent = -centerY;
            fm.descent = drHeight /2 - fontHeight / 4;
            fm.top = fm.ascent;
            fm.bottom = drHeight /2 - fontHeight / 4;
        }
        // Width is the drawable's right edge, which equals its width when its bounds start at 0.
        return rect.right;
    }
}
