package com.ralvadex.news.widget.live.manager;

import android.app.Application;
import android.content.Context;

import com.ralvadex.lib.player.ycplayer.YCVideoView;
import com.ralvadex.news.model.LiveModel;
import com.dueeeke.videoplayer.player.VideoViewManager;

/**
 * Keeps the one player that all live room pages share. The player is made on first use, under
 * the "live" tag of VideoViewManager where the pages look it up, and released when the live
 * screen goes away.
 */
public class LiveManager {
    public static final String TAG_LIVE = "live";

    private static final LiveManager INSTANCE = new LiveManager();

    private Context appContext;
    private YCVideoView videoView;
    private boolean active = true;
    private PlayerCallback playerCallback;
    private int liveStatus;

    private LiveManager() {
    }

    public static LiveManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.appContext = application.getApplicationContext();
    }

    public YCVideoView getVideoView() {
        if (videoView == null && appContext != null) {
            videoView = new YCVideoView(appContext);
            VideoViewManager.instance().add(videoView, TAG_LIVE);
        }
        return videoView;
    }

    /**
     * False once the user leaves the live screen; a left room does not resume its player.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The room page that holds the player now; it tells whether the player keeps playing.
     */
    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    /**
     * True while the player is to keep playing when the room's page stops (the room page says
     * so); the pages pause it otherwise.
     */
    public boolean isKeepPlaying() {
        return playerCallback != null && playerCallback.shouldKeepPlaying();
    }

    /**
     * True once the user has left the live screen: status changes no longer start playback.
     */
    public boolean isPaused() {
        return !active;
    }

    /**
     * The last live status a room reported (1 started, 3 ended, 4 replay ready).
     */
    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void resume() {
        if (active && videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Starts a new room session: the old player goes, the manager is active again.
     */
    public void reset() {
        release();
        active = true;
        playerCallback = null;
    }

    public void release() {
        if (videoView != null) {
            videoView.release();
            VideoViewManager.instance().remove(TAG_LIVE);
            videoView = null;
        }
    }

    /**
     * The room page holding the shared player.
     */
    public interface PlayerCallback {
        LiveModel getLiveModel();

        boolean shouldKeepPlaying();

        /**
         * Vertical offset of the player in the page, in px.
         */
        float getOffset();

        void onPlayerShown();

        void onPlayerHidden();
    }
}
