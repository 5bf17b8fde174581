/*
 * Paints an item as a filled rectangle in the color a subclass returns from colorOf, and
 * fallbackColor is fixed at 0.
 */
package presenter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 实现颜色painter，用户只需定义颜色
 */
public abstract class ColorPainter<T> implements ItemPainter<T> {

    /**
     * @param t item bean
     * @return item color
     */
    public abstract int colorOf(T t);


    @Override
    public int fallbackColor(T t) {
        return 0;
    }

    @Override
    public void draw(Canvas canvas, Rect start, T t, Paint paint) {
        int color = colorOf(t);
        // A color of 0 skips drawing; any other color is left on the caller's paint together with
        // the fill style.
        if (color != 0) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(start, paint);
        }
    }
}
