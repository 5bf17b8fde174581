/*
 * Plays a bundled background video in a loop and keeps the screen awake while it plays.
 * Construction inflates the layout, wires the error and completion callbacks, and starts the raw
 * video at once, taking the wake lock. The host drives playback with pauseIfPlaying,
 * resumeIfPrepared and release, which map onto pausePlayback, resumePlayback and releasePlayer. An
 * empty path, a playback error or any throwable while starting hides the whole view.
 */
package com.drarono.autoeasy.module.guide.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.san.os.ijklibrary.CustomMediaContoller;
import com.san.os.ijklibrary.IjkVideoView;
import com.drarono.autoeasy.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/*
  只使用 IjkVideoView 播放，
  播放时通过 WakeLock 防止手机休眠
 */
public class VideoPlayViewBg extends RelativeLayout implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    public static final String TAG = "VideoPlayViewBg";

    public static final String LOCAL_VIDEO_KEY = "lulu_local_video";

    /*************************************
     * 播放时保持屏幕点亮
     *************************************/
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Used here only to clear pending posts in releasePlayer.
     */
    private Handler handler = new Handler();

    /*************************************
     * 视频文件路径
     *************************************/
    private String videoPath;

    private Context context;

    /*************************************
     * 加载显示/隐藏
     *************************************/
    private ProgressBar progressBar;

    /*************************************
     * 播放器，只用 IjkVideoView
     *************************************/
    private IjkVideoView videoView;

    /*************************************
     * IjkVideoView 配套控制器
     *************************************/
    private CustomMediaContoller mediaController;

    public VideoPlayViewBg(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayViewBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayViewBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Created once per view but not held yet. FULL_WAKE_LOCK keeps the screen and keyboard at
        // full brightness, and ON_AFTER_RELEASE keeps the screen on a little longer after the lock
        // is released.
        wakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
        // The order matters: playVideo, reached through setVideoPath, uses videoView, so the views
        // must be inflated and the listeners set before the path is given.
        initAttributes();
        initViews();
        initListeners();
        setVideoPath("android.resource://" + context.getPackageName() + "/" + R.raw.video_bg);
    }

    private void initAttributes() {

    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_video_player_bg, this, true);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        videoView = (IjkVideoView) findViewById(R.id.ijk_video_view_bg);
        // Each call advances the player's aspect-ratio mode by one step, so three calls select the
        // third mode after the default.
        videoView.toggleAspectRatio();
        videoView.toggleAspectRatio();
        videoView.toggleAspectRatio();
        mediaController = (CustomMediaContoller) findViewById(R.id.custom_media_controller);
        videoView.setMediaController(mediaController);
        progressBar.setVisibility(View.GONE);
        // The controller stays attached even though it is hidden, because pausePlayback and
        // resumePlayback act through it.
        mediaController.setVisibility(View.GONE);
        mediaController.setVisible(false);
    }

    private void initListeners() {
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
    }

    /**
     * 判断是否有 videoView
     */
    public boolean hasVideoView() {
        return videoView != null;
    }

    public void setVideoPath(String path) {
        this.videoPath = path;
        playVideo();
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        try {
            // 如果videoPath不存在，直接隐藏videoview
            if (TextUtils.isEmpty(videoPath)) {
                // A null player passed to onError releases any held lock and hides this view, the
                // same result as a real playback error.
                onError(null, -1, -1);
            } else {
                Uri uri;
                uri = Uri.parse(videoPath);
                videoView.setHijack(false);
                videoView.setVideoURI(uri);
                videoView.start();
                // WakeLock is reference counted by default, so taking it only when it is not held
                // means a single release frees it.
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            }
        } catch (Throwable ex) {
            // Any throwable from parsing the path or starting playback is printed, and the view is
            // hidden.
            ex.printStackTrace();
            setVisibility(View.GONE);
        }
    }

    public void pausePlayback() {
        // Pauses only when the player reports that it can pause; otherwise the lock stays held.
        if (videoView != null && videoView.canPause()) {
            mediaController.pause(false);
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    public void resumePlayback() {
        if (videoView != null) {
            mediaController.resume(false);
            // A hidden view, such as one hidden by onError, resumes playback without taking the
            // lock again.
            if (getVisibility() == View.VISIBLE && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * After this videoView is null, so every other method becomes a no-op. The wake lock is
     * released here, in pausePlayback and in onError.
     */
    public void releasePlayer() {
        if (videoView != null) {
            // Drops every pending callback and message on handler before the player is released.
            handler.removeCallbacksAndMessages(null);
            videoView.release(true);
            videoView = null;
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    public void stopPlayback() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    public boolean isPlaying() {
        // Returns false once releasePlayer has cleared the player.
        return videoView == null ? false : videoView.isPlaying();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        setVisibility(View.GONE);
        // Returning false tells the player that the error was not handled here.
        return false;
    }

    public void resumeIfPrepared() {
        // Checks only that the player exists, not that it is prepared.
        if (hasVideoView()) {
            resumePlayback();
        }
    }

    public void pauseIfPlaying() {
        if (hasVideoView() && isPlaying()) {
            pausePlayback();
        }
    }

    public void release() {
        releasePlayer();
    }

    /**
     * 播放结束后重新开始，循环播放
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Starts playback again at the end to loop; once releasePlayer has run, nothing happens.
        if (videoView != null) {
            if (!TextUtils.isEmpty(videoPath)) {
                try {
                    videoView.start();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    setVisibility(View.GONE);
                }
            }
        }
    }

}
