/*
 * Shows the edited video as a strip of thumbnails with a draggable cut range and keeps the chosen
 * start and end times in step with the video editor. onViewCreated reads the editor and the video
 * length from EditorManager and then builds the views. The TimelineManager must exist before the
 * CutContainer, because the container is initialised with it. Cut lengths come from the app's
 * short video config. The container reports drags through durationListener: onDurationChanging
 * only updates the local range, the tip text and CutStateListener, while onDurationChanged also
 * pushes the range to TXVideoEditer and EditorManager and restarts the preview.
 */
package com.ralvadex.interaction.editor.cutter;

import util.AppSession;
import util.VideoStatistics;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.interaction.ActivityStarter;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.R2;
import com.ralvadex.interaction.activity.EditerActivity;
import com.ralvadex.interaction.base.InteractionFragment;
import com.ralvadex.interaction.editor.EditorManager;
import com.ralvadex.interaction.editor.common.timeline.CutContainer;
import com.ralvadex.interaction.editor.common.timeline.TimelineManager;
import com.ralvadex.interaction.editor.common.timeline.VideoProgressView;
import com.ralvadex.interaction.model.ShortVideoConfig;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.ugc.TXVideoEditer;

import java.util.List;

/**
 * 视频裁剪
 */

@NBSInstrumented
public class TCCutterFragment extends InteractionFragment {

    /**
     * Total length of the edited video, taken from EditorManager's video info and passed to both
     * the timeline and the cut container.
     */
    private long videoDuration;
    private VideoProgressView progressView;
    private TXVideoEditer videoEditer;
    private CutContainer cutContainer;
    /**
     * Current cut range. It starts at unusedTime and the container's initial end, and
     * durationListener rewrites it on every change.
     */
    private long startTime;
    private long endTime;
    /**
     * Cut length bounds in ms, fixed once in initCutContainer from the config, the VIP and blume
     * flags, or the defaults below.
     */
    private long minCutDuration;
    private long maxCutDuration;
    public NBSTraceUnit traceUnit;
    /**
     * Defaults used when the config is absent or gives 0 for a bound.
     */
    private static final long MIN_DURATION_MS = 3 * 1000;
    private static final long MAX_DURATION_MS = 15 * 1000;
    private static final String TAG = "TCCuterFragment";
    private TimelineManager timelineManager;
    /**
     * Set to 0 in onViewCreated and used both as the initial start time and as the container's
     * start offset.
     */
    private long unusedTime;
    private CutStateListener cutStateListener;
    /**
     * Read from the fragment arguments together with isFromBlume; both stay false when no
     * arguments were given.
     */
    private boolean isVip;

    @BindView(R2.id.rl_opt)
    RelativeLayout mRlOpt;
    @BindView(R2.id.iv_confirm)
    ImageView mIvConfirm;
    @BindView(R2.id.tv_tips)
    TextView mTvTip;
    private boolean isFromBlume = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The NBS calls around each lifecycle method report the fragment's timing to the
        // monitoring agent and leave the super call's behaviour unchanged.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.interaction.editor.cutter.TCCutterFragment", container);
        View inflate = inflateAndBind(
                inflater, R.layout.interaction_fragment_cutter, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.ralvadex.interaction.editor.cutter.TCCutterFragment");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditorManager editorManager = EditorManager.getInstance();
        videoEditer = editorManager.getEditer();
        videoDuration = editorManager.getVideoInfo().duration;
        if (getArguments() != null) {
            isFromBlume = getArguments().getBoolean("video_form_blume", false);
            isVip = getArguments().getBoolean("video_vip", false);
        }
        // startTime must be set before initViews, because initCutContainer ends by calling
        // updateTipText, which reads it.
        unusedTime = 0;
        startTime = unusedTime;
        initViews(view);
    }

    /**
     * Needs progressView to be assigned already, so it is only called from initViews after the
     * findViewById.
     */
    private void initTimeline() {
        timelineManager = new TimelineManager(videoDuration);
        timelineManager.setVideoProgressView(progressView);
        timelineManager.setScreenWidth(ResourceUtils.getScreenWidth());
    }

    /**
     * Delegates to the progress view to flip its thumbnail order; the cut range is left untouched.
     */
    public void resetProgress() {
        progressView.reverseThumbnails();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.ralvadex.interaction.editor.cutter.TCCutterFragment");
        super.onResume();
        setTitleBack(ResourceUtils.getColor(R.color.color_22), false);
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
                "com.ralvadex.interaction.editor.cutter.TCCutterFragment");
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
    }

    private void initViews(View view) {
        progressView = view.findViewById(R.id.editer_video_progress_view);
        //拿出屏幕宽度除去（两边间距和两个拖动按钮的距离）
        progressView.setViewWidth(ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(20.0F) - 102);
        initTimeline();

        // The thumbnails must already be held by EditorManager when the view is created; this
        // fragment does not extract them.
        List<Bitmap> bitmaps = EditorManager.getInstance().getThumbnailList();

        progressView.setThumbnailData(bitmaps);

        initCutContainer();
    }

    /**
     * Hands this fragment to the host's showFragment and reports the confirm. The cast means the
     * host must be an EditerActivity.
     */
    @OnClick(R2.id.iv_confirm)
    public void onConfirmCutClick(View view) {
        ((EditerActivity) getParentActivity()).showFragment(this);
        VideoStatistics.reportCutConfirm();
    }

    private void initCutContainer() {
        //拿到短视频的配置文件
        ShortVideoConfig shortVideoConfig = AppSession.getInstance().getShortVideoConfig();
        // A missing config leaves both bounds at 0, which selects the defaults below.
        int max = 0;
        int min = 0;
        if (shortVideoConfig != null) {
            max = shortVideoConfig.length.max;
            min = shortVideoConfig.length.min;
        }
        // A VIP, whether by account or by argument, who came from blume gets 60000 ms and the
        // config max is ignored. Otherwise a config max of 20 gives 20000 ms, and 0 gives 15000
        // ms.
        if ((ActivityStarter.isVipUser() || isVip) && isFromBlume) {
            maxCutDuration = 60 * 1000;
        } else {
            maxCutDuration = max == 0 ? MAX_DURATION_MS : max * 1000L;
        }
        // Example: a config min of 5 gives 5000 ms, and 0 gives 3000 ms.
        minCutDuration = min == 0 ? MIN_DURATION_MS : min * 1000L;

        cutContainer = new CutContainer(getParentActivity());
        //初始化cutContainer
        cutContainer.init(timelineManager, unusedTime, videoDuration, minCutDuration, maxCutDuration);
        cutContainer.setDurationChangeListener(durationListener);
        timelineManager.setCutContainer(cutContainer);
        endTime = cutContainer.getEndTime();
        updateTipText();
        attachCutContainer();
        setOptionsVisible(true);
    }

    public void attachCutContainer() {
        //进度条添加cutContainer
        timelineManager.addCutContainer(cutContainer);
    }

    public void setOptionsVisible(boolean b) {
        mRlOpt.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public void setCutStateListener(CutStateListener cutStateListener) {
        this.cutStateListener = cutStateListener;
    }

    /**
     * Keeps the fragment's range, the editor, EditorManager and the preview in step with the
     * user's drags on the cut container.
     */
    private CutContainer.DurationChangeListener durationListener = new CutContainer.DurationChangeListener() {
        @Override
        public void onDurationChanged(long startTime, long endTime) {
            TCCutterFragment.this.startTime = startTime;
            TCCutterFragment.this.endTime = endTime;
            // With no editor the range is still stored locally and in EditorManager.
            if (videoEditer != null) {
                videoEditer.setCutFromTime(startTime, endTime);
            }
            EditorManager.getInstance().setCutTime(startTime, endTime);
            // The preview restarts only when the host is an EditerActivity; other hosts just
            // receive the new range.
            if (getParentActivity() instanceof EditerActivity) {
                ((EditerActivity) getParentActivity()).restartPreview();
            }
        }

        @Override
        public void onDurationChanging(long startTime, long endTime) {
            TCCutterFragment.this.startTime = startTime;
            TCCutterFragment.this.endTime = endTime;
            updateTipText();
            // cutStateListener is called without a null check, so setCutStateListener must run
            // before the first drag.
            cutStateListener.onStateChanged(true);
        }
    };

    /**
     * Picks the tip from the current length. Up to 50 ms above the minimum shows the minimum tip.
     * Above 14950 ms shows the maximum tip, except for VIP blume users, who see their own maximum
     * tip only at 60000 ms or more.
     */
    private void updateTipText() {
        long duration = (endTime - startTime);

        //剪切框是容器的15s或者3s的时候，有50毫秒的误差，所以设置50ms为误差
        String tip = ResourceUtils.getString(R.string.interaction_cuter_tips);
        // Example with a 3000 ms minimum: 3040 ms shows the minimum tip and 3060 ms falls through
        // to the next check.
        if (duration <= minCutDuration + 50) {
            tip = ResourceUtils.getString(R.string.interaction_min_cuter_time);
        } else if (duration > MAX_DURATION_MS - 50) {
            if ((ActivityStarter.isVipUser() || isVip) && isFromBlume) {
                // For VIP blume users, lengths between 14950 ms and 59999 ms keep the default tip.
                if (duration >= 60 * 1000) {
                    tip = ResourceUtils.getString(R.string.interaction_max_cuter_time_from_bluem);
                } else {
                    tip = ResourceUtils.getString(R.string.interaction_cuter_tips);
                }
            } else {
                tip = ResourceUtils.getString(R.string.interaction_max_cuter_time);
            }
        }
        mTvTip.setText(tip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the last range reported by the container, or the initial range if nothing has been
     * dragged yet.
     */
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * The shown code only ever passes true, once for each onDurationChanging step.
     */
    public interface CutStateListener {
        void onStateChanged(boolean isDragging);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass()
                .getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass()
                .getName(), "com.ralvadex.interaction.editor.cutter.TCCutterFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.ralvadex.interaction.editor.cutter.TCCutterFragment");
    }
}
