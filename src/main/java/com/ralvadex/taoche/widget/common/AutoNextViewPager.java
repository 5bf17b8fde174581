package com.ralvadex.taoche.widget.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * A pager that turns to the next page every few seconds while playing; a touch holds it, and a
 * pager with only one page never turns.
 */
public class AutoNextViewPager extends ScrollViewPager {
    private static final int MESSAGE_NEXT = 1;
    private static final long NEXT_DELAY = 4000L;

    private final NextHandler handler = new NextHandler(this);
    private boolean playing;
    private boolean isOnlyOne;
    private boolean userTouching;

    public AutoNextViewPager(Context context) {
        super(context);
    }

    public AutoNextViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsOnlyOne(boolean isOnlyOne) {
        this.isOnlyOne = isOnlyOne;
        if (isOnlyOne) {
            stopPlay();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Starts playing; force restarts the countdown of a pager that already plays. */
    public void startPlay(boolean force) {
        if (isOnlyOne || (playing && !force)) {
            return;
        }
        playing = true;
        handler.removeMessages(MESSAGE_NEXT);
        handler.sendEmptyMessageDelayed(MESSAGE_NEXT, NEXT_DELAY);
    }

    public void stopPlay() {
        playing = false;
        handler.removeMessages(MESSAGE_NEXT);
    }

    private void showNext() {
        if (!playing) {
            return;
        }
        if (!userTouching && getAdapter() != null && getAdapter().getCount() > 1) {
            setCurrentItem(getCurrentItem() + 1);
        }
        handler.sendEmptyMessageDelayed(MESSAGE_NEXT, NEXT_DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            userTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            userTouching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(MESSAGE_NEXT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing && !handler.hasMessages(MESSAGE_NEXT)) {
            handler.sendEmptyMessageDelayed(MESSAGE_NEXT, NEXT_DELAY);
        }
    }

    /** Holds the pager weakly so a pending message does not keep it alive. */
    private static class NextHandler extends Handler {
        private final WeakReference<AutoNextViewPager> pagerRef;

        NextHandler(AutoNextViewPager pager) {
            super(Looper.getMainLooper());
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoNextViewPager pager = pagerRef.get();
            if (pager != null && msg.what == MESSAGE_NEXT) {
                pager.showNext();
            }
        }
    }
}
