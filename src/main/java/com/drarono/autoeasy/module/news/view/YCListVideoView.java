/*
 * Plays a video inline by wrapping an IjkVideoView and a CustomMediaContoller inflated from one
 * layout. start checks the network, then initPlay sets the URI, starts playback, registers for
 * EventBus network-change events, takes the wake lock and tells the controller. Controller
 * callbacks pause, resume and seek mVideoView, and a paused frame is kept as a bitmap overlay.
 * Player callbacks drive the loading spinner and the listeners, and on error or completion they
 * release the wake lock and return a landscape screen to portrait. release drops mVideoView, after
 * which most methods do nothing, while stop only halts playback. When the network changes to type
 * 1 during playback, the view pauses and asks the user whether to go on.
 */
package com.drarono.autoeasy.module.news.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.san.os.ijklibrary.CustomMediaContoller;
import com.san.os.ijklibrary.IijkOutInterface;
import com.san.os.ijklibrary.IjkVideoView;
import com.san.os.ijklibrary.VideoEventListener;
import com.san.os.ijklibrary.VideoInfoListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直接播放的video
 */

public class YCListVideoView extends RelativeLayout implements IijkOutInterface, IListVideo, IMediaPlayer.OnCompletionListener, IMediaPlayer
        .OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    /**
     * TAG is used for log lines, and POWER_LOCK names the wake lock.
     */
    public static final String TAG = "lulu_local_video";
    public static final String POWER_LOCK = "VideoPlayView";
    private String mUrl;
    private ImageView mPauseImage;
    private ProgressBar mLoading;
    private IjkVideoView mVideoView;
    private CustomMediaContoller mMediaController;
    /**
     * Set only by controller callbacks whose isClick is true. pause() and reStart() pass false to
     * the controller.
     */
    private boolean mIsPaused;
    private PowerManager.WakeLock mWakeLock = null;
    private Context mContext;
    private Handler mHandler = new Handler();
    /**
     * The frame grabbed at pause time is shown over the video and dropped on resume.
     */
    private Bitmap mPausebm;
    private VideoEventListener mVideoEventListener;
    private VideoInfoListener mVideoInfoListener;
    /**
     * Starts true and changes only in onConfigurationChanged. It decides touch handling and
     * whether error or completion forces portrait.
     */
    private boolean mPortrait = true;
    private int mWidth;
    private int mHeight;

    public YCListVideoView(Context context) {
        super(context);
        init(context);
    }

    public YCListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YCListVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // The wake lock keeps the screen on while playing. It is acquired in initPlay and released
        // by onError, onCompletion, the declined network prompt, release and stop.
        mWakeLock = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, POWER_LOCK);
        // initActions sets listeners on mVideoView and mMediaController, so it must run after
        // initViews has found them.
        initData();
        initViews();
        initActions();

    }

    /**
     * Replaces the inflated controller. The argument must not be null, since its click listener is
     * set unconditionally. After release, mVideoView is null and only that listener is set.
     */
    public void setMediaController(CustomMediaContoller mediaController) {
        mMediaController = mediaController;
        if (mVideoView != null) {
            mVideoView.setMediaController(mMediaController);
        }
        mMediaController.setIKJContronleronClickListener(this);
    }

    private void initData() {
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.drarono_video_play_root, this, true);
        mPauseImage = (ImageView) findViewById(R.id.playimageview);
        mLoading = (ProgressBar) findViewById(R.id.videoloading);
        mVideoView = (IjkVideoView) findViewById(R.id.video_view);
        // The inflated controller is wired to mVideoView here. A controller given later through
        // setMediaController is wired the same way.
        mMediaController = (CustomMediaContoller) findViewById(R.id.controller);
        mVideoView.setMediaController(mMediaController);
        // Header info starts hidden. setHeaderInfoVisivible changes it later.
        mMediaController.setHeaderInfoVisible(false);
    }

    public void setStyle(int style){
        mMediaController.setStyle(style);
    }

    public void setSize(int width,int height){
        mWidth = width;
        mHeight = height;
    }
    public void setHeaderInfoVisivible(boolean portrait){
       mMediaController.setHeaderInfoVisible(portrait);
    }

    private void initActions() {
        mMediaController.setIKJContronleronClickListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
    }

    public boolean isAvailable() {
        // Becomes false once release has set mVideoView to null.
        return mVideoView != null;
    }

    @Override
    public View getVideoView() {
        // Returns this wrapper, not the inner IjkVideoView, so the controller and overlays move
        // with it.
        return this;
    }

    @Override
    public void start(String url) {
        // Without a network the URL is not stored. The listener gets onError and a load-failed
        // toast is shown.
        if(NetworkUtils.isNetworkAvailable()){
            this.mUrl = url;
            initPlay();
        }else{
            if(mVideoEventListener != null){
                mVideoEventListener.onError();
            }
            ToastUtil.show(ResourceUtils.getString(R.string.video_load_failed));
        }
    }

    @Override
    public void setVideoPlayListener(ListVideoPlayListener listener) {
        // ListVideoPlayListener is accepted where a VideoEventListener is expected, so it must be
        // one.
        setVideoEventListener(listener);
    }

    @Override
    public void cleanVideoView() {
        release();
    }

    private void initPlay() {
        // A null or empty URL only triggers the listener's onError, if there is a listener.
        // Nothing is registered and no wake lock is taken.
        if (TextUtils.isEmpty(mUrl)) {
            if (mVideoEventListener != null) {
                mVideoEventListener.onError();
                return;
            }
            return;
        }
        // The check avoids registering twice when start is called again. Registration is what
        // routes NetChangeEvent to onEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Uri uri = Uri.parse(mUrl);
        // While a stream is already playing, the URI is not replaced. A new URL then only updates
        // mUrl, the wake lock and the controller.
        if (!mVideoView.isPlaying()) {
            mVideoView.setVideoURI(uri);
            mVideoView.start();
        }
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
        mMediaController.onStartPlay();
    }

    @Override
    public void pauseByControler(boolean isClick) {
        // A failure while grabbing the frame is caught and the snapshot dropped, so the pause
        // still happens.
        if (mVideoView != null) {
            if(isClick) {
                mIsPaused = true;
            }
            try{
                mPausebm = mVideoView.getBitmap();
                if(null!=mPausebm) {
                    mPauseImage.setImageBitmap(mPausebm);
                    mPauseImage.setVisibility(View.VISIBLE);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                if(null != mPausebm) {
                    mPausebm = null;
                }
            }
            mVideoView.pause();
        }
    }

    @Override
    public void startByControler(boolean isClick) {
        if (mVideoView != null) {
            if(isClick) {
                mIsPaused = false;
            }
            // The snapshot is hidden before playback resumes, so the live video is visible again.
            mPauseImage.setVisibility(View.INVISIBLE);
            if(null != mPausebm) {
                mPausebm = null;
            }
            mVideoView.start();
        }
    }

    @Override
    public void seekToByControler(int position) {
        if (mVideoView != null) {
            mVideoView.seekTo(position);
        }
    }

    public void seekTo(int msec) {
        if (mVideoView != null) {
            Log.i("lulu_video_pause","seekTo()");
            mVideoView.seekTo(msec);
        }
    }

    @Override
    public void pause() {
        // Pauses through the controller with false rather than calling mVideoView directly, so
        // mIsPaused keeps the user's last choice.
        if (mVideoView != null && mVideoView.canPause()) {
            try {
                mMediaController.pauseVideo(false);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public void reStart() {
        if (mVideoView != null) {
            // Resumes through the controller with false, matching pause().
            mMediaController.startVideo(false);
        }
    }

    public void release() {
        // Unregisters first, so no network event reaches a released player. Afterwards isPlaying
        // is false, positions read 0 or -1, and seeks and pauses do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mVideoView != null) {
            // Every pending message on mHandler is cleared before the player itself is released.
            mHandler.removeCallbacksAndMessages(null);
            mVideoView.release(true);
            mVideoView = null;
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public void stop() {
        // Unlike release, this keeps mVideoView, so isAvailable stays true.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public int getPlayPosition() {
        // Returns 0 once released, whereas getCurrentPosition returns -1, so callers can tell the
        // cases apart.
        return mVideoView == null ? 0 : mVideoView.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return mVideoView == null ? false : mVideoView.isPlaying();
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public int getCurrentPosition() {
        return mVideoView == null ? -1 : mVideoView.getCurrentPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed only in landscape. In portrait it returns false, so they pass on to
        // the parent.
        return !mPortrait;
    }

    public void setVideoEventListener(VideoEventListener videoEventListener) {
        mVideoEventListener = videoEventListener;
    }

    public void setInfoListener(VideoInfoListener listener) {
        mVideoInfoListener = listener;
    }

    public void setTitle(String title) {
        mMediaController.setTitle(title);
    }
    @Override
    public void onEiditClickEvent() {

    }

    @Override
    public void onEditContentSend(String content) {

    }

    @Override
    public void onBarrageEvent(boolean isShow) {

    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            // Buffering start shows the spinner and notifies both the listener and the controller.
            // The end and the other two codes only hide it.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START://缓冲开始
                Log.i(TAG, "开始缓冲");
                Log.i("lulu_video_pause","开始缓冲");
                if(mVideoInfoListener!=null){
                    mVideoInfoListener.mediaIinfobufferingStart();
                }
                mLoading.setVisibility(VISIBLE);
                mMediaController.onBufferingStart();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END://缓冲结束
                Log.i("lulu_video_pause","缓冲结束,开始播放");
                Log.i(TAG, "缓冲结束,开始播放");
                if(mVideoInfoListener!=null){
                    mVideoInfoListener.mediaIinfobufferingEnd();
                }
                mLoading.setVisibility(GONE);
                break;
            case 10002://渲染开始
                mLoading.setVisibility(GONE);
                break;
            case 3://第一桢时间
                mLoading.setVisibility(GONE);
                break;
            default:
                break;
        }
        // Returning false reports the info as not consumed.
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // In landscape the context must be an Activity, as it is cast without a check before
        // portrait and the system bars are restored.
        if (mVideoEventListener != null) {
            mVideoEventListener.onError();
        }
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (!mPortrait) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ResourceUtils.showStatusBar((Activity) getContext());
            ResourceUtils.showNavigationBar((Activity) getContext());
        }
        Log.i("lulu_video_close","yc onError");
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mVideoEventListener != null) {
            // Passes false here, whereas declining the network prompt passes true, so the listener
            // can tell a natural end from a user stop.
            mVideoEventListener.onCompletionListener(false);
        }
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (!mPortrait) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ResourceUtils.showStatusBar((Activity) getContext());
            ResourceUtils.showNavigationBar((Activity) getContext());
        }
        Log.i("lulu_video_close","yc onCompletion");
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Log.i("lulu_video_pause","onPrepared");
        if (mVideoEventListener != null) {
            mVideoEventListener.onPreparedListener();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mPortrait is updated at once, so onTouchEvent and the player callbacks see the new
        // orientation. The bar changes are posted to run later from the message queue.
        mPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        post(new Runnable() {
            @Override
            public void run() {
                if (mPortrait) {
                    if (getContext() instanceof Activity) {
                        ResourceUtils.showStatusBar((Activity) getContext());
                        ResourceUtils.showNavigationBar((Activity) getContext());
                    }
                } else {
                    if (getContext() instanceof Activity) {
                        ResourceUtils.hideStatusBar((Activity) getContext());
                        ResourceUtils.hideNavigationBar((Activity) getContext());
                    }
                }
            }
        });
    }

    @Override
    public void goLandscapeScreenUIDeal() {

    }

    @Override
    public void goVerticalScreenUIDeal() {

    }

    @SuppressLint("RestrictedApi")
    public static void showSupportActionBar(Context context, boolean isShow, boolean isExitFullscreen) {
        if(isShow) {
            //显示ActionBar
            AppCompatActivity appCompActivity = getAppCompActivity(context);
            if (appCompActivity != null) {
                ActionBar supportActionBar = appCompActivity.getSupportActionBar();
                if(null!=supportActionBar) {
                    supportActionBar.setShowHideAnimationEnabled(false);
                    supportActionBar.show();
                }
            }
        }
        if(isExitFullscreen) {
            //退出全屏
            if (context instanceof android.support.v4.app.FragmentActivity) {
                (((android.support.v4.app.FragmentActivity) context).getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (context instanceof Activity) {//判断是普通activity
                (((Activity) context).getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                AppCompatActivity appCompActivity = getAppCompActivity(context);
                if (appCompActivity != null) {
                    (appCompActivity.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }

    /**
     * 获取activity
     */
    public static AppCompatActivity getAppCompActivity(Context context) {
        // Recursively unwraps appcompat ContextThemeWrapper layers. Any other context type yields
        // null.
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof android.support.v7.view.ContextThemeWrapper) {
            return getAppCompActivity(((android.support.v7.view.ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }
    public void onEvent(NewsEvent.NetChangeEvent event) {
        LogUtil.debug("lulu_wangluo", "VideoPlayView netdate==" + event.netType);
        // Only network type 1 during playback triggers the prompt. ENTER resumes through reStart.
        if (event != null && event.netType == 1 && isPlaying()) {
            pause();
            NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
                @Override
                public void choseReslut(int choseCode) {
                    if (choseCode == NetRemindHelper.ChoseLinsener.ENTER) {
                        reStart();
                    } else {
                        if (getContext() instanceof Activity) {
                            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            // These casts sit inside the instanceof check, so other contexts skip them.
                            ResourceUtils.showStatusBar((Activity) getContext());
                            ResourceUtils.showNavigationBar((Activity) getContext());
                        }
                        // stop runs before release. After release mVideoView is null, so this view
                        // cannot play again, and the listener is told with true.
                        stop();
                        release();
                        if (mVideoEventListener != null) {
                            mVideoEventListener.onCompletionListener(true);
                        }
                        if (mWakeLock.isHeld()) {
                            mWakeLock.release();
                        }
                    }
                }
            });
        }
    }
}
