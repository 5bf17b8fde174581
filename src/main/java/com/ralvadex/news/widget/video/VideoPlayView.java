/*
 * Wraps an IjkVideoView and its media controller, both taken from an inflated layout, into a
 * playable view that reports playback to a VideoEventListener and buffering to a
 * BufferingListener. A caller sets the URL with setVideoUrl, which checks the network and starts
 * playback, registering this view on the default EventBus and taking a screen wake lock. stop and
 * release undo both, and release also drops the video view, so every later call guarded by a null
 * check does nothing. The player's info, error, completion and prepared callbacks update the
 * loading bar, the listeners and the orientation. Configuration changes track the portrait flag,
 * toggle full screen and resize the view on a later handler turn, while network-change events can
 * pause playback and, if the user declines, tear it all down.
 */
package com.ralvadex.news.widget.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralvadex.lib.player.core.BufferingListener;
import com.ralvadex.lib.player.core.IjkVideoView;
import com.ralvadex.lib.player.core.PlayerControl;
import com.ralvadex.lib.player.core.VideoEventListener;
import com.ralvadex.lib.player.core.VideoMediaContoller;
import com.ralvadex.lib.player.list.VideoListHelper;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.event.NetChangeEvent;
import com.tencent.ijk.media.player.IMediaPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayView extends RelativeLayout implements PlayerControl, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    public static final String tag = "VideoPlayView";
    public static final String localVideoTag = "lulu_local_video";

    private PowerManager.WakeLock wakeLock = null;
    private Bitmap snapshot;

    private ProgressBar loadingBar;

    private IjkVideoView videoView;
    private VideoMediaContoller mediaController;
    private Context context;
    private String videoUrl;
    private VideoEventListener videoEventListener;
    private BufferingListener infoListener;

    /**
     * Changed only by pause and resume calls with isByMe true, so it records pauses the user asked
     * for; calls with isByMe false leave it as it was, and isPaused returns it.
     */
    private boolean paused;
    /**
     * Portrait size applied by updateLayout; a value of 0, the default, makes that dimension
     * MATCH_PARENT.
     */
    private int width;
    private int height;
    /**
     * Runs the deferred layout update; release clears any posts still pending on it.
     */
    private Handler handler = new Handler();
    /**
     * True until onConfigurationChanged reports another orientation; it decides touch consumption,
     * the layout chosen in updateLayout and whether error or completion forces portrait.
     */
    private boolean portrait = true;

    public VideoPlayView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Created once per view. FULL_WAKE_LOCK keeps the screen on during playback, and
        // ON_AFTER_RELEASE keeps it lit a little longer after release. It is acquired in
        // startPlayback and released on error, on completion, on stop or release, or when the
        // user declines the network tip.
        wakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ON_AFTER_RELEASE, tag);
        // setListeners must come after inflateLayout, because videoView only exists once the
        // layout is inflated.
        setupDefaults();
        inflateLayout();
        setListeners();
    }

    /**
     * Only replaces the field that pausePlayback uses; the video view keeps the controller
     * attached in inflateLayout.
     */
    public void setMediaController(VideoMediaContoller mediaController) {
        this.mediaController = mediaController;
    }

    private void setupDefaults() {
    }

    // 加载布局参数
    @SuppressLint("WrongViewCast")
    private void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.news_videoplayer_v_player_in_detail, this, true);
        this.loadingBar = (ProgressBar) findViewById(R.id.loading);

        this.videoView = (IjkVideoView) findViewById(R.id.main_video);
        this.mediaController = (VideoMediaContoller) findViewById(R.id.media_controller);
        // The controller declared in the same layout is attached to the video view here and also
        // becomes the target of pausePlayback.
        this.videoView.setMediaController(mediaController);
    }

    public void setStyle(int style) {
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // 设置监听事件
    private void setListeners() {
        this.videoView.setOnInfoListener(this);
        this.videoView.setOnErrorListener(this);
        this.videoView.setOnCompletionListener(this);
        this.videoView.setOnPreparedListener(this);
    }

    public boolean hasVideoView() {
        return this.videoView != null;
    }

    /**
     * Without a network the URL is not stored: the listener gets onPlayError and a loading-failed
     * toast is shown. Otherwise the URL replaces any earlier one and playback starts.
     */
    public void setVideoUrl(String videoUrl) {
        if (!NetworkUtils.isNetworkAvailable()) {
            if (videoEventListener != null) {
                videoEventListener.onPlayError();
            }
            ToastUtils.show(DensityUtils.getString(R.string.news_comm_loading_failed));
        } else {
            this.videoUrl = videoUrl;
            startPlayback();
        }
    }

    // 启动
    private void startPlayback() {
        // An empty or null URL only reports onPlayError; nothing is registered or acquired.
        if (TextUtils.isEmpty(videoUrl)) {
            if (videoEventListener != null) {
                videoEventListener.onPlayError();
            }
        } else {
            // Guarded because EventBus throws when the same subscriber registers twice, and this
            // method can run more than once per view.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            Uri uri = Uri.parse(videoUrl);
            // When the video view is already playing, the new URI is not loaded; only the
            // registration and wake lock steps run.
            if (!videoView.isPlaying()) {
                videoView.setVideoURI(uri);
                videoView.start();
            }
            // The isHeld check keeps to one acquisition; wake locks are reference counted by
            // default, so a second acquire would need a second release.
            if (wakeLock != null) {
                if (!wakeLock.isHeld())
                    wakeLock.acquire();
            }
        }
    }

    @Override
    public void pause(boolean isByMe) {
        if (videoView != null) {
            if (isByMe)
                paused = true;
            videoView.pause();
        }
    }

    @Override
    public void resume(boolean isByMe) {
        if (videoView != null) {
            if (isByMe)
                paused = false;
            if (snapshot != null) {
                snapshot = null;
            }
            videoView.start();
        }
    }

    @Override
    public void seekTo(int msec) {
        if (videoView != null) {
            videoView.seekTo(msec);
        }
    }

    /**
     * Seeks the same way as seekTo, but is not part of PlayerControl.
     */
    public void jumpTo(int msec) {
        if (videoView != null) {
            videoView.seekTo(msec);
        }
    }

    /**
     * Pauses through the media controller with isByMe false, so the paused flag stays as it was.
     * canPause gates the call, and any throwable is printed rather than thrown, so the network
     * handler carries on after it.
     */
    public void pausePlayback() {
        if (videoView != null && videoView.canPause()) {
            try {
                mediaController.pause(false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void refresh() {
        if (videoView != null) {
        }
    }

    /**
     * Unregisters from EventBus, drops pending layout posts, frees the wake lock and the player,
     * then sets videoView to null. After this, hasVideoView and isPlaying are false,
     * getCurrentPosition is -1 and the guarded methods do nothing.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (videoView != null) {
            handler.removeCallbacksAndMessages(null);
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            videoView.release(true);
            videoView = null;
        }
    }

    /**
     * Stops the player but keeps videoView, so hasVideoView stays true.
     */
    public void stop() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * Both orientation requests need the player still present and an Activity context; otherwise
     * they do nothing.
     */
    public void setPortrait() {
        if (videoView != null) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public void setLandscape() {
        if (videoView != null) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public boolean isPlaying() {
        return videoView == null ? false : videoView.isPlaying();
    }

    public boolean isPaused() {
        return this.paused;
    }

    public int getCurrentPosition() {
        return videoView == null ? -1 : videoView.getCurrentPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !portrait;
    }

    public void setVideoEventListener(VideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }

    public void setInfoListener(BufferingListener l) {
        this.infoListener = l;
    }

    public void setTitle(String title) {
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Only buffering start shows the loading bar; the other three handled codes hide it, and
        // unhandled codes change nothing. The method returns false for every code.
        switch (what) {
            case 701:
                //视频开始缓冲
                if (infoListener != null) {
                    infoListener.onBufferingStart();
                }
                loadingBar.setVisibility(View.VISIBLE);
                break;

            case 702:
                //视频缓冲结束
                if (infoListener != null) {
                    infoListener.onBufferingEnd();
                }
                loadingBar.setVisibility(View.GONE);
                break;

            case 3:
                //视频开始渲染
                loadingBar.setVisibility(View.GONE);
                break;

            case 10002:
                //音频开始渲染
                loadingBar.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        if (videoEventListener != null) {
            videoEventListener.onPlayError();
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (!portrait) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            DensityUtils.resetScreenFlags((Activity) getContext());
            DensityUtils.exitFullScreen((Activity) getContext());
        }
        Log.i("lulu_video_close", "yc onError");
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if (videoEventListener != null) {
            videoEventListener.onPlayStop(false);
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (!portrait) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            DensityUtils.resetScreenFlags((Activity) getContext());
            DensityUtils.exitFullScreen((Activity) getContext());
        }
        Log.i("lulu_video_close", "yc onCompletion");
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        Log.i("lulu_video_pause", "onPrepared");
        if (videoEventListener != null) {
            videoEventListener.onPlayPrepared();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (portrait) {
            if (getContext() instanceof Activity) {
                DensityUtils.exitFullScreen((Activity) getContext());
            }
        } else {
            if (getContext() instanceof Activity) {
                DensityUtils.enterFullScreen((Activity) getContext());
            }
        }
        updateLayout();
    }

    /**
     * Runs on a later handler turn and is skipped once release has cleared videoView. Example:
     * after setSize(0, 600), portrait gives a MATCH_PARENT width and a height of 600 px; landscape
     * always gives MATCH_PARENT for both.
     */
    private void updateLayout() {
        if (videoView != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (portrait) {
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        layoutParams.width = width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                        layoutParams.height = height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height;
                        setLayoutParams(layoutParams);
                        requestLayout();
                    } else {
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetChangeEvent event) {
        Logger.log("lulu_wangluo", "VideoPlayView netdate==" + event.netType);
        if (event != null && event.netType == 0 && isPlaying()) {
            pausePlayback();
            VideoListHelper.showNetworkTip(getContext(), new VideoListHelper.ListCallback() {
                @Override
                public void onResult(int result) {
                    if (result == 1) {
                        refresh();
                    } else {
                        // setPortrait runs before release because it does nothing once videoView
                        // is null; stop and release then unregister this view and free the player
                        // before the listener hears onPlayStop(true).
                        setPortrait();
                        DensityUtils.resetScreenFlags((Activity) getContext());
                        DensityUtils.exitFullScreen((Activity) getContext());
                        stop();
                        release();
                        if (videoEventListener != null) {
                            videoEventListener.onPlayStop(true);
                        }
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    }
                }
            });
        }
    }
}
