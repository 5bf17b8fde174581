/* Stand-in for DKVideoPlayer (com.dueeeke.videoplayer, not served): the controller framework works; the player decodes nothing and only keeps its URL and state. */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoViewManager;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the control components and passes them the player's state, as the library's controller does. */
public abstract class BaseVideoController extends FrameLayout {
    protected ControlWrapper mControlWrapper;
    protected final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    protected boolean mShowing;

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
    }

    protected abstract int getLayoutId();

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mControlWrapper = new ControlWrapper(mediaPlayer, this);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            if (component == null) {
                continue;
            }
            mControlComponents.put(component, false);
            if (mControlWrapper != null) {
                component.attach(mControlWrapper);
            }
            if (component.getView() != null && component.getView().getParent() == null) {
                addView(component.getView(), 0);
            }
        }
    }

    public void removeAllControlComponent() {
        for (Map.Entry<IControlComponent, Boolean> entry : mControlComponents.entrySet()) {
            removeView(entry.getKey().getView());
        }
        mControlComponents.clear();
    }

    /** Called by the VideoView when its play state changes. */
    public void setPlayState(int playState) {
        onPlayStateChanged(playState);
    }

    /** Called by the VideoView when it enters or leaves full screen. */
    public void setPlayerState(int playerState) {
        onPlayerStateChanged(playerState);
    }

    protected void onPlayStateChanged(int playState) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onPlayStateChanged(playState);
        }
    }

    protected void onPlayerStateChanged(int playerState) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onPlayerStateChanged(playerState);
        }
    }

    public void show() {
        mShowing = true;
    }

    public void hide() {
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public int getCutoutHeight() {
        return 0;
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
