/*
 * Builds the detail-page player by inflating its layout into this view, linking the IjkVideoView
 * to its VideoMediaContoller, and registering itself both as the controller's callback and as the
 * player's info, error, completion and prepared listener. playUrl and playWithTitle check the
 * network, load the URI and start playback. Player events then drive the controller's loading,
 * prepared, completion and error displays and are passed on to an optional
 * SimpleVideoPlayerListener. moveToContainer moves the player root between the inflated portrait
 * layout and the Activity's full-screen container. release nulls the video view, after which the
 * methods that check it do nothing.
 */
package com.ralvadex.lib.player.detail;

import util.PlayerUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.lib.player.R;
import com.ralvadex.lib.player.core.IjkVideoView;
import com.ralvadex.lib.player.core.PlayerControl;
import com.ralvadex.lib.player.core.SimpleVideoPlayerListener;
import com.ralvadex.lib.player.core.VideoMediaContoller;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.tencent.ijk.media.player.IMediaPlayer;
import com.drarono.library.ylog.YLog;

/**
 * Implements PlayerControl so the controller can call back for pause, start and seek, and the four
 * IMediaPlayer listener interfaces so player events arrive here.
 */
public class BpVideoViewOld extends RelativeLayout implements PlayerControl, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    /**
     * Package-visible and set to null by release, which is why most methods check it before use.
     */
    IjkVideoView videoView;
    VideoMediaContoller mediaController;
    /**
     * Inflated layout that holds playerRoot in portrait; moveToContainer adds playerRoot back here
     * for any orientation other than landscape.
     */
    private ViewGroup portraitContainer;//layout
    /**
     * Full-screen container obtained from the Activity through PlayerUtils; playerRoot is moved
     * here in landscape.
     */
    private ViewGroup landscapeContainer;
    private String videoPath;
    /**
     * The view that moveToContainer detaches and reattaches, so it can only ever sit in one of the
     * two containers at a time.
     */
    private View playerRoot;//real
    private SimpleVideoPlayerListener playerListener;
    private View backButton;
    private TextView titleView;
    private View headerView;

    public BpVideoViewOld(Context context) {
        //同java硬编码调用
        super(context);
        init();
    }

    public BpVideoViewOld(Context context, AttributeSet attrs) {
        //同xml调用
        super(context, attrs);
        init();
    }

    public BpVideoViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views must be looked up before listeners are bound, because bindListeners dereferences
     * mediaController and videoView.
     */
    private void init() {
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        mediaController.setIKJContronleronClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
    }

    private void initViews() {
        // Inflates with this view as the parent, so the findViewById calls below search the
        // inflated children.
        inflate(getContext(), R.layout.videoplayer_v_player_in_detail, this);
        playerRoot = findViewById(R.id.real);
        portraitContainer = (ViewGroup) findViewById(R.id.layout);
        // Casts the context to Activity without a check, so this view must be created with an
        // Activity context or construction throws ClassCastException.
        landscapeContainer = PlayerUtils.getFullScreenContainer(((Activity) getContext()));
        videoView = (IjkVideoView) findViewById(R.id.main_video);
        titleView = (TextView) findViewById(R.id.txt_player_title);
        headerView = findViewById(R.id.layout_player_head);
        backButton = findViewById(R.id.btn_player_back);
        mediaController = (VideoMediaContoller) findViewById(R.id.media_controller);
        // Links the controller to the video view before any playback is requested.
        videoView.setMediaController(mediaController);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // In full screen, back only leaves full screen; otherwise it finishes the hosting
                // Activity.
                if (mediaController != null && mediaController.isFullScreen()) {
                    mediaController.exitFullScreen();
                } else {
                    ((Activity) getContext()).finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 是否正在播放视频
     */
    public boolean isVideoPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setSimpleVideoPlayerListener(SimpleVideoPlayerListener listener) {
        this.playerListener = listener;
    }

    /**
     * Without network it shows the controller's error state and reports onPlayError, without
     * touching the video view. Otherwise setVideoPath loads the URI, and start is called only if
     * nothing is playing. An empty path is only logged by setVideoPath, and start is still
     * reached.
     */
    public void playUrl(String videoPath) {
        if (!PlayerUtils.isNetworkAvailable(getContext())) {
            YLog.e("无网络，error");
            hideController();
            if (playerListener != null) {
                playerListener.onPlayError();//代表播放出错
            }
            return;
        }
        setVideoPath(videoPath);

        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }

    }

    /**
     * Empty or null paths are logged and ignored, leaving the stored path unchanged.
     */
    public void setVideoPath(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            YLog.e("url空，error");
            return;
        }
        this.videoPath = videoPath;

        Uri mUri = Uri.parse(this.videoPath);

        // The URI is handed to the video view only while it is not playing, so a call during
        // playback stores the path but keeps the current stream; switchVideo changes a playing
        // video.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.setVideoURI(mUri);
        }
    }

    /**
     * Switches the controller to its error display through showError; it is used on network
     * failure, player error and a failed start.
     */
    public void hideController() {
        if (mediaController != null)
            mediaController.showError();
    }

    /**
     * The title is set before playUrl, so it shows even when playUrl stops for lack of network.
     */
    public void playWithTitle(String videoPath, String title) {
        titleView.setText(title);
        playUrl(videoPath);
    }

    public void setHeaderInfoVisiable(boolean isVisiable) {
        headerView.setVisibility(isVisiable ? VISIBLE : GONE);
    }

    public void setBottomControllerVisiable(boolean isVisiable) {
        if (mediaController != null)

            mediaController.setBottomControllerEnable(isVisiable);
    }

    /**
     * Hides the header, disables the bottom controller, then asks the controller to hide every
     * remaining control.
     */
    public void resetControls() {
        setHeaderInfoVisiable(false);
        setBottomControllerVisiable(false);
        if (mediaController != null)
            mediaController.hideAllControls();
    }

    /**
     * After this, videoView is null and the checked methods do nothing; the controller is
     * released, but its field stays set.
     */
    public void release() {
        if (videoView != null) {
            videoView.release(true);
            videoView = null;
        }
        if (mediaController != null) {
            mediaController.release();
        }
    }

    @Override
    public void pauseByController(boolean user) {
        YLog.d((Object) "videoplayer-----------pauseByControler");
        if (videoView != null)
            videoView.pause();
    }

    @Override
    public void startByController(boolean user) {
        YLog.d((Object) "videoplayer-----------startByControler");
        if (videoView != null) {
            videoView.start();
            // If the view reports status -1 right after start, the controller switches to its
            // error display.
            if (videoView.getCurrentStatue() == -1) {
                hideController();
            }
        }
    }

    @Override
    public void seekByController(int pos) {
        YLog.d((Object) "videoplayer-----------seekToByControler");
        if (videoView != null)
            videoView.seekTo(pos);
    }

    /**
     * 根据播放器信息切换加载状态
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        YLog.d((Object) ("videoplayer-----------onInfo---what[" + what + "],extra[" + extra + "]"));
        // Buffering start shows the loading indicator. The first video frame, the first audio, or
        // the end of buffering hides it. Returning false leaves the event unhandled.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                YLog.d((Object) "videoplayer-----------MEDIA_INFO_BUFFERING_START");
                if (mediaController != null)
                    mediaController.showLoading();//加载中菊花显示
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START://开始显示画面
                if (mediaController != null)
                    mediaController.hideLoading();//隐藏菊花
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                YLog.d((Object) "videoplayer-----------缓冲结束,开始播放");
                if (mediaController != null)
                    mediaController.hideLoading();
                break;
            case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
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
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        YLog.d((Object) "videoplayer-----------onError");
        // Shows the error display before notifying the listener; returning false marks the error
        // as not handled here.
        hideController();
        if (playerListener != null) {
            playerListener.onPlayError();//加载失败
        }
        return false;
    }

    /**
     * 播放结束
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        YLog.d((Object) "videoplayer-----------onCompletion");
        if (mediaController != null)
            mediaController.showCompletion();
        if (playerListener != null) {
            // Always passes false to onPlayComplete.
            playerListener.onPlayComplete(false);//播放结束回调
        }
    }

    /**
     * 播放准备就绪
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        YLog.d((Object) "videoplayer-----------onPrepared");
        if (mediaController != null)
            mediaController.showPrepared();
        if (playerListener != null) {
            playerListener.onVideoPrepared();
        }
    }

    @Override
    public void setHeaderVisibility(int visibility) {
        headerView.setVisibility(visibility);
    }

    /**
     * Detaching first is required because addView throws if the child still has a parent.
     */
    public void moveToContainer(int orintation) {
        if (playerRoot.getParent() != null) {
            ((ViewGroup) playerRoot.getParent()).removeView(playerRoot);
        }

        // Only ORIENTATION_LANDSCAPE goes full screen; portrait, square or undefined values all
        // move the player back into the portrait layout.
        if (orintation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeContainer.addView(playerRoot);
            if (getContext() instanceof Activity)
                PlayerUtils.enterFullScreen(((Activity) getContext()));
        } else {
            portraitContainer.addView(playerRoot);
            if (getContext() instanceof Activity)
                PlayerUtils.exitFullScreen(((Activity) getContext()));
        }
    }

    public long getCurrentPosition() {
        // Returns -1 once the player has been released.
        return videoView == null ? -1 : videoView.getCurrentPosition();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Returns false only when back is pressed in full screen, after leaving full screen; every
        // other key returns true without calling super.
        boolean isKeyBackDown = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && mediaController != null && mediaController.isFullScreen()) {
            mediaController.exitFullScreen();
            isKeyBackDown = false;
        }
        return isKeyBackDown;
    }

    /**
     * 切换视频
     */
    public void switchVideo(String url) {
        // Ignores empty URLs and players that have already been released.
        if (TextUtils.isEmpty(url) || videoView == null) {
            return;
        }
        videoPath = url;
        // Stops the current stream, resets the controller and opens the new URI directly. This
        // skips the isPlaying check in setVideoPath and the network check in playUrl.
        if (videoView.isPlaying())
            videoView.stopPlayback();
        if (mediaController != null) {
            mediaController.reset();
        }
        videoView.openVideo(Uri.parse(url));
        videoView.start();
    }
}
