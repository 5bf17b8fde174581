/*
 * Plays a live stream through an IjkVideoView with a custom media controller, a pause snapshot
 * image and a loading spinner. start checks the network and the URL, sets the URI, starts playback
 * and acquires a screen wake lock. Controller callbacks pause, resume and seek the video, and
 * comment and barrage actions are forwarded to a WatchLiveActivtiy host. Player info events toggle
 * the spinner. An error on a socket-started stream that has not begun buffering retries after a
 * delay. Other errors, and completion, notify the listener, release the wake lock and force
 * portrait. Orientation changes resize the view, and after release most calls return early because
 * the video view is null.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.san.os.ijklibrary.CustomMediaContoller;
import com.san.os.ijklibrary.IjkVideoView;
import com.san.os.ijklibrary.MediaControllerListener;
import com.san.os.ijklibrary.VideoEventListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.ycbaselib.tools.ResourceUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播视频播放控件
 */
public class VideoLiveView extends RelativeLayout implements MediaControllerListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    /**
     * Created in init and acquired in initPlay. Released by onError, onCompletion, stop and release.
     */
    private PowerManager.WakeLock mWakeLock = null;

    private IjkVideoView mVideoView;
    private ImageView mPauseImage;
    private ProgressBar mLoading;

    private Context mContext;
    private String mUrl;
    private Bitmap mPausebm;
    /**
     * Tracks pauses made by the user only, because pause and reStart pass false through the
     * controller.
     */
    private boolean mIsPaused;
    public static final String POWER_LOCK = "VideoPlayView";
    public static final String TAG = "lulu_local_video";
    private boolean mPortrait = true;
    private Handler mHandler = new Handler();
    private CustomMediaContoller mMediaController;
    private VideoEventListener mVideoEventListener;
    /**
     * Set at the first buffering start and not cleared anywhere in this class, so from then on
     * errors always take the non-retry path.
     */
    private boolean mPullStreamSuccess;
    private boolean mSocketStart;
    /**
     * The retry delay in onError, in milliseconds.
     */
    public static final int RE_CONNECTSTART_INTERVAL = 1000;//ms
    /**
     * mWidth and mHeight are the portrait size; 0 means MATCH_PARENT in that dimension.
     */
    private int mHeight;
    private int mWidth;

    public VideoLiveView(Context context) {
        super(context);
        init(context);
    }

    public VideoLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoLiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // FULL_WAKE_LOCK keeps the screen on at full brightness while held, and ON_AFTER_RELEASE
        // keeps it on briefly after release. The lock is only created here and is acquired in
        // initPlay.
        this.mWakeLock = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, POWER_LOCK);
        initData();
        // initActions must come after initViews, because it registers listeners on views that
        // initViews looks up.
        initViews();
        initActions();
    }

    private void initData() {
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.view_video_live, this, true);
        mPauseImage = (ImageView) findViewById(R.id.pause_image);
        this.mLoading = (ProgressBar) findViewById(R.id.loading);
        mVideoView = (IjkVideoView) findViewById(R.id.videoview);
        mMediaController = (CustomMediaContoller) findViewById(R.id.mediaController);
        mVideoView.setMediaController(mMediaController);
    }

    public void setStyle(int type) {
        mMediaController.setStyle(type);
    }

    /**
     * The values are only stored here. They are applied by onChanged on the next configuration
     * change.
     */
    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setHeaderInfoVisivible(boolean visivible){
        mMediaController.setHeaderInfoVisible(visivible);
    }

    private void initActions() {
        mMediaController.setIKJContronleronClickListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
    }

    /**
     * Becomes false after release, which sets the video view to null.
     */
    public boolean isAvailable() {
        return mVideoView != null;
    }

    /**
     * When there is no network, the listener gets onError, a toast is shown and mUrl is left
     * unchanged.
     */
    public void start(String url) {
        if (mVideoView == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            if (mVideoEventListener != null) {
                mVideoEventListener.onError();
            }
            ToastUtil.show(ResourceUtils.getString(R.string.I_Network_access_is_not_available));
            return;
        }
        mUrl = url;
        initPlay();
    }

    /**
     * @param isSocketStart 是否是socket开启
     */
    public void start(String url, boolean isSocketStart) {
        // The flag is stored before the null and network checks, so it keeps its new value even
        // when start returns early.
        mSocketStart = isSocketStart;
        if (mVideoView == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            if (mVideoEventListener != null) {
                mVideoEventListener.onError();
            }
            ToastUtil.show(ResourceUtils.getString(R.string.I_Network_access_is_not_available));
            return;
        }
        mUrl = url;
        initPlay();
    }

    /**
     * An empty URL only reports onError and does not take the wake lock. If the video is already
     * playing, the URI is not replaced, but the wake lock is still acquired if it is not held.
     */
    private void initPlay() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mVideoEventListener != null) {
                mVideoEventListener.onError();
            }
        } else {
            Uri mVideoUri = Uri.parse(mUrl);
            if (!this.mVideoView.isPlaying()) {
                mVideoView.setVideoURI(mVideoUri);
                mVideoView.start();
            }
            if (this.mWakeLock != null && !this.mWakeLock.isHeld()) {
                this.mWakeLock.acquire();
            }
        }
    }

    @Override
    public void pauseByControler(boolean isUser) {
        if (mVideoView == null) {
            return;
        }
        if (isUser) {
            mIsPaused = true;
        }
        // The current frame is shown over the video, so a paused stream displays its last image. A
        // null bitmap leaves the snapshot hidden.
        this.mPausebm = mVideoView.getBitmap();
        if (this.mPausebm != null) {
            mPauseImage.setImageBitmap(mPausebm);
            mPauseImage.setVisibility(View.VISIBLE);
        }
        this.mVideoView.pause();
    }

    @Override
    public void startByControler(boolean isUser) {
        if (mVideoView == null) {
            return;
        }
        if (isUser) {
            mIsPaused = false;
        }
        // Hides the snapshot and drops the bitmap before playback resumes.
        mPauseImage.setVisibility(View.INVISIBLE);
        if (mPausebm != null) {
            mPausebm = null;
        }
        mVideoView.start();
    }

    @Override
    public void seekToByControler(int position) {
        if (this.mVideoView != null) {
            this.mVideoView.seekTo(position);
        }
    }

    @Override
    public void onEiditClickEvent() {
        // 登录成功后显示评论输入框
        LoginHelper.getInstance().login((Activity) getContext(), new LoginHelper.LoginCallback() {
            @Override
            public void onSuccessLoginListener() {
                mMediaController.showCommentEdit();
            }
        });
    }

    @Override
    public void onEditContentSend(String content) {
        // Forwards the comment only when the host is a WatchLiveActivtiy; otherwise the call does
        // nothing.
        if (getContext() instanceof WatchLiveActivtiy) {
            ((WatchLiveActivtiy) getContext()).sendComment(content);
        }
    }

    @Override
    public void onBarrageEvent(boolean enable) {
        if (getContext() instanceof WatchLiveActivtiy) {
            ((WatchLiveActivtiy) getContext()).setBarrageEnabled(enable);
        }
    }

    /**
     * Goes through the media controller with false, so mIsPaused is left unchanged.
     */
    public void pause() {
        if (mVideoView != null && mVideoView.canPause()) {
            mMediaController.pauseVideo(false);
        }
    }

    public void reStart() {
        if (mVideoView != null) {
            mMediaController.resumeVideo(false);
        }
    }

    /**
     * After this the video view is null, so start, pause, seek and the other guarded calls return
     * early. Clearing mHandler drops any resize posted by onChanged.
     */
    public void release() {
        if (mVideoView != null) {
            mHandler.removeCallbacksAndMessages(null);
            mVideoView.release(true);
            mVideoView = null;
        }
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    /**
     * Unlike release, stop keeps the video view, so start can be called again.
     */
    public void stop() {
        if (mVideoView != null) {
            mVideoView.stop();
        }
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    public boolean isPlaying() {
        return (mVideoView == null) ? false : mVideoView.isPlaying();
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public int getCurrentPosition() {
        // Returns -1 after release.
        return (mVideoView == null) ? -1 : mVideoView.getCurrentPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed only in landscape. In portrait this returns false, so the events go
        // to the parent.
        return !mPortrait;
    }

    public void setVideoEventListener(VideoEventListener videoEventListener) {
        this.mVideoEventListener = videoEventListener;
    }

    public void setTitle(String title) {
        mMediaController.setTitle(title);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int err) {
        // Returning false at the end leaves the info events unhandled. The only effects here are
        // the spinner, the controller's buffering display and the flags set on buffering start.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                mLoading.setVisibility(View.GONE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:// 开始缓冲
                Log.i(TAG, "开始缓冲");
                // The first buffering start counts as a successful pull and clears the socket
                // flag, so later errors are reported rather than retried.
                mPullStreamSuccess = true;
                mSocketStart = false;
                this.mLoading.setVisibility(View.VISIBLE);
                mMediaController.showBuffering();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:// 缓冲结束
                Log.i(TAG, "缓冲结束,开始播放");
                this.mLoading.setVisibility(View.GONE);
                break;
            case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                mLoading.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int err) {
        // socket开启的直播尚未拉流成功时，延迟重连
        if (mSocketStart && NetworkUtils.isNetworkAvailable() && !mPullStreamSuccess) {
            // For example, a socket-started stream that fails before any buffering calls
            // start(mUrl) again after 1000 ms. That repeats the network check and does not reset
            // mSocketStart, so the retry repeats on each error until buffering starts or the
            // network is gone.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    start(mUrl);
                }
            }, RE_CONNECTSTART_INTERVAL);
        } else {
            if (mVideoEventListener != null) {
                mVideoEventListener.onError();
            }
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            // In landscape the host activity is forced back to portrait; the cast requires an
            // Activity context.
            if (!mPortrait) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            Log.i("lulu_video_close", "yc onError");
        }
        return true;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mVideoEventListener != null) {
            mVideoEventListener.onCompletionListener(false);
        }
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        // Same portrait reset as the error path.
        if (!mPortrait) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Log.i("lulu_video_close", "yc onCompletion");
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (mVideoEventListener != null) {
            mVideoEventListener.onPreparedListener();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including undefined, is treated as landscape.
        this.mPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Runs the resize for the new mPortrait value.
        onChanged();
    }

    private void onChanged() {
        if (this.mVideoView == null) {
            return;
        }

        // The layout change is posted to mHandler, so it runs after the current configuration
        // dispatch. For example, after setSize(720, 405) portrait gives 720 x 405, while
        // setSize(0, 0) gives MATCH_PARENT in both dimensions; landscape always uses MATCH_PARENT.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPortrait) {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    lp.width = (mWidth != 0) ? mWidth : LayoutParams.MATCH_PARENT;
                    lp.height = (mHeight != 0) ? mHeight : LayoutParams.MATCH_PARENT;
                    setLayoutParams(lp);
                    VideoLiveView.this.requestLayout();
                } else {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    lp.height = LayoutParams.MATCH_PARENT;
                    lp.width = LayoutParams.MATCH_PARENT;
                    setLayoutParams(lp);
                }

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void clearCommentEidt() {
        mMediaController.clearCommentEdit();
    }

    /**
     * Returns false when the controller was not found.
     */
    public boolean getBarrageVisible() {
        if (mMediaController == null) {
            return false;
        }
        return mMediaController.getBarrageVisible();
    }
}
