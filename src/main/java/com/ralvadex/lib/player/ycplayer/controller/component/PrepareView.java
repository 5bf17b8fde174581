/*
 * Shows the layer a video player displays before playback: a thumbnail, a start icon, a delayed
 * loading indicator, and a mobile-network warning with its buttons. The player's play-state
 * callbacks decide what is visible. When preparing starts, a message delayed by one second goes
 * through ViewHandler, and it reveals the loading view only if the layer is still visible by then.
 * handle and attach supply the listener, player delegate and ControlWrapper that the click
 * handlers use. applyConfig sets the thumbnail, back-button and warning options, and attach must
 * run before the back button is clicked.
 */
package com.ralvadex.lib.player.ycplayer.controller.component;

import presenter.ActivityUtils;
import presenter.PlayerController;
import presenter.PlayerControl;
import presenter.PlayerEventHandler;
import presenter.PlaybackController;
import presenter.Lockable;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.lib.player.R;
import com.ralvadex.lib.player.ycplayer.controller.YCStandardVideoController;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.lang.ref.WeakReference;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 准备播放界面，负责视频播放前的相关逻辑
 */
public class PrepareView extends FrameLayout implements PlayerEventHandler, IControlComponent {

    /**
     * What code for the delayed message that reveals the loading view. It is queued when preparing
     * starts and removed on idle or start abort.
     */
    private static final int MSG_SHOW_LOADING = 10001;

    private ImageView thumbView;
    private ImageView startPlayView;
    private RelativeLayout loadingView;

    private ImageView backButton;

    /**
     * Last thumbnail URL requested, so loadThumb skips a repeat request for the same URL. It is
     * reset to null whenever the image is cleared.
     */
    private String currentUrl;
    /**
     * Whether loadThumb loads images at all. applyConfig sets it from the config's isSpeedEnabled
     * value.
     */
    private boolean thumbEnabled = true;
    /**
     * Back-button visibility in normal screen mode. It is false until applyConfig sets it.
     */
    private boolean showBackButton;

    private FrameLayout netWarningLayout;
    private TextView freeMobileButton;

    /**
     * While this is set and reports enabled, setNetWarningVisible(true) shows nothing. Hiding the
     * warning calls its enable.
     */
    private Lockable warningCallback;
    private PlayerController prepareListener;

    private PlayerControl playerDelegate;
    private ControlWrapper controller;

    private ViewHandler messageHandler;

    public PrepareView(@NonNull Context context) {
        this(context, null);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.videoplayer_yc_layout_prepare_view, this);
        thumbView = (ImageView) this.findViewById(R.id.thumb);
        startPlayView = (ImageView) this.findViewById(R.id.start_play);
        loadingView = (RelativeLayout) this.findViewById(R.id.loading);
        netWarningLayout = (FrameLayout) findViewById(R.id.net_warning_layout);

        View allowMobileButton = this.findViewById(R.id.bt_allow_mobile);
        // Accepting mobile data runs in a fixed order. The warning is hidden, the shared
        // VideoViewManager instance is told playing on mobile networks is allowed, and playback is
        // started. Then the delegate's auto-play tag is cleared, a locked delegate is toggled to
        // play, and prepareListener.stop runs last.
        allowMobileButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setNetWarningVisible(false);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                if (controller != null) {
                    controller.start();
                }
                if (playerDelegate != null) {
                    playerDelegate.setIsAutoPlayTag(false);
                    if (playerDelegate.isLocked()) {
                        playerDelegate.togglePlay();
                    }
                }
                if (prepareListener != null) {
                    prepareListener.stop();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        freeMobileButton = (TextView) findViewById(R.id.bt_go_free_mobile);
        // Declining mobile data is handed entirely to prepareListener.onBackPressed.
        // setNetWarningVisible shows this button only when the listener reports it is playing.
        freeMobileButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (prepareListener != null) {
                    prepareListener.onBackPressed();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        this.backButton = (ImageView) this.findViewById(R.id.back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Nothing happens when the context has no Activity. When the player is in full screen
                // true, the screen is forced to portrait before controller.stopFullScreen(); otherwise the
                // Activity is handed to prepareListener.
                Activity activity = ActivityUtils.findActivity(getContext());
                if (activity != null) {
                    if (controller.isFullScreen()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        controller.stopFullScreen();
                    } else if (prepareListener != null) {
                        prepareListener.attachActivity(activity);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The handler is built in the constructor, so it binds to the looper of the thread that
        // constructs the view.
        messageHandler = new ViewHandler(this);
    }

    /**
     * A null config keeps all earlier options but still reapplies the back-button visibility,
     * which stays hidden on a fresh view.
     */
    public void applyConfig(YCStandardVideoController.Config config) {
        if (config != null) {
            warningCallback = config.getOverlayFactory();
            thumbEnabled = config.isSpeedEnabled();
            showBackButton = config.isBackIconWhenNormal();
        }
        backButton.setVisibility(showBackButton ? VISIBLE : GONE);
    }

    @Override
    public void handle(PlaybackController delegate, PlayerControl videoPlayer, PlayerController actionListener) {
        this.prepareListener = actionListener;
        this.playerDelegate = videoPlayer;
    }

    public void loadThumb(String url) {
        // Example: calling loadThumb(u) twice requests the image only once. loadThumb(null), or
        // any call while thumbnails are disabled, clears the image and currentUrl, so a later
        // loadThumb(u) loads it again.
        if (thumbEnabled && !TextUtils.isEmpty(url)) {
            if (!url.equals(currentUrl)) {
                // make ImageView's background color be black
                thumbView.setBackgroundColor(Color.BLACK);

                ImageLoader.load(url).into(thumbView);
                currentUrl = url;
            }
        } else {
            thumbView.setImageDrawable(null);
            currentUrl = null;
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        controller = controlWrapper;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // play state codes reported by the player
        switch (playState) {
            // Every state listed here hides the whole layer. A loading message still queued then
            // finds the view gone and does nothing.
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_BUFFERED:
                setVisibility(GONE);
                break;
            // Returning to idle resets the layer to the thumbnail and start icon. It also cancels
            // a pending loading reveal, so the spinner cannot appear over the start icon.
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                messageHandler.removeMessages(MSG_SHOW_LOADING);
                loadingView.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                startPlayView.setVisibility(VISIBLE);
                thumbView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                startPlayView.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                // Example: if playing is reported within 1000 ms, the layer is already gone and
                // the loading view never shows. If preparing lasts longer, the loading view
                // appears over the still-visible thumbnail.
                messageHandler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, 1000);
                break;
            // A start abort leaves the layer as it is, cancels the loading reveal and asks for the
            // network warning.
            case VideoView.STATE_START_ABORT:
                messageHandler.removeMessages(MSG_SHOW_LOADING);
                setNetWarningVisible(true);
                break;
        }
    }

    public void setNetWarningVisible(boolean visible) {
        if (visible) {
            // Showing is skipped while the warning is already up, so the button choice and
            // setRenderMode run once per showing.
            if (netWarningLayout.getVisibility() == GONE && (warningCallback == null || !warningCallback.isEnabled())) {
                setVisibility(VISIBLE);
                netWarningLayout.setVisibility(VISIBLE);
                if (prepareListener != null && prepareListener.isPlaying()) {
                    freeMobileButton.setVisibility(VISIBLE);
                } else {
                    freeMobileButton.setVisibility(GONE);
                }

                if (prepareListener != null) {
                    prepareListener.setRenderMode(1);
                }
            }
        } else {
            // Hiding clears the whole layer, not just the warning, and only if the warning was up.
            // warningCallback.enable is called only on this path.
            if (netWarningLayout.getVisibility() == VISIBLE) {
                setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                if (warningCallback != null) {
                    warningCallback.enable();
                }
            }
        }
    }

    @Override
    public void onPlayerStateChanged(int state) {
        switch (state) {
            case VideoView.PLAYER_NORMAL:
                // Normal mode follows the config, while full screen always shows the back button.
                backButton.setVisibility(showBackButton ? VISIBLE : GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                backButton.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean visible) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onVisibilityChanged(boolean show, Animation animation) {
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The handler is static and holds only a weak reference, so a queued message does not keep the
     * view alive. Once the view is collected, the message becomes a no-op.
     */
    public static class ViewHandler extends Handler {

        private WeakReference<PrepareView> viewRef;

        public ViewHandler(PrepareView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    PrepareView view = viewRef.get();
                    if (view != null) {
                        // This check is needed because a play-state change may have hidden the
                        // layer after the message was queued.
                        if (view.getVisibility() == VISIBLE) {
                            view.loadingView.setVisibility(VISIBLE);
                        }
                    }
                    break;
            }
        }
    }
}
