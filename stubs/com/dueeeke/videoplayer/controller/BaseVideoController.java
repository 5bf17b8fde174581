/* Stand-in for DKVideoPlayer (com.dueeeke.videoplayer, not served): the controller framework works; the player decodes nothing and only keeps its URL and state. */
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the control components and passes them the player's state, its progress while playing,
 * the show/hide of the controls (which fade out after a timeout) and the lock state, as the
 * library's controller does.
 */
public abstract class BaseVideoController extends FrameLayout implements OrientationHelper.OnOrientationChangeListener {
    protected ControlWrapper mControlWrapper;
    protected Activity mActivity;
    protected boolean mShowing;
    protected boolean mIsLocked;
    protected int mDefaultTimeout = 4000;
    protected OrientationHelper mOrientationHelper;
    protected final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    private boolean mEnableOrientation;
    private boolean mIsStartProgress;
    private Animation mShowAnim;
    private Animation mHideAnim;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
        mOrientationHelper = new OrientationHelper(getContext().getApplicationContext());
        mShowAnim = new AlphaAnimation(0f, 1f);
        mShowAnim.setDuration(300);
        mHideAnim = new AlphaAnimation(1f, 0f);
        mHideAnim.setDuration(300);
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        mActivity = context instanceof Activity ? (Activity) context : null;
    }

    protected abstract int getLayoutId();

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mControlWrapper = new ControlWrapper(mediaPlayer, this);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
        mOrientationHelper.setOnOrientationChangeListener(this);
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (component == null) {
            return;
        }
        mControlComponents.put(component, isPrivate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isPrivate && view.getParent() == null) {
            addView(view, 0);
        }
    }

    public void removeControlComponent(IControlComponent component) {
        removeView(component.getView());
        mControlComponents.remove(component);
    }

    public void removeAllControlComponent() {
        for (Map.Entry<IControlComponent, Boolean> entry : mControlComponents.entrySet()) {
            removeView(entry.getKey().getView());
        }
        mControlComponents.clear();
    }

    /** Called by the VideoView when its play state changes. */
    public void setPlayState(int playState) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onPlayStateChanged(playState);
        }
        onPlayStateChanged(playState);
    }

    /** Called by the VideoView when it enters or leaves full screen. */
    public void setPlayerState(int playerState) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onPlayerStateChanged(playerState);
        }
        onPlayerStateChanged(playerState);
    }

    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                mOrientationHelper.disable();
                mIsLocked = false;
                mShowing = false;
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mIsLocked = false;
                mShowing = false;
                break;
            case VideoView.STATE_ERROR:
                mShowing = false;
                break;
        }
    }

    protected void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_FULL_SCREEN || mEnableOrientation) {
            mOrientationHelper.enable();
        } else {
            mOrientationHelper.disable();
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        if (!mShowing) {
            handleVisibilityChanged(true, mShowAnim);
            startFadeOut();
            mShowing = true;
        }
    }

    public void hide() {
        if (mShowing) {
            stopFadeOut();
            handleVisibilityChanged(false, mHideAnim);
            mShowing = false;
        }
    }

    private void handleVisibilityChanged(boolean isVisible, Animation anim) {
        if (!mIsLocked) {
            for (IControlComponent component : mControlComponents.keySet()) {
                component.onVisibilityChanged(isVisible, anim);
            }
        }
        onVisibilityChanged(isVisible, anim);
    }

    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    public void setLocked(boolean locked) {
        mIsLocked = locked;
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onLockStateChanged(locked);
        }
        onLockStateChanged(locked);
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    protected void onLockStateChanged(boolean isLocked) {
    }

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public void startFadeOut() {
        stopFadeOut();
        postDelayed(mFadeOut, mDefaultTimeout);
    }

    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int position = (int) mControlWrapper.getCurrentPosition();
            int duration = (int) mControlWrapper.getDuration();
            for (IControlComponent component : mControlComponents.keySet()) {
                component.setProgress(duration, position);
            }
            setProgress(duration, position);
            if (mControlWrapper.isPlaying()) {
                postDelayed(this, 1000);
            } else {
                mIsStartProgress = false;
            }
        }
    };

    public void startProgress() {
        if (mIsStartProgress || mControlWrapper == null) {
            return;
        }
        post(mShowProgress);
        mIsStartProgress = true;
    }

    public void stopProgress() {
        if (!mIsStartProgress) {
            return;
        }
        removeCallbacks(mShowProgress);
        mIsStartProgress = false;
    }

    protected void setProgress(int duration, int position) {
    }

    public boolean hasCutout() {
        return false;
    }

    public int getCutoutHeight() {
        return 0;
    }

    protected boolean startFullScreen() {
        if (mActivity == null || mActivity.isFinishing()) {
            return false;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mControlWrapper.startFullScreen();
        return true;
    }

    protected boolean stopFullScreen() {
        if (mActivity == null || mActivity.isFinishing()) {
            return false;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mControlWrapper.stopFullScreen();
        return true;
    }

    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    /** Turns the screen with the device while playing: landscape goes full screen, portrait leaves it. */
    @Override
    public void onOrientationChanged(int orientation) {
        if (mActivity == null || mActivity.isFinishing() || mControlWrapper == null || mIsLocked) {
            return;
        }
        if (orientation >= 340 || (orientation >= 0 && orientation <= 20)) {
            if (mControlWrapper.isFullScreen() && mEnableOrientation) {
                stopFullScreen();
            }
        } else if (orientation >= 260 && orientation <= 280) {
            if (!mControlWrapper.isFullScreen()) {
                startFullScreen();
            } else {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (orientation >= 70 && orientation <= 90) {
            if (!mControlWrapper.isFullScreen()) {
                mControlWrapper.startFullScreen();
            }
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    /** True on a mobile network when playing over one has not been allowed. */
    public boolean showNetWarning() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
                && !VideoViewManager.instance().playOnMobileNetwork();
    }

    public boolean onBackPressed() {
        return false;
    }
}
