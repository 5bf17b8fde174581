/*
 * Draws a square view showing a background bitmap and a round-capped progress arc from the top.
 * Both are turned by a rotation matrix that a Handler-driven Runnable advances every 50 ms while
 * running is true. start and stop toggle that flag, and the attach and detach callbacks drop or
 * repost the pending Runnable. onDraw applies the matrix, draws, then resets it. progress holds
 * 0..maxProgress units set from a percentage, directly or through a ValueAnimator, and a list
 * position can be stored alongside it.
 */
package com.drarono.autoeasy.module.shortvideo.widget.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.ycbaselib.tools.LogUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 使用自定义动画的方式实现的圆弧进度条
 */
public class CircleProgressBarWithImage extends View {

    /**
     * 圆环宽度
     */
    private int circleWidth;
    /**
     * 圆环颜色
     */
    private int circleColor;
    private final Paint arcPaint, textPaint;
    /**
     * 渐变色数组
     */
    private int[] colorArray = new int[]{Color.parseColor("#27B197"), Color.parseColor("#00A6D5")};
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
    /**
     * 中心点
     */
    private int centerPoint = 0;
    /**
     * 旋转矩阵
     */
    private Matrix rotateMatrix = new Matrix();
    /**
     * 旋转角度
     */
    private int rotationAngle = 0;
    /**
     * new Handler() binds to the looper of the thread that constructs the view, so rotation ticks
     * run on that thread.
     */
    Handler handler = new Handler();
    private boolean running;

    /**
     * 自定义的旋转
     */
    Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            // stop only clears running, so a tick already queued still runs once but neither
            // rotates nor posts again.
            if (running) {
                // rotationAngle is post-incremented, so successive ticks add 0, 1, 2, ... degrees
                // about centerPoint. Since onDraw resets the matrix, each frame turns by the sum
                // of the ticks since the last draw, and that per-frame turn keeps growing.
                rotateMatrix.postRotate(rotationAngle++, centerPoint, centerPoint);
                invalidate();
                handler.postDelayed(rotateRunnable, 50);
            }
        }
    };

    /**
     * 开始旋转
     */
    public void start() {
        running = true;
        // Each call posts another chain, so calling start while already running leaves two chains,
        // each advancing rotationAngle.
        handler.post(rotateRunnable);
    }

    /**
     * 停止旋转
     */
    public void stop() {
        running = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reposting resumes rotation after reattach, and removeCallbacks first keeps it to a
        // single chain.
        if (running) {
            handler.removeCallbacks(rotateRunnable);
            handler.post(rotateRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are removed so nothing posts while detached. running keeps its value so
        // that reattaching can resume.
        handler.removeCallbacks(rotateRunnable);
        super.onDetachedFromWindow();
    }

    public CircleProgressBarWithImage(Context context) {
        this(context, null);
    }

    public CircleProgressBarWithImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBarWithImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.publish_circleProgressBarWithImage,
                defStyleAttr, 0);
        // Only attributes present are visited. If index 0 or 2 is absent, circleWidth or
        // circleColor keeps the field default of 0 until a setter runs.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            final int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    circleWidth = typedArray.getDimensionPixelSize(index,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, this.getResources().getDisplayMetrics()));
                    break;
                case 2:
                    circleColor = typedArray.getColor(index, Color.BLUE);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();

        // 初始化圆弧画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStrokeWidth(circleWidth);
        // 初始化文字画笔
        this.textPaint = new Paint();
        // This paint draws the background bitmap as well.
        this.textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 取宽高中较小的值，保持正方形
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Spec modes are ignored and the smaller size is used for both sides, e.g. 300 by 200
        // gives 200 by 200.
        setMeasuredDimension(Math.min(width, height), Math.min(width, height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // centerPoint is refreshed on each draw and read by the rotation Runnable. Before the
        // first draw it is 0, so an early tick pivots about the top-left corner.
        super.onDraw(canvas);
        // 中心位置
        centerPoint = getWidth() / 2;

        // The matrix is applied before both the image and the arc, so they turn together. It is
        // reset once drawing ends so the next ticks start from identity.
        canvas.concat(rotateMatrix);
        // 绘制背景图
        drawImage(canvas);

        // 半径
        int drawCircleRadius = centerPoint - circleWidth / 2;
        // 绘制圆弧
        drawArc(canvas, centerPoint, drawCircleRadius);

        // 矩阵复原
        rotateMatrix.reset();
    }

    /**
     * 绘制进度圆弧
     */
    private void drawArc(Canvas canvas, int cx, int cy) {
        // 重置画笔
        arcPaint.setShader(null);
        // cx is the center and cy is the radius passed by onDraw. Removing the shader lets
        // circleColor alone decide the arc color.
        arcPaint.setStyle(Paint.Style.STROKE);

        // 圆弧所在的矩形区域
        RectF oval = new RectF(cx - cy, cx - cy, cx + cy, cx + cy);
        // 设置圆弧颜色
        arcPaint.setColor(circleColor);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // Example: progress 50 of 100 gives 180 degrees, a half circle running clockwise from the
        // top to the bottom. The angle is logged on every draw.
        sweepAngle = progress * 360.0f / maxProgress * 1.0f;
        LogUtil.i("circle", "alphaAngle = " + sweepAngle);

        // 从顶部开始画圆弧，所以开始角度为-90
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);

    }

    /**
     * 绘制背景图
     */
    private void drawImage(Canvas canvas) {
        // The bitmap is requested through BitmapLoader on every draw. It is drawn at the top-left
        // at its own pixel size, without scaling to the view.
        Bitmap bitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.pic_circleprogressbar_bg);
        canvas.drawBitmap(bitmap, 0, 0, textPaint);
        LogUtil.i("circle", "width = " + getWidth() + " height = " + getHeight());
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
        // prints 37%, centered at (cx, cx) because the view is square.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ResourceUtils.dp2px(11f));
        textPaint.setStrokeWidth(0);
        // 文字的边界
        Rect bounds = new Rect();
        textPaint.getTextBounds(percent, 0, percent.length(), bounds);
        // 根据字体度量计算基线，使文字垂直居中
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // The baseline centers the font's top-to-bottom span: with top -30 and bottom 8 it is cx +
        // 19 - 8 = cx + 11.
        canvas.drawText(percent, cx, cx + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, textPaint);
    }

    /**
     * 设置圆环的宽度
     */
    public void setCircleWidth(int pix) {
        // The argument is scaled as dp, so 4 at density 2 gives 8 px, and onDraw shrinks the
        // radius by half of it.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pix, this.getResources().getDisplayMetrics());
        this.arcPaint.setStrokeWidth(circleWidth);
        invalidate();
    }

    /**
     * 设置圆环的颜色
     */
    public void setCircleColor(int color) {
        this.circleColor = color;
        // drawArc sets the paint color from circleColor on every draw, so the field is what takes
        // effect.
        this.arcPaint.setColor(circleColor);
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
            // Each animated call starts a new 5000 ms animator from 0 and does not cancel an
            // earlier one.
            ValueAnimator animator = ValueAnimator.ofInt(0, targetProgress);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // OvershootInterpolator carries values briefly past targetProgress before they
                    // settle, and they are stored without the 0..100 limit. getProgress returns
                    // these intermediate values while the animation runs.
                    CircleProgressBarWithImage.this.progress = (Integer) animation.getAnimatedValue();
                    CircleProgressBarWithImage.this.invalidate();
                    LogUtil.d("circle", "onAnimationUpdate currentValue: " + CircleProgressBarWithImage.this.progress);
                }
            });
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(5000);
            animator.start();

        } else {
            setProgress(progress);
        }
    }

    public int getProgress() {
        return progress;
    }

    private int position;

    /**
     * 设置Item位置
     *
     * @param position Item位置
     */
    public void setPosition(int position) {
        // The value is only kept for callers and plays no part in drawing.
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
