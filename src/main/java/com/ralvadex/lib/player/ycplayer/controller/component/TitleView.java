/*
 * Shows a video player's top bar with back, like, air-play, audio and more buttons. applyConfig
 * stores each button's allowed visibility in a SparseBooleanArray keyed by view id, and
 * applyViewState reads it back, some at config time and the rest on the switch to full screen.
 * Normal mode hides the audio and like buttons and sets the more button from a separate config
 * flag. Play-state, screen-mode, lock and show/hide callbacks set the bar's own visibility.
 * onClick routes each button to the ControlWrapper from attach or to the delegate and listener
 * from handle.
 */
package com.ralvadex.lib.player.ycplayer.controller.component;

import presenter.ActivityUtils;
import presenter.PlayerController;
import presenter.PlayerControl;
import presenter.PlayerControllerDefaults;
import presenter.PlayerEventHandler;
import presenter.PlaybackController;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.lib.player.R;
import com.ralvadex.lib.player.ycplayer.controller.YCStandardVideoController;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 播放器顶部标题栏
 */
@NBSInstrumented
public class TitleView extends FrameLayout implements PlayerEventHandler, View.OnClickListener, IControlComponent {

    private ImageView backButton;
    private ImageView likeButton;
    private LinearLayout titleContainer;

    private LinearLayout actionLayout;
    private ImageView airPlayButton;
    private ImageView audioPlayButton;
    private ImageView moreButton;
    /**
     * Maps a view id to its allowed visibility. An id never put reads as false, so buttons stay
     * hidden if applyConfig never ran.
     */
    private SparseBooleanArray visibilityStates;

    private boolean showMoreButton;
    /**
     * Text passed to setVideoTitle when the air-play button is clicked while not selected.
     */
    private String refuseAirPlayReason = "";
    private ControlWrapper controller;

    private PlayerController actionListener;

    private PlayerControl playerDelegate;

    public TitleView(@NonNull Context context) {
        this(context, null);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar starts hidden. Play state -1, a screen-mode change or onVisibilityChanged can
        // show it.
        setVisibility(GONE);
        inflate(getContext(), R.layout.videoplayer_yc_layout_title_view, this);
        titleContainer = (LinearLayout) findViewById(R.id.title_container);
        backButton = (ImageView) this.findViewById(R.id.back);
        likeButton = (ImageView) this.findViewById(R.id.iv_like);
        backButton.setOnClickListener(this);

        actionLayout = (LinearLayout) findViewById(R.id.lly_action);
        airPlayButton = (ImageView) this.findViewById(R.id.iv_air_play);
        audioPlayButton = (ImageView) this.findViewById(R.id.iv_audio_play);
        moreButton = (ImageView) this.findViewById(R.id.iv_more);

        airPlayButton.setOnClickListener(this);
        audioPlayButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);

        visibilityStates = new SparseBooleanArray();
    }

    @Override
    public void handle(PlaybackController delegate, PlayerControl videoPlayer, PlayerController actionListener) {
        this.playerDelegate = videoPlayer;
        this.actionListener = actionListener;
    }

    public void applyConfig(YCStandardVideoController.Config config) {
        if (config != null) {
            config.getTitle();

            // Example: control flags 24 enable air play (value 8), audio (value 16) and more.
            // Flags 8 enable air play and more but not audio, and flags 0 hide all three.
            visibilityStates.put(airPlayButton.getId(), (config.getControlFlags() & 8) > 0);
            visibilityStates.put(audioPlayButton.getId(), (config.getControlFlags() & 0x10) > 0);
            visibilityStates.put(moreButton.getId(), config.getControlFlags() > 0);
            visibilityStates.put(backButton.getId(), config.isBackIconWhenNormal());
            visibilityStates.put(likeButton.getId(), config.isLikeEnabled());

            showMoreButton = config.isMoreMenuEnabled();

            // Only air play and back are applied now. More, audio and like wait for the switch to
            // full screen.
            applyViewState(airPlayButton);
            applyViewState(backButton);

        }
    }

    /**
     * The selected state set here decides which branch an air-play click takes.
     */
    public void setCanAirPlay(boolean hasFlag) {
        if (airPlayButton != null) {
            airPlayButton.setSelected(hasFlag);
        }
    }

    /**
     * The like button's selection changes only here; clicking it does not toggle it.
     */
    public void setLiked(boolean liked) {
        if (likeButton != null) {
            likeButton.setSelected(liked);
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        controller = controlWrapper;
    }


    @Override
    public void onVisibilityChanged(boolean show, Animation anim) {
        // Showing acts only when the bar is hidden, and it copies the full-screen state into the
        // audio button's selection. Hiding acts only when the bar is visible and an animation is
        // given.
        if (show) {
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
                boolean isFullscreen = false;
                if (playerDelegate != null) {
                    isFullscreen = playerDelegate.isFullScreen();
                }
                audioPlayButton.setSelected(isFullscreen);
                if (anim != null) {
                    startAnimation(anim);
                }
            }
        } else {
            if (getVisibility() == VISIBLE) {
                if (anim != null) {
                    setVisibility(GONE);
                    startAnimation(anim);
                }
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // play state codes reported by the player
        switch (playState) {
            // An error shows the bar on top, and the states below hide it. Any other state leaves
            // its visibility unchanged.
            case VideoView.STATE_ERROR:
                setVisibility(View.VISIBLE);
                bringToFront();
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_START_ABORT:
                setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int screenMode) {
        // In full screen, the back button and the bar are shown only while the controller is
        // showing and unlocked. Otherwise their visibility is left unchanged.
        if (screenMode == VideoView.PLAYER_FULL_SCREEN) {
            setActionsShown(true);
            applyViewState(moreButton);
            applyViewState(audioPlayButton);
            applyViewState(likeButton);
            if (controller != null && controller.isShowing() && !controller.isLocked()) {
                backButton.setVisibility(VISIBLE);
                setVisibility(View.VISIBLE);
            }
        } else if (screenMode == VideoView.PLAYER_NORMAL) {
            setActionsShown(false);
            // In normal mode the more button follows isMoreMenuEnabled rather than the control
            // flags.
            if (showMoreButton) {
                moreButton.setVisibility(VISIBLE);
            } else {
                moreButton.setVisibility(GONE);
            }
            audioPlayButton.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            if (controller != null && controller.isShowing() && !controller.isLocked()) {
                applyViewState(backButton);
                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }

        // Cutout padding follows the requested orientation. With a cutout height of 80, landscape
        // pads the left by 80, reverse landscape pads the right by 80, portrait clears the
        // padding, and any other orientation leaves it as is. attach must run before any
        // screen-mode change reaches this point.
        Activity context = ActivityUtils.findActivity(getContext());
        if (context != null && controller.hasCutout()) {
            int orientation = context.getRequestedOrientation();
            int cutoutHeight = controller.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                titleContainer.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                titleContainer.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                titleContainer.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    private void applyViewState(ImageView view) {
        if (view != null) {
            // An id missing from visibilityStates reads as false and hides the view.
            view.setVisibility(visibilityStates.get(view.getId()) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the whole bar, and unlocking shows it whatever the play state is.
        if (isLocked) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Back in full screen forces portrait and then leaves full screen. Otherwise the Activity
        // found goes to actionListener, and nothing happens when there is no Activity.
        if (id == R.id.back) {
            Activity context = ActivityUtils.findActivity(getContext());
            if (context != null) {
                if (controller.isFullScreen()) {
                    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    controller.stopFullScreen();
                } else {
                    if (actionListener != null) {
                        actionListener.attachActivity(context);
                    }
                }
            }

        } else if (id == R.id.iv_air_play) {
            // The selected state is read before anything changes. If selected, the controller is
            // hidden; if not, the refusal text is shown. The same value then goes to the listener
            // with the resolved screen mode and to the delegate.
            boolean selected = v.isSelected();
            if (selected) {
                controller.hide();
            } else {
                // set hint string
                if (playerDelegate != null) {
                    playerDelegate.setVideoTitle(refuseAirPlayReason);
                }
            }
            if (actionListener != null) {
                actionListener.setDisplayFlag(PlayerControllerDefaults.resolveScreenMode(controller.isFullScreen(),
                        controller.isTinyScreen()), selected);
            }
            if (playerDelegate != null) {
                playerDelegate.applyScreenMode(3, selected);
            }

        } else if (id == R.id.iv_audio_play) {
            // The button is toggled first so the delegate receives the new state. For example, an
            // unselected button becomes selected and true is passed.
            boolean isAudio = audioPlayButton.isSelected();
            audioPlayButton.setSelected(!isAudio);
            if (playerDelegate != null && controller != null) {
                playerDelegate.setDisplayState(audioPlayButton.isSelected(),
                        PlayerControllerDefaults.resolveScreenMode(controller.isFullScreen(), controller.isTinyScreen()));
            }

        } else if (id == R.id.iv_more) {
            // This stays false when there is no listener. The controller is hidden only if a
            // delegate exists, and event 1005 is sent only when isFeatureEnabled returned false.
            boolean visible = false;
            if (actionListener != null) {
                visible = actionListener.isFeatureEnabled(PlayerControllerDefaults.resolveScreenMode(controller.isFullScreen(), controller.isTinyScreen()));
            }
            if (playerDelegate != null) {
                controller.hide();
                if (!visible) playerDelegate.onEvent(1005, null);
            }

        } else if (id == R.id.iv_like) {
            // The negated current state is sent along with the screen mode. The button itself
            // changes only through setLiked.
            boolean liked = likeButton.isSelected();
            if (actionListener != null) {
                actionListener.setOrientation(PlayerControllerDefaults.resolveScreenMode(controller.isFullScreen(),
                        controller.isTinyScreen()), !liked);
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setRefuseAirPlayReason(String reason) {
        refuseAirPlayReason = reason;
    }

    private void setActionsShown(boolean shown) {
    }

    @Override
    public void setProgress(int duration, int position) {

    }
}
