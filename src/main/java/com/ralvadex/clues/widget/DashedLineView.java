/*
 * Draws one dashed line: a horizontal line along the top edge when the view is wider than it is
 * tall, and a vertical line down the left edge otherwise. The paint, path and dash effect are
 * built once at construction. onSizeChanged stores the size, and onDraw rebuilds the path from
 * that size on every draw. setLineStyle can later replace the color, stroke width and dash
 * pattern, then triggers a redraw.
 */
package com.ralvadex.clues.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.clues.R;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;

/**
 * @Description 一条虚线
 */
public class DashedLineView extends View {
    // 宽
    private int width;
    // 高
    private int height;
    // Path
    private Path path;
    // 画笔
    private Paint paint;
    // 颜色
    private int color = DensityUtils2.getColor(R.color.clues_c_EEEEEE);
    // 线路径效果
    private PathEffect pathEffect;

    private Context context;

    public DashedLineView(Context context) {
        this(context, null);
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This must come before initDrawing, which reads context for the stroke width. The color
        // field initializer has already run at this point, because field initializers run right
        // after super returns.
        this.context = context;
        initDrawing();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    /**
     * 初始化
     */
    private void initDrawing() {
        // 画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dpToPx(context, 1));
        // 路径
        path = new Path();
        // 设置虚线的间隔和点的长度
        pathEffect = new DashPathEffect(new float[]{ResourceUtils.dp2px(4.0F), ResourceUtils.dp2px(5.0F)}, 0);
    }

    /**
     * 设置线的颜色、宽度(dp)和虚线间隔，传 0 或 null 时使用默认值
     */
    public void setLineStyle(int color, float width, float[] flo) {
        // Zero falls back to the default color kept in the field, so fully transparent 0 cannot be
        // chosen here.
        if (color == 0) {
            color = this.color;
        }
        if (width == 0) {
            width = 1;
        }
        if (flo == null) {
            flo = new float[]{4, 2};
        }
        // The values in flo are used directly as pixel lengths in on/off pairs, with no dp
        // conversion. DashPathEffect needs at least two entries.
        pathEffect = new DashPathEffect(flo, 0);
        paint.setStrokeWidth(dpToPx(context, width));
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(0, 0);
        // 宽大于高时画横线，否则画竖线
        if (width > height) path.lineTo(width, 0);
        else path.lineTo(0, height);
        // The effect is applied at draw time, so whatever pathEffect setLineStyle last stored is
        // the one used.
        paint.setPathEffect(pathEffect);
        canvas.drawPath(path, paint);
    }

    /**
     * dp转px
     */
    private static int dpToPx(Context context, float dpVal) {
        // This rounds to the nearest pixel. At density 1.5, 1dp gives 1.5 + 0.5 = 2. At density 3,
        // 1dp gives 3.5, which truncates to 3.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
