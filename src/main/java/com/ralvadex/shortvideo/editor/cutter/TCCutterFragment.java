/*
 * Runs the video trim screen, where a draggable cut range sits over a thumbnail strip and is
 * bounded by a configured minimum and the recording session's maximum duration. onViewCreated
 * reads the shared editor and the video duration before building the progress view, the timeline
 * controller and then the cut container, which is set up against that timeline. While the user
 * drags, each range goes to the editor, the shared manager and the host callback. Confirming asks
 * the helper to load thumbnails for the range; when they are done, the first one is saved as the
 * cover, a save result is posted and the screen is dismissed.
 */
package com.ralvadex.shortvideo.editor.cutter;

import presenter.EditorTracker;
import presenter.RecordSession;
import presenter.ThumbnailHelper;
import presenter.ShortVideoConfigManager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.activity.CoverEditActivity;
import com.ralvadex.shortvideo.base.InteractionFragment;
import com.ralvadex.shortvideo.editor.VideoEditorHelper;
import com.ralvadex.shortvideo.editor.VideoEditorManager;
import com.ralvadex.shortvideo.editor.common.timeline.CutContainer;
import com.ralvadex.shortvideo.editor.common.timeline.TimelineController;
import com.ralvadex.shortvideo.editor.common.timeline.VideoProgressView;
import com.ralvadex.interaction.model.ShortVideoConfig;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.ugc.TXVideoEditer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

@NBSInstrumented
public class TCCutterFragment extends InteractionFragment implements VideoEditorHelper.ThumbnailDoneListener {
    private static final String        TAG                 = "TCCuterFragment";
    /**
     * Fallback minimum of 3000 ms, used when there is no config or its minimum is 0.
     */
    private static final long          DEFAULT_MIN_DURATION      = 3 * 1000;
    private static final long          MAX_CUT_DURATION          =  15 * 1000;
    public NBSTraceUnit traceUnit;
    @BindView(R.id.iv_confirm)
    ImageView mIvConfirm;
    @BindView(R.id.tv_tips)
    TextView mTvTip;
    private boolean                      fromBlume          =  false;
    private TXVideoEditer                videoEditer;
    private VideoProgressView            progressView;
    private CutContainer                 cutContainer;
    private TimelineController timeline;
    private long                         videoDuration;
    private CutterCallback callback;
    private long                         minDuration;
    private long                         maxDuration;
    /**
     * Live cut range in milliseconds, updated on every drag callback.
     */
    private long                         startTime;
    private long                         endTime;
    /**
     * Last committed range; hiding without a confirm copies it back into startTime/endTime.
     */
    private long                         savedStartTime;
    private long                         savedEndTime;
    private long                         lastDuration;
    private VideoEditorHelper presenter7;
    /**
     * Set by the confirm click and cleared by the next hide, which decides whether that hide
     * commits or rolls back the range.
     */
    private boolean cutConfirmed;
    /**
     * Set when a drag ends and consumed when the fragment is shown again, so the generic tip
     * appears once after a change.
     */
    private boolean rangeChanged;
    private String videoPath;
    private String coverPath;

    /**
     * The argument keys written here must match the ones onViewCreated reads back.
     */
    public static TCCutterFragment newInstance(boolean fromBlume, String videoEditPath,  String coverImagePath) {
        TCCutterFragment cutter = new TCCutterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("video_form_blume" ,fromBlume);
        bundle.putString("key_video_editer_path", videoEditPath);
        bundle.putString("coverpath", coverImagePath);
        cutter.setArguments(bundle);
        return cutter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The helper is created here so that it exists before any confirm click, and onDestroy
        // releases it.
        presenter7 = new VideoEditorHelper(getActivity());
        presenter7.setThumbnailDoneListener(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.shortvideo.editor.cutter.TCCutterFragment", container);
        View fragment = createView(inflater, R.layout.shortvideo_fragment_cutter, container, false);
        fragment.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.shortvideo.editor.cutter.TCCutterFragment");
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VideoEditorManager manager = VideoEditorManager.getInstance();
        videoEditer = manager.getVideoEditer();
        // This must be read before initViews, because both the timeline and the cut container are
        // sized from videoDuration.
        videoDuration = manager.getVideoInfo().duration;
        if (getArguments() != null){
            fromBlume = getArguments().getBoolean("video_form_blume" ,false);
            videoPath = getArguments().getString("key_video_editer_path");
            coverPath = getArguments().getString("coverpath");
        }
        // The range starts at 0 to match the container, which is set up from 0; endTime is filled
        // in later from the container.
        this.startTime = 0;
        initViews(view);
    }

    /**
     * This must run before setupCutContainer, which passes this timeline into the container.
     */
    private void setupTimeline() {
        timeline = new TimelineController(videoDuration);
        timeline.setProgressView(progressView);
        timeline.setTimelineWidth(DensityUtils2.getScreenWidth());
    }

    public void reverseThumbnails() {
            progressView.reverseThumbnails();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.shortvideo.editor.cutter.TCCutterFragment");
        super.onResume();
        setTitleBack(DensityUtils2.getColor(R.color.color_22), false);
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.shortvideo.editor.cutter.TCCutterFragment");
    }

    private void initViews(View view) {
        // Consumes clicks so they do not reach views underneath
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        progressView = (VideoProgressView) view.findViewById(R.id.editer_video_progress_view);
        // Width is the screen width minus 40 dp minus 102 px; on a 1080 px screen at density 3
        // that gives 1080 - 120 - 102 = 858 px.
        progressView.setViewWidth(DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40.0F) - 102);
        setupTimeline();
        List<Bitmap> thumbnails = VideoEditorManager.getInstance().getThumbnails();
        progressView.setThumbnailData(thumbnails);
        setupCutContainer();
    }

    @OnClick(R.id.iv_confirm)
    public void onConfirmCutClick(View view) {
        cutConfirmed = true;
        EditorTracker.trackConfirmCut();
        // The result arrives asynchronously through onThumbnailsDone, which saves the cover and
        // closes the screen.
        presenter7.loadThumbnails(videoPath, startTime, endTime);
    }

    /**
     * Hiding commits the range if confirm was pressed, or otherwise restores the saved one;
     * showing pushes the current range back into the container. Example: with 0–10000 committed, a
     * drag to 2000–8000 followed by back without confirm restores 0–10000, and the next show draws
     * that range.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (cutConfirmed) {
                cutConfirmed = false;
                this.savedStartTime = startTime;
                this.savedEndTime   = endTime;
            } else {
                this.startTime = savedStartTime;
                this.endTime   = savedEndTime;
            }
        } else {
            applyCutRange();
        }
    }

    /**
     * Syncs the container's handles to the current range and shows the generic tip once if the
     * range changed since the last show.
     */
    private void applyCutRange() {
        cutContainer.setRange(startTime, endTime);
        if (rangeChanged) {
            rangeChanged = false;
            showTip(DensityUtils2.getString(R.string.interaction_cuter_tips));
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /**
     * 把裁剪框添加到剪切容器里面
     * */
    private void setupCutContainer(){
        // Both stay 0 when no config is loaded, which selects the default minimum below.
        int maxCut = 0;
        int minVal = 0;
        ShortVideoConfig config = ShortVideoConfigManager.getInstance().getConfig();
        if (config != null){
            maxCut = config.length.max;
            minVal = config.length.min;
        }
        this.maxDuration = RecordSession.getInstance().getMaxDurationMs();
        // The config minimum is in seconds: 5 becomes 5000 ms, and 0 falls back to 3000 ms.
        this.minDuration = minVal == 0 ? DEFAULT_MIN_DURATION : minVal * 1000L;
        this.cutContainer = new CutContainer(getParentActivity());
        cutContainer.setup(timeline, 0, videoDuration, minDuration, maxDuration);
        cutContainer.setDurationChangeListener(rangeListener);
        timeline.setCutContainer(cutContainer);
        // The initial end is whatever the container chose for the span 0..videoDuration under
        // these limits. The saved pair copies it so that a first hide without confirm restores
        // this starting range.
        endTime = cutContainer.getEndTime();
        savedStartTime = startTime;
        savedEndTime  = endTime;
        attachCutContainer();
    }

    public void attachCutContainer() {
        timeline.attachCutContainer(cutContainer);
    }

    /**
     * Receives drag events from the cut container; it is a field initialiser, so it exists before
     * setupCutContainer registers it.
     */
    private CutContainer.CutRangeListener rangeListener = new CutContainer.CutRangeListener() {
        @Override
        public void onRangeChanging(long startTime, long endTime) {
            // Every intermediate position is applied straight to the editor cut and the manager's
            // trim range so that preview follows the handles.
            TCCutterFragment.this.startTime = startTime;
            TCCutterFragment.this.endTime   = endTime;
            if (videoEditer != null) {
                videoEditer.setCutFromTime(startTime, endTime);
            }
            VideoEditorManager.getInstance().setTrimRange(startTime, endTime);
            if (callback != null) {
                callback.onRangeChanged(startTime, endTime);
            }
        }

        @Override
        public void onRangeFinished(long startTime, long endTime) {
            // At the end of a drag, the fragment stores the final range, shows its duration tip,
            // flags the change for the next show and tells the host.
            TCCutterFragment.this.startTime = startTime;
            TCCutterFragment.this.endTime   = endTime;
            showDurationTip();
            rangeChanged = true;
            callback.onDraggingChanged(true);

            // Any range up to 50 ms above the minimum duration shows the minimum-length toast. The
            // 50 ms margin absorbs drag rounding near the limit.
            if (endTime - startTime <= minDuration + 50) {
                ToastUtils.show(R.string.interaction_min_cuter_time);
            }

        }
    };

    public void setCutterCallback(CutterCallback cutterCallback) {
        this.callback = cutterCallback;
    }

    @Override
    public void onThumbnailsDone() {
        List<Bitmap> thumbnails = VideoEditorManager.getInstance().getThumbnails();
        // Falls back to a null bitmap when the thumbnail list is null or empty.
        Bitmap bitmap = (thumbnails != null && !thumbnails.isEmpty()) ? thumbnails.get(0) : null;
        ThumbnailHelper.saveThumbnail(getContext(), bitmap, coverPath);
        EventBus.getDefault().post(new CoverEditActivity.SaveResult(true, coverPath,0));
        // Closes the screen through the same path as the back button.
        onBack();
    }

    private void showDurationTip() {
        String tip;
        long duration = endTime - startTime;
         // Durations within 50 ms of the session maximum show the maximum tip, with the maximum in
         // whole seconds; for example, with a 15000 ms maximum, 14960 ms is above 14950 and shows
         // 15. Shorter ranges show the formatted length.
         if (duration > RecordSession.getInstance().getMaxDurationMs() -50) {
             tip = String.format(DensityUtils2.getString(R.string.interaction_max_cuter_time_from_bluem), RecordSession.getInstance().getMaxDurationMs() / 1000);
        } else {
             tip = String.format(getString(R.string.interaction_cuter_duration_tips), formatDuration((int)duration));
        }
        showTip(tip);
    }

    /**
     * The tip view may be null when it is not bound, so the update is skipped then.
     */
    private void showTip(String tip) {
        if (mTvTip != null) {
            mTvTip.setText(tip);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter7.release();
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public interface CutterCallback {
        void onConfirm();

        void onRangeChanged(long startTime, long endTime);

        void onDraggingChanged(boolean isDragging);

        void onDismiss();
    }

    /**
     * Rounds milliseconds to the nearest second and formats the result as m:ss. Examples: 4600
     * gives "0:05", 12400 gives "0:12", 60000 gives "1:00" and 75500 gives "1:16", since
     * Math.round rounds 75.5 up.
     */
    public String formatDuration(int time) {
        float durationSec = time / 1000.0f;

        int second = Math.round(durationSec);
        StringBuilder sec = new StringBuilder();
        if (second < 10) {
            sec.append("0:0").append(second);
        } else if (second < 60) {
            sec.append("0:").append(second);
        } else {
            int minute = second / 60;
            second = second % 60;
            sec.append(minute).append(":");

            // After % 60 the seconds are always below 60, so these two branches cover every case.
            if (second < 10) {
                sec.append("0").append(second);
            } else if (second < 60) {
                sec.append(second);
            }
        }
        return sec.toString();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.shortvideo.editor.cutter.TCCutterFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.shortvideo.editor.cutter.TCCutterFragment");
    }
}
