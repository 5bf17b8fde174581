package com.ralvadex.news.untils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvadex.lib.player.ycplayer.model.PlayResult;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.news.analytics.PlayerAnalytics;

import presenter.PlayStateListener;
import presenter.PlayerManager;

/**
 * Plays the videos of a list in place through the shared PlayerManager, with a PlayerAnalytics
 * controller that reports what the player does. When the list comes to rest and the playing item
 * has left the screen, the player is released; the page's pause and resume pause and restart it.
 */
public class VideoAutoPlayHelper {

    private final PlayerAnalytics analyticsTracker;
    private PlayStateListener playListener;

    public VideoAutoPlayHelper(Context context, boolean fullscreenFlag) {
        analyticsTracker = new PlayerAnalytics(context, fullscreenFlag);
    }

    public PlayerAnalytics getAnalyticsTracker() {
        return analyticsTracker;
    }

    public void setPlayListener(PlayStateListener playListener) {
        this.playListener = playListener;
    }

    /** Plays the model in the container; position is the item's position in its list. */
    public void play(ViewGroup container, YCPlayerModel model, int position) {
        if (container == null || model == null) {
            return;
        }
        analyticsTracker.bindModel(model);
        PlayerManager.getInstance().play(container, model, position, new PlayStateListener() {
            @Override
            public void onPlayResult(PlayResult result, boolean buttonPlay) {
                if (playListener != null) {
                    playListener.onPlayResult(result, buttonPlay);
                }
            }

            @Override
            public void onModelChanged(YCPlayerModel current) {
                analyticsTracker.bindModel(current);
                if (playListener != null) {
                    playListener.onModelChanged(current);
                }
            }
        }, analyticsTracker);
    }

    /** At rest, releases the player when the item it plays is no longer on screen. */
    public void autoPlayInRecycler(RecyclerView recyclerView, int scrollState) {
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE || recyclerView == null) {
            return;
        }
        PlayerManager manager = PlayerManager.getInstance();
        if (manager.isReleased() || manager.isInFullScreen()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        int index = manager.getCurrentIndex();
        int first = linear.findFirstVisibleItemPosition();
        int last = linear.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || index < first || index > last) {
            release();
        }
    }

    public void onResume() {
        PlayerManager.getInstance().startVideo();
    }

    public void onPause() {
        PlayerManager.getInstance().pauseVideo();
    }

    public void release() {
        PlayerManager.getInstance().release();
    }
}
