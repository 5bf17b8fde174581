/*
 * Lets the user write a caption for a recorded or draft video, attach an optional topic and car
 * series, pick a cover, and then publish, save as a draft or leave. readIntentData fills the state
 * fields from launch extras or a draft JSON, and setupEditor then builds the UI from those fields,
 * so it must run second. Cover choice travels through RecordSession's tag, which onResume reads
 * back into coverImagePath. Topic changes and close requests arrive as EventBus events. publish
 * validates the caption, network and cover before handing every field to VideoPublisher.
 */
package com.ralvadex.shortvideo.activity;

import presenter.ActivityAnalytics;
import presenter.VideoPublisher;
import com.ralvadex.interaction.forum.utils.EventBusHelper;
import presenter.FileUtils2;
import presenter.MediaScanner;
import presenter.RecordSession;
import presenter.ShortVideoConfigManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.shortvideo.ShortVideoSdk;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;
import com.ralvadex.shortvideo.base.BaseUGCActivity;
import com.ralvadex.shortvideo.model.BgmInfo;
import com.ralvadex.interaction.model.CloseActivity;
import com.ralvadex.interaction.model.ClosePublishActivity;
import com.ralvadex.interaction.model.DraftData;
import com.ralvadex.interaction.model.VideoTopicModel;
import com.ralvadex.shortvideo.record.RecordActivity;
import com.ralvadex.interaction.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.ugc.TXUGCRecord;
import com.drarono.library.ylog.YLog;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.carmodel.model.CarBean;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds one publish session for a single video. Its fields are filled once from the intent and
 * then changed by clicks, EventBus events and the car picker callback. The order of its lifecycle
 * steps matters for which cover is published.
 */
@NBSInstrumented
public class PublishActivity extends BaseUGCActivity implements View.OnClickListener {
    private static final String TAG = PublishActivity.class.getSimpleName();
    /**
     * Extra key under which the car picker returns its CarBean JSON; the same key is passed to the
     * picker when it is opened.
     */
    private static final String CAR_TYPE_KEY = "car_type";

    public static final String GO_COVER_EDITER_EXTRA = "intent_go_cover_editer";

    @BindView(R2.id.et_share)
    EditText mEtShare;
    @BindView(R2.id.tv_text_count)
    TextView mTvTextCount;
    @BindView(R2.id.ll_relate_huodong)
    View mRLRelateTopic;
    @BindView(R2.id.ll_relate_car)
    View mRLRelateCar;
    @BindView(R2.id.tv_publish)
    TextView mTvPublish;
    @BindView(R2.id.tv_relate_topic)
    TextView mTvRelateTopic;
    @BindView(R2.id.tv_relate_car)
    TextView mTvRelateCar;
    @BindView(2131492961)
    View mSaveLocalFl;
    @BindView(R2.id.indicator_local_cb)
    CheckBox mLocalCb;
    @BindView(2131493079)
    CheckBox mSynCb;
    @BindView(R2.id.interaction_topic_close_iv)
    ImageView mTopicCloseIv;
    @BindView(R2.id.interaction_car_close_iv)
    ImageView mCarCloseIv;
    @BindView(R2.id.tv_save_draft)
    TextView mIvSaveDraft;
    @BindView(R2.id.ivVideo)
    ImageView mIvVideo;
    @BindView(R2.id.tv_go_choose_cover)
    TextView mTvGoChooseCover;
    @BindView(2131492964)
    View mLine1;
    @BindView(2131492965)
    View mLine2;

    @BindView(R2.id.interaction_tv_bottom_title)
    TextView interactionTvBottomTitle;
    @BindView(R2.id.interaction_tv_return_editor)
    TextView interactionTvReturnEditor;
    @BindView(R2.id.interaction_tv_cancel)
    TextView interactionTvCancel;
    @BindView(R2.id.interaction_iv_back)
    ImageView interactionIvBack;
    @BindView(R2.id.interaction_tv_title)
    TextView interactionTvTitle;

    private boolean saveToAlbum;
    private String coverImagePath;
    private String videoPath;
    private long relateTopicId;
    private boolean hasRelateCar;
    protected String serialId;
    protected String serialName;
    private float lon;
    private float lat;
    private boolean hasRelateTopic;
    private String relateTopicName;
    private String cityId;
    private String content;
    private int musicId;
    private BgmInfo musicBgmInfo;

    // 当前文案输入的最大字数
    private int maxTextLength;
    /**
     * {min, max} caption lengths for non-VIP users; publish checks both bounds and the input
     * filter enforces only the max.
     */
    private final int[] nonSyncLengthRange = {4, 55};
    /**
     * {min, max} caption lengths for VIP users, used the same way as nonSyncLengthRange.
     */
    private final int[] syncLengthRange = {2, 500};


    /**
     * 草稿视频标识
     */
    private int videoDraftFlag = -1;
    /**
     * 草稿id
     */
    private long draftId = -1L;
    /**
     * 草稿基本信息
     */
    private String draftDataJson = null;
    public NBSTraceUnit traceUnit;

    /**
     * Posted by clearRecordAndFinish with no extras; this activity also subscribes to it and
     * finishes itself when it arrives.
     */
    public static class PublishEvent {
        public Bundle extras;

        /**
         * Leaves extras null, so subscribers must not assume a bundle is present.
         */
        public PublishEvent() {
        }

        public PublishEvent(String videoPath, String coverPath) {
            extras = new Bundle();
            extras.putString("video_path", videoPath);
            extras.putString("cover_path", coverPath);
        }
    }


    /**
     * 从草稿打开发布页
     *
     * @param draftDataJson Json字符串
     */
    public static void start(Context context, long draftId, String draftDataJson, int fromRecord) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("draft_data", draftDataJson);
        intent.putExtra("draft_id", draftId);
        intent.putExtra("videoRecordFrom", fromRecord);
        context.startActivity(intent);
    }

    public static void launchFromRecord(Context context, String coverPath, String videoPath, long draftId, int videoDraftFlag, String draftDataJson, int fromRecord, String serialId, int scuMusicId, BgmInfo musicBgmInfo) {
        // Recorded videos have no cut range, so both cutter times are passed as 0.
        launch(context, coverPath, videoPath, 0L, 0L, draftId, videoDraftFlag, draftDataJson, fromRecord, serialId, scuMusicId, musicBgmInfo);
    }

    /**
     * Every extra key written here must match the key read in readIntentData, including the
     * spelling of "curent_music_id"; the cutter times are not read back by this class.
     */
    public static void launch(Context context, String coverPath, String videoPath, long cutterStartTime, long cutterEndTime, long draftId, int videoDraftFlag, String draftDataJson, int fromRecord, String serialId, int scuMusicId, BgmInfo musicBgmInfo) {

        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("coverpath", coverPath);
        intent.putExtra("path", videoPath);
        intent.putExtra("cutter_start_time", cutterStartTime);
        intent.putExtra("cutter_end_time", cutterEndTime);
        intent.putExtra("draft_id", draftId);
        intent.putExtra("video_draft_flag", videoDraftFlag);
        intent.putExtra("draft_data", draftDataJson);
        intent.putExtra("videoRecordFrom", fromRecord);
        intent.putExtra("record_serial_id", serialId);
        intent.putExtra("curent_music_id", scuMusicId);
        intent.putExtra("curent_music_bgm_info", musicBgmInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        // Asks for the upload signature at creation, ahead of any publish tap.
        ShortVideoConfigManager.getInstance().fetchUploadSignature();
        setContentView(R.layout.shortvideo_activity_publish_video);
        // Binding must come before initViews, which uses the bound views straight away.
        ButterKnife.bind(this);

        setTitleBack(DensityUtils2.getColor(R.color.color_1c), false);
        initViews();
        // Registered only after the views exist, because onTopicChanged updates a bound TextView.
        EventBusHelper.register(this);
        ActivityAnalytics.trackPublishShow();
        HashMap<String, Object> tk = new HashMap<>();
        tk.put("unid", 149);
        tk.put("page", "release_smallvideo_text");
        Eventor.track(tk);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicChanged(VideoTopicModel topicModel) {
        hasRelateTopic = true;
        relateTopicName = topicModel.topicName;
        relateTopicId = topicModel.topicId;
        updateTopicText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(ClosePublishActivity closePublishActivity) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(PublishEvent publishEvent) {
        finish();
    }

    private void initViews() {
        readIntentData();
        setupEditor();
    }

    /**
     * The touch listener below returns false, so the lint warning about performClick is suppressed
     * instead of handled.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupEditor() {
        // 设置VIP特有的编辑区域信息
        if (RecordSession.getInstance().isVip()) {
            mRLRelateCar.setVisibility(View.GONE);
            mRLRelateTopic.setVisibility(View.GONE);
            mSaveLocalFl.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
            mLine2.setVisibility(View.GONE);
            mEtShare.setHint(getResources().getString(R.string.share_your_idea));
            mSynCb.setVisibility(View.VISIBLE);
            mTvTextCount.setVisibility(View.GONE);
            maxTextLength = syncLengthRange[1];
        } else {
            mRLRelateCar.setVisibility(View.VISIBLE);
            mRLRelateTopic.setVisibility(View.VISIBLE);
            mSaveLocalFl.setVisibility(View.VISIBLE);
            mLine1.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.VISIBLE);
            mEtShare.setHint(getResources().getString(R.string.pulbish_relate_car_hint));
            mSynCb.setVisibility(View.GONE);
            mTvTextCount.setVisibility(View.VISIBLE);
            maxTextLength = nonSyncLengthRange[1];
        }
        mTvPublish.setOnClickListener(this);
        mRLRelateCar.setOnClickListener(this);
        mRLRelateTopic.setOnClickListener(this);
        mTopicCloseIv.setOnClickListener(this);
        mCarCloseIv.setOnClickListener(this);
        mIvSaveDraft.setOnClickListener(this);

        // 编辑框过滤输入规则
        mEtShare.setFilters(new InputFilter[]{


                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // keptLength is what remains of the old text after the replaced range is
                        // removed. Example with max 55: dest has 50 chars, nothing selected, 10
                        // chars pasted, so 50 + 10 > 55 and only the first 5 pasted chars are
                        // kept. With 55 already present, the insert is dropped and a toast shows.
                        int keptLength = dest.length() - (dend - dstart);
                        if (keptLength + (end - start) > maxTextLength) {
                            if (keptLength >= maxTextLength) {
                                ToastUtils.show(String.format(getString(R.string.publish_insert_max_limit_tip), maxTextLength));
                                return "";
                            } else {
                                return source.subSequence(start, start + maxTextLength - keptLength);
                            }
                        }
                        // Returning null accepts the source unchanged.
                        return null;
                    }
                }
        });

        // Setting the draft caption after the filter is installed means an over-long draft caption
        // is cut to maxTextLength.
        if (!StringUtils.isEmpty(content)) {
            mEtShare.setText(content);
        }

        mEtShare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_share) {
                    // Stops the parent from intercepting touches while the finger is on the edit
                    // box, so the box can scroll its own text. Interception is allowed again on
                    // ACTION_UP.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // false lets the EditText still handle the touch itself.
                return false;
            }
        });

        // Counter is set once here for any text restored from the draft; the watcher below keeps
        // it current afterwards.
        updateTextCount();

        mEtShare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable text = mEtShare.getText();
                if (text != null) {
                    int length = text.length();
                    // Reads the whole editable rather than s, giving the same "length/max" format
                    // as updateTextCount.
                    mTvTextCount.setText(length + "/" + maxTextLength);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        updateTopicText();

        updateCarText();
    }

    private void updateTextCount() {
        Editable text = mEtShare.getText();
        if (text != null) {
            int length = text.length();
            mTvTextCount.setText(length + "/" + maxTextLength);
        } else {
            mTvTextCount.setText("0/" + maxTextLength);
        }
    }

    /**
     * With no car attached, shows the default prompt and hides the clear icon.
     */
    private void updateCarText() {
        mTvRelateCar.setText(hasRelateCar ? serialName : DensityUtils2.getString(R.string.publish_relate_car));
        mCarCloseIv.setVisibility(hasRelateCar ? View.VISIBLE : View.GONE);
    }


    /**
     * Same pattern as updateCarText, driven by hasRelateTopic.
     */
    private void updateTopicText() {
        mTvRelateTopic.setText(hasRelateTopic ? relateTopicName : DensityUtils2.getString(R.string.publish_relate_topic));
        mTopicCloseIv.setVisibility(hasRelateTopic ? View.VISIBLE : View.GONE);
    }


    @OnClick(2131492937)
    public void onClickVideo(View view) {
        ActivityAnalytics.trackPreviewClick();
        PreviewActivity.start(this, videoPath);
    }

    /**
     * Mode 1 shows only the title; mode 2 shows the bottom title, cancel and return-to-editor
     * controls. Any other value leaves visibility unchanged.
     */
    public void setInteractionMode(int mode) {
        if (mode == 1) {
            interactionTvBottomTitle.setVisibility(View.GONE);
            interactionTvCancel.setVisibility(View.GONE);
            interactionTvReturnEditor.setVisibility(View.GONE);
            interactionTvTitle.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            interactionTvBottomTitle.setVisibility(View.VISIBLE);
            interactionTvCancel.setVisibility(View.VISIBLE);
            interactionTvReturnEditor.setVisibility(View.VISIBLE);
            interactionTvTitle.setVisibility(View.GONE);
        }
    }

    private void readIntentData() {
        RecordSession recordConfigManager = RecordSession.getInstance();
        // Stored in the shared RecordSession so that buildDraftJson and doPublish read the same
        // source value; a draft overwrites it further down.
        recordConfigManager.recordStatus = getIntent().getIntExtra("videoRecordFrom", 0);
        serialId = getIntent().getStringExtra("record_serial_id");

        videoDraftFlag = getIntent().getIntExtra("video_draft_flag", -1);
        musicId = getIntent().getIntExtra("curent_music_id", -1);
        // Null when the extra is absent, as with start().
        musicBgmInfo = (BgmInfo) getIntent().getSerializableExtra("curent_music_bgm_info");
        DraftData draftData = null;
        try {
            // -1 means the page was not opened from a draft. Mode 2 shows the cancel and
            // return-to-editor controls; mode 1 shows only the title. The id, including -1, is
            // passed on to VideoPublisher.
            draftId = getIntent().getLongExtra("draft_id", -1);
            //草稿跳转
            if (draftId != -1) {
                setInteractionMode(2);
            } else {
                setInteractionMode(1);
            }
            VideoPublisher.getInstance().setDraftId(draftId);
            draftDataJson = getIntent().getStringExtra("draft_data");
            if (!StringUtils.isEmpty(draftDataJson)) {
                Gson gson = new Gson();
                // The parse is wrapped in the try, so a malformed JSON leaves draftData null and
                // the paths then come from the intent extras.
                draftData = (DraftData) (!(gson instanceof Gson) ? gson.fromJson(draftDataJson, DraftData.class)
                        : NBSGsonInstrumentation.fromJson(gson, draftDataJson, DraftData.class));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (draftData == null) {
            // Without a draft, the topic comes from RecordActivity's static fields rather than
            // from the intent.
            coverImagePath = getIntent().getStringExtra("coverpath");//封面
            videoPath = getIntent().getStringExtra("path");//路径
            relateTopicId = RecordActivity.topicId;
            relateTopicName = RecordActivity.topicName;
        } else {
            // Media paths come from the draft only when the page was opened from a draft and no
            // video draft flag was passed; otherwise the intent supplies new paths while the other
            // draft fields are still restored.
            if (draftId != -1 && videoDraftFlag == -1) {
                saveToAlbum = draftData.isSave2Album();
                coverImagePath = draftData.getCoverImagePath();
                videoPath = draftData.getVideoOutPutPath();
                recordConfigManager.limitReached = draftData.isVideoFromAlbum();
            } else {
                coverImagePath = getIntent().getStringExtra("coverpath");
                videoPath = getIntent().getStringExtra("path");
            }
            relateTopicId = draftData.getRelateTopicId();
            relateTopicName = draftData.getRelateTopicName();
            lat = draftData.getLat();
            lon = draftData.getLon();
            serialId = draftData.getSerialId();
            serialName = draftData.getSerialName();
            content = draftData.getContent();
            cityId = draftData.getCityId();

            recordConfigManager.recordStatus = draftData.getFrom();
            // Music passed in the intent takes precedence when a video draft flag is present.
            if(videoDraftFlag == -1) {
                musicId = draftData.getMusicId();
                musicBgmInfo = draftData.getMusicBgmInfo();
            }
        }


        // The cover path is kept in RecordSession.tag. onResume reloads the cover from tag
        // and overwrites coverImagePath, so whatever tag holds on return becomes the published
        // cover.
        RecordSession.getInstance().setTag(coverImagePath);
        YLog.d(TAG, "mCoverImagePath = " + coverImagePath);

        // Topic id 0 means no topic.
        hasRelateTopic = relateTopicId != 0;
        //有车系信息
        hasRelateCar = !StringUtils.isEmpty(serialId) && !StringUtils.equals("0", serialId);
        // finish() does not stop this method's caller, so setupEditor still runs on an activity
        // that is closing.
        if (coverImagePath == null || videoPath == null) {
            ToastUtils.show(getString(R.string.state_error));
            finish();
        }
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on first show and on return from CoverEditActivity, so a newly chosen cover in tag
        // replaces both the thumbnail and the path that will be published.
        loadCover(RecordSession.getInstance().tag);
        coverImagePath = RecordSession.getInstance().tag;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_publish) {
            ActivityAnalytics.trackPublishClick();
            // Saving locally first sets saveToAlbum to true before publish passes that flag on.
            if (mLocalCb.isChecked()) {
                saveVideoToLocal();
            }
            publish();

        } else if (v.getId() == R.id.tv_save_draft) {
            ActivityAnalytics.trackDraftAction("caogao");
            // Set before buildDraftJson reads it, so saved drafts always record saveToAlbum as
            // true.
            saveToAlbum = true;
            // The cover is taken from RecordSession's tag, the same value onResume last loaded.
            ShortVideoRouterHelper.saveDraft(draftId, RecordSession.getInstance().tag, mEtShare.getText().toString(), buildDraftJson());
            ToastUtils.show(getString(R.string.save_draft_success));
            if (mLocalCb.isChecked()) {
                saveVideoToLocal();
            }
            // Deletes the recorded parts and closes the flow after the draft has been stored.
            clearRecordAndFinish();

        } else if (v.getId() == R.id.ll_relate_huodong) {
            ActivityAnalytics.trackTopicClick();
            // Result code 1; the chosen topic comes back through onTopicChanged as an EventBus
            // event.
            ChooseTopicActivity.startForResult(PublishActivity.this, 1);
        } else if (v.getId() == R.id.ll_relate_car) {
            ActivityAnalytics.trackCarClick();
            ShortVideoRouterHelper.openCarModelForResult(PublishActivity.this, "210", CAR_TYPE_KEY, 2, new ShortVideoRouterHelper.ResultCallback<Intent>() {
                @Override
                public void onResult(Intent intent) {
                    // A missing result or empty JSON leaves the current car unchanged.
                    if (intent != null && !StringUtils.isEmpty(intent.getStringExtra(CAR_TYPE_KEY))) {
                        Gson gson = new Gson();
                        String carJson = intent.getStringExtra(CAR_TYPE_KEY);
                        CarBean carBean = (CarBean) (!(gson instanceof Gson) ? gson.fromJson(carJson, CarBean.class)
                                : NBSGsonInstrumentation.fromJson(gson, carJson, CarBean.class));
                        // A car without a serial id is rejected, since hasRelateCar requires one.
                        if (StringUtils.isEmpty(carBean.getSerialId())) {
                            ToastUtils.show(DensityUtils2.getString(R.string.select_serial_error));
                            return;
                        }
                        serialName = carBean.getSerialName();
                        serialId = carBean.getSerialId();
                        hasRelateCar = true;
                        updateCarText();
                    }
                }
            });
        } else if (v.getId() == R.id.interaction_car_close_iv) {
            // Clearing resets the fields that hasRelateCar and buildDraftJson read, so the draft
            // and publish both drop the car.
            if (hasRelateCar) {
                hasRelateCar = false;
                serialId = null;
                serialName = null;
                updateCarText();
            }
        } else if (v.getId() == R.id.interaction_topic_close_iv) {
            if (hasRelateTopic) {
                hasRelateTopic = false;
                relateTopicId = 0;
                relateTopicName = null;
                updateTopicText();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Marks saveToAlbum and scans the video file with an "mp4" MIME type.
     */
    private void saveVideoToLocal() {
        ActivityAnalytics.trackSaveLocalClick();
        saveToAlbum = true;
        MediaScanner mediaScanner = new MediaScanner(ShortVideoSdk.getInstance().getApplication());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4");
        mediaScanner.scanFiles(new String[]{videoPath}, new String[]{mime});
    }


    /**
     * 发布
     */
    private void publish() {
        // The caption is copied into content here, so doPublish sends the text as it was when the
        // checks ran.
        content = mEtShare.getText().toString();

        int minLength;
        int maxLength;
        // Example: a non-VIP caption of 3 characters fails the 4-to-55 check, while the same
        // caption passes the VIP 2-to-500 check.
        if (RecordSession.getInstance().isVip()) {
            minLength = syncLengthRange[0];
            maxLength = syncLengthRange[1];
        } else {
            minLength = nonSyncLengthRange[0];
            maxLength = nonSyncLengthRange[1];
        }
        if (StringUtils.isEmpty(content) || content.length() < minLength || content.length() > maxLength) {
            ToastUtils.show(getString(R.string.content_error, minLength, maxLength));
            return;
        }
        // Checks run in order: caption, network, cover file, then Wi-Fi. The first failure shows a
        // toast and stops.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(DensityUtils2.getString(R.string.data_exception));
            return;
        }

        try {
            if (StringUtils.isEmpty(coverImagePath)) {
                ToastUtils.show(R.string.please_set_cover_image_first);
                return;
            } else {
                File file = new File(coverImagePath);
                // A missing or zero-byte cover file blocks publishing.
                if (!file.exists() || file.length() <= 0) {
                    ToastUtils.show(R.string.please_set_cover_image_first);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On mobile data the upload waits for the user to confirm in a dialog; cancelling only
        // closes the dialog.
        if (!NetworkUtils.isWifi()) {
            DensityUtils2.showDialog(new CustomDialog.Builder(this)
                    .setMessage(getString(R.string.publish_with_wifi))
                    .setConfirmButton(DensityUtils2.getString(R.string.continue_to_publish), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doPublish();
                            dialog.dismiss();
                        }
                    }).setCancelButton(DensityUtils2.getString(R.string.base_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create());
            return;
        }

        doPublish();
    }

    private void doPublish() {
        // Only one upload runs at a time. A tap while VideoPublisher is still publishing only shows
        // a toast.
        if (VideoPublisher.getInstance().isPublishing()) {
            ToastUtils.showLong(getString(R.string.last_video_no_completed));
            return;
        }
        // The sync flag is 1 only when the VIP checkbox is checked.
        VideoPublisher.getInstance().publish2(saveToAlbum, videoPath, content, serialId, serialName, lat, lon, cityId, relateTopicId, relateTopicName, coverImagePath, RecordSession.getInstance().recordStatus, (mSynCb != null && mSynCb.isChecked()) ? 1 : 0, musicId, musicBgmInfo);
    }

    private void clearRecordAndFinish() {
        TXUGCRecord mTXCameraRecord = TXUGCRecord.getInstance(this.getApplicationContext());
        // Deletes every recorded part held by the recorder before the page closes.
        mTXCameraRecord.getPartsManager().deleteAllParts();
        // Subscribers to PublishEvent, including this activity, finish when it arrives.
        EventBus.getDefault().post(new PublishEvent());
        finish();
    }

    public void showExitDialog() {
        ActivityAnalytics.trackExitDialog();
        DensityUtils2.showDialog(DialogBuilder.newInstance().setTitle(getString(R.string.exit_publish)).setMessage(getString(R.string.exit_publish_tip)).setButtons(exitDialogButtons()).build(this));
    }

    @NonNull
    private DialogButton[] exitDialogButtons() {
        return new DialogButton[]{
                new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.cancel);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                DensityUtils2.dismissDialog(PublishActivity.this, dialog);
                            }
                        };
                    }
                },
                new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.base_ok);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                DensityUtils2.dismissDialog(PublishActivity.this, dialog);
                                // The video file is deleted on exit only if it was neither saved
                                // locally nor kept as a draft.
                                if (!saveToAlbum) {
                                    FileUtils2.deleteFile(new File(videoPath));
                                }
                                finish();
                            }
                        };
                    }
                }
        };
    }

    @Override
    public void onBackPressed() {
        // A draft opened without a video draft flag goes back to PreprocessActivity instead of
        // asking about exit.
        if (draftId != -1 && videoDraftFlag == -1) {
            openPreprocess();
        } else {
            showExitDialog();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters so that later events no longer reach a destroyed activity.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Reads the live caption from the edit box rather than the content field, which is only set by
     * publish.
     */
    public String buildDraftJson() {
        DraftData draftData = new DraftData();
        draftData.setSave2Album(saveToAlbum).setCityId(cityId).setLat(lat).setLon(lon).setContent(mEtShare.getText().toString()).setCoverImagePath(coverImagePath).setRelateTopicId(relateTopicId).setRelateTopicName(relateTopicName).setSerialId(serialId).setSerialName(serialName).setVideoOutPutPath(videoPath).setFrom(RecordSession.getInstance().recordStatus).setMusicId(musicId).setMusicBgmInfo(musicBgmInfo).setVideoFromAlbum(RecordSession.getInstance().limitReached);
        Gson gson = new Gson();
        return !(gson instanceof Gson) ? gson.toJson(draftData) : NBSGsonInstrumentation.toJson(gson, draftData);
    }

    @OnClick({R2.id.interaction_iv_back, R2.id.interaction_tv_cancel, R2.id.interaction_tv_return_editor, R2.id.tv_go_choose_cover})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Return paths follow the same draft rule as onBackPressed, but a non-draft page finishes
        // without the exit dialog.
        if (id == R.id.interaction_iv_back || id == R.id.interaction_tv_return_editor) {
            ActivityAnalytics.trackAction("fanhui");
            if (draftId != -1 && videoDraftFlag == -1) {
                openPreprocess();
            } else {
                finish();
            }
        } else if (id == R.id.interaction_tv_cancel) {
            // Posts CloseActivity so other screens in the flow close too.
            EventBus.getDefault().post(new CloseActivity());
            ActivityAnalytics.trackAction("quxiao");
            finish();
        } else if (id == R.id.tv_go_choose_cover) {
            ActivityAnalytics.trackAction("xuanfengmian");
            // The current cover from tag is passed as the starting cover; the choice returns
            // through tag and onResume.
            CoverEditActivity.start(PublishActivity.this, RecordSession.getInstance().tag, videoPath, RecordSession.getInstance().source, 0L, 0L);
        }
    }

    @OnCheckedChanged({R2.id.indicator_local_cb})
    public void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.indicator_local_cb) {
            // Only unchecking is tracked.
            if (!isChecked) {
                ActivityAnalytics.trackAction("quxiaobaocunbendi");
            }
        }
    }

    private void openPreprocess() {
        // Reopens the editor with the draft JSON as it was received, not a JSON rebuilt from
        // current edits.
        PreprocessActivity.startFromDraft(this, videoPath, coverImagePath, draftDataJson, draftId, musicId, musicBgmInfo);
    }

    private void loadCover(String coverPath) {
        // An empty path leaves the current thumbnail unchanged.
        if (StringUtils.isEmpty(coverPath)) {
            return;
        }
        ImageLoader.load("file://" + coverPath, false)
                .setSize(getResources().getDimensionPixelOffset(R.dimen.x6),
                        getResources().getDimensionPixelOffset(R.dimen.x6))
                .into(mIvVideo);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Lifecycle and key overrides from here down wrap the super calls in tracing hooks and
        // change no behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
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
