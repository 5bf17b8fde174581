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
 * Cover shown when the video cannot be played: the error message, a retry button that plays it
 * again from where it stopped, and a back button.
 */
public class ErrorView extends FrameLayout implements IControlComponent, PlayerEventHandler {
    private ControlWrapper controlWrapper;
    private PlayerController actionListener;

    public ErrorView(@NonNull Context context) {
        this(context, null);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        inflate(context, R.layout.videoplayer_yc_layout_error_view, this);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (controlWrapper != null) {
                    controlWrapper.replay(false);
                }
            }
        });
        findViewById(R.id.ll_error_back).setOnClickListener(new OnClickListener() {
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
        setClickable(true);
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
        if (playState == VideoView.STATE_ERROR) {
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_IDLE) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
