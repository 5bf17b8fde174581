/*
 * FrameLayout that clips its drawing to a rounded rectangle path. onLayout records the view size
 * in rect, setRadius adds a rounded rectangle of that size to the path, and onDraw clips the
 * canvas to the path before the superclass draws.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ItemFrameLayout extends FrameLayout{

    private Path path;
    private RectF rect;

    public ItemFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }
    public ItemFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public ItemFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // ViewGroups skip onDraw by default; clearing this flag makes the clip in onDraw run.
        setWillNotDraw(false);
        path=new Path();
        rect=new RectF();
    }

    public void setRadius(float radius){
        // Uses rect as it is now, so the shape only matches the view size after onLayout has run;
        // the path is added to, not reset, so each call adds another shape.
        path.addRoundRect(rect,radius,radius, Path.Direction.CW);
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Updates rect only; an existing path keeps the bounds it had when setRadius was called.
        rect.set(0,0,getMeasuredWidth(),getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
