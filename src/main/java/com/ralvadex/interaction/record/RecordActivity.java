package com.ralvadex.interaction.record;

import common.ActivityRegistrar;
import common.AppSession;
import common.FileDeleter;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import common.PreferenceStore;
import common.VideoStatistics;
import common.VideoUploadManager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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
import com.ralvadex.interaction.ActivityStarter;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.R2;
import com.ralvadex.interaction.activity.PreprocessActivity;
import com.ralvadex.interaction.activity.PublishActivity;
import com.ralvadex.interaction.base.InteractionActivity;
import com.ralvadex.interaction.editor.EditorManager;
import com.ralvadex.interaction.editor.filter.TCStaticFilterFragment;
import com.ralvadex.interaction.fragment.RecorderMusicSettingFragment;
import com.ralvadex.interaction.model.BgmList;
import com.ralvadex.interaction.model.CloseActivity;
import com.ralvadex.interaction.model.DraftDataWithId;
import com.ralvadex.interaction.model.ShortVideoConfig;
import com.ralvadex.interaction.tool.videoutil.VideoPathUtil;
import com.ralvadex.interaction.widget.BitmapUtils;
import com.ralvadex.interaction.widget.DeletePopupWindow;
import com.ralvadex.interaction.widget.DensityUtils;
import com.ralvadex.interaction.widget.shortvideo.BeautySettingPannel;
import com.ralvadex.shortvideo.widget.shortvideo.RecordProgressView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.LogUtil;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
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
import com.drarono.library.ylog.LogUtils;
import com.drarono.root.image.ImageLoader;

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
 * 短视频录制界面  录制成功进入编辑
 */
@ActivityRouter(
        path = "recordvideo",
        desc = "",
        module = "shortvideo",
        interceptor = "uri_login_interceptor"
)
@NBSInstrumented
public class RecordActivity extends InteractionActivity implements View.OnClickListener, TCStaticFilterFragment.ConfirmListener, BeautySettingPannel.BeautyPanelListener, TXRecordCommon.ITXVideoRecordListener {
    /**
     * Intent extra keys read back in readIntentExtras; the two duration extras carry milliseconds,
     * because launch multiplies the second values it receives by 1000.
     */
    public static final String KEY_MAX_DURATION = "record_config_max_duration";
    public static final String KEY_ASPECT_RATIO = "record_config_aspect_ratio";
    public static final String KEY_MIN_DURATION = "record_config_min_duration";
    public static final String KEY_RECOMMEND_QUALITY = "record_config_recommend_quality";
    public static final String KEY_HOME_ORIENTATION = "record_config_home_orientation";
    public static final String KEY_RESOLUTION = "record_config_resolution";
    public static final String KEY_BITE_RATE = "record_config_bite_rate";
    public static final String KEY_GOP = "record_config_gop";
    public static final String KEY_FPS = "record_config_fps";
    public static final String KEY_GO_EDITER = "record_config_go_editer";
    public static final String KEY_RECODE_FORM_DRAFT = "recode_form_draft";// 草稿路径
    /**
     * Mode values for resetForMode; only PART_TYPE_DEFAULT and PART_TYPE_LONG get a branch there,
     * so any other value only clears bgmViewDirty.
     */
    public static final int PART_TYPE_CUSTOM = 3;
    public static final int PART_TYPE_DEFAULT = 0;
    /**
     * Preference flag that makes loadDraft offer the saved draft; loadDraft writes it back to
     * false after showing the dialog, so the offer appears once per set flag.
     */
    public static final String KEY_NEED_SHOW_DRAFT = "need_show_draft";
    public static final int PART_TYPE_SINGLE = 1;
    /**
     * Used twice by createVideoPath, as the folder under the external cache directory and as the
     * prefix of every recorded file name.
     */
    public static final String RECORD_DIR_NAME = "YCVideo"; // 录制目录的名字
    public static final int PART_TYPE_LONG = 2;
    private static final String KEY_PARTS_DURATION = "parts_duration";
    private static final String KEY_EXTRA_FROM = "extra_from";
    /**
     * setStateUi value for the idle layout with the music button; the recording layout (2) and the
     * no-music layout (3) are passed as bare literals.
     */
    private static final int STATE_ACTIVE = 1;
    /**
     * All four permissions are requested together in onStart, and the recorder preview is only
     * started from the grant callback.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA
            , Manifest.permission.RECORD_AUDIO
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String TAG = RecordActivity.class.getSimpleName();
    /**
     * Static, so they are shared by every instance and outlive this activity; readIntentExtras
     * overwrites them on each launch, and initRecorder passes aspectRatioValue to setAspectRatio.
     */
    public static String topicName;
    public static int topicId;
    public static int aspectRatioValue = 0;
    public static int extraFrom = 0;
    /**
     * Created in onCreate and shown by deleteLastPart2 only on the first delete tap of this
     * activity instance.
     */
    DeletePopupWindow deletePopup;
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.btn_switch_camera)
    public View mBtnSwitch;
    @BindView(R2.id.btn_beauty)
    public View mBtnBeauty;
    @BindView(R2.id.iv_album)
    public ImageView mIvAlbum;
    @BindView(R2.id.iv_close)
    public View mIvClose;
    @BindView(R2.id.btn_confirm)
    public ImageView mIvConfirm;
    @BindView(R2.id.btn_delete_last_part)
    public ImageView mIvDeleteLastPart;
    @BindView(R2.id.bt_music)
    public ImageView mIvMusic;
    @BindView(R2.id.btn_torch)
    public ImageView mIvTorch;
    @BindView(R2.id.video_view)
    public TXCloudVideoView mVideoView;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.progress_view)
    public RecordProgressView mRecordProgressView;
    @BindView(R2.id.framelayout)
    public FrameLayout mFramelayout;
    @BindView(R2.id.compose_record_btn)
    public ComposeRecordBtn mComposeRecordBtn;
    @BindView(R2.id.ll_operate)
    public LinearLayout mLlOperate;
    @BindView(R2.id.tv_filter)
    public TextView mTvFilter;
    @BindView(R2.id.ll_record)
    public LinearLayout mLlRecord;
    @BindView(R2.id.tV_cofirm_delete)
    public TextView mTvCofirmDelete;
    @BindView(R2.id.tv_image_name)
    public TextView mTvImageName;
    private long lastClickTime;
    private List<String> partPaths = new ArrayList();
    /**
     * Millisecond length of each recorded segment in order; saveSegmentDuration appends one entry
     * per pause or stop, and the second delete tap removes the last one.
     */
    private List<Integer> partDurations = new ArrayList();
    /**
     * recording false means no segment has been started; recording true with recordPaused false
     * means the camera is capturing; both true means paused between segments, the state
     * showPostRecordState also sets after a finished recording.
     */
    private boolean recording = false;
    private boolean recorderInitialized = false;
    /**
     * Both limits are in milliseconds, defaulting to 15000 and 3000 when the Intent lacks them.
     */
    private int maxDuration;
    private int minDuration;
    private boolean frontCamera = false;
    private int aspectRatio;
    /**
     * Seconds shown on the timer, including any draft length; written by onRecordProgress and
     * compared by finishSegment against the minimum duration.
     */
    private float recordedSeconds;
    private int gop;
    /**
     * Filled by updateOrientation and only take effect the next time initRecorder runs.
     */
    private int renderRotation = 0;
    private int homeOrientation = 1;
    private int biteRate;
    private int fps;
    /**
     * bgmInfo and bgmPath are the chosen music, while playingBgmPath is the music already loaded
     * into the recorder; resumeRecording compares bgmPath with playingBgmPath to choose between
     * resuming and restarting playback.
     */
    private BgmList.BgmInfo bgmInfo;
    private String bgmPath;
    private boolean musicPanelShown = false;
    /**
     * Keeps the current beauty and filter settings so that a recorder rebuilt by initRecorder
     * after a stop or rotation gets them again.
     */
    private BeautySettingPannel.FilterItem filterItem = new BeautySettingPannel.FilterItem();
    private boolean recordPaused = false;
    /**
     * True between the first delete tap, which only marks the last segment, and the second tap,
     * which removes it; resumeRecording clears it.
     */
    private boolean deleteMode = false;
    private boolean torchOn = false;
    private TCStaticFilterFragment filterFragment;
    private Fragment currentFragment;
    private String snapshotPath;
    private TXUGCRecord recorder;
    private TXRecordCommon.TXRecordResult recordResult;
    private boolean needEdit;
    private boolean draftEnabled;
    private int recommendQuality = 1;
    /**
     * Non-null only when launched from a draft clip; it makes onRecordResumeUi load that clip and
     * stops onStart from offering the saved draft.
     */
    private String draftPartPath;
    private int recordResolution = -1;
    private boolean draftSaved;
    private RecorderMusicSettingFragment musicSettingFragment;

    DraftDataWithId draftData = null;
    private String playingBgmPath;
    private long lastRecordTime;
    /**
     * Value passed to setRecordSpeed when the recorder is built and when the music panel closes.
     */
    private int recordSpeed = 2;
    private boolean bgmViewDirty = false;
    private boolean freshRecord = true;
    /**
     * Value returned by setBGM, passed as the second argument of playBGMFromTime each time music
     * is started.
     */
    private int bgmStartOffset;
    /**
     * Length in milliseconds of the draft clip being continued; -1 or any value not above 0 means
     * no draft, and the last remaining segment deletion sets it back to -1.
     */
    private long draftDurationValue = -1;
    private long draftIdValue = -1;
    /**
     * Set by the record and confirm taps; onRecordProgress only auto-finishes a draft recording
     * once it is true.
     */
    private boolean startRequestedFlag = false;
    private String draftDataJson = null;
    private String recordSerialName;
    private String recordSerialId;
    private String recordVideoTitle;
    /**
     * Built by initVideoPreview for the draft path; videoPathList starts with the draft clip and
     * gains the new recording before joining into mergedVideoPath.
     */
    private TXVideoJoiner videoJoiner;
    private TXVideoEditConstants.TXPreviewParam previewParam;
    List<String> videoPathList = new ArrayList<>();

    String mergedVideoPath = "";
    /**
     * While false, onRecordProgress leaves the confirm button alone and onRecordComplete skips its
     * own finishSegment call; set false by every finish path here and back to true when a
     * recording completes.
     */
    private boolean confirmEnabledFlag = true;
    /**
     * resumeFlag lets onResume and onRecordProgress re-enable confirm for a draft;
     * needRecordDelayFlag stops the draft auto-finish from firing twice. The join-complete
     * callback sets both back to true.
     */
    private boolean resumeFlag = true;
    private boolean needRecordDelayFlag = true;
    /**
     * Set once the draft auto-finish has fired; while true, a record or confirm tap goes straight
     * to finishSegment. Every delete tap clears it.
     */
    private boolean isLastThis = false;
    /**
     * Counts delete taps for this activity's lifetime; only the very first tap shows the hint
     * popup.
     */
    private int deleteClickCount = 0;

    /**
     * Adds up partDurations in milliseconds, for example entries 3500 and 4000 give 7500; an empty
     * list gives 0.
     */
    public int sumSegmentDurations() {
        int sum = 0;
        for (int duration : partDurations) {
            sum += duration;
        }
        return sum;
    }

    /**
     * Both created on the first requestAudioFocus call and reused afterwards, so releaseAudioFocus
     * is a no-op before any recording started.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Confirm from the filter panel; passing currentFragment to showFragment also brings the
     * recording controls back.
     */
    @Override
    public void onConfirm(View v, Fragment f) {
        VideoStatistics.onBeautyConfirm();//视频拍摄-美颜确认
        showFragment(currentFragment);
    }

    /**
     * A null choice clears all music through resetForMode(PART_TYPE_DEFAULT). Otherwise the path
     * is stored even when the recorder is missing, and with a recorder it is loaded and played
     * from time 0 as a preview.
     */
    public void selectBgm(BgmList.BgmInfo info) {
        if (info != null) {
            bgmPath = info.getPath();
            bgmInfo = info;
            if (recorder != null) {
                bgmStartOffset = recorder.setBGM(info.getPath());
                if (!TextUtils.isEmpty(bgmPath)) {
                    recorder.setRecordSpeed(2);
                    recorder.playBGMFromTime(0, bgmStartOffset);
                    // Restarts the same playback when the music ends, so the preview loops while
                    // the user is choosing.
                    recorder.setBGMNofify(new TXRecordCommon.ITXBGMNotify() {
                        @Override
                        public void onBGMStart() {

                        }

                        @Override
                        public void onBGMProgress(long l, long l1) {

                        }

                        @Override
                        public void onBGMComplete(int i) {
                            recorder.setRecordSpeed(2);
                            recorder.playBGMFromTime(0, bgmStartOffset);
                        }
                    });
                }
            }
        } else {
            resetForMode(0);
        }
    }

    /**
     * Closes the music panel; the preview music is stopped and the normal record speed restored
     * only when a track was chosen. The recorder must exist here.
     */
    public void resetBgm() {
        showFragment(currentFragment);
        if (!TextUtils.isEmpty(bgmPath)) {
            recorder.stopBGM();
            recorder.setRecordSpeed(recordSpeed);
        }
        setStateUi(STATE_ACTIVE);
    }

    /**
     * State 1 shows the music button with the chosen track's title and cover, 2 hides both and
     * shows the confirm button (set when recording starts), 3 shows an empty title and the default
     * music icon.
     */
    public void setStateUi(int state) {
        if (state == STATE_ACTIVE) {
            mTvImageName.setVisibility(View.VISIBLE);
            mIvMusic.setVisibility(View.VISIBLE);
            mIvConfirm.setVisibility(View.GONE);
            if (bgmInfo != null) {
                mTvImageName.setText(bgmInfo.getTitle());
                // The cover is rounded into a 30dp square with 9dp corners; if the bitmap is
                // missing or the rounded copy is null or recycled, ImageLoader loads the same URL
                // with a circle crop instead.
                BitmapUtils.load(bgmInfo.getPic(), new BitmapUtils.Callback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (bitmap != null) {
                            Bitmap bitmap1 = BitmapUtils.round(bitmap, DensityUtils.dp2px(RecordActivity.this, 30), DensityUtils.dp2px(RecordActivity.this, 30), DensityUtils.dp2px(RecordActivity.this, 9));
                            if (bitmap1 != null && !bitmap1.isRecycled()) {
                                mIvMusic.setBackground(null);
                                mIvMusic.setImageBitmap(bitmap1);
                            } else {
                                ImageLoader.load(bgmInfo.getPic()).setCircleCrop(true).setHolderRes(R.drawable.interaction_cd).into(mIvMusic);
                            }
                        } else {
                            ImageLoader.load(bgmInfo.getPic()).setCircleCrop(true).setHolderRes(R.drawable.interaction_cd).into(mIvMusic);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, Bitmap bitmap) {
                        ImageLoader.load(bgmInfo.getPic()).setCircleCrop(true).setAnimate(false).setHolderRes(R.drawable.interaction_cd).error(R.drawable.interaction_cd).into(mIvMusic);
                    }
                });
            }
        } else if (state == 2) {
            mTvImageName.setVisibility(View.GONE);
            mIvMusic.setVisibility(View.GONE);
            mIvConfirm.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            mTvImageName.setVisibility(View.VISIBLE);
            mIvMusic.setVisibility(View.VISIBLE);
            mIvConfirm.setVisibility(View.GONE);
            mTvImageName.setText("");
            ImageLoader.load("").setCircleCrop(true).setHolderRes(R.drawable.interaction_skin_w_ic_music).error(R.drawable.interaction_skin_w_ic_music).into(mIvMusic);
        }
    }

    /**
     * Visibility combinations for the album, delete-last-part and confirm-delete views;
     * STATE_NOMALL and STATA_SHOW_DELETE each change one view and leave the others as they were.
     */
    public enum ImageEm {
        NO_IMAGE,
        SHOW_IMAGE,
        SHOW_ALL,
        INITIALIZATION,
        STATE_NOMALL,
        STATA_SHOW_DELETE;
    }

    /**
     * NO_IMAGE is used while capturing, SHOW_IMAGE after a pause, SHOW_ALL on the first delete tap
     * and INITIALIZATION when nothing is recorded yet.
     */
    public void setImageState(ImageEm enumImage) {
        switch (enumImage) {
            case NO_IMAGE:
                mIvAlbum.setVisibility(View.GONE);
                mIvDeleteLastPart.setVisibility(View.GONE);
                mTvCofirmDelete.setVisibility(View.GONE);
                break;
            case SHOW_IMAGE:
                mIvAlbum.setVisibility(View.GONE);
                mIvDeleteLastPart.setVisibility(View.VISIBLE);
                mTvCofirmDelete.setVisibility(View.GONE);
                break;
            case SHOW_ALL:
                mIvAlbum.setVisibility(View.GONE);
                mIvDeleteLastPart.setVisibility(View.VISIBLE);
                mTvCofirmDelete.setVisibility(View.VISIBLE);
                break;
            case INITIALIZATION:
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
        }
    }

    /**
     * PART_TYPE_LONG returns to the empty-recording layout but keeps the chosen music;
     * PART_TYPE_DEFAULT also forgets the music, including in the recorder, so the recorder must
     * exist for that mode.
     */
    public void resetForMode(int mode) {
        bgmViewDirty = false;
        if (mode == PART_TYPE_LONG) {
            setImageState(ImageEm.INITIALIZATION);
            setStateUi(STATE_ACTIVE);
        }
        if (mode == PART_TYPE_DEFAULT) {
            setImageState(ImageEm.INITIALIZATION);
            setStateUi(3);
            bgmInfo = null;
            bgmPath = null;
            bgmStartOffset = 0;
            recorder.setBGM(null);
            playingBgmPath = null;
        }
    }

    /**
     * The panel covers the controls, so the top bar, record row and progress bar are hidden while
     * it is open.
     */
    private void switchPanel(int current) {
        showPanel(current);
        setRecordUiVisible(false);
    }

    /**
     * Forwards the volume straight to the recorder, which must exist.
     */
    public void setBgmVolume(float v) {
        recorder.setBGMVolume(v);
    }


    /**
     * The timer is handled inside setTopBarVisible and takes the opposite visibility of the top
     * bar.
     */
    public void setRecordUiVisible(boolean show) {
        setTopBarVisible(show);
        mLlRecord.setVisibility(show ? View.VISIBLE : View.GONE);
        if (mRecordProgressView != null) {
            mRecordProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 添加编辑页
     *
     * @param targetFragment
     * @param keyName
     */
    private void addFragment(Fragment targetFragment, String keyName) {
        // The isAdded and tag checks keep the same panel from being added to the container twice
        // when it is reopened.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.push_up_in_300, R.anim.push_up_out_300);
        if (!targetFragment.isAdded() && null == fragmentManager.findFragmentByTag(keyName)) {
            ft.O000000o(R.id.record_fl_container, targetFragment, keyName);
        }
        ft.O00000o0(targetFragment);
        ft.O0000Oo();
        // Remembered so that a tap on the preview and onConfirm know which panel is open.
        currentFragment = targetFragment;
    }

    /**
     * Restores the recording controls first, even when the fragment is null; the transaction only
     * touches a fragment that is already added.
     */
    public void showFragment(Fragment targetFragment) {
        setRecordUiVisible(true);
        if (targetFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.push_up_in_300, R.anim.push_up_out_300);
            if (targetFragment.isAdded()) {
                ft.O00000Oo(targetFragment);
            }
            ft.O0000Oo();
        }
    }

    /**
     * Index 1 is the beauty/filter panel and 2 the music panel; each fragment is created on first
     * use and then reused.
     */
    private void showPanel(int index) {
        if (index == 1) {
            if (filterFragment == null) {
                filterFragment = new TCStaticFilterFragment();
                filterFragment.setBeautyPanel(this);
                filterFragment.setConfirmListener(this);
            }
            addFragment(filterFragment, "motion_fragment");
        } else if (index == 2) {
            if (musicSettingFragment == null) {
                musicSettingFragment = new RecorderMusicSettingFragment();
                // Reset on creation so updateBgmView is only called when an existing music panel
                // is reopened, never on its first showing.
                musicPanelShown = false;
            }
            if (musicPanelShown) {
                musicSettingFragment.updateBgmView(bgmViewDirty);
                bgmViewDirty = false;
            }
            musicPanelShown = true;
            addFragment(musicSettingFragment, "music_fragment");
        }
    }

    /*---------------------------------- 启动方法 ----------------------------------*/
    private static void launch(Activity activity, int minDuration, int maxDuration, int aspectRatio, int topicId, String topicName, int recommendQuality, boolean needEdit, int
            extraFrom, String draftPath, long partId,
                               long duration, String keepDraft, String recordSerialName, String recordSerialId, String videoTitle) {
        // Durations arrive in seconds and leave in milliseconds, for example 15 becomes 15000; the
        // home orientation is always written as 1.
        Intent intent = new Intent(activity, RecordActivity.class);
        intent.putExtra(KEY_MIN_DURATION, minDuration * 1000);
        intent.putExtra(KEY_MAX_DURATION, maxDuration * 1000);
        intent.putExtra(KEY_ASPECT_RATIO, aspectRatio);
        intent.putExtra("record_config_topic_id", topicId);
        intent.putExtra("record_config_topic_name", topicName);
        intent.putExtra(KEY_RECOMMEND_QUALITY, recommendQuality);
        intent.putExtra(KEY_HOME_ORIENTATION, 1);
        intent.putExtra(KEY_RECODE_FORM_DRAFT, draftPath);// 草稿路径
        intent.putExtra(KEY_GO_EDITER, needEdit);
        intent.putExtra("draft_id", partId);
        intent.putExtra("draft_duration", duration);
        intent.putExtra(KEY_EXTRA_FROM, extraFrom);
        intent.putExtra("record_serial_name", recordSerialName);
        intent.putExtra("record_serial_id", recordSerialId);
        intent.putExtra("record_video_title", videoTitle);
        activity.startActivity(intent);
    }

    private static void startInternal(final Activity activity, final int maxDuration, final int minDuration, final int aspectRatio, final int recommendQuality, final int topicId, final
    String topicName, final boolean needEdit, final int extraFrom, final String draftPath, final long draftId,
                                      final long draftDuration, final String keepDraft, final String recordSerialName, final String recordSerialId, final String videoTitle) {
        // A logged-in user launches at once; otherwise the same arguments, captured as finals, are
        // launched from the login callback.
        if (ActivityStarter.isLoggedIn()) {
            launch(activity, minDuration, maxDuration, aspectRatio, topicId, topicName, recommendQuality, needEdit, extraFrom, draftPath, draftId, draftDuration, keepDraft,
                    recordSerialName, recordSerialId, videoTitle);
        } else {
            ActivityStarter.requireLogin(activity, new ActivityStarter.LoginCallback<Intent>() {
                @Override
                public void onResult(Intent intent) {
                    RecordActivity.launch(activity, minDuration, maxDuration, aspectRatio, topicId, topicName, recommendQuality, needEdit, extraFrom, draftPath,
                            draftId, draftDuration, keepDraft, recordSerialName, recordSerialId, videoTitle);
                }
            });
        }
    }

    /**
     * Plain recording with no topic, no draft (ids -1) and empty series fields.
     */
    public static void startRecord(Activity activity, int extraFrom) {
        startWithConfig(activity, 0, null, extraFrom, null, -1L, -1L, null, "", "", "");
    }

    /**
     * Same as startRecord but carries a series name, series id and title through to the later
     * screens.
     */
    public static void startRecordWithSerial(Activity activity, int extraFrom, String recordSerialName, String recordSerialId, String videoTitle) {
        startWithConfig(activity, 0, null, extraFrom, null, -1L, -1L, null, recordSerialName, recordSerialId, videoTitle);
    }

    /**
     * Continues a draft clip: draftPath becomes draftPartPath and duration becomes the draft
     * length in milliseconds.
     */
    public static void startFromDraft(Activity activity, int extraFrom, String draftPath, long partId, long duration, String keepDraft) {
        startWithConfig(activity, 0, null, extraFrom, draftPath, partId, duration, keepDraft, "", "", "");
    }

    public static void startWithConfig(Activity activity, int topicId, String topicName, int extraFrom, String draftPath, long partId,
                                       long duration, String keepDraft, String recordSerialName, String recordSerialId, String videoTitle) {
        // Limits come from the session's short video config; a missing config or a zero value
        // falls back to 15 s maximum and 3 s minimum, so a config of max 60 and min 0 yields 60000
        // and 3000 ms in the Intent. Aspect ratio 0, quality 2 and editing are fixed here.
        ShortVideoConfig videoConfig = AppSession.getInstance().getShortVideoConfig();
        int maxDuration = 0;
        int minDuration = 0;
        if (videoConfig != null) {
            maxDuration = videoConfig.length.max;
            minDuration = videoConfig.length.min;
        }
        startInternal(activity, maxDuration == 0 ? 15 : maxDuration, minDuration == 0 ? 3 : minDuration,
                0, 2, topicId, topicName, true, extraFrom, draftPath, partId, duration, keepDraft, recordSerialName, recordSerialId, videoTitle);
    }

    /*---------------------------------- 生命周期 ----------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen mode is requested before super.onCreate, and the NBS trace starts before
        // anything else runs.
        NBSTraceEngine.startTracing(getClass().getName());

        setFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interaction_activity_record);
        // Views must be bound before the next lines, since the progress view margin, bindListeners
        // and readIntentExtras all touch bound views; the margin keeps the progress bar below the
        // status bar.
        ButterKnife.bind(this);
        ((RelativeLayout.LayoutParams) mRecordProgressView.getLayoutParams()).topMargin = ResourceUtils.getStatusBarHeight();
        AppSession.getInstance().refreshConfig();
        setTitleBack(ResourceUtils.getColor(R.color.color_22), false);
        VideoPathUtil.reset();
        // Paired with unregister in releaseRecorder.
        ActivityRegistrar.register(this);
        bindListeners();
        // Reads all launch settings, so it has to run before onStart builds the recorder from
        // them.
        readIntentExtras();
        deletePopup = new DeletePopupWindow(this);
        VideoStatistics.onRecordPageShow();//视频录制页
        // Page parameters for the analytics events of this screen.
        HashMap<String, Object> map = new HashMap<>();
        map.put("unid", 138);
        map.put("page", "release_smallvideo");
        Eventor.setPageParams(map);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Runs only when the preference flag is set; the saved draft JSON is parsed into
     * DraftDataWithId and a syntax error leaves draftData null.
     */
    private void loadDraft() {
        boolean bo = PreferenceStore.getBoolean(KEY_NEED_SHOW_DRAFT, false);
        if (bo) {
            String jsonString = ActivityStarter.getDraftJson();
            try {
                //取草稿json
                Gson gson = new Gson();
                Type type = new TypeToken<DraftDataWithId>() {
                }.getType();
                draftData = (DraftDataWithId) (!(gson instanceof Gson) ? gson.fromJson(jsonString, type)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, jsonString, type));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // With no draft or no inner JSON the method returns before clearing the flag, so the
            // check repeats on the next start.
            if (draftData == null || TextUtils.isEmpty(draftData.getJsonString())) {
                return;
            }
            draftJsonString = draftData.getJsonString();
            // The draft is marked used and the flag cleared before the user answers, so ignoring
            // the dialog still consumes the offer.
            VideoUploadManager.getInstance().markDraftUsed((int) draftData.getId());
            //未使用过的草稿提示
            ResourceUtils.showDialog(DialogBuilder.newInstance().setTitle(getString(R.string.has_short_video_draft))
                    .setButtons(buildDraftDialogButtons()).build(this));
            //清除显示标志位
            PreferenceStore.putBoolean(KEY_NEED_SHOW_DRAFT, false);
            LogUtils.d("get parts from local part size = " + partPaths.size() + " durations = " + partDurations.size());
        }
    }

    /**
     * Inner JSON of the loaded draft, handed to PublishActivity.startFromDraft by the continue
     * button.
     */
    private String draftJsonString;

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Permissions are requested on every start; initRecorder is guarded by
        // recorderInitialized, and onStop clears that flag, so coming back to the screen rebuilds
        // the camera preview.
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsList) {
                initRecorder();
                // The saved-draft offer is skipped when continuing a draft clip or when extraFrom
                // is -1.
                if (draftPartPath == null && extraFrom != -1) {
                    loadDraft();
                }
            }

            @Override
            public void onDenied(List<String> permissionList) {
                ToastUtils.show(ResourceUtils.getString(R.string.record_error_with_no_permission));
            }
        };
        PermissionRequester.with(this).request(callback, PERMISSIONS);
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Closes this screen when the publish screen reports it finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishBtnClick(PublishActivity.PublishFinishEvent publishFinishEvent) {
        finish();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // With a draft the confirm button is re-enabled when resumeFlag allows; otherwise it
        // depends on the recorded milliseconds exceeding minDuration.
        if (draftDurationValue > 0) {
            if (resumeFlag) {
                setConfirmSelected(true);
            }
        } else if (recorder != null) {
            setConfirmSelected(recorder.getPartsManager().getDuration() > minDuration);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fills the fields from the Intent with fallbacks of 3000 and 15000 ms, aspect 0, quality 2
     * and editing on; the progress bar gets the same limits.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            LogUtils.e(TAG, "intent is null");
        } else {
            // 接收参数
            minDuration = intent.getIntExtra(KEY_MIN_DURATION, 3000);
            maxDuration = intent.getIntExtra(KEY_MAX_DURATION, 15000);
            aspectRatio = intent.getIntExtra(KEY_ASPECT_RATIO, 0);
            draftIdValue = getIntent().getLongExtra("draft_id", -1);
            recommendQuality = intent.getIntExtra(KEY_RECOMMEND_QUALITY, 2);
            needEdit = intent.getBooleanExtra(KEY_GO_EDITER, true);
            extraFrom = intent.getIntExtra(KEY_EXTRA_FROM, 0);
            topicId = intent.getIntExtra("record_config_topic_id", 0);
            topicName = intent.getStringExtra("record_config_topic_name");
            draftPartPath = intent.getStringExtra(KEY_RECODE_FORM_DRAFT);
            draftDurationValue = intent.getLongExtra("draft_duration", -1);
            recordSerialName = intent.getStringExtra("record_serial_name");
            recordSerialId = intent.getStringExtra("record_serial_id");
            recordVideoTitle = intent.getStringExtra("record_video_title");
            //保存比例
            aspectRatioValue = aspectRatio;
            draftDataJson = getIntent().getStringExtra("draft_data");
            mRecordProgressView.setMaxDuration(maxDuration);
            mRecordProgressView.setMinDuration(minDuration);
            // onRecordResumeUi runs one second later on the main thread, by posting through the
            // close button.
            mIvClose.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRecordResumeUi();
                }
            }, 1000);

            // A quality of -1 selects the custom configuration in initRecorder, so all custom
            // parameters are logged.
            if (recommendQuality == -1) {
                LogUtils.i(TAG, "mMinDuration = " + minDuration + ", mMaxDuration = " + maxDuration + ", mAspectRatio = " + aspectRatio + ", mRecommendQuality = "
                        + recommendQuality + ", mRecordResolution = " + recordResolution + ", mBiteRate = " + biteRate + ", mFps = " + fps + ", mGop = " + gop);
            } else {
                LogUtils.d(TAG, "mRecommendQuality = " + recommendQuality);
            }
        }
    }

    public interface PathCallback {
        void onPath(String mergedVideoPath);
    }

    /**
     * Copies the file to a fixed name, finalvideosdraft, in the external cache directory and
     * returns that path, or "" when the copy fails or throws.
     */
    private String buildFinalVideoPath(String filePath) {
        String path = "";
        try {
            path = getExternalCacheDir() + File.separator + "finalvideosdraft";
            boolean result = FileDeleter.copyFile(filePath, path);
            if (!result) {
                path = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            path = "";
        }
        return path;
    }

    /**
     * Closes this screen on a CloseActivity event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CloseActivity closeActivity) {
        finish();
    }

    /**
     * Only for a draft continuation: the progress bar starts at the draft length with a boundary
     * mark, and the draft clip becomes the first entry of the join list.
     */
    public void onRecordResumeUi() {
        if (draftPartPath != null) {
            freshRecord = false;
            if (mRecordProgressView != null) {
                mRecordProgressView.setProgress((int) draftDurationValue);
                mRecordProgressView.split();
                videoPathList.add(draftPartPath);
                // Integer seconds of the draft decide confirm, so 2999 ms gives 2 and leaves it
                // off while 3000 ms turns it on.
                if (draftDurationValue / 1000 >= 3) {
                    setConfirmSelected(true);
                }
                initVideoPreview();
                // A recording is started and 100 ms later paused and its part deleted from the
                // recorder and the progress bar, leaving recording and recordPaused both true with
                // no recorder parts, so the next record tap calls startRecording.
                startRecording();
                mRecordProgressView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pauseRecording();
                        if (recorder == null) {
                            return;
                        }
                        int count = recorder.getPartsManager().getPartsPathList().size();
                        if (count < 1) {
                            return;
                        }
                        recorder.getPartsManager().deleteLastPart();
                        mRecordProgressView.markLastPending();
                        mRecordProgressView.deleteLastSegment();

                    }
                }, 100);
            }
        }
    }

    /**
     * Sets up the joiner with a preview bound to the camera view and picks the output path for the
     * joined video; must run before joinAndPreviewVideos.
     */
    public void initVideoPreview() {
        previewParam = new TXVideoEditConstants.TXPreviewParam();
        previewParam.videoView = mVideoView;
        previewParam.renderMode = 2;
        videoJoiner = new TXVideoJoiner(this);
        videoJoiner.setTXVideoPreviewListener(new TXVideoJoiner.TXVideoPreviewListener() {
            @Override
            public void onPreviewProgress(int i) {
                LogUtil.d("WANG", "onPreviewProgress" + i);
            }

            @Override
            public void onPreviewFinished() {
                LogUtil.d("WANG", "onPreviewFinished");
            }
        });
        videoJoiner.initWithPreview(previewParam);
        mergedVideoPath = VideoPathUtil.generatePath();
    }

    /**
     * The list keeps the draft clip at index 0; with a result, index 1 is replaced by the newest
     * recording when its file is non-empty, else the recording is appended, so [draft] becomes
     * [draft, new] and [draft, old] becomes [draft, new].
     */
    public void joinAndPreviewVideos() {
        if (recordResult != null) {
            if (videoPathList.size() > 1) {
                videoPathList.remove(1);
                // 录制文件为空时不加入拼接列表
                File file = new File(recordResult.videoPath);
                if (file != null && file.exists() && file.length() != 0) {
                    videoPathList.add(recordResult.videoPath);
                } else {
                    LogUtil.d("wang", "draftCompositeFinish: .");
                }
            } else {
                videoPathList.add(recordResult.videoPath);
            }
        }
        videoJoiner.setVideoPathList(videoPathList);
        // On completion the controls come back, the draft flags reset, the loading dialog closes
        // and the joined file goes to PreprocessActivity with flag 1.
        videoJoiner.setVideoJoinerListener(new TXVideoJoiner.TXVideoJoinerListener() {
            @Override
            public void onJoinProgress(float progress) {
            }

            @Override
            public void onJoinComplete(TXVideoEditConstants.TXJoinerResult txJoinerResult) {
                setControlsEnabled(true);
                showPostRecordState();
                LoadingDialog.dismiss(RecordActivity.this);
                resumeFlag = true;
                needRecordDelayFlag = true;
                addFragment(mergedVideoPath, 1);
            }
        });
        videoJoiner.joinVideo(2, mergedVideoPath);
        String message = "加载中";
        LoadingDialog.show(this, message);
    }

    /**
     * Runs once per recorderInitialized cycle; a recommended quality of 0 or more uses the simple
     * config, -1 or below the custom resolution, bitrate, GOP and FPS fields.
     */
    private void initRecorder() {
        if (recorderInitialized == false) {
            recorderInitialized = true;
            recorder = TXUGCRecord.getInstance(getApplicationContext());
            recorder.setVideoRecordListener(this);
            recorder.setHomeOrientation(homeOrientation);
            recorder.setRenderRotation(renderRotation);
            if (recommendQuality >= 0) {
                // 使用推荐分辨率录制
                TXRecordCommon.TXUGCSimpleConfig param = new TXRecordCommon.TXUGCSimpleConfig();
                param.videoQuality = recommendQuality;
                param.minDuration = minDuration;
                param.maxDuration = maxDuration;
                param.isFront = frontCamera;
                param.needEdit = needEdit;
                param.touchFocus = false;
                // Speed and preview start come before setAspectRatio in both branches.
                recorder.setRecordSpeed(recordSpeed);
                recorder.startCameraSimplePreview(param, mVideoView);
                recorder.setAspectRatio(aspectRatioValue);

            } else {
                // 使用自定义分辨率录制
                TXRecordCommon.TXUGCCustomConfig param = new TXRecordCommon.TXUGCCustomConfig();
                param.videoResolution = recordResolution;
                param.minDuration = minDuration;
                param.maxDuration = maxDuration;
                param.videoBitrate = biteRate;
                param.videoGop = gop;
                param.videoFps = fps;
                param.isFront = frontCamera;
                param.needEdit = needEdit;
                param.touchFocus = false;
                recorder.setRecordSpeed(recordSpeed);
                recorder.startCameraCustomPreview(param, mVideoView);
                recorder.setAspectRatio(aspectRatioValue);
            }
            // Beauty, filter, green screen, motion and face-shape settings are replayed from
            // filterItem so a rebuilt recorder keeps the user's choices.
            recorder.setBeautyDepth(filterItem.beautyStyle, filterItem.beautyLevel, filterItem.whiteLevel, filterItem.ruddyLevel);
            recorder.setFaceScaleLevel(filterItem.faceScaleLevel);
            recorder.setEyeScaleLevel(filterItem.eyeScaleLevel);
            recorder.setFilter(filterItem.filterImage);
            recorder.setGreenScreenFile(filterItem.greenScreenFile, true); // 设置动效
            recorder.setMotionTmpl(filterItem.motionTmpl);
            //更新脸型美型
            recorder.setFaceShortLevel(filterItem.faceShortLevel);
            recorder.setFaceVLevel(filterItem.faceVLevel);
            recorder.setChinLevel(filterItem.chinLevel);
            recorder.setNoseSlimLevel(filterItem.noseSlimLevel);
        }
    }

    /**
     * Confirm starts unselected and the torch button is hidden when the front camera is active.
     */
    private void bindListeners() {
        mIvClose.setOnClickListener(this);
        mBtnSwitch.setOnClickListener(this);
        mBtnBeauty.setOnClickListener(this);
        mIvConfirm.setOnClickListener(this);
        mIvAlbum.setOnClickListener(this);
        mIvDeleteLastPart.setOnClickListener(this);
        mIvTorch.setOnClickListener(this);
        mVideoView.enableHardwareDecode(true);
        setConfirmSelected(false);
        mIvTorch.setVisibility(frontCamera ? View.GONE : View.VISIBLE);
        mIvMusic.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
    }

    /**
     * Stops the camera and pauses any capture when the screen goes to the background.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        releaseRecorderOnStop();
    }

    @Override
    protected void onDestroy() {

        // Releases the recorder first, then cancels the joiner and drops its listeners so no
        // callback reaches the destroyed screen.
        releaseRecorder();
        if (videoJoiner != null) {
            videoJoiner.cancel();
            videoJoiner.setTXVideoPreviewListener(null);
            videoJoiner.setVideoJoinerListener(null);
        }
        super.onDestroy();
    }


    /**
     * Stops the preview and clears recorderInitialized so onStart rebuilds it; an active capture
     * is paused so its segment length is saved, and music is paused.
     */
    public void releaseRecorderOnStop() {
        if (recorder != null) {
            recorder.setVideoProcessListener(null);
            recorder.stopCameraPreview();
            recorderInitialized = false;
        }
        if (recording && !recordPaused) {
            pauseRecording();
        }
        if (recorder != null) {
            recorder.pauseBGM();
        }
    }

    /**
     * The progress bar is released and set to null, which the progress callback checks; the
     * recorder is released and dropped, and audio focus given back.
     */
    public void releaseRecorder() {
        ActivityRegistrar.unregister(this);
        LogUtils.d(TAG, "onDestroy");
        if (mRecordProgressView != null) {
            mRecordProgressView.release();
            mRecordProgressView = null;
        }

        if (recorder != null) {
            recorder.stopBGM();
            recorder.stopCameraPreview();
            recorder.setVideoRecordListener(null);
            recorder.release();
            recorder = null;
            recorderInitialized = false;
        }
        releaseAudioFocus();
    }

    /**
     * Reads the new rotation, stops the preview, pauses any capture and music, then rebuilds the
     * recorder so the new orientation values take effect.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateOrientation();
        if (recorder != null) {
            recorder.stopCameraPreview();
        }
        if (recording && !recordPaused) {
            pauseRecording();
        }
        if (recorder != null) {
            recorder.pauseBGM();
        }
        recorderInitialized = false;
        initRecorder();
    }

    /**
     * Rotation 90 maps to home orientation 0, 270 to 2 and 0 to 1; 180 keeps the default 1, and
     * render rotation is always 0.
     */
    protected void updateOrientation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        renderRotation = 0;
        homeOrientation = 1;
        // 按屏幕旋转方向设置录制画面方向
        switch (rotation) {
            case Surface.ROTATION_90:
                homeOrientation = 0;
                break;
            case Surface.ROTATION_270:
                homeOrientation = 2;
                break;
            case Surface.ROTATION_0:
                homeOrientation = 1;
                break;
        }
    }

    /**
     * Dispatches on the clicked view id; the NBS enter and exit calls wrap every branch, including
     * the early return for confirm.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.iv_close) {
            VideoStatistics.onRecordClose();//视频录制-退出
            onExitRequested();
        } else if (id == R.id.bt_music) {
            // The music panel needs a recorder, which only exists after permissions were granted.
            if (recorder == null) {
                Toast.makeText(this, "录制失败,请检查权限", Toast.LENGTH_SHORT).show();
            } else {
                switchPanel(2);
            }
        } else if (id == R.id.video_view) {
            // A tap on the preview closes the music panel only while it is the current and visible
            // fragment.
            if (currentFragment != null && currentFragment instanceof RecorderMusicSettingFragment) {
                if (currentFragment.isVisible()) {
                    resetBgm();
                }
            }
        } else if (id == R.id.btn_beauty) {
            VideoStatistics.onBeautyClick();//视频录制-美颜点击
            switchPanel(1);
        } else if (id == R.id.btn_switch_camera) {
            VideoStatistics.onSwitchCameraClick();//视频录制-翻转摄像头按钮
            // Switching cameras marks the torch off and hides its button for the front camera,
            // showing the closed icon.
            frontCamera = !frontCamera;
            torchOn = false;
            mIvTorch.setVisibility(frontCamera ? View.GONE : View.VISIBLE);
            if (frontCamera) {
                mIvTorch.setImageDrawable(ResourceUtils.getDrawable(R.drawable.interaction_skin_w_ugc_torch_close));
            }
            if (recorder != null) {
                LogUtils.d(TAG, "switchCamera = " + frontCamera);
                recorder.switchCamera(frontCamera);
            }
        } else if (id == R.id.compose_record_btn) {
            dismissDeletePopup();
            VideoStatistics.onRecordButtonClick();//视频拍摄-录制按钮
            // The branch proceeds only when DensityUtils.isFastClick() returns true; any exception
            // inside is logged and swallowed.
            if (DensityUtils.isFastClick()) {
                try {
                    // Reads as (draft > 0 and draft seconds >= 15) or isLastThis; a 15200 ms draft
                    // gives 15 and finishes at once with the timer set to round(15.2) = 15, shown
                    // as 00:15.
                    if (draftDurationValue > 0 && draftDurationValue / 1000 >= 15 || isLastThis) {
                        int sum = Math.round(draftDurationValue / (float) 1000);
                        mTvTime.setText(String.format(Locale.CHINA, "00:%02d", sum));
                        startRequestedFlag = true;
                        resumeFlag = false;
                        confirmEnabledFlag = false;
                        finishSegment();
                    } else {
                        startRequestedFlag = true;
                        startOrPauseRecord();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.btn_delete_last_part) {
            VideoStatistics.onDeleteLastPartClick();
            deleteLastPart2();
        } else if (id == R.id.btn_torch) {
            toggleTorch();
        } else if (id == R.id.iv_album) {
            VideoStatistics.onAlbumClick();//视频录制-相册
            // Opens a one-video gallery picker limited to 3–300 s videos; the choice comes back as
            // request 188 in onActivityResult.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .isCamera(false)
                    .maxSelectNum(1)
                    .videoMaxSecond(300)
                    .videoMinSecond(3)
                    .selectionMode(1)
                    .forResult(188);
        } else if (id == R.id.btn_confirm) {
            // The timer is pinned to the draft length before the selected check, so it changes
            // even when confirm is ignored.
            if (draftDurationValue > 0 && draftDurationValue / 1000 >= 15 || isLastThis) {
                int sum = Math.round(draftDurationValue / (float) 1000);
                mTvTime.setText(String.format(Locale.CHINA, "00:%02d", sum));
            }
            VideoStatistics.onConfirmClick();
            if (!mIvConfirm.isSelected()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Marks the finish as user-driven so the progress callbacks and onRecordComplete do
            // not repeat it.
            startRequestedFlag = true;
            resumeFlag = false;
            confirmEnabledFlag = false;
            finishSegment();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * 录制完成
     */
    public void finishSegment() {
        // minDuration / 1000 is integer division, so 3000 ms gives 3 and 2.9 recorded seconds does
        // nothing; otherwise the controls lock, capture and music pause and stopRecording ends the
        // file, after which the recorder reports through onRecordComplete.
        if ((recordedSeconds) >= (minDuration / 1000)) {
            setConfirmSelected(false);
            setControlsEnabled(false);
            if (recorder != null) {
                if (!TextUtils.isEmpty(playingBgmPath)) {
                    recorder.pauseBGM();
                }
                recorder.pauseRecord();
            }
            mComposeRecordBtn.showStopRecord();
            stopRecording();

        }
    }


    /**
     * Locks or unlocks the record button, album and delete button together while a recording is
     * finishing or joining.
     */
    public void setControlsEnabled(boolean enabled) {
        mComposeRecordBtn.setEnabled(enabled);
        mIvAlbum.setEnabled(enabled);
        mIvDeleteLastPart.setEnabled(enabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked item is used; without chosen music the preprocess screen gets an
        // empty cover and path with music id -100.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = selectList.get(0);
            if (bgmInfo != null) {
                PreprocessActivity.start(this, media, bgmInfo.getPic(), bgmInfo.getId(), bgmInfo.getPath(), true, extraFrom, recordSerialName, recordSerialId, recordVideoTitle);
            } else {
                PreprocessActivity.start(this, media, "", -100, "", true, extraFrom, recordSerialName, recordSerialId, recordVideoTitle);
            }
        }
    }

    /**
     * The flag flips even without a recorder, in which case the icon stays as it was.
     */
    private void toggleTorch() {
        VideoStatistics.onTorchClick();//视频录制-补光灯按钮
        if (torchOn) {
            if (recorder != null) {
                recorder.toggleTorch(false);
                mIvTorch.setImageDrawable(ResourceUtils.getDrawable(R.drawable.interaction_skin_w_ugc_torch_close));
            }
        } else {
            if (recorder != null) {
                recorder.toggleTorch(true);
                mIvTorch.setImageDrawable(ResourceUtils.getDrawable(R.drawable.interaction_skin_w_ugc_torch_open));
            }
        }

        torchOn = !torchOn;
    }

    /**
     * Called before recording and on exit so the delete hint does not stay on screen.
     */
    public void dismissDeletePopup() {
        if (deletePopup != null && deletePopup.isShowing()) {
            deletePopup.dismiss();
        }
    }

    /**
     * Ignored while actively capturing. The first tap only marks the last segment and shows the
     * confirm-delete view; the second removes it from the progress bar, the recorder and
     * partDurations.
     */
    private void deleteLastPart2() {
        if (recording && !recordPaused) {
            return;
        }
        deleteClickCount++;
        isLastThis = false;
        if (!deleteMode) { // 第一次点击
            if (deleteClickCount == 1) {
                //删除按钮提示气泡
                deletePopup.showAt(mIvDeleteLastPart, DensityUtils.dp2px(this, -16), DensityUtils.dp2px(this, 20));
            }
            setImageState(ImageEm.SHOW_ALL);
            deleteMode = true;
            if (mRecordProgressView != null) {
                mRecordProgressView.markLastPending();
            }
        } else { // 第二次点击
            dismissDeletePopup();
            setImageState(ImageEm.SHOW_IMAGE);
            deleteMode = false;
            if (mRecordProgressView != null) {
                mRecordProgressView.deleteLastSegment();
            }
            recorder.getPartsManager().deleteLastPart();

            // With a draft, the timer is the remaining recorded milliseconds plus the draft
            // length: 7500 ms minus a 3500 ms last part leaves 4000, plus a 9000 ms draft gives
            // round(4.0 + 9.0) = 13, shown as 00:13.
            if (draftDurationValue > 0) { //如果有草稿，删除上一片段时间减去片段时间再加草稿时间
                if (partDurations.size() > 0) {
                    float lastPart = partDurations.get(partDurations.size() - 1);
                    recordedSecondsValue -= lastPart;
                    int sum = Math.round((recordedSecondsValue / (float) 1000) + draftDurationValue / (float) 1000);
                    mTvTime.setText(String.format(Locale.CHINA, "00:%02d", sum));
                    partDurations.remove(partDurations.size() - 1);
                } else {
                    mTvTime.setText(String.format(Locale.CHINA, "00:%02d", 0));
                }
            } else {
                // The recorder total is divided as an int before rounding, so 7999 ms shows as
                // 00:07.
                int lastPartDuration = Math.round(recorder.getPartsManager().getDuration() / 1000);
                mTvTime.setText(String.format(Locale.CHINA, "00:%02d", lastPartDuration));
                if (partDurations.size() > 0) {
                    partDurations.remove(partDurations.size() - 1);
                }
            }

            // With a draft confirm stays on; otherwise whole remaining seconds are compared with
            // whole minimum seconds, so 3400 ms against 3000 ms passes.
            if (draftDurationValue > 0) {  //取草稿判断大于最小值
                setConfirmSelected(true);
            } else {
                setConfirmSelected(recorder.getPartsManager().getDuration() / 1000 >= (minDuration / 1000));
            }

            recorder.getPartsManager().getPartsPathList();
            int index = mRecordProgressView.getList();
            // Once the recorder has no parts and the progress bar's getList returns -1, the screen
            // returns to the empty layout and the draft length is forgotten.
            if (recorder.getPartsManager().getPartsPathList().size() == 0 && index == -1) {
                resetForMode(PART_TYPE_LONG);
                if (draftDurationValue > 0) {
                    draftDurationValue = -1;
                }
                mComposeRecordBtn.showStopRecord();
            }
        }
    }

    /**
     * The timer takes the opposite visibility, so it shows only while the top bar is hidden during
     * recording.
     */
    private void setTopBarVisible(boolean visible) {
        mIvClose.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLlOperate.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvTime.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * The selected state is the flag the confirm tap checks before finishing.
     */
    private void setConfirmSelected(boolean selected) {
        mIvConfirm.setSelected(selected);
    }

    /**
     * Taps within 200 ms of the last accepted one are dropped; lastClickTime only moves when a tap
     * is accepted.
     */
    private void startOrPauseRecord() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < 200) {
            return;
        }

        if (recording) {
            if (recordPaused) {
                setTopBarVisible(false);
                // A paused session with no recorder parts, as after deleting everything or after
                // the draft setup, starts a new recording instead of resuming.
                if (recorder.getPartsManager().getPartsPathList().size() == 0) {
                    //开始录制
                    startRecording();
                } else {
                    resumeRecording();
                }
            } else {
                // pause record
                pauseRecording();
                setTopBarVisible(true);
            }
        } else {
            // start record
            startRecording();
            setTopBarVisible(false);
        }

        lastClickTime = curTime;
    }

    private void resumeRecording() {
        if (recorder != null) {
            // A non-zero result leaves the state unchanged; -4 and -1 show messages and other
            // codes are only logged.
            int result = recorder.resumeRecord();
            if (result != 0) {
                LogUtils.d(TAG, "resumeRecord, startResult = " + result);
                if (result == -4) {
                    ToastUtils.show(getString(R.string.frame_rendering));
                } else if (result == -1) {
                    ToastUtils.show(getString(R.string.has_other_record_task));
                }
            } else {
                // Music already loaded is resumed; a different or unloaded track is loaded and
                // played from time 0 and remembered as playing.
                if (!TextUtils.isEmpty(bgmPath)) {
                    if (playingBgmPath != null && bgmPath.equals(playingBgmPath)) {
                        if (recorder != null) {
                            recorder.resumeBGM();
                        }
                    } else {
                        recorder.setBGM(bgmPath);
                        recorder.playBGMFromTime(0, bgmStartOffset);
                        playingBgmPath = bgmPath;
                    }
                }
                //开始录制
                mComposeRecordBtn.showStartRecord();
                setImageState(ImageEm.NO_IMAGE);
                recordPaused = false;
                deleteMode = false;
                requestAudioFocus();
            }
        }
    }

    /**
     * 暂停录制
     */
    private void pauseRecording() {
        mComposeRecordBtn.showStopRecord();
        recordPaused = true;
        setImageState(ImageEm.SHOW_IMAGE);
        if (recorder != null) {
            if (!TextUtils.isEmpty(playingBgmPath)) {
                recorder.pauseBGM();
            }
            recorder.pauseRecord();
        }
        releaseAudioFocus();
        if (recorder != null) {
            saveSegmentDuration();
        }
    }

    /**
     * 保存分片信息
     */
    private void saveSegmentDuration() {
        if (recorder.getPartsManager().getDuration() != 0) {
            int partsTotal = 0;
            for (Integer partDuration : partDurations) {
                partsTotal = partsTotal + partDuration;
            }
            partDurations.add(recorder.getPartsManager().getDuration() - partsTotal);
            // Keeps the recorder total in milliseconds for the draft timer math in
            // deleteLastPart2.
            recordedSecondsValue = recorder.getPartsManager().getDuration();
        }
    }

    /**
     * Clears both recording flags so the next record tap starts fresh, and saves the last
     * segment's length.
     */
    private void stopRecording() {
        if (recorder != null) {
            recorder.pauseBGM();
            recorder.stopRecord();
        }
        setTopBarVisible(true);
        setImageState(ImageEm.STATE_NOMALL);
        recording = false;
        recordPaused = false;
        releaseAudioFocus();
        saveSegmentDuration();
    }

    /**
     * Locks the screen to its current orientation for the recording, and builds a recorder
     * instance if none exists.
     */
    private void startRecording() {
        //按当前屏幕方向锁定录制方向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        if (recorder == null) {
            recorder = TXUGCRecord.getInstance(getApplicationContext());
        }

        //开始录制
        String videoPath = createVideoPath();
        // The cover is written next to the video with the .mp4 suffix swapped for .jpg.
        snapshotPath = videoPath.replace(".mp4", ".jpg");
        int result = recorder.startRecord(videoPath, snapshotPath);
        // Each known failure code shows its own message and leaves the recording flags unchanged.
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

        } else {
            //开始录制
            mComposeRecordBtn.showStartRecord();
            setImageState(ImageEm.NO_IMAGE);
            setStateUi(2);
            if (!TextUtils.isEmpty(bgmPath)) {
                bgmStartOffset = recorder.setBGM(bgmPath);
                recorder.playBGMFromTime(0, bgmStartOffset);
                playingBgmPath = bgmPath;
                LogUtils.d(TAG, "music duration = " + recorder.getMusicDuration(bgmPath));
            }
            recording = true;
            recordPaused = false;
            requestAudioFocus();
        }
    }

    /**
     * Builds external cache/YCVideo/YCVideo_ plus a millisecond timestamp in yyyyMMdd_HHmmssSSS
     * form plus .mp4; mkdir creates only that one folder level.
     */
    private String createVideoPath() {
        long currentTimeMillis = System.currentTimeMillis();
        //时间戳命名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        String fileName = sdf.format(new Date(currentTimeMillis));
        String internalPath = getExternalCacheDir() + File.separator + RECORD_DIR_NAME;
        File dcimFile = new File(internalPath);
        if (!dcimFile.exists()) {
            dcimFile.mkdir();
        }
        return internalPath + File.separator + RECORD_DIR_NAME + "_" + fileName + ".mp4";
    }

    /**
     * Opens PreprocessActivity with type 3 and passes the video, a copied cover, draft id and
     * data, origin, series fields and the chosen music, or music id -1 without one.
     */
    private void addFragment(String videoPath, int from) {
        Intent intent = new Intent(this, PreprocessActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("key_video_editer_path", videoPath);
        intent.putExtra("resolution", recordResolution);
        intent.putExtra("coverpath", buildCoverPath());
        intent.putExtra("draft_id", draftIdValue);
        intent.putExtra("video_draft_flag", from);
        intent.putExtra("draft_data", draftDataJson);
        intent.putExtra("videoRecordFrom", extraFrom);
        intent.putExtra("record_serial_name", recordSerialName);
        intent.putExtra("record_serial_id", recordSerialId);
        intent.putExtra("record_video_title", recordVideoTitle);
        if (bgmInfo != null) {
            intent.putExtra("curent_music_id", bgmInfo.getId());
            intent.putExtra("current_music_image_url", bgmInfo.getPic());
        } else {
            intent.putExtra("curent_music_id", -1);
        }
        startActivity(intent);
    }

    /**
     * The destination joins the cache dir, "finalvideos" and the full cover path, so a cover at
     * /a/b.jpg is copied to cache/finalvideos/a/b.jpg; a failed copy or any exception, including a
     * missing recordResult, yields "".
     */
    private String buildCoverPath() {
        String path = "";
        try {
            path = getExternalCacheDir() + File.separator + "finalvideos" + recordResult.coverPath;
            boolean result = FileDeleter.copyFile(recordResult.coverPath, path);
            if (!result) {
                path = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            path = "";
        }
        return path;
    }

    /*---------------------------------- 以下是录制sdk的回调 ----------------------------------*/

    @Override
    public void onRecordEvent(int event, Bundle bundle) {
        // Event 1 adds a segment boundary to the progress bar; 3 and 4 report camera and
        // microphone permission failures.
        LogUtils.i(TAG, "onRecordEvent event id = " + event);
        if (event == 1) {
            mRecordProgressView.split();
        } else if (event == 3) {
            ToastUtils.show(getString(R.string.camera_permission_failed));
        } else if (event == 4) {
            ToastUtils.show(getString(R.string.microphone_permission_failed));
        }
    }

    /**
     * Holds milliseconds from the recorder's parts total, not seconds.
     */
    private float recordedSecondsValue;

    /**
     * 录制进度
     *
     * @param milliSecond
     */
    @Override
    public void onRecordProgress(long milliSecond) {
        if (mRecordProgressView != null) {
            if (draftDurationValue > 0) {
                //如果有草稿，草稿时间相加
                mRecordProgressView.setProgress((int) milliSecond + (int) draftDurationValue);
                recordedSeconds = (float) milliSecond / 1000 + (float) draftDurationValue / 1000;
            } else {
                mRecordProgressView.setProgress((int) milliSecond);
                recordedSeconds = milliSecond / 1000f;
            }
            int recordInt = Math.round(recordedSeconds);

            if (recordInt < 16) {
                mTvTime.setText(String.format(Locale.CHINA, "00:%02d", recordInt));
            }
            boolean recordedSecondsFlag = recordedSeconds >= (minDuration / 1000);
            // Confirm follows the minimum only without a draft and only while confirmEnabledFlag
            // allows; with a draft it is switched on while both draft flags are true.
            if (draftDurationValue > 0) {
                if (needRecordDelayFlag && resumeFlag) {  //取草稿判断大于最小值
                    setConfirmSelected(true);
                }
            } else {
                if (confirmEnabledFlag) {
                    setConfirmSelected(recordedSecondsFlag);
                }
            }

            //草稿续录达到时长上限时结束录制
            if (draftDurationValue > 0 && draftDurationValue <= 60 * 1000) {
                float value = (float) (milliSecond / 1000f) + draftDurationValue / 1000;
                if (value >= 14.80 && startRequestedFlag && needRecordDelayFlag && mIvConfirm.isSelected()) {
                    isLastThis = true;
                    confirmEnabledFlag = false;
                    finishSegment();
                    needRecordDelayFlag = false;
                }
            }
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        if (TextUtils.isEmpty(result.videoPath)) {
            if (draftDurationValue > 0) {
                joinAndPreviewVideos();
                setConfirmSelected(false);
                setControlsEnabled(false);
            } else {
                ToastUtils.showLong(result.descMsg);
            }
        } else {
            File file = new File(result.videoPath);
            if (file != null && file.exists() && file.length() != 0) {
                recordResult = result;
                LogUtils.d(TAG, "onRecordComplete, result retCode = " + result.retCode +
                        ", descMsg = " + result.descMsg + ", videoPath + " + result.videoPath + ", coverPath = " + result.coverPath);
                // A negative code re-enables recording, shows the recorder total in whole seconds
                // and restores confirm for a draft or when the total exceeds the minimum.
                if (recordResult.retCode < 0) {
                    recording = false;
                    setControlsEnabled(true);
                    confirmEnabledFlag = true;
                    resumeFlag = true;
                    if (recorder != null) {
                        int progress = recorder.getPartsManager().getDuration() / 1000;
                        mTvTime.setText(String.format(Locale.CHINA, "00:%02d", progress));
                        setConfirmSelected(draftDurationValue > 0 || recorder.getPartsManager().getDuration() > minDuration);
                    }
                    ToastUtils.show(String.format(getString(R.string.record_failed_becauseof), recordResult.descMsg));
                } else {
                    // confirmEnabledFlag is still true only when none of the finish paths here
                    // started this stop, so the UI is finished now.
                    if (confirmEnabledFlag) {
                        finishSegment();
                    }
                    confirmEnabledFlag = true;
                    // With editing, a draft is joined first and a plain recording goes straight to
                    // preprocessing; without editing it goes straight to publishing and this
                    // screen closes.
                    if (needEdit) {
                        if (draftDurationValue > 0) {
                            joinAndPreviewVideos();
                        } else {
                            setControlsEnabled(true);
                            addFragment(recordResult.videoPath, 1);
                            showPostRecordState();
                        }
                    } else {
                        setControlsEnabled(true);
                        PublishActivity.startNewPublish(this, recordResult.coverPath, recordResult.videoPath, draftIdValue, -1, null);
                        showPostRecordState();
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Marks the session as paused with recorded content, so the delete button shows and the next
     * record tap takes the resume path.
     */
    public void showPostRecordState() {
        recording = true;
        recordPaused = true;
        setImageState(ImageEm.STATA_SHOW_DELETE);
    }

    /**
     * Any change other than a gain pauses the recording, whether the loss is long or short;
     * exceptions from the listener or the request are logged and swallowed.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioFocusListener == null) {
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    try {
                        LogUtils.d(TAG, "requestAudioFocus, onAudioFocusChange focusChange = " + focusChange);
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) { // 长时间丢失焦点
                            pauseRecording();

                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            //短暂性丢失焦点
                            pauseRecording();

                        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                            //重新获得焦点时不处理
                        } else {
                            pauseRecording();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        try {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the first request, since both objects are created there.
     */
    private void releaseAudioFocus() {
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*---------------------------------- 以下是美颜设置面板的回调 ----------------------------------*/

    @Override
    public void onItemSelected(BeautySettingPannel.FilterItem item, int id) {
        if (id == 5) {
            filterItem.filterImage = item.filterImage;
            if (recorder != null) {
                recorder.setFilter(item.filterImage);
            }
            mTvFilter.setText(item.filterName);
            mTvFilter.setVisibility(View.VISIBLE);
            mTvFilter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvFilter.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }


    /*---------------------------------- 其它一些杂七杂八的方法 ----------------------------------*/

    private void onExitRequested() {
        if (recording && !recordPaused) {
            // 如果在录制中，暂停录制，并弹出弹框
            pauseRecording();
        }
        showExitOrFinish();
    }

    /**
     * Without a recorder the screen just closes; with no recorded parts the files are removed and
     * the recorder fully released before closing; otherwise the user is asked first.
     */
    private void showExitOrFinish() {
        if (recorder == null) {
            finish();
        } else if (CollectionUtils.isEmpty(recorder.getPartsManager().getPartsPathList())) { // 如果没有录制
            clearDraftFiles();
            VideoPathUtil.reset();
            releaseRecorderOnStop();
            releaseRecorder();
            finish();
        } else {  // 如果已经录制了视频，那么会弹框提问是否退出
            DialogBuilder.newInstance()
                    .setTitle(getString(R.string.interaction_exit_record_title))
                    .setMessage(getString(R.string.interaction_exit_tips))
                    .setButtons(buildExitDialogButtons()).build(this).show();
        }
    }

    /**
     * 创建继续发布草稿对话框按钮
     */
    @NonNull
    public DialogButton[] buildDraftDialogButtons() {
        return new DialogButton[]{new DialogButton() {
            @Override
            public String text() {
                return ResourceUtils.getString(R.string.interaction_ignore);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        ResourceUtils.dismissDialog(RecordActivity.this, dialog);
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return ResourceUtils.getString(R.string.continue_to_publish);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        ResourceUtils.dismissDialog(RecordActivity.this, dialog);

                        if (draftData != null) {
                            int id = (int) draftData.getId();
                            PublishActivity.startFromDraft(RecordActivity.this, id, draftJsonString);
                            finish();
                        } else {
                            PublishActivity.startFromDraft(RecordActivity.this, -1L, draftJsonString);
                        }
                    }
                };
            }
        }};
    }

    /**
     * 创建退出对话框按钮
     */
    @NonNull
    private DialogButton[] buildExitDialogButtons() {
        return new DialogButton[]{new DialogButton() {
            @Override
            public String text() {
                return ResourceUtils.getString(R.string.cancel);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        ResourceUtils.dismissDialog(RecordActivity.this, dialog);
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return ResourceUtils.getString(R.string.interaction_exit);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dismissDeletePopup();
                        ResourceUtils.dismissDialog(RecordActivity.this, dialog);
                        clearDraftFiles();
                        recorder.getPartsManager().deleteAllParts();
                        VideoPathUtil.reset();
                        finish();
                    }
                };
            }
        }};
    }

    /**
     * Back follows the same pause-then-ask path as the close button.
     */
    @Override
    public void onBackPressed() {
        onExitRequested();
    }


    /**
     * Clears the editor draft, deletes the last result's video and cover only when both paths are
     * set, and deletes the snapshot from the latest startRecording.
     */
    private void clearDraftFiles() {
        EditorManager.getInstance().clearDraft();
        if (recordResult != null && !TextUtils.isEmpty(recordResult.coverPath) && !TextUtils.isEmpty(recordResult.videoPath)) {
            FileDeleter.deleteFile(new File(recordResult.coverPath));
            FileDeleter.deleteFile(new File(recordResult.videoPath));
        }
        if (!TextUtils.isEmpty(snapshotPath)) {
            FileDeleter.deleteFile(new File((snapshotPath)));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the NBS instrumentation, then handles it normally.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Wraps the normal restart in NBS begin and end calls.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
