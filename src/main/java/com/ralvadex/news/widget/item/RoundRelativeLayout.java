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
        // ViewGroups skip onDraw by default; without this the clip is never applied.
        setWillNotDraw(false);
        path = new Path();
        rect = new RectF();
    }

    public void setRadius(float radius) {
        // Appends to the path using rect's size at the time of the call. The path is never reset,
        // so repeated calls add shapes.
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // rect follows the laid-out size but only affects shapes added by later setRadius calls.
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipped before super.onDraw so this view's own drawing is cut to the path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
