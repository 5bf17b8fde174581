/*
 * Runs the short-video camera screen. It reads duration, aspect, quality and source settings from
 * the launching Intent, starts a camera preview on a TXUGCRecord instance, and records the video
 * as a series of parts driven by the shoot button, the countdown view and the delete button.
 * Recorder progress callbacks update the progress bar, the elapsed-time label and whether confirm
 * is selected; confirming stops the recorder, and onRecordComplete passes the file to
 * PreprocessActivity or PublishActivity. When a draft video is passed in, its length is added to
 * all progress maths, and TXVideoJoiner joins the draft with the new recording before
 * preprocessing. Flags such as isRecording, isPaused, canTakeVideo, pendingResume and previewReady
 * are shared by click handlers, recorder callbacks and lifecycle methods, so the order in which
 * they are set matters.
 */
package com.ralvadex.shortvideo.record;

import presenter.ApiCallback;
import presenter.HttpRequests;
import presenter.EditorTracker;
import presenter.ShortVideoConfigManager;
import presenter.VideoPublisher;
import presenter.RecordSession;
import presenter.FileUtils2;
import presenter.ShortVideoPrefs;
import presenter.VideoLogger;
import presenter.VideoRecordReleaser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.commentsystem.util.UserUtil;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.shortvideo.activity.PreprocessActivity;
import com.ralvadex.shortvideo.activity.PublishActivity;
import com.ralvadex.shortvideo.base.BaseUGCActivity;
import com.ralvadex.shortvideo.datasource.VideoSmallDataSource;
import com.ralvadex.shortvideo.editor.VideoEditorManager;
import com.ralvadex.shortvideo.editor.filter.TCStaticFilterFragment;
import com.ralvadex.shortvideo.fragment.RecorderMusicSettingFragment;
import com.ralvadex.shortvideo.model.BgmInfo;
import com.ralvadex.shortvideo.model.BlackListModel;
import com.ralvadex.interaction.model.CloseActivity;
import com.ralvadex.interaction.model.DraftData;
import com.ralvadex.interaction.forum.model.DraftDataWithId;
import com.ralvadex.shortvideo.model.RecordControl;
import com.ralvadex.interaction.model.ShortVideoConfig;
import com.ralvadex.interaction.forum.utils.EventBusHelper;
import presenter.EventBuilder;
import com.ralvadex.shortvideo.tool.videoutil.VideoUtils;
import com.ralvadex.shortvideo.widget.MusicChooseView;
import com.ralvadex.shortvideo.widget.TipPopup;
import com.ralvadex.shortvideo.widget.ClickGuard;
import com.ralvadex.shortvideo.widget.VideoRecordSpeedView;
import com.ralvadex.shortvideo.widget.shortvideo.BeautySettingPannel;
import com.ralvadex.shortvideo.widget.shortvideo.RecordProgressView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoJoiner;
import com.drarono.library.ylog.YLog;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routed under the shortvideo scheme at path recordvideo, behind a login interceptor. The activity
 * is its own click, filter-confirm, beauty-panel and recorder-event listener, so all of those
 * callbacks land on methods of this class.
 */
@NBSInstrumented
@ActivityRouter(
        path = "recordvideo",
        scheme = "shortvideo",
        desc = "",
        interceptor = "uri_login_interceptor"
)
public class RecordActivity extends BaseUGCActivity implements View.OnClickListener
        , TCStaticFilterFragment.OnConfirmListener, BeautySettingPannel.BeautyPanelListener
        , TXRecordCommon.ITXVideoRecordListener {

    /**
     * 录制时长配置
     */
    public static final String KEY_MAX_DURATION = "record_config_max_duration";
    /**
     * Extra holding the aspect ratio. readIntentExtras also copies it into the static
     * aspectRatioValue, which initRecorder passes to setAspectRatio after the preview starts.
     */
    public static final String KEY_ASPECT_RATIO = "record_config_aspect_ratio";
    /**
     * 最小录制时长配置
     */
    public static final String KEY_MIN_DURATION = "record_config_min_duration";
    /**
     * 录制质量配置，-1 为自定义
     */
    public static final String KEY_RECOMMEND_QUALITY = "record_config_recommend_quality";
    /**
     * launchRecordIntent always puts 1 under this key.
     */
    public static final String KEY_HOME_ORIENTATION = "record_config_home_orientation";
    /**
     * 录制分辨率
     */
    public static final String KEY_RESOLUTION = "record_config_resolution";
    /**
     * 视频码率
     */
    public static final String KEY_BITE_RATE = "record_config_bite_rate";
    /**
     * 关键帧间隔
     */
    public static final String KEY_GOP = "record_config_gop";
    /**
     * 视频帧率
     */
    public static final String KEY_FPS = "record_config_fps";
    /**
     * 录制完成后进入编辑选项
     */
    public static final String KEY_GO_EDITOR = "record_config_go_editer";
    /**
     * Extra holding the draft video path. A non-null value puts the screen into draft-continuation
     * mode through deleteLastPartDelayed, and it stops onStart and the permission callback from
     * offering the saved-draft prompt.
     */
    public static final String KEY_FROM_DRAFT = "recode_form_draft";
    /**
     * Source value for the launch. It is stored in the static extraFrom and in the RecordSession
     * status, and loadDraftIfNeeded only offers a draft whose from field matches it.
     */
    private static final String EXTRA_FROM = "extra_from";
    private static final String EXTRA_PARTS_DURATION = "parts_duration";
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String TAG = RecordActivity.class.getSimpleName();
    /**
     * 视频存储目录
     */
    public static final String DIR_NAME = "YCVideo";
    /**
     * Tip anchored to the delete button and shown on the first delete press. It is created in
     * onCreate, so it is null before that point.
     */
    TipPopup tipPopup;
    /**
     * Static, so the topic outlives this instance; each readIntentExtras call overwrites it.
     */
    public static String topicName;
    public static int topicId;
    /**
     * Used as the source value when the launching Intent has no EXTRA_FROM.
     */
    public static final int FROM_DEFAULT = 0;
    /**
     * Preference flag that arms the one-time saved-draft prompt. loadDraftIfNeeded clears it only
     * after the dialog has been shown.
     */
    public static final String KEY_SHOW_DRAFT = "need_show_draft";
    public static final int FROM_SHORT = 2;
    /**
     * Static copy of aspectRatio, read by initRecorder each time the preview is rebuilt.
     */
    public static int aspectRatioValue;
    /**
     * Static source of the current launch. It is passed on to preprocess, publish and draft
     * screens and compared with a saved draft's from value.
     */
    public static int extraFrom;
    public NBSTraceUnit traceUnit;

    @BindView(2131492982)
    public View mIvClose;

    @BindView(2131492897)
    public TextView mIvTorch;

    @BindView(2131492975)
    public TextView mIvAlbum;

    @BindView(2131492895)
    public TextView mCouDownControl;
    @BindView(2131492896)
    public TextView mSpeedControl;

    @BindView(2131492874)
    public MusicChooseView mMusicChooseView;

    @BindView(2131493149)
    public TXCloudVideoView mVideoView;


    @BindView(2131492877)
    public ImageView mIvConfirm;
    @BindView(2131492879)
    public ImageView mIvDeleteLastPart;
    @BindView(2131492894)
    public View mBtnSwitch;
    @BindView(2131492876)
    public View mBtnBeauty;
    @BindView(2131492913)
    public YCShootButton mShootBt;
    @BindView(2131493052)
    public RecordProgressView mRecordProgressView;

    @BindView(2131492921)
    public CountdownShootView mCountdownShootView;

    @BindView(2131493118)
    public TextView mTvFilter;
    @BindView(2131493112)
    public TextView mTvCofirmDelete;

    @BindView(2131493021)
    public LinearLayout mLlOperate;
    @BindView(2131493023)
    public LinearLayout mLlRecord;

    @BindView(2131493141)
    TextView mTvTime;

    @BindView(2131493085)
    VideoRecordSpeedView mSpeedView;

    @BindView(2131493051)
    public FrameLayout mFramelayout;

    @BindView(2131493080)
    RelativeLayout mBottomLeftContent;
    @BindView(2131493081)
    RelativeLayout mBottomRightContent;

    private List<String> partPaths = new ArrayList<>();
    /**
     * Length of each recorded part in recording order. addRecordedDuration appends to it on every
     * pause or stop, and the second press in deleteLastPart2 pops the last entry, so the sum
     * tracks the recorder's total only while those calls stay paired.
     */
    private List<Integer> partDurations = new ArrayList<>();
    /**
     * 最小录制时长
     */
    private int minDuration;
    private int aspectRatio;
    /**
     * isRecording and isPaused together give the recorder state: idle, recording a part, or paused
     * between parts. showDeleteState sets both to true, so the next shutter action resumes rather
     * than starts.
     */
    private boolean isRecording = false;
    /**
     * Guards initRecorder against a second run. Every path that stops the camera preview clears
     * it, so the next onStart, rotation or permission grant builds the preview again.
     */
    private boolean recorderReady = false;
    /**
     * Drives both the preview config in initRecorder and whether the torch button is shown.
     */
    private boolean isFrontCamera = false;
    private boolean isMusicInited = false;
    private BeautySettingPannel.BeautyFilterParams beautyParams = new BeautySettingPannel.BeautyFilterParams();
    /**
     * Only meaningful while isRecording is true; a paused part can be resumed or deleted.
     */
    private boolean isPaused = false;
    /**
     * Two-step delete state. The first delete press sets it and marks the last segment; the second
     * press clears it and actually removes the part.
     */
    private boolean isDeleting = false;
    private boolean torchOn = false;
    /**
     * A value of -1 selects the custom-config branch in initRecorder. The launch helpers always
     * pass 2, and readIntentExtras defaults to 2.
     */
    private int recommendQuality = 2;
    /**
     * Passed into the custom config and on to PreprocessActivity unchanged.
     */
    private int recordResolution = -1;
    private int biteRate;
    private int fps;
    private int gop;
    /**
     * homeOrientation and renderRotation are written by updateOrientation and applied only when
     * initRecorder runs.
     */
    private int homeOrientation = 1;
    private int renderRotation = 0;
    /**
     * Passed to the music panel on its next refresh, then cleared there or in onMusicChooseResult.
     */
    private boolean musicPending = false;
    private long draftId = -1;
    /**
     * Length in milliseconds of the draft being continued, or -1 when there is none. Any positive
     * value switches progress, confirm, delete and completion logic into draft mode.
     * deleteLastPart2 resets it to -1 once every part and segment is gone.
     */
    private long draftDuration = -1;
    /**
     * Set by every release, countdown and confirm path. onRecordProgress only auto-finishes a
     * draft recording after it has been set.
     */
    private boolean autoStopPending = false;
    private String draftData = null;
    private boolean needEdit;
    /**
     * Holds the countdown mode, speed-view visibility and record speed; these survive preview
     * rebuilds.
     */
    private RecordControl recordControl = new RecordControl();
    /**
     * 记录用户指定音乐时的音乐信息
     */
    private BgmInfo bgmInfo;
    /**
     * bgmPath is the chosen track. lastBgmPath is the track actually loaded into the recorder
     * during recording. resumeRecording compares the two to decide between resuming playback and
     * reloading from the start.
     */
    private String bgmPath;
    private String lastBgmPath;
    /**
     * Track length as returned by setBGM, used as the end time for every playBGMFromTime call.
     */
    private int bgmDuration;
    /**
     * Total milliseconds recorded, including draftDuration in draft mode. Only onRecordProgress
     * updates it; finishRecordPart and finishPartIfFull compare it with minDuration.
     */
    private float recordDuration;
    /**
     * Inner JSON of the saved draft, handed to PublishActivity when the user continues that draft.
     */
    private String draftJson;
    private TXVideoEditConstants.TXPreviewParam previewParam;
    private String draftVideoPath;
    /**
     * Created only in draft mode by prepareVideoPreview; joinVideoParts and onDestroy rely on
     * that.
     */
    private TXVideoJoiner videoJoiner;
    DraftDataWithId draftWithId = null;
    /**
     * Joiner inputs. Index 0 is the draft video and index 1 is the newest recording;
     * joinVideoParts replaces index 1 on repeated joins.
     */
    List<String> videoPaths = new ArrayList<>();
    /**
     * Output file for the joined draft, reserved by prepareVideoPreview before any join runs.
     */
    String joinedVideoPath = "";

    /**
     * Recorder instance. releaseRecordResources releases and nulls it, which is why later callers
     * check it for null.
     */
    private TXUGCRecord ugcRecord;
    /**
     * Last result whose video file existed and was non-empty. copyCoverToFinal and clearTempFiles
     * read it.
     */
    private TXRecordCommon.TXRecordResult recordResult;

    /**
     * Holds the cover image path: startRecord stores the .mp4 path with the extension swapped to
     * .jpg.
     */
    private String videoPath;
    private String serialName;
    private String serialId;
    /**
     * 视频名称
     */
    private String videoTitle;
    private Fragment currentFragment;
    private TCStaticFilterFragment filterFragment;
    private RecorderMusicSettingFragment musicFragment;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Time of the last shutter toggle that toggleRecording accepted, used for its 200 ms debounce.
     */
    private long lastClickTime;
    /**
     * Cleared once a confirm or auto-stop starts finishing the recording. It stops progress
     * callbacks from reselecting confirm, and finishPartIfFull and resumeIfPending use it to
     * decide whether the recorder still needs pausing.
     */
    private boolean canTakeVideo = true;
    /**
     * In draft mode, onResume and onRecordProgress only reselect confirm while this is true.
     * Confirm clears it, and join completion or a failed recording sets it again.
     */
    private boolean pendingResume = true;
    /**
     * Counts delete presses; the tip appears only when the count is exactly 1.
     */
    private int deleteCount = 0;
    /**
     * Holds the recorder's parts total in the same unit as getDuration. In draft mode
     * deleteLastPart2 subtracts the popped part from it.
     */
    private float totalRecordedSeconds = 0;
    /**
     * Lets the draft auto-stop in onRecordProgress fire once; join completion sets it back to
     * true.
     */
    private boolean previewReady = true;
    /**
     * Set when the draft auto-stop fires. Release, countdown and confirm then finish instead of
     * recording, and a delete press clears it again.
     */
    private boolean isAutoStop = false;

    /**
     * Closing the filter panel through its confirm hides whatever panel is current and brings the
     * record controls back.
     */
    @Override
    public void onConfirm(View view, Fragment fragment) {
        EditorTracker.trackFilterConfirm();
        hideFragment(currentFragment);
    }

    /**
     * Only stores the track and does not touch the recorder. A null argument would throw, so
     * selectBgm checks for null first.
     */
    private void setBgmInfo(BgmInfo bgmInfo) {
        bgmPath = bgmInfo.getPath();
        this.bgmInfo = bgmInfo;
    }

    /**
     * With a track, it stores the track, loads it into the recorder and plays it from 0 to its
     * length. A completion callback restarts it, so the music keeps looping while the user
     * chooses. A null track resets all music state through onMusicChooseResult(0). If the recorder
     * does not exist yet, only the fields are set, and startRecord loads the track later.
     */
    public void selectBgm(BgmInfo bgmInfo) {
        if (bgmInfo != null) {
            setBgmInfo(bgmInfo);
            if (ugcRecord == null) {
                return;
            }
            bgmDuration = ugcRecord.setBGM(bgmInfo.getPath());
            // Checked after setBgmInfo, so a track with an empty path is loaded but never played.
            if (!TextUtils.isEmpty(bgmPath)) {
                ugcRecord.setRecordSpeed(2);
                ugcRecord.playBGMFromTime(0, bgmDuration);
                ugcRecord.setBGMNofify(new TXRecordCommon.ITXBGMNotify() {
                    @Override
                    public void onBGMStart() {

                    }

                    @Override
                    public void onBGMProgress(long progress, long duration) {

                    }

                    @Override
                    public void onBGMComplete(int errorCode) {
                        // Replays the track from the start each time it ends, which keeps the
                        // preview playback looping.
                        ugcRecord.setRecordSpeed(2);
                        ugcRecord.playBGMFromTime(0, bgmDuration);
                    }
                });
            }
        } else {
            onMusicChooseResult(0);
        }
    }

    /**
     * Stops the preview playback that selectBgm started and restores the record speed kept in
     * recordControl, because selectBgm changed the speed on the recorder.
     */
    public void onMusicFragmentClosed() {
        hideFragment(currentFragment);
        if (!TextUtils.isEmpty(bgmPath)) {
            ugcRecord.stopBGM();
            ugcRecord.setRecordSpeed(recordControl.getRecordSpeed());
        }
        setMusicChooseState(1);
    }

    /**
     * State 1 shows the chooser with the chosen title, or leaves its text alone when no track is
     * set. State 2 hides the chooser and shows confirm, and startRecord uses it. State 3 shows the
     * chooser with its default label. Any other value changes nothing.
     */
    public void setMusicChooseState(int state) {
        if (state == 1) {
            mMusicChooseView.setVisibility(View.VISIBLE);
            mIvConfirm.setVisibility(View.GONE);
            if (bgmInfo != null) {
                mMusicChooseView.setText(bgmInfo.getTitle());
            }
        } else if (state == 2) {
            mMusicChooseView.setVisibility(View.GONE);
            mIvConfirm.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            mMusicChooseView.setVisibility(View.VISIBLE);
            mIvConfirm.setVisibility(View.GONE);
            mMusicChooseView.setText("选择音乐");
        }
    }

    /**
     * Each value selects a set of visibilities in updateImageState. The last two change a single
     * view and leave the others as they were.
     */
    public enum ImageEm {
        /**
         * 空闲状态
         */
        NO_IMAGE,
        /**
         * 显示删除按钮
         */
        SHOW_IMAGE,
        /**
         * 显示删除和确认按钮
         */
        SHOW_ALL,
        /**
         * 初始化
         */
        INITIALIZATION,
        /**
         * 正常状态
         */
        STATE_NOMALL,
        /**
         * 显示删除
         */
        STATA_SHOW_DELETE
    }


    /**
     * SHOW_ALL, SHOW_IMAGE, NO_IMAGE and INITIALIZATION each set album, delete and confirm-delete
     * together. INITIALIZATION also re-enables the music chooser that starting a recording
     * disabled.
     */
    public void updateImageState(ImageEm em) {
        switch (em) {
            case SHOW_ALL:
                mIvAlbum.setVisibility(View.GONE);
                mIvDeleteLastPart.setVisibility(View.VISIBLE);
                mTvCofirmDelete.setVisibility(View.VISIBLE);
                break;
            case SHOW_IMAGE:
                mIvAlbum.setVisibility(View.GONE);
                mIvDeleteLastPart.setVisibility(View.VISIBLE);
                mTvCofirmDelete.setVisibility(View.GONE);
                break;
            case NO_IMAGE:
                mIvAlbum.setVisibility(View.GONE);
                mIvDeleteLastPart.setVisibility(View.GONE);
                mTvCofirmDelete.setVisibility(View.GONE);
                break;
            case INITIALIZATION:
                setMusicEnabled(true);
                mIvAlbum.setVisibility(View.VISIBLE);
                mIvDeleteLastPart.setVisibility(View.GONE);
                mTvCofirmDelete.setVisibility(View.GONE);
                break;
            case STATE_NOMALL:
                mIvAlbum.setVisibility(View.GONE);
                break;
            case STATA_SHOW_DELETE:
                mIvDeleteLastPart.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Result 2 restores the idle layout but keeps the chosen track. Result 0 also clears every
     * music field and removes the track from the recorder. musicPending is cleared for every
     * value. Result 0 uses ugcRecord without a null check, so the recorder must exist.
     */
    public void onMusicChooseResult(int result) {
        musicPending = false;
        if (result == 2) {
            updateImageState(ImageEm.INITIALIZATION);
            setMusicChooseState(1);
        }
        if (result == 0) {
            updateImageState(ImageEm.INITIALIZATION);
            setMusicChooseState(3);
            bgmInfo = null;
            bgmPath = null;
            bgmDuration = 0;
            ugcRecord.setBGM(null);
            lastBgmPath = null;
        }
    }


    /**
     * Opening a panel hides the record row, the progress bar and the time label, so the panel has
     * the bottom of the screen to itself.
     */
    private void switchBottomPanel(int stateTag) {
        showTabFragment(stateTag);
        setRecordControlsVisible(false);
        if (mTvTime != null) {
            mTvTime.setVisibility(View.GONE);
        }
    }

    public void setBgmVolume(float volume) {
        // Needs the recorder to exist; it is called from the music panel.
        ugcRecord.setBGMVolume(volume);
    }

    /**
     * 隐藏或者显示录制按钮
     */
    public void setRecordControlsVisible(boolean visary) {
        // setRecordUiVisible switches the top and side controls, and the time label the opposite
        // way. This method also switches the record row and the progress bar.
        setRecordUiVisible(visary);
        mLlRecord.setVisibility(visary ? View.VISIBLE : View.GONE);
        if (mRecordProgressView != null) {
            mRecordProgressView.setVisibility(visary ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示fragment
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.push_up_in_300, R.anim.push_up_out_300);
        // The fragment is added only when it is neither added nor found by tag, so reopening a
        // panel just shows the existing instance and never adds a second one.
        if (!fragment.isAdded() && fm.findFragmentByTag(tag) == null) {
            ft.add(R.id.record_fl_container, fragment, tag);
        }
        ft.show(fragment);
        // Committing while allowing state loss lets the panel open even after state has been
        // saved, but then the transaction is not restored.
        ft.commitAllowingStateLoss();
        // Remembered so that hideFragment, onConfirm and the preview tap act on the panel that is
        // open.
        currentFragment = fragment;
    }

    /**
     * 隐藏Fragment
     */
    public void hideFragment(Fragment fragment) {
        // The record controls are restored even when fragment is null, so callers can pass
        // currentFragment before any panel has been opened.
        setRecordControlsVisible(true);
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.push_up_in_300, R.anim.push_up_out_300);
            if (fragment.isAdded()) {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    private void showTabFragment(int tag) {
        // Tag 1 opens the filter/beauty panel and tag 2 the music panel. Each fragment is created
        // on first use and reused afterwards.
        if (tag == 1) {
            if (filterFragment == null) {
                filterFragment = new TCStaticFilterFragment();
                filterFragment.setBeautyPanelListener(this);
                filterFragment.setConfirmListener(this);
            }
            showFragment(filterFragment, "motion_fragment");
            return;
        }
        if (tag == 2) {
            if (musicFragment == null) {
                musicFragment = new RecorderMusicSettingFragment();
                isMusicInited = false;
            }
            // The first show of a new music fragment skips refreshBgmSelection, because the
            // fragment has not been added yet. Later shows refresh it with musicPending and then
            // clear that flag.
            if (isMusicInited) {
                musicFragment.refreshBgmSelection(musicPending);
                musicPending = false;
            }
            isMusicInited = true;
            showFragment(musicFragment, "music_fragment");
            return;
        }
    }

    private static void startRecordActivity(final Activity activity, final int maxDuration,
                                            final int minDuration,
                                            final int aspectRatio, final int recommendQuality,
                                            final int topicId, final String topicName,
                                            final boolean goEditor, final int from, final String draftVideoPath,
                                            final long draftId, final long draftDuration,
                                            final String draftData,
                                            final String serialName, final String serialId, final String videoTitle, final BgmInfo bgmInfo) {
        // Launches at once when the user is logged in. Otherwise it starts login and launches from
        // the result callback with the same captured arguments.
        if (ShortVideoRouterHelper.isLoggedIn()) {
            // launchRecordIntent takes min before max, the reverse of this method's parameter
            // order; both calls pass them in the order it expects.
            launchRecordIntent(activity, minDuration, maxDuration, aspectRatio, topicId, topicName, recommendQuality, goEditor, from, draftVideoPath, draftId, draftDuration, draftData, serialName, serialId, videoTitle, bgmInfo);
        } else {
            ShortVideoRouterHelper.loginForResult(activity, new ShortVideoRouterHelper.ResultCallback<Intent>() {
                @Override
                public void onResult(Intent data) {
                    launchRecordIntent(activity, minDuration, maxDuration, aspectRatio, topicId, topicName, recommendQuality, goEditor, from, draftVideoPath, draftId, draftDuration, draftData, serialName, serialId, videoTitle, bgmInfo);
                }
            });
        }
    }

    private static void launchRecordIntent(Activity activity, int minDuration, int maxDuration, int aspectRatio, int topicId, String topicName, int recommendQuality, boolean goEditor, int from, String draftVideoPath, long draftId, long draftDuration, String draftData, String serialName, String serialId, String videoTitle, BgmInfo bgmInfo) {
        Intent intent = new Intent(activity, RecordActivity.class);
        // Durations arrive in seconds and are stored in milliseconds. For example, a max of 15
        // becomes 15000, which readIntentExtras puts into RecordSession.recordLimitMs.
        intent.putExtra(KEY_MIN_DURATION, minDuration * 1000);
        intent.putExtra(KEY_MAX_DURATION, maxDuration * 1000);
        intent.putExtra(KEY_ASPECT_RATIO, aspectRatio);
        intent.putExtra("record_config_topic_id", topicId);
        intent.putExtra("record_config_topic_name", topicName);
        intent.putExtra(KEY_RECOMMEND_QUALITY, recommendQuality);
        intent.putExtra(KEY_HOME_ORIENTATION, 1);
        intent.putExtra(KEY_FROM_DRAFT, draftVideoPath);
        intent.putExtra(KEY_GO_EDITOR, goEditor);
        intent.putExtra("draft_id", draftId);
        intent.putExtra("draft_duration", draftDuration);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("record_serial_name", serialName);
        intent.putExtra("record_serial_id", serialId);
        intent.putExtra("record_video_title", videoTitle);
        intent.putExtra("draft_data", draftData);
        intent.putExtra("curent_music_bgm_info", bgmInfo);
        // Request code 1001 lets the caller recognise this screen's result, which
        // onPublishBtnClick fills.
        activity.startActivityForResult(intent, 1001);
    }

    public static void startRecordSimple(Activity activity, int from) {
        startRecordWithBgm(activity, from, null);
    }

    public static void startRecordWithBgm(Activity activity, int from, BgmInfo bgm) {
        // No topic, no draft (-1 for id and duration), and empty serial fields.
        startRecordWithConfig(activity, 0, null, from, null, -1, -1, null, "", "", "", bgm);
    }

    public static void startRecordWithSerial(Activity activity, int from, String serialName, String serialId, String videoTitle, BgmInfo bgmInfo) {
        startRecordWithConfig(activity, 0, null, from, null, -1, -1, null, serialName, serialId, videoTitle, bgmInfo);
    }

    public static void startRecordWithDraft(Activity activity, int from, String draftVideoPath,
                                            long draftId, long draftDuration, String draftData, BgmInfo bgmInfo) {
        startRecordWithConfig(activity, 0, null, from,
                draftVideoPath, draftId, draftDuration, draftData, "", "", "", bgmInfo);
    }

    /**
     * Reads the min and max length in seconds from the shared config. A missing config, or a zero
     * in either value, falls back to a 15 s max and a 3 s min. Aspect ratio 0 and quality 2 are
     * fixed, and goEditor is always true.
     */
    public static void startRecordWithConfig(Activity activity, int topicId, String topicName, int from,
                                             String draftVideoPath,
                                             final long draftId, final long draftDuration,
                                             final String draftData, final String serialName,
                                             final String serialId, final String videoTitle, BgmInfo bgmInfo) {
        int maxDuration;
        int minDuration;
        ShortVideoConfig config = ShortVideoConfigManager.getInstance().getConfig();
        if (config != null) {
            maxDuration = config.length.max;
            minDuration = config.length.min;
        } else {
            minDuration = 0;
            maxDuration = 0;
        }
        if (maxDuration == 0) {
            maxDuration = 15;
        }
        if (minDuration == 0) {
            minDuration = 3;
        }

        startRecordActivity(activity, maxDuration, minDuration, 0, 2,
                topicId, topicName, true, from, draftVideoPath, draftId, draftDuration,
                draftData, serialName, serialId, videoTitle, bgmInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured;
        // activityCreateEndIns closes the trace at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        setFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortvideo_activity_record);
        // Views must be bound before bindListeners, readIntentExtras and setMaxDuration, which all
        // use them.
        ButterKnife.bind(this);
        ((RelativeLayout.LayoutParams) mRecordProgressView.getLayoutParams()).topMargin =
                DensityUtils2.getStatusBarHeight();
        ShortVideoConfigManager.getInstance().fetchUploadSignature();
        setTitleBack(DensityUtils2.getColor(R.color.color_22), false);
        VideoUtils.clearCache();
        // Registration lets PublishEvent and CloseActivity close this screen;
        // releaseRecordResources unregisters it.
        EventBusHelper.register(this);
        bindListeners();
        // Runs after bindListeners, whose bindShootListeners turns the countdown on, so the
        // countdown view ends up following recordControl's mode.
        initRecordControls();
        // Runs after the listeners are bound. It also posts deleteLastPartDelayed one second
        // later, which by then finds the recorder that onStart created.
        readIntentExtras();
        tipPopup = new TipPopup(this);
        EditorTracker.trackRecordPageShow();
        HashMap<String, Object> params = new HashMap<>();
        params.put("unid", 138);
        params.put("page", "release_smallvideo");
        // Page-view tracking with fixed identifiers for this screen.
        Eventor.trackPage(params);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initRecordControls() {
        mCountdownShootView.setEnableCountdown(recordControl.isInCutDownModel());
        mSpeedView.setSpeed(recordControl.getRecordSpeed());
    }

    /**
     * Shows the draft prompt once per armed preference. It reads the most recent draft as JSON,
     * parses the outer DraftDataWithId, then parses that object's inner JSON string as DraftData.
     * A parse failure is printed and leaves draftWithId as it was.
     */
    private void loadDraftIfNeeded() {
        boolean showDraft = ShortVideoPrefs.getBoolean(KEY_SHOW_DRAFT, false);
        if (!showDraft) {
            return;
        }
        String draft = ShortVideoRouterHelper.queryRecentDraft();
        Gson gson = new Gson();
        try {
            Type type = new TypeToken<DraftDataWithId>() {
            }.getType();
            draftWithId = (DraftDataWithId) (!(gson instanceof Gson) ? gson.fromJson(draft, type)
                    : NBSGsonInstrumentation.fromJson(gson, draft, type));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (draftWithId != null && !TextUtils.isEmpty(draftWithId.getJsonString())) {
            draftJson = draftWithId.getJsonString();
            DraftData draftData = null;
            try {
                draftData = (DraftData) (!(gson instanceof Gson) ? gson.fromJson(draftJson, DraftData.class)
                        : NBSGsonInstrumentation.fromJson(gson, draftJson, DraftData.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A draft from a different source returns before the flag is cleared, so it is offered
            // again on a later start.
            if (draftData != null && draftData.getFrom() != extraFrom) {
                return;
            }
            // The publisher gets the draft id before the user chooses, so it is already set if
            // they continue.
            VideoPublisher.getInstance().setDraftId((int) draftWithId.getId());
            DensityUtils2.showDialog(DialogBuilder.getInstance()
                    .setTitle(getString(R.string.has_short_video_draft))
                    .setButtons(draftDialogButtons())
                    .create(this));
            ShortVideoPrefs.putBoolean(KEY_SHOW_DRAFT, false);
            YLog.i("get parts from local part size = " + partPaths.size() + " durations = " + partDurations.size());
        }
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // The recorder starts only when every permission is already granted. Otherwise
        // checkPermissions requests the missing ones and onRequestPermissionsResult repeats this
        // path.
        if (checkPermissions()) {
            initRecorder();

            // The saved-draft prompt is offered only for normal or VIP sessions, and never when a
            // draft is already being continued.
            if (draftVideoPath == null) {
                if (RecordSession.getInstance().isNormal() || RecordSession.getInstance().isVip()) {
                    loadDraftIfNeeded();
                }
            }
        }
        // Runs on every start, whether or not permissions were granted.
        checkBlackUser();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Skipped when the user id is -1. A successful response marked as blacklisted shows its
     * message, if there is one, and closes the screen unless it is already finishing. Errors are
     * ignored, so a failed request leaves the screen open.
     */
    private void checkBlackUser() {
        if (UserUtil.getUserId() != -1) {
            HttpRequests.subscribeResult(new VideoSmallDataSource().getBlackList(UserUtil.getUserId()), new ApiCallback<HttpResult<BlackListModel>>() {
                @Override
                public void onSuccess(HttpResult<BlackListModel> result) {
                    if (result != null && result.isSuccess() && result.data != null) {
                        BlackListModel model = result.data;
                        if (model.isBlackUser()) {
                            if (!isFinishing()) {
                                if (!TextUtils.isEmpty(model.msg)) {
                                    ToastUtils.show(model.msg);
                                }
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    /**
     * Passes the publish screen's extras, if any, back as this activity's RESULT_OK data, then
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishBtnClick(PublishActivity.PublishEvent event) {
        if (event != null) {
            if (event.extras != null) {
                Intent intent = new Intent();
                intent.putExtras(event.extras);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // In draft mode, confirm is reselected only while pendingResume is true. Otherwise it
        // follows whether the recorded parts exceed minDuration: 3200 ms against 3000 selects it,
        // and exactly 3000 does not.
        if (draftDuration > 0) {
            if (pendingResume) {
                setConfirmSelected(true);
            }
        } else if (ugcRecord != null) {
            setConfirmSelected(ugcRecord.getPartsManager().getDuration() > minDuration);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            YLog.e(TAG, "intent is null");
            return;
        }
        // These defaults match the launch helpers' fallback: 3000 ms min and 15000 ms max.
        minDuration = intent.getIntExtra(KEY_MIN_DURATION, 3000);
        // The max is stored in the shared RecordSession, which initRecorder, setMaxDuration and
        // onRecordProgress read.
        RecordSession.getInstance().recordLimitMs = intent.getIntExtra(KEY_MAX_DURATION, 15000);
        aspectRatio = intent.getIntExtra(KEY_ASPECT_RATIO, 0);
        draftId = getIntent().getLongExtra("draft_id", -1);
        recommendQuality = intent.getIntExtra(KEY_RECOMMEND_QUALITY, 2);
        needEdit = intent.getBooleanExtra(KEY_GO_EDITOR, true);
        extraFrom = intent.getIntExtra(EXTRA_FROM, FROM_DEFAULT);
        // Session status follows the launch source; isNormal and isVip answer from it later.
        RecordSession.getInstance().setStatus(extraFrom);
        topicId = intent.getIntExtra("record_config_topic_id",0);
        topicName = intent.getStringExtra("record_config_topic_name");
        draftVideoPath = intent.getStringExtra(KEY_FROM_DRAFT);
        draftDuration = intent.getLongExtra("draft_duration", -1);
        BgmInfo bgmInfo = (BgmInfo) intent.getSerializableExtra("curent_music_bgm_info");
        // A preselected track only shows its title here; the recorder gets it when selectBgm or
        // startRecord runs.
        if (bgmInfo != null) {
            setBgmInfo(bgmInfo);
            setMusicChooseState(1);
        }
        serialName = intent.getStringExtra("record_serial_name");
        serialId = intent.getStringExtra("record_serial_id");
        videoTitle = intent.getStringExtra("record_video_title");
        aspectRatioValue = aspectRatio;
        draftData = getIntent().getStringExtra("draft_data");
        // Posted one second later on the close button. deleteLastPartDelayed does nothing unless a
        // draft path was passed.
        mIvClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                deleteLastPartDelayed();
            }
        }, 1000L);
        // Runs after minDuration is read, because it also sets the progress bar's minimum.
        setMaxDuration(RecordSession.getInstance().recordLimitMs);
        if (recommendQuality != -1) {
            YLog.i(TAG, "mRecommendQuality = " + recommendQuality);
        } else {
            YLog.d(TAG, "mMinDuration = " + minDuration + ", mMaxRecordDuration = " + RecordSession.getInstance().recordLimitMs
                    + ", mAspectRatio = " + aspectRatio + ", mRecommendQuality = " + recommendQuality
                    + ", mRecordResolution = " + recordResolution + ", mBiteRate = " + biteRate + ", mFps = "
                    + fps + ", mGop = " + gop);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CloseActivity event) {
        finish();
    }

    /**
     * Continues a draft. It draws the draft length as the first progress segment and splits there,
     * puts the draft path first in videoPaths, and selects confirm when the draft is at least 3 s
     * (4500 ms gives 4 by integer division). It then starts a recording, and 100 ms later pauses
     * it and deletes the part recorded in that window, together with the last progress segment.
     */
    public void deleteLastPartDelayed() {
        if (draftVideoPath != null) {
            if (mRecordProgressView == null) {
                return;
            }
            mRecordProgressView.setProgress((int) draftDuration);
            mRecordProgressView.split();
            videoPaths.add(draftVideoPath);
            if (draftDuration / 1000l >= 3) {
                setConfirmSelected(true);
            }
            prepareVideoPreview();
            startRecord();
            mRecordProgressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pauseRecordWithUi();
                    if (ugcRecord == null) {
                        return;
                    }
                    // Deletes only when the recorder holds at least one part; otherwise the paused
                    // state is kept as is.
                    if (ugcRecord.getPartsManager().getPartsPathList().size() < 1) {
                        return;
                    }
                    ugcRecord.getPartsManager().deleteLastPart();
                    mRecordProgressView.markLastPending();
                    mRecordProgressView.deleteLastSegment();
                }
            }, 100L);
        }
    }

    /**
     * Binds the joiner's preview to the same view as the camera and reserves the joined output
     * path. It must run before joinVideoParts, which uses videoJoiner without a null check.
     */
    public void prepareVideoPreview() {
        previewParam = new TXVideoEditConstants.TXPreviewParam();
        previewParam.videoView = mVideoView;
        previewParam.renderMode = 2;
        videoJoiner = new TXVideoJoiner(this);
        videoJoiner.setTXVideoPreviewListener(new TXVideoJoiner.TXVideoPreviewListener() {
            @Override
            public void onPreviewProgress(int timeMs) {
                Logger.info("DEVTAG", "onPreviewProgress" + timeMs);
            }

            @Override
            public void onPreviewFinished() {
                Logger.info("DEVTAG", "onPreviewFinished");
            }
        });
        videoJoiner.initWithPreview(previewParam);
        joinedVideoPath = VideoUtils.createOutputPath();
    }

    /**
     * videoPaths starts with only the draft. The first join appends the new recording. A later
     * join removes index 1 and appends the current recording only if its file exists and is
     * non-empty. For example, [draft, a.mp4] becomes [draft, b.mp4] after a second recording
     * b.mp4, or [draft] if b.mp4 is empty. With no recordResult, the list is joined unchanged.
     */
    public void joinVideoParts() {
        if (recordResult != null) {
            if (videoPaths.size() > 1) {
                videoPaths.remove(1);
                File file = new File(recordResult.videoPath);
                if (file != null && file.exists() && file.length() != 0) {
                    videoPaths.add(recordResult.videoPath);
                } else {
                    Logger.info("devtag", "draftCompositeFinish: .");
                }
            } else {
                videoPaths.add(recordResult.videoPath);
            }
        }
        videoJoiner.setVideoPathList(videoPaths);
        videoJoiner.setVideoJoinerListener(new TXVideoJoiner.TXVideoJoinerListener() {
            @Override
            public void onJoinProgress(float progress) {
            }

            @Override
            public void onJoinComplete(TXVideoEditConstants.TXJoinerResult result) {
                // Gives the controls back, puts the UI into the paused-with-delete state, re-arms
                // confirm reselection and the draft auto-stop, then preprocesses the joined file.
                setRecordButtonsEnabled(true);
                showDeleteState();
                LoadingDialog.dismiss(RecordActivity.this);
                pendingResume = true;
                previewReady = true;
                openPreprocess(joinedVideoPath,1);
            }
        });
        // The loading dialog shown right after this call stays up until onJoinComplete dismisses
        // it.
        videoJoiner.joinVideo(3, joinedVideoPath);
        LoadingDialog.show(this, "加载中");
    }


    /**
     * 初始化录制器
     */
    private void initRecorder() {
        // Stops a second run; the preview, rotation and release paths clear this flag when they
        // stop the preview.
        if (recorderReady) {
            return;
        }
        recorderReady = true;

        // Taken from the application context, so the recorder is not tied to this activity's
        // context.
        ugcRecord = TXUGCRecord.getInstance(getApplicationContext());
        ugcRecord.setVideoRecordListener(this);
        ugcRecord.setHomeOrientation(homeOrientation);

        ugcRecord.setRenderRotation(renderRotation);

        if (recommendQuality >= 0) {// 如果设置的不是自定义参数，使用推荐参数进行录制
            TXRecordCommon.TXUGCSimpleConfig simpleConfig = new TXRecordCommon.TXUGCSimpleConfig();
            simpleConfig.videoQuality = recommendQuality;
            simpleConfig.minDuration = minDuration;
            simpleConfig.maxDuration = RecordSession.getInstance().recordLimitMs;
            simpleConfig.isFront = isFrontCamera;
            simpleConfig.needEdit = needEdit;
            simpleConfig.touchFocus = false;
            ugcRecord.setRecordSpeed(recordControl.getRecordSpeed());
            ugcRecord.startCameraSimplePreview(simpleConfig, mVideoView);
            // The aspect ratio comes from the static aspectRatioValue and is applied after the
            // preview starts, in both branches.
            ugcRecord.setAspectRatio(aspectRatioValue);
        } else {// 如果设置的是参数是自定义参数，使用自定义参数进行录制
            TXRecordCommon.TXUGCCustomConfig customConfig = new TXRecordCommon.TXUGCCustomConfig();
            customConfig.videoResolution = recordResolution;
            customConfig.minDuration = minDuration;
            customConfig.maxDuration = RecordSession.getInstance().recordLimitMs;
            customConfig.videoBitrate = biteRate;
            customConfig.videoGop = gop;
            customConfig.videoFps = fps;
            customConfig.isFront = isFrontCamera;
            customConfig.needEdit = needEdit;
            customConfig.touchFocus = false;
            ugcRecord.setRecordSpeed(recordControl.getRecordSpeed());
            ugcRecord.startCameraCustomPreview(customConfig, mVideoView);
            ugcRecord.setAspectRatio(aspectRatioValue);
        }

        VideoRecordReleaser.releaseRecord(ugcRecord);

        // Reapplies the beauty and filter state held in beautyParams, so a preview rebuilt after
        // onStop or a rotation keeps the last chosen filter.
        ugcRecord.setBeautyDepth(beautyParams.type,
                beautyParams.beauty, beautyParams.whitening, beautyParams.ruddy);
        ugcRecord.setFaceScaleLevel(beautyParams.faceScaleLevel);
        ugcRecord.setEyeScaleLevel(beautyParams.eyeScaleLevel);
        ugcRecord.setFilter(beautyParams.filterBitmap);
        ugcRecord.setGreenScreenFile(beautyParams.greenScreenFile, true);
        ugcRecord.setMotionTmpl(beautyParams.motionTmpl);
        ugcRecord.setFaceShortLevel(beautyParams.faceShortLevel);
        ugcRecord.setFaceVLevel(beautyParams.faceVLevel);
        ugcRecord.setChinLevel(beautyParams.chinLevel);
        ugcRecord.setNoseSlimLevel(beautyParams.noseSlimLevel);
    }

    private void bindListeners() {
        mIvClose.setOnClickListener(this);
        mBtnSwitch.setOnClickListener(this);
        mBtnBeauty.setOnClickListener(this);
        mIvConfirm.setOnClickListener(this);
        mIvAlbum.setOnClickListener(this);
        mIvDeleteLastPart.setOnClickListener(this);
        mIvTorch.setOnClickListener(this);
        // Confirm starts unselected; progress, resume and draft logic select it later.
        setConfirmSelected(false);
        mIvTorch.setVisibility(isFrontCamera ? View.GONE : View.VISIBLE);
        mCouDownControl.setOnClickListener(this);
        mSpeedControl.setOnClickListener(this);
        mMusicChooseView.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        mSpeedView.setOnRecordSppeDChange(new VideoRecordSpeedView.OnSpeedChangeListener() {
            @Override
            public void onSpeedChanged(int speed) {
                // The speed is stored in recordControl whether or not the recorder exists, and
                // initRecorder applies the stored value when it builds the preview.
                recordControl.setRecordSpeed(speed);
                if (ugcRecord != null) {
                    ugcRecord.setRecordSpeed(speed);
                }
            }
        });
        bindShootListeners();
    }

    /**
     * Tap and long press both only start the countdown. The countdown's finish callback starts or
     * resumes recording through stopRecordByCountdown. Release either cancels a running countdown
     * or pauses the current part.
     */
    private void bindShootListeners() {
        mCountdownShootView.setEnableCountdown(true);
        mCountdownShootView.setCountdownShootListener(new CountdownShootView.CountdownShootListener() {
            @Override
            public void onCountdownStart() {
                setCountdownState(RecordControl.RecordLevel.CutDownIng);
            }

            @Override
            public void onCountdownFinish() {
                // The shoot button changes shape before recording begins.
                mShootBt.returnToCircle();
                //倒计时完成
                stopRecordByCountdown();
            }
        });

        mShootBt.setOnShootTouchListener(new YCShootButton.ShootTouchListener() {
            @Override
            public void onTap(YCShootButton shootButton) {
                mCountdownShootView.startCountdown();
            }

            @Override
            public boolean onLongPress(YCShootButton shootButton) {
                mCountdownShootView.startCountdown();
                return true;
            }

            @Override
            public void onRelease(YCShootButton shootButton) {
                // Releasing during the countdown cancels it and brings back the controls that
                // onCountdownStart hid.
                if (mCountdownShootView.isCountingDown()) {
                    mCountdownShootView.cancelCountdown();
                    restoreRecordUi();
                } else {
                    stopRecordOnRelease();
                }
            }
        });
    }

    /**
     * Reverses setCountdownState: controls shown, time label hidden, and both bottom panels
     * visible again.
     */
    private void restoreRecordUi() {
        setRecordUiVisible(true);
        mTvTime.setVisibility(View.GONE);
        mBottomLeftContent.setVisibility(View.VISIBLE);
        mBottomRightContent.setVisibility(View.VISIBLE);
    }

    private void setCountdownState(RecordControl.RecordLevel level) {
        // Only the counting-down level acts. The bottom panels become INVISIBLE rather than GONE,
        // so the layout keeps their space.
        if (RecordControl.RecordLevel.CutDownIng == level) {
            setRecordUiVisible(false);
            mTvTime.setVisibility(View.GONE);
            mBottomLeftContent.setVisibility(View.INVISIBLE);
            mBottomRightContent.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // Each time the screen is hidden, the preview stops and any running part is paused;
        // onStart rebuilds the preview because recorderReady is cleared.
        onPauseRecording();
    }

    @Override
    protected void onDestroy() {
        // All recorded parts are deleted before the recorder is released, so a destroyed screen
        // leaves no part files behind.
        if (ugcRecord != null) {
            ugcRecord.getPartsManager().deleteAllParts();
        }
        releaseRecordResources();
        if (videoJoiner != null) {
            // Cancelling the joiner and removing its listeners keeps later join or preview
            // callbacks from reaching a destroyed activity.
            videoJoiner.cancel();
            videoJoiner.setTXVideoPreviewListener(null);
            videoJoiner.setVideoJoinerListener(null);
        }
        super.onDestroy();
    }

    public void onPauseRecording() {
        // The order is: stop the preview, then pause a running part with its UI, then pause music.
        // recorderReady is cleared only when a recorder exists.
        if (ugcRecord != null) {
            ugcRecord.setVideoProcessListener(null);
            ugcRecord.stopCameraPreview();
            recorderReady = false;
        }

        if (isRecording && !isPaused) {
            pauseRecordWithUi();
        }

        if (ugcRecord != null) {
            ugcRecord.pauseBGM();
        }
    }

    public void releaseRecordResources() {
        // Can run twice, from exitRecord and then from onDestroy. The recorder and progress view
        // are nulled here, so the second pass skips them.
        EventBusHelper.unregister(this);
        YLog.i(TAG, "onDestroy");
        if (mRecordProgressView != null) {
            mRecordProgressView.release();
            mRecordProgressView = null;
        }
        if (ugcRecord != null) {
            ugcRecord.stopBGM();
            ugcRecord.stopCameraPreview();
            ugcRecord.setVideoRecordListener(null);
            // After release the reference is dropped, and recorderReady is cleared so a later
            // initRecorder creates a fresh instance.
            ugcRecord.release();
            ugcRecord = null;
            recorderReady = false;
        }
        abandonAudioFocus();
    }

    /**
     * 横竖屏切换处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the preview for the new rotation. updateOrientation stores the new home
        // orientation, the old preview stops, any running part is paused, and recorderReady is
        // cleared so initRecorder runs fully again.
        super.onConfigurationChanged(newConfig);
        updateOrientation();
        if (ugcRecord != null) {
            ugcRecord.stopCameraPreview();
        }
        if (isRecording && !isPaused) {
            pauseRecordWithUi();
        }
        if (ugcRecord != null) {
            ugcRecord.pauseBGM();
        }
        recorderReady = false;
        initRecorder();
    }

    protected void updateOrientation() {
        // Maps display rotation to a home orientation: 0° gives 1, 90° gives 0, 270° gives 2, and
        // 180° falls to the default and keeps 1. renderRotation is 0 in every case.
        Display display = getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        int orientation = 1;
        int renderRotation = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                renderRotation = 0;
                orientation = 1;
                break;
            case Surface.ROTATION_90:
                renderRotation = 0;
                orientation = 0;
                break;
            case Surface.ROTATION_270:
                renderRotation = 0;
                orientation = 2;
                break;
            default:
                break;
        }
        homeOrientation = orientation;
        this.renderRotation = renderRotation;
    }


    @Override
    public void onClick(View view) {
        // Every branch ends at onClickEventExit; the confirm branch's early return calls it itself
        // so tracing stays balanced.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.iv_close) {
            EditorTracker.trackCloseClick();
            onExitRequested();
        } else if (id == R.id.bt_music) {
            EventorUtils.pointClickCtitle("xuanzeyinyue");
            // Without a recorder, the music panel is not opened and a toast is shown instead,
            // since opening it would lead to recorder calls.
            if (ugcRecord == null) {
                Toast.makeText(RecordActivity.this, "录制失败,请检查权限", Toast.LENGTH_SHORT).show();
            } else {
                switchBottomPanel(2);
            }
        } else if (id == R.id.video_view) {
            // Tapping the preview closes the music panel only when that panel is the current one
            // and is visible.
            if (currentFragment != null && currentFragment instanceof RecorderMusicSettingFragment) {
                if (currentFragment.isVisible()) {
                    onMusicFragmentClosed();
                }
            }
        } else if (id == R.id.btn_beauty) {
            EventBuilder.create().setCtitle("lvjing").sendClick();
            switchBottomPanel(1);
        } else if (id == R.id.btn_switch_camera) {//切换摄像头
            EventBuilder.create().setCtitle("qiehuan").sendClick();
            // Switching camera resets torchOn. Going to the front camera hides the torch button
            // and sets its icon to off, so it shows correctly when the rear camera returns.
            isFrontCamera = !isFrontCamera;
            torchOn = false;
            mIvTorch.setVisibility(isFrontCamera ? View.GONE : View.VISIBLE);
            if (isFrontCamera) {
                Drawable topDrawable = DensityUtils2.getDrawable(R.drawable.shortvideo_skin_w_ugc_torch_close);
                mIvTorch.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
            }
            if (ugcRecord != null) {
                YLog.i(TAG, "switchCamera = " + isFrontCamera);
                ugcRecord.switchCamera(isFrontCamera);
            }
        } else if (id == R.id.btn_delete_last_part) {//删除小片段
            EditorTracker.trackDeletePartClick();
            deleteLastPart2();
        } else if (id == R.id.btn_torch) {//闪光灯
            EventBuilder.create().setCtitle("shanguangdeng").sendClick();
            toggleTorch();
        } else if (id == R.id.iv_album) {
            EditorTracker.trackAlbumClick();
            // Picks one video between 3 and 600 seconds, without a camera option. The result comes
            // back in onActivityResult under request code 188.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .isCamera(false)
                    .maxSelectNum(1)
                    .videoMaxSecond(600)
                    .videoMinSecond(3)
                    .selectionMode(1)
                    .forResult(188);

        } else if (id == R.id.btn_confirm) {//“确定”按钮
            // The draft limit is 15 s outside normal sessions and 60 s in them. When the draft
            // alone reaches it, or auto-stop fired, the label shows the draft length: 61000 ms in
            // a normal session shows 01:01.
            if (!RecordSession.getInstance().isNormal()) {
                if ((draftDuration > 0 && draftDuration / 1000 >= 15) || isAutoStop) {
                    int duration = Math.round(draftDuration);
                    mTvTime.setText(formatDuration(duration));
                }
            } else {
                if ((draftDuration > 0 && draftDuration / 1000 >= 60) || isAutoStop) {
                    int duration = Math.round(draftDuration);
                    mTvTime.setText(formatDuration(duration));
                }
            }

            EventBuilder.create().setCtitle("shangchuan").sendClick();
            // Confirm acts only while selected; progress, resume and delete logic decide that
            // selection.
            if (!mIvConfirm.isSelected()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // These flags are set before finishRecordPart so that progress callbacks and
            // onRecordComplete see that a finish is under way.
            autoStopPending = true;
            pendingResume = false;
            canTakeVideo = false;
            finishRecordPart();
        } else if (id == R.id.btn_switch_cutdown) {
            EventBuilder.create().setCtitle("daojishi").sendClick();

            // Toggles countdown mode, swaps the button icon and tells the countdown view whether
            // to count before shooting.
            boolean target = !recordControl.isInCutDownModel();
            recordControl.setInCutDownModel(target);

            Drawable topDrawable = DensityUtils2.getDrawable(recordControl.isInCutDownModel()
                    ? R.drawable.shortvideo_skin_w_select_cutdown
                    : R.drawable.shortvideo_skin_w_unselect_cutdown);

            mCouDownControl.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
            mCountdownShootView.setEnableCountdown(recordControl.isInCutDownModel());
        } else if (id == R.id.btn_switch_speed) {
            EventBuilder.create().setCtitle("kuaimansu").sendClick();

            // The speed picker is shown or hidden here; setRecordUiVisible also respects this flag
            // when the controls come back.
            boolean target = !recordControl.isShowSpeedView();
            recordControl.setShowSpeedView(target);
            mSpeedView.setVisibility(recordControl.isShowSpeedView()
                    ? View.VISIBLE : View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Deprecated
    private void stopRecordLegacy() {
        dismissTipPopup();
        EditorTracker.trackShootClick();
        if (ClickGuard.isClickAllowed()) {
            try {
                setMusicEnabled(false);
                if ((draftDuration > 0 && draftDuration / 1000 >= 15) || isAutoStop) {
                    int showDrvatio = Math.round(draftDuration);
                    mTvTime.setText(formatDuration(showDrvatio));
                    autoStopPending = true;
                    pendingResume = false;
                    canTakeVideo = false;
                    finishRecordPart();
                } else {
                    autoStopPending = true;
                    toggleRecording();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopRecordByCountdown() {
        // Called when the countdown ends. Past the draft limit (60 s normal, 15 s otherwise) or
        // after auto-stop, it finishes instead of recording. Otherwise it starts fresh when idle,
        // or, while paused, resumes or restarts with startRecord if the recorder has no parts. If
        // a part is already running, nothing happens. Exceptions are printed and swallowed.
        dismissTipPopup();
        EditorTracker.trackShootClick();
        try {
            setMusicEnabled(false);
            int normalDuration = RecordSession.getInstance().isNormal() ? 60 : 15;
            if ((draftDuration > 0 && draftDuration / 1000 >= normalDuration) || isAutoStop) {
                int showDrvatio = Math.round(draftDuration);
                mTvTime.setText(formatDuration(showDrvatio));
                autoStopPending = true;
                pendingResume = false;
                canTakeVideo = false;
                finishRecordPart();
            } else {
                autoStopPending = true;


                if (isRecording) {
                    if (isPaused) {
                        setRecordUiVisible(false);
                        if (ugcRecord.getPartsManager().getPartsPathList().size() == 0) {
                            startRecord();
                        } else {
                            resumeRecording();
                        }
                    }
                } else {
                    startRecord();
                    setRecordUiVisible(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the finger lifts after the countdown. It applies the same limit check as the
     * countdown path; otherwise it pauses a running part and shows the controls again. A paused or
     * idle recorder is left alone.
     */
    public void stopRecordOnRelease() {
        dismissTipPopup();
        EditorTracker.trackShootClick();
        try {
            int normalDuration = RecordSession.getInstance().isNormal() ? 60 : 15;
            setMusicEnabled(false);
            if ((draftDuration > 0 && draftDuration / 1000 >= normalDuration) || isAutoStop) {
                int showDrvatio = Math.round(draftDuration);
                if (mTvTime != null) {
                    mTvTime.setText(formatDuration(showDrvatio));
                }
                autoStopPending = true;
                pendingResume = false;
                canTakeVideo = false;
                finishRecordPart();
            } else {
                autoStopPending = true;

                if (isRecording && !isPaused) {
                    pauseRecordWithUi();
                    setRecordUiVisible(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishRecordPart() {
        // Does nothing until recordDuration reaches minDuration; for example, 2500 ms against 3000
        // ms returns at once. Past that, it locks confirm and the buttons, pauses music and the
        // recorder, then stopRecord produces the final file reported to onRecordComplete.
        if (recordDuration >= minDuration) {
            setConfirmSelected(false);
            setRecordButtonsEnabled(false);
            if (ugcRecord != null) {
                if (!TextUtils.isEmpty(lastBgmPath)) {
                    ugcRecord.pauseBGM();
                }
                ugcRecord.pauseRecord();
            }
            mShootBt.reset();
            stopRecordAndReset();
        }
    }

    /**
     * Shoot, album and delete are disabled while a finish or join is running and enabled again
     * when it ends.
     */
    public void setRecordButtonsEnabled(boolean enable) {
        mShootBt.setEnabled(enable);
        mIvAlbum.setEnabled(enable);
        mIvDeleteLastPart.setEnabled(enable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while the screen is closing are ignored, so no new screen starts
        // from it.
        if (isFinishing()) return;
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // Assumes an OK result carries at least one item and uses only the first.
            List<LocalMedia> selectedImage = PictureSelector.obtainMultipleResult(data);
            LocalMedia mediaSelect = selectedImage.get(0);
            // Marks the session before preprocessing starts. The current track's picture, id and
            // path go along when a track is chosen, and empty values with -1 go along otherwise.
            RecordSession.getInstance().limitReached = true;
            if (bgmInfo != null) {
                PreprocessActivity.startWithMedia(this, mediaSelect, bgmInfo.getPic(),
                        bgmInfo.getId(), bgmInfo.getPath(), true, extraFrom, serialName, serialId, videoTitle, bgmInfo);
            } else {
                PreprocessActivity.startWithMedia(this, mediaSelect, "", -1, "", true, extraFrom,
                        serialName, serialId, videoTitle, null);
            }
        }
    }

    private void toggleTorch() {
        // Turns the flash on or off according to torchOn and swaps the icon to match; the flag
        // then flips.
        if (torchOn) {
            if (ugcRecord != null) {
                ugcRecord.toggleTorch(false);
                Drawable topDrawable = DensityUtils2.getDrawable(R.drawable.shortvideo_skin_w_ugc_torch_close);
                mIvTorch.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
            }
        } else {
            if (ugcRecord != null) {
                ugcRecord.toggleTorch(true);
                Drawable topDrawable = DensityUtils2.getDrawable(R.drawable.shortvideo_skin_w_ugc_torch_open);
                mIvTorch.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
            }
        }
        torchOn = !torchOn;

    }

    public void dismissTipPopup() {
        if (tipPopup != null) {
            if (tipPopup.isShowing()) {
                tipPopup.dismiss();
            }
        }
    }


    /**
     * A part is deleted in two presses, and presses while a part is actively recording are
     * ignored. The first press shows the tip (only on the very first press ever), shows
     * confirm-delete and marks the last progress segment. The second press removes that segment
     * and the recorder's last part, then recomputes the time label and confirm state.
     */
    private void deleteLastPart2() {
        if (isRecording && !isPaused) {
            return;
        }
        deleteCount++;
        isAutoStop = false;
        if (!isDeleting) {
            if (deleteCount == 1) {
                tipPopup.showTip(mIvDeleteLastPart,
                        ClickGuard.dp2px(this, -16.0F), ClickGuard.dp2px(this, 20.0F));
            }
            updateImageState(ImageEm.SHOW_ALL);
            isDeleting = true;
            if (mRecordProgressView != null) {
                mRecordProgressView.markLastPending();
            }
        } else {
            dismissTipPopup();
            updateImageState(ImageEm.SHOW_IMAGE);
            isDeleting = false;
            if (mRecordProgressView != null) {
                mRecordProgressView.deleteLastSegment();
            }
            ugcRecord.getPartsManager().deleteLastPart();
            int partsDuration;
            // Without a draft, the label shows the recorder's remaining total. With a draft, the
            // popped part is subtracted from totalRecordedSeconds and the draft is added back: a
            // 10000 ms draft with parts [2000, 3000] and total 5000 gives 2000 + 10000 = 12000,
            // shown as 00:12.
            if (!(draftDuration > 0)) {
                partsDuration = Math.round(ugcRecord.getPartsManager().getDuration());
                if (partDurations.size() > 0) {
                    partDurations.remove(partDurations.size() - 1);
                }
            } else {
                partsDuration = 0;
                if (partDurations.size() > 0) {
                    int lastPartDuration = partDurations.get(partDurations.size() - 1);
                    totalRecordedSeconds = totalRecordedSeconds - lastPartDuration;
                    partsDuration = Math.round(totalRecordedSeconds + draftDuration);
                    partDurations.remove(partDurations.size() - 1);
                }
            }

            mTvTime.setText(formatDuration(partsDuration));

            if (draftDuration > 0) {
                setConfirmSelected(true);
            } else {
                // Compares whole seconds: with a 3000 ms minimum, 3900 ms gives 3 >= 3 and selects
                // confirm, while 2900 ms gives 2 and does not.
                setConfirmSelected(ugcRecord.getPartsManager().getDuration() / 1000 >= minDuration / 1000);
            }

            int position = mRecordProgressView.getList();

            // When the recorder has no parts and the progress view reports -1, the screen returns
            // to its initial state, leaves draft mode and resets the shoot button.
            if ((ugcRecord.getPartsManager().getPartsPathList().size() == 0) && (position == -1)) {
                onMusicChooseResult(2);
                if (draftDuration > 0) {
                    draftDuration = -1;
                }
                mShootBt.reset();
            }
        }
    }

    private void setRecordUiVisible(boolean isInVisible) {
        // True shows the top and side controls and hides the time label; false does the opposite
        // while recording. The speed picker appears only when it is also enabled in recordControl.
        // Both bottom panels end up visible either way, which undoes setCountdownState.
        int visible = isInVisible ? View.VISIBLE : View.GONE;
        int visibleOfTvTime = isInVisible ? View.GONE : View.VISIBLE;
        mIvClose.setVisibility(visible);
        mLlOperate.setVisibility(visible);
        mTvTime.setVisibility(visibleOfTvTime);
        mMusicChooseView.setVisibility(visible);

        mSpeedView.setVisibility(isInVisible && recordControl.isShowSpeedView() ? View.VISIBLE : View.GONE);
        mBtnBeauty.setVisibility(visible);

        mBottomLeftContent.setVisibility(View.VISIBLE);
        mBottomRightContent.setVisibility(View.VISIBLE);
    }

    private void setConfirmSelected(boolean on) {
        mIvConfirm.setSelected(on);
    }

    private void toggleRecording() {
        long currentTime = System.currentTimeMillis();
        // Presses within 200 ms of the last accepted one are dropped; for example, a press 150 ms
        // later is ignored. lastClickTime moves only for accepted presses.
        if (currentTime - lastClickTime < 200) {
            return;
        }
        if (isRecording) {
            if (isPaused) {//开始录制
                setRecordUiVisible(false);
                // A paused recorder with no parts, such as after every part was deleted, needs a
                // fresh startRecord rather than a resume.
                if (ugcRecord.getPartsManager().getPartsPathList().size() == 0) {
                    startRecord();
                } else {
                    resumeRecording();
                }
            } else {//停止录制
                pauseRecordWithUi();
                setRecordUiVisible(true);
            }
        } else {//开始录制
            startRecord();
            setRecordUiVisible(false);
        }
        lastClickTime = currentTime;
    }

    /**
     * Dimmed to 35% alpha and made unclickable while a recording is under way; INITIALIZATION
     * enables it again.
     */
    public void setMusicEnabled(boolean enabled) {
        mMusicChooseView.setClickable(enabled);
        mMusicChooseView.setAlpha(enabled ? 1f : 0.35f);
    }

    private void resumeRecording() {
        if (ugcRecord == null) {
            return;
        }

        // A non-zero result shows the matching message for -4 or -1 and returns with the state
        // still paused.
        int result = ugcRecord.resumeRecord();
        if (result != 0) {
            YLog.i(TAG, "resumeRecord, startResult = " + result);
            if (result == -4) {
                ToastUtils.show(getString(R.string.frame_rendering));
            } else if (result == -1) {
                ToastUtils.show(getString(R.string.has_other_record_task));
            }
            return;
        }
        if (!TextUtils.isEmpty(bgmPath)) {
            // The same track resumes where it paused. A changed track is loaded and played from 0,
            // then remembered in lastBgmPath.
            if (lastBgmPath != null && bgmPath.equals(lastBgmPath)) {
                if (ugcRecord != null) {
                    ugcRecord.resumeBGM();
                }
            } else {
                ugcRecord.setBGM(bgmPath);
                ugcRecord.playBGMFromTime(0, bgmDuration);
                lastBgmPath = bgmPath;
            }
        }
        mShootBt.returnToCircle();
        updateImageState(ImageEm.NO_IMAGE);
        isPaused = false;
        isDeleting = false;
        // Focus is requested only once the part is actually running; losing it later pauses the
        // part through the focus listener.
        requestAudioFocus();
    }

    private void pauseRecordWithUi() {
        // Pauses the current part and its UI, pausing music only if a track was loaded into the
        // recorder. After releasing audio focus, addRecordedDuration records the new part's
        // length; this is skipped when there is no recorder.
        mShootBt.reset();
        isPaused = true;
        updateImageState(ImageEm.SHOW_IMAGE);
        if (ugcRecord != null) {
            if (!TextUtils.isEmpty(lastBgmPath)) {
                ugcRecord.pauseBGM();
            }
            ugcRecord.pauseRecord();
        }
        abandonAudioFocus();
        if (ugcRecord == null) return;
        addRecordedDuration();
    }

    private void addRecordedDuration() {
        // The new part's length is the recorder's total minus the sum of known parts: a total of
        // 7500 with [3000, 2000] appends 2500. Nothing is added while the total is 0.
        if (ugcRecord.getPartsManager().getDuration() != 0) {
            int result = 0;
            for (Integer integer : partDurations) {
                result = result + integer;
            }
            partDurations.add(ugcRecord.getPartsManager().getDuration() - result);
            totalRecordedSeconds = ugcRecord.getPartsManager().getDuration();
        }
    }

    /**
     * Ends the recording: stopRecord triggers the completion callback, the controls return, and
     * the last part's length is recorded.
     */
    private void stopRecordAndReset() {
        if (ugcRecord != null) {
            ugcRecord.pauseBGM();
            ugcRecord.stopRecord();
        }
        setRecordUiVisible(true);
        updateImageState(ImageEm.STATE_NOMALL);
        isRecording = false;
        isPaused = false;
        abandonAudioFocus();
        addRecordedDuration();
    }

    private void startRecord() {
        // Locks the requested orientation to the current one, so turning the device does not
        // rebuild the preview in the middle of a part.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (ugcRecord == null) {
            ugcRecord = TXUGCRecord.getInstance(getApplicationContext());
        }

        // The cover is written beside the video under the same name with .jpg; the .jpg path is
        // kept in the field for clearTempFiles.
        String videoPath = createVideoPath();
        this.videoPath = videoPath.replace(".mp4", ".jpg");
        int result = ugcRecord.startRecord(videoPath, this.videoPath);
        // A non-zero result shows the matching message and returns before any flag changes, so the
        // state stays idle or paused.
        if (result != 0) {
            if (result == -4) {
                ToastUtils.show(getString(R.string.frame_rendering));
            } else if (result == -1) {
                ToastUtils.show(getString(R.string.has_other_record_task));
            } else if (result == -2) {
                ToastUtils.show(getString(R.string.video_path_is_null));
            } else if (result == -3) {
                ToastUtils.show(getString(R.string.version_too_low));
            } else if (result == -5) {
                ToastUtils.show(getString(R.string.record_error_because_license));
            }
            return;
        }

        mShootBt.returnToCircle();
        updateImageState(ImageEm.NO_IMAGE);
        setMusicChooseState(2);

        if (!TextUtils.isEmpty(bgmPath)) {
            bgmDuration = ugcRecord.setBGM(bgmPath);
            // In draft mode the music starts at the draft length, so it carries on from where the
            // draft's audio would end; otherwise it starts at 0.
            int startTime = (int) draftDuration > 0 ? ((int) draftDuration) : 0;
            ugcRecord.playBGMFromTime(startTime, bgmDuration);
            lastBgmPath = bgmPath;
            YLog.i(TAG, "music duration = " + ugcRecord.getMusicDuration(bgmPath));
        }
        isRecording = true;
        isPaused = false;

        requestAudioFocus();
    }

    /**
     * Builds a path under the app's private files directory, in shortVideo/YCVideo, named
     * YCVideo_yyyyMMdd_HHmmssSSS.mp4, and creates the directory if needed. The millisecond
     * timestamp keeps paths from successive calls apart.
     */
    private String createVideoPath() {
        long nowDate = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        String dateStr = sdf.format(new Date(nowDate));

        String rootPath = getFilesDir() + File.separator + "shortVideo" + File.separator + DIR_NAME;
        File file = new File(rootPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return rootPath + File.separator + DIR_NAME + "_" + dateStr + ".mp4";
    }

    private void openPreprocess(String videoPath,int videoSource) {
        // Without a track, preprocessing gets music id -1 and a null image.
        int musicId = bgmInfo != null ? bgmInfo.getId() : -1;
        String musicImageUrl = bgmInfo != null ? bgmInfo.getPic() : null;
        PreprocessActivity.startFromRecord(this, videoPath, recordResolution, copyCoverToFinal(), draftId,
                draftData, extraFrom, serialName, serialId, videoTitle, musicId, musicImageUrl, bgmInfo,videoSource);
    }

    /**
     * Copies the last cover to a path built from "finalvideos" followed by the full cover path. It
     * returns an empty string when the copy fails or throws, and it needs recordResult to be set.
     */
    private String copyCoverToFinal() {
        try {
            String targetPath = FileUtils2.getFilePath(this, "finalvideos" + recordResult.coverPath);
            boolean result = FileUtils2.copyFile(recordResult.coverPath, targetPath);
            return result ? targetPath : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {
        YLog.d(TAG, "onRecordEvent event id = " + event);
        // Event 1 splits the progress bar; events 3 and 4 show the camera and microphone failure
        // messages. Other events are only logged.
        if (event == 1) {
            mRecordProgressView.split();
        } else if (event == 3) {

            ToastUtils.show(getString(R.string.camera_permission_failed));
        } else if (event == 4) {
            ToastUtils.show(getString(R.string.microphone_permission_failed));
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // The progress view is nulled on release, and callbacks that arrive after that are
        // dropped.
        if (mRecordProgressView == null) {
            return;
        }
        // milliSecond counts only the recorder's own parts, so the draft length is added in draft
        // mode: 4000 with a 10000 ms draft shows 14000, as 00:14.
        if (draftDuration > 0) {
            mRecordProgressView.setProgress((int) milliSecond + (int) draftDuration);
            recordDuration = (float) milliSecond + draftDuration;
        } else {
            mRecordProgressView.setProgress((int) milliSecond);
            recordDuration = milliSecond;
        }

        int duration = Math.round(recordDuration);
        int maxDuration = RecordSession.getInstance().recordLimitMs;
        // The label stops updating once the limit is reached, so it never shows more than the
        // limit.
        if (duration < maxDuration) {
            mTvTime.setText(formatDuration(duration));
        }
        boolean shouldShow = recordDuration >= minDuration;
        // In draft mode confirm is selected whenever the preview is ready and pendingResume holds.
        // Otherwise it follows the minimum, but only until a finish has started.
        if (draftDuration > 0) {
            if (previewReady && pendingResume) {
                setConfirmSelected(true);
            }
        } else {
            if (canTakeVideo) {
                setConfirmSelected(shouldShow);
            }
        }
        // Draft auto-stop uses a 60 s limit for normal sessions and 15 s otherwise, and triggers
        // 0.2 s early. For example, a 50000 ms draft plus 9900 ms recorded gives 59.9, which is at
        // least 59.8, so it finishes. It fires only for drafts up to 60000 ms, after a shutter
        // action set autoStopPending, and while confirm is selected.
        float divisor = 60f;
        if (!RecordSession.getInstance().isNormal()) {
            divisor = 15f;
        }
        float position = milliSecond / 1000f;
        if (draftDuration > 0 && draftDuration <= 60000) {
            if ((float) (draftDuration / 1000l) + position >= divisor - 0.2f) {
                if (autoStopPending && previewReady) {
                    if (!mIvConfirm.isSelected()) {
                        return;
                    }
                    isAutoStop = true;
                    canTakeVideo = false;
                    finishRecordPart();
                    // Cleared so the auto-stop fires only once; onJoinComplete sets it again.
                    previewReady = false;
                }
            }
        }
    }

    /**
     * Sum of the known part lengths, using the same fold as addRecordedDuration.
     */
    public int getPartsDurationSum() {
        int result = 0;
        for (Integer integer : partDurations) {
            result = result + integer;
        }
        return result;
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // With an empty path in draft mode, it still joins the draft with whatever recording is
        // already in videoPaths and locks the controls; without a draft, it only shows the
        // recorder's message.
        if (TextUtils.isEmpty(result.videoPath)) {
            if (draftDuration > 0) {
                joinVideoParts();
                setConfirmSelected(false);
                setRecordButtonsEnabled(false);
                return;
            }
            ToastUtils.show(result.descMsg);
            return;
        }

        File file = new File(result.videoPath);
        // A missing or zero-length file returns without changing any state.
        if (!(file.exists() && file.length() != 0)) {
            return;
        }
        recordResult = result;
        YLog.i(TAG, "onRecordComplete, result retCode = " + result.retCode + ", descMsg = "
                + result.descMsg + ", videoPath + " + result.videoPath + ", coverPath = " + result.coverPath);

        // A negative retCode is a failure. It clears isRecording, gives the controls back and shows
        // the recorded total, but leaves the parts in place.
        if (recordResult.retCode < 0) {
            isRecording = false;
            setRecordButtonsEnabled(true);
            canTakeVideo = true;
            pendingResume = true;
            if (ugcRecord != null) {
                int recordedTime = ugcRecord.getPartsManager().getDuration();
                mTvTime.setText(formatDuration(recordedTime));
                setConfirmSelected(draftDuration > 0 || recordedTime >= minDuration);
            }
            ToastUtils.show(String.format(getString(R.string.record_failed_becauseof), recordResult.descMsg));
            VideoLogger.reportEvent(RecordActivity.class, "onRecordComplete", 0, "录制失败:" + result.retCode + "," + recordResult.descMsg);
            return;
        }

        // With editing on, draft mode finishes any pending part and joins, while a normal
        // recording marks the part done and goes straight to preprocessing with the recorded file.
        // With editing off, it publishes at once and closes this screen.
        if (needEdit) {
            if (draftDuration > 0) {
                resumeIfPending();
                joinVideoParts();
            } else {
                finishPartIfFull();
                setRecordButtonsEnabled(true);
                openPreprocess(recordResult.videoPath,1);
                showDeleteState();
            }
        } else {
            resumeIfPending();
            setRecordButtonsEnabled(true);
            int musicId = bgmInfo == null ? 0 : bgmInfo.getId();
            PublishActivity.launchFromRecord(this, recordResult.coverPath, recordResult.videoPath, this.draftId, -1, null, extraFrom, serialId, musicId, bgmInfo);
            showDeleteState();
            finish();
        }
    }

    private void finishPartIfFull() {
        // Runs the same pause and reset as finishRecordPart, plus the UI steps of
        // stopRecordAndReset, but without stopRecord, because the recorder has already completed.
        // It is skipped when a confirm already cleared canTakeVideo, and canTakeVideo is set to
        // true either way.
        if (canTakeVideo) {
            if (recordDuration >= minDuration) {
                setConfirmSelected(false);
                setRecordButtonsEnabled(false);
                if (ugcRecord != null) {
                    if (!TextUtils.isEmpty(lastBgmPath)) {
                        ugcRecord.pauseBGM();
                    }
                    ugcRecord.pauseRecord();
                }
                mShootBt.reset();
                setRecordUiVisible(true);
                updateImageState(ImageEm.STATE_NOMALL);
                isRecording = false;
                isPaused = false;
                abandonAudioFocus();
                addRecordedDuration();
            }
        }
        canTakeVideo = true;
    }

    private void resumeIfPending() {
        // Calls finishRecordPart only when no finish is under way, then sets canTakeVideo back to
        // true for the next recording.
        if (canTakeVideo) {
            finishRecordPart();
        }
        canTakeVideo = true;
    }

    /**
     * 显示删除片段按钮
     */
    public void showDeleteState() {
        // Both flags set to true mark a paused session, so the next shutter action resumes, or
        // restarts when there are no parts, and the delete button is shown.
        isRecording = true;
        isPaused = true;
        updateImageState(ImageEm.STATA_SHOW_DELETE);
    }

    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) getApplicationContext().getSystemService(
                    AUDIO_SERVICE);
        }

        // The listener is created once and reused, so abandonAudioFocus releases the same
        // registration. Any focus change other than a gain pauses the current part.
        if (audioFocusListener == null) {
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    try {
                        YLog.i(TAG, "requestAudioFocus, onAudioFocusChange focusChange = "
                                + focusChange);
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            pauseRecordWithUi();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            pauseRecordWithUi();
                        } else if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                            pauseRecordWithUi();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        // Errors from the audio service are printed and do not stop recording.
        try {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void abandonAudioFocus() {
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeautyParamsChange(BeautySettingPannel.BeautyFilterParams filterParams, int selectedItem) {
        // Only item 5 is handled, and it carries a filter. The bitmap is saved in beautyParams for
        // later preview rebuilds, applied now if the recorder exists, and its name is shown for
        // one second.
        if (selectedItem == 5) {
            beautyParams.filterBitmap = filterParams.filterBitmap;
            if (ugcRecord != null) {
                ugcRecord.setFilter(filterParams.filterBitmap);
            }
            mTvFilter.setText(filterParams.filterName);
            mTvFilter.setVisibility(View.VISIBLE);
            mTvFilter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvFilter.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    private void onExitRequested() {
        // A running part is paused before exiting, so the dialog or the cleanup sees a stable part
        // list.
        if (isRecording) {
            if (!isPaused) {
                pauseRecordWithUi();
            }
        }

        exitRecord();
    }

    private void exitRecord() {
        // Without a recorder there is nothing to clean, so the screen just closes.
        if (ugcRecord == null) {
            finish();
            return;
        }

        // With no parts, temp files, cache and the recorder are cleaned up at once and the screen
        // closes. With parts, the user must confirm the exit first.
        if (CollectionUtils.isEmpty(ugcRecord.getPartsManager().getPartsPathList())) {
            clearTempFiles();
            VideoUtils.clearCache();
            onPauseRecording();
            releaseRecordResources();
            finish();
        } else {
            DialogBuilder.getInstance()
                    .setTitle(getString(R.string.interaction_exit_record_title))
                    .setMessage(getString(R.string.interaction_exit_tips))
                    .setButtons(exitDialogButtons())
                    .create(this).show();
        }
    }

    @NonNull
    public DialogButton[] draftDialogButtons() {
        // Ignore only closes the dialog. Continue opens the publish screen with the saved draft
        // JSON, and closes this screen only when the draft record was parsed.
        return new DialogButton[]{new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.interaction_ignore);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        DensityUtils2.dismissDialog(RecordActivity.this, dialog);
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.continue_to_publish);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        DensityUtils2.dismissDialog(RecordActivity.this, dialog);
                        if (draftWithId != null) {
                            int draftId = (int) draftWithId.getId();
                            PublishActivity.start(RecordActivity.this, draftId, draftJson, extraFrom);
                            finish();
                        } else {
                            PublishActivity.start(RecordActivity.this, -1L, draftJson, extraFrom);
                        }
                    }
                };
            }
        }};
    }

    @NonNull
    private DialogButton[] exitDialogButtons() {
        // Cancel only closes the dialog. Exit deletes temp files, every recorded part and the
        // cache, then finishes; onDestroy releases the recorder.
        return new DialogButton[]{new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.cancel);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        DensityUtils2.dismissDialog(RecordActivity.this, dialog);
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.interaction_exit);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dismissTipPopup();
                        DensityUtils2.dismissDialog(RecordActivity.this, dialog);
                        clearTempFiles();
                        ugcRecord.getPartsManager().deleteAllParts();
                        VideoUtils.clearCache();
                        finish();
                    }
                };
            }
        }};
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same pause-and-confirm path as the close button.
        onExitRequested();
    }

    private void clearTempFiles() {
        // Resets the shared editor state. The last video and its cover are deleted only when both
        // paths are set; the cover path kept in videoPath is deleted separately.
        VideoEditorManager.getInstance().reset();
        if (recordResult != null
                && !TextUtils.isEmpty(recordResult.coverPath)
                && !TextUtils.isEmpty(recordResult.videoPath)) {
            File coverFile = new File(recordResult.coverPath);
            FileUtils2.deleteFile(coverFile);

            File videoFile = new File(recordResult.videoPath);
            FileUtils2.deleteFile(videoFile);
        }

        if (!TextUtils.isEmpty(videoPath)) {
            FileUtils2.deleteFile(new File(videoPath));
        }
    }

    private void setMaxDuration(int maxDuration) {
        // Writes the limit to the shared session and to the progress bar, together with the
        // minimum, so minDuration must already be read.
        RecordSession.getInstance().recordLimitMs = maxDuration;
        mRecordProgressView.setMaxDuration(RecordSession.getInstance().recordLimitMs);
        mRecordProgressView.setMinDuration(minDuration);
    }

    private String formatDuration(long duration) {
        // Adds 100 ms before truncating to whole seconds, so 14950 shows 00:15 and 14850 shows
        // 00:14. Hours appear only from 3600 s: 3725000 gives 3725 s, shown as 01:02:05.
        int time = (int) ((duration + 100) / 1000);
        int sec = time % 60;
        int min = time / 60 % 60;
        int hour = time / 3600;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec);
        }
        return String.format(Locale.CHINA, "%02d:%02d", min, sec);
    }

    /**
     * Single-method callback that hands back a file path.
     */
    public interface PathCallback {
        void onPath(String path);
    }


    private boolean checkPermissions() {
        // Below Android 6 it returns true. Otherwise it requests only the missing permissions with
        // request code 1 and returns false, leaving onRequestPermissionsResult to continue the
        // startup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

            List<String> mPermissionList = new ArrayList<>();
            int mRequestCode = 1;
            for (int i = 0; i < permission.length; i++) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission[i]);
                }
            }
            if (mPermissionList.size() != 0) {
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), mRequestCode);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Continues only if every requested permission was granted. An empty result or any denial
        // leaves the recorder unstarted until the next onStart, and the request code is not
        // checked.
        if (grantResults == null || permissions == null || permissions.length == 0
                || grantResults.length == 0) {
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {

                return;
            }
        }
        // Repeats the onStart path that checkPermissions skipped: builds the preview, then offers
        // the saved draft under the same conditions.
        initRecorder();

        if (draftVideoPath == null) {
            if (RecordSession.getInstance().isNormal() || RecordSession.getInstance().isVip()) {
                loadDraftIfNeeded();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then falls through to the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Wraps the restart in tracing begin and end marks, with no other behaviour.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
