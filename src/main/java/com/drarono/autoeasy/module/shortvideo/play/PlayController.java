package com.drarono.autoeasy.module.shortvideo.play;

import android.os.Handler;
import android.os.Looper;

import com.san.os.ijklibrary.IMediaController;

/**
 * The player's media controller for ShortVideoView: while the video plays it asks its listener
 * to update the progress every half second.
 */
public class PlayController implements IMediaController {

    private static final long PROGRESS_INTERVAL = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayControllerListener listener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.updateProgress();
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public void setPlayControllerListener(PlayControllerListener listener) {
        this.listener = listener;
    }

    public void startProgress() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void stopProgress() {
        handler.removeCallbacks(progressTask);
    }

    /** Playback started: the ticker was started by startProgress already; the cover stays to the player's info. */
    public void onPlayStarted() {
    }

    /** Buffering: the progress ticker keeps running and shows the position the player reports. */
    public void onBufferingStart() {
    }

    public interface PlayControllerListener {
        void onPlay();

        void onPause();

        void updateProgress();
    }
}
