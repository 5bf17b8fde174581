/*
 * Builds and drives the bottom control bar of an on-demand video player: a play button, a seek bar
 * with a thin fallback progress bar, a time label, fullscreen, speed, quality and danmu controls,
 * and a horizontal list of dot items. The control wrapper is given through attach, and the
 * listener and danmu controller through handle; the player then pushes play state, screen mode,
 * visibility and position changes into the matching callbacks. Clicks and seek drags go back out
 * as controller calls and as numbered events on the listener. setModel loads dot data, and
 * refreshTicks later turns it into seek bar ticks once a duration is known.
 */
package com.ralvadex.lib.player.ycplayer.controller.component;

import presenter.ActivityUtils;
import presenter.DensityUtil3;
import presenter.PlayerEventHandler;
import presenter.VideoQualitySelector;
import presenter.PlayerController;
import presenter.BundleEventListener;
import presenter.PlayerControl;
import presenter.PlaybackController;
import presenter.ScreenUtil3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvadex.lib.player.R;
import com.ralvadex.lib.player.ycplayer.PlayerSettings;
import com.ralvadex.lib.player.ycplayer.adapter.PointInfoAdapter;
import com.ralvadex.lib.player.ycplayer.controller.YCStandardVideoController;
import com.ralvadex.lib.player.ycplayer.model.IVideoDotModel;
import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;
import com.ralvadex.lib.player.ycplayer.model.VideoSpeedModel;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.lib.player.ycplayer.widget.ItemViewPointDesc;
import com.ralvadex.lib.player.ycplayer.widget.TickSeekBar;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IGestureComponent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Implements the player's component callbacks so it can be driven purely by player, screen-mode
 * and visibility events, and listens to its own clickable children and seek bar.
 */
@NBSInstrumented
public class VodControlView extends FrameLayout
        implements PlayerEventHandler, BundleEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, IGestureComponent {

    /**
     * Set in attach; most callbacks dereference it, so the view is expected to be attached before
     * playback events arrive.
     */
    protected ControlWrapper videoController;
    /**
     * Receives the numbered events produced by clicks and seek drags; set in handle and checked
     * for null before each use.
     */
    protected PlayerControl vodListener;

    /**
     * Dot data from the last model passed to setModel; refreshTicks turns it into seek bar ticks.
     */
    List<IVideoDotModel> videoDots;
    private RecyclerView pointRecyclerView;
    private PointInfoAdapter pointAdapter;
    /**
     * True once ticks have been built for the current dots, so refreshTicks does the work only
     * once per model; setModel resets it.
     */
    private boolean pointsLoaded;

    /**
     * These four flags default as shown and are overwritten by setControlConfig.
     */
    private boolean fullscreenButtonVisible = true;
    private boolean progressBarEnabled = true;
    private boolean danmuEnabled = false;
    private boolean speedVisibleFull = false;

    private ImageView fullscreenButton;
    private LinearLayout bottomContainer;
    private SeekBar seekBar;
    private TextView currTimeSmall;
    private TextView currTimeFull;
    private ImageView playButtonSmall;
    private ImageView playButtonFull;
    private TextView danmuInputHint;
    private ProgressBar bottomProgress;
    private LinearLayout bottomLayout;
    private ImageView danmuToggle;
    private TextView speedText;
    private TextView qualityText;
    private VideoQualitySelector qualitySupport;

    private PlayerController danmuController;
    /**
     * True while the user drags the seek bar, so that setProgress does not move the thumb under
     * the user's finger.
     */
    private boolean seekTracking;
    /**
     * Seek bar position as a whole percentage (0 to 100) when a drag began, reported together with
     * the end percentage after the drag.
     */
    private int dragStartProgress;

    public VodControlView(@NonNull Context context) {
        this(context, null);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden; onPlayStateChanged shows the bar only when playback reaches the playing
        // state.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);

        bottomContainer = (LinearLayout) findViewById(R.id.bottom_container);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);

        currTimeSmall = (TextView) findViewById(R.id.curr_time_small);
        currTimeFull = (TextView) findViewById(R.id.curr_time_full);

        playButtonSmall = (ImageView) findViewById(R.id.iv_play_small);
        playButtonFull = (ImageView) findViewById(R.id.iv_play_full);
        playButtonSmall.setOnClickListener(this);
        playButtonFull.setOnClickListener(this);

        danmuInputHint = (TextView) findViewById(R.id.tv_danmu_input_hint);
        danmuInputHint.setOnClickListener(this);

        bottomProgress = (ProgressBar) findViewById(R.id.bottom_progress);
        bottomLayout = (LinearLayout) findViewById(R.id.vod_lly_bottom);

        danmuToggle = (ImageView) findViewById(R.id.iv_vod_danmu);
        danmuToggle.setOnClickListener(this);

        speedText = (TextView) findViewById(R.id.speed);
        qualityText = (TextView) findViewById(R.id.tv_quality);

        speedText.setOnClickListener(this);
        qualityText.setOnClickListener(this);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams params = seekBar.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Shows the saved danmu switch state from PlayerSettings straight away, before any config
        // or controller is set.
        danmuToggle.setSelected(PlayerSettings.getInstance().isDanmuOpen(getContext()));
        initPointRecycler();
    }

    /**
     * Sets up the horizontal dot list; clicking an item selects it, seeks to that item's position
     * and resumes playback.
     */
    private void initPointRecycler() {
        pointRecyclerView = (RecyclerView) findViewById(R.id.rv_point_desc);
        pointAdapter = new PointInfoAdapter(null, new ItemViewPointDesc.PointClickListener() {
            @Override
            public void onPointClick(int position, int seekPosition) {
                // Clicks before attach are ignored, so the selection only changes when a seek can
                // actually happen.
                if (videoController != null) {
                    pointAdapter.setSelectedPosition(position);
                    videoController.seekTo(seekPosition);
                    videoController.start();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Item prefetch is turned off for this horizontal list.
        layoutManager.setItemPrefetchEnabled(false);
        // Spaces the items and draws a short vertical divider before every item but the first
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            // Created lazily on the first draw and reused for every later draw.
            private Paint paint;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every item except the first gets a 40dp gap on its left, which leaves room for
                // the divider drawn in onDraw.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = DensityUtil3.dp2px(parent.getContext(), 40);
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                if (paint == null) {
                    paint = new Paint();
                    paint.setColor(Color.parseColor("#CCCCCC"));
                    paint.setStrokeWidth(0.5f);
                }

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    // The line is drawn 20dp to the left of the child, which is the middle of the
                    // 40dp gap; it is 20dp tall and centred on the list's height. For example,
                    // with a list 60dp high, it runs from 20dp to 40dp.
                    if (parent.getChildAdapterPosition(child) != 0) {
                        int lineHeight = DensityUtil3.dp2px(parent.getContext(), 20);
                        float startX = child.getLeft() - DensityUtil3.dp2px(parent.getContext(), 20);
                        int centerY = parent.getHeight() / 2;
                        c.drawLine(startX, centerY - lineHeight / 2, startX + 0.5f, centerY + lineHeight / 2, paint);
                    }
                }
            }
        };

        // While the user drags the list, the controls must not fade out; any other scroll state
        // restarts the fade-out timer.
        pointRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (videoController != null) {
                        videoController.stopFadeOut();
                    }
                } else {
                    if (videoController != null) {
                        videoController.startFadeOut();
                    }
                }
            }
        });

        pointRecyclerView.addItemDecoration(itemDecoration);
        pointRecyclerView.setLayoutManager(layoutManager);
        pointRecyclerView.setAdapter(pointAdapter);
    }


    private int getLayoutId() {
        return R.layout.videoplayer_yc_control_vod_control_view;
    }


    /**
     * A null config keeps the current flags but still applies them. The fullscreen button follows
     * the config's prepare flag, full-screen speed visibility follows the air-play flag, and the
     * other two flags map directly.
     */
    public void setControlConfig(YCStandardVideoController.Config config) {
        if (config != null) {
            fullscreenButtonVisible = config.isPrepareEnabled();
            speedVisibleFull = config.isAirPlayEnabled();
            progressBarEnabled = config.isBottomProgressEnabled();
            danmuEnabled = config.isDanmuEnabled();
        }

        fullscreenButton.setVisibility(fullscreenButtonVisible ? VISIBLE : GONE);
        updateDanmuVisibility();
    }

    /**
     * Stores the control wrapper used for every seek, play, fade and progress call in this view.
     */
    @Override
    public void attach(@NonNull ControlWrapper controller) {
        videoController = controller;
    }

    /**
     * Keeps only the event listener and the danmu controller; the playback controller argument is
     * not stored.
     */
    @Override
    public void handle(PlaybackController playBackController, PlayerControl vodCallback, PlayerController danmuController) {
        vodListener = vodCallback;
        this.danmuController = danmuController;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Maps player states to what the bar shows. Error, preparing, prepared and aborted states hide
     * it. Playing shows it and marks both play buttons as selected. Paused clears them. Buffering
     * mirrors the real playing flag. Idle and completed hide the bar and reset both progress bars
     * to zero.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        Log.d("VodControlView", "setPlayState: " + ScreenUtil3.playStateToString(playState));
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_START_ABORT:
                setVisibility(GONE);
                break;

            case VideoView.STATE_PLAYING:
                playButtonSmall.setSelected(true);
                playButtonFull.setSelected(true);
                // With the bottom progress disabled, the full bar is hidden while playing;
                // otherwise the full bar or the thin progress bar is shown, depending on whether
                // the controls are currently showing.
                if (!progressBarEnabled) {
                    bottomContainer.setVisibility(GONE);
                } else {
                    boolean fullVisible = videoController.isShowing();
                    if (fullVisible) {
                        bottomProgress.setVisibility(GONE);
                        bottomContainer.setVisibility(VISIBLE);
                    } else {
                        bottomContainer.setVisibility(GONE);
                        bottomProgress.setVisibility(VISIBLE);
                    }
                }
                setVisibility(VISIBLE);
                // Starts the controller's progress updates, which arrive through onPositionChange
                // and keep the seek bar moving.
                videoController.startProgress();
                break;

            case VideoView.STATE_PAUSED:
                playButtonSmall.setSelected(false);
                playButtonFull.setSelected(false);
                break;

            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                playButtonSmall.setSelected(videoController.isPlaying());
                playButtonFull.setSelected(videoController.isPlaying());
                break;

            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
        }
    }

    @Override
    public void onBrightnessChange(int playerType) {
    }

    /**
     * Locking hides the bottom bar the same way the controls hiding does, and unlocking shows it,
     * with no animation.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }

    /**
     * Showing the controls swaps the thin progress bar for the full bar; hiding them does the
     * reverse, and the thin bar fades in over 300 ms. Speed and quality labels are refreshed only
     * in full screen, where they can be visible.
     */
    @Override
    public void onVisibilityChanged(boolean visible, Animation anim) {
        boolean needSwitch = videoController != null && videoController.isFullScreen();
        if (visible) {
            bottomContainer.setVisibility(VISIBLE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            if (progressBarEnabled) {
                bottomProgress.setVisibility(GONE);
            }

            if (needSwitch) {
                float speed = videoController.getSpeed();
                speedText.setText(VideoSpeedModel.formatSpeedToTitle(speed));
                updateQualityText();
            }

        } else {
            bottomContainer.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }

            // The thin bar is shown only when the bottom progress is enabled in the config.
            if (progressBarEnabled) {
                bottomProgress.setVisibility(VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }

        }
    }

    /**
     * The quality label is hidden when no selector is set, when the selector reports no qualities,
     * or when it has no current quality; otherwise it shows that quality's title.
     */
    private void updateQualityText() {
        if (qualitySupport == null || !qualitySupport.hasQualities()) {
            qualityText.setVisibility(GONE);
            return;
        }

        IVideoQuality currentQuality = qualitySupport.getCurrentQuality();
        if (currentQuality != null) {
            qualityText.setVisibility(VISIBLE);
            qualityText.setText(currentQuality.getQualityTitle());
        } else {
            qualityText.setVisibility(GONE);
        }

    }

    /**
     * Switches the layout between normal and full-screen modes, then pads both bottom bars by the
     * cutout height on the side the requested orientation puts the cutout. Screen modes other than
     * these two change only the padding.
     */
    @Override
    public void onPlayerStateChanged(int screenMode) {
        switch (screenMode) {
            case VideoView.PLAYER_NORMAL:
                fullscreenButton.setSelected(false);
                fullscreenButton.setVisibility(fullscreenButtonVisible ? View.VISIBLE : View.GONE);
                if (bottomContainer != null) {
                    bottomContainer.setBackground(DensityUtils2.getDrawable(R.drawable.videoplayer_yc_bg_vod_bottom_cover));
                }

                speedText.setVisibility(View.GONE);
                qualityText.setVisibility(View.GONE);

                bottomLayout.setVisibility(View.GONE);
                playButtonSmall.setVisibility(View.VISIBLE);
                currTimeSmall.setVisibility(View.VISIBLE);

                // Normal mode uses no bottom margin and no side margins, with 20dp of inner
                // padding; full screen uses a 5dp bottom margin, 20dp side margins and no inner
                // padding.
                setRecyclerMargins(0, 0, 20);
                // The adapter is given 0 in normal mode and 1 in full screen.
                pointAdapter.setPlayPosition(0);
                break;

            case VideoView.PLAYER_FULL_SCREEN:
                // Refreshes the danmu controls on entering full screen, because the danmu
                // controller may have arrived through handle since the config was last applied.
                updateDanmuVisibility();

                if (bottomContainer != null) {
                    bottomContainer.setBackground(DensityUtils2.getDrawable(R.drawable.videoplayer_yc_bg_vod_bottom_cover_full));
                }
                fullscreenButton.setSelected(true);
                fullscreenButton.setVisibility(View.GONE);
                currTimeSmall.setVisibility(View.GONE);

                speedText.setVisibility(speedVisibleFull ? View.VISIBLE : View.GONE);

                if (videoController != null) {
                    float speed = videoController.getSpeed();
                    speedText.setText(VideoSpeedModel.formatSpeedToTitle(speed));
                }
                updateQualityText();
                bottomLayout.setVisibility(View.VISIBLE);
                playButtonSmall.setVisibility(View.GONE);
                setRecyclerMargins(5, 20, 0);
                pointAdapter.setPlayPosition(1);
                break;
            default:
                break;
        }

        // Portrait removes the padding, landscape pads on the left, and reverse landscape pads on
        // the right. Any other requested orientation leaves the current padding as it is.
        Activity activity = ActivityUtils.getActivity(getContext());
        if (activity != null && videoController.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = videoController.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
                bottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                bottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    /**
     * Values are in dp and converted to pixels. The horizontal value is used for both the left and
     * right margins, and the padding value is applied to both sides of the list.
     */
    private void setRecyclerMargins(int bottom, int horizontal, int padding) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pointRecyclerView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil3.dp2px(getContext(), bottom);
        layoutParams.leftMargin = DensityUtil3.dp2px(getContext(), horizontal);
        layoutParams.rightMargin = DensityUtil3.dp2px(getContext(), horizontal);
        pointRecyclerView.setPadding(DensityUtil3.dp2px(getContext(), padding), 0, DensityUtil3.dp2px(getContext(), padding), 0);
        pointRecyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onVolumeChange(int cutoutHeight) {

    }

    /**
     * With danmu disabled the toggle is removed and the hint kept invisible. Otherwise the toggle
     * reflects the saved switch, and the hint appears only if the switch is on and the danmu
     * controller allows input. INVISIBLE keeps the hint's space in the layout.
     */
    private void updateDanmuVisibility() {
        if (!danmuEnabled) {
            danmuToggle.setVisibility(GONE);
            danmuInputHint.setVisibility(INVISIBLE);
        } else {
            boolean switchState = PlayerSettings.getInstance().isDanmuOpen(getContext());
            danmuToggle.setVisibility(VISIBLE);
            danmuToggle.setSelected(switchState);

            if (switchState && danmuController != null && danmuController.isDanmuInputEnabled()) {
                danmuInputHint.setVisibility(View.VISIBLE);
            } else {
                danmuInputHint.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * The buffered percentage passed in is not used; setProgress reads it from the controller
     * instead.
     */
    @Override
    public void onPositionChange(int position, int bufferedPercent, int duration) {
        if (videoController != null) {
            setProgress(duration, position);
        }
    }

    @Override
    public void onStartSlide() {

    }

    @Override
    public void onStopSlide() {

    }

    /**
     * Maps position and duration onto the seek bar, mirrors the result on the thin bar, updates
     * both time labels, and then lets refreshTicks build ticks once a duration is known.
     */
    @Override
    public void setProgress(int duration, int position) {
        if (seekTracking) {
            return;
        }

        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // The position is scaled to the bar's maximum. For example, position 30000 of
                // duration 120000 with a max of 1000 gives 250. A duration of zero or less
                // disables the seek bar instead of dividing by it.
                int pos = (int) (1.0 * position / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }

            // A buffer of 95 percent or more fills the secondary progress to the max. Below that,
            // the percentage is multiplied by 10, so 40 becomes 400.
            int percent = videoController.getBufferedPercentage();
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }

        // Both labels get the same "position/duration" text, so whichever one the current mode
        // shows is up to date.
        String title = String.format("%s/%s", ScreenUtil3.formatTime(position), ScreenUtil3.formatTime(duration));

        if (currTimeSmall != null) {
            currTimeSmall.setText(title);
        }

        if (currTimeFull != null) {
            currTimeFull.setText(title);
        }

        // Called on every progress tick; the pointsLoaded guard in refreshTicks keeps this cheap
        // after the first successful build.
        refreshTicks();
    }


    /**
     * The instrumentation enter and exit calls bracket the whole handler. Every click, whatever
     * its target, ends by restarting the fade-out timer.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == fullscreenButton) {
            if (danmuController != null) {
                // The flag is computed before toggling: it is true when the player is currently in
                // neither tiny nor full screen, which means it is about to enter full screen.
                danmuController.onFullScreenChanged(!(videoController.isTinyScreen() || videoController.isFullScreen()));
            }

            startFullScreen();
        } else if (v == playButtonSmall || v == playButtonFull) {
            // The playing state is read before togglePlay, so the danmu controller is told about a
            // pause only when playback was running.
            boolean isPlaying = videoController.isPlaying();
            videoController.togglePlay();
            if (isPlaying && danmuController != null) {
                danmuController.onPlayPaused(1);
            }
        } else if (v == speedText) {
            if (vodListener != null) {
                // The speed label forwards code 1007, and the quality label forwards code 1006,
                // without a bundle.
                vodListener.onEvent(1007, null);
            }
        } else if (v == qualityText) {
            if (vodListener != null) {
                vodListener.onEvent(1006, null);
            }
        } else if (v == danmuToggle) {
            // The toggle flips locally first, then sends code 1002 with the new state under SWITCH
            // and 2 under FROM. onEvent reacts to the same code to update the hint.
            boolean newState = !danmuToggle.isSelected();
            danmuToggle.setSelected(newState);
            if (vodListener != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SWITCH", newState);
                bundle.putInt("FROM", 2);
                vodListener.onEvent(1002, bundle);
            }
        } else if (v == danmuInputHint) {
            if (vodListener != null) {
                vodListener.onEvent(1003, null);
            }
        }

        if (videoController != null) {
            videoController.startFadeOut();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void startFullScreen() {
        Activity activity = ActivityUtils.getActivity(getContext());
        videoController.toggleFullScreen(activity);
    }


    /**
     * Marks a drag as in progress and stops progress updates and fade-out, so nothing moves or
     * hides the bar mid-drag. It also records the start as a percentage: progress 250 of max 1000
     * gives 25.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekTracking = true;
        videoController.stopProgress();
        videoController.stopFadeOut();
        dragStartProgress = (int) (100f * seekBar.getProgress() / seekBar.getMax());
    }

    /**
     * Only user drags update the labels, with a preview of the target time and without seeking.
     * For example, duration 120000 with progress 250 of max 1000 previews 30000.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        long newPosition = (videoController.getDuration() * progress) / this.seekBar.getMax();
        if (currTimeFull != null) {
            int duration = (int) videoController.getDuration();
            String title = String.format("%s/%s", ScreenUtil3.formatTime((int) newPosition), ScreenUtil3.formatTime(duration));
            currTimeFull.setText(title);
            currTimeSmall.setText(title);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The target time is computed the same way as the preview. Playback is started if it was
        // stopped, and only then is the seek issued.
        long newPosition = (videoController.getDuration() * seekBar.getProgress()) / this.seekBar.getMax();
        if (!videoController.isPlaying()) {
            videoController.start();
        }
        videoController.seekTo((int) newPosition);
        // Tracking is cleared before progress updates restart, so the next setProgress can move
        // the thumb again.
        seekTracking = false;
        videoController.startProgress();
        videoController.startFadeOut();

        // Reports the drag as start and end percentages under code 1001, for example 25 and 60.
        int dragEndProgress = (int) (100f * seekBar.getProgress() / seekBar.getMax());
        if (vodListener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("progressDragStart", dragStartProgress);
            bundle.putInt("progressDragEnd", dragEndProgress);
            vodListener.onEvent(1001, bundle);
        }
    }

    /**
     * Read by updateQualityText; a null selector keeps the quality label hidden.
     */
    public void setVideoQualitySupport(VideoQualitySelector qualitySupport) {
        this.qualitySupport = qualitySupport;
    }

    /**
     * Handles only code 1002, showing the danmu input hint when the SWITCH value is true, danmu is
     * enabled, and the danmu controller allows input; all other codes are ignored.
     */
    @Override
    public void onEvent(int type, Bundle args) {
        if (type == 1002) {
            boolean switchState = args.getBoolean("SWITCH", false);
            if (danmuInputHint != null) {
                if (switchState && danmuEnabled && danmuController != null && danmuController.isDanmuInputEnabled()) {
                    danmuInputHint.setVisibility(View.VISIBLE);
                } else {
                    danmuInputHint.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Resets the dot state for a new video: the list is hidden, the selection and ticks are
     * cleared, and the new dots are loaded. The list becomes visible again only after refreshTicks
     * runs with a positive duration.
     */
    public void setModel(@NonNull YCPlayerModel model) {
        pointsLoaded = false;
        pointRecyclerView.setVisibility(GONE);
        pointAdapter.setSelectedPosition(-1);

        if (seekBar instanceof TickSeekBar) {
            ((TickSeekBar) seekBar).setTicks(null);
        }
        videoDots = model.mVideoDotList;
        pointAdapter.setDotModels(videoDots);
        pointAdapter.notifyDataSetChanged();
        pointRecyclerView.scrollToPosition(0);
    }

    /**
     * Empties the adapter and its selection and resets pointsLoaded, but leaves the list's
     * visibility and the seek bar ticks unchanged.
     */
    private void clearPointList() {
        pointsLoaded = false;
        pointAdapter.setDotModels(null);
        pointAdapter.setSelectedPosition(-1);
        pointAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the ticks at most once per model. It returns early while already loaded, when there
     * are no dots, when no controller is attached, or while the duration is not yet positive.
     */
    public void refreshTicks() {
        if (pointsLoaded || videoDots == null || videoDots.size() == 0 || videoController == null || videoController.getDuration() <= 0) {
            return;
        }

        long totalDuration = videoController.getDuration();

        List<TickSeekBar.Tick> ticks = new ArrayList<>();
        for (IVideoDotModel dot : videoDots) {
            // Each dot's time is multiplied by 1000 and divided by the total duration. For
            // example, a dot time of 60 with a duration of 120 gives a tick at 500.
            int progress = (int) (dot.getDotTime() * 1000f / totalDuration);
            ticks.add(new TickSeekBar.Tick(progress, android.R.color.white));
        }
        if (seekBar instanceof TickSeekBar) {
            ((TickSeekBar) seekBar).setTicks(ticks);
        }
        // The list is shown and the flag is set even when the seek bar is not a TickSeekBar, so
        // the list appears either way.
        pointRecyclerView.setVisibility(View.VISIBLE);
        pointsLoaded = true;
    }
}
