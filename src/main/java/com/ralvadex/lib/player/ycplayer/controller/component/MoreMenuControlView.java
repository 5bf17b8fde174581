/*
 * Overlay view for a video controller that draws a "more" menu with brightness and volume sliders
 * and action items, a shared options list panel, a next-video tip near the end of playback, and
 * quality and speed change tips. onEvent codes 1005, 1006 and 1007 open the menu, the quality list
 * and the speed list. The three controllers come from handle() and the ControlWrapper from
 * attach(); setProgress reads the wrapper without a null check, so attach must come first. A
 * quality pick sets qualitySwitching through showQualitySwitching, and the next STATE_PLAYING ends
 * it through hideQualityTip, which swaps in a confirmation and clears it after one second.
 */
package com.ralvadex.lib.player.ycplayer.controller.component;

import presenter.ActivityUtils;
import presenter.ItemListAdapter;
import presenter.PlaybackController;
import presenter.PlayerController;
import presenter.PlayerControl;
import presenter.PlayerEventHandler;
import presenter.BundleEventListener;
import presenter.PlayerUtils;
import presenter.VideoQualitySelector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvadex.lib.player.R;
import com.ralvadex.lib.player.ycplayer.PlayerSettings;
import com.ralvadex.lib.player.ycplayer.controller.YCStandardVideoController;
import com.ralvadex.lib.player.ycplayer.model.IVideoOptionItem;
import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;
import com.ralvadex.lib.player.ycplayer.model.OptionsBean;
import com.ralvadex.lib.player.ycplayer.model.VideoSpeedModel;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.lib.player.ycplayer.widget.MoreMenuLayout;
import com.ralvadex.lib.player.ycplayer.widget.OptionsLayout;
import com.ralvadex.lib.player.ycplayer.widget.TextViewOptionItem;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IGestureComponent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;
import com.dueeeke.videoplayer.player.VideoView;

public class MoreMenuControlView extends FrameLayout implements PlayerEventHandler, BundleEventListener, IGestureComponent {
    /**
     * Set by attach; read by setProgress, the speed list and showOptionsPanel.
     */
    private ControlWrapper controlWrapper;
    private TextView nextVideoTipView;
    /**
     * Shared by the quality switching tip, the quality confirmation and the speed confirmation, so
     * a later tip overwrites an earlier one.
     */
    private TextView qualityTipView;
    private MoreMenuLayout menuLayout;
    private OptionsLayout optionsLayout;
    /**
     * May be null; the volume slider and showMenu check it before use.
     */
    private AudioManager audioManager;

    public MoreMenuControlView(@NonNull Context context) {
        this(context, null);
    }

    public MoreMenuControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MoreMenuControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before the lookups and before setupSeekBarListeners, which calls
        // into menuLayout.
        inflate(context, R.layout.videoplayer_yc_layout_menu, this);
        this.nextVideoTipView = findViewById(R.id.tv_next_video_tip);
        this.qualityTipView = findViewById(R.id.tv_tips_quality_change);
        this.menuLayout = findViewById(R.id.menu_layout);
        this.optionsLayout = findViewById(R.id.menu_options_ly);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        setupSeekBarListeners();
    }

    /**
     * Both sliders treat progress as a 0 to 100 percent. Changes with fromUser false, such as
     * values set from code, are ignored, so filling the sliders in showMenu writes nothing back.
     */
    private void setupSeekBarListeners() {
        this.menuLayout.setLightSeekbarListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    Activity activity = ActivityUtils.getActivity(getContext());
                    if (activity != null) {
                        Window window = activity.getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        // Window brightness runs from 0 to 1, so progress 40 becomes 0.4f; only
                        // this activity's window changes, not the system setting.
                        lp.screenBrightness = progress / 100f;
                        window.setAttributes(lp);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        this.menuLayout.setVolumeSeekbarListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && audioManager != null) {
                    long maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Long math with integer division truncates: max 15 and progress 40 give 15 *
                    // 40 / 100 = 6.
                    long v = maxVolume * progress / 100L;
                    //0 flag to not show ui
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) v, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The three controllers stay null until handle() runs; every use below checks for null.
     */
    private PlaybackController playbackController;
    private PlayerControl playerControl;
    private PlayerController playerController;
    /**
     * Passed as the first argument to menuLayout's updateItemState and setMenu; stays 28 until
     * applyConfig replaces it with the config's control flags.
     */
    private int menuWidthDp = 28;

    @Override
    public void handle(PlaybackController playbackController, PlayerControl playerControl, PlayerController playerController) {
        this.playbackController = playbackController;
        this.playerControl = playerControl;
        this.playerController = playerController;
    }

    public void applyConfig(YCStandardVideoController.Config config) {
        // A null config keeps the current menuWidthDp.
        if (config == null) {
            return;
        }
        menuWidthDp = config.getControlFlags();
    }

    /**
     * Handed to menuLayout in showMenu; each action forwards to the controllers, and all of them
     * pass the constant 3 alongside the selection.
     */
    private MoreMenuLayout.MenuActionListener menuCallback = new MoreMenuLayout.MenuActionListener() {
        @Override
        public void onCollect(boolean collected) {
            if (playerController != null) {
                playerController.applyScreenMode(3, collected);
            }
        }

        @Override
        public void onReport() {
            // The final list is captured so the click handler maps position to the same item the
            // adapter shows.
            final List<OptionsBean> reports = OptionsBean.getDefaultReports();
            optionsLayout.setOptions("请选择举报原因", new ItemListAdapter<OptionsBean>(reports) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    OptionsBean bean = items.get(position);
                    TextViewOptionItem item = new TextViewOptionItem(parent.getContext());
                    item.setText(bean.title);
                    return item;
                }
            }, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The instrumentation enter and exit calls bracket the handler body so the
                    // click is recorded.
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    OptionsBean bean = reports.get(position);
                    // The panel closes before the choice is forwarded, so the forwarded handler
                    // runs with the list already gone.
                    optionsLayout.setVisibility(GONE);
                    if (playerController != null) {
                        playerController.onOptionSelected(bean);
                    }
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
            // Opens the panel only after setOptions has filled it.
            showOptionsPanel();
        }

        @Override
        public void onDislike() {
            final List<IVideoOptionItem> dislikeOptions = OptionsBean.getDislikeOptions();
            optionsLayout.setOptions("请选择不喜欢原因", new ItemListAdapter<IVideoOptionItem>(dislikeOptions) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    IVideoOptionItem source = items.get(position);
                    TextViewOptionItem item = new TextViewOptionItem(parent.getContext());
                    item.setText(source.getTitle());
                    return item;
                }
            }, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    IVideoOptionItem option = dislikeOptions.get(position);
                    optionsLayout.setVisibility(GONE);
                    if (playerController != null) {
                        playerController.onOptionSelected(option);
                    }
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
            showOptionsPanel();
            // Playback pauses only after the reasons panel is up.
            if (playerController != null) {
                playerController.pause();
            }
        }

        @Override
        public void onAirplay(boolean selected) {
            // The two calls are checked apart, so one can run while the other controller is still
            // null.
            if (playerController != null) {
                playerController.setDisplayFlag(3, selected);
            }
            if (playerControl != null) {
                playerControl.applyScreenMode(3, selected);
            }
        }

        @Override
        public void onBackground(boolean selected) {
            if (playerControl != null) {
                // Argument order here is (selected, 3), unlike the other actions.
                playerControl.setDisplayState(selected, 3);
            }
        }
    };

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
        if (isVisible) {
            menuLayout.setVisibility(GONE);
            optionsLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PLAYING:
                // Only ends a pending quality switch; playing with no switch in progress changes
                // nothing.
                if (qualitySwitching) {
                    hideQualityTip();
                }
                break;
            // These end states hide the next-video tip; any other state not listed here leaves it
            // alone.
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_START_ABORT:
                nextVideoTipView.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onPlayerStateChanged(int screenMode) {
        // Screen modes other than normal and full screen leave the tip's margin and width unchanged.
        switch (screenMode) {
            case VideoView.PLAYER_NORMAL: {
                // The cast needs the parent's layout params to be MarginLayoutParams, or it throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) nextVideoTipView.getLayoutParams();
                lp.topMargin = PlayerUtils.dpToPx(12);
                nextVideoTipView.setMaxWidth(PlayerUtils.dpToPx(227));
                // Setting the params again makes the view request a new layout with the changed
                // margin.
                nextVideoTipView.setLayoutParams(lp);
            }
            break;
            case VideoView.PLAYER_FULL_SCREEN: {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) nextVideoTipView.getLayoutParams();
                lp.topMargin = PlayerUtils.dpToPx(48);
                nextVideoTipView.setMaxWidth(PlayerUtils.dpToPx(241));
                nextVideoTipView.setLayoutParams(lp);
            }
            break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // The tip shows when fewer than TIMEOUT_MS remain and the video is playing. For example, duration
        // 60000 and position 57500 leave 2500, so it shows. controlWrapper must be attached before
        // progress arrives.
        if (duration - position < TIMEOUT_MS && controlWrapper.isPlaying()) {
            // Checking GONE first means the text is built once per window and not on every tick;
            // with no next model or an empty title the tip stays hidden and the next tick tries
            // again.
            if (nextVideoTipView.getVisibility() == GONE && playbackController != null) {
                YCPlayerModel nextPlayer = playbackController.getNextPlayerModel();
                if (nextPlayer != null && !TextUtils.isEmpty(nextPlayer.title)) {
                    String tip = String.format("即将播放下一条：%s", nextPlayer.title);
                    nextVideoTipView.setText(tip);
                    nextVideoTipView.setVisibility(VISIBLE);
                    // The tip sits inside this overlay, so the overlay itself must also be
                    // visible.
                    setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Reached when more than TIMEOUT_MS remain (for example after seeking back) or
            // playback stopped; exactly 3000 remaining also lands here because the test is strict.
            if (nextVideoTipView.getVisibility() == VISIBLE) {
                nextVideoTipView.setVisibility(GONE);
                nextVideoTipView.setText("");
            }
        }
    }

    /**
     * Window in milliseconds before the end in which the next-video tip appears.
     */
    private static final long TIMEOUT_MS = 3000;
    /**
     * Set by showQualitySwitching and never cleared, so hideQualityTip reuses the most recent
     * name.
     */
    private String lastQualityName;

    /**
     * Slide gestures are ignored here; only brightness and volume changes reach this view.
     */
    @Override
    public void onStartSlide() {

    }

    @Override
    public void onPositionChange(int position, int current, int duration) {

    }

    @Override
    public void onStopSlide() {

    }

    public void showQualitySwitching(String qualityName) {
        // While a switch is pending, a new request is dropped, and so is its name.
        if (qualitySwitching) {
            return;
        }
        // An empty name does nothing and leaves qualitySwitching false.
        if (!TextUtils.isEmpty(qualityName)) {
            lastQualityName = qualityName;
            qualitySwitching = true;
            // Cancels a pending clear from an earlier confirmation so it cannot blank this new
            // tip.
            qualityTipView.removeCallbacks(clearQualityTipRunnable);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(qualityName);
            int length = stringBuilder.length();
            // The name is colored first, then the suffix: for a name of length 4, span 0 to 4 gets
            // #3377ff and 4 to the end gets #ffffff.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3377ff")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append("切换中，请稍后…");
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), length, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            qualityTipView.setText(stringBuilder);
            setVisibility(View.VISIBLE);
            qualityTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True from showQualitySwitching until hideQualityTip; it blocks further switching tips and
     * gates the STATE_PLAYING branch.
     */
    private boolean qualitySwitching;

    /**
     * Kept as one instance so removeCallbacks can cancel the same runnable that postDelayed
     * queued.
     */
    private final Runnable clearQualityTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (qualityTipView != null) {
                qualityTipView.setText("");
                qualityTipView.setVisibility(GONE);
            }
        }
    };

    public void hideQualityTip() {
        if (qualityTipView == null) {
            return;
        }
        // The flag clears even when the tip is not visible.
        qualitySwitching = false;
        if (qualityTipView.getVisibility() == VISIBLE) {
            // With a known name the tip becomes a confirmation cleared after 1000 ms; otherwise it
            // hides at once.
            if (!TextUtils.isEmpty(lastQualityName)) {
                qualityTipView.setText(buildTipText("您已切换到", lastQualityName));
                qualityTipView.postDelayed(clearQualityTipRunnable, 1000);
            } else {
                qualityTipView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onBrightnessChange(int progressValue) {
        if (menuLayout != null) {
            menuLayout.setBrightnessParcent(progressValue);
        }
    }

    @Override
    public void onVolumeChange(int progressValue) {
        if (menuLayout != null) {
            menuLayout.setVolumeParcent(progressValue);
        }
    }

    public void showSpeedTip(VideoSpeedModel model) {
        // model must be non-null; each call posts its own runnable, apart from
        // clearQualityTipRunnable, which hides the tip after 2000 ms without clearing the text.
        qualityTipView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(model.getTitle())) {
            qualityTipView.setText(buildTipText("您已切换到", model.getTitle()));
            qualityTipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (qualityTipView != null) {
                        qualityTipView.setVisibility(GONE);
                    }
                }
            }, 2000);
        } else {
            qualityTipView.setVisibility(GONE);
        }
    }

    /**
     * Colors the reverse of the switching tip: for a prompt of length 5, span 0 to 5 gets #ffffff
     * and the name from 5 to the end gets #3377ff.
     */
    private SpannableStringBuilder buildTipText(String prompt, String name) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(prompt);
        int length = stringBuilder.length();
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(name);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3377ff")), length, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    private void showMenu() {
        // Defaults to 50 when the audio service is missing or the max volume is 0, which also
        // avoids dividing by zero.
        int volumeParcent = 50;
        if (audioManager != null) {
            int cur = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (max > 0) {
                // cur 6 and max 15 give 6 * 100 / 15 = 40.0, truncated to 40.
                Float fp = Float.valueOf(cur * 100f / max);
                volumeParcent = fp.intValue();
            }
        }
        Activity activity = ActivityUtils.getActivity(getContext());
        int brightParcent = 0;
        if (activity != null) {
            // A brightness of 0.555 truncates to 55; with no activity the value stays 0.
            brightParcent = (int) (activity.getWindow().getAttributes().screenBrightness * 100);
        }
        // a negative window brightness means the system default is used
        if (brightParcent < 0) {
            brightParcent = 50;
        }
        // Sliders are filled before the menu is shown, so it opens at the current levels.
        menuLayout.setVolumeParcent(volumeParcent);
        menuLayout.setBrightnessParcent(brightParcent);
        // Marks the item with face 16 as selected only when playerControl reports full screen.
        menuLayout.updateItemState(menuWidthDp, 16, playerControl != null && playerControl.isFullScreen());
        // The buffering state goes to setMenu along with the action callback.
        menuLayout.setMenu(menuWidthDp, menuCallback, playerController != null && playerController.isBuffering());
        menuLayout.setVisibility(VISIBLE);
    }

    /**
     * Forwards outside selection changes to the menu using the same menuWidthDp as showMenu.
     */
    public void updateMenuSelection(int face, boolean selected) {
        if (menuLayout != null) {
            menuLayout.updateItemState(menuWidthDp, face, selected);
        }
    }

    /**
     * Adapters and listeners are built on the first open and reused on later opens.
     */
    private ItemListAdapter<IVideoQuality> qualityAdapter;
    private AdapterView.OnItemClickListener qualityClickListener;
    private ItemListAdapter<VideoSpeedModel> speedAdapter;
    private AdapterView.OnItemClickListener speedClickListener;
    private VideoQualitySelector qualitySupport;

    /**
     * Until this is set, showQualityOptions returns at once.
     */
    public void setVideoQualitySupport(VideoQualitySelector support) {
        qualitySupport = support;
    }

    public void showQualityOptions() {
        if (qualitySupport == null) {
            return;
        }
        if (qualityAdapter == null) {
            // Rows read the qualitySupport field at draw time, so the checked row follows
            // getSelectedIndex.
            qualityAdapter = new ItemListAdapter<IVideoQuality>(qualitySupport.getQualities()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    IVideoQuality source = getItem(position);
                    TextViewOptionItem item = new TextViewOptionItem(parent.getContext());
                    item.setText(source.getQualityName());
                    if (qualitySupport != null) {
                        item.setChecked(position == qualitySupport.getSelectedIndex());
                    }
                    // Shows the badge only when the source name equals "4k", ignoring case.
                    item.setFourKBadge("4k".equalsIgnoreCase(source.getQualitySrcName()));
                    return item;
                }
            };
        } else {
            // Later opens refresh the list from qualitySupport instead of building a new adapter.
            qualityAdapter.setItems(qualitySupport.getQualities());
        }
        if (qualityClickListener == null) {
            // Reads qualitySupport and the controllers when clicked, so values replaced later
            // still apply.
            qualityClickListener = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    // Picking the row that is already selected, or having no playerControl, does
                    // nothing and leaves the panel open.
                    if (playerControl != null && qualitySupport != null && qualitySupport.getSelectedIndex() != position) {
                        qualitySupport.setSelectedIndex(position);
                        IVideoQuality quality = qualitySupport.getCurrentQuality();
                        if (quality != null) {
                            // The choice is saved and the player switched before
                            // playbackController records it; the switching tip appears only when
                            // playbackController is set.
                            PlayerSettings.getInstance().saveQuality(getContext(), quality);
                            if (playerController != null) {
                                playerController.switchQuality(quality);
                            }
                            if (playbackController != null) {
                                playbackController.setVideoQuality(quality);
                                showQualitySwitching(quality.getQualityName());
                            }
                        }
                        // Redraws rows so the check mark moves to the new index, then closes the
                        // panel.
                        qualityAdapter.notifyDataSetChanged();
                        hideOptionsPanel();
                    }
                    NBSActionInstrumentation.onItemClickExit();
                }
            };
        }
        optionsLayout.setOptions("", qualityAdapter, qualityClickListener);
        showOptionsPanel();
    }

    public void showSpeedOptions() {
        if (speedAdapter == null) {
            // Built once from the supported speeds and never refreshed; the check mark compares
            // each row with the wrapper's current speed.
            speedAdapter = new ItemListAdapter<VideoSpeedModel>(VideoSpeedModel.getSupportSpeed()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    VideoSpeedModel source = getItem(position);
                    TextViewOptionItem item = new TextViewOptionItem(parent.getContext());
                    if (controlWrapper != null) {
                        item.setChecked(controlWrapper.getSpeed() == source.getSpeedLevel());
                    }
                    item.setText(source.getContent());
                    return item;
                }
            };
        }
        if (speedClickListener == null) {
            speedClickListener = new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    VideoSpeedModel model = speedAdapter.getItem(position);
                    // Applies and saves the speed only when it differs from the current one, and
                    // only then sends event 1004 with an empty bundle.
                    if (controlWrapper != null && controlWrapper.getSpeed() != model.getSpeedLevel()) {
                        controlWrapper.setSpeed(model.getSpeedLevel());
                        PlayerSettings.getInstance().saveSpeed(model.getSpeedLevel());
                        if (playerControl != null) {
                            Bundle bundle = new Bundle();
                            playerControl.onEvent(1004, bundle);
                        }
                    }
                    // Runs even for an unchanged pick, so the panel always closes and the tip
                    // appears.
                    speedAdapter.notifyDataSetChanged();
                    hideOptionsPanel();
                    showSpeedTip(model);
                    NBSActionInstrumentation.onItemClickExit();
                }
            };
        }
        optionsLayout.setOptions("", speedAdapter, speedClickListener);
        showOptionsPanel();
    }

    private void showOptionsPanel() {
        if (controlWrapper != null) {
            // The controller is hidden first so it does not cover the panel.
            controlWrapper.hide();
        }
        optionsLayout.setVisibility(View.VISIBLE);
    }

    private void hideOptionsPanel() {
        optionsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEvent(int eventCode, Bundle bundle) {
        // Codes other than 1005, 1006 and 1007 are ignored.
        switch (eventCode) {
            case 1005:
                showMenu();
                break;
            case 1006:
                showQualityOptions();
                break;
            case 1007:
                showSpeedOptions();
                break;
        }
    }
}
