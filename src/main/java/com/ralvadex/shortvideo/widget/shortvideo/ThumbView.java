/*
 * Slider thumb drawn by its background drawable, with a fixed width and the full height offered by
 * its parent. It records which tick it sits on and keeps its own pressed flag. hitTest widens the
 * touchable area by 15dp on every side.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/**
 * 功能：拇指View
 */
public class ThumbView extends View {

    private Drawable thumbDrawable;

    private int thumbWidth;

    private static final int THUMB_TOUCH_SLOP_DP = 15;

    private final int touchSlop;

    private int tickIndex;

    private boolean pressed;

    public ThumbView(Context context, int width, Drawable drawable) {
        super(context);
        this.thumbWidth = width;
        this.thumbDrawable = drawable;
        // Converts the 15dp margin to pixels once, at construction; at density 3 it is 45px.
        touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, THUMB_TOUCH_SLOP_DP,
                context.getResources().getDisplayMetrics());
        setBackgroundDrawable(thumbDrawable);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to exactly thumbWidth and height to the size the parent offered, then
        // the drawable is stretched over that box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(thumbWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
        thumbDrawable.setBounds(0, 0, thumbWidth, getMeasuredHeight());
    }

    /**
     * Takes effect at the next measure; no relayout is requested here.
     */
    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public void setThumbDrawable(Drawable drawable) {
        this.thumbDrawable = drawable;
        setBackgroundDrawable(thumbDrawable);
    }

    /**
     * x and y are in the parent's coordinates, since getHitRect reports this view's bounds there.
     */
    public boolean hitTest(int x, int y) {
        Rect rect = new Rect();
        getHitRect(rect);
        rect.left -= touchSlop;
        rect.right += touchSlop;
        rect.top -= touchSlop;
        rect.bottom += touchSlop;
        return rect.contains(x, y);
    }

    public int getRangeIndex() {
        return tickIndex;
    }

    public void setTickIndex(int tickIndex) {
        this.tickIndex = tickIndex;
    }

    /**
     * Pressed state is only a stored flag here; View's own pressed handling is not called.
     */
    @Override public boolean isPressed() {
        return pressed;
    }

    @Override public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
