/*
 * Runs the short-video editing screen. It takes the editor and video info already held by the
 * VideoEditorManager singleton, plays a looping preview in videoFrame, and slides the cutter,
 * filter and music panels up over it as fragments. The int playState tracks the preview and guards
 * every call into TXVideoEditer, so play, pause, resume, stop and generation should go through the
 * helpers that update it. The next button generates an output file over the trimmed range, and the
 * completion callback routes it by recordFrom. Lifecycle callbacks, EventBus events and phone call
 * states all pause, restart or cancel through that same state field.
 */
package com.ralvadex.shortvideo.activity;

import presenter.CityHelper;
import presenter.RecordSession;
import presenter.VideoLogger;
import presenter.VideoPublisher;
import presenter.VideoRecordReleaser;
import com.ralvadex.interaction.forum.utils.EventBusHelper;
import presenter.FileUtils2;
import presenter.RecordVipContract;
import presenter.RecordVipPresenter;
import presenter.ActivityAnalytics;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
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
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.base.BaseUGCActivity;
import com.ralvadex.shortvideo.editor.VideoEditorManager;
import com.ralvadex.shortvideo.editor.VideoWorkProgressFragment;
import com.ralvadex.shortvideo.editor.bgm.TCBGMSettingFragment;
import com.ralvadex.shortvideo.editor.common.TCToolsView;
import com.ralvadex.shortvideo.editor.cutter.TCCutterFragment;
import com.ralvadex.shortvideo.editor.filter.TCStaticFilterFragment;
import com.ralvadex.shortvideo.model.BgmInfo;
import com.ralvadex.interaction.model.CloseActivity;
import com.ralvadex.interaction.model.RecordVipBean;
import com.ralvadex.shortvideo.record.RecordActivity;
import com.ralvadex.shortvideo.tool.videoutil.VideoUtils;
import com.ralvadex.shortvideo.widget.shortvideo.BeautySettingPannel;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.drarono.library.ylog.YLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频编辑主界面
 */
@NBSInstrumented
public class EditerActivity extends BaseUGCActivity implements
        VideoEditorManager.PreviewListener,
        TCBGMSettingFragment.OnFragmentClickListener,
        TCToolsView.ItemClickListener,
        TCStaticFilterFragment.OnConfirmListener,
        BeautySettingPannel.BeautyPanelListener,
        TXVideoEditer.TXVideoGenerateListener, View.OnClickListener, RecordVipContract.RecordVipView {

    /**
     * Log tag used by the preview-finished callback and by showOrHideOptions.
     */
    private static final String TAG = "EditerActivity";

    public NBSTraceUnit traceUnit;

    /**
     * Taken from VideoEditorManager in loadEditer. When that fails, onCreate returns early and the
     * field stays null, which is why onDestroy checks it before releasing.
     */
    private TXVideoEditer videoEditer;

    private ImageView backButton;
    /**
     * Returns to the recording screen. updateInteractionVisibility shows or hides it, showCutter
     * hides it while the cutter is open, and its clicks share the back button's branch in onClick.
     */
    @BindView(R.id.interaction_backcamera)
    TextView interactionBackCamera;
    private TextView nextButton;
    /**
     * Short-lived label with the chosen filter's name: onBeautyParamsChange shows it and hides it
     * again after 1000 ms.
     */
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    /**
     * Filter entry beside the preview. A click opens the same panel as the tools-view filter item,
     * and it is hidden while any panel is showing.
     */
    @BindView(R.id.btn_filter)
    TextView mFilter;
    /**
     * Cover entry, bound to onClickCover and hidden with the other controls while a panel is open.
     */
    @BindView(R.id.tv_cover)
    TextView mTvCover;
    /**
     * videoFrame is the surface given to the editor as its preview view, and tapping it closes the
     * open panel; containerLayout is where showFragment adds the panels.
     */
    private FrameLayout videoFrame, containerLayout;
    private TCToolsView toolsView;


    //裁剪管理fragment
    private TCCutterFragment cutterFragment;
    //生成视频输出文件路径
    private String outputPath;
    
    //预览参数
    private TXVideoEditConstants.TXPreviewParam previewParam;

    //播放状态：0：初始状态，1：播放中，2：恢复播放中，3：暂停，4：停止，6：预览指定时间点，8：视频生成中。
    private int playState = 0;
    //预览指定时间点时，记录该时间
    private long playPosition;

    /**
     * Set by cover saves and filter changes, and it follows the cutter's drag state. When true,
     * leaving by back asks for confirmation first; the dialog's confirm clears it and repeats the
     * back press.
     */
    private boolean hasChanges = false;
    /**
     * Output choice from the launch intent, -1 when absent. generateVideo maps -1 and 2 to editor
     * preset 3, 0 to preset 0, and 1 to preset 2.
     */
    private int resolution = -1;

    /**
     * Copied from RecordSession.limitReached in onCreate and passed to the cutter panel when it is
     * first built.
     */
    private boolean recordMode = false;
    //视频时长
    private long videoDuration = -1;

    /**
     * Together with effectFragment, read only in onPreviewFinished2: while either is added and not
     * hidden, the preview is not replayed when it reaches its end.
     */
    private Fragment speedFragment;
    /**
     * Created on the first filter click and then reused, so the panel keeps its state between
     * openings.
     */
    private TCStaticFilterFragment filterFragment;
    private Fragment effectFragment;
    private Fragment beautyFragment;
    private TCBGMSettingFragment bgmFragment;
    /**
     * The last panel given to showFragment. A tap on the preview hides it, and onDestroy hides it
     * if still visible; hiding does not clear it.
     */
    private Fragment currentFragment;
    /**
     * Music carried on to the recorder and the publish paths; applyBgmInfo replaces or clears it.
     */
    private BgmInfo bgmInfo; //音乐对象，传递给下个页面保存
    /**
     * When true together with draftFlag -1 (isDraftRecord), back returns to the recorder instead
     * of just finishing.
     */
    private boolean fromDraft = false;
    /**
     * From the intent, -1 by default. When not coming from drafts, a value of 1 with a positive
     * draftId shows the return-to-record button.
     */
    private int draftFlag = -1;
    /**
     * Shown on the tools view when the views are built.
     */
    private String bgmImageUrl;
    /**
     * When non-null, setupBgm loads it as the background track over the preview.
     */
    private String bgmMusicUrl;
    /**
     * Used only to derive the music volume in setupBgm: 1.0 - 0.5 = 0.5, while the original track
     * is muted to 0.
     */
    private float videoVolume = 0.5f;
    // 草稿id
    private long draftId = -1;
    /**
     * Cover frame position reported by the cover editor; written to RecordSession before
     * PublishActivity is launched.
     */
    private int coverTime;
    /**
     * From the intent, 4 by default. When it is 3, onDestroy deletes the source file at videoPath.
     */
    private int videoType;

    //草稿数据
    private String draftData;

    /**
     * Source video from the intent. Without it, onCreate shows an error toast and finishes before
     * building any views.
     */
    private String videoPath;

    /**
     * Starts as the intent's cover and is replaced whenever the cover editor reports a save.
     */
    private String coverPath;

    /**
     * Starts true and is set false when the music panel is first created with musicId in its
     * arguments. Nothing in this class sets it back to true, so setCurrentMusicId is not called
     * when the panel reopens.
     */
    private boolean bgmDirty = true;

    /**
     * Obtained in onCreate after the preview starts; onResume uses it to skip resuming while the
     * lock screen is up.
     */
    private KeyguardManager keyguardManager;

    /**
     * Routes a finished output: -3 posts a PublishEvent, -1 publishes directly, and any other
     * value opens PublishActivity. It is also passed to the tools view.
     */
    private int recordFrom;
    /**
     * recordSerialName, recordSerialId and recordVideoTitle only pass from the intent through to
     * the publish calls.
     */
    private String recordSerialName;
    private String recordSerialId;
    private String recordVideoTitle;
    /**
     * Current music id: -1 when the intent has none, 0 after the music is cleared. It is passed to
     * the draft helper, the music panel and every publish path.
     */
    private int musicId;
    private static final String PROGRESS_DIALOG_TAG = "progress_dialog";
    /**
     * Created once by ensureProgressFragment and reused for each generation; its click listener
     * cancels generation.
     */
    private VideoWorkProgressFragment progressFragment;

    /**
     * Presenter created with this activity as its view. It is opened in onCreate, and
     * generateVideo calls loadPage with the current musicId.
     */
    private RecordVipPresenter draftHelper;

    /**
     * Packs the arguments into extras under the exact keys readIntentExtras reads back, including
     * the "curent" spellings. bgmInfo is read back with getSerializableExtra, so BgmInfo must be
     * Serializable for it to arrive.
     */
    public static void launch(Activity activity, int resolution, int type, String videoPath, String coverPath, int musicId, String bgmImageUrl, String bgmMusicUrl, boolean isDraft, long draftId, int flag, String draftData, boolean isBGM, int videoRecordFrom, String serialName, String serialId, String videoTitle, BgmInfo bgmInfo) {
        Intent i = new Intent(activity, EditerActivity.class);
        i.putExtra("resolution", resolution);
        i.putExtra("type", type);
        i.putExtra("key_video_editer_path", videoPath);
        i.putExtra("coverpath", coverPath);
        i.putExtra("curent_music_id", musicId);
        i.putExtra("curent_music_bgm_info", bgmInfo);
        i.putExtra("draft_data", draftData);
        i.putExtra("current_music_image_url", bgmImageUrl);
        i.putExtra("current_music_music_url", bgmMusicUrl);
        i.putExtra("video_music_form_draft", isDraft);//草稿箱进来得
        i.putExtra("draft_id", draftId);
        i.putExtra("video_draft_flag", flag);
        i.putExtra("videoRecordFrom", videoRecordFrom);
        i.putExtra("record_serial_name", serialName);
        i.putExtra("record_serial_id", serialId);
        i.putExtra("record_video_title", videoTitle);
        activity.startActivity(i);
    }

    /**
     * Step order matters. The editor must load before extras are read, and views must exist before
     * updateInteractionVisibility, startPreview and setupBgm touch them. Each failure path
     * finishes and returns before any view is wired, so later code in this class can assume views
     * exist only after a full create.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        setFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortvideo_activity_video_editer);
        ButterKnife.bind(this);
        setTitleBack(DensityUtils2.getColor(R.color.color_22), false);
        EventBusHelper.register(this);
        RecordSession.getInstance().updateDuration(null);
        draftHelper = new RecordVipPresenter(this);
        draftHelper.onOpen();
        if (!loadEditer()) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Read from the shared session before the extras, because the cutter panel is given this
        // value when it is built.
        recordMode = RecordSession.getInstance().limitReached;
        readIntentExtras(getIntent());
        if (videoPath == null) {
            ToastUtils.show(R.string.state_error);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initViews();
        updateInteractionVisibility(fromDraft);
        initPhoneStateListener();
        // The preview starts over the cutter range first; setupBgm then restarts it over the
        // shared trim range once music is attached.
        startPreview();
        keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        ActivityAnalytics.trackPageOpen();
        setupBgm();

        // Analytics event with a fixed numeric id and page name, sent once per creation.
        HashMap<String, Object> map = new HashMap<>();
        map.put("unid", 148);
        map.put("page", "release_smallvideo_video");
        Eventor.onEvent(map);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 读取视频源：通过VideoEditorManager获取视频源。
     * @return true:获取视频源成功；false:获取失败，直接结束该界面。
     */
    private boolean loadEditer() {
        // The preview listener is registered before the null checks, so it is added even on the
        // failure path; onDestroy, which still runs after finish, removes it.
        VideoEditorManager videoEditorManager = VideoEditorManager.getInstance();
        //接收预览功能回调接口
        videoEditorManager.addPreviewListener(this);
        //VideoEditorManager传递过来的视频编辑管理对象
        videoEditer = videoEditorManager.getVideoEditer();
        //VideoEditorManager传递过来的视频信息
        TXVideoEditConstants.TXVideoInfo videoInfo = videoEditorManager.getVideoInfo();
        // Both the editor and its video info are required. Without either, the screen cannot
        // preview or cut, so it finishes at once.
        if (videoEditer == null || videoInfo == null) {
            Toast.makeText(this, "状态异常，结束编辑", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        } else {//获取视频时长
            // The shared trim range is reset to the whole clip, for example 0..15000 for a 15000
            // ms video, and setupBgm reads it back.
            videoDuration = videoEditorManager.getVideoInfo().duration;
            VideoEditorManager.getInstance().setTrimRange(0L, videoDuration);
        }
        return true;
    }

    /**
     * A null intent leaves every field at its initial value. Otherwise the defaults are resolution
     * -1, musicId -1, draftId -1, type 4, draft flag -1 and recordFrom 0.
     */
    private void readIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        resolution = intent.getIntExtra("resolution", -1);
        musicId = intent.getIntExtra("curent_music_id", -1);
        bgmInfo = (BgmInfo) intent.getSerializableExtra("curent_music_bgm_info");
        bgmImageUrl = intent.getStringExtra("current_music_image_url");
        fromDraft = intent.getBooleanExtra("video_music_form_draft", false);
        bgmMusicUrl = intent.getStringExtra("current_music_music_url");
        draftId = intent.getLongExtra("draft_id", -1L);
        videoType = intent.getIntExtra("type", 4);
        draftData = intent.getStringExtra("draft_data");
        videoPath = intent.getStringExtra("key_video_editer_path");
        coverPath = intent.getStringExtra("coverpath");
        draftFlag = intent.getIntExtra("video_draft_flag", -1);
        recordFrom = intent.getIntExtra("videoRecordFrom", 0);
        recordSerialName = intent.getStringExtra("record_serial_name");
        recordSerialId = intent.getStringExtra("record_serial_id");
        recordVideoTitle = intent.getStringExtra("record_video_title");
    }

    /**
     * From drafts, the button is hidden once the session's limit is reached and shown otherwise.
     * Not from drafts, it shows only for draftFlag 1 with draftId above 0; for example, flag 1
     * with id 0 hides it.
     */
    public void updateInteractionVisibility(boolean isFromDraft) {
        //如果从草稿箱进入编辑，如果草稿箱标记关闭则显示去剪辑,否则隐藏
        if (isFromDraft) {
            if (RecordSession.getInstance().limitReached) {
                interactionBackCamera.setVisibility(View.GONE);
            } else {
                interactionBackCamera.setVisibility(View.VISIBLE);
            }
        } else {
            if (draftFlag == 1 && draftId > 0) {
                interactionBackCamera.setVisibility(View.VISIBLE);
            } else {
                interactionBackCamera.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 音乐相关操作
     */
    public void setupBgm() {
        // Does nothing without a music URL or an editor. setBGM returning 0 means success: the
        // original audio is muted, the music set to 1 - videoVolume, playback restarted over the
        // trim range, and the music set to loop. Any other return only shows a toast and leaves
        // the preview as it was.
        if (bgmMusicUrl == null) {
            return;
        }
        VideoEditorManager videoEditorManager = VideoEditorManager.getInstance();
        TXVideoEditer txVideoEditer = videoEditorManager.getVideoEditer();
        if (txVideoEditer == null) {
            return;
        }
        // These come from the shared manager's trim range, which loadEditer reset to the full
        // clip, not from the cutter panel.
        long startTime = videoEditorManager.getTrimStartTime();
        long endTime = videoEditorManager.getTrimEndTime();
        int result = txVideoEditer.setBGM(bgmMusicUrl);
        if (result != 0) {
            ToastUtils.show("音乐错误,请重新下载");
        } else {
            txVideoEditer.setVideoVolume(0.0f);
            txVideoEditer.setBGMVolume(1.0f - videoVolume);
            playFromTime(startTime, endTime);
            txVideoEditer.setBGMLoop(true);
        }
    }

    //重写该状态时接收函数，进行事件中的音视频暂停和恢复
    private CallStateListener phoneStateListener;

    /**
     * Registers at most once per activity. The listener holds only a weak reference, and onDestroy
     * unregisters it with LISTEN_NONE.
     */
    private void initPhoneStateListener() {
        if (phoneStateListener == null) {
            //初始化电话状态接收器
            phoneStateListener = new CallStateListener(this);
            //初始化TelephonyManager
            TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * 初始化界面布局
     */
    private void initViews() {
        // 添加ToolsView
        toolsView = (TCToolsView) findViewById(R.id.editer_tools_view);
        // The tools view reports clicks back through the ItemClickListener methods below, and its
        // layout depends on recordFrom.
        toolsView.setOnItemClickListener(this);
        toolsView.setFrom(recordFrom);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        mFilter.setOnClickListener(this);
        nextButton = (TextView) findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        interactionBackCamera.setOnClickListener(this);
        videoFrame = (FrameLayout) findViewById(R.id.editer_fl_video);
        videoFrame.setOnClickListener(this);
        // loadBgmImage goes through toolsView, so this must come after toolsView is assigned.
        containerLayout = (FrameLayout) findViewById(R.id.editer_fl_container);
        //加载音乐图片
        loadBgmImage(bgmImageUrl);
    }

    /**
     * Only a saved result counts as a change. The stored position and path feed the next cover
     * edit and the publish step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverChanged(CoverEditActivity.SaveResult saveResult) {
        if (saveResult.saved) {
            hasChanges = true;
            coverTime = saveResult.position;
            coverPath = saveResult.coverPath;

        }
    }

    /**
     * 获取剪切开始时间
     * @return 剪切开始时间
     */
    private long getCutStartTime() {
        // Until the cutter panel is first opened there is no fragment, so the range is the whole
        // clip, 0..videoDuration.
        if (cutterFragment != null) {
            return cutterFragment.getStartTime();
        } else {
            return 0;
        }
    }

    /**
     * 获取剪切结束时间
     * @return 剪切结束时间
     */
    private long getCutEndTime() {
        if (cutterFragment != null) {
            return cutterFragment.getEndTime();
        } else {
            return videoDuration;
        }
    }

    /**
     * 开始播放
     */
    private void startPreview() {
        // The editor must be bound to the preview surface before playback starts.
        configurePreview();
        playFromTime(getCutStartTime(), getCutEndTime());
    }

    @OnClick(R.id.tv_cover)
    public void onClickCover(View view) {
        // The cover editor receives the current cut range along with the last cover position and
        // path.
        CoverEditActivity.start(this, coverPath, videoPath, coverTime, getCutStartTime(), getCutEndTime());
        ActivityAnalytics.trackCoverClick();
    }

    /**
     * 配置业务播放器
     */
    private void configurePreview() {
        // Render mode follows the playback rate: below 1.0 (for example 0.5) gives 1, and 1.0 or
        // above gives 2.
        previewParam = new TXVideoEditConstants.TXPreviewParam();
        previewParam.videoView = videoFrame;
        float playBackRate = VideoEditorManager.getInstance().getPlaybackRate();
        previewParam.renderMode = playBackRate < 1.0f ? 1 : 2;
        videoEditer.initWithPreview(previewParam);
    }

    /**
     * 播放预览
     * @param timeMs 播放时间
     */
    public void previewAtTime(long timeMs) {
        // Pausing first turns state 1 or 2 into 3; marking 6 afterwards makes resumeFromState
        // replay the range rather than resume the paused frame.
        pausePlayback();
        videoEditer.previewAtTime(timeMs);
        playPosition = timeMs;
        playState = 6;
    }

    /**
     * 恢复播放
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public void resumeFromState(long startTime, long endTime) {
        // States 0, 4 and 6 start a fresh play over the range, and 3 resumes. States 1, 2 and 8 do
        // nothing, so onResume neither restarts a running preview nor interrupts generation.
        if (playState == 4 || playState == 0 || playState == 6) {
            playFromTime(startTime, endTime);
        } else if (playState == 3) {
            resumePlayback();
        }
    }

    /**
     * 再重新开始播放预览
     */
    public void restartPreview() {
        // Used when the cutter range changes and when a phone call ends, so playback always begins
        // again at the new start time.
        stopPlayback();
        playFromTime(getCutStartTime(), getCutEndTime());
    }

    /**
     * 业务编辑器发生改变的标志
     * @param b true:编辑器改变 false: 编辑器没有改变
     */
    public void setHasChanges(boolean hasChanges) {
        // Lets other code mark or clear unsaved edits, which decides whether back shows the exit
        // dialog.
        this.hasChanges = hasChanges;
    }

    /**
     * 从指定时间开始播放
     * @param startTime 开始指定时间
     * @param endTime   结束指定时间
     */
    public void playFromTime(long startTime, long endTime) {
        // Sets state 1 whatever the previous state was; callers that care stop or pause first.
        videoEditer.startPlayFromTime(startTime, endTime);
        playState = 1;
    }

    /**
     * 音乐图片加载
     * @param cover 图片路径
     */
    public void loadBgmImage(String cover) {
        // Passes this activity along with the image path to the tools view's loader.
        toolsView.loadCover(cover, this);
    }

    /**
     * 应用音乐信息
     * @param bgmInfo 音乐对象
     */
    public void applyBgmInfo(BgmInfo bgmInfo) {
        // A null argument clears the music: no image, id 0 and no info object.
        if (bgmInfo != null) {
            loadBgmImage(bgmInfo.getPic());
            musicId = bgmInfo.getId();
            this.bgmInfo = bgmInfo;
        } else {
            loadBgmImage(null);
            musicId = 0;
            this.bgmInfo = null;
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlayback() {
        // Only a paused preview (state 3) is resumed, and resuming moves it to state 2.
        if (playState == 3) {
            videoEditer.resumePlay();
            playState = 2;
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        // Only a playing preview (state 1 or 2) is paused. In state 8 this is a no-op, which is
        // why onPause cancels generation separately.
        if (playState == 2 || playState == 1) {
            videoEditer.pausePlay();
            playState = 3;
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // States 1, 2, 3 and 4 call stopPlay; 0, 6 and 8 leave the editor untouched.
        if (playState == 2 || playState == 1 || playState == 4 || playState == 3) {
            videoEditer.stopPlay();
            playState = 4;
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        keyguardManager.inKeyguardRestrictedInputMode();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishBtnClick(PublishActivity.PublishEvent event) {
        finish();
    }

    /**
     * On the first start, onCreate has already set state 1, so resumeFromState does nothing. After
     * a pause it resumes, unless the lock screen is showing.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        boolean isInLock = keyguardManager.inKeyguardRestrictedInputMode();
        if (!isInLock) {//不是锁屏状态下才去重新播放编辑好的视频预览
            resumeFromState(getCutStartTime(), getCutEndTime());
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Pausing covers a preview that is playing; a generation in progress (state 8) is cancelled
     * instead.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
        if (playState == 8) {
            cancelGeneration();
        }
    }

    /**
     * Tears down in order: EventBus, the open panel, the call listener, then stop, detach and
     * release of the editor. Next comes deletion of the type-3 source file, and last the preview
     * listener is removed from the shared manager.
     */
    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        if (currentFragment != null && currentFragment.isVisible()) {
            hideFragment(currentFragment);
        }
        if (phoneStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        //停止播放、释放播放器
        if (videoEditer != null) {
            stopPlayback();
            // The generate listener is cleared before release, so no progress or completion calls
            // reach this activity afterwards.
            videoEditer.setVideoGenerateListener(null);
            videoEditer.release();
        }
        //删除视频源文件
        if (videoType == 3 && videoPath != null) {
            FileUtils2.deleteFile(new File(videoPath));
        }
        //解绑预览回调
        VideoEditorManager.getInstance().removePreviewListener(this);
        super.onDestroy();
    }

    /**
     * 结束Activity
     * @param event Activity实例事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CloseActivity event) {
        finish();
    }

    @Override
    public void onPreviewProgress2(final int time) {
        if (playState == 2 || playState == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Makes the preview loop: at the end it stops and replays the cut range, unless the effect or
     * speed panel is showing.
     */
    @Override
    public void onPreviewFinished2() {
        TXCLog.d(TAG, "---------------onPreviewFinished-----------------");
        stopPlayback();
        if ((effectFragment == null || !effectFragment.isAdded() || effectFragment.isHidden())
                && (speedFragment == null || !speedFragment.isAdded() || speedFragment.isHidden())) {
            playFromTime(getCutStartTime(), getCutEndTime());
        }
    }

    /**
     * The cutter is built once with its callbacks and reused. hasChanges follows the drag state,
     * true while dragging and false after release. A range change restarts the preview, confirm
     * hides the panel, and dismiss also restores the return button's visibility.
     */
    private void showCutter() {
        if (cutterFragment == null) {
            cutterFragment = TCCutterFragment.newInstance(recordMode, videoPath, coverPath);
            cutterFragment.setCutterCallback(new TCCutterFragment.CutterCallback() {
                @Override
                public void onDraggingChanged(boolean isDragging) {
                    hasChanges = isDragging;
                }

                @Override
                public void onRangeChanged(long startTime, long endTime) {
                    restartPreview();
                }

                @Override
                public void onConfirm() {
                    hideFragment(cutterFragment);
                }

                @Override
                public void onDismiss() {
                    hideFragment(cutterFragment);
                    updateInteractionVisibility(fromDraft);
                }
            });
        }
        // The return button is hidden while the cutter is open; the dismiss callback runs
        // updateInteractionVisibility to bring it back.
        if (interactionBackCamera.getVisibility() == View.VISIBLE)
            interactionBackCamera.setVisibility(View.GONE);
        showFragment(cutterFragment, "cutter_fragment");
    }

    @Override
    public void onCutClick() {
        ActivityAnalytics.trackCutClick();
        showCutter();
    }

    /**
     * Switches the five overlay controls together. showFragment hides them while a panel is up,
     * and hideFragment restores them.
     */
    public void showOrHideOptions(boolean isShow) {
        YLog.d(TAG, " showOrHideOpt " + isShow);
        nextButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        toolsView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        backButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mTvCover.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mFilter.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFilterClick() {
        ActivityAnalytics.trackFilterClick();
        // This activity serves as both the confirm listener and the beauty listener, so filter
        // picks arrive in onBeautyParamsChange.
        if (filterFragment == null) {
            filterFragment = new TCStaticFilterFragment();
            filterFragment.setConfirmListener(this);
            filterFragment.setBeautyPanelListener(this);
        }
        showFragment(filterFragment, "static_filter_fragment");
    }

    @Override
    public void onMusicClick() {
        ActivityAnalytics.trackMusicClick();
        // On first creation the panel gets musicId through its arguments, and bgmDirty is cleared.
        if (bgmFragment == null) {
            bgmFragment = new TCBGMSettingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("curent_music_id", musicId);
            bgmFragment.setArguments(bundle);
            bgmFragment.setActionListener(this);
            bgmDirty = false;
        }
        if (bgmDirty) {
            bgmFragment.setCurrentMusicId(musicId);
        }
        showFragment(bgmFragment, "bgm_setting_fragment");
    }

    /**
     * When an editor exists, generateVideo has already set state 8, so the pause that follows only
     * acts when there was no editor.
     */
    @Override
    public void onNextClick() {
        generateVideo();
        pausePlayback();

    }

    @Override
    public void onMoreClick() {
        generateVideo();
        pausePlayback();
    }

    //显示指定fragment
    private void showFragment(Fragment fragment, String tag) {
        showOrHideOptions(false);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.push_up_in_300, R.anim.push_up_out_300);
        if (!fragment.isAdded() && manager.findFragmentByTag(tag) == null) {
            transaction.add(R.id.editer_fl_container, fragment, tag);
        }
        transaction.show(fragment);
        transaction.commit();
        currentFragment = fragment;
    }

    /**
     * True only for draft entries whose flag is -1; onBackPressed uses it to choose between
     * returning to the recorder and finishing.
     */
    private boolean isDraftRecord() {
        return fromDraft && draftFlag == -1;
    }

    /**
     * The back arrow and the return button share one branch. What happens depends on the draft
     * state, hasChanges and the session limit.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_back || id == R.id.interaction_backcamera) {
            // Draft entry with flag -1: if the limit is reached it finishes without asking.
            // Otherwise unsaved edits open the dialog, and with none it returns to the recorder.
            if ((fromDraft && draftFlag == -1)) {
                if (RecordSession.getInstance().limitReached) {
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (hasChanges) {//有改变弹出确认窗
                    showExitDialog();
                    ActivityAnalytics.trackBackPress();
                } else {//回到拍摄页
                    returnToRecord();
                    ActivityAnalytics.trackBack("fanhuipaishe");
                }
            } else if (draftFlag == 1) {
                if (hasChanges) {//有改变弹出确认窗
                    showExitDialog();
                } else {
                    finish();
                }
                ActivityAnalytics.trackBack("fanhuipaishe");
            } else {//其他的都需要退出
                if (hasChanges) {//有改变弹出确认窗
                    showExitDialog();
                } else {
                    finish();
                }
                ActivityAnalytics.trackBackPress();
            }
        } else if (id == R.id.tv_next) {
            generateVideo();
            ActivityAnalytics.trackNextClick();
        } else if (id == R.id.editer_fl_video) {
            // A tap on the preview before any panel has been opened does nothing.
            if (currentFragment == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            hideFragment(currentFragment);
        } else if (id == R.id.btn_filter) {
            onFilterClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * An open cutter is closed first. Unlike the click path, a draft entry at the session limit
     * still asks for confirmation when there are edits.
     */
    @Override
    public void onBackPressed() {
        if (cutterFragment != null && cutterFragment.isVisible()) {
            hideFragment(cutterFragment);
            return;
        }
        if (isDraftRecord()) {
            if (RecordSession.getInstance().limitReached) {
                if (hasChanges) {//有改变弹出确认窗
                    showExitDialog();
                } else {
                    finish();
                }
                return;
            }
            if (hasChanges) {//有改变弹出确认窗
                showExitDialog();
                ActivityAnalytics.trackBackPress();
            } else {//回到拍摄页
                returnToRecord();
            }
        } else {
            if (hasChanges) {//有改变弹出确认窗
                showExitDialog();
            } else {
                finish();//退出当前页面
            }
        }
    }

    /**
     * 显示退出视频编辑对话框
     */
    public void showExitDialog() {
        // Cancel only dismisses the dialog. OK clears hasChanges and calls onBackPressed again,
        // which then takes the no-change branch and finishes or returns to the recorder.
        DensityUtils2.showDialog(com.ralvadex.libcommon.widgets.dialog.DialogBuilder.create()
                .setTitle(getString(R.string.exit_edit))
                .setMessage(getString(R.string.exit_publish_tip))
                .setButtons(buildExitDialogButtons())
                .create(this));
    }

    @NonNull
    private com.ralvadex.libcommon.widgets.dialog.DialogButton[] buildExitDialogButtons() {
        return new com.ralvadex.libcommon.widgets.dialog.DialogButton[]{
                new com.ralvadex.libcommon.widgets.dialog.DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.cancel);
                    }

                    @Override
                    public com.ralvadex.libcommon.widgets.dialog.DialogClickListener clickListener() {
                        return new com.ralvadex.libcommon.widgets.dialog.DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                DensityUtils2.dismissDialog(EditerActivity.this, dialog);
                            }
                        };
                    }
                },
                new com.ralvadex.libcommon.widgets.dialog.DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.base_ok);
                    }

                    @Override
                    public com.ralvadex.libcommon.widgets.dialog.DialogClickListener clickListener() {
                        return new com.ralvadex.libcommon.widgets.dialog.DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                DensityUtils2.dismissDialog(EditerActivity.this, dialog);
                                hasChanges = false;
                                onBackPressed();
                            }
                        };
                    }
                }
        };
    }

    //返回到录制界面
    public void returnToRecord() {
        // Hands the session's record status, the source path, the draft id, duration and data, and
        // the music to the recorder, then closes the editor.
        RecordActivity.startRecordWithDraft(this, RecordSession.getInstance().recordStatus, videoPath, draftId, videoDuration, draftData, bgmInfo);
        finish();
    }

    /**
     * 合成视频
     */
    private void generateVideo() {
        // Without an editor nothing happens and the state stays as it was.
        if (videoEditer == null) {
            return;
        }
        draftHelper.loadPage(musicId);
        // The preview is stopped before the state becomes 8; in state 8 stopPlayback would skip
        // the editor call.
        stopPlayback();
        playState = 8;
        // Each run writes to a new output path, which the completion callback hands to the publish
        // paths.
        outputPath = VideoUtils.createOutputPath();
        if (progressFragment == null) {
            ensureProgressFragment();
        }
        progressFragment.setProgress(0);
        progressFragment.setCancelableFlag(false);
        progressFragment.show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        // The output is capped at the session maximum only when the cut starts at 0. For example,
        // with a maximum of 60000, a range of 0..75000 becomes 0..60000, while 5000..75000 is kept
        // as it is.
        if (getCutStartTime() == 0L && getCutEndTime() > RecordSession.getInstance().getMaxDurationMs()) {
            videoEditer.setCutFromTime(0L, RecordSession.getInstance().getMaxDurationMs());
        } else{
            videoEditer.setCutFromTime(getCutStartTime(), getCutEndTime());
        }
        VideoRecordReleaser.releaseEditer(videoEditer);
        // The listener is attached just before generation starts, so progress and completion come
        // back to this activity.
        videoEditer.setVideoGenerateListener(this);
        if (resolution == -1) {
            videoEditer.generateVideo(3, outputPath);
        } else {
            if (resolution == 0) {
                videoEditer.generateVideo(0, outputPath);
            } else if (resolution == 1) {
                videoEditer.generateVideo(2, outputPath);
            } else if (resolution == 2) {
                videoEditer.generateVideo(3, outputPath);
            }
        }
    }

    /**
     * 取消合成当前视频，注意是在合成过程中。
     */
    private void cancelGeneration() {
        // Acts only in state 8. It closes and resets the progress dialog and returns the state to
        // 0 before asking the editor to cancel.
        if (playState == 8) {
            progressFragment.dismiss();
            Toast.makeText(this, "取消视频生成", Toast.LENGTH_SHORT).show();
            progressFragment.setProgress(0);
            playState = 0;
            if (videoEditer != null) {
                videoEditer.cancel();
            }
        }
    }

    @Override
    public void onGenerateProgress(final float progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressFragment.setProgress((int) (progress * 100));
            }
        });
    }

    @Override
    public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressFragment.dismiss();
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    if (recordFrom == -3) {
                        PublishActivity.PublishEvent event = new PublishActivity.PublishEvent(outputPath, coverPath);
                        event.extras.putInt("audioPartnerId", musicId);
                        EventBus.getDefault().post(event);
                    } else if (recordFrom == -1) {
                        VideoPublisher.getInstance().publish2(false, outputPath, recordVideoTitle, recordSerialId, recordSerialName,
                                0.0f, 0.0f, CityHelper.getCityId(), 0L, "", coverPath, recordFrom, 0, musicId, bgmInfo);
                    } else {
                        // The cover path and time are stored in the shared session before
                        // PublishActivity opens.
                        RecordSession.getInstance().setTag(coverPath).setSource(coverTime);
                        PublishActivity.launch(EditerActivity.this, coverPath, outputPath, getCutStartTime(), getCutEndTime(), draftId, 1, draftData, recordFrom, recordSerialId, musicId, bgmInfo);
                    }
                } else {
                    Toast.makeText(EditerActivity.this, result.descMsg, Toast.LENGTH_SHORT).show();
                    int code = result.retCode;
                    String reason = result.descMsg;
                    VideoLogger.reportEvent(EditerActivity.class, "onGenerateComplete", 0L, "生成小视频失败:" + code + "," + reason);
                }
                playState = 0;
            }
        });
    }

    /**
     * Builds the dialog only once, then resets its progress to 0 each time it is called; a click
     * inside the dialog cancels generation.
     */
    private void ensureProgressFragment() {
        if (progressFragment == null) {
            progressFragment = VideoWorkProgressFragment.newInstance(DensityUtils2.getString(R.string.publish_video_pre_process));
            progressFragment.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    cancelGeneration();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        progressFragment.setProgress(0);
    }

    /**
     * Called when the filter panel confirms; hiding the panel also brings the overlay controls
     * back.
     */
    @Override
    public void onConfirm(View view, Fragment fragment) {
        ActivityAnalytics.trackFragmentConfirm();
        hideFragment(fragment);
    }

    @Override
    public void showVipInfo(RecordVipBean vipBean) {
    }

    @Override
    public void showEmptyState() {

    }

    /**
     * Reports the view as active until the activity is destroyed.
     */
    @Override
    public boolean isActive() {
        return !isDestroyed();
    }

    /**
     * Any filter pick counts as an edit. The bitmap is applied to the shared editor when one
     * exists, and the filter name shows for one second.
     */
    @Override
    public void onBeautyParamsChange(BeautySettingPannel.BeautyFilterParams beautyFilterParams, int pos) {
        hasChanges = true;
        if (VideoEditorManager.getInstance().getVideoEditer() != null) {
            VideoEditorManager.getInstance().getVideoEditer().setFilter(beautyFilterParams.filterBitmap);
        }
        mTvFilter.setVisibility(View.VISIBLE);
        mTvFilter.setText(beautyFilterParams.filterName);
        mTvFilter.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvFilter.setVisibility(View.GONE);
            }
        }, 1000L);
    }

    /**
     * Called by the music panel; it closes the panel and restores the overlay controls.
     */
    @Override
    public void onFragmentClick(View view, Fragment fragment) {
        ActivityAnalytics.trackFragmentClick();
        hideFragment(fragment);
    }

    /**
     * Hides the fragment only if it is added, but always commits and restores the overlay
     * controls.
     */
    public void hideFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.push_up_in_300, R.anim.push_up_out_300);
        if (fragment.isAdded())
            transaction.hide(fragment);
        transaction.commit();
        showOrHideOptions(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Static, with a weak reference, so the telephony registration does not keep the activity
     * alive; callbacks that arrive after the activity is collected are ignored.
     */
    static class CallStateListener extends PhoneStateListener {
        WeakReference<EditerActivity> activityRef;

        public CallStateListener(EditerActivity activity) {
            activityRef = new WeakReference<EditerActivity>(activity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            EditerActivity activity = activityRef.get();
            if (activity == null) return;
            switch (state) {
                // 电话挂断
                case TelephonyManager.CALL_STATE_IDLE:
                    // When a call ends, playback is stopped and replayed from the cut start.
                    activity.restartPreview();
                    break;
                // 来电
                case TelephonyManager.CALL_STATE_RINGING:
                    // 电话接通
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // A ringing or answered call cancels any generation in progress and then stops
                    // the preview.
                    if (activity.playState == 8) {
                        activity.cancelGeneration();
                    }
                    activity.stopPlayback();
                    break;
                default:
                    break;
            }
        }
    }
}
