/*
 * Wraps an IjkVideoView and a CustomMediaController, both inflated from one layout, into a live
 * video player view. playVideo and playUrl check the network and pass the URL to startPlayback.
 * The player reports info, error, completion and prepared events back to this view, which updates
 * the loading bar, notifies the optional VideoEventListener and, when autoRetry is set, replays
 * the stream after an error. The controller calls back through LiveControlListener for pause,
 * resume, seek, login and chat; chat calls are forwarded only when the context is a
 * WatchLiveActivity. After release, videoView is null, so the video methods return early and the
 * getters report false or -1.
 */
package com.ralvadex.news.widget.video;

import io.reactivex.functions.Consumer;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralvadex.lib.player.core.IjkVideoView;
import com.ralvadex.lib.player.core.VideoEventListener;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.WatchLiveActivity;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.live.CustomMediaController;
import com.ralvadex.news.widget.live.LiveControlListener;
import com.tencent.ijk.media.player.IMediaPlayer;

import io.reactivex.Observable;

public class VideoLiveView extends RelativeLayout implements LiveControlListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    public final static String TAG = "VideoPlayView";
    public final static String LOCAL_VIDEO_KEY = "mika_local_video";
    /**
     * Wait in milliseconds before onError replays the stream.
     */
    public static final int RETRY_DELAY_MS = 1000;
    /**
     * Portrait size set by setFixedSize; a value of 0 means MATCH_PARENT in applyLayoutParams.
     */
    private int fixedHeight;
    private int fixedWidth;
    private Handler handler = new Handler();
    /**
     * Set true by a buffering-start event and reset only by playUrl; while it is true, onError
     * reports a failure instead of retrying.
     */
    private boolean buffering;
    /**
     * Set by playUrl and cleared by the first buffering-start event, so retries happen only for
     * errors that occur before any buffering.
     */
    private boolean autoRetry;
    /**
     * Kept up to date by onConfigurationChanged; when false, errors and completion ask the
     * Activity to switch back to portrait.
     */
    private boolean portrait = true;
    private VideoEventListener videoEventListener;
    private Context context;
    private IMediaPlayer.OnInfoListener infoListener;
    private ImageView pauseImage;
    private Bitmap snapshot;
    private ProgressBar loadingBar;
    private CustomMediaController mediaController;
    private IjkVideoView videoView;
    /**
     * Changed only by controller calls whose flag is true; isPaused returns it, and it is not
     * derived from the player's state.
     */
    private boolean paused;
    private String videoUrl;

    public VideoLiveView(Context context) {
        super(context);
        init(context);
    }

    public VideoLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // initViews must run before bindListeners, which uses the controller and video view it
        // finds.
        initDefaults();
        initViews();
        bindListeners();
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.news_view_video_item, this, true);

        pauseImage = (ImageView)findViewById(R.id.pause_image);
        loadingBar = (ProgressBar)findViewById(R.id.loading);
        videoView = (IjkVideoView)findViewById(R.id.main_video);
        mediaController = (CustomMediaController)findViewById(R.id.media_contoller);
        // Attaching the controller lets the video view drive the controller's play and progress
        // display.
        videoView.setMediaController(mediaController);
    }

    public void setStyle(int style) {
        mediaController.setStyle(style);
    }

    public void resetStyle(){
        mediaController.setStyle(2);
    }

    public void setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
    }

    public void setHeaderInfoVisible(boolean visible){
        mediaController.setHeaderInfoVisible(visible);
    }

    private void bindListeners() {
        mediaController.setIKJContronleronClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
    }

    public boolean hasVideoView() {
        return videoView != null;
    }

    /**
     * Unlike playUrl, this leaves autoRetry and buffering unchanged; onError's delayed retry calls
     * it, so a retry keeps the current autoRetry setting.
     */
    public void playVideo(String url) {
        if (videoView == null) {
            return;
        }

        // Without a network, the listener is told that playback failed, a toast is shown, and
        // videoUrl keeps its old value.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (videoEventListener != null) {
                videoEventListener.onPlayFailed();
            }
            ToastUtils.show(DensityUtils2.getString(R.string.news_comm_loading_failed));
            return;
        }
        videoUrl = url;
        startPlayback();
    }

    public void hideLoading() {
        loadingBar.setVisibility(GONE);
    }

    public void playUrl(String url, boolean autoRetry) {
        this.autoRetry = autoRetry;
        // buffering is reset for each new URL, so an error on the new stream can be retried again.
        buffering = false;
        if (videoView == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            if (videoEventListener != null) {
                videoEventListener.onPlayFailed();
            }
            ToastUtils.show(DensityUtils2.getString(R.string.news_comm_loading_failed));
            return;
        }

        videoUrl = url;
        startPlayback();
    }

    private void startPlayback() {
        // A null or empty URL reports a failure instead of parsing.
        if (TextUtils.isEmpty(videoUrl)) {
            if (videoEventListener != null) {
                videoEventListener.onPlayFailed();
            }
            return;
        }

        Uri uri = Uri.parse(videoUrl);
        // While the player is already playing, the URI is not replaced; the call then only shows
        // the controller.
        if (!videoView.isPlaying()) {
            videoView.setVideoURI(uri);
            videoView.start();
        }
        mediaController.show();
    }

    @Override
    public void pauseFromController(boolean listener) {
        if (videoView == null) {
            return;
        }
        // A false flag pauses playback without changing the value that isPaused reports.
        if (listener)
            paused = true;

        // The current frame is captured before pausing and shown in pauseImage over the video; if
        // getBitmap returns null, no overlay is shown.
        snapshot = videoView.getBitmap();
        if (null != snapshot) {
            pauseImage.setImageBitmap(snapshot);
            pauseImage.setVisibility(VISIBLE);
        }
        videoView.pause();
    }

    @Override
    public void resumeFromController(boolean listener) {
        if (videoView == null) {
            return;
        }
        if (listener)
            paused = false;
        // The overlay is hidden and the bitmap reference dropped before playback restarts.
        pauseImage.setVisibility(INVISIBLE);
        if (null != snapshot) {
            snapshot = null;
        }
        videoView.start();
    }

    @Override
    public void seekTo(int progress) {
        if (videoView == null) {
            return;
        }
        videoView.seekTo(progress);
    }

    @Override
    public void ensureLoggedIn() {
        if (!UserAccountHelper.getInstance().isLoggedIn()) {
            Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult((Activity)context);
            if (observable == null) {
                return;
            }
            observable.subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    onLoginSuccess((Intent) o);
                }

                public void onLoginSuccess(Intent data) throws Exception {
                    mediaController.onLoggedIn();
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    onLoginError((Throwable) o);
                }

                public void onLoginError(Throwable e) throws Exception {

                }
            });
            return;
        }
        mediaController.onLoggedIn();
    }

    @Override
    public void sendMessage(String message) {
        // In any other context the message is dropped without notice; setChatEnabled below behaves
        // the same way.
        if (getContext() instanceof WatchLiveActivity) {
            ((WatchLiveActivity)getContext()).sendMessage(message);
        }
    }

    @Override
    public void setChatEnabled(boolean enabled) {
        if (getContext() instanceof WatchLiveActivity) {
            ((WatchLiveActivity)getContext()).setChatEnabled(enabled);
        }
    }

    public void pauseIfPlaying() {
        if (videoView == null) {
            return;
        }
        // Pausing goes through the controller's playing state instead of calling pause on the
        // video view directly.
        if (videoView.canPause()) {
            mediaController.setPlayingState(false);
        }
    }


    public void resumeVideo() {
        if (videoView == null) {
            return;
        }
        mediaController.setPausedState(false);
    }

    public void release() {
        if (videoView != null) {
            // Removes runnables queued on handler, such as the layout update from
            // applyLayoutParams. Setting videoView to null afterwards makes the other video
            // methods return early.
            handler.removeCallbacksAndMessages(null);
            videoView.release(true);
            videoView = null;
        }
    }

    public void stopPlayback() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }


    public boolean isPlaying() {
        return videoView == null ? false : videoView.isPlaying();
    }

    /**
     * 是否处于暂停状态, true表示暂停
     */
    public boolean isPaused() {
        return paused;
    }


    public int getCurrentPosition() {
        // -1 means the view has been released; getDuration uses the same value.
        return videoView == null ? -1 : videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView == null ? -1 : videoView.getDuration();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling a touch restarts the controller's auto-hide timer; returning
            // true makes this view consume every touch sequence.
            mediaController.resetHideTimer();
        }
        return true;
    }

    public void setVideoEventListener(VideoEventListener listener) {
        videoEventListener = listener;
    }

    public void setTitle(String title) {
        mediaController.setTitle(title);
    }


    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }


    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // The external listener sees each event before this view handles it; the method returns
        // false whatever the event.
        if (infoListener != null) {
            infoListener.onInfo(mp, what, extra);
        }
        switch (what) {
        case IMediaPlayer.MEDIA_INFO_BUFFERING_START: {
            // 播放器遇到了问题，需要缓冲，可以在此处显示一个 “buffering”
            // 动画或者一段文字
            Logger.log(LOCAL_VIDEO_KEY, "开始缓冲");
            // Buffering turns off auto retry, so an error after this point is reported to the
            // listener instead of being replayed.
            buffering = true;
            autoRetry = false;
            loadingBar.setVisibility(VISIBLE);
            mediaController.showBuffering();
            break;
        }
        case IMediaPlayer.MEDIA_INFO_BUFFERING_END: {
            Logger.log(LOCAL_VIDEO_KEY, "缓冲结束,开始播放");
            loadingBar.setVisibility(GONE);
            // 播放器已经恢复，在此处可以隐藏 “buffering” 动画或者文字
            break;
        }
        case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
            // 第一帧画面出现
            loadingBar.setVisibility(GONE);
            break;
        }
        case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START: {
            loadingBar.setVisibility(GONE);
            break;
        }
        default:
            break;
        }
        return false;
    }


    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // A retry needs all three: autoRetry, a network, and no buffering so far. The retry calls
        // playVideo after 1000 ms, which checks the network again. Otherwise the failure is
        // reported and a landscape screen is returned to portrait. Returning true tells the player
        // that the error was handled.
        if (autoRetry && NetworkUtils.isNetworkAvailable() && !buffering) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVideo(videoUrl);
                }
            }, RETRY_DELAY_MS);
        } else {
            if (videoEventListener != null) {
                videoEventListener.onPlayFailed();
            }

            if (!portrait) {
                ((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        return true;
    }


    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (videoEventListener != null) {
            videoEventListener.onPlayStateChanged(false);
        }
        // The cast requires an Activity context, as in onError.
        if (!portrait) {
            ((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (videoEventListener != null) {
            videoEventListener.onPrepared();
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, such as landscape, counts as not portrait.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        applyLayoutParams();
    }


    private void applyLayoutParams() {
        if (videoView == null) {
            return;
        }
        // The layout change is posted to run after the configuration change. Portrait uses the
        // fixed size where it is set: setFixedSize(720, 405) gives 720 by 405, and setFixedSize(0,
        // 405) gives MATCH_PARENT by 405. Landscape always fills the parent.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (portrait) {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.width = fixedWidth != 0 ? fixedWidth : ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = fixedHeight!= 0 ? fixedHeight : ViewGroup.LayoutParams.MATCH_PARENT;
                    setLayoutParams(params);
                    requestLayout();
                } else {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    setLayoutParams(params);
                }
            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initDefaults() {
    }

    public void releaseController(){
        mediaController.release();
    }
    public boolean getBarrageVisible(){
        // Returns false when there is no controller; otherwise the controller decides whether the
        // barrage is visible.
        return mediaController == null ? false:mediaController.getBarrageVisible();
    }
}
