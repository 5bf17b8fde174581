package com.ralvadex.lib.player.ycplayer.controller.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.ralvadex.lib.player.R;

import presenter.ActivityUtils;
import presenter.PlaybackController;
import presenter.PlayerControl;
import presenter.PlayerController;
import presenter.PlayerEventHandler;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Cover shown when the video has played to its end: a replay button, and a back button (always in
 * full screen, in normal mode when the config asks for it).
 */
public class CompleteView extends FrameLayout implements IControlComponent, PlayerEventHandler {
    private ControlWrapper controlWrapper;
    private PlayerController actionListener;
    private View backButton;
    private boolean showBackIconWhenNormal;

    public CompleteView(@NonNull Context context) {
        this(context, null);
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        inflate(context, R.layout.videoplayer_yc_layout_complete_view, this);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null) {
                    controlWrapper.replay(true);
                }
            }
        });
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = ActivityUtils.findActivity(getContext());
                if (activity == null) {
                    return;
                }
                if (controlWrapper != null && controlWrapper.isFullScreen()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    controlWrapper.stopFullScreen();
                } else if (actionListener != null) {
                    actionListener.attachActivity(activity);
                }
            }
        });
        backButton.setVisibility(GONE);
        // Taps on the cover do not reach the controller below.
        setClickable(true);
    }

    public void setShowBackIconWhenNormal(boolean show) {
        this.showBackIconWhenNormal = show;
    }

    @Override
    public void handle(PlaybackController controller, PlayerControl playerControl, PlayerController playerController) {
        this.actionListener = playerController;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            updateBackButton(controlWrapper != null && controlWrapper.isFullScreen());
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_NORMAL) {
            updateBackButton(false);
        } else if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            updateBackButton(true);
        }
    }

    private void updateBackButton(boolean fullScreen) {
        backButton.setVisibility(fullScreen || showBackIconWhenNormal ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
