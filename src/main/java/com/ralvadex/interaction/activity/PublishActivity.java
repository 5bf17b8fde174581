/*
 * Drives the screen where a recorded or drafted short video gets a caption, an optional related
 * car series and topic, and is then published, saved as a draft or abandoned. onCreate calls
 * initView, which first reads the launch intent into fields and then binds listeners and paints
 * the cover and relation labels from those fields. The intent carries either cover and video paths
 * or a Gson-encoded DraftData. The hasCar and hasTopic flags and their id and name fields are
 * shared state: the car picker callback, topic events and close icons change them, and the refresh
 * methods, buildDraftJson and doPublish read them. Publishing checks the caption and the network
 * before handing the fields to the VideoUploadManager singleton. Back navigation reopens the
 * preprocessing screen for box drafts and otherwise finishes or asks for confirmation.
 */
package com.ralvadex.interaction.activity;

import helper.ActivityRegistrar;
import helper.AppSession;
import helper.FileDeleter;
import presenter.VideoPublisher;
import helper.VideoStatistics;
import helper.VideoUploadManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.ActivityStarter;
import com.ralvadex.interaction.InteractionConfig;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.R2;
import com.ralvadex.interaction.base.InteractionActivity;
import com.ralvadex.interaction.model.CloseActivity;
import com.ralvadex.interaction.model.ClosePublishActivity;
import com.ralvadex.interaction.model.DraftData;
import com.ralvadex.interaction.model.VideoTopicModel;
import com.ralvadex.interaction.record.RecordActivity;
import com.ralvadex.interaction.widget.CustomDialog;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.ugc.TXUGCRecord;
import com.drarono.library.ylog.LogUtils;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.carmodel.model.CarBean;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description --发表短视频界面
 */
@NBSInstrumented
public class PublishActivity extends InteractionActivity implements View.OnClickListener {
    /**
     * 车系ID
     */
    public static final String EXTRA_SERIAL_ID = "serialid";
    /**
     * 车系名字
     */
    public static final String EXTRA_SERIAL_NAME = "serialName";
    //草稿数据
    private static final String EXTRA_DRAFT_DATA = "draft_data";
    /**
     * Intent key used both to ask the car picker for a result and to read the chosen car's JSON
     * back from the returned intent.
     */
    private static final String EXTRA_CAR_TYPE = "car_type";
    /**
     * Caption limit, enforced both by the input filter in setupViews and by the length check in
     * checkAndPublish.
     */
    private static final int MAX_SHARE_LENGTH = 500;
    private static final String TAG = PublishActivity.class.getSimpleName();
    @BindView(R2.id.tv_save_draft)
    TextView mIvSaveDraft;
    @BindView(R2.id.tv_publish)
    TextView mTvPublish;
    @BindView(R2.id.iv_video)
    ImageView mIvVideo;
    @BindView(R2.id.et_share)
    EditText mEtShare;
    @BindView(R2.id.tv_relate_car)
    TextView mTvRelateCar;
    @BindView(R2.id.cb_local)
    CheckBox mLocalCb;
    @BindView(R2.id.tv_relate_topic)
    TextView mTvRelateTopic;
    /*relate topic parent view*/
    @BindView(R2.id.ll_relate_huodong)
    View mRLRelateTopic;
    @BindView(R2.id.interaction_topic_close_iv)
    ImageView mTopicCloseIv;
    /*relate car parent view */
    @BindView(R2.id.ll_relate_car)
    View mRLRelateCar;
    @BindView(R2.id.interaction_car_close_iv)
    ImageView mCarCloseIv;
    @BindView(R2.id.interaction_iv_back)
    ImageView interactionIvBack;
    @BindView(R2.id.interaction_tv_title)
    TextView interactionTvTitle;
    @BindView(R2.id.interaction_tv_bottom_title)
    TextView interactionTvBottomTitle;
    @BindView(R2.id.interaction_tv_cancel)
    TextView interactionTvCancel;
    @BindView(R2.id.interaction_tv_return_editor)
    TextView interactionTvReturnEditor;
    /**
     * An empty serial id or "0" means no car is associated; loadIntentData derives hasCar from
     * this.
     */
    protected String serialId;
    protected String serialName;
    public NBSTraceUnit traceUnit;
    /**
     * setTitleMode compares against this value for the plain title layout and against the literal
     * 2 for the draft layout.
     */
    private static final int MODE_TITLE = 1;
    private String coverImagePath;
    private String videoOutputPath;
    private String shareContent;
    private Drawable thumbDrawable;
    private Drawable coverDrawable;
    private Drawable placeholderDrawable;
    /**
     * Latitude and longitude are only filled from draft data; they are passed unchanged to publish
     * and written back by buildDraftJson.
     */
    private float latitude;
    private float longitude;
    private boolean hasCar;
    private boolean hasTopic;
    /**
     * A topicId of zero means no topic; loadIntentData sets hasTopic from it and the topic close
     * icon resets it to zero.
     */
    private long topicId;
    private String topicName;
    /**
     * Set true by uploadVideo and by saving a draft; the exit dialog deletes the video file only
     * while this is still false.
     */
    private boolean saveToAlbum;
    private String cityId;
    private int draftFlag;
    //本地视频草稿
    private int videoDraftFlag = -1;
    /**
     * -1 means the screen was not opened from a draft; the value is also handed to
     * VideoUploadManager and passed on to PreprocessActivity.
     */
    private long draftId = -1;

    /**
     * Raw draft JSON from the intent, kept so openPreprocess can forward it unchanged.
     */
    private String draftDataJson = null;

    /**
     * Only the draft JSON and id are sent; video_draft_flag is absent, so loadIntentData reads -1
     * and takes the cover and video paths from the JSON.
     */
    public static void startFromDraft(Context context, long draftId, String draftData) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra(EXTRA_DRAFT_DATA, draftData);
        intent.putExtra("draft_id", draftId);
        context.startActivity(intent);
    }


    /**
     * A new publish is a launch with a zero cut range, so both cutter times are 0.
     */
    public static void startNewPublish(Context context, String coverimage, String videoPath, long draftId, int videoDraftFlag, String data) {
        startWithCutRange(context, coverimage, videoPath, 0, 0, draftId, videoDraftFlag, data);
    }

    /**
     * 仅启动
     *
     * @param context
     * @param coverImageUrl
     * @param videoPath
     * @param cutterStartTime
     * @param cutterEndTime
     */
    public static void startWithCutRange(Context context, String coverImageUrl, String videoPath,
                                         long cutterStartTime, long cutterEndTime, long draftId, int videoDraftFlag, String data) {
        // These extra keys must match the ones read in loadIntentData; "coverpath" and "path" are
        // used when no draft data is present or for local video drafts.
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("coverpath", coverImageUrl);
        intent.putExtra("path", videoPath);
        intent.putExtra("cutter_start_time", cutterStartTime);
        intent.putExtra("cutter_end_time", cutterEndTime);
        intent.putExtra("draft_id", draftId);
        intent.putExtra("video_draft_flag", videoDraftFlag);
        intent.putExtra("draft_data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Session state is cleared before any views are bound or intent data is read.
        AppSession.getInstance().clearState();
        setContentView(R.layout.interaction_activity_publish_video);
        // Binding must follow setContentView and precede initView, because initView and
        // setTitleMode touch the bound views.
        ButterKnife.bind(this);
        setTitleBack(ResourceUtils.getColor(R.color.color_1c), false);
        initView();
        //注册context
        ActivityRegistrar.register(this);
        //统计
        VideoStatistics.trackPageView();
        //first param: 操作id ; second param:页面名称
        HashMap<String, Object> paramter = new HashMap<>();
        // Page-view event parameters: an operation id and a page name.
        paramter.put("unid", 149);
        paramter.put("page", "release_smallvideo_text");
        Eventor.onEvent(paramter);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 关联话题回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicChanged(VideoTopicModel event) {
        // Runs on the main thread, so refreshTopicText can update views directly; an incoming
        // topic replaces any current one.
        hasTopic = true;
        topicName = event.topicName;
        topicId = event.topicId;
        refreshTopicText();
    }

    /**
     * 关闭Activity
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(ClosePublishActivity event) {
        finish();
    }

    /**
     * Posted by discardAndExit; every subscribed instance, this one included, finishes when it
     * arrives.
     */
    public static class PublishFinishEvent {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(PublishFinishEvent event) {
        finish();
    }

    private void initView() {
        // Intent data must be loaded first, because setupViews reads coverImagePath, shareContent,
        // hasTopic and hasCar.
        loadIntentData();
        setupViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        mTvPublish.setOnClickListener(this);
        mRLRelateCar.setOnClickListener(this);
        mRLRelateTopic.setOnClickListener(this);
        mTopicCloseIv.setOnClickListener(this);
        mCarCloseIv.setOnClickListener(this);
        mIvSaveDraft.setOnClickListener(this);
        //加载封面图片
        ImageLoader.load("file://" + coverImagePath, false).size(this.getResources().getDimensionPixelOffset(R.dimen.x6)).into(mIvVideo);
        //输入框过滤
        mEtShare.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // keptLength is the text left after the replaced range is removed. For example,
                // with 498 chars and 5 typed, 498 + 5 > 500, so only the first 2 are kept. At 500
                // already, a toast shows and "" rejects the input; null accepts it unchanged.
                int keptLength = dest.length() - (dend - dstart);
                if ((keptLength + (end - start)) > MAX_SHARE_LENGTH) {
                    if (keptLength >= MAX_SHARE_LENGTH) {
                        ToastUtils.show(R.string.publish_insert_max_500);
                        return "";
                    }
                    return source.subSequence(start, start + MAX_SHARE_LENGTH - keptLength);
                }
                return null;
            }
        }});
        // Restored draft text goes through the filter above, so it is also capped at the limit.
        if (!StringUtils.isEmpty(shareContent))
            mEtShare.setText(shareContent);
        mEtShare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_share) {
                    // While a finger is on the caption box, the parent is stopped from
                    // intercepting the gesture so the box can scroll itself; on ACTION_UP the
                    // parent is released again. Returning false leaves normal EditText handling in
                    // place.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        refreshTopicText();
        refreshCarText();
    }

    /**
     * 刷新关联车系状态
     */
    private void refreshCarText() {
        // Shows the series name when a car is associated, otherwise the default prompt; the close
        // icon is visible only when there is something to clear.
        mTvRelateCar.setText(hasCar ? serialName : ResourceUtils.getString(R.string.publish_relate_car));
        mCarCloseIv.setVisibility(hasCar ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新关联话题状态
     */
    private void refreshTopicText() {
        // Same pattern for topics: topicName or the default prompt, with the close icon shown only
        // while hasTopic is true.
        mTvRelateTopic.setText(hasTopic ? topicName : ResourceUtils.getString(R.string.publish_relate_topic));
        mTopicCloseIv.setVisibility(hasTopic ? View.VISIBLE : View.GONE);
    }

    @OnClick({2131492984})
    public void onClickVideo(View view) {
        // Opens a preview of the output video path loaded from the intent or the draft.
        VideoStatistics.trackPreview();
        PreviewActivity.start(this, videoOutputPath);
    }

    /**
     * 设置标题模式
     *
     * @param mode
     */
    public void setTitleMode(int mode) {
        // Mode 1 shows only the plain title; mode 2, used for drafts, shows the bottom title with
        // cancel and return-to-editor actions; any other value leaves the views as they are.
        if (mode == MODE_TITLE) {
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

    private void loadIntentData() {
        // Reads the flag for local video drafts; -1 when the extra is missing.
        videoDraftFlag = getIntent().getIntExtra("video_draft_flag", -1);
        DraftData data = null;
        try {
            draftId = getIntent().getLongExtra("draft_id", -1);
            if (draftId != -1) {
                //从草稿箱过来
                setTitleMode(2);
            } else {
                setTitleMode(1);
            }
            //草稿id赋值给单例类对象
            VideoUploadManager.getInstance().setDraftId(draftId);
            draftDataJson = getIntent().getStringExtra("draft_data");
            if (!StringUtils.isEmpty(draftDataJson)) {
                Gson gson = new Gson();
                // If the JSON is malformed, the exception is caught and data stays null, so the
                // screen falls back to the intent paths as for a new recording.
                data = gson.fromJson(draftDataJson, DraftData.class);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (data == null) {
            coverImagePath = getIntent().getStringExtra("coverpath");
            videoOutputPath = getIntent().getStringExtra("path");
            // For a fresh recording, the topic comes from static fields on RecordActivity rather
            // than from the intent.
            topicId = RecordActivity.topicId;
            topicName = RecordActivity.topicName;
        } else {
            //从草稿进入时取草稿中的封面路径和视频路径，本地视频草稿从intent中获取
            if (draftId != -1 && videoDraftFlag == -1) {
                saveToAlbum = data.isSave2Album();
                coverImagePath = data.getCoverImagePath();
                videoOutputPath = data.getVideoOutPutPath();
            } else {
                coverImagePath = getIntent().getStringExtra("coverpath");
                videoOutputPath = getIntent().getStringExtra("path");
            }
            topicId = data.getRelateTopicId();
            topicName = data.getRelateTopicName();
            latitude = data.getLat();
            longitude = data.getLon();
            serialId = data.getSerialId();
            serialName = data.getSerialName();
            shareContent = data.getContent();
            cityId = data.getCityId();
        }

        LogUtils.d(TAG, "mCoverImagePath = " + coverImagePath);

        // Any non-zero topic id, from a draft or from RecordActivity, counts as an associated
        // topic.
        hasTopic = topicId != 0 ? true : false;

        if (StringUtils.isEmpty(serialId) || StringUtils.isEquals("0", serialId)) {
            hasCar = false;
        } else {
            hasCar = true;
        }

        // Without both a cover and a video path there is nothing to show or publish, so the screen
        // shows an error and finishes.
        if (coverImagePath == null || videoOutputPath == null) {
            ToastUtils.show(getString(R.string.state_error));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // When the local checkbox is ticked, uploadVideo runs first and sets saveToAlbum to true,
        // so doPublish receives that value.
        if (v.getId() == R.id.tv_publish) {
            VideoStatistics.trackPublish();
            if (mLocalCb.isChecked()) {
                uploadVideo();
            }
            checkAndPublish();
        } else if (v.getId() == R.id.tv_save_draft) {
            VideoStatistics.trackDraft("caogao");
            // saveToAlbum is set before buildDraftJson runs, so the stored draft records it.
            // discardAndExit then clears the recorded parts and closes the flow.
            saveToAlbum = true;
            ActivityStarter.saveDraft(draftId, coverImagePath, mEtShare.getText().toString(), buildDraftJson());
            ToastUtils.show(getString(R.string.save_draft_success));
            if (mLocalCb.isChecked()) {
                uploadVideo();
            }
            discardAndExit();
        } else if (v.getId() == R.id.ll_relate_huodong) {
            VideoStatistics.trackRelateTopic();
            ChooseTopicActivity.startForResult(this, 1);
        } else if (v.getId() == R.id.ll_relate_car) {
            VideoStatistics.trackRelateCar();
            // The picker returns a CarBean as JSON; a result with an empty serial id is rejected
            // with a toast and the previous association is kept.
            ActivityStarter.startForResult(this, "210", EXTRA_CAR_TYPE, 2, new ActivityStarter.LoginCallback<Intent>() {
                @Override
                public void onResult(Intent intent) {
                    if (intent != null && !StringUtils.isEmpty(intent.getStringExtra(EXTRA_CAR_TYPE))) {
                        Gson gson = new Gson();
                        CarBean bean = gson.fromJson(intent.getStringExtra(EXTRA_CAR_TYPE), CarBean.class);
                        if (StringUtils.isEmpty(bean.getSerialId())) {
                            ToastUtils.show(ResourceUtils.getString(R.string.select_serial_error));
                            return;
                        }
                        serialName = bean.getSerialName();
                        serialId = bean.getSerialId();
                        hasCar = true;
                        refreshCarText();
                    }
                }
            });
        } else if (v.getId() == R.id.interaction_car_close_iv) {
            // The close icons clear the association only when one exists, resetting the ids to
            // their "none" values before refreshing the label.
            if (hasCar) {
                hasCar = false;
                serialId = null;
                serialName = null;
                refreshCarText();
            }
        } else if (v.getId() == R.id.interaction_topic_close_iv) {
            if (hasTopic) {
                hasTopic = false;
                topicId = 0;
                topicName = null;
                refreshTopicText();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Passes the output video with the MIME type the platform maps to "mp4" to VideoPublisher, as
     * one-element path and type arrays.
     */
    private void uploadVideo() {
        VideoStatistics.trackUpload();
        saveToAlbum = true;
        final VideoPublisher publisher = new VideoPublisher(InteractionConfig.getInstance().getContext());
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String suffix = "mp4";
        String mimeType = mime.getMimeTypeFromExtension(suffix);
        publisher.publish(new String[]{videoOutputPath}, new String[]{mimeType});
    }

    /**
     * 预检验
     */
    private void checkAndPublish() {
        //检验内容
        shareContent = mEtShare.getText().toString();
        // The caption must be 4 to 500 characters; for example, "abc" (length 3) is rejected with
        // a toast and nothing is published.
        if (StringUtils.isEmpty(shareContent) || shareContent.length() < 4 || shareContent.length() > MAX_SHARE_LENGTH) {
            ToastUtils.show(getString(R.string.content_error));
            return;
        }
        //检验网络
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(ResourceUtils.getString(R.string.data_exception));
            return;
        } else if (NetworkUtils.isWifi()) {
            doPublish();
        } else {
            ResourceUtils.showDialog(new CustomDialog.Builder(this)
                    .setMessage(getString(R.string.publish_with_wifi))
                    .setConfirmButton(ResourceUtils.getString(R.string.continue_to_publish), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doPublish();
                            dialog.dismiss();
                        }
                    })
                    .setCancelButton(ResourceUtils.getString(R.string.base_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create());
        }
    }

    /**
     * 发表
     */
    private void doPublish() {
        // Only one upload runs at a time; while the manager reports one in progress, the user gets
        // a long toast instead of a second publish.
        if (!VideoUploadManager.getInstance().isUploading()) {
            VideoUploadManager.getInstance().publish(saveToAlbum, videoOutputPath, shareContent, serialId, serialName, latitude, longitude, cityId,
                    topicId, topicName, coverImagePath, 0);
        } else {
            ToastUtils.showLong(getString(R.string.last_video_no_completed));
        }
    }

    private void discardAndExit() {
        // Deletes all recorded parts, then posts PublishFinishEvent so subscribed screens close,
        // and finishes this one too.
        TXUGCRecord.getInstance(getApplicationContext()).getPartsManager().deleteAllParts();
        EventBus.getDefault().post(new PublishFinishEvent());
        finish();
    }

    /**
     * 显示退出发表对话框
     */
    public void showExitDialog() {
        // Asks for confirmation before leaving; the buttons come from buildExitDialogItems.
        VideoStatistics.trackExitDialog();
        ResourceUtils.showDialog(DialogBuilder.getInstance()
                .setTitle(getString(R.string.exit_publish))
                .setMessage(getString(R.string.exit_publish_tip))
                .setButtons(buildExitDialogItems()).build(this));
    }

    /**
     * 退出发表对话框的按钮
     *
     * @return
     */
    @NonNull
    private DialogButton[] buildExitDialogItems() {
        // Two buttons: cancel only dismisses. Confirm dismisses, deletes the video file unless
        // saveToAlbum was set, and finishes.
        return new DialogButton[]{
                //取消按钮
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
                                ResourceUtils.dismissDialog(PublishActivity.this, dialog);
                            }
                        };
                    }
                },
                //确认退出按钮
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
                                ResourceUtils.dismissDialog(PublishActivity.this, dialog);
                                if (!saveToAlbum)
                                    FileDeleter.deleteFile(new File(videoOutputPath));
                                finish();
                            }
                        };
                    }
                }
        };
    }

    @Override
    public void onBackPressed() {
        //从本地草稿或者动态草稿箱进入
        if (draftId != -1 && videoDraftFlag == -1) {
            openPreprocess();
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onDestroy() {
        //取消注册context
        ActivityRegistrar.unregister(this);
        super.onDestroy();
    }

    /**
     * Reads the caption live from the text box rather than shareContent, so unsaved edits are
     * included; the field set matches what loadIntentData reads back.
     */
    public String buildDraftJson() {
        DraftData data = new DraftData();
        data.setSave2Album(saveToAlbum)
                .setCityId(cityId)
                .setLat(latitude)
                .setLon(longitude)
                .setContent(mEtShare.getText().toString())
                .setCoverImagePath(coverImagePath)
                .setRelateTopicId(topicId)
                .setRelateTopicName(topicName)
                .setSerialId(serialId)
                .setSerialName(serialName)
                .setVideoOutPutPath(videoOutputPath);
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    @OnClick({R2.id.interaction_iv_back, R2.id.interaction_tv_cancel, R2.id.interaction_tv_return_editor})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back and return-to-editor share the same draft rule as onBackPressed, except that
        // non-draft cases finish without a dialog.
        if (id == R.id.interaction_iv_back || id == R.id.interaction_tv_return_editor) {
            VideoStatistics.trackBackAction("fanhui");
            //从本地草稿或者动态草稿箱进入
            if (draftId != -1 && videoDraftFlag == -1) {
                openPreprocess();
            } else {
                finish();
            }
        } else if (id == R.id.interaction_tv_cancel) {
            // Cancel posts CloseActivity for other subscribed screens before this one finishes.
            EventBus.getDefault().post(new CloseActivity());
            VideoStatistics.trackBackAction("quxiao");
            finish();
        }
    }

    private void openPreprocess() {
        // Reopens the editor for the same draft by forwarding the video and cover paths, the
        // untouched draft JSON and the draft id; this activity itself is not finished here.
        Intent intent = new Intent(this, PreprocessActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("key_video_editer_path", videoOutputPath);
        intent.putExtra("resolution", -1);
        intent.putExtra("coverpath", coverImagePath);
        intent.putExtra("video_music_form_draft", true);
        intent.putExtra("draft_data", draftDataJson);
        intent.putExtra("draft_id", draftId);
        startActivity(intent);
    }

    /**
     * 点击键盘的按钮的监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then leaves handling to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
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
