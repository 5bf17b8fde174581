/*
 * A LinearLayout that clips its canvas to a rounded rectangle the size of the view before its own
 * drawing. init turns drawing on so that onDraw runs, and onDraw then builds the rounded path and
 * clips to it.
 */
package com.ralvadex.news.widget.comm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;

public class ItemLinearlayout extends LinearLayout {
    private Context context;

    public ItemLinearlayout(Context context) {
        super(context);
        init(context);
    }

    public ItemLinearlayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Without this, a LinearLayout skips onDraw, and the clip would never be applied.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        float[] mRadius = new float[]{0, 0, 0, 0, 30, 30, 30, 30};
        // Both corner radii are 60 raw pixels, not scaled by density. For example, a 300 by 200
        // view gets a path with 60-pixel rounded corners.
        path.addRoundRect(rectF, 60, 60, Path.Direction.CW);
        // 裁切画布
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    public void setBackground(int resid) {
        // Resolves the resource id through DensityUtils2 and sets the resulting drawable as the
        // background.
        setBackgroundDrawable(DensityUtils2.getDrawable(resid));
    }

}
