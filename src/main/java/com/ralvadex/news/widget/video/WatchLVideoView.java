package com.ralvadex.news.widget.video;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.ralvadex.lib.player.ycplayer.YCVideoView;
import com.ralvadex.live.model.LiveChatMsg;
import com.tencent.ijk.media.player.IMediaPlayer;

/**
 * The live screen's player: it plays the live's stream (or, before a live begins, its head
 * video) over the cover, says when playback has started (info 3 to the info listener) and shows
 * new chat messages over the video for a moment.
 */
public class WatchLVideoView extends WatchLiveVideoContainer {
    private static final int INFO_PLAYBACK_STARTED = 3;
    private static final long COMMENT_SHOW_MS = 3000L;

    private final YCVideoView player;
    private final TextView commentView;
    private final String headVideoUrl;
    private IMediaPlayer.OnInfoListener infoListener;

    public WatchLVideoView(Activity activity) {
        this(activity, true, null);
    }

    /**
     * @param autoPlay whether the video starts by itself once the live is there
     */
    public WatchLVideoView(Activity activity, boolean autoPlay) {
        this(activity, autoPlay, null);
    }

    /**
     * @param headVideoUrl a video to play instead of the live's stream (the live's trailer)
     */
    public WatchLVideoView(Activity activity, boolean autoPlay, String headVideoUrl) {
        super(activity);
        this.autoPlay = autoPlay;
        this.headVideoUrl = headVideoUrl;
        player = new YCVideoView(activity);
        addView(player, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                boolean playing = playState == VideoView.STATE_PLAYING;
                onPlayingChanged(playing);
                if (playing) {
                    coverView.setVisibility(GONE);
                    if (infoListener != null) {
                        infoListener.onInfo(null, INFO_PLAYBACK_STARTED, 0);
                    }
                }
            }
        });
        commentView = new TextView(activity);
        commentView.setTextColor(0xFFFFFFFF);
        commentView.setShadowLayer(2, 1, 1, 0xFF000000);
        commentView.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT);
        params.setMargins(24, 0, 24, 24);
        addView(commentView, params);
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * Plays the video now (the user's tap, or the live's start).
     */
    public void playVideo() {
        String url = !TextUtils.isEmpty(headVideoUrl) ? headVideoUrl : liveModel == null ? null : liveModel.fetchPlayUrl();
        if (TextUtils.isEmpty(url)) {
            showEmptyState();
            return;
        }
        stateView.setVisibility(GONE);
        player.setUrl(url);
        player.start();
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            if (player.isPlaying()) {
                return;
            }
            if (player.getCurrentPlayState() == VideoView.STATE_PAUSED) {
                player.resume();
            } else {
                playVideo();
            }
        } else {
            player.pause();
        }
    }

    /**
     * Shows a new chat message over the video for a few seconds.
     */
    public void addComment(LiveChatMsg message) {
        if (message == null || TextUtils.isEmpty(message.text)) {
            return;
        }
        String name = TextUtils.isEmpty(message.showName) ? message.userName : message.showName;
        commentView.setText(TextUtils.isEmpty(name) ? message.text : name + "：" + message.text);
        commentView.setVisibility(VISIBLE);
        removeCallbacks(hideComment);
        postDelayed(hideComment, COMMENT_SHOW_MS);
    }

    private final Runnable hideComment = new Runnable() {
        @Override
        public void run() {
            commentView.setVisibility(GONE);
        }
    };

    @Override
    protected void startPlay() {
        if (autoPlay) {
            playVideo();
        }
    }

    @Override
    public long getPlayProgressMs() {
        return player.getCurrentPosition();
    }

    @Override
    public void resume() {
        if (player.getCurrentPlayState() == VideoView.STATE_PAUSED) {
            player.resume();
        }
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.pause();
        onPlayingChanged(false);
    }

    @Override
    public void release() {
        removeCallbacks(hideComment);
        player.release();
        onPlayingChanged(false);
    }
}
