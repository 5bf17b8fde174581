/*
 * Draws its image vertically centered on the text's font height instead of the default placement.
 */
package com.drarono.autoeasy.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class MyImageSpan extends ImageSpan
{
    public MyImageSpan(Context context, int resourceId)
    {
        super(context, resourceId);
    }

    public MyImageSpan(Drawable d)
    {
        super(d);
    }

    /**
     * 修改这个对象中的图片的位置
     *
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With y 100, ascent -30 and descent 10 the sum is 180 and the text middle is 90, so a
        // 40-pixel-high image starts at 70.
        int transY = y + fm.descent + y + fm.ascent;
        transY = transY / 2 - b.getBounds().bottom / 2;
        // save and restore undo the translation so later drawing on the canvas is not shifted.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
