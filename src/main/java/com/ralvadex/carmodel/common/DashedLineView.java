/*
 * Draws one dashed line from the top-left corner along the longer side: across the width when the
 * view is wider than tall, otherwise down the height. The constructor sets a 1dp stroke in the
 * default colour with a dash pattern sized in dp. onSizeChanged records the size used by onDraw,
 * and setDashStyle replaces colour, width and pattern and then redraws.
 */
package com.ralvadex.carmodel.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.garvaria.carmodel_common.R;

/**
 * 虚线控件
 */

public class DashedLineView extends View {

    private Paint    paint;
    private int      viewWidth;
    private int      viewHeight;
    private PathEffect pathEffect;
    private Path       path;

    /**
     * This is the default colour, and setDashStyle also falls back to it when given 0.
     */
    private int lineColor = ResourceUtils.getColor(R.color.carmodel_common_c_EEEEEE);
    private Context context;

    public DashedLineView(Context context) {
        this(context, null);
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * The paint and path are made once and reused on every draw. onDraw resets the path each time.
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(dpToPx(context, 1));
        path = new Path();
        pathEffect = new DashPathEffect(new float[]{DensityUtils2.dp2px(4), DensityUtils2.dp2px(5)}, 0);
    }

    /**
     * A colour of 0 falls back to the default colour and a width of 0 falls back to 1dp. The width
     * is converted from dp, but the pattern array is used as raw pixels, and the null fallback {4,
     * 2} is also in pixels.
     */
    public void setDashStyle(int color, float strokeWith, float[] linePtn) {
        //参数校验
        if (color == 0) color = lineColor;
        if (strokeWith == 0) strokeWith = 1;
        if (linePtn == null) linePtn = new float[]{4, 2};

        pathEffect = new DashPathEffect(linePtn, 0);
        paint.setStrokeWidth(dpToPx(context, strokeWith));
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(0, 0);
        // A square view counts as not wider, so it draws a vertical line.
        if (viewWidth > viewHeight) {
            path.lineTo(viewWidth, 0);
        } else {
            path.lineTo(0, viewHeight);
        }
        // The effect is applied at draw time, so a pattern changed by setDashStyle shows on the
        // next frame.
        paint.setPathEffect(pathEffect);
        canvas.drawPath(path, paint);
    }

    /**
     * Adds 0.5 before truncating so the result rounds. Example: 1dp at density 2.75 gives 2.75 +
     * 0.5 = 3.25, which becomes 3px.
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
