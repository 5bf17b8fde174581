/*
 * Builds and drives a standard video player overlay: a gesture-aware controller that assembles its
 * control views from a Config, then routes model data, player state and events to them. setConfig
 * clears any earlier components and, depending on live mode and the control flags, creates the
 * preview, title, menu, completion, error, casting, on-demand and gesture views, with one quality
 * selector shared among them. setMediaPlayer then hands the player, this controller and the click
 * listener to the components that accept them. bindModel and startPlayback pass each video's data
 * to whichever views exist, while the state callbacks toggle the loading view and the lock button.
 * Full-screen and picture-in-picture flags are read from and written to the PlayerSettings
 * singleton, and onEvent delivers each event to the components first and then to the click
 * listener.
 */
package com.ralvadex.lib.player.ycplayer.controller;

import presenter.ActivityUtils;
import presenter.BundleEventListener;
import presenter.Lockable;
import presenter.PlaybackController;
import presenter.PlayerControl;
import presenter.PlayerControlUtils;
import presenter.PlayerController;
import presenter.PlayerEventHandler;
import presenter.VideoQualitySelector;
import presenter.PlayerUtils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralvadex.lib.player.R;
import com.ralvadex.lib.player.ycplayer.PlayerSettings;
import com.ralvadex.lib.player.ycplayer.controller.base.NewGestureVideoController;
import com.ralvadex.lib.player.ycplayer.controller.component.CompleteView;
import com.ralvadex.lib.player.ycplayer.controller.component.ErrorView;
import com.ralvadex.lib.player.ycplayer.controller.component.GestureView;
import com.ralvadex.lib.player.ycplayer.controller.component.LeLinkControlLayout;
import com.ralvadex.lib.player.ycplayer.controller.component.MoreMenuControlView;
import com.ralvadex.lib.player.ycplayer.controller.component.PrepareView;
import com.ralvadex.lib.player.ycplayer.controller.component.TitleView;
import com.ralvadex.lib.player.ycplayer.controller.component.VodControlView;
import com.ralvadex.lib.player.ycplayer.controller.component.YCDanmakuView;
import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Component references are nullable. They are filled by setConfig and cleared by resetComponents,
 * and most methods skip a missing component instead of failing. Calls made before setConfig, or
 * after a null config, therefore mostly do nothing.
 */
@NBSInstrumented
public class YCStandardVideoController extends NewGestureVideoController implements PlayerControl, View.OnClickListener {


    /**
     * Last config passed to setConfig. It is null before the first call, after resetComponents,
     * and after setConfig(null). isAdPlaying checks it for null.
     */
    private Config config;

    /**
     * Receives model binding, feature, mute, screen-mode and event calls. setConfig sets it from
     * the config, setPlayerClickEvent replaces it, and resetComponents clears it.
     */
    private PlayerController playerClickListener;

    public YCStandardVideoController(@NonNull Context context) {
        super(context, null);
    }

    public YCStandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YCStandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected RelativeLayout loadingView;

    private TitleView titleView;
    private MoreMenuControlView moreMenuView;

    private VodControlView vodControlView;

    private LeLinkControlLayout leLinkControlView;
    private YCDanmakuView danmakuView;

    private PrepareView prepareView;

    private ErrorView errorView;

    private CompleteView completeView;

    /**
     * One selector shared by the menu, casting and on-demand views, so a quality list loaded in
     * bindModel is visible to all of them.
     */
    private VideoQualitySelector qualitySupport;
    protected ImageView lockButton;

    private boolean orientationEnabled;
    /**
     * Copied from config.positionChangeable. When false, onDoubleTap consumes the gesture and
     * skips the base handling.
     */
    private boolean doubleTapEnabled = true;
    /**
     * Copied from config.lockIconEnabled. It gates every path that makes the lock button visible.
     */
    private boolean lockVisibleEnabled = true;
    /**
     * Player the quality and title methods talk to. It is set from the config in setConfig and
     * replaced in setMediaPlayer when the player implements PlaybackController. resetComponents
     * does not clear it.
     */
    private PlaybackController mediaPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.videoplayer_yc_controller_standard;
    }

    @Override
    protected void initView() {
        // The base class must inflate the layout first, or the findViewById calls below return
        // null.
        super.initView();
        loadingView = findViewById(R.id.loading);
        setEnableInNormal(true);
        // Registering a listener also makes the loading view clickable, so taps on it stop there.
        // onClick takes no action for its id.
        loadingView.setOnClickListener(this);

        lockButton = findViewById(R.id.lock);
        lockButton.setOnClickListener(this);

    }

    /**
     * Builds a fresh Config with defaults and sets only liveMode on its field directly, bypassing
     * Config.setLiveMode. Gestures and position changes therefore stay enabled even for live mode
     * here.
     */
    public void applyLiveMode(boolean liveMode) {
        Config config = new Config();
        config.liveMode = liveMode;
        setConfig(config);
    }


    public void setConfig(Config config) {
        // Runs before the null check, so setConfig(null) leaves the controller with no components
        // and a null config.
        resetComponents();
        if (config == null) {
            return;
        }
        this.config = config;
        this.mediaPlayer = config.mediaPlayer;
        // Double-tap, lock visibility and the click listener are taken from the config here. Live
        // mode has its own effect further down through setCanChangePosition.
        this.doubleTapEnabled = config.positionChangeable;
        this.lockVisibleEnabled = config.lockIconEnabled;
        this.playerClickListener = config.clickListener;
        //定义播放结束遮罩
        CompleteView completeView = new CompleteView(getContext());
        completeView.setShowBackIconWhenNormal(config.backIconWhenNormal);
        //定义错误遮罩
        ErrorView errorView = new ErrorView(getContext());
        //预览界面
        prepareView = new PrepareView(getContext());
        prepareView.applyConfig(config);

        titleView = new TitleView(getContext());
        titleView.applyConfig(config);

        // Created before the views that take it, so each receives the same instance.
        qualitySupport = new VideoQualitySelector();

        moreMenuView = new MoreMenuControlView(getContext());
        moreMenuView.setVideoQualitySupport(qualitySupport);
        moreMenuView.applyConfig(config);

        // In live mode titleView and moreMenuView are still created but not passed to addControlComponent,
        // and vodControlView and leLinkControlView stay null. bindModel and the cast methods then
        // skip or reach only what exists.
        if (config.liveMode) {
            //直播控制旨在即可
            addControlComponent(completeView, errorView, prepareView);
        } else {
            addControlComponent(moreMenuView);
            // Tests one bit of the flag word. With the default flags 0x1F, 0x1F & 0x08 = 0x08 > 0,
            // so the casting layout is added; with setControlFlags(0x07), 0x07 & 0x08 = 0, so
            // leLinkControlView stays null.
            if ((config.controlFlags & Config.CONTROL_FLAG_LELINK) > 0) {
                leLinkControlView = new LeLinkControlLayout(getContext());
                leLinkControlView.setVideoQualitySupport(qualitySupport);
                leLinkControlView.setBackVisible(config.backIconWhenNormal);
                addControlComponent(leLinkControlView);
            }

            //点播和本地视频控制旨在
            addControlComponent(completeView, errorView, prepareView, titleView);
            vodControlView = new VodControlView(getContext());
            vodControlView.setControlConfig(config);
            vodControlView.setVideoQualitySupport(qualitySupport);
            addControlComponent(vodControlView);
        }

        // Live mode always turns off seeking, whatever positionChangeable holds.
        setCanChangePosition(!config.liveMode);
        //手势控制
        if (config.gestureEnabled) {
            addControlComponent(new GestureView(getContext()));
        }
        // Passes the flag to the base controller even when false, so a gesture setting from an
        // earlier config does not carry over.
        setGestureEnabled(config.gestureEnabled);
    }


    /**
     * Replaces the listener from the config. A later setConfig or resetComponents overwrites or
     * clears it again.
     */
    public void setPlayerClickEvent(PlayerController playerClickListener) {
        this.playerClickListener = playerClickListener;
    }


    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        // The base class keeps its own reference. The cast below only adds component wiring for
        // players that implement PlaybackController.
        super.setMediaPlayer(mediaPlayer);
        if (mediaPlayer instanceof PlaybackController) {
            this.mediaPlayer = (PlaybackController) mediaPlayer;
            // Only components registered at the time of this call are visited. Each one
            // implementing PlayerEventHandler gets the player, this controller and the current
            // click listener.
            for (Map.Entry<IControlComponent, Boolean> o00000OoBooleanEntry : mControlComponents.entrySet()) {
                IControlComponent iControlComponent = o00000OoBooleanEntry.getKey();
                if (iControlComponent instanceof PlayerEventHandler) {
                    ((PlayerEventHandler) iControlComponent).handle(this.mediaPlayer, this, playerClickListener);
                }
            }
        }
    }

    /**
     * Removes all components and drops their references. The casting and danmaku views are
     * released before being nulled, since they are the only ones here with a release call.
     * mediaPlayer and the copied flags keep their values.
     */
    public void resetComponents() {
        removeAllControlComponent();
        prepareView = null;
        titleView = null;
        moreMenuView = null;
        vodControlView = null;
        qualitySupport = null;
        playerClickListener = null;
        if (leLinkControlView != null) {
            leLinkControlView.release();
            leLinkControlView = null;
        }
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }

        config = null;
    }

    /**
     * Leaves full screen when the control wrapper reports full screen. Otherwise, or when no
     * wrapper is attached, it does nothing.
     */
    public void unlockIfLocked() {
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            stopFullScreen();
        }
    }


    /**
     * @param model 传送带播放地址和封面图等播放所需信息
     */
    @Override
    public void bindModel(YCPlayerModel model) {
        // A null model is ignored before any state changes, so the auto-play tag also survives.
        if (model == null) {
            return;
        }
        // Clearing the tag makes the next getIsAutoPlayTag return true unless setIsAutoPlayTag is
        // called in between.
        this.autoPlayTag = null;
        if (this.playerClickListener != null) {
            this.playerClickListener.bindModel(model);
        }
        if (qualitySupport != null) {
            // Loads the model's qualities into the shared selector, which the menu, casting and
            // on-demand views read later.
            qualitySupport.loadQualities(getContext(), model.videoURL, model.mQualityList);
        }

        if (titleView != null) {
            titleView.setCanAirPlay(model.canAirPlay);
            titleView.setRefuseAirPlayReason(model.refuseAirPlayReason);
        }
        if (moreMenuView != null) {
            // Menu action 1 takes the favourite flag and action 8 the air-play flag.
            // setDisplayState uses action 16 the same way.
            moreMenuView.updateMenuSelection(1, model.hasFav);
            moreMenuView.updateMenuSelection(8, model.canAirPlay);
        }
        if (danmakuView != null) {
            danmakuView.setModel(model);
        }
        if (vodControlView!=null) {
            vodControlView.setModel(model);
        }

    }

    /**
     * Sets any menu action by number. It does nothing in setups without a menu view, such as
     * before setConfig.
     */
    public void setMenuItemState(int action, boolean state) {
        if (moreMenuView != null) {
            moreMenuView.updateMenuSelection(action, state);
        }
    }

    @Override
    public void startPlayback(YCPlayerModel model) {
        // Without a preview view, as before setConfig, no thumbnail is loaded and the model is not
        // read.
        if (this.prepareView != null) {
            //视频占位图
            prepareView.loadThumb(model.placeholderImage);
        }
    }


    /**
     * Forwards the liked state to the title view. Only non-live configs register that view, but it
     * is updated whenever it exists.
     */
    public void setPraiseState(boolean praised) {
        if (titleView!=null) {
            titleView.setLiked(praised);
        }
    }




    @Override
    public IVideoQuality getCurrentQualityInfo() {
        // Returns null before setConfig or after a reset, because no selector exists then.
        if (qualitySupport != null) {
            return qualitySupport.getCurrentQuality();
        }
        return null;

    }

    /**
     * 切换清晰度
     *
     * @param quality
     */
    @Override
    public void switchQuality(IVideoQuality quality) {
        // A null quality is ignored. Otherwise the choice is saved first, so it persists even when
        // no player is attached to switch to it.
        if (quality != null) {
            //切换在换区选择的原始清晰度
            PlayerSettings.getInstance().saveQuality(getContext(), quality);
            if (mediaPlayer != null) {
                mediaPlayer.changeQuality(quality);
            }
        }
    }

    @Override
    public boolean isFullScreen() {
        // Reads the stored full-screen flag, not the control wrapper's live state, which the lock,
        // back and visibility code use instead.
        return PlayerSettings.getInstance().isFullScreen(getContext());
    }

    /**
     * The background (audio) play switch that the more menu's background item stores through
     * setDisplayState(selected, 3).
     */
    public boolean isBackgroundPlay() {
        // Reads the same PlayerSettings flag as isFullScreen and returns the same value.
        return PlayerSettings.getInstance().isFullScreen(getContext());
    }

    @Override
    public void setDisplayState(boolean fullscreen, int state) {
        //使用video flag
        PlayerSettings.getInstance().setFullScreen(getContext(), fullscreen);
        if (playerClickListener != null) {
            playerClickListener.setFeature(state, fullscreen);
        }

        if (moreMenuView != null) {
            moreMenuView.updateMenuSelection(16, fullscreen);
        }
    }

    @Override
    public void setIsAutoPlayTag(boolean isAutoPlay) {
        // Stored as a Boolean so that null can mean no explicit choice.
        this.autoPlayTag = isAutoPlay;
    }

    @Override
    public boolean getIsAutoPlayTag() {
        // Reads and clears the tag in one call. null gives true, then false. For example, after
        // setIsAutoPlayTag(false) the first call returns false and the next returns true.
        boolean result = this.autoPlayTag == null || this.autoPlayTag;
        this.autoPlayTag = null;
        return result;
    }

    // 移动网络下且未允许移动网络播放时需提示
    @Override
    public boolean showNetWarning() {
        // True only when ActivityUtils reports network type 4 and the shared VideoViewManager does
        // not allow playback on mobile networks.
        return ActivityUtils.getNetworkType(getContext()) == 4 && !VideoViewManager.instance().playOnMobileNetwork();
    }

    @Override
    public void setAutoRotate(boolean visible) {
        // Shows or hides the preview's network warning. It does nothing when no preview view
        // exists.
        if (prepareView != null) {
            prepareView.setNetWarningVisible(visible);
        }
    }

    @Override
    public boolean isLocked() {
        // Reports the casting layout's casting state. It is false when there is no casting layout,
        // as in live mode or when the flag bit is clear.
        if (leLinkControlView != null) {
            return leLinkControlView.isCasting();
        }
        return false;
    }

    @Override
    public void toggleFullScreen() {
        // Brings the casting layout above its siblings before resuming the cast. It does nothing
        // without that layout.
        if (leLinkControlView != null) {
            leLinkControlView.bringToFront();
            leLinkControlView.resumeCast();
        }
    }

    @Override
    public void applyScreenMode(int screenMode, boolean fullScreenAllowed) {
        if (leLinkControlView != null) {
            // Passes the screen mode and permission to the casting layout's link request handler.
            leLinkControlView.onLinkRequest(screenMode, fullScreenAllowed);
        }
    }

    @Override
    public void setScreenMode(int screenMode) {
        if (leLinkControlView != null) {
            // Passes the screen mode to the casting layout's stop call.
            leLinkControlView.stopCasting(screenMode);
        }
    }

    @Override
    public void toggleLock() {
        // Releases the casting layout but keeps its reference. The danmaku view is released and
        // also dropped, so isDanmakuShown returns false afterwards.
        if (leLinkControlView != null) {
            leLinkControlView.release();
        }
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }

    }

    @Override
    public void setVideoTitle(String title) {
        // A non-empty title is shown as a toast.
        if (!TextUtils.isEmpty(title)) {
            Toast.makeText(getContext(), title, Toast.LENGTH_SHORT).show();
        } else {
            if (mediaPlayer != null) {
                YCPlayerModel myModel = mediaPlayer.getCurrentPlayerModel();
                // With an empty title, a toast appears only when the player's current model
                // forbids air play and gives a reason.
                if (myModel != null && !myModel.canAirPlay && !TextUtils.isEmpty(myModel.refuseAirPlayReason)) {
                    Toast.makeText(getContext(), myModel.refuseAirPlayReason, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler so that every click is reported,
        // including ones that change nothing.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Only the lock button is handled here. Toggling goes through the control wrapper, which
        // later calls back into onLockStateChanged.
        if (id == R.id.lock) {
            mControlWrapper.toggleLockState();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onLockStateChanged(boolean isLive) {
        if (isLive) {
            // The selected state gives the button its locked look.
            lockButton.setSelected(true);
        } else {
            lockButton.setSelected(false);

        }
        if (playerClickListener != null) {
            // The lock state is forwarded to the listener's setMuted call.
            playerClickListener.setMuted(isLive);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visibility, Animation anim) {
        // Nothing changes unless the player is in full screen. Showing also needs the button to be
        // GONE and lockVisibleEnabled, so the show animation runs only on a real change. Hiding
        // animates even when the button is already GONE.
        if (mControlWrapper.isFullScreen()) {
            if (visibility) {
                if (lockButton.getVisibility() == GONE && lockVisibleEnabled) {
                    lockButton.setVisibility(VISIBLE);
                    if (anim != null) {
                        lockButton.startAnimation(anim);
                    }
                }
            } else {
                // The button is set to GONE before the hide animation starts.
                lockButton.setVisibility(GONE);
                if (anim != null) {
                    lockButton.startAnimation(anim);
                }
            }
        }
    }

    @Override
    protected void onPlayerStateChanged(int screenMode) {
        super.onPlayerStateChanged(screenMode);
        switch (screenMode) {
            case VideoView.PLAYER_NORMAL:
                // Normal mode fills the parent again.
                setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                // Screen mode 10 always resets the lock flag to false and hides the lock. Mode 11 shows
                // the lock only when the controls are showing and lockVisibleEnabled both hold. Other modes
                // leave the lock as it is.
                mIsLocked = false;
                lockButton.setVisibility(GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                if (isShowing() && lockVisibleEnabled) {
                    // Full screen shows the lock only when the controls are showing and the icon
                    // is allowed.
                    lockButton.setVisibility(VISIBLE);
                } else {
                    lockButton.setVisibility(GONE);
                }
                break;
        }

        //根据屏幕方向调整锁屏按钮边距，横屏时加上刘海高度
        if (mActivity != null) {
            if (hasCutout()) {
                int currentOrientation = mActivity.getRequestedOrientation();
                // For example, at density 2.0, 24dp is about 48px. With a 60px cutout, landscape
                // gets 48 + 60 = 108px on each side, while portrait and reverse landscape get
                // 48px.
                int pandding = ActivityUtils.dp2px(getContext(), 24f);
                int pandding2 = getCutoutHeight();
                if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ) {
                    FrameLayout.LayoutParams lockLP = (FrameLayout.LayoutParams) lockButton.getLayoutParams();

                    lockLP.setMargins(pandding, 0, pandding, 0);

                } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    {
                        FrameLayout.LayoutParams lockLP = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                        lockLP.setMargins(pandding + pandding2, 0, pandding + pandding2, 0);
                    }
                } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    FrameLayout.LayoutParams lockLP = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                    lockLP.setMargins(pandding, 0, pandding, 0);
                }

            }
        }
    }

    /**
     * 播放状态变化时更新加载框和锁屏按钮
     *
     * @param playState
     */
    @Override
    protected void onPlayStateChanged(int playState) {
        // The lock flag is read before the super call so that idle and completed can write back the
        // value it had before the super call ran.
        boolean orgLock = mIsLocked;
        // The base call can change mIsLocked, which is why the value is captured above.
        super.onPlayStateChanged(playState);

        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERED:
                // Settled states hide the loading view.
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
                //保留之前的lock状态
                this.mIsLocked = orgLock;
                lockButton.setSelected(orgLock);
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                // While preparing or buffering the loading view is shown only while the preview is not
                // visible. With no config, prepareView is null and loading is never shown.
                if (prepareView != null && prepareView.getVisibility() != VISIBLE) {
                    loadingView.setVisibility(VISIBLE);
                }
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                loadingView.setVisibility(GONE);
                this.mIsLocked = orgLock;
                // On completion the lock button is hidden but keeps the lock state it had, so a
                // replay starts with the same selection.
                lockButton.setVisibility(GONE);
                lockButton.setSelected(orgLock);
                break;

        }

    }

    /**
     * super.isLocked() is the base lock state. This class's own isLocked reports casting instead.
     */
    @Override
    public boolean onBackPressed() {
        // The first branch shows the lock tip and returns true, so the event counts as consumed.
        // The second returns whatever stopFullScreen() reports. Only the last falls through to super.
        if (super.isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.videoplayer_yc_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        } else if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void setEnableOrientation(boolean enableOrientation) {
        // The local copy is kept alongside the base call, and the orientation helper is switched
        // to match.
        super.setEnableOrientation(enableOrientation);
        orientationEnabled = enableOrientation;
        if (orientationEnabled) {
            mOrientationHelper.enable();
        } else {
            mOrientationHelper.disable();
        }
    }


    @Override
    public void onOrientationChanged(int screenMode) {
        // When the system auto-rotate setting is off, -1 is passed instead of the real mode.
        if (PlayerUtils.isAutoRotateEnabled(getContext())) {
            super.onOrientationChanged(screenMode);
        } else {
            super.onOrientationChanged(-1);
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Returning true consumes the double tap, so the base class never handles it.
        if (!doubleTapEnabled) {
            return true;
        }
        if (mControlWrapper != null && playerClickListener != null) {
            if (mControlWrapper.isPlaying()) {
                // Screen mode 2 is sent only when playback is running and both the wrapper and the
                // listener are set. The base handling then runs in every case.
                playerClickListener.setScreenMode(2);
            }
        }
        return super.onDoubleTap(e);
    }

    @Override
    public void togglePlay() {
        // Only hides the casting layout. It does nothing without one.
        if (leLinkControlView != null) {
            leLinkControlView.hide();
        }
    }

    /**
     * The previous danmaku view is released before the new one is stored and registered as a
     * control component.
     */
    public void setYCDanmakuView(YCDanmakuView danmakuView) {
        if (this.danmakuView != null) {
            this.danmakuView.release();
            this.danmakuView = null;
        }
        this.danmakuView = danmakuView;
        addControlComponent(danmakuView);
    }

    /** Whether danmaku are switched on; false when this controller has no danmaku view. */
    public boolean isDanmakuShown() {
        // A view that exists but is not VISIBLE also counts as not shown.
        return danmakuView != null && danmakuView.getVisibility() == VISIBLE;
    }

    @Deprecated
    public void setDanmakuVisible(boolean visible, int top) {
        if (danmakuView!=null) {
            danmakuView.setDanmakuVisible(visible, top);
        }
    }

    @Override
    public boolean isAdPlaying() {
        // With a config, both the config's pip flag and the stored setting must be on. Without
        // one, only the stored setting counts.
        if (this.config != null) {
            return this.config.isPipEnabled() && PlayerSettings.getInstance().isPipEnabled(getContext());
        }
        return PlayerSettings.getInstance().isPipEnabled(getContext());
    }

    /**
     * Auto-play tag. null means unset, and getIsAutoPlayTag reads it that way.
     */
    private Boolean autoPlayTag;

    private void handleBundle(int eventCode, Bundle bundle) {
    }

    @Override
    public void onEvent(int eventCode, Bundle bundle) {
        // Any exception is printed and swallowed. An exception thrown by one component skips the
        // remaining components and the listener for that event.
        try {
            this.handleBundle(eventCode, bundle);
            if (mControlComponents != null) {
                // Only components implementing BundleEventListener receive the event.
                for (Map.Entry<IControlComponent, Boolean> o00000OoBooleanEntry : mControlComponents.entrySet()) {
                    IControlComponent iControlComponent = o00000OoBooleanEntry.getKey();
                    if (iControlComponent instanceof BundleEventListener) {
                        ((BundleEventListener) iControlComponent).onEvent(eventCode, bundle);
                    }
                }
            }

            //事件先分发给各控制组件，再交给点击事件处理者
            if (playerClickListener != null) {
                playerClickListener.sendEvent(eventCode, bundle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isQualitySupported(IVideoQuality quality) {
        // Delegates the check to PlayerControlUtils, passing this controller and the quality.
        return PlayerControlUtils.canSwitchQuality(this, quality);
    }

    /**
     * Options read by setConfig and its views. Most setters return the same instance so calls can
     * chain, and build finishes the chain with a configured controller. A config can be passed to
     * several controllers, since setConfig reads it without changing it.
     */
    public static class Config {

        /**
         * 播放器控制
         */
        @Deprecated
        private PlaybackController mediaPlayer;


        /**
         * 是否显示手势
         */
        private boolean gestureEnabled = true;
        /**
         * 调整播放进度
         */
        private boolean positionChangeable = true;

        /**
         * 锁屏键是否显示
         */
        private boolean lockIconEnabled = true;

        /**
         * Stored and exposed through its getter. setConfig itself does not read it.
         */
        private boolean airPlayEnabled = true;

        /**
         * Passed to the completion view and the casting layout to show a back icon in normal mode.
         */
        private boolean backIconWhenNormal = false;

        /**
         * 直播模式
         */
        private boolean liveMode;

        /**
         * 是否自动旋屏
         */
        public boolean autoRotate = true;

        private String title;

        @Deprecated
        private PlayerController clickListener;

        /**
         * 是否显示更多菜单
         */
        private boolean moreMenuEnabled = true;

        /**
         * 是否感知刘海屏幕
         */
        private boolean cutoutEnabled = false;

        /**
         * 是否开启画中画功能模式
         */
        private boolean pipEnabled = false;

        /**
         * 是否开启倍速播放
         */
        private boolean speedEnabled = false;

        /**
         * Bit tested in setConfig. When set, a non-live controller gets the casting layout.
         */
        public final static int CONTROL_FLAG_LELINK = 0x08;

        /**
         * Bit included in the default flags. setConfig does not test it.
         */
        public final static int CONTROL_FLAG_SETTING = 0x10;

        /**
         * 控制某些非标准的界面，按位组合
         */
        private int controlFlags = 0x01 + 0x02 + 0x4 + CONTROL_FLAG_LELINK + CONTROL_FLAG_SETTING;

        private boolean orientationEnabled = true;

        /**
         * Stored and exposed through its getter. setConfig itself does not read it.
         */
        private Lockable overlayFactory;

        /**
         * Prepare界面
         */
        private boolean prepareEnabled = true;

        /**
         * 是否显示底部细进度条
         */
        private boolean bottomProgressEnabled = true;

        /**
         * 是否显示弹幕开关
         */
        private boolean danmuEnabled = false;

        /**
         * 是否显示点赞按钮
         */
        private boolean likeEnabled = false;

        public static Config create() {
            return new Config();
        }

        /**
         * Creates a controller and applies this config in one step. Its components are built
         * before the caller adds the controller to any layout.
         */
        public YCStandardVideoController build(Context context) {
            YCStandardVideoController controller = new YCStandardVideoController(context);
            controller.setConfig(this);
            return controller;
        }

        /**
         * Turning live mode on also turns off seeking and gestures. Turning it off leaves those
         * flags as they are, so they must be re-enabled separately if needed.
         */
        public Config setLiveMode(boolean mode) {
            this.liveMode = mode;
            if (mode) {

                this.positionChangeable = false;
                this.gestureEnabled = false;
            }
            return this;
        }

        public boolean isGestureEnabled() {
            return gestureEnabled;
        }

        /**
         * Sets only the field. A true value after setLiveMode(true) re-enables gestures in live
         * mode.
         */
        public Config setGestureEnabled2(boolean gestureEnabled) {
            this.gestureEnabled = gestureEnabled;
            return this;
        }


        public boolean isPositionChangeable() {
            return positionChangeable;
        }

        public Config setPositionChangeable(boolean positionChangeable) {
            this.positionChangeable = positionChangeable;
            return this;
        }

        public boolean isLockIconEnabled() {
            return lockIconEnabled;
        }

        public Config setLockIconEnabled(boolean lockIconEnabled) {
            this.lockIconEnabled = lockIconEnabled;
            return this;
        }

        public boolean isPrepareEnabled() {
            return prepareEnabled;
        }

        public Config setPrepareEnabled(boolean prepareEnabled) {
            this.prepareEnabled = prepareEnabled;
            return this;
        }

        public boolean isAirPlayEnabled() {
            return airPlayEnabled;
        }

        public Config setAirPlayEnabled(boolean airPlayEnabled) {
            this.airPlayEnabled = airPlayEnabled;
            return this;
        }

        public boolean isBackIconWhenNormal() {
            return backIconWhenNormal;
        }

        public Config setBackIconWhenNormal(boolean backIconWhenNormal) {
            this.backIconWhenNormal = backIconWhenNormal;
            return this;
        }

        public boolean isLiveMode() {
            return liveMode;
        }

        public String getTitle() {
            return title;
        }

        public Config setTitle(String title) {
            this.title = title;
            return this;
        }

        @Deprecated
        public PlaybackController getMediaPlayer() {
            return mediaPlayer;
        }

        @Deprecated
        public Config setMediaPlayer2(PlaybackController mediaPlayer) {
            this.mediaPlayer = mediaPlayer;
            return this;
        }

        @Deprecated
        public PlayerController getClickListener() {
            return clickListener;
        }

        @Deprecated
        public Config setClickListener(PlayerController clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public boolean isMoreMenuEnabled() {
            return moreMenuEnabled;
        }

        public Config setMoreMenuEnabled(boolean moreMenuEnabled) {
            this.moreMenuEnabled = moreMenuEnabled;
            return this;
        }

        /**
         * Unlike the other setters, this returns nothing, so it cannot be chained.
         */
        public void setAutoRotate(boolean autoRotate) {
            this.autoRotate = autoRotate;
        }

        public boolean isAutoRotate() {
            return autoRotate;
        }

        public boolean isCutoutEnabled() {
            return cutoutEnabled;
        }

        public Config setCutoutEnabled(boolean cutoutEnabled) {
            this.cutoutEnabled = cutoutEnabled;
            return this;
        }

        public int getControlFlags() {
            return controlFlags;
        }

        /**
         * Replaces the whole bit word rather than adding to it. Callers that want to keep the
         * defaults must include their bits.
         */
        public Config setControlFlags(int controlFlags) {
            this.controlFlags = controlFlags;
            return this;
        }

        public Lockable getOverlayFactory() {
            return overlayFactory;
        }

        public Config setOverlayFactory(Lockable overlayFactory) {
            this.overlayFactory = overlayFactory;
            return this;
        }

        public boolean isOrientationEnabled() {
            return orientationEnabled;
        }

        /**
         * Stored for the views that read the config. The controller's own setEnableOrientation is
         * a separate switch.
         */
        public Config setOrientationEnabled(boolean orientationEnabled) {
            this.orientationEnabled = orientationEnabled;
            return this;
        }

        public boolean isSpeedEnabled() {
            return speedEnabled;
        }

        public Config setSpeedEnabled(boolean speedEnabled) {
            this.speedEnabled = speedEnabled;
            return this;
        }

        public boolean isPipEnabled() {
            return pipEnabled;
        }

        public boolean isBottomProgressEnabled() {
            return bottomProgressEnabled;
        }

        public Config setBottomProgressEnabled(boolean bottomProgressEnabled) {
            this.bottomProgressEnabled = bottomProgressEnabled;
            return this;
        }

        public boolean isDanmuEnabled() {
            return danmuEnabled;
        }

        public Config setDanmuEnabled(boolean danmuEnabled) {
            this.danmuEnabled = danmuEnabled;
            return this;
        }

        public boolean isLikeEnabled() {
            return likeEnabled;
        }

        public Config setLikeEnabled(boolean likeEnabled) {
            this.likeEnabled = likeEnabled;
            return this;
        }

        /**
         * Only takes effect together with the stored PlayerSettings pip flag, as isAdPlaying
         * requires both.
         */
        public Config setPipEnabled(boolean pipEnabled) {
            this.pipEnabled = pipEnabled;
            return this;
        }
    }
}
