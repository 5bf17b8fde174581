/*
 * A TextView that draws a solid 4dp-wide bar in color down its left edge, inset 16dp from the top
 * and the bottom. The text is padded 12dp from the left so it clears the bar.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.drarono.ycbaselib.tools.ResourceUtils;

public class HeaderText extends TextView {

    private int leftRectDefaultWidth;
    /**
     * Only the (Context, int) constructor sets this; the other constructors leave it at the int
     * default of 0.
     */
    private int color;
    /**
     * Used as the bar's inset from both the top and the bottom.
     */
    private static final int rectPadding = ResourceUtils.dp2px(16.0f);
    private Paint rectPaint = new Paint();
    private Rect rectLeft = new Rect(0, rectPadding, 0, 0);


    public HeaderText(Context context, int color) {
        super(context);
        this.color = color;
        init();
    }

    public HeaderText(Context context) {
        super(context);
        init();
    }

    public HeaderText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //设置绘制图形宽度
        leftRectDefaultWidth = ResourceUtils.dp2px(4.0f);
        rectLeft.right = leftRectDefaultWidth;
        //将文本背景设置为空
        this.setBackgroundDrawable(null);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // 3 × 4dp gives a 12dp left padding, three times the bar width.
        this.setPadding(leftRectDefaultWidth * 3, 0, 0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        rectPaint.setColor(color);
        // The bar is drawn before the text, so the text is painted over it.
        canvas.drawRect(rectLeft, rectPaint);
        super.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bottom follows the height: for a height of 80dp, the bar runs from 16dp to 64dp.
        rectLeft.bottom = h - rectPadding;
    }
}
