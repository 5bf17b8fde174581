package com.ralvadex.lib.player.ycplayer.controller.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IGestureComponent;
import com.ralvadex.lib.player.R;

import presenter.ScreenUtil3;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Box in the middle of the player that shows what a slide changes: the position (time of total),
 * the brightness or the volume (icon, percent and bar).
 */
public class GestureView extends FrameLayout implements IGestureComponent {
    private ControlWrapper controlWrapper;
    private ImageView iconView;
    private ProgressBar percentBar;
    private TextView percentText;
    private View centerContainer;

    public GestureView(@NonNull Context context) {
        this(context, null);
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        inflate(context, R.layout.videoplayer_yc_layout_gesture_control_view, this);
        centerContainer = findViewById(R.id.center_container);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        percentText = (TextView) findViewById(R.id.tv_percent);
        percentBar = (ProgressBar) findViewById(R.id.pro_percent);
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
    public void onStartSlide() {
        if (controlWrapper != null) {
            controlWrapper.hide();
        }
        centerContainer.animate().cancel();
        centerContainer.setVisibility(VISIBLE);
        centerContainer.setAlpha(1f);
    }

    @Override
    public void onStopSlide() {
        centerContainer.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                centerContainer.setVisibility(GONE);
            }
        }).start();
    }

    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        percentBar.setVisibility(GONE);
        iconView.setVisibility(GONE);
        percentText.setText(ScreenUtil3.formatTime(slidePosition) + "/" + ScreenUtil3.formatTime(duration));
    }

    @Override
    public void onBrightnessChange(int percent) {
        showPercent(R.drawable.videoplayer_yc_ico_light, percent);
    }

    @Override
    public void onVolumeChange(int percent) {
        showPercent(R.drawable.videoplayer_yc_ico_volume, percent);
    }

    private void showPercent(int iconRes, int percent) {
        percentBar.setVisibility(VISIBLE);
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(iconRes);
        percentText.setText(percent + "%");
        percentBar.setProgress(percent);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Shown only while the video is open: playing, paused, buffering.
        if (playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED || playState == VideoView.STATE_BUFFERING || playState == VideoView.STATE_BUFFERED) {
            setVisibility(VISIBLE);
        } else {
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
