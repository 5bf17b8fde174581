/*
 * Implements PlayerController with no-op methods and adds only a once-per-second progress tick.
 * startProgress posts a delayed message to a Handler, which calls the listener's onTick and then
 * posts the next message. Ticks therefore repeat every 1000 ms until stopProgress removes the
 * pending message or the listener is gone. The listener is held through a WeakReference, so this
 * adapter alone does not keep it alive.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.MediaController;

import com.ralvadex.lib.player.core.PlayerController;

import java.lang.ref.WeakReference;

/**
 * 类描述：自定义的播放进度监听
 */


public class PlayControllerAdapter implements PlayerController {

    private static final int MSG_HIDE_CONTROLS = 1;
    private static final int DEFAULT_TIMEOUT = 5000;
    private static final int MSG_FLAG_THREE = 3;
    private static final int MSG_PROGRESS = 2;
    private static final int PROGRESS_INTERVAL = 1000;

    private WeakReference<PlayControllerAdapter.ProgressListener> callbackRef;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROGRESS: {
                    // If the listener was never set or has been collected, the loop ends because
                    // no next message is posted.
                    if (callbackRef == null || callbackRef.get() == null) break;
                    callbackRef.get().onTick();
                    msg = obtainMessage(MSG_PROGRESS);
                    sendMessageDelayed(msg, PROGRESS_INTERVAL);
                }
                break;
            }
        }
    };

    /**
     * Each call starts its own chain of ticks, so calling it again without stopProgress gives two
     * ticks per second.
     */
    public void startProgress() {
        handler.sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL);
    }

    public void setCallback(PlayControllerAdapter.ProgressListener callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    /**
     * Removes every pending tick message, which ends every running chain.
     */
    public void stopProgress() {
        handler.removeMessages(MSG_PROGRESS);
    }

    /**
     * The PlayerController callbacks below are empty; only the progress tick does work.
     */
    @Override
    public void show() {

    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void hide() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void release() {

    }

    @Override
    public void setBottomControllerEnable(boolean enable) {

    }

    @Override
    public void setGestueEnable(boolean enable) {

    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {

    }

    interface ProgressListener {
        void onTick();
    }
}
