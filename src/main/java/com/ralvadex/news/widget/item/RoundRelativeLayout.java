/*
 * Clips the layout's drawing to a rounded rectangle. A Path is built from a RectF the size of the
 * view and the radius from setRadius, and is rebuilt whenever either changes; onDraw clips the
 * canvas to it before drawing. A radius of 0, the default, gives a plain rectangle.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角相对布局
 */

public class RoundRelativeLayout extends RelativeLayout {

    private RectF rect;
    private Path path;
    private float radius;

    public RoundRelativeLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public RoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default, so without this the clip would never be applied.
        setWillNotDraw(false);
        path = new Path();
        rect = new RectF();
    }

    public void setRadius(float radius) {
        // Rebuilds the path from rect's current size; onLayout rebuilds it again when the size changes.
        this.radius = radius;
        path.reset();
        // Before the first layout, rect is still empty, so this path is empty until onLayout
        // rebuilds it.
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // rect follows the laid-out size and the path is rebuilt with the stored radius.
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
