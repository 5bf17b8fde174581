/*
 * TextView that draws its own text centered through a StaticLayout. The layout is rebuilt on each
 * size change from the text, size and color at that moment. onDraw draws only that layout in place
 * of the normal TextView drawing.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {

    private StaticLayout layout;
    private TextPaint textPaint;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout is built only here, because it needs the view's width, which getWidth reports
     * once a size is assigned.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initLayout();
    }

    private void initLayout() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        // A spacing multiplier of 1.0 and extra spacing of 0 keep the default line height, and the
        // view width is the wrap width.
        layout = new StaticLayout(getText(), textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so padding, compound drawables and default text rendering
        // are skipped.
        layout.draw(canvas);
    }

}
