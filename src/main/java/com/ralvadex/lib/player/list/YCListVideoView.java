/*
 * Drives one video inside a list item by inflating the list layout, linking the IjkVideoView to
 * its VideoMediaContoller, and registering itself as the controller callback and player listener.
 * playUrl stores the URL after a network check, and startPlayback loads and starts it. Buffering
 * is reported to a VideoInfoListener, while errors, completion and readiness go to a
 * VideoEventListener. moveToLandscape and moveToPortrait move the player root between the item
 * layout and the Activity's full-screen container. The static helpers adjust the action bar and
 * window flags of the AppCompatActivity found behind a context.
 */
package com.ralvadex.lib.player.list;

import util.ErrorLogger;
import util.PlayerUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ralvadex.lib.player.R;
import com.ralvadex.lib.player.core.IjkVideoView;
import com.ralvadex.lib.player.core.PlayerControl;
import com.ralvadex.lib.player.core.VideoEventListener;
import com.ralvadex.lib.player.core.VideoInfoListener;
import com.ralvadex.lib.player.core.VideoMediaContoller;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.tencent.ijk.media.player.IMediaPlayer;
import com.drarono.library.ylog.YLog;

/**
 * List-item player. Gestures are disabled, a wake lock is held from playback start until error,
 * completion or release, and the portrait flag decides touch handling and what error or completion restores.
 */
public class YCListVideoView extends RelativeLayout implements PlayerControl, VideoListControl, VideoPlayListener.Callback, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {


    /**
     * Also used as the wake lock tag.
     */
    public static final String TAG = "VideoPlayView";
    private ViewGroup portraitContainer;
    private ViewGroup landscapeContainer;
    private VideoMediaContoller mediaController;
    private VideoEventListener videoEventListener;
    private VideoInfoListener infoListener;
    private View playerRoot;
    private IjkVideoView videoView;
    private View headerView;
    private View backButton;
    private String videoUrl;
    // 电源管理器

    private PowerManager.WakeLock wakeLock = null;
    private Context context;
    /**
     * Reported by isPaused; only controller calls with user set to true change it: a pause sets it
     * and a start clears it.
     */
    private boolean pausedByControl;

    /**
     * Its pending callbacks and messages are dropped in releasePlayer.
     */
    private Handler handler = new Handler();

    public YCListVideoView(Context context) {
        //同java硬编码调用
        super(context);
        init(context);
    }

    public YCListVideoView(Context context, AttributeSet attrs) {
        //同xml调用
        super(context, attrs);
        init(context);
    }

    public YCListVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {


        this.context = context;
        // Uses the context passed to the constructor, which is stored just above so inflateViews
        // uses the same one.
        PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        // Created once per view. It is acquired in startPlayback and released in onError,
        // onCompletion and releasePlayer.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE | PowerManager.FULL_WAKE_LOCK, TAG);

        // The order matters: views must exist before bindListeners dereferences mediaController
        // and videoView.
        initReserved();
        inflateViews();
        bindListeners();


    }

    private void initReserved() {
    }

    private void inflateViews() {
        LayoutInflater.from(context).inflate(R.layout.videoplayer_v_player_in_list, this, true);//必须放在findViewById前，否则后续的videoView会为null
        playerRoot = findViewById(R.id.real);
        headerView = findViewById(R.id.layout_player_head);
        backButton = findViewById(R.id.btn_player_back);
        portraitContainer = (ViewGroup) findViewById(R.id.layout);
        // Casts the context to Activity without a check, so the view must be created with an
        // Activity context.
        landscapeContainer = PlayerUtils.getFullScreenContainer(((Activity) getContext()));
        videoView = (IjkVideoView) findViewById(R.id.main_video);
        mediaController =
                (VideoMediaContoller) findViewById(R.id.media_contoller);


        videoView.setMediaController(mediaController);
        // The click has an effect only in full screen; elsewhere it does nothing.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Hides the header, leaves full screen and forces the Activity back to portrait.
                if (mediaController != null && mediaController.isFullScreen()) {
                    headerView.setVisibility(GONE);
                    mediaController.exitFullScreen();
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    private void bindListeners() {
        //屏蔽所有手势事件
        mediaController.setGestueEnable(false);
        mediaController.setIKJContronleronClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
    }

    /**
     * Becomes false after releasePlayer nulls the video view.
     */
    public boolean hasPlayer() {
        return videoView != null;
    }

    @Override
    public View getVideoView() {
        // Returns this wrapper, not the inner IjkVideoView, so callers place the whole player
        // including its controller.
        return this;
    }

    @Override
    public void seekTo2(long pos) {
        // The cast keeps only the low 32 bits, so positions beyond Integer.MAX_VALUE wrap.
        if (hasPlayer())
            videoView.seekTo((int) pos);

    }

    @Override
    public void playUrl(String videoPath) {
        // Without network, only onPlayError is reported; videoUrl keeps its previous value and the
        // wake lock is not taken.
        if (!PlayerUtils.isNetworkAvailable(getContext())) {
            if (videoEventListener != null) {
                videoEventListener.onPlayError();//回调播放出错
            }
            return;
        }
        // Stored so playCurrentUrl can reopen the same stream later.
        videoUrl = videoPath;
        startPlayback();
    }

    @Override
    public void setVideoPlayListener(VideoPlayListener listener) {
        setVideoEventListener(listener);
    }

    @Override
    public void release() {
        releasePlayer();
    }

    private void startPlayback() {
        // An empty or null URL reports onPlayError instead of loading.
        if (TextUtils.isEmpty(videoUrl)) {
            if (videoEventListener != null) {
                videoEventListener.onPlayError();//回调播放出错
            }
            return;
        }
        Uri mUri = Uri.parse(videoUrl);
        // The URI is set and started only when nothing is playing. A second playUrl during
        // playback therefore stores the new URL but keeps the current stream.
        if (!videoView.isPlaying()) {
            videoView.setVideoURI(mUri);
            videoView.start();
        }
        // The wake lock is taken whether or not a new stream was started, but not a second time if
        // it is already held.
        if (wakeLock != null && !wakeLock.isHeld())
            wakeLock.acquire();
    }

    @Override
    public void pauseByController(boolean user) {
        if (videoView != null) {
            // A pause requested with user set to false leaves pausedByControl as it was.
            if (user)
                pausedByControl = true;
            videoView.pause();
        }
    }


    @Override
    public void startByController(boolean user) {
        if (videoView != null) {
            if (user) pausedByControl = false;

            videoView.start();
            // If the view reports status -1 right after start, the controller shows its error
            // state.
            if (videoView.getCurrentStatue() == -1 && mediaController != null) {
                mediaController.showError();
            }
        }
    }

    @Override
    public void seekByController(int pos) {
        if (videoView != null) {
            videoView.seekTo(pos);
        }
    }

    public void seekToPosition(int pos) {
        if (videoView != null) {
            YLog.d((Object) "seekTo()");
            videoView.seekTo(pos);
        }
    }

    /**
     * 立即暂停视频
     */
    @Override
    public void pauseVideo() {
        // Goes through the controller's pause with false rather than pausing the video view
        // directly; any Throwable from that call is logged and swallowed.
        if (videoView != null && videoView.canPause()) {
            try {
                mediaController.pause(false);
            } catch (Throwable throwable) {
                ErrorLogger.log(throwable);
            }
        }
    }

    /**
     * 立即播放视频
     */
    @Override
    public void resumeVideo() {
        // Resumes through the controller's start with false, only when nothing is playing; any
        // Throwable is logged instead of propagating.
        if (videoView != null && !videoView.isPlaying()) {
            try {
                mediaController.start(false);
            } catch (Throwable throwable) {
                ErrorLogger.log(throwable);
            }
        }
    }

    @Override
    public void moveToLandscape() {
        // Detaches first, since addView throws if playerRoot still has a parent.
        if (playerRoot.getParent() != null) {
            ((ViewGroup) playerRoot.getParent()).removeView(playerRoot);
        }
        landscapeContainer.addView(playerRoot);
        if (getContext() instanceof Activity)
            PlayerUtils.enterFullScreen(((Activity) getContext()));
    }

    @Override
    public void moveToPortrait() {
        if (playerRoot.getParent() != null) {
            ((ViewGroup) playerRoot.getParent()).removeView(playerRoot);
        }
        // Mirror of moveToLandscape: the same detach-then-add order, into the item layout instead.
        portraitContainer.addView(playerRoot);
        if (getContext() instanceof Activity)
            PlayerUtils.exitFullScreen(((Activity) getContext()));
    }

    @Override
    public void stopByController() {
        if (videoView != null)
            videoView.stopPlayback();
    }

    /**
     * Acts only while videoView is set, so a second call does nothing. It drops pending handler
     * work, releases the wake lock if held, then releases the player and nulls it.
     */
    public void releasePlayer() {
        if (videoView != null) {
            handler.removeCallbacksAndMessages(null);
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            videoView.release(true);
            videoView = null;
        }
    }

    @Override
    public void stopPlayback() {
        if (videoView != null)
            videoView.stopPlayback();
    }

    @Override
    public int getPlayPosition() {
        // Returns 0 once released, whereas getCurrentPosition returns -1 in the same case.
        return videoView == null ? 0 : videoView.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return videoView == null ? false : videoView.isPlaying();
    }

    public boolean isPaused() {
        return pausedByControl;
    }

    public int getCurrentPosition() {
        // Returns -1 when there is no player.
        return videoView == null ? -1 : videoView.getCurrentPosition();
    }


    /**
     * Starts true, so touches pass through until setOrientation reports another orientation.
     */
    private boolean portrait = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In portrait, touches are not consumed, so parent views receive them; in any other
        // orientation every touch is consumed here.
        if (portrait) {
            return false;
        }
        return true;
    }

    public void setVideoEventListener(VideoEventListener playListener) {
        this.videoEventListener = playListener;
    }

    public void setInfoListener(VideoInfoListener listener) {
        this.infoListener = listener;
    }

    /**
     * 由Activity传入当前方向
     */
    public void setOrientation(int orientation) {
        // Any value other than SCREEN_ORIENTATION_PORTRAIT, for example
        // SCREEN_ORIENTATION_LANDSCAPE, clears the portrait flag.
        this.portrait = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 根据播放器信息切换加载状态
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i3) {

        // Buffering start and end are also forwarded to infoListener, while the first audio or
        // video rendering only hides the loading indicator. Returning false leaves the event
        // unhandled.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                YLog.d((Object) "开始缓冲");
                if (infoListener != null)
                    infoListener.onBufferingStart();
                if (mediaController != null)
                    mediaController.showLoading();//加载中菊花显示
                break;
            case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                if (mediaController != null)
                    mediaController.hideLoading();
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START://开始显示画面
                if (mediaController != null)
                    mediaController.hideLoading();//隐藏菊花
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                YLog.d((Object) "缓冲结束,开始播放");
                if (infoListener != null)
                    infoListener.onBufferingEnd();
                if (mediaController != null)
                    mediaController.hideLoading();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 加载失败
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i3) {

        // The listener is notified before the wake lock is released.
        if (videoEventListener != null) {
            videoEventListener.onPlayError();//回调播放出错
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Only outside portrait does an error force portrait, restore the system UI and exit full
        // screen; unlike onCompletion, it does not remove playerRoot from the landscape container.
        if (!portrait) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            PlayerUtils.restoreSystemUi(((Activity) getContext()));
            PlayerUtils.exitFullScreen(((Activity) getContext()));
        }
        YLog.d((Object) "yc onError");
        return false;
    }

    /**
     * 播放结束
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if (videoEventListener != null) {
            videoEventListener.onPlayComplete(false);//播放结束回调
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (!portrait) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Removes playerRoot only if it is currently a child of the landscape container, and
            // leaves it detached; moveToPortrait is what reattaches it.
            if (playerRoot != null && landscapeContainer.indexOfChild(playerRoot) != -1) {
                landscapeContainer.removeView(playerRoot);
            }
            PlayerUtils.restoreSystemUi(((Activity) getContext()));
            PlayerUtils.exitFullScreen(((Activity) getContext()));
        }
        YLog.d((Object) "yc onCompletion");
    }

    /**
     * 播放准备就绪
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        YLog.d((Object) "onPrepared");
        // The listener is told before the controller switches to its prepared display.
        if (videoEventListener != null) {
            videoEventListener.onVideoPrepared();
        }
        if (mediaController != null) {
            mediaController.showPrepared();
        }
    }

    /**
     * With hideActionBar, it makes two calls on the support action bar of the unwrapped
     * AppCompatActivity, if one is found. With fullScreen, it clears FLAG_FULLSCREEN from the
     * window: directly for a FragmentActivity, otherwise through unwrapActivity.
     */
    @SuppressLint("RestrictedApi")
    public static void setFullScreen(Context context, boolean hideActionBar, boolean fullScreen) {
        AppCompatActivity activity;
        if (hideActionBar) {
            activity = unwrapActivity(context);
            if (activity != null) {
                ActionBar supportActionBar = activity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.O0000Oo0(false);
                    supportActionBar.O0000o00();
                }
            }
        }
        if (fullScreen) {
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity = unwrapActivity(context);
                if (activity != null)
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public static AppCompatActivity unwrapActivity(Context context) {
        if (context == null) {
            return null;
        } else {
            // Follows getBaseContext through support ContextThemeWrapper layers until an
            // AppCompatActivity is found; null or any other context type yields null.
            return context instanceof AppCompatActivity ? (AppCompatActivity) context : (context instanceof ContextThemeWrapper ? unwrapActivity(((ContextThemeWrapper) context).getBaseContext()) : null);
        }
    }

    @Override
    public void playCurrentUrl() {
        // Reopens the stored URL without the network or isPlaying checks and without taking the
        // wake lock. videoView is used unchecked, so this must only be called before release.
        if (!TextUtils.isEmpty(videoUrl)) {
            videoView.openVideo(Uri.parse(videoUrl));
            videoView.start();
        }
    }

    @Override
    public void setHeaderVisibility(int visibility) {
        // The header becomes visible only in full screen; outside it, any requested visibility is
        // turned into GONE.
        if (mediaController != null && mediaController.isFullScreen()) {
            headerView.setVisibility(visibility);
        } else {
            headerView.setVisibility(GONE);
        }

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean isKeyBackDown = true;

        // Returns false only when back is pressed in full screen, after leaving full screen; every
        // other key returns true without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && mediaController != null && mediaController.isFullScreen()) {
            mediaController.exitFullScreen();
            isKeyBackDown = false;
        }
        return isKeyBackDown;
    }

}
