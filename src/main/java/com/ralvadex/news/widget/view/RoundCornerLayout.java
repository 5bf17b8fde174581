/*
 * Clips its drawing to a rectangle with 16 dp corners that matches the view's measured size.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.DensityUtils;

/**
 * 自定义控件，设置圆角
 */

public class RoundCornerLayout extends LinearLayout {
    public RoundCornerLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundCornerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinearLayout normally skips onDraw; without this the clip would never be applied.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path mPath = new Path();
        // The path is rebuilt on every draw from the current measured size, so it follows resizes.
        mPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), DensityUtils.dp2px(16f), DensityUtils.dp2px(16f), Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
