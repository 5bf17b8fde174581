/*
 * Draws an image span with the drawable's vertical middle at the middle of the text between ascent
 * and descent, rather than on the baseline. Only drawing is changed, and both constructors pass
 * straight to ImageSpan.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint) {
        Drawable d = getDrawable();

        // Generate metrics
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();

        // Offset so that the drawable's vertical center lines up with the center
        // between the text's ascent and descent
        int transY = ((metrics.descent + y) + (y + metrics.ascent)) / 2
                - d.getBounds().bottom / 2;

        // Example: with baseline y 100, ascent -30 and descent 8, the text middle is (108 + 70) /
        // 2 = 89. A drawable whose bounds bottom is 20 is then shifted to 79 and spans 79 to 99.
        // save and restore keep this translation off any later drawing on the canvas.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
