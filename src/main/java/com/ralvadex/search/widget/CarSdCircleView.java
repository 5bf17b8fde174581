package com.ralvadex.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour dot of a car picture: one colour fills the circle; with a second colour the lower
 * half is drawn in it.
 */
public class CarSdCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int firstColor = Color.TRANSPARENT;
    private Integer secondColor;

    public CarSdCircleView(Context context) {
        this(context, null);
    }

    public CarSdCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colour values as "#RRGGBB" or "RRGGBB"; the second may be null. A value that does not parse
     * leaves the dot clear.
     */
    public void setColors(String first, @Nullable String second) {
        firstColor = parse(first);
        secondColor = second == null ? null : parse(second);
        invalidate();
    }

    private static int parse(String value) {
        if (value == null) {
            return Color.TRANSPARENT;
        }
        String trimmed = value.trim();
        try {
            return Color.parseColor(trimmed.startsWith("#") ? trimmed : "#" + trimmed);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        oval.set(0, 0, getWidth(), getHeight());
        paint.setColor(firstColor);
        if (secondColor == null) {
            canvas.drawOval(oval, paint);
        } else {
            canvas.drawArc(oval, 180, 180, true, paint);
            paint.setColor(secondColor);
            canvas.drawArc(oval, 0, 180, true, paint);
        }
    }
}
