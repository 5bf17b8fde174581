/*
 * Hosts a short video's player, cover image and controller overlay inside one FrameLayout, and
 * links them to each other. setData binds a VideoData and sizes its cover. playVideo then
 * subscribes to RxBus and EventBus, picks a direct or locally cached stream URL, starts playback
 * and holds a wake lock. stop and release undo those subscriptions and the lock. Player callbacks
 * hide the cover once frames render and replay the clip on completion. The PlayController calls
 * back into updateProgress to keep the controller's 0–100 progress in step with the player. A
 * network change event with netType 1 pauses playback until the user chooses to resume or leave.
 */
package com.drarono.autoeasy.module.shortvideo.play;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.fxmaxlove.xzr.rxbus.RxBus;
import com.fxmaxlove.xzr.rxbus.annotation.RxSubscribe;
import com.fxmaxlove.xzr.rxbus.util.EventThread;
import com.san.os.ijklibrary.IjkVideoView;
import com.san.os.ijklibrary.MediaInfoListener;
import com.san.os.ijklibrary.VideoControlListener;
import com.san.os.ijklibrary.VideoEventListener;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.shortvideo.DetailActivity;
import com.drarono.autoeasy.module.shortvideo.model.VideoCommentPostSuccess;
import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放控件，与{@link ControllerView}分离
 */
public class ShortVideoView extends FrameLayout implements VideoControlListener, ControllerView.ControllerListener,
        PlayController.PlayControllerListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener {
    public static final String TAG = ShortVideoView.class.getSimpleName();
    public static final String VIDEO_PLAY_TAG = "VideoPlayView";
    /**
     * Created in init with FULL_WAKE_LOCK and ON_AFTER_RELEASE, so the screen stays on while a
     * video plays; it is acquired on play and released in stop, release and the network-decline
     * branch.
     */
    private PowerManager.WakeLock wakeLock = null;
    private VideoEventListener videoEventListener;
    private String url;
    /**
     * Cached playback position, refreshed only by updateProgress and getProgress;
     * getCurrentPosition returns this cache, not a fresh player query.
     */
    private int currentPosition;
    private Context appContext;
    private IjkVideoView videoView;
    private int screenWidth, screenHeight;
    /**
     * Set only when a pause comes with pauseByUser true and cleared only by
     * startByControler(true), so pauses not started by the user keep an earlier user pause
     * recorded.
     */
    private boolean pausedByUser;
    private ControllerView controllerView;
    private PlayController playController;
    private ImageView coverImage;
    private MediaInfoListener infoListener;
    private VideoData videoData;
    private Bitmap coverBitmap;
    /**
     * False once a start is issued, true after onCompletion.
     */
    private boolean playCompleted;

    private Handler handler = new Handler();
    /**
     * Nothing shown changes this, so onTouchEvent returns false and touches on this view fall
     * through to whatever is beneath it.
     */
    private boolean touchBlocked = true;

    /**
     * Number of completed loops since the last stop(); stop resets it to zero.
     */
    private int playCount;

    public ShortVideoView(Context context) {
        super(context);
        init(context);
    }

    public ShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Order matters: initViews must inflate the children before bindListeners attaches listeners
     * to controllerView, playController and videoView.
     */
    private void init(Context context) {
        appContext = context;
        PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, VIDEO_PLAY_TAG);
        screenHeight = ResourceUtils.getScreenHeight();
        screenWidth = ResourceUtils.getScreenWidth();
        initState();
        initViews();
        bindListeners();
    }

    /**
     * Delivered by the greenrobot EventBus on the main thread while this view is registered, which
     * happens in playVideo; it passes the new follow state to the overlay.
     */
    public void onEventMainThread(CheyouEvent.FocusEvent event) {
        if (controllerView != null) {
            controllerView.setAttentionState(event.followType);
        }
    }

    private void initState() {
    }

    private void initViews() {
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // the findViewById calls below find them.
        LayoutInflater.from(appContext).inflate(R.layout.view_play_icon, this, true);
        videoView = (IjkVideoView) this.findViewById(R.id.videoView);
        coverImage = (ImageView) this.findViewById(R.id.img_show);
        controllerView = (ControllerView) this.findViewById(R.id.controll_view);
        playController = new PlayController();
        // The PlayController acts as the player's media controller; through its listener it drives
        // progress ticks (updateProgress) and buffering or start notifications.
        videoView.setMediaController(playController);
    }

    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    private void bindListeners() {
        controllerView.setControllerListener(this);
        playController.setPlayControllerListener(this);


        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
    }

    public boolean hasPlayer() {
        return videoView != null;
    }

    /**
     * Plays the current url field without resolving it again or subscribing to events; unlike
     * playVideo it always uses setVideoURI and resets the overlay with onRelease.
     */
    private void playUrl() {
        if (TextUtils.isEmpty(url)) {
            if (videoEventListener != null) {
                videoEventListener.onError();
            }
            return;
        }
        Uri uri = Uri.parse(url);
        // A source is only set and started when nothing is playing; if a video is already running,
        // only the progress ticker, wake lock and start notification are refreshed.
        if (!videoView.isPlaying()) {
            controllerView.setProgress(0);
            controllerView.onRelease();
            videoView.setVideoURI(uri);
            videoView.start();
            playCompleted = false;
        }
        if (playController != null) {
            playController.startProgress();
        }
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        playController.onPlayStarted();
    }

    /**
     * Entry point for a bound video: subscribe to events, resolve the URL, start the player if
     * idle, then start progress ticks and take the wake lock. setData must come first; a null
     * videoData reports onError and starts nothing.
     */
    public void playVideo() {
        // RxBus registration has no isRegistered guard, unlike the EventBus one below; stop and
        // release unregister it.
        RxBus.getDefault().register(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (videoData == null) {
            if (videoEventListener != null) {
                videoEventListener.onError();
            }
            return;
        }
        // The cover stays visible until onInfo reports rendering start or buffering end.
        coverImage.setVisibility(VISIBLE);
        videoView.setToggleAspectRatio(-1);
        HttpProxyCacheServer proxy = AutoEasyApplication.getVideoCache(this.getContext());
        if (DetailActivity.directPlayUrls.contains(videoData.getVideoUrl())) {
            // 列表中的地址直接播放，不经过本地缓存代理
            url = videoData.getVideoUrl();
        } else {
            // HttpProxyCacheServer returns a URL served by its local proxy, which caches the
            // remote stream as it is read.
            url = proxy.getProxyUrl(videoData.getVideoUrl());
        }
        LogUtil.debug(TAG, "start play video isAd = " + videoData.isAd() + " url = " + url);
        if (TextUtils.isEmpty(url)) {
            if (videoEventListener != null) {
                videoEventListener.onError();
            }
            return;
        }
        Uri uri = Uri.parse(url);
        if (!videoView.isPlaying()) {
            controllerView.setProgress(0);
            // A null URI means the player has never had a source, so setVideoURI is used;
            // otherwise changeVideoURI swaps the source on the existing player, for example after
            // stop().
            if (videoView.getUri() == null) {
                videoView.setVideoURI(uri);
            } else {
                videoView.changeVideoURI(uri);
            }
            controllerView.hidePlayPause();
            videoView.start();
            playCompleted = false;
            if (controllerView != null) {
                controllerView.showFooter();
            }
        }
        if (playController != null) {
            playController.startProgress();
        }
        // The wake lock is reference counted by default, so the isHeld check keeps one acquire
        // across repeated play calls. It is released in stop(), release() and the network decline path.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        playController.onPlayStarted();

    }


    /**
     * Called on the main thread for each VideoCommentPostSuccess posted to RxBus while registered;
     * it forwards the comment to the overlay.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onCommentPosted(VideoCommentPostSuccess bean) {
        if (controllerView != null) {
            controllerView.onCommentPosted(bean);
        }
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void pauseByControler(boolean pauseByUser) {
        if (videoView != null) {
            if (pauseByUser) {
                pausedByUser = true;
            }
            controllerView.showPlayPause();
            videoView.pause();
            if (playController != null) {
                playController.stopProgress();
            }
        }
    }

    public void setControlsVisible(boolean visible) {
        controllerView.setPlayPauseVisible(visible);
    }

    @Override
    public void startByControler(boolean userClickPlay) {
        if (videoView != null) {
            if (userClickPlay) {
                pausedByUser = false;
            }
            controllerView.hidePlayPause();
            if (coverBitmap != null) {
                coverBitmap = null;
            }
            restart();
        }
    }

    @Override
    public void seekToByControler(int seekPos) {
        if (videoView != null) videoView.seekTo(seekPos);
    }


    @Override
    public void onEiditClickEvent() {

    }

    @Override
    public void onEditContentSend(String content) {

    }

    @Override
    public void onBarrageEvent(boolean open) {
    }

    /**
     * A lighter pause than pauseByControler: it leaves progress ticks running and pausedByUser
     * unchanged, only pauses when the player reports canPause, and logs any throwable instead of
     * throwing.
     */
    public void pausePlayback() {
        if (videoView != null && videoView.canPause()) {
            try {
                videoView.pause();
                setControlsVisible(true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }
    }

    /**
     * The progress bar is reset to 0 before starting, and the next updateProgress tick sets the
     * real value from the player position.
     */
    public void restart() {
        if (controllerView != null) {
            controllerView.hidePlayPause();
            controllerView.setProgress(0);
        }
        if (videoView != null) {
            videoView.start();
        }
        if (playController != null) {
            playController.startProgress();
        }
    }

    /**
     * Final teardown: after this videoView is null, so getDuration and getProgress, which use it
     * without a check, must not be called again on this instance.
     */
    public void release() {
        RxBus.getDefault().unregister(this);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (videoView != null) {
            handler.removeCallbacksAndMessages(null);
            videoView.release(true);
            videoView = null;
        }
    }

    /**
     * Stops playback but keeps the player object, so a later playVideo can reuse it through
     * changeVideoURI.
     */
    public void stop() {
        playCount = 0;
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        RxBus.getDefault().unregister(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (controllerView != null) {
            controllerView.hideFooter();
        }
        if (playController != null) {
            playController.stopProgress();
        }
    }


    /**
     * 横竖屏切换设置
     */
    public void setPortrait() {
        // Only acts when the view's context is an Activity; otherwise the orientation request is
        // skipped.
        if (videoView != null && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setLandscape() {
        if (videoView != null && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public boolean isVideoPlaying() {
        if (videoView == null) {
            return false;
        }
        return videoView.isPlaying();
    }

    public boolean isPausedByUser() {
        return pausedByUser;
    }


    public int getCurrentPosition() {
        return currentPosition;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !touchBlocked;
    }

    /**
     * 播放的事件 包括播放完成 播放失败 准备完成
     */
    public void setVideoEventListener(VideoEventListener listener) {
        this.videoEventListener = listener;

    }

    public void setInfoListener(MediaInfoListener infoListener) {
        this.infoListener = infoListener;
    }


    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Always returns false.
        switch (what) {

            // The first rendered frame hides the cover and footer so the video shows through.
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                controllerView.hideFooter();
                coverImage.setVisibility(GONE);
                break;
            // Buffering start is passed both to the optional MediaInfoListener and to the
            // PlayController.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:

                if (infoListener != null) {
                    infoListener.mediaIinfobufferingStart();
                }
                playController.onBufferingStart();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (infoListener != null) {
                    infoListener.mediaIinfobufferingEnd();
                }


                // After buffering the cover is hidden too, in case rendering start was not seen
                // first.
                controllerView.hideFooter();
                coverImage.setVisibility(GONE);
                break;


        }
        return false;
    }

    /**
     * Empty marker posted on RxBus when playback fails with no network available.
     */
    public class PlayErrorEvent {

    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // With a network available, the error only brings back the toolbar; without one,
        // subscribers receive a PlayErrorEvent. Either way false is returned.
        if (NetworkUtils.isNetworkAvailable()) {
            controllerView.setToolbarVisible(true);
        } else {
            RxBus.getDefault().post(new PlayErrorEvent());
        }

        LogUtil.debug(TAG, "yc onError");
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Each completion counts one loop, tells the listener with false (not user-ended), shows
        // full progress and then restart() replays the clip, so playback loops until stopped.
        playCount++;
        if (videoEventListener != null) {
            videoEventListener.onCompletionListener(false);
        }
        if (controllerView != null) {
            controllerView.setProgress(100);
        }
        if (playController != null) {
            playController.stopProgress();
        }
        playCompleted = true;
        restart();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        LogUtil.debug(TAG, "onPrepared");
        if (videoEventListener != null) {
            videoEventListener.onPreparedListener();
        }
    }

    /**
     * Only netType 1 while playing triggers the prompt; playback is paused before the dialog is
     * shown.
     */
    public void onEvent(NewsEvent.NetChangeEvent netevent) {
        LogUtil.debug(TAG, VIDEO_PLAY_TAG + " netdate==" + netevent.netType);

        if (netevent != null && netevent.netType == 1 && ShortVideoView.this.isVideoPlaying()) {
            ShortVideoView.this.pausePlayback();
            // ENTER resumes playback; any other choice casts the context to Activity (so it must
            // be one), restores portrait and system UI, fully stops and releases the player, and
            // reports completion with true.
            NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
                @Override
                public void choseReslut(int choseresult) {
                    if (choseresult == NetRemindHelper.ChoseLinsener.ENTER) {
                        ShortVideoView.this.restart();
                    } else {
                        ShortVideoView.this.setPortrait();
                        ResourceUtils.showStatusBar((Activity) ShortVideoView.this.getContext());
                        ResourceUtils.showSystemUi((Activity) ShortVideoView.this.getContext());
                        ShortVideoView.this.stop();
                        ShortVideoView.this.release();


                        if (videoEventListener != null) {
                            videoEventListener.onCompletionListener(true);
                        }
                        // stop() has already released the lock if held, so the isHeld check avoids
                        // a second release.
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }

                    }


                }
            });

        }

    }


    @Override
    public void onPlay() {
        ShortVideoView.this.startByControler(true);
    }

    @Override
    public void onPause() {
        ShortVideoView.this.pauseByControler(true);
    }

    @Override
    public void updateProgress() {
        if (videoView != null) {
            currentPosition = videoView.getCurrentPosition();
            int duration = videoView.getDuration();
            if (duration > 0) {
                // Multiplying as long avoids int overflow for positions past about 21.4 million;
                // e.g. position 30000 of duration 120000 gives 3000000 / 120000 = 25 percent. A
                // duration of zero or less leaves the progress unchanged.
                long pos = 100L * currentPosition / duration;
                controllerView.setProgress((int) pos);
            }
        }
    }


    /**
     * A null videoData is still passed to the overlay, but the cover is then neither resized nor
     * reloaded.
     */
    public void setData(VideoData videoData) {
        LogUtil.debug(TAG, "setData " + this + " " + controllerView + " " + this.videoData);
        this.videoData = videoData;
        controllerView.setData(videoData);
        if (videoData != null) {
            adjustCoverSize(videoData, coverImage);
            ImageLoader2.getInstance().displayImage(this.videoData.getImageUrl(), coverImage);
        }
    }

    private void adjustCoverSize(VideoData videoData, ImageView imageView) {
        float videoRatio = (float) videoData.getVideoWidth() / videoData.getVideoHight();
        float screenRatio = (float) ResourceUtils.getScreenWidth() / ResourceUtils.getScreenHeight();
        int coverWidth;
        int coverHeight;

        // Within 0.063 of the screen ratio the cover fills the screen and may overflow one side;
        // otherwise it fits inside. E.g. on 1080x1920 (0.5625) a 720x1200 video (0.6) is within
        // tolerance, so height 1920 and width 1152; a 1920x1080 video (1.778) is not, so width
        // 1080 and height 607.
        if (Math.abs(videoRatio - screenRatio) <= 0.063f) {
            if (screenRatio > videoRatio) {
                coverWidth = ResourceUtils.getScreenWidth();
                coverHeight = (int) (coverWidth / videoRatio);
            } else {
                coverHeight = ResourceUtils.getScreenHeight();
                coverWidth = (int) (coverHeight * videoRatio);
            }
        } else {
            if (videoRatio > screenRatio) {
                coverWidth = ResourceUtils.getScreenWidth();
                coverHeight = (int) (coverWidth / videoRatio);
            } else {
                coverHeight = ResourceUtils.getScreenHeight();
                coverWidth = (int) (coverHeight * videoRatio);
            }
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = coverWidth;
        layoutParams.height = coverHeight;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Returns the overlay's handleBackPressed result, so calling it may also let the overlay act
     * on the back press.
     */
    public boolean isControllerShowing() {
        return controllerView.handleBackPressed();
    }

    /**
     * 更新播放控件UI，主要是播放页面的工具栏
     */
    public void updateVideoData(VideoData videoData) {
        LogUtil.debug(TAG, "updateUI " + this + " " + controllerView + " " + this.videoData);
        // Requires an earlier setData with non-null data; counters and flags are copied onto the
        // bound object only when the ids match, and other updates are ignored.
        if (this.videoData.getId() == videoData.getId()) {
            this.videoData.setViewNumber(videoData.getViewNumber());
            this.videoData.setCommentNumber(videoData.getCommentNumber());
            this.videoData.setPraiseNumber(videoData.getPraiseNumber());
            this.videoData.setPraise(videoData.isPraise());
            this.videoData.setAttention(videoData.isAttention());
            this.videoData.setShareUrl(videoData.getShareUrl());
            controllerView.setData(this.videoData);
        }
    }

    public int getPlayCount() {

        return playCount;
    }

    /**
     * Same 0–100 formula as updateProgress, but it returns the value instead of pushing it to the
     * overlay and gives 0 when the duration is not positive; it also refreshes the cached
     * position.
     */
    public int getProgress() {
        currentPosition = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        int pos = 0;
        if (duration > 0) {
            long thumbwidth = 100L * currentPosition;
            pos = (int) (thumbwidth / duration);
        }
        return pos;
    }
}
