/*
 * Player control overlay that shows a star-rating prompt near the end of longer videos. handle and
 * attach supply the player collaborators, and setProgress calls updateVisibility. The prompt
 * appears when no lock is active, no rating is recorded in hadBeanRating, the video lasts at least
 * thirty seconds, ten seconds or less remain, and the current model has videoType 4. Choosing
 * stars passes the rating to the rating callback and resets the bar. Closing the prompt or calling
 * setHadBeanRating(true) marks it rated and hides it, and play states 0 and 5 clear that mark
 * again.
 */
package com.ralvadex.news.widget.video;

import presenter.PlaybackController;
import presenter.PlayerControl;
import presenter.PlayerController;
import presenter.PlayerEventHandler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.widget.RatingBar;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RatingBarTipControlComView extends FrameLayout implements PlayerEventHandler, IControlComponent {

    /**
     * Both limits are in milliseconds and are compared with the duration and position values from
     * setProgress.
     */
    private static final long REMAINING_THRESHOLD = 10 * 1000;//10s
    private static final long MIN_DURATION = 30 * 1000;//30s

    private PlayerControl playerState;
    private PlayerController ratingCallback;
    private PlaybackController playerController;
    /**
     * Starts true, so the prompt stays hidden until a play-state reset or setHadBeanRating(false)
     * clears it.
     */
    private boolean hadBeanRating = true;
    /**
     * Control wrapper from attach; while it reports locked, progress updates leave the prompt
     * unchanged.
     */
    private ControlWrapper lockChecker;

    public RatingBarTipControlComView(@NonNull Context context) {
        this(context, null);
    }

    public RatingBarTipControlComView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RatingBarTipControlComView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The tip view sits at the bottom-left of this overlay, 88dp up and 20dp in. The overlay
        // itself starts hidden.
        final RatingBarTipView tipView = new RatingBarTipView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = DensityUtils.dp2px(88.0F);
        layoutParams.leftMargin = DensityUtils.dp2px(20.0F);
        addView(tipView, layoutParams);
        tipView.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                // Only positive ratings are forwarded, as 1 plus the star count truncated to an
                // int. The reset to zero stars is posted, so it runs after this callback has
                // returned.
                if (ratingCount > 0) {
                    if (ratingCallback != null) {
                        ratingCallback.setVideoSize(1, (int) ratingCount);
                    }
                    tipView.post(new Runnable() {
                        @Override
                        public void run() {
                            tipView.setStarCount(0);
                        }
                    });
                }
            }

            @Override
            public void onClicked() {

            }
        });
        tipView.setOnCloseListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Closing counts as rated, so later progress updates keep the prompt hidden until
                // a play-state reset.
                hadBeanRating = true;
                setVisibility(GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setVisibility(GONE);
    }

    /**
     * Passing false does not show the prompt by itself; the next progress update decides.
     */
    public void setHadBeanRating(boolean hadBeanRating) {
        this.hadBeanRating = hadBeanRating;
        if (hadBeanRating) {
            setVisibility(GONE);
        }
    }

    /**
     * Stores the three collaborators. updateVisibility needs ratingCallback and playerController
     * to be non-null before it shows the prompt, and uses playerState as a second lock check.
     */
    @Override
    public void handle(PlaybackController playerController, PlayerControl playerState, PlayerController ratingCallback) {
        this.playerState = playerState;
        this.ratingCallback = ratingCallback;
        this.playerController = playerController;
    }

    @Override
    public void attach(ControlWrapper checker) {
        this.lockChecker = checker;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 空闲或播放结束时重置状态
        if (playState == 0 || playState == 5) {
            hadBeanRating = false;
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerMode) {
        // Mode 11 hides the prompt without touching hadBeanRating, so a later progress update may
        // show it again.
        if (playerMode == 11) {
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        updateVisibility(duration, position);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * Example: duration 60000 and position 52000 leave 8000, which is within the 10000 threshold,
     * so a videoType 4 model shows the prompt. At position 40000, the 20000 remaining hides it. A
     * duration of 20000 returns early and leaves visibility as it was.
     */
    private void updateVisibility(int duration, int position) {
        if (lockChecker != null && lockChecker.isLocked()) return;
        if (playerState != null && playerState.isLocked()) return;
        if (hadBeanRating) return;
        if (duration < MIN_DURATION) return;
        // Inside the threshold, a missing collaborator or another videoType leaves the current
        // visibility unchanged rather than hiding the prompt.
        if (duration - position <= REMAINING_THRESHOLD) {
            if (ratingCallback != null && playerController != null) {
                if (playerController.getCurrentPlayerModel().videoType == 4) {
                    setVisibility(VISIBLE);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visble, Animation animation) {

    }

    @Override
    public View getView() {
        return this;
    }
}
