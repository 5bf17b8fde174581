package com.ralvadex.funcvoice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Word-of-mouth voice bar: a play/pause button and the clip length. Tapping starts, pauses or
 * resumes the clip given by setVoiceData; the state listener hears each change.
 */
public class KoBeiVoiceView extends LinearLayout implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;

    private ImageView playIcon;
    private TextView durationText;
    private MediaPlayer player;
    private String voiceUrl;
    private int currentState = STATE_IDLE;
    private OnVoiceStateChangeListener stateListener;
    private OnVoiceClickChangeListener clickListener;

    public KoBeiVoiceView(Context context) {
        this(context, null);
    }

    public KoBeiVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KoBeiVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playIcon = new ImageView(context);
        playIcon.setImageResource(android.R.drawable.ic_media_play);
        addView(playIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        durationText = new TextView(context);
        addView(durationText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    /**
     * @param duration length of the clip in seconds, shown as m'ss"
     */
    public void setVoiceData(int duration, String url) {
        if (!TextUtils.equals(url, voiceUrl)) {
            release();
        }
        voiceUrl = url;
        durationText.setText(String.format(Locale.CHINA, "%d'%02d\"", duration / 60, duration % 60));
    }

    public void setOnVoiceStateChangeListener(OnVoiceStateChangeListener listener) {
        this.stateListener = listener;
    }

    public void setOnVoiceClickChangeListener(OnVoiceClickChangeListener listener) {
        this.clickListener = listener;
    }

    public int getCurrentState() {
        return currentState;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING || currentState == STATE_PAUSED || currentState == STATE_PREPARING;
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    @Override
    public void onClick(View v) {
        int preState = currentState;
        switch (currentState) {
            case STATE_PLAYING:
                pause();
                break;
            case STATE_PAUSED:
                resume();
                break;
            case STATE_PREPARING:
                break;
            default:
                startPlay();
                break;
        }
        if (clickListener != null) {
            clickListener.onVoiceClickChange(preState, currentState);
        }
    }

    private void startPlay() {
        if (TextUtils.isEmpty(voiceUrl)) {
            return;
        }
        release();
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(voiceUrl);
            setState(STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            if (stateListener != null) {
                stateListener.onError();
            }
        }
    }

    public void pause() {
        if (player != null && currentState == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
            if (stateListener != null) {
                stateListener.onPaused();
            }
        }
    }

    private void resume() {
        if (player != null && currentState == STATE_PAUSED) {
            player.start();
            setState(STATE_PLAYING);
            if (stateListener != null) {
                stateListener.onResumed();
            }
        }
    }

    public void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        release();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        currentState = state;
        playIcon.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (stateListener != null) {
            stateListener.onPrepared();
        }
        mp.start();
        setState(STATE_PLAYING);
        if (stateListener != null) {
            stateListener.onStarted();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(STATE_COMPLETED);
        if (stateListener != null) {
            stateListener.onCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        if (stateListener != null) {
            stateListener.onError();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    public interface OnVoiceStateChangeListener {
        void onPrepared();

        void onPaused();

        void onResumed();

        void onCompleted();

        void onError();

        void onStarted();
    }

    public interface OnVoiceClickChangeListener {
        void onVoiceClickChange(int preState, int state);
    }
}
