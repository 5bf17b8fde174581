/*
 * An ImageSpan that draws its drawable centred vertically on the line's glyph area, instead of on
 * the baseline or bottom that ImageSpan's own alignment offers. Each constructor passes straight
 * to ImageSpan.
 */
package com.ralvadex.interaction.forum.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalImageSpan(Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    public VerticalImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With a negative ascent, (y + descent + y + ascent) / 2 is the glyph midpoint;
        // subtracting half of bounds.bottom, which assumes a bounds top of 0, centres the image: y
        // 100, ascent -30, descent 8 and bottom 40 give 89 - 20 = 69.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);
        // Saving and restoring the canvas keeps the translation from shifting whatever text is
        // drawn after the span.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
