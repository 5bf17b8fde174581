/*
 * Hosts the video editing screen on top of an editor that EditorManager has already loaded, and
 * ends the screen at once if that editor, its video info or the video path is missing. onCreate
 * reads the launch extras written by start(), loops a preview of the current cut range and applies
 * any background music. The tool bar opens cutter, filter and music panels as fragments in a
 * shared container, and tapping the preview hides the last one. The next button generates an
 * output file and then either uploads it directly or opens the publish screen. A single playState
 * integer is shared by the lifecycle callbacks, the phone-call listener and the generation
 * callbacks, and the play, pause and stop methods only act from certain states.
 */
package com.ralvadex.interaction.activity;

import common.ActivityRegistrar;
import common.EditorHelper;
import common.FileDeleter;
import common.PreviewListener;
import com.ralvadex.libcommon.tools.TimeUtils;
import common.VideoStatistics;
import common.VideoUploadManager;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.ActivityStarter;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.R2;
import com.ralvadex.interaction.base.InteractionActivity;
import com.ralvadex.interaction.editor.EditorManager;
import com.ralvadex.interaction.editor.VideoWorkProgressFragment;
import com.ralvadex.interaction.editor.bgm.TCBGMSettingFragment;
import com.ralvadex.interaction.editor.common.TCToolsView;
import com.ralvadex.interaction.editor.cutter.TCCutterFragment;
import com.ralvadex.interaction.editor.filter.TCStaticFilterFragment;
import com.ralvadex.interaction.model.CloseActivity;
import com.ralvadex.interaction.model.RecordVipBean;
import com.ralvadex.interaction.record.RecordActivity;
import com.ralvadex.interaction.tool.videoutil.VideoPathUtil;
import com.ralvadex.interaction.widget.shortvideo.BeautySettingPannel;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.drarono.library.ylog.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for preview playback, clicks, editor-manager VIP results, the
 * tool bar, the music and filter panels, the beauty panel and video generation, so all of their
 * callbacks land in this class.
 */
@NBSInstrumented
public class EditerActivity extends InteractionActivity implements PreviewListener.PlayCallback, View.OnClickListener,
        EditorManager.EditorCallback, TCBGMSettingFragment.OnConfirmClickListener, TCToolsView.OnToolsClickListener,
        TCStaticFilterFragment.ConfirmListener, BeautySettingPannel.BeautyPanelListener, TXVideoEditer.TXVideoGenerateListener {
    private static final String TAG = "EditerActivity";
    private static final String PROGRESS_DIALOG_TAG = "progress_dialog";
    public NBSTraceUnit _nbs_trace;
    // 封面信息
    private String coverPath;
    /**
     * Frame index handed to the cover editor and replaced by the index it reports after a save.
     */
    private int coverIndex;
    /**
     * Decides whether leaving asks for confirmation. Despite the name, it is set by a saved cover,
     * by any filter selection and by the cutter's best-cut state, and it is cleared by the exit
     * dialog.
     */
    private boolean coverChanged = false;
    // 播放信息

    private int playState = EDIT_STATE_IDLE;    // 0:初始态; 1:播放中; 2:播放中（不可操作）; 3:播放已暂停; 4:播放已停止; 8:生成中;
    /**
     * Music id from the launcher. It is passed to the music panel in its arguments when the panel
     * is first created.
     */
    private int musicId;
    /**
     * Output quality choice. The default of -1 means the extra was absent, and generateVideo maps
     * each known value to the editor's own quality constant.
     */
    private int resolution = -1;
    private String musicImageUrl;
    /**
     * Clip length read from the editor's video info in onCreate. It is the end of the cut range
     * until the cutter panel exists.
     */
    private long videoDuration = -1;
    private String musicUrl;
    private boolean fromDraft;
    private String draftData = null;
    private int type;
    /**
     * -1 when the extra is absent. Together with fromDraft it picks which back-navigation branch
     * runs.
     */
    private int draftFlag = -1;
    private boolean isVip;
    /**
     * A value of -1 makes a successful generation upload straight away instead of opening the
     * publish screen. The tool bar also receives this value.
     */
    private int videoRecordFrom;
    private String recordSerialName;
    private String recordSerialId;
    private String recordVideoTitle;

    /**
     * 音乐
     */
    private TCBGMSettingFragment bgmFragment;

    /**
     * Background music volume is set to 1 minus this value, so the default of 0.5 gives a music
     * volume of 0.5, while the original video track is muted.
     */
    private float bgmVolumeInit = 0.5f;

    /**
     * -1 when no draft id was supplied. setBackCameraVisible treats only values above 0 as a real
     * draft.
     */
    private long draftId = -1;
    /**
     * Only when this is true can a generated clip that starts at 0 run longer than 15 seconds.
     */
    private boolean fromBlume = false;
    /**
     * Cleared when the music panel is first created. From then on the music id reaches the panel
     * through its creation arguments.
     */
    private boolean bgmPendingUpdate = true;

    /**
     * Registered once in initPhoneListener and unregistered in onDestroy.
     */
    private PhoneCallListener phoneListener;

    /**
     * State codes for playState. PLAY and BLOCK_PLAY both count as playing, PREVIEW means a still
     * frame shown by seekPreview, and GENERATE blocks pausing and makes onPause and incoming calls
     * cancel the export.
     */
    private static final int EDIT_STATE_IDLE = 0;
    private static final int EDIT_STATE_PLAY = 1;
    private static final int EDIT_STATE_BLOCK_PLAY = 2;
    private static final int EDIT_STATE_PAUSE = 3;
    private static final int EDIT_STATE_STOP = 4;
    private static final int EDIT_STATE_PREVIEW = 6;
    private static final int EDIT_STATE_GENERATE = 8;
    /**
     * Bound by ButterKnife, so it exists only after ButterKnife.bind in onCreate.
     * setBackCameraVisible decides whether it is shown.
     */
    @BindView(R2.id.interaction_backcamera)
    TextView interactionBackCamera;
    private ImageView backView;
    private TextView nextButton;
    private FrameLayout previewLayout;
    /**
     * Built once in initPreviewParam and tells the editor to render into previewLayout.
     */
    private TXVideoEditConstants.TXPreviewParam previewParam;
    private TXVideoEditer videoEditer;
    private String videoPath;
    /**
     * Created lazily by ensureProgressFragment and reused for every generation run.
     */
    private VideoWorkProgressFragment progressFragment;
    /**
     * A fresh output path is built for each generation. The completion callback reads it to upload
     * or publish the file.
     */
    private String generatedPath;
    /**
     * onResume checks it so that the preview does not restart while the lock screen is up.
     */
    private KeyguardManager keyguardManager;
    private TCToolsView toolsView;
    private FrameLayout fragmentContainer;
    /**
     * The last panel shown through showFragmentWithTag. It stays set after the panel is hidden,
     * and a tap on the preview hides it again.
     */
    private Fragment currentFragment;
    private Fragment overlayFragment;
    private Fragment extraFragment;
    /**
     * Null until the cut tool is first opened. The cut-range getters fall back to the whole clip
     * while it is null.
     */
    private TCCutterFragment cutterFragment;
    private EditorHelper editorHelper;
    private long cutEndTime;

    private Fragment auxFragment;
    // 滤镜
    private TCStaticFilterFragment filterFragment;
    /**
     * The cover button, which setToolsVisible hides and shows together with the tool bar.
     */
    @BindView(R2.id.editer_tv_cover)
    TextView mTvCover;
    /**
     * A label that briefly shows the name of the chosen filter.
     */
    @BindView(R2.id.editer_tv_filter)
    TextView mTvFilter;

    /**
     * ButterKnife.bind must run before initViews, which sets a listener on the bound back-camera
     * view. initViews must also run before setupPreview, which renders into previewLayout. Each
     * early return ends the create trace before leaving.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        setFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interaction_activity_video_editer);
        ButterKnife.bind(this);
        setTitleBack(ResourceUtils.getColor(R.color.color_22), false);

        ActivityRegistrar.register(this);

        editorHelper = new EditorHelper(this);
        editorHelper.start();

        EditorManager editorManager = EditorManager.getInstance();
        editorManager.register(this);
        videoEditer = editorManager.getEditer();
        TXVideoEditConstants.TXVideoInfo info = editorManager.getVideoInfo();
        // The editor and its video info come from an earlier screen through the EditorManager
        // singleton. Without them nothing can be previewed, so the screen closes.
        if (info == null || videoEditer == null) {
            Toast.makeText(this, "状态异常，结束编辑", Toast.LENGTH_SHORT).show();
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        videoDuration = editorManager.getVideoInfo().duration;
        // Resets the shared cut range to the whole clip, for example 0 to 12000 for a 12-second
        // video. applyBgm later reads this range.
        EditorManager.getInstance().setCutRange(0, videoDuration);

        // These extra keys must stay identical to the ones written in start().
        Intent intent = getIntent();
        resolution = intent.getIntExtra("resolution", -1);
        musicId = getIntent().getIntExtra("curent_music_id", -1);
        musicImageUrl = getIntent().getStringExtra("current_music_image_url");
        fromDraft = getIntent().getBooleanExtra("video_music_form_draft", false);
        musicUrl = getIntent().getStringExtra("current_music_music_url");
        draftId = getIntent().getLongExtra("draft_id", -1);
        type = getIntent().getIntExtra("type", 4);
        draftData = intent.getStringExtra("draft_data");
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        coverPath = getIntent().getStringExtra("coverpath");
        draftFlag = getIntent().getIntExtra("video_draft_flag", -1);
        fromBlume = getIntent().getBooleanExtra("video_form_blume", false);
        videoRecordFrom = getIntent().getIntExtra("videoRecordFrom", 0);
        recordSerialName = getIntent().getStringExtra("record_serial_name");
        recordSerialId = getIntent().getStringExtra("record_serial_id");
        recordVideoTitle = getIntent().getStringExtra("record_video_title");

        // The video path is required by the cover editor, by backToRecord and by the file deletion
        // in onDestroy, so a missing path ends the screen before any view is set up.
        if (videoPath == null) {
            ToastUtils.show(R.string.state_error);
            this.finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        initViews();
        setBackCameraVisible(fromDraft);
        initPhoneListener();
        setupPreview();

        keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(KEYGUARD_SERVICE);
        VideoStatistics.reportPageEnter();
        // Runs after setupPreview. When music is present it restarts playback over the manager's
        // range with the music attached.
        applyBgm();
        // Page-view analytics event sent once per creation.
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("unid", 148);
        commonParams.put("page", "release_smallvideo_video");
        Eventor.report(commonParams);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Shown when the screen came from a draft, or when draftFlag is 1 and draftId is positive. For
     * example, fromDraft false with draftFlag 1 and draftId 0 hides the button.
     */
    public void setBackCameraVisible(boolean isVisible) {
        if (isVisible) {
            interactionBackCamera.setVisibility(View.VISIBLE);
        } else if (draftFlag == 1 && draftId > 0) {
            interactionBackCamera.setVisibility(View.VISIBLE);
        } else {
            interactionBackCamera.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing without a music URL or an editor. A non-zero return from setBGM shows an error
     * toast and leaves playback untouched. On success the original audio is muted, the music plays
     * at 0.5, and playback restarts over the manager's stored range with the music looping.
     */
    public void applyBgm() {
        if (musicUrl == null) {
            return;
        }
        EditorManager editorManager = EditorManager.getInstance();
        TXVideoEditer editer = editorManager.getEditer();
        if (editer == null) {
            return;
        }
        long bgmCutStartTime = editorManager.getStartTime();
        long bgmCutEndTime = editorManager.getEndTime();
        if (editer.setBGM(musicUrl) != 0) {
            ToastUtils.show("音乐错误,请重新下载");
        } else {
            editer.setVideoVolume(0f);
            editer.setBGMVolume(1.0f - bgmVolumeInit);
            playFromTime(bgmCutStartTime, bgmCutEndTime);
            editer.setBGMLoop(true);
        }
    }

    /**
     * The null check makes registration happen only once. The listener holds the activity weakly,
     * and onDestroy stops listening by passing LISTEN_NONE.
     */
    private void initPhoneListener() {
        if (phoneListener == null) {
            phoneListener = new EditerActivity.PhoneCallListener(this);
            ((TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Wires the plain findViewById views. The activity is the click handler for back, next,
     * back-camera and the preview area.
     */
    private void initViews() {
        toolsView = (TCToolsView) findViewById(R.id.editer_tools_view);
        toolsView.setOnItemClickListener(this);
        toolsView.setFrom(videoRecordFrom);

        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        nextButton = (TextView) findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        interactionBackCamera.setOnClickListener(this);
        previewLayout = (FrameLayout) findViewById(R.id.editer_fl_video);
        previewLayout.setOnClickListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.editer_fl_container);
        loadMusicImage(musicImageUrl);
    }

    /**
     * Delivered on the main thread from the cover editor. Only saved results update the cover path
     * and index and mark the edit as changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverChanged(CoverEditActivity.CoverResult coverResult) {
        if (coverResult.saved) {
            coverChanged = true;
            coverIndex = coverResult.index;
            coverPath = coverResult.path;
        }
    }

    /**
     * Start of the cut range in milliseconds. It is 0 until the cutter panel exists, and
     * afterwards the panel's start.
     */
    private long getCutStartTime() {
        return cutterFragment != null ? cutterFragment.getStartTime() : 0;
    }

    /**
     * End of the cut range in milliseconds. It is the whole clip length until the cutter panel
     * exists.
     */
    private long getCutEndTime() {
        return cutterFragment != null ? cutterFragment.getEndTime() : videoDuration;
    }

    /**
     * Binds the editor to the preview view and starts looping the current cut range.
     */
    private void setupPreview() {
        initPreviewParam();
        playFromTime(getCutStartTime(), getCutEndTime());
    }

    /**
     * Passes the current cut range so that the cover editor works on the frames being kept.
     */
    @OnClick(R2.id.editer_tv_cover)
    public void onClickCover(View view) {
        CoverEditActivity.start(this, coverPath, videoPath, coverIndex, getCutStartTime(), getCutEndTime());
        VideoStatistics.reportCoverClick();
    }

    /**
     * Requires previewLayout from initViews. The render mode is 1 when the manager's scale is
     * below 1.0, and 2 otherwise.
     */
    private void initPreviewParam() {
        previewParam = new TXVideoEditConstants.TXPreviewParam();
        // 视频画面渲染view
        previewParam.videoView = previewLayout;
        previewParam.renderMode = EditorManager.getInstance().getScale() < 1.0f ? 1 : 2;
        videoEditer.initWithPreview(previewParam);
    }

    /**
     * Pausing first stops playback so that previewAtTime can show a still frame. The PREVIEW state
     * makes a later resumePreviewRange start playback fresh instead of resuming.
     */
    public void seekPreview(long timeStamp) {
        pausePlay();
        videoEditer.previewAtTime(timeStamp);
        cutEndTime = timeStamp;
        playState = EDIT_STATE_PREVIEW;
    }

    /**
     * From stop, idle or still-preview it starts the given range again, and from pause it resumes.
     * While playing or generating it does nothing, so returning to the screen during an export
     * leaves the export alone.
     */
    public void resumePreviewRange(long fromTime, long endTime) {
        if (playState == EDIT_STATE_STOP || playState == EDIT_STATE_IDLE || playState == EDIT_STATE_PREVIEW) {
            playFromTime(fromTime, endTime);
        } else if (playState == EDIT_STATE_PAUSE) {
            resumePlay();
        }
    }

    /**
     * Stops and then replays the current cut range from its start, discarding any pause position.
     * stopPlay is skipped in IDLE, PREVIEW and GENERATE, but playback is started in every case.
     */
    public void restartPreview() {
        stopPlay();
        playFromTime(getCutStartTime(), getCutEndTime());
    }

    public void setCoverChanged(boolean changed) {
        coverChanged = changed;
    }

    /**
     * Sets the state to PLAY whatever the previous state was.
     */
    public void playFromTime(final long startTime, final long endTime) {
        videoEditer.startPlayFromTime(startTime, endTime);
        playState = EDIT_STATE_PLAY;
    }

    public void loadMusicImage(final String imageUrl) {
        toolsView.loadCover(imageUrl, this);
    }

    /**
     * Resuming moves to BLOCK_PLAY rather than PLAY. Every check in this class treats the two the
     * same.
     */
    public void resumePlay() {
        if (playState == EDIT_STATE_PAUSE) {
            videoEditer.resumePlay();
            playState = EDIT_STATE_BLOCK_PLAY;
        }
    }

    /**
     * Only acts while playing. In any other state, including GENERATE, the state is left as it is.
     */
    public void pausePlay() {
        if (playState == EDIT_STATE_BLOCK_PLAY || playState == EDIT_STATE_PLAY) {
            videoEditer.pausePlay();
            playState = EDIT_STATE_PAUSE;
        }
    }

    /**
     * Also acts when the state is already STOP. IDLE, PREVIEW and GENERATE are left as they are.
     */
    public void stopPlay() {
        if (playState == EDIT_STATE_BLOCK_PLAY || playState == EDIT_STATE_PLAY || playState == EDIT_STATE_STOP || playState == EDIT_STATE_PAUSE) {
            videoEditer.stopPlay();
            playState = EDIT_STATE_STOP;
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
        }
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Posted on the event bus when publishing finishes, so the editor closes behind the publish
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishBtnClick(PublishActivity.PublishFinishEvent event) {
        finish();
    }

    /**
     * Restarts or resumes the cut-range preview, but only when the lock screen is not restricting
     * input.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
            resumePreviewRange(getCutStartTime(), getCutEndTime());
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * pausePlay leaves GENERATE untouched, so the check that follows still sees an export in
     * progress and cancels it when the screen loses focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pausePlay();
        if (playState == EDIT_STATE_GENERATE) {
            cancelGenerate();
        }
    }

    /**
     * Stops watching calls first. Playback is stopped and the generate listener detached before
     * the editor is released, so no callback reaches this screen afterwards.
     */
    @Override
    protected void onDestroy() {
        ActivityRegistrar.unregister(this);

        if (phoneListener != null) {
            ((TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        if (videoEditer != null) {
            stopPlay();
            videoEditer.setVideoGenerateListener(null);
            videoEditer.release();
        }
        // For type 3 the source video file is deleted when the editor closes.
        if (type == 3 && videoPath != null) {
            FileDeleter.delete(new File(videoPath));
        }
        EditorManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Any CloseActivity event on the bus finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CloseActivity closeActivity) {
        finish();
    }

    @Override
    public void onPlayProgress(final int currentProgress) {
        if (playState == EDIT_STATE_BLOCK_PLAY || playState == EDIT_STATE_PLAY) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Loops the preview by replaying the cut range when it ends, unless a panel held in
     * overlayFragment or auxFragment is added and visible.
     */
    @Override
    public void onPreviewFinished() {
        TXCLog.d(TAG, "---------------onPreviewFinished-----------------");
        stopPlay();
        if ((overlayFragment != null && overlayFragment.isAdded() && !overlayFragment.isHidden())
                || (auxFragment != null && auxFragment.isAdded() && !auxFragment.isHidden())) {
            return;
        }
        playFromTime(getCutStartTime(), getCutEndTime());
    }

    /**
     * The panel is created once. The blume and VIP flags are copied into its arguments at that
     * moment, so later VIP results do not reach an existing panel. Its listener writes the
     * best-cut state into coverChanged.
     */
    private void showCutterFragment() {
        if (cutterFragment == null) {
            cutterFragment = new TCCutterFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("video_form_blume", fromBlume);
            bundle.putBoolean("video_vip", isVip);
            cutterFragment.setArguments(bundle);
            cutterFragment.setCutStateListener(new TCCutterFragment.CutStateListener() {
                @Override
                public void onStateChanged(boolean bestCut) {
                    coverChanged = bestCut;
                }
            });
        }
        showFragmentWithTag(cutterFragment, "cutter_fragment");
    }

    @Override
    public void onCut() {
        VideoStatistics.reportCutClick();
        showCutterFragment();
    }

    /**
     * Toggles the next button, tool bar, back button and cover button together. The back-camera
     * button and the filter label are left alone.
     */
    public void setToolsVisible(boolean show) {
        LogUtils.d(TAG, " showOrHideOpt " + show);
        nextButton.setVisibility(show ? View.VISIBLE : View.GONE);
        toolsView.setVisibility(show ? View.VISIBLE : View.GONE);
        backView.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvCover.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    /**
     * Created on first use. This activity receives both the confirm event and the filter choices
     * from the beauty panel.
     */
    @Override
    public void onFilter() {
        VideoStatistics.reportFilterClick();
        if (filterFragment == null) {
            filterFragment = new TCStaticFilterFragment();
            filterFragment.setConfirmListener(this);
            filterFragment.setBeautyPanel(this);
        }
        showFragmentWithTag(filterFragment, "static_filter_fragment");
    }

    /**
     * The panel is created on first use with the current music id in its arguments, and later taps
     * show the same instance.
     */
    @Override
    public void onMusic() {
        VideoStatistics.reportMusicClick();
        if (bgmFragment == null) {
            bgmFragment = new TCBGMSettingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("curent_music_id", musicId);
            bgmFragment.setArguments(bundle);
            bgmFragment.setListener(this);
            bgmPendingUpdate = false;
        }
        if (bgmPendingUpdate) {
            bgmFragment.setMusicId(musicId);
        }
        showFragmentWithTag(bgmFragment, "bgm_setting_fragment");
    }

    @Override
    public void onNext() {
        generateVideo();
        pausePlay();
    }

    @Override
    public void onBack() {
        generateVideo();
        pausePlay();
    }

    /**
     * Hides the main controls and slides the panel in. The panel is added only if it is not yet
     * added and no fragment with that tag exists, so it is reused when reopened. Earlier panels
     * are not hidden here.
     */
    private void showFragmentWithTag(Fragment targetFragment, String tag) {
        setToolsVisible(false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.setCustomAnimations(R.anim.push_up_in_300, R.anim.push_up_out_300);
        if (!targetFragment.isAdded() && fm.findFragmentByTag(tag) == null) {
            transaction.add(R.id.editer_fl_container, targetFragment, tag);
        }
        transaction.show(targetFragment);
        transaction.commit();
        currentFragment = targetFragment;
    }

    /**
     * Every path, including the early return, calls the matching exit hook after the enter hook.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // There are three back cases. A draft with flag -1 asks for confirmation when there are
        // changes and otherwise returns to the recorder. Flag 1 and every other case ask for
        // confirmation or simply finish.
        if (id == R.id.iv_back || id == R.id.interaction_backcamera) {
            if (fromDraft && draftFlag == -1) {
                if (coverChanged) {
                    showExitDialog();
                    VideoStatistics.reportBack();
                } else {
                    backToRecord();
                    VideoStatistics.reportBackClick("fanhuipaishe");
                }
            } else if (draftFlag == 1) {
                if (coverChanged) {
                    showExitDialog();
                } else {
                    finish();
                }
                VideoStatistics.reportBackClick("fanhuipaishe");
            } else {
                if (coverChanged) {
                    showExitDialog();
                } else {
                    finish();
                }
                VideoStatistics.reportBack();
            }
        } else if (id == R.id.tv_next) {
            generateVideo();
            VideoStatistics.reportNextClick();
        } else if (id == R.id.editer_fl_video) {
            if (currentFragment == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            showFragment(currentFragment);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A draft with flag -1 returns to the recorder without asking. Every other case shows the exit
     * dialog, whether or not anything changed.
     */
    @Override
    public void onBackPressed() {
        if (fromDraft && draftFlag == -1) {
            backToRecord();
        } else {
            showExitDialog();
        }
    }

    public void showExitDialog() {
        Dialog dialog = DialogBuilder.builder()
                .setTitle(getString(R.string.exit_edit))
                .setMessage(getString(R.string.exit_publish_tip))
                .setButtons(buildExitDialogButtons())
                .build(this);
        ResourceUtils.showDialog(dialog);
    }

    /**
     * Cancel only dismisses the dialog. In the draft case with flag -1, OK returns to the recorder
     * only when coverChanged is set, and that case reaches the dialog only through the back button
     * when changes exist. Every other case dismisses the dialog, clears the flag and finishes.
     */
    @NonNull
    private DialogButton[] buildExitDialogButtons() {
        return new DialogButton[]{
                new DialogButton() {
                    @Override
                    public String text() {
                        return ResourceUtils.getString(R.string.cancel);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                ResourceUtils.dismissDialog(EditerActivity.this, dialog);
                            }
                        };
                    }
                },
                new DialogButton() {
                    @Override
                    public String text() {
                        return ResourceUtils.getString(R.string.base_ok);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                if (fromDraft && draftFlag == -1) {
                                    if (coverChanged) {
                                        backToRecord();
                                        coverChanged = false;
                                    }
                                } else {
                                    ResourceUtils.dismissDialog(EditerActivity.this, dialog);
                                    coverChanged = false;
                                    finish();
                                }
                            }
                        };
                    }
                }
        };
    }

    /**
     * Reopens the recorder with the same video, draft id, duration and draft data, then closes the
     * editor.
     */
    public void backToRecord() {
        RecordActivity.startRecord(this, 0, videoPath, draftId, videoDuration, draftData);
        finish();
    }

    /**
     * Playback is stopped before the state becomes GENERATE, and the progress dialog is shown with
     * touches outside it ignored. Each call writes to a newly built output path.
     */
    private void generateVideo() {
        if (videoEditer == null) {
            return;
        }
        stopPlay();
        playState = EDIT_STATE_GENERATE;
        generatedPath = VideoPathUtil.buildPath();
        if (progressFragment == null) {
            ensureProgressFragment();
        }
        progressFragment.setProgress(0);
        progressFragment.setTouchOutsideEnabled(false);
        progressFragment.show(getSupportFragmentManager(), "progress_dialog");
        // A range starting at 0 and ending after 15000 ms is capped. The condition groups as (no
        // VIP from ActivityStarter and no isVip) or not fromBlume, so outside blume the cap is
        // 15000. With blume and VIP, an end of 90000 becomes 60000 and an end of 40000 stays
        // 40000. A range that starts later, such as 5000 to 40000, is used as it is.
        if (getCutStartTime() == 0 && getCutEndTime() > 15 * 1000) {
            if (!ActivityStarter.checkVip() && !isVip || !fromBlume) {
                videoEditer.setCutFromTime(0, 15 * 1000);
            } else if (getCutEndTime() > 60 * 1000) {
                videoEditer.setCutFromTime(0, 60 * 1000);
            } else {
                videoEditer.setCutFromTime(0, getCutEndTime());
            }
        } else {
            videoEditer.setCutFromTime(getCutStartTime(), getCutEndTime());
        }
        videoEditer.setVideoGenerateListener(this);
        // Both -1 and 2 pass 3, 0 passes 0 and 1 passes 2. Any other value starts no generation,
        // which leaves the dialog open with the state at GENERATE.
        if (resolution == -1) {
            videoEditer.generateVideo(3, generatedPath);
        } else if (resolution == 0) {
            videoEditer.generateVideo(0, generatedPath);
        } else if (resolution == 1) {
            videoEditer.generateVideo(2, generatedPath);
        } else if (resolution == 2) {
            videoEditer.generateVideo(3, generatedPath);
        }
    }

    /**
     * Only acts during GENERATE. progressFragment exists then because generateVideo creates it
     * right after setting that state. The state returns to IDLE before the editor cancels.
     */
    private void cancelGenerate() {
        if (playState == EDIT_STATE_GENERATE) {
            progressFragment.dismiss();
            Toast.makeText(this, "取消视频生成", Toast.LENGTH_SHORT).show();
            progressFragment.setProgress(0);
            playState = EDIT_STATE_IDLE;
            if (videoEditer != null) {
                videoEditer.cancel();
            }
        }
    }

    /**
     * 生成进度
     *
     * @param progress 进度
     */
    @Override
    public void onGenerateProgress(final float progress) {
        // The fraction is scaled and truncated on the UI thread, so 0.456 shows as 45.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 显示生成进度
                progressFragment.setProgress((int) (progress * 100));
            }
        });
    }

    /**
     * 生成结果
     *
     * @param result
     */
    @Override
    public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
        // Runs on the UI thread. The dialog is dismissed and the state returns to IDLE on success
        // and on failure, and a failure shows the editor's message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressFragment.dismiss();
                // 显示生成结果
                if (result.retCode == 0) {
                    // A source of -1 uploads the generated file at once with the title, series,
                    // cover and the current time. Any other source opens the publish screen with
                    // the cut range, draft id and draft data.
                    if (videoRecordFrom == -1) {
                        VideoUploadManager.getInstance().publish(false, generatedPath, recordVideoTitle, recordSerialId, recordSerialName, 0f, 0f, TimeUtils.now(), 0, "", coverPath, videoRecordFrom);
                    } else {
                        PublishActivity.startWithCutRange(EditerActivity.this, coverPath,/*outputPath*/generatedPath, getCutStartTime(), getCutEndTime(), draftId, 1, draftData);
                    }
                } else {
                    Toast.makeText(EditerActivity.this, result.descMsg, Toast.LENGTH_SHORT).show();
                }
                playState = EDIT_STATE_IDLE;
            }
        });
    }

    /**
     * The dialog's cancel button goes through cancelGenerate, so it has the same effect as leaving
     * the screen during an export.
     */
    private void ensureProgressFragment() {
        if (progressFragment == null) {
            progressFragment = VideoWorkProgressFragment.newInstance(ResourceUtils.getString(R.string.publish_video_pre_process));
            progressFragment.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    cancelGenerate();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        progressFragment.setProgress(0);
    }

    /**
     * Confirming in the filter panel hides it and restores the main controls.
     */
    @Override
    public void onConfirm(View view, Fragment fragmentView) {
        VideoStatistics.reportFilterConfirm();
        showFragment(fragmentView);
    }

    /**
     * The filter is applied to the editor held by EditorManager at that moment. The selection
     * counts as a change for the exit prompt, and the filter name is shown for 1000 ms.
     */
    @Override
    public void onFilterSelected(final BeautySettingPannel.FilterItem filter, int filterStrength) {
        coverChanged = true;
        if (EditorManager.getInstance().getEditer() != null) {
            EditorManager.getInstance().getEditer().setFilter(filter.filterType);
        }
        mTvFilter.setVisibility(View.VISIBLE);
        mTvFilter.setText(filter.filterName);
        mTvFilter.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvFilter.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Confirming in the music panel hides it and restores the main controls.
     */
    @Override
    public void onBgmConfirm(View view, Fragment fragmentView) {
        VideoStatistics.reportMusicConfirm();
        showFragment(fragmentView);
    }

    /**
     * Writes every extra that onCreate reads. musicPath is stored as the music URL that applyBgm
     * uses.
     */
    public static void start(Activity activity, int resolution, int type, String videoPath, String coverpath, int musicId, String musicImage, String musicPath, boolean
            fromDraft, long draftId, int draftFlag, String draftData, boolean fromBlume, int videoRecordFrom, String recordSerialName, String recordSerialId, String recordVideoTitle) {
        Intent intent = new Intent(activity, EditerActivity.class);
        intent.putExtra("resolution", resolution);
        intent.putExtra("type", type);
        intent.putExtra("key_video_editer_path", videoPath);
        intent.putExtra("coverpath", coverpath);
        intent.putExtra("curent_music_id", musicId);
        intent.putExtra("draft_data", draftData);
        intent.putExtra("current_music_image_url", musicImage);
        intent.putExtra("current_music_music_url", musicPath);
        intent.putExtra("video_music_form_draft", fromDraft);
        intent.putExtra("draft_id", draftId);
        intent.putExtra("video_draft_flag", draftFlag);
        intent.putExtra("video_form_blume", fromBlume);
        intent.putExtra("videoRecordFrom", videoRecordFrom);
        intent.putExtra("record_serial_name", recordSerialName);
        intent.putExtra("record_serial_id", recordSerialId);
        intent.putExtra("record_video_title", recordVideoTitle);
        activity.startActivity(intent);
    }

    /**
     * Hides the panel if it was added and brings the main controls back. currentFragment is kept,
     * so a later tap on the preview hides it again.
     */
    public void showFragment(Fragment fragmentView) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.setCustomAnimations(R.anim.push_up_in_300, R.anim.push_up_out_300);
        if (fragmentView.isAdded()) {
            transaction.hide(fragmentView);
        }
        transaction.commit();
        setToolsVisible(true);
    }

    /**
     * A null result keeps the previous VIP state. Otherwise the rights flag becomes isVip, which
     * generateVideo and a newly created cutter panel read.
     */
    @Override
    public void onVipInfo(RecordVipBean baseBean) {
        if (baseBean != null) {
            isVip = baseBean.hasRights;
        }
    }

    @Override
    public void onVipUnavailable() {
        isVip = false;
    }

    /**
     * Returns false once the activity has been destroyed.
     */
    @Override
    public boolean isAlive() {
        if (isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * 来电时停止预览，通话结束后重新播放
     */
    static class PhoneCallListener extends PhoneStateListener {
        /**
         * A weak reference, so the listener registered with the telephony service does not keep a
         * closed editor alive.
         */
        WeakReference<EditerActivity> activityRef;

        public PhoneCallListener(EditerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * The nested class reaches the activity's private members directly. When the call ends,
         * the preview is restarted, and a ringing or active call first cancels any export and then
         * stops playback.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            EditerActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    activity.restartPreview();
                }
                break;
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    if (activity.playState == EditerActivity.EDIT_STATE_GENERATE) {
                        activity.cancelGenerate();
                    }
                    activity.stopPlay();
                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tracing hook that runs before the normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        // Lifecycle tracing hooks placed around the normal start and stop handling.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
