package com.ralvadex.news.widget.video;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.LiveModel;

/**
 * The video area of the live screen: the live's cover, a line telling its state (not begun,
 * ended, nothing to show) and a player that subclasses make. It counts how long the video has
 * played, for the page's reports.
 */
public abstract class WatchLiveVideoContainer extends FrameLayout {
    protected LiveModel liveModel;
    protected final ImageView coverView;
    protected final TextView stateView;
    protected boolean autoPlay;
    private long playStartedAt;
    private long playedMs;

    public WatchLiveVideoContainer(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateView = new TextView(context);
        stateView.setTextColor(0xFFFFFFFF);
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setData(LiveModel liveModel) {
        this.liveModel = liveModel;
        if (liveModel != null) {
            ImageLoader.loadImage(liveModel.coverimg, coverView);
            if (liveModel.status == 1) {
                showState("直播未开始");
            } else if (liveModel.status == 3) {
                showState("直播已结束");
            } else {
                stateView.setVisibility(GONE);
            }
        }
    }

    protected void showState(String text) {
        stateView.setText(text);
        stateView.setVisibility(VISIBLE);
    }

    /**
     * The live has begun: its stream plays.
     */
    public void startLive() {
        stateView.setVisibility(GONE);
        startPlay();
    }

    /**
     * The live has ended: the player stops and the cover tells so.
     */
    public void endLive() {
        stop();
        showState("直播已结束");
    }

    public void showEmptyState() {
        showState("暂无直播内容");
    }

    public boolean getIsAutoPlay() {
        return autoPlay;
    }

    public long getPlayDurationMs() {
        return playedMs + (playStartedAt > 0 ? SystemClock.elapsedRealtime() - playStartedAt : 0);
    }

    /**
     * Where the playing video is, in ms.
     */
    public abstract long getPlayProgressMs();

    protected abstract void startPlay();

    public abstract void resume();

    public abstract void pause();

    public abstract void stop();

    public abstract void release();

    /**
     * Subclasses call this when the player starts or stops, so the play time is counted.
     */
    protected void onPlayingChanged(boolean playing) {
        if (playing && playStartedAt == 0) {
            playStartedAt = SystemClock.elapsedRealtime();
        } else if (!playing && playStartedAt > 0) {
            playedMs += SystemClock.elapsedRealtime() - playStartedAt;
            playStartedAt = 0;
        }
    }
}
