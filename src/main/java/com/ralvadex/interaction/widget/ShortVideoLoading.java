/*
 * Draws a filled bar, centred on the screen width, as a loading indicator whose width an
 * ObjectAnimator drives from 300 px to the screen width, restarting every 500 ms. The
 * LOADING_WIDTH property writes loadingWidth and invalidates the view each frame, and onDraw reads
 * it. startLoading shows and runs the animation only when enabled and not already running.
 * stopLoading hides it after a delay measured from startTime, and hideLoading hides it at once.
 * The animating flag stops starts from stacking and turns late hides into no-ops.
 */
package com.ralvadex.interaction.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.FloatProperty;
import android.util.Property;
import android.view.View;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.ResourceUtils;

public class ShortVideoLoading extends View {

    private static final int UNIT = 1;
    private static final int SCREEN_WIDTH = ResourceUtils.getScreenWidth();
    private static final int TARGET_WIDTH = (int)(SCREEN_WIDTH * 0.8);
    private static final int DEFAULT_COLOR = Color.WHITE;
    private int color = DEFAULT_COLOR;

    private Paint paint;
    private float height = 1;//绘制高度
    private float drawX;//起始点
    private float loadingWidth;
    private ObjectAnimator animator;
    private boolean animating;
    private long startTime;
    private boolean enabled;//是否允许显示loading，默认为false

    public ShortVideoLoading(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, defStyleAttr);
    }

    public ShortVideoLoading(Context context) {
        this(context, null);
    }

    public ShortVideoLoading(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint(Context context, int defStyleAttr) {
        TypedArray array = getContext().obtainStyledAttributes(defStyleAttr, R.styleable.interaction_ReactLoading);
        color = array.getColor(defStyleAttr, DEFAULT_COLOR);
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        array.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawX = getLeft();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the bar on the screen width, not the view's own width; a 1080 px screen and a
        // 300 px bar give drawX 390 and a rect from 390 to 690.
        drawX = (SCREEN_WIDTH - loadingWidth) / 2;
        canvas.drawRect(drawX, 0, drawX + loadingWidth, height, paint);
        super.onDraw(canvas);
    }

    public static final Property<ShortVideoLoading, Float> LOADING_WIDTH =
            new FloatProperty("LoadingWidth") {

                @Override
                public void setValue(Object object, float value) {
                    // Each animation frame comes through here, storing the width and invalidating
                    // so onDraw repaints with the new value.
                    applyWidth((ShortVideoLoading)object, value);
                }

                @Override
                public Float get(Object object) {
                    return readWidth((ShortVideoLoading)object);
                }

                public void applyWidth(ShortVideoLoading view, float value) {
                    view.setLoadingWidth(value);
                    view.invalidate();
                }

                public Float readWidth(ShortVideoLoading view) {
                    return view.getLoadingWidth();
                }
            };

    /**
     * 开始loading，判断状态
     */
    public void startLoading() {
        // Because enabled starts false, calls are ignored until setEnabledLoading(true).
        if (!enabled) {
            return;
        }
        //已经在loading的时候不需要启动动画
        if (animating) {
            return;
        }
        setVisibility(VISIBLE);
        // The animator is created once and reused; startTime is set only at that creation, so
        // later restarts do not reset the time stopLoading measures from.
        if (animator == null) {
            startTime = System.currentTimeMillis();
            animator = ObjectAnimator.ofFloat(this, LOADING_WIDTH, (float)300, SCREEN_WIDTH);
            animator.setDuration(500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        } else {
            animator.start();
        }
        animating = true;
    }

    /**
     * 结束loading
     */
    public void stopLoading() {
        if (animator != null) {
            // Elapsed milliseconds are divided by 100 before being compared with 300 and used as
            // the delay; for example 1,000 ms since startTime gives 10, so the hide is posted 290
            // ms later.
            long currentTime = (System.currentTimeMillis() - startTime) / 100;
            if (currentTime >= 300) {
                hideIfShown();
            } else {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideIfShown();
                    }
                }, 300 - currentTime);
            }
        }
    }

    /**
     * 隐藏控件
     */
    public void hideLoading() {
        // Unlike stopLoading, this hides and cancels immediately in any state, and clears
        // animating so a later startLoading can run again.
        setVisibility(GONE);
        if (animator != null) {
            animator.cancel();
        }
        animating = false;
        clearAnimation();
    }

    private void hideIfShown() {
        // Checking animating makes a posted hide do nothing if hideLoading or an earlier hide has
        // already run.
        if (animating && animator != null) {
            setVisibility(GONE);
            animator.cancel();
            animating = false;
        }
    }

    public float getLoadingWidth() {
        return loadingWidth;
    }

    public void setLoadingWidth(float loadingWidth) {
        this.loadingWidth = loadingWidth;
    }

    public void setEnabledLoading(boolean enabled) {
        this.enabled = enabled;
    }
}
