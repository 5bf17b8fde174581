/*
 * Plays a network video in a RelativeLayout holding an IjkVideoView, a loading ProgressBar and a
 * VideoMediaContoller, and listens to the player's info, error, completion and prepared callbacks.
 * setUrl checks the network first. startPlayback then sets the URI, starts the player, acquires
 * the screen wake lock and subscribes to NetChangeEvent on EventBus. stopPlayback and release drop
 * the subscription and the wake lock; release also frees the player and nulls videoView, after
 * which the guarded methods do nothing. Errors and completion release the wake lock and leave
 * landscape, and onConfigurationChanged tracks orientation, toggles full screen and reapplies the
 * layout size.
 */
package com.ralvadex.news.widget.comm;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralvadex.lib.player.core.IjkVideoView;
import com.ralvadex.lib.player.core.VideoEventListener;
import com.ralvadex.lib.player.core.VideoInfoListener;
import com.ralvadex.lib.player.core.VideoMediaContoller;
import com.ralvadex.lib.player.core.VideoPlayerControl;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.event.NetChangeEvent;
import com.ralvadex.news.untils.NetChangeChecker;
import com.tencent.ijk.media.player.IMediaPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放view，自带播放控制
 */
public class VideoPlayView extends RelativeLayout implements VideoPlayerControl, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    public static final String TAG = "VideoPlayView";
    public static final String localVideoTag = "lulu_local_video";
    private IjkVideoView videoView;
    private ProgressBar loadingView;
    private VideoMediaContoller mediaController;
    private String videoUrl;
    private Bitmap coverBitmap;

    /**
     * Set true only by pause(true) and cleared only by start(true). Calls with fromUser false
     * leave it as it is, so isPausedByUser tells a user pause from an automatic one.
     */
    private boolean pausedByUser;
    private VideoInfoListener infoListener;

    /**
     * Held from playback start until error, completion, stopPlayback or release. ON_AFTER_RELEASE
     * keeps the screen lit briefly after release.
     */
    private PowerManager.WakeLock wakeLock = null;
    private Context context;
    private VideoEventListener videoEventListener; //从外部设置的监听器

    /**
     * Set by setSize and read only when the portrait layout is reapplied; 0 means unset and falls
     * back to MATCH_PARENT.
     */
    private int width;
    private int height;

    /**
     * The no-argument Handler posts to the looper of the thread that constructs this view; release
     * clears every callback still queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Starts true and changes only in onConfigurationChanged, so it reflects the last
     * configuration this view received.
     */
    private boolean isPortrait = true;//标志当前屏幕方向

    public VideoPlayView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The lock is created here but not acquired; startPlayback acquires it without a timeout.
        wakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VideoPlayView");
        initExtras();
        // initViews must run before bindPlayerListeners, which calls into the videoView that
        // initViews looks up.
        initViews();
        bindPlayerListeners();
    }

    public void setMediaController(VideoMediaContoller mediaController){
        // Only the field changes; the video view keeps the controller attached in initViews, while
        // pausePlayback uses whichever one is stored here.
        this.mediaController = mediaController;
    }

    private void initExtras() {
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.news_videoplayer_v_player_in_detail, this, true);
        loadingView = (ProgressBar) findViewById(R.id.loading);
        videoView = (IjkVideoView) findViewById(R.id.main_video);
        mediaController = (VideoMediaContoller) findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);
    }


    public void setStyle(int style){
    }

    public void setSize(int width, int height) {
        // The size is only stored; it takes effect the next time updateLayoutParams runs after a
        // configuration change.
        this.width = width;
        this.height = height;
    }

    private void bindPlayerListeners() {
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
    }

    /**
     * 是否准备就绪
     *
     * @return
     */
    public boolean isReady() {
        // True until release nulls videoView; stopPlayback does not change it.
        return videoView != null;
    }

    /**
     * 播放网络视频
     *
     * @param videoUrl
     */
    public void setUrl(String videoUrl) {
        // With no network, the listener gets onError, a toast is shown and the previous videoUrl
        // is left in place.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (videoEventListener != null) {
                videoEventListener.onError();
            }
            ToastUtils.show(DensityUtils2.getString(R.string.news_comm_loading_failed));
            return;
        }
        this.videoUrl = videoUrl;
        startPlayback();
    }

    /**
     * 播放视频
     */
    private void startPlayback() {
        // An empty or null URL reports onError and returns before subscribing to EventBus or
        // taking the wake lock.
        if (TextUtils.isEmpty(videoUrl)) {
            if (videoEventListener != null) {
               videoEventListener.onError();
            }
            
            return;
        }
        // EventBus throws when the same subscriber registers twice, so repeated setUrl calls need
        // this check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        Uri uri = Uri.parse(videoUrl);

        // While the player is already playing, the new URI is not applied. A second setUrl
        // mid-playback keeps the current stream and only reaches the wake lock check.
        if (!videoView.isPlaying()) {
            videoView.setVideoURI(uri);
            videoView.start();
        }
        // The lock stays held until stopPlayback, release, onError, onCompletion or the network
        // teardown in onEvent releases it.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause(boolean fromUser) {
        if (videoView != null) {
            if (fromUser) {
                pausedByUser = true;
            }
            videoView.pause();
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void start(boolean fromUser) {
        if (videoView != null) {
            if (fromUser) {
                pausedByUser = false;
            }
            // Any start, whether from the user or not, drops the cover bitmap.
            if (coverBitmap != null) {
               coverBitmap = null;
            }
            videoView.start();
        }
    }

    /**
     * seek and seekTo both forward the same position to videoView.seekTo; seek is the
     * VideoPlayerControl entry point.
     */
    @Override
    public void seek(int seek)
    {
        if (videoView != null) {
            videoView.seekTo(seek);
        }
    }

    public void seekTo(int mSeek) {
        if (videoView != null) {
            videoView.seekTo(mSeek);
        }
    }


    /**
     * 暂停播放
     */
    public void pausePlayback() {
        if (videoView != null) {
            // Acts only when the player reports it can pause. The pause goes through the media
            // controller with fromUser false, and anything it throws is printed and swallowed.
            if (videoView.canPause()) {
                try
                {
                    mediaController.pause(false);

                } catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public void refresh() {
        if (videoView != null) {
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Unregistering is harmless when startPlayback never registered, since the call is guarded
        // by isRegistered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (videoView != null) {
            // Drops any layout Runnable still queued by updateLayoutParams before the player is
            // freed.
            handler.removeCallbacksAndMessages(null);
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            videoView.release(true);
            // From here on, isReady and isPlaying return false and getCurrentPosition returns -1.
            // The orientation, pause, start and seek methods do nothing, and onEvent no longer
            // acts.
            videoView = null;
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // Unlike release, this keeps the player, so a later setUrl can start again and re-register
        // with EventBus.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (videoView != null){
            videoView.stopPlayback();
        }
    }

    /**
     * 改成竖屏
     */
    public void setPortraitOrientation() {
        if (videoView != null) {
            // Does nothing after release or when the view's context is not an Activity.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * 改成全屏
     */
    public void setLandscapeOrientation() {
        if (videoView != null) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * 是否正在播放
     *
     * @return
     */
    public boolean isPlaying() {
        return videoView == null ? false : videoView.isPlaying();
    }

    /**
     * 暂停状态是否是用户操作
     *
     * @return
     */
    public boolean isPausedByUser() {
        return pausedByUser;
    }

    /**
     * 获取当前播放位置
     *
     * @return
     */
    public int getCurrentPosition() {
        return videoView == null ? -1 : videoView.getCurrentPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 横屏时消费触摸事件
        if (!isPortrait) {
            return true;
        } else {
            // Returning false in portrait leaves the event unconsumed, so the parent can handle
            // it.
            return false;
        }
    }

    /**
     * 设置事件监听器
     *
     * @param listener
     */
    public void setVideoEventListener(VideoEventListener listener){
        videoEventListener = listener;
    }

    public void setInfoListener(VideoInfoListener listener) {
        this.infoListener = listener;
    }

    public void setTitle(String title) {
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case 701: // 开始缓冲
                if (infoListener != null) {
                    infoListener.onBufferingStart();
                }
                loadingView.setVisibility(VISIBLE);
                break;
            case 702: // 缓冲结束
                if (infoListener != null) {
                    infoListener.onBufferingEnd();
                }
                loadingView.setVisibility(GONE);
                break;
            // The other two codes handled here only hide the loading indicator and do not notify
            // infoListener; any other code changes nothing.
            case 10002:
                loadingView.setVisibility(GONE);
                break;
            case 3:
                loadingView.setVisibility(GONE);
                break;
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Reports to the listener and releases the wake lock. Then, if the last configuration was
        // landscape, it forces portrait and leaves full screen; that branch requires the context
        // to be an Activity.
        if (videoEventListener != null) {
            videoEventListener.onError();
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (!isPortrait) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//恢复竖屏
            DensityUtils.exitFullScreen((Activity) getContext());
            DensityUtils.exitFullScreen((Activity) getContext());
        }
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (videoEventListener != null) {
            // false marks a natural end; the network teardown in onEvent passes true instead.
            videoEventListener.onComplete(false);
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Same portrait and full-screen exit as onError, with the same requirement that the
        // context be an Activity.
        if (!isPortrait) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            DensityUtils.exitFullScreen((Activity) getContext());
            DensityUtils.exitFullScreen((Activity) getContext());
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (videoEventListener != null) {
            videoEventListener.onPrepared();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including undefined, is treated as landscape and
        // enters full screen.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            if (getContext() instanceof Activity) {
                DensityUtils.exitFullScreen((Activity) getContext());
            }
        } else {
            if (getContext() instanceof Activity) {
                DensityUtils.enterFullScreen((Activity) getContext());
            }
        }
        updateLayoutParams();
    }

    private void updateLayoutParams() {
        if (videoView != null) {
            // The new layout parameters are posted rather than applied inline, so they are set on
            // a later turn of the handler's looper; nothing is queued after release.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isPortrait) {
                        ViewGroup.LayoutParams params = getLayoutParams();
                        // For example, setSize(720, 405) restores a 720 by 405 pixel frame in
                        // portrait, while without setSize both sides become MATCH_PARENT.
                        params.width = width != 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = height != 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
                        setLayoutParams(params);
                        requestLayout();
                    } else {
                        ViewGroup.LayoutParams params = getLayoutParams();
                        // Landscape always fills the parent, ignoring the stored size.
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        setLayoutParams(params);
                    }
                }
            });
        }
    }

    /**
     * 网络状态发生变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetChangeEvent event) {
        if (event != null) {
            // Acts only for netType 0 while video is playing; any other event is ignored.
            if (event.netType == 0) {
                if (isPlaying()) {
                    // Playback is paused before the check runs, so it stays paused until the
                    // callback decides.
                    pausePlayback();
                    NetChangeChecker.check(getContext(), new NetChangeChecker.NetChangeCallback() {
                        @Override
                        public void onNetChanged(int status) {
                            if (status == 1) {
                                // Status 1 calls refresh; any other status tears playback down.
                                refresh();
                            } else {
                                setPortraitOrientation();
                                DensityUtils.exitFullScreen((Activity) getContext());
                                DensityUtils.exitFullScreen((Activity) getContext());

                                // stopPlayback releases the wake lock and unregisters, then
                                // release frees the player and nulls videoView, before the
                                // listener hears onComplete(true). The wake lock check after that
                                // finds nothing held.
                                stopPlayback();
                                release();
                                if (videoEventListener != null) {
                                    videoEventListener.onComplete(true);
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
    }
}
