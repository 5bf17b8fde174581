package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.root.image.ImageLoader;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The video row of a post: a cover over the player surface, with a tip shown off Wi-Fi.
 */
public class ShortVideoPlayerView extends FrameLayout {
    private final TXCloudVideoView videoView;
    private final ImageView coverView;
    private final TextView tipView;
    private TXVodPlayer player;
    private VideoWifiHintListener actionListener;
    private String videoPath;
    private float startTime;
    private boolean started;
    private boolean manuallyPaused;
    private boolean wifiHintVisible;

    public ShortVideoPlayerView(Context context) {
        this(context, null);
    }

    public ShortVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setText("当前为非Wi-Fi环境");
        tipView.setVisibility(GONE);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setWifiHintVisible(false);
                if (actionListener != null) {
                    actionListener.onWifiHintDismissed();
                }
                manuallyPaused = false;
                startPlay();
            }
        });
    }

    public void setCovertImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.load(url).into(coverView);
        }
    }

    public void setActionListener(VideoWifiHintListener listener) {
        actionListener = listener;
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void setWifiHintVisible(boolean visible) {
        wifiHintVisible = visible;
        tipView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showNetworkTip(boolean show) {
        setWifiHintVisible(show);
    }

    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    public void startPlay() {
        if (TextUtils.isEmpty(videoPath) || wifiHintVisible) {
            return;
        }
        if (player == null) {
            player = new TXVodPlayer(getContext());
            player.setPlayerView(videoView);
        }
        player.setStartTime(startTime);
        player.startPlay(videoPath);
        started = true;
        coverView.setVisibility(GONE);
    }

    public void seekTo(float seconds) {
        if (player != null) {
            player.seek(seconds);
        }
    }

    public void pausePlay() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resumePlay() {
        if (player != null) {
            player.resume();
        }
    }

    public void stopPlay() {
        if (player != null) {
            startTime = player.getCurrentPlaybackTime();
            player.stopPlay(true);
        }
        started = false;
        coverView.setVisibility(VISIBLE);
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isManuallyPaused() {
        return manuallyPaused;
    }

    public float getCurrentPlaybackTime() {
        return player != null ? player.getCurrentPlaybackTime() : startTime;
    }

    public View getTransitionView() {
        return started ? videoView : coverView;
    }

    public interface VideoWifiHintListener {
        void onWifiHintDismissed();
    }
}
