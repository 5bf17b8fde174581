/*
 * Runs the time-effect tab panel over the shared video editor: none, speed, repeat and reverse.
 * currentMode records which effect is currently applied. Every tab click except a repeated reverse
 * tap first calls exitCurrentMode to undo that effect, then applies the new one. Speed and repeat
 * each create a slider on the timeline the first time they are chosen, and dragging a slider
 * reapplies the effect at the new start time. The reverse tab and effect removal stop and restart
 * playback through the host, which must be an EditerActivity because of the casts.
 */
package com.ralvadex.shortvideo.editor.time;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.activity.EditerActivity;
import com.ralvadex.shortvideo.base.InteractionFragment;
import com.ralvadex.shortvideo.editor.VideoEditorManager;
import com.ralvadex.shortvideo.editor.VideoWorkProgressFragment;
import com.ralvadex.shortvideo.editor.common.timeline.SliderViewContainer;
import com.ralvadex.shortvideo.editor.common.timeline.TimelineController2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间特效：变速、重复、倒放
 */
@NBSInstrumented
public class TCTimeFragment extends InteractionFragment implements View.OnClickListener {

    private static final String TAG = "TCTimeFragment";

    /**
     * Length of the repeated segment. A start of 4000 ms gives a segment from 4000 to 5000 ms.
     */
    public static final long REPEAT_DURATION_MS = 1000;

    /**
     * MODE_NONE means no time effect is applied to the editor, so exitCurrentMode does nothing in
     * that mode.
     */
    private static final int MODE_NONE = -1;
    private static final int MODE_SPEED = 1;
    private static final int MODE_REPEAT = 2;
    private static final int MODE_REVERSE = 3;

    public NBSTraceUnit traceUnit;

    /**
     * Fetched in onViewCreated. Every effect change goes through this editor instance.
     */
    private TXVideoEditer editer;
    private TimelineController2 timeline;
    private VideoWorkProgressFragment progressFragment;

    private TextView sloganView;
    private TextView cancelView;
    private TextView speedView;
    private TextView repeatView;
    private TextView reverseView;

    private SliderViewContainer speedSlider;
    private SliderViewContainer repeatSlider;

    /**
     * Must always match the effect actually set on the editor, since exitCurrentMode uses it to
     * pick which effect to undo.
     */
    private int currentMode = MODE_NONE;
    private boolean pending;

    /**
     * Creates the progress fragment once, not cancelable, and resets its progress to 0 on every
     * call.
     */
    private void showProgress() {

        if (progressFragment == null) {
            progressFragment = VideoWorkProgressFragment.newInstance(DensityUtils2.getString(R.string.publish_video_pre_process));
            progressFragment.setCancelableFlag(false);
        }
        progressFragment.setProgress(0);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.shortvideo.editor.time.TCTimeFragment", container);
        View viewInflate = inflater.inflate(R.layout.shortvideo_fragment_time, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.shortvideo.editor.time.TCTimeFragment");
        return viewInflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews has to run before showNoEffectState, which writes to the bound views.
        editer = VideoEditorManager.getInstance().getVideoEditer();
        bindViews(view);
        showNoEffectState();
        showProgress();
    }

    private void bindViews(View view) {
        sloganView = (TextView) view.findViewById(R.id.time_tv_slogan);

        cancelView = (TextView) view.findViewById(R.id.time_tv_cancel);
        cancelView.setOnClickListener(this);

        speedView = (TextView) view.findViewById(R.id.time_tv_speed);
        speedView.setOnClickListener(this);
        // The initial selection is replaced straight away by showNoEffectState in onViewCreated.
        speedView.setSelected(true);

        repeatView = (TextView) view.findViewById(R.id.time_tv_repeat);
        repeatView.setOnClickListener(this);

        reverseView = (TextView) view.findViewById(R.id.time_tv_reverse);
        reverseView.setOnClickListener(this);
    }

    /**
     * The first call builds the slider and registers its drag callback. Both branches replace the
     * editor's repeat list with one segment starting at the timeline's current time and preview
     * from there. This method leaves currentMode unchanged; selectRepeatTab sets it afterwards.
     */
    private void setupRepeatSlider() {

        if (repeatSlider == null) {
            long startTime = timeline.getCurrentTime();

            List<TXVideoEditConstants.TXRepeat> repeats = new ArrayList<>();
            TXVideoEditConstants.TXRepeat repeat = new TXVideoEditConstants.TXRepeat();
            repeat.startTime = startTime;
            repeat.endTime = startTime + REPEAT_DURATION_MS;
            // Each repeat segment is played three times.
            repeat.repeatTimes = 3;
            repeats.add(repeat);

            editer.setRepeatPlay(repeats);
            ((EditerActivity) getParentActivity()).previewAtTime(startTime);

            repeatSlider = new SliderViewContainer(getParentActivity());
            repeatSlider.setStartTimeMs(startTime);
            repeatSlider.setOnStartTimeChangedListener(new SliderViewContainer.OnStartTimeChangedListener() {
                @Override
                public void onStartTimeChanged(long time) {
                    // Dragging while another effect is active undoes that effect first. Within
                    // repeat mode, setRepeatPlay replaces the whole list, so older segments are
                    // dropped.
                    if (currentMode != MODE_REPEAT) {
                        exitCurrentMode();
                    }
                    currentMode = MODE_REPEAT;
                    List<TXVideoEditConstants.TXRepeat> repeats = new ArrayList<>();
                    TXVideoEditConstants.TXRepeat repeat = new TXVideoEditConstants.TXRepeat();
                    repeat.startTime = time;
                    repeat.endTime = time + REPEAT_DURATION_MS;
                    repeat.repeatTimes = 3;
                    repeats.add(repeat);
                    editer.setRepeatPlay(repeats);
                    ((EditerActivity) getParentActivity()).previewAtTime(time);
                    timeline.setCurrentTime(time);
                }
            });

            timeline.addSliderView(repeatSlider);
            // The slider is added hidden; selectRepeatTab makes it visible right after setup.
            repeatSlider.setVisibility(View.GONE);
        } else {
            long startTime = timeline.getCurrentTime();

            List<TXVideoEditConstants.TXRepeat> repeats = new ArrayList<>();
            TXVideoEditConstants.TXRepeat repeat = new TXVideoEditConstants.TXRepeat();
            repeat.startTime = startTime;
            repeat.endTime = startTime + REPEAT_DURATION_MS;
            repeat.repeatTimes = 3;
            repeats.add(repeat);

            editer.setRepeatPlay(repeats);

            ((EditerActivity) getParentActivity()).previewAtTime(startTime);
            repeatSlider.setStartTimeMs(startTime);
        }
    }

    /**
     * Works like setupRepeatSlider, except this method sets MODE_SPEED itself and the new slider
     * is left visible. The else branch also previews at the current time, which the first-time
     * branch does not do.
     */
    private void setupSpeedSlider() {
        if (speedSlider == null) {
            long startTime = timeline.getCurrentTime();

            applySpeed(startTime);
            currentMode = MODE_SPEED;
            timeline.setCurrentTime(startTime);

            speedSlider = new SliderViewContainer(getParentActivity());
            speedSlider.setStartTimeMs(startTime);
            speedSlider.setOnStartTimeChangedListener(new SliderViewContainer.OnStartTimeChangedListener() {
                @Override
                public void onStartTimeChanged(long time) {
                    if (currentMode != MODE_SPEED) {
                        exitCurrentMode();
                    }
                    currentMode = MODE_SPEED;
                    applySpeed(time);
                    ((EditerActivity) getParentActivity()).previewAtTime(time);
                    timeline.setCurrentTime(time);
                }
            });
            timeline.addSliderView(speedSlider);
        } else {
            long startTime = timeline.getCurrentTime();
            applySpeed(startTime);
            currentMode = MODE_SPEED;
            ((EditerActivity) getParentActivity()).previewAtTime(startTime);
            speedSlider.setStartTimeMs(startTime);
            timeline.setCurrentTime(startTime);
        }
    }

    /**
     * Replaces the editor's speed list with one segment that runs from startTime to the end of the
     * video. With a start of 2000 and a duration of 10000, the segment covers 2000 to 10000.
     */
    private void applySpeed(long startTime) {
        List<TXVideoEditConstants.TXSpeed> speedList = new ArrayList<>(1);
        TXVideoEditConstants.TXSpeed txSpeed = new TXVideoEditConstants.TXSpeed();
        txSpeed.startTime = startTime;
        txSpeed.endTime = VideoEditorManager.getInstance().getVideoInfo().duration;
        txSpeed.speedLevel = 1;
        speedList.add(txSpeed);
        editer.setSpeedList(speedList);
    }

    /**
     * Keeps the repeat slider hidden while the fragment is hidden. It only reappears if the repeat
     * tab is the selected one.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (repeatSlider != null && repeatView != null && repeatView.isSelected()) {
            repeatSlider.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Apart from a reverse tap while reverse is already active, every branch first undoes the
        // current effect.
        switch (view.getId()) {
            case R.id.time_tv_cancel:
                exitCurrentMode();
                showNoEffectState();
                break;
            case R.id.time_tv_speed:
                exitCurrentMode();
                selectSpeedTab();
                break;
            case R.id.time_tv_reverse:
                // An early return still calls onClickEventExit, so enter and exit calls stay
                // paired.
                if (currentMode == MODE_REVERSE) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Order matters: the old effect is undone and playback stopped before reverse is
                // set. Preview restarts only after the mode and the previewing flag are updated.
                exitCurrentMode();
                selectReverseTab();
                ((EditerActivity) getParentActivity()).stopPlayback();
                editer.setReverse(true);
                currentMode = MODE_REVERSE;
                VideoEditorManager.getInstance().setPreviewing(true);
                ((EditerActivity) getParentActivity()).restartPreview();
                break;
            case R.id.time_tv_repeat:
                exitCurrentMode();
                selectRepeatTab();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Dispatches on the recorded mode. Each exit method resets currentMode to MODE_NONE.
     */
    private void exitCurrentMode() {
        if (currentMode == MODE_SPEED) {
            exitSpeedMode();
        } else if (currentMode == MODE_REPEAT) {
            exitRepeatMode();
        } else if (currentMode == MODE_REVERSE) {
            exitReverseMode();
        }
    }

    /**
     * Only the speed list is cleared here. Unlike the repeat and reverse exits, this does not
     * restart the preview.
     */
    private void exitSpeedMode() {
        currentMode = MODE_NONE;
        editer.setSpeedList(null);
    }

    private void exitRepeatMode() {
        currentMode = MODE_NONE;
        editer.setRepeatPlay(null);
        ((EditerActivity) getParentActivity()).restartPreview();
    }

    private void exitReverseMode() {
        currentMode = MODE_NONE;
        editer.setReverse(false);
        ((EditerActivity) getParentActivity()).restartPreview();
    }

    /**
     * Updates the UI only: no tab but cancel is selected, and any slider already created is
     * hidden. Callers undo the editor effect beforehand.
     */
    private void showNoEffectState() {
        sloganView.setText("无特效");
        cancelView.setSelected(true);
        speedView.setSelected(false);
        repeatView.setSelected(false);
        reverseView.setSelected(false);
        if (repeatSlider != null) {
            repeatSlider.setVisibility(View.GONE);
        }
        if (speedSlider != null) {
            speedSlider.setVisibility(View.GONE);
        }
    }

    /**
     * Setup runs first, so speedSlider exists before its visibility is checked below.
     */
    private void selectSpeedTab() {
        setupSpeedSlider();
        sloganView.setText(R.string.publish_video_editer_set_speed);
        speedView.setSelected(true);
        repeatView.setSelected(false);
        cancelView.setSelected(false);
        reverseView.setSelected(false);
        if (repeatSlider != null) {
            repeatSlider.setVisibility(View.GONE);
        }
        if (speedSlider.getVisibility() == View.GONE) {
            speedSlider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setup runs first so repeatSlider is non-null below. currentMode is set last, because
     * setupRepeatSlider does not set it.
     */
    private void selectRepeatTab() {
        setupRepeatSlider();
        sloganView.setText(R.string.publish_video_repeate_segment);
        cancelView.setSelected(false);
        speedView.setSelected(false);
        repeatView.setSelected(true);
        reverseView.setSelected(false);
        if (speedSlider != null && speedSlider.getVisibility() == View.VISIBLE) {
            speedSlider.setVisibility(View.GONE);
        }
        if (repeatSlider.getVisibility() == View.GONE) {
            repeatSlider.setVisibility(View.VISIBLE);
        }
        currentMode = MODE_REPEAT;
    }

    /**
     * Changes only the tab UI and hides the sliders; onClick applies reverse on the editor.
     */
    private void selectReverseTab() {
        sloganView.setText(R.string.publish_video_reverse);
        speedView.setSelected(false);
        cancelView.setSelected(false);
        repeatView.setSelected(false);
        reverseView.setSelected(true);
        if (repeatSlider != null) {
            repeatSlider.setVisibility(View.GONE);
        }
        if (speedSlider != null) {
            speedSlider.setVisibility(View.GONE);
        }
    }

    /**
     * The lifecycle overrides below place NBS tracing calls around their super calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.shortvideo.editor.time.TCTimeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.editor.time.TCTimeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.shortvideo.editor.time.TCTimeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.shortvideo.editor.time.TCTimeFragment");
    }
}
