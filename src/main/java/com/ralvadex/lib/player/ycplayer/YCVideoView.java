package com.ralvadex.lib.player.ycplayer;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.VideoView;
import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;
import com.ralvadex.lib.player.ycplayer.model.PlayResult;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;

import java.util.ArrayList;
import java.util.List;

import presenter.PlayStateListener;
import presenter.PlaybackController;
import presenter.PlayerControl;

/**
 * The app's player view: plays a YCPlayerModel (in the chosen quality, from a start position),
 * keeps the list of videos to play next, hands the model to its controller, and tells its
 * listeners when the model changes and how each playback went (PlayResult).
 */
public class YCVideoView extends VideoView implements PlaybackController {
    private YCPlayerModel currentModel;
    private final List<YCPlayerModel> nextPlayList = new ArrayList<>();
    private final List<PlayStateListener> playStateListeners = new ArrayList<>();
    private IVideoQuality videoQuality;
    private long startSeekTo;
    /** Time watched of the current model, and when the running stretch started (0: not running). */
    private long playedLength;
    private long playStartTime;
    private boolean played;

    public YCVideoView(@NonNull Context context) {
        super(context);
    }

    public YCVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YCVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Binds the model and starts it. */
    public void play(YCPlayerModel model) {
        bindModel(model);
        if (model != null) {
            start();
        }
    }

    /**
     * Makes the model the current one: reports the previous playback, sets the URL of the chosen
     * quality (else the model's URL), and hands the model to the controller, which shows its cover.
     */
    public void bindModel(YCPlayerModel model) {
        if (model == null) {
            return;
        }
        reportPlayResult(isCompleted());
        if (currentModel != null) {
            super.release();
        }
        currentModel = model;
        nextPlayList.remove(model);
        setUrl(getPlayUrl(model));
        if (mVideoController instanceof PlayerControl) {
            ((PlayerControl) mVideoController).bindModel(model);
            ((PlayerControl) mVideoController).startPlayback(model);
        }
        for (PlayStateListener listener : new ArrayList<>(playStateListeners)) {
            listener.onModelChanged(model);
        }
    }

    private String getPlayUrl(YCPlayerModel model) {
        if (videoQuality != null && model.mQualityList != null && model.mQualityList.contains(videoQuality)
                && !TextUtils.isEmpty(videoQuality.getQualityUrl())) {
            return videoQuality.getQualityUrl();
        }
        return model.videoURL;
    }

    /**
     * Starts or resumes playback; on a mobile network that is not allowed it stops at the
     * warning (state START_ABORT) until the user allows it.
     */
    @Override
    public void start() {
        if (mCurrentPlayState != STATE_PLAYING && mCurrentPlayState != STATE_PAUSED
                && mVideoController != null && mVideoController.showNetWarning()) {
            setPlayState(STATE_START_ABORT);
            return;
        }
        boolean fresh = mCurrentPlayState != STATE_PAUSED && mCurrentPlayState != STATE_PLAYING;
        super.start();
        if (fresh && startSeekTo > 0) {
            seekTo(startSeekTo);
            startSeekTo = 0;
        }
        if (playStartTime == 0) {
            playStartTime = SystemClock.elapsedRealtime();
        }
        played = true;
    }

    @Override
    public void pause() {
        super.pause();
        stopCounting();
    }

    @Override
    public void release() {
        reportPlayResult(isCompleted());
        super.release();
    }

    private void stopCounting() {
        if (playStartTime > 0) {
            playedLength += SystemClock.elapsedRealtime() - playStartTime;
            playStartTime = 0;
        }
    }

    /** Tells the listeners how the playback of the current model went, once per playback. */
    private void reportPlayResult(boolean completed) {
        if (currentModel == null || !played) {
            return;
        }
        stopCounting();
        boolean autoPlay = !(mVideoController instanceof PlayerControl) || ((PlayerControl) mVideoController).getIsAutoPlayTag();
        PlayResult result = new PlayResult(currentModel.videoId, getDuration(), getCurrentPosition(), playedLength, autoPlay);
        played = false;
        playedLength = 0;
        for (PlayStateListener listener : new ArrayList<>(playStateListeners)) {
            listener.onPlayResult(result, completed);
        }
    }

    @Override
    public void setPlayerModel(YCPlayerModel model) {
        play(model);
    }

    @Override
    public YCPlayerModel getCurrentPlayerModel() {
        return currentModel;
    }

    @Override
    public YCPlayerModel getNextPlayerModel() {
        return nextPlayList.isEmpty() ? null : nextPlayList.get(0);
    }

    public void setNextPlayList(List<YCPlayerModel> list) {
        nextPlayList.clear();
        if (list != null) {
            nextPlayList.addAll(list);
        }
    }

    @Override
    public void playNext() {
        YCPlayerModel next = getNextPlayerModel();
        if (next != null) {
            play(next);
        }
    }

    @Override
    public void setVideoQuality(IVideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    /** Goes on in the new quality from where playback is. */
    @Override
    public void changeQuality(IVideoQuality videoQuality) {
        this.videoQuality = videoQuality;
        if (videoQuality == null || TextUtils.isEmpty(videoQuality.getQualityUrl())) {
            return;
        }
        long position = getCurrentPosition();
        boolean playing = isPlaying();
        setUrl(videoQuality.getQualityUrl());
        seekTo(position);
        if (playing) {
            start();
        }
    }

    @Override
    public void setStartSeekTo(long startPosition) {
        this.startSeekTo = startPosition;
    }

    /** Makes the listener the only one. */
    public void setPlayStateListener(PlayStateListener listener) {
        playStateListeners.clear();
        addPlayStateListener(listener);
    }

    public void addPlayStateListener(PlayStateListener listener) {
        if (listener != null && !playStateListeners.contains(listener)) {
            playStateListeners.add(listener);
        }
    }

    public void removePlayStateListener(PlayStateListener listener) {
        playStateListeners.remove(listener);
    }

    public void addPlayResultListener(PlayStateListener listener) {
        addPlayStateListener(listener);
    }

    public void removePlayResultListener(PlayStateListener listener) {
        removePlayStateListener(listener);
    }

    public void addStateListener(OnStateChangeListener listener) {
        addOnStateChangeListener(listener);
    }

    public void removeStateListener(OnStateChangeListener listener) {
        removeOnStateChangeListener(listener);
    }

    public boolean isCompleted() {
        return mCurrentPlayState == STATE_PLAYBACK_COMPLETED;
    }

    public boolean isPaused() {
        return mCurrentPlayState == STATE_PAUSED;
    }

    /** Whether the video has been opened (prepared, playing, paused, buffering or finished). */
    public boolean isPrepared() {
        return mCurrentPlayState != STATE_IDLE && mCurrentPlayState != STATE_PREPARING
                && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_START_ABORT;
    }

    public boolean isReady() {
        return isPrepared();
    }

    public boolean handleBackPressed() {
        return onBackPressed();
    }

    public void setKeepScreenOnWrapper(boolean keepScreenOn) {
        setKeepScreenOn(keepScreenOn);
    }

    /** On a switch to a mobile network that is not allowed, pauses and shows the warning. */
    public void onNetChanged() {
        if (isPlaying() && mVideoController != null && mVideoController.showNetWarning()) {
            pause();
            setPlayState(STATE_START_ABORT);
        }
    }
}
