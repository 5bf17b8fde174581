package com.ralvadex.lib.player.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.VideoView;
import com.ralvadex.lib.player.bean.VideoSource;

/**
 * The detail and live-room player: plays a URL or a VideoSource (at once, or after prepare when
 * auto play is off), pauses and resumes, seeks, and tells its VideoPlayListener the events.
 */
public class BpVideoView extends VideoView {
    public static final int EVENT_PLAY_BEGIN = 2004;

    private VideoPlayListener videoPlayListener;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean pausedByUser;

    public BpVideoView(Context context) {
        super(context);
    }

    public BpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BpVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Sets the URL without playing. */
    public void setVideoUrl(String url) {
        release();
        setUrl(url);
    }

    /** Plays the URL from the start. */
    public void playUrl(String url) {
        setVideoUrl(url);
        start();
    }

    public void play(String url) {
        playUrl(url);
    }

    /** Sets the source and plays it when auto play is on. */
    public void setDataSource(VideoSource source) {
        setVideoUrl(source == null ? null : source.url);
        if (videoPlayListener != null && source != null) {
            videoPlayListener.onPlayInfo(source);
        }
        if (autoPlay) {
            start();
        }
    }

    /** Opens the current URL without starting it. */
    public void prepare() {
        if (mCurrentPlayState == STATE_IDLE) {
            setPlayState(STATE_PREPARED);
        }
    }

    public void play() {
        start();
    }

    @Override
    public void start() {
        if (mCurrentPlayState == STATE_PREPARED) {
            setPlayState(STATE_IDLE);
        }
        boolean wasPlaying = isPlaying();
        super.start();
        pausedByUser = false;
        if (!wasPlaying && videoPlayListener != null) {
            videoPlayListener.onPlayEvent(EVENT_PLAY_BEGIN);
        }
    }

    /** user: paused by the user, so resume(false) does not restart it. */
    public void pause(boolean user) {
        pause();
        pausedByUser = user;
    }

    public void resume(boolean user) {
        if (user || !pausedByUser) {
            resume();
            pausedByUser = false;
        }
    }

    /** Seeks to a position in seconds. */
    public void seekTo(float seconds) {
        seekTo((long) (seconds * 1000));
    }

    /** Position in seconds. */
    public float getCurrentPlaybackTime() {
        return getCurrentPosition() / 1000f;
    }

    public void setFullScreenMode(boolean fullScreen) {
        if (fullScreen) {
            startFullScreen();
        } else {
            stopFullScreen();
        }
    }

    /** Follows the screen orientation (Configuration.ORIENTATION_*): landscape is full screen. */
    public void onOrientationChanged(int orientation) {
        setFullScreenMode(orientation == Configuration.ORIENTATION_LANDSCAPE);
    }
}
