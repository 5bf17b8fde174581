/*
 * TextView that draws its text tilted about its own center; the constructors only pass through to
 * TextView.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateTextView extends TextView {


    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating before super.onDraw makes the text draw on the rotated canvas; -25 degrees
        // turns it counterclockwise around the measured center.
        canvas.rotate(-25, getMeasuredWidth() / 2, getMeasuredHeight() / 2); // 旋转
        super.onDraw(canvas);
    }
}
