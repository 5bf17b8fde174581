/*
 * Builds a VideoPlayView over the cover when playback is requested. startPlay checks the network,
 * stores the URL and asks LoginUtils.checkLogin, and only a callback status of 1 builds the
 * player, while play() builds it directly. Retry taps and setPlayInfo both go through onRetry,
 * which starts playback only when no player exists. Close and end events remove the player and
 * return the screen to portrait, and an end event also shows the retry label. Configuration
 * changes resize a live player to full screen in landscape and to videoHeight in portrait.
 */
package com.ralvadex.news.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralvadex.lib.player.core.BufferingListener;
import com.ralvadex.lib.player.core.VideoEventListener;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.OrientationController;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.untils.LoginUtils;

/**
 * 视频播放器
 * 支持重试功能
 */
public class LocalVideoContainer extends BaseVideoContainer implements BufferingListener {
    private VideoPlayView playView;
    private String videoTitle;


    public LocalVideoContainer(Context context, OnPlayListener onPlayListener,int type,int id) {
        // Fields are set after super returns, so the base constructor has already built the cover
        // views using the default position and zero ids.
        super(context);
        playListener = onPlayListener;
        newsType = type;
        videoId = id;
    }
    public LocalVideoContainer(Context context, OnPlayListener onPlayListener,int type,int id,Position position) {
        super(context);
        playListener = onPlayListener;
        newsType = type;
        videoId = id;
        this.position = position;
    }
    public LocalVideoContainer(Context context) {
        super(context);
    }

    public LocalVideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalVideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void startPlay(String videoSrc) {
        // With no network, a toast is shown and videoUrl keeps its previous value.
        if (!NetworkUtils.isNetworkAvailable()) {//无网络状态
            ToastUtils.show(DensityUtils.getString(R.string.news_comm_loading_failed));
            return;
        } else {
            videoUrl = videoSrc;
            // Player creation is deferred to ResultListener, so it happens only after the login
            // check calls back.
            LoginUtils.checkLogin(getContext(), new ResultListener());
        }
    }


    //设置视频标题
    public void setTitle(String title) {
        videoTitle = title;
    }

    // 创建播放器实例
    private void createPlayer() {
        // onPlay fires before the view is built. hideRetryView restores the cover and icon beneath
        // the new player if the retry label was showing.
        if (playListener != null){
            playListener.onPlay();
        }
        hideRetryView();
        playView = new VideoPlayView(getContext());
        playView.setSize(LayoutParams.MATCH_PARENT, videoHeight);
        playView.setVideoEventListener(new PlayerEventListener());
        playView.setInfoListener(this);
        playView.setTitle(videoTitle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, videoHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Added after the cover views, so it is drawn above them and above the back button.
        addView(playView, layoutParams);
        playView.setVideoUrl(videoUrl);
        // A seek position from setPlayInfo is applied once and then reset to 0, so a later player
        // starts from the beginning.
        if (seekPosition > 0) {
            playView.jumpTo(seekPosition);
            seekPosition = 0;
        }
        // A new controller is created and enabled for each player. The cast requires the context
        // to be an Activity.
        playerController = new OrientationController((Activity) getContext(), playerEventListener);
        playerController.enable();
    }


    @Override
    protected void onRetry() {
        super.onRetry();
        // Does nothing while a player exists, so repeated taps do not add a second player.
        if (playView == null) {
            startPlay(videoUrl);
        }
    }

    // 播放器是否存在
    @Override
    public boolean hasPlayer() {
        return playView != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playView != null && playView.hasVideoView()) {
            // A nonzero position that is not paused gets refreshed. A paused player is left
            // paused.
            if (playView.getCurrentPosition() != 0) {
                if (!playView.isPaused()) {
                    playView.refresh();
                }
            } else { // 播放器完成后，重新设置播放源
                playView.setVideoUrl(videoUrl);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playView != null && playView.hasVideoView()) {
            playView.pausePlayback();
        }
    }

    @Override
    public void pause() {
        if (playView != null && playView.hasVideoView()) {
            playView.pausePlayback();
        }
    }

    @Override
    public void release() {
        // super disables and clears the controller first. The player is removed only when
        // hasVideoView is true; otherwise playView is kept and hasPlayer still reports true.
        super.release();
        if (playView != null && playView.hasVideoView()) {
            playView.stop();
            playView.release();
            removeView(playView);
            playView = null;
        }
    }

    @Override
    public void closePlayer() {
        if (playView != null) {
            release();
        }
    }


    // 播放器事件监听类
    class PlayerEventListener implements VideoEventListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onPrepared() {
        }

        @Override
        public void onPause() {
            playView.pausePlayback();
        }

        @Override
        public void onClose(boolean isCompletion) {
            // The null check covers a close that arrives after the player was already removed.
            if (playView != null) {
                playView.release();//释放播放视频资源
                removeView(playView);
                playView = null;
                // Only if the last configuration change was to landscape does it force portrait.
                if (isLandscape && getContext() instanceof Activity) {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }

        @Override
        public void onPlayEnded() {
            // Same teardown as a close, plus stop. Showing the retry label afterwards lets a tap
            // start playback again through onRetry.
            playView.stop();
            playView.release();
            removeView(playView);
            playView = null;
            if (isLandscape && getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            showRetryView();
        }
    }

    class ResultListener implements LoginUtils.Callback {
        @Override
        public void onResult(int status) {
            // Any other status leaves no player, and the cover stays visible.
            if (status == 1) {
                createPlayer();
            }
        }
    }

    @Override
    public void setPlayInfo(int seekPosition,boolean autoPause) {
        this.seekPosition = seekPosition;
        // Stores the autoPause argument in resumeOnAttach for onBufferingEnd. When a player
        // already exists, onRetry does nothing, so only these fields change.
        this.resumeOnAttach = autoPause;
        onRetry();
    }

    @Override
    public void play() {
        reportStats();
        this.createPlayer();
    }

    @Override
    public void onBufferingStart() {

    }


    @Override
    public void onBufferingEnd() {
        // Handled only on the first buffering end: the flag is cleared and a pause is posted 100
        // ms later. A player released in the meantime is skipped.
        if (resumeOnAttach) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (playView != null) {
                        playView.pausePlayback();
                    }
                }
            }, 100);
            resumeOnAttach = !resumeOnAttach;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playView != null) {
            // isLandscape has already been updated by super. In landscape the player fills the
            // parent in both directions; in portrait it goes back to the full width at
            // videoHeight.
            if (isLandscape) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                playView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, videoHeight);
                playView.setLayoutParams(layoutParams);
            }
        }
    }


}
