/*
 * A TextView that keeps a 20dp empty strip on its left by setting padding when it is built; draw
 * and onSizeChanged only call through to TextView.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarono.ycbaselib.tools.ResourceUtils;

public class PreViewTimeText extends TextView {

    /**
     * The field is set after the super constructor returns and before init runs, so init sees the
     * 20dp value.
     */
    private int leftRectDefaultWidth = ResourceUtils.dp2px(20.0F);

    public PreViewTimeText(Context context) {
        super(context);
        init();
    }

    public PreViewTimeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PreViewTimeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Replaces all four paddings, so any top, right or bottom padding from XML is reset to 0.
        setPadding(leftRectDefaultWidth,0,0,0);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
