/*
 * Single-line text view that scrolls its text sideways with a Scroller, at one cycle duration per
 * text width. startScroll begins a round from the saved position, with a delay before the first
 * round only. computeScroll, run as the view redraws, sees when a round ends and then either
 * resets (once mode) or starts another round that comes in from beyond the right edge. stopScroll
 * saves the position for resuming, and the scrollFinished flag gates all of these calls.
 */
package com.drarono.elita_lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import com.drarono.elita_lib.R;

public class MarqueeTextView extends TextView {
    public static final int MODE_REPEAT = 100;
    public static final int MODE_ONCE = 101;

    /**
     * Milliseconds; these are the defaults for the scroll_interval and scroll_first_delay
     * attributes.
     */
    private static final int DEFAULT_INTERVAL = 10000;
    private static final int DEFAULT_FIRST_DELAY = 1000;

    private int rndDuration;
    private int scrollMode;
    private int scrollFirstDelay;
    private Scroller scroller;
    private int scrollPosition = 0;
    private boolean scrollFinished = true;
    private boolean firstScroll = true;
    private boolean scrollEnabled = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);

        rndDuration = a.getInt(R.styleable.MarqueeTextView_scroll_interval, DEFAULT_INTERVAL);
        scrollMode = a.getInt(R.styleable.MarqueeTextView_scroll_mode, MODE_REPEAT);
        scrollFirstDelay = a.getInt(R.styleable.MarqueeTextView_scroll_first_delay, DEFAULT_FIRST_DELAY);

        a.recycle();

        // One line with no ellipsis keeps the whole text available to scroll.
        setSingleLine();
        setEllipsize(null);
    }

    /**
     * 设置是否滚动
     *
     * @param enable
     */
    public void setScroll(boolean enable) {
        scrollEnabled = enable;
    }

    /**
     * 重新开始滚动
     */
    public void restartScroll() {
        if (!scrollEnabled) {
            return;
        }

        scrollPosition = 0;
        scrollFinished = true;
        firstScroll = true;

        startScroll();
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        if (!scrollEnabled) {
            return;
        }

        if (!scrollFinished) {
            return;
        }

        setHorizontallyScrolling(true);

        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        int textWidth = measureTextWidth();
        final int distance = textWidth - scrollPosition;
        // Duration scales with the remaining distance, which keeps the speed constant. Example:
        // with rndDuration 10000 and 400 px of text, a round from 0 covers 400 px in 10000 ms. A
        // later round from -300 on a 300 px view covers 700 px in 17500 ms.
        final int duration = Double.valueOf(rndDuration * distance * 1.00000d / textWidth).intValue();

        // 设置首次滚动延后
        if (firstScroll) {
            // scrollFinished stays true until this runnable runs, so the view still counts as not
            // scrolling during the delay.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    scroller.startScroll(scrollPosition, 0, distance, 0, duration);
                    invalidate();
                    scrollFinished = false;
                }
            }, scrollFirstDelay);
        } else {
            scroller.startScroll(scrollPosition, 0, distance, 0, duration);
            invalidate();
            scrollFinished = false;
        }
    }

    /**
     * 暂停滚动
     */
    public void stopScroll() {
        if (!scrollEnabled) {
            return;
        }

        if (scroller == null) {
            return;
        }

        if (scrollFinished) {
            return;
        }

        scrollFinished = true;
        // Saves where the text stopped, so the next startScroll resumes there with a duration cut
        // to the remaining distance.
        scrollPosition = scroller.getCurrX();
        scroller.abortAnimation();
    }

    /**
     * 回到起始位置
     */
    public void resetScroll() {
        if (!scrollEnabled) {
            return;
        }

        if (scroller == null) {
            return;
        }

        scrollFinished = true;
        // A zero-length, zero-duration scroll to x 0 returns the text to the start on the next
        // computeScroll. scrollPosition is left unchanged.
        scroller.startScroll(0, 0, 0, 0, 0);
    }

    /**
     * 测量TextView显示文字的宽度
     *
     * @return
     */
    private int measureTextWidth() {
        TextPaint paint = getPaint();
        Rect rect = new Rect();
        String text = getText().toString();

        paint.getTextBounds(text, 0, text.length(), rect);

        return rect.width();
    }

    @Override
    public void computeScroll() {
        // TextView's computeScroll copies the scroller's current x into the view's scroll.
        super.computeScroll();

        if (scroller == null) {
            return;
        }

        // The scroller has finished while the flag still says running, so one round has ended. Any
        // mode other than MODE_ONCE repeats.
        if (scroller.isFinished() && !scrollFinished) {
            // 只滚动一次就结束
            if (scrollMode == MODE_ONCE) {
                resetScroll();
                return;
            }

            scrollFinished = true;
            scrollPosition = -1 * getWidth(); // 下一轮从控件宽度之外滚入
            // Later rounds skip the first delay, and the flag was set true just above so
            // startScroll passes its guard.
            firstScroll = false;
            startScroll();
        }
    }

    /**
     * 获取滚动每个周期的时间
     *
     * @return
     */
    public int getRndDuration() {
        return rndDuration;
    }

    /**
     * 设置滚动每个周期时间
     *
     * @param duration
     */
    public void setRndDuration(int duration) {
        rndDuration = duration;
    }

    /**
     * 设置跑马灯模式
     *
     * @param mode
     */
    public void setScrollMode(int mode) {
        scrollMode = mode;
    }

    /**
     * 获取跑马灯模式
     *
     * @return
     */
    public int getScrollMode() {
        return scrollMode;
    }

    public void setScrollFirstDelay(int scrollFirstDelay) {
        this.scrollFirstDelay = scrollFirstDelay;
    }

    public int getScrollFirstDelay() {
        return scrollFirstDelay;
    }

    /**
     * 当前是否处于未滚动状态
     *
     * @return
     */
    public boolean isScrollFinished() {
        // Also true during the first-round delay and after stopScroll.
        return scrollFinished;
    }
}
