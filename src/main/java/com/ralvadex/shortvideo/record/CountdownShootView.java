package com.ralvadex.shortvideo.record;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The big 3-2-1 shown before a shot in countdown mode. Without countdown mode a start finishes at
 * once.
 */
public class CountdownShootView extends AppCompatTextView {
    private static final int COUNT_FROM = 3;

    public interface CountdownShootListener {
        void onCountdownStart();

        void onCountdownFinish();
    }

    private boolean enableCountdown;
    private boolean countingDown;
    private int remaining;
    private CountdownShootListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                setText(String.valueOf(remaining));
                postDelayed(this, 1000);
            } else {
                countingDown = false;
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onCountdownFinish();
                }
            }
        }
    };

    public CountdownShootView(Context context) {
        super(context);
    }

    public CountdownShootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownShootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableCountdown(boolean enable) {
        this.enableCountdown = enable;
    }

    public void setCountdownShootListener(CountdownShootListener listener) {
        this.listener = listener;
    }

    public boolean isCountingDown() {
        return countingDown;
    }

    public void startCountdown() {
        if (countingDown) {
            return;
        }
        if (!enableCountdown) {
            if (listener != null) {
                listener.onCountdownFinish();
            }
            return;
        }
        countingDown = true;
        remaining = COUNT_FROM;
        setText(String.valueOf(remaining));
        setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onCountdownStart();
        }
        postDelayed(tick, 1000);
    }

    public void cancelCountdown() {
        removeCallbacks(tick);
        countingDown = false;
        setVisibility(View.GONE);
    }
}
