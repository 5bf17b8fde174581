/*
 * Draws a square progress ring: a full background circle in firstColor, then a round-capped arc
 * from the top covering progress/maxProgress of 360 degrees, painted with a diagonal gradient and
 * a red shadow, then a white percentage label at the center. The constructor reads the stroke
 * width and both colors from XML. The setters change fields and call invalidate. onDraw rebuilds
 * the gradient and resets the paint from those fields on every frame. setProgress and
 * setProgressAnimated take a percentage and convert it to progress units.
 */
package com.drarono.autoeasy.module.shortvideo.widget.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 带进度的圆形进度条，有内切渐变圆弧
 */
public class CircleProgressBar extends View {

    /**
     * 圆环宽度
     */
    private int circleWidth;
    /**
     * 圆环颜色
     */
    private int firstColor;
    private int secondColor;
    /**
     * 圆弧画笔和文字画笔
     */
    private final Paint arcPaint, textPaint;
    /**
     * 渐变色数组
     */
    private int[] colorArray;
    /**
     * 最大进度
     */
    private int maxProgress = 100;
    /**
     * 当前进度
     */
    private int progress = 0;
    /**
     * 当前进度所占的角度
     */
    private float sweepAngle;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.publish_circleProgressBar,
                defStyleAttr, 0);
        // Only styleable indices 0, 2 and 3 are read and any other index is skipped. Attributes
        // left out of XML keep the default values set below.
        circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, this.getResources().getDisplayMetrics());
        firstColor = Color.LTGRAY;
        secondColor = Color.BLUE;
        // getIndexCount and getIndex visit only attributes actually present, so an absent
        // attribute keeps the value assigned just above, not the fallback passed to
        // getDimensionPixelSize or getColor.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            final int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    circleWidth = typedArray.getDimensionPixelSize(index,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, this.getResources().getDisplayMetrics()));
                    break;
                case 2:
                    firstColor = typedArray.getColor(index, Color.LTGRAY);
                    break;
                case 3:
                    secondColor = typedArray.getColor(index, Color.BLUE);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();

        // 初始化Paint，初始化圆弧画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStrokeWidth(circleWidth);
        // 初始化文字画笔
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 取宽高中较小的值，保持正方形
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only the spec sizes are used and their modes are ignored, so 300 by 200 becomes 200 by
        // 200, and an unspecified spec reporting size 0 yields 0 by 0.
        setMeasuredDimension(Math.min(width, height), Math.min(width, height));
    }

    /**
     * After onMeasure the view is square, so width/2 serves as both center coordinates. Example:
     * width 200 and circleWidth 18 give center 100 and radius 91, so the stroke's outer edge
     * touches the view bounds.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 中心位置
        int center = getWidth() / 2;
        // 半径
        int drawRadius = center - circleWidth / 2;

        // 绘制圆弧
        drawArc(canvas, center, drawRadius);

        // 绘制文字
        drawText(canvas, center, drawRadius);
    }

    /**
     * 绘制圆弧
     */
    private void drawArc(Canvas canvas, int cx, int cy) {
        // 绘制第一个圆环
        arcPaint.setShader(null);
        // cx is the center and cy is the radius passed by onDraw. The shader and shadow left from
        // the previous frame are removed so the background circle draws in plain firstColor.
        arcPaint.clearShadowLayer();
        arcPaint.setColor(firstColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cx, cy, arcPaint);

        // 圆弧所在的矩形区域
        RectF oval = new RectF(cx - cy, cx - cy, cx + cy, cx + cy);
        // 如果没有指定渐变色，则使用第二颜色
        int[] colors = colorArray;
        // The fallback has two entries because LinearGradient takes at least two colors; two equal
        // colors give a solid secondColor arc.
        if (colors == null || colors.length == 0) {
            // Built for each frame, so a later setSecondColor is shown on the next draw.
            colors = new int[]{secondColor, secondColor};
        }
        // 设置渐变色
        LinearGradient mShader = new LinearGradient(circleWidth, circleWidth,
                getMeasuredWidth() - circleWidth, getMeasuredHeight() - circleWidth,
                colors, null, Shader.TileMode.MIRROR);
        // The gradient runs diagonally from (circleWidth, circleWidth) to the opposite corner
        // inset by the same amount. Colors are spaced evenly since positions is null, and MIRROR
        // repeats them reversed past the ends.
        arcPaint.setShader(mShader);

        // The shadow is cleared before the background ring is drawn, so only the arc gets it.
        arcPaint.setShadowLayer(10, 10, 10, Color.RED);


        arcPaint.setColor(secondColor);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // Example: progress 25 with maxProgress 100 gives 90 degrees, an arc running clockwise
        // from the top to the right side.
        sweepAngle = progress * 360.0f / maxProgress * 1.0f;
        // 从顶部开始画圆弧，所以开始角度为-90
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);
    }

    /**
     * 绘制文字
     */
    private void drawText(Canvas canvas, int cx, int cy) {
        // 设置百分比
        String percent = String.format("%d", (int) (progress * 100.0f / maxProgress * 1.0f)) + "%";

        // 设置画笔
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The label is the integer part of progress as a percent of maxProgress, e.g. 37 of 100
        // prints 37%. Both coordinates use cx because the view is square.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ResourceUtils.dp2px(11f));
        textPaint.setStrokeWidth(0);
        // 文字的边界
        Rect bounds = new Rect();
        textPaint.getTextBounds(percent, 0, percent.length(), bounds);
        // 根据字体度量计算基线，使文字垂直居中
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // The baseline puts the middle of the font's top-to-bottom span on the center: with top
        // -30 and bottom 8 it is cx + 19 - 8 = cx + 11.
        canvas.drawText(percent, cx, cx + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, textPaint);
    }

    /**
     * 设置圆环的宽度
     */
    public void setCircleWidth(int pix) {
        // The argument is scaled as dp, so 4 at density 2 gives an 8 px stroke, and the next draw
        // shrinks the radius to fit it.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pix, this.getResources().getDisplayMetrics());
        this.arcPaint.setStrokeWidth(circleWidth);
        invalidate();
    }

    /**
     * 设置第一圈圆环的颜色
     */
    public void setFirstColor(int color) {
        this.firstColor = color;
        // drawArc sets the paint color from the fields on every draw, so the stored field is what
        // takes effect.
        this.arcPaint.setColor(firstColor);
        invalidate();
    }

    /**
     * 设置第二圈圆弧的颜色（颜色数组为空时使用）
     */
    public void setSecondColor(int color) {
        this.secondColor = color;
        // drawArc uses secondColor as the arc color only when colorArray is null or empty.
        this.arcPaint.setColor(secondColor);
        invalidate();
    }

    /**
     * 设置渐变色
     */
    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    /**
     * 设置进度百分比
     */
    public void setProgress(int progress) {
        // The percentage is scaled by maxProgress with integer division, then held to 0..100: 150
        // gives 100 and -5 gives 0.
        progress = this.maxProgress * progress / 100;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * 设置进度百分比，可选动画
     */
    public void setProgressAnimated(int progress, boolean animate) {
        int targetProgress = this.maxProgress * progress / 100;
        if (targetProgress < 0) {
            targetProgress = 0;
        }
        if (targetProgress > 100) {
            targetProgress = 100;
        }
        if (animate) {
            // Each animated call restarts from 0 rather than the current progress, and it does not
            // cancel an animator that is already running.
            ValueAnimator animator = ValueAnimator.ofInt(0, targetProgress);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // OvershootInterpolator carries values briefly past targetProgress before they
                    // settle. They are stored here without the 0..100 limit.
                    CircleProgressBar.this.progress = (Integer) animation.getAnimatedValue();
                    CircleProgressBar.this.invalidate();
                }
            });
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(1000);
            animator.start();

        } else {
            // The raw percentage is passed on, since setProgress does its own scaling and
            // clamping.
            setProgress(progress);
        }
    }
}
