/*
 * Screen for composing a new post, editing an existing one or resuming a saved draft: text with
 * topics and emoji, up to nine images or a single video, and an optional chosen city. onCreate
 * reads the launch extras, creates the presenter and picks a starting source. The source is the
 * media passed in (from == 1), the existing post fetched by twitterId (answered in
 * showEditedZone), or a cached draft offered in a dialog. Each source ends in setPicList, which
 * builds the adapter and its header input the first time. imageList is the shared state behind the
 * grid: user images are type 0, a video is type 2, and a trailing "add" placeholder is type 1,
 * while setPicMode keeps contentType and maxPicCount in step with it. The throttled submit button
 * validates the text and hands every field to the ZonePublisher singleton before finishing;
 * backing out of unsaved new content offers to store a JSON draft in CacheManager.
 */
package com.ralvadex.libinteraction_zone.activity;

import presenter.CityLocator;
import presenter.QaNavigator;
import presenter.ZonePublishContract;
import presenter.ZonePublishPresenter;
import presenter.ZonePublisher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.emoji.emoji.EmojiPanelLayout;
import com.ralvadex.emoji.emojicon.EmojiconGridFragment;
import com.ralvadex.emoji.emojicon.EmojiconsFragment;
import com.ralvadex.emoji.emojicon.emoji.Emojicon;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.model.CacheZone;
import com.ralvadex.interactionbase.model.InteractionBaseImageModel;
import com.ralvadex.interactionbase.model.ZoneTrendModel;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.interactionbase.widgt.InputPanelBuilder;
import com.ralvadex.interactionbase.widgt.TopicEditText;
import com.ralvadex.libcommon.address.view.CarCityChooseActivity;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.R2;
import com.ralvadex.libinteraction_zone.model.AddZoneResultModel;
import com.ralvadex.libinteraction_zone.model.TopicData;
import com.ralvadex.libinteraction_zone.model.UploadPicModel;
import com.ralvadex.libinteraction_zone.model.ZoneDetailBean;
import com.ralvadex.interactionbase.utils.TopicUtils;
import com.ralvadex.libinteraction_zone.utils.ZoneCacheHelper;
import com.ralvadex.libinteraction_zone.views.ItemDragCallback;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.alvovik.route.annotation.ActivityRouter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description 创建说说界面
 */
@ActivityRouter(scheme = "draronoApp",path = "interaction/twitterPublish",name = "动态发布" , interceptor = "uri_login_interceptor")
@NBSInstrumented
public class ZonePublicActivity extends BaseInteractionActivity<ZonePublishPresenter> implements ZonePublishContract.ZonePublishView, ItemClickListener,
        ZonePublicPicAdapter.OnItemClickListener {

    /**
     * Character cap enforced twice: by validateInput on submit and by the MaxLengthInputFilter
     * that initInputView installs on the input.
     */
    public static final int MAX_CONTENT_LENGTH = 2000;
    /**
     * Tags passed to the presenter and handed back in its callbacks; showPublishResult compares
     * them to tell an edit from a new post.
     */
    private static final String MODIFY_TAG = "modifyTag";
    private static final String ADD_TAG = "addTag";
    private static final String GET_CONTENT_TAG = "getContentTag";
    /**
     * CacheManager key for the single draft slot; saveDraft overwrites it, loadCachedDraft reads
     * it, and a successful add of a restored draft removes it.
     */
    private static final String CACHE_ZONE = "cacheZone";
    /**
     * Request codes matched in onActivityResult; the image picker uses the literal 188 in both
     * places instead.
     */
    public static final int REQUEST_TOPIC = 10086;
    public static final int REQUEST_CHOOSE_CITY = 10087;
    public static final int REQUEST_VIDEO = 1001;
    /**
     * When 1, setupViews shows the media passed in the extras and skips both the remote fetch and
     * the draft prompt.
     */
    private int from; //从哪启动  0.默认  1.从选择画廊过来
    /**
     * Lives in the RecyclerView header and is created by initInputView on the first setPicList
     * call, so it is null until then; several methods return early on null for that reason.
     */
    TopicEditText inputEditText;
    @BindView(R2.id.zone_iv_change_panel)
    ImageView mChangePanelIv;
    @BindView(R2.id.zone_panel_face)
    EmojiPanelLayout mEmojiLl;
    @BindView(R2.id.zone_rv_pic)
    RecyclerView mPicRv;
    @BindView(R2.id.zone_iv_select_photo)
    ImageView mPhotoIv;
    @BindView(R2.id.zone_iv_video)
    ImageView mVideoIv;
    @BindView(R2.id.zone_tv_location)
    TextView mLocationTv;
    @BindView(R2.id.zone_iv_clear_location)
    ImageView mClearLocationIv;
    /**
     * Media mode set by setPicMode: 0 means nothing chosen yet (both add buttons shown), 1 means
     * images and 2 means video. It first comes from the "type" extra and drives
     * validateVideoCache, buildAddOptions and the placeholder path.
     */
    private int contentType;
    /**
     * Becomes 1 in video mode and 9 otherwise; compared against imageList.size(), which can
     * include the placeholder, and against countPicItems(), which does not.
     */
    private int maxPicCount = 9;//最大图片数量
    private String twitterId;
    private String content;
    /**
     * The same list instance is handed to the adapter in initInputView, so every add or remove
     * here must be followed by the matching notify call.
     */
    private ArrayList<InteractionBaseImageModel> imageList;
    private ZonePublicPicAdapter picAdapter;
    private InputPanelBuilder emojiPanelHelper;
    private TabTitleStyle titleBar;
    /**
     * City name and id from CityLocator, published as the poster's location; they are separate
     * from chooseCity/chooseCityId, which the user picks.
     */
    private String sourceTag;
    private String channelTag;
    /**
     * True when the topic list was opened by typing '#', so the returned topic is inserted without
     * a second leading '#'.
     */
    private boolean fromMentionInput;
    /**
     * Set when the user continues a draft; it is passed to the publisher and makes
     * showPublishResult delete the draft after a successful add.
     */
    private boolean restoredFromCache;
    private String guid;
    private String videoPath; //视频路径
    private String coverPath; //视频封面路径
    private String videoId; //视频id
    /**
     * Bundle returned by the video recorder; saveDraft encodes it through ZonePublisher and the
     * draft dialog decodes it back.
     */
    private Bundle videoExtras;
    private String chooseCity;
    private String chooseCityId;
    /**
     * Filled from the cover image bounds after recording, or from an edited post or a draft.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * 启动方法
     *
     * @param activity
     * @param content   内容摘要
     * @param imageList 图片地址
     * @param twitterId 动态id
     * @param requestCode
     */
    public static void start(Activity activity, String content, ArrayList<InteractionBaseImageModel> imageList, String twitterId,
                             String guid, int from, int requestCode) {
        // Same extras as the other start overload, but launched for a result so the caller can
        // read the "twitterId" extra that finishWithResult sets.
        Intent intent = createIntent(activity, content, imageList, twitterId, guid, from);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, String content, ArrayList<InteractionBaseImageModel> imageList, String twitterId,
                             String guid, int from) {
        Intent intent = createIntent(activity, content, imageList, twitterId, guid, from);
        activity.startActivity(intent);
    }

    public static void startFromSource(Activity activity, int from) {
        // Only "from" is set, so every other field reads as null or 0; unless from is 1,
        // setupViews then goes to the draft path.
        activity.startActivity(createIntent(activity, from));
    }

    public static void startFromSourceForResult(Activity activity, int from, int requestCode) {
        activity.startActivityForResult(createIntent(activity, from), requestCode);
    }

    /**
     * 构建用于启动的 {@link Intent}
     *
     * @param activity
     * @param from
     * @return
     */
    public static Intent createIntent(Activity activity, int from) {
        // Plain launch intent; readIntentExtras supplies defaults for everything missing.
        Intent intent = new Intent(activity, ZonePublicActivity.class);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * 构建用于启动的 {@link Intent}
     *
     * @param activity
     * @param content   内容摘要
     * @param imageList 图片地址
     * @param twitterId 动态id
     * @return
     */
    public static Intent createIntent(Activity activity, String content, ArrayList<InteractionBaseImageModel> imageList, String twitterId,
                                      String guid, int from) {
        Intent intent = new Intent(activity, ZonePublicActivity.class);
        intent.putExtra("content", content);
        // ArrayList goes in through the Serializable overload and readIntentExtras reads it back
        // with getSerializableExtra, so the elements must be serializable.
        intent.putExtra("imageList", imageList);
        intent.putExtra("twitterId", twitterId);
        intent.putExtra("guid", guid);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * 构建用于启动的 {@link Intent}
     *
     * @param activity
     * @param content    内容摘要
     * @param imageList  图片地址
     * @param twitterId  动态id 用于编辑动态界面
     * @param mediaType  媒体类型
     * @param cover_path 视频封面图
     * @param video_path 视频路径
     * @param chooseCity
     * @return
     */
    public static Intent createVideoIntent(Activity activity, String content, ArrayList<InteractionBaseImageModel> imageList, String twitterId,
                                           String guid, int from, int mediaType, String videoId, String cover_path, String video_path, String chooseCity, int vdoWidth, int vdoHeight, String chooseCityId) {
        // mediaType lands under "type" and becomes contentType. With from = 1 and non-empty
        // videoId, cover_path and video_path, setupViews shows the video item directly.
        Intent intent = new Intent(activity, ZonePublicActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("imageList", imageList);
        intent.putExtra("twitterId", twitterId);
        intent.putExtra("guid", guid);
        intent.putExtra("type", mediaType);
        intent.putExtra("videoId", videoId);
        intent.putExtra("cover_path", cover_path);
        intent.putExtra("video_path", video_path);
        intent.putExtra("chooseCity", chooseCity);
        intent.putExtra("chooseCityId", chooseCityId);
        intent.putExtra("from", from);
        intent.putExtra("videoWidth", vdoWidth);
        intent.putExtra("videoHeight", vdoHeight);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters. Extras must be read before setupViews branches on from and twitterId, and
        // clearSelection creates the presenter that setupViews may call. bindListeners must come
        // after setupViews because titleBar is only assigned there.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        readIntentExtras();
        clearSelection();
        setupViews();
        bindListeners();
        channelTag = CityLocator.getLocationCityId();
        sourceTag = CityLocator.getLocationCityName();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Wires the title bar, the emoji panel and the grid scroll. The submit path goes through an
     * Observable so repeated taps can be throttled.
     */
    private void bindListeners() {
        //防止快速点击
        Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(ObservableEmitter<View> e) throws Exception {
                // Each right-button tap is emitted into the stream; throttleFirst then passes only
                // the first tap in any one-second window, so a double tap cannot publish twice.
                titleBar.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        e.onNext(v);
                    }
                });
            }
        }).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Observer<View>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(View view) {
                handleViewClick(view);
            }
            // Submits only after validateInput passes; hideProgress is the method that actually
            // fills ZonePublisher and publishes.
            private void handleViewClick(View v) {
                EventTracker.track("dongtaifabu");
                if (validateInput()) {
                    hideProgress();
                }
            }
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // Routed through onBackPressed so the save-draft dialog also appears for the title bar's
        // back arrow.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Backspace on the emoji panel is turned into a simulated key press, so the edit text
        // deletes text the same way a keyboard delete does.
        mEmojiLl.setOnEmojiconBackspaceClickedListener(new EmojiconsFragment.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                deleteEmoji(inputEditText);
            }
        });
        mEmojiLl.setOnEmojiconClickedListener(new EmojiconGridFragment.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                insertEmoji(inputEditText, emojicon);
            }
        });
        // Starting to drag the grid closes the emoji panel and resets the toggle icon to the emoji
        // state.
        mPicRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && emojiPanelHelper != null) {
                    emojiPanelHelper.hideEmojiPanel();
                    emojiPanelHelper.setPanelVisible(false);
                    mChangePanelIv.setImageResource(R.drawable.interaction_base_ic_emoji_normal);
                }
            }
        });
    }

    private void openTopicList() {
        TopicListActivity.start(this, REQUEST_TOPIC);
    }

    /**
     * Inserts at the cursor or replaces the selection. A negative start means there is no cursor,
     * so the emoji is appended. Otherwise min/max handle a selection made backwards, and with a
     * plain cursor at 5 both ends are 5, so the emoji is inserted at 5.
     */
    private void insertEmoji(EditText inputEditText, Emojicon emojicon) {
        if (inputEditText == null || emojicon == null) {
            return;
        }
        int start = inputEditText.getSelectionStart();
        int end = inputEditText.getSelectionEnd();
        if (start < 0) {
            inputEditText.append(emojicon.getEmoji());
        } else { // replace text in the selected region
            inputEditText.getText().replace(Math.min(start, end),
                    Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
        }
    }

    private void deleteEmoji(EditText inputEditText) {
        if (inputEditText == null) {
            return;
        }
        // Action 0 is ACTION_DOWN; the soft-keyboard flag makes the edit text handle it like a
        // keyboard delete of the character or emoji before the cursor.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        inputEditText.dispatchKeyEvent(event);
    }

    @Override
    public void hideProgress() {
        // Fills the publisher singleton and publishes. It returns without a message if the
        // presenter or the input view does not exist yet.
        if (presenter == null) {
            return;
        }
        if (inputEditText == null) {
            return;
        }
        ZonePublisher instance = ZonePublisher.getInstance();
        // The guard is shared by every screen through the singleton, so a second post cannot start
        // while one is still in flight.
        if (instance.isPublishing()) {
            ToastUtils.show("有其他动态发布中...");
            return;
        }
        // Only video posts can fail here, when the recorded file or its cover is missing or empty.
        if (!validateVideoCache()) {
            ToastUtils.show("缓存已清除，需重新上传视频");
            return;
        }
        // Marked busy before the fields are filled and publish() is called, so another tap cannot
        // slip in.
        instance.setPublishing(true);
        String content = inputEditText.getSendData();
        // Only type 0 items are sent as images; the placeholder (type 1) is dropped, and a video
        // (type 2) travels through the separate video fields.
        ArrayList<InteractionBaseImageModel> images = new ArrayList<>();
        for (InteractionBaseImageModel imageModel : imageList) {
            if (imageModel.type == 0) { //遍历到只有 type=0 的是用户添加的
                images.add(imageModel);
            }
        }
        instance.setId(twitterId);
        instance.setContent(content);
        instance.setGuid(guid);
        instance.setCached(restoredFromCache);
        instance.setSCityCd(chooseCityId);
        instance.setScity(chooseCity);
        instance.setCityCd(channelTag);
        instance.setCity(sourceTag);
        instance.setType(contentType);
        instance.setVideoId(videoId);
        instance.setVideoImage(coverPath);
        instance.setVideoPath(videoPath);
        instance.setExtras(videoExtras);
        instance.setVideoWidth(videoWidth);
        instance.setVideoHeight(videoHeight);
        instance.setImages(images);
        // When the follow tab is shown, the publisher is locked and the app jumps to that tab
        // before this screen finishes.
        boolean showFocus = ModuleRouter.isShowFocusTab();
        instance.setLocked(showFocus);
        instance.publish();
        if (showFocus && inputEditText != null) {
            ModuleRouter.jump2NeedTab(this , 11);
            // Both branches finish with an empty id, so the caller gets RESULT_OK without a
            // "twitterId" extra.
            finishWithResult("");
        } else {
            finishWithResult("");
        }
    }

    /**
     * Non-video posts pass. A video post needs both the video and its cover to be usable.
     */
    private boolean validateVideoCache() {
        if (contentType != 2) {
            return true;
        }
        return isFileValid(videoPath) && isFileValid(coverPath);
    }

    /**
     * Empty paths fail. Paths starting with "http" are accepted without a check, such as the
     * server paths of an edited post. A local path must exist and be non-empty, so a zero-byte
     * "a.mp4" fails.
     */
    private boolean isFileValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.startsWith("http")) {
            return true;
        }
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }

    /**
     * 提交动态
     *
     */
    private void submitZone(String body, List<UploadPicModel> upImageList) {
        // Editing (twitterId set) publishes directly under MODIFY_TAG; a new post goes through the
        // presenter's image upload under ADD_TAG.
        if (!TextUtils.isEmpty(twitterId)) {
            presenter.publishZoneWithImages(MODIFY_TAG, body, upImageList, twitterId, guid);
        } else {
            presenter.uploadImages(ADD_TAG, body, upImageList);
        }
    }

    /**
     * 验证输入的合法性
     *
     * @return
     */
    private boolean validateInput() {
        // A missing input fails silently; empty text or text over MAX_CONTENT_LENGTH fails with a
        // toast.
        if (inputEditText == null) {
            return false;
        } else if (TextUtils.isEmpty(inputEditText.getText().toString())) {
            ToastUtils.show("请输入内容");
            return false;
        } else if (inputEditText.getText().length() > MAX_CONTENT_LENGTH) {
            ToastUtils.show("最多输入2000字");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Empty means no text and no type 0 or 2 items; the placeholder alone does not count. No text
     * plus one image therefore counts as content and triggers the exit dialog.
     */
    private boolean isContentEmpty() {
        boolean b = inputEditText == null || TextUtils.isEmpty(inputEditText.getText().toString());
        return b && countPicItems() == 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_zone_public;
    }

    private void setupViews() {
        // titleBar is created here, and bindListeners needs it, which is why onCreate calls
        // bindListeners afterwards.
        titleBar = titleStyle().defaultStyle().setTitle("发布动态").setRightText("提交").setRightTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.zone_c_3377ff));
        mPicRv.setNestedScrollingEnabled(false);
        // Three-column grid; the input header occupies the first adapter position.
        mPicRv.setLayoutManager(new GridLayoutManager(this, 3));
        mEmojiLl.setEmojiVisible(false);
        // Launched with media. Video wins when all three video fields are set. Otherwise the
        // images from the extras already sit in imageList, so setPicList(null) only adds the
        // placeholder and builds the adapter.
        if (from == 1) {
            if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(coverPath)) {
                setVideoItem();
            }else {
                if (CollectionUtils.isEmpty(imageList)) {
                    setPicMode(0);
                }else {
                    setPicMode(1);
                }
                setPicList((ArrayList<InteractionBaseImageModel>) null);
            }
            // The return keeps the remote fetch and the draft prompt from running on top of the
            // media passed in.
            return;
        }
        // Editing: the list is not built until showEditedZone answers, which also dismisses the
        // loading dialog.
        if (!TextUtils.isEmpty(twitterId)) {
            onPublishStart("加载中...");
            presenter.publishZone(GET_CONTENT_TAG, twitterId);
        } else {
            // When a draft exists, its dialog buttons call setPicList later. Otherwise the empty
            // list with a single placeholder is built now. A parse failure returns "", so the
            // empty list is built.
            if (!TextUtils.isEmpty(loadCachedDraft())) {
                return;
            }
            setPicList((ArrayList<InteractionBaseImageModel>) null);
        }
    }

    /**
     * 设置视频项
     */
    private void setVideoItem() {
        // Mode 2 sets the limit to 1 first, so setPicList adds no placeholder after the single
        // video item, whose path is the cover and fullPath the video.
        setPicMode(2);
        InteractionBaseImageModel videoModel = new InteractionBaseImageModel();
        videoModel.path = coverPath;
        videoModel.fullPath = videoPath;
        videoModel.type = 2;
        ArrayList<InteractionBaseImageModel> list = new ArrayList<>();
        list.add(videoModel);
        setPicList(list);
    }

    /**
     * 加载本地草稿
     *
     * @return
     */
    private String loadCachedDraft() {
        // Drafts only apply to new posts; an edit never offers one.
        if (!TextUtils.isEmpty(twitterId)) {
            return "";
        }
        String cacheStr = "";
        try {
            cacheStr = CacheManager.getInstance().getString(CACHE_ZONE);
            if (!TextUtils.isEmpty(cacheStr)) {
                Gson gson = new Gson();
                CacheZone drafts = gson.fromJson(cacheStr, CacheZone.class);
                if (drafts != null && !CollectionUtils.isEmpty(drafts.picList)) {
                    // When the first cached picture's LocalMedia has an empty path,
                    // the media objects are refilled from the raw JSON.
                    if (drafts.picList.get(0).localMedia != null && TextUtils.isEmpty(drafts.picList.get(0).localMedia.getPath())) {
                        ZoneCacheHelper.fillLocalMedia(drafts.picList, cacheStr);
                    }
                }
                // The dialog is shown for any non-empty cache string, even when the draft has no
                // pictures.
                showDraftDialog(drafts);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // The caller only tests this for emptiness to decide whether the dialog is now responsible
        // for building the list.
        return cacheStr;
    }

    /**
     * Missing extras fall back to null strings, from = 0, type = 0 and zero sizes.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            content = intent.getStringExtra("content");
            imageList = (ArrayList<InteractionBaseImageModel>) intent.getSerializableExtra("imageList");
            twitterId = intent.getStringExtra("twitterId");
            guid = intent.getStringExtra("guid");
            from = intent.getIntExtra("from", 0);
            contentType = intent.getIntExtra("type", 0);
            videoId = intent.getStringExtra("videoId");
            coverPath = intent.getStringExtra("cover_path");
            videoPath = intent.getStringExtra("video_path");
            chooseCity = intent.getStringExtra("chooseCity");
            chooseCityId = intent.getStringExtra("chooseCityId");
            videoWidth = intent.getIntExtra("videoWidth", 0);
            videoHeight = intent.getIntExtra("videoHeight", 0);
        }
    }

    /**
     * The annotation lists R2 ids, while the body compares against R ids at runtime.
     */
    @OnClick({R2.id.zone_iv_select_photo, R2.id.zone_iv_topic, R2.id.zone_tv_location, R2.id.zone_iv_clear_location, R2.id.zone_iv_video})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.zone_iv_select_photo) {
            pickImage();
        } else if (viewId == R.id.zone_iv_topic) {
            //这里分成两种状态 fromMentionInput 区分是否是用户输入‘#’唤起的选择话题界面
            fromMentionInput = false;
            openTopicList();
            EventTracker.track("charujinghao");
        } else if (viewId == R.id.zone_tv_location) {
            // The city picker's answer comes back under REQUEST_CHOOSE_CITY as JSON in the
            // "chooseCity" extra.
            startActivityForResult(CarCityChooseActivity.createIntent(this, "0", "chooseCity", 1), REQUEST_CHOOSE_CITY);
            EventTracker.track("tianjiaweizhi");
        } else if (viewId == R.id.zone_iv_clear_location) {
            // Clearing stores empty strings, not null, and puts the label text back.
            chooseCityId = "";
            chooseCity = "";
            mClearLocationIv.setVisibility(View.GONE);
            mLocationTv.setText("所在位置");
        } else if (viewId == R.id.zone_iv_video) {
            addVideo();
        }
    }

    /**
     * Same capacity check as pickImage, then opens the recorder. In video mode the limit is 1, so
     * with one video 1 - 1 = 0 and the toast appears instead.
     */
    private void addVideo() {
        EventTracker.track("tianjiashipin");
        if (imageList == null) {
            return;
        }
        int count = countPicItems();
        // Remaining slots are clamped to the range 0 to maxPicCount; for example 9 - 3 images
        // leaves 6.
        int maxAllowSelectNum = maxPicCount - count;
        if (maxAllowSelectNum < 0) {
            maxAllowSelectNum = 0;
        } else if (maxAllowSelectNum > maxPicCount) {
            maxAllowSelectNum = maxPicCount;
        }
        //检查无可添加的情况
        if (maxAllowSelectNum == 0) {
            ToastUtils.show("视频已达上限");
            return;
        }
        ModuleRouter.startVideoRecord(this, "", "", "动态发布小视频", -3);
    }

    /**
     * 添加视频项
     */
    private void appendVideoItem() {
        // Switches to video mode, drops the trailing item (the placeholder) and appends the video.
        // With maxPicCount now 1, imageList.size() + 1 < 1 cannot hold, so no placeholder follows
        // the video.
        setPicMode(2);
        InteractionBaseImageModel videoModel = new InteractionBaseImageModel();
        videoModel.path = coverPath;
        videoModel.fullPath = videoPath;
        videoModel.type = 2;
        List<InteractionBaseImageModel> newItems = new ArrayList<>();
        newItems.add(videoModel);
        if (picAdapter != null && !CollectionUtils.isEmpty(imageList)) {
            int posRemove = imageList.size();
            imageList.remove(posRemove - 1);
            picAdapter.notifyItemRemoved(picAdapter.getItemCount());
            if (imageList.size() + 1 < maxPicCount) {
                InteractionBaseImageModel addItem = new InteractionBaseImageModel();
                addItem.type = 1;
                addItem.path = contentType == 1 ? "picture" : "all";
                newItems.add(addItem);
            }
            // The insert position is read from the adapter after the removal, so the range
            // notification lines up with the adapter's own count.
            int insertStart = picAdapter.getItemCount();
            imageList.addAll(newItems);
            picAdapter.notifyItemRangeInserted(insertStart, newItems.size());
        }
    }

    @Override
    public void onBackPressed() {
        // Only a new post with content gets the save/discard dialog; edits and empty screens close
        // directly.
        if (!isContentEmpty() && TextUtils.isEmpty(twitterId)) {
            DialogBuilder.getInstance().setButtons(buildExitOptions()).setTitle("关闭").build(this).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tapping the placeholder opens the image picker in image mode, or a dialog of allowed media
     * types otherwise. Tapping a real item previews it only in image mode.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (picAdapter == null) {
            return;
        }
        if (CollectionUtils.isEmpty(imageList)) {
            return;
        } else {
            if (imageList.get(position).type == 1) {
                if (contentType == 1) {
                    pickImage();
                }else {
                    showAddOptionsDialog();
                }
            } else if (contentType == 1) {
                previewImage(position);
            }
        }
    }
    
    private void showAddOptionsDialog() {
        DialogBuilder.getInstance().setButtons(buildAddOptions()).setTitle("取消").build(this).show();
    }

    /**
     * Computes how many more images fit and opens the picker with that limit, for example 9 - 4 =
     * 5. Results return under request code 188.
     */
    private void pickImage() {
        EventTracker.track("charutupian");
        if (imageList == null) {
            return;
        }
        int count = countPicItems();
        int maxAllowSelectNum = maxPicCount - count;
        if (maxAllowSelectNum < 0) {
            maxAllowSelectNum = 0;
        } else if (maxAllowSelectNum > maxPicCount) {
            maxAllowSelectNum = maxPicCount;
        }
        //检查无可添加的情况
        if (maxAllowSelectNum == 0) {
            ToastUtils.show("图片上传已达上限");
            return;
        }
        /** 图片选择器 */
        GalleryHelper.startPictureSelector(
                this, //上下文
                com.luck.picture.lib.config.PictureMimeType.ofImage(),
                true,
                null,
                2,
                maxAllowSelectNum,
                1,
                188);
    }

    /**
     * Counts images and video (types 0 and 2) and skips the placeholder, so [img, img, add] gives
     * 2.
     */
    private int countPicItems() {
        if (imageList != null) {
            int count = 0;
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).type == 0 || imageList.get(i).type == 2) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Every picked LocalMedia becomes a type 0 item.
        if (requestCode == 188) {
            List<LocalMedia> selectPicList = PictureSelector.obtainMultipleResult(data);
            List<InteractionBaseImageModel> newItems = new ArrayList<>();
            for (LocalMedia media : selectPicList) {
                InteractionBaseImageModel model = new InteractionBaseImageModel();
                model.localMedia = media;
                model.type = 0;
                newItems.add(model);
            }

            // The list holds at least the placeholder once setPicList has run, so an empty list or
            // a missing adapter means the grid is not built yet.
            if (picAdapter == null || CollectionUtils.isEmpty(imageList)) {
                return;
            }
            //只要选了图片就锁定模式
            setPicMode(1);
            //移除“添加”item
            int posRemove = imageList.size();
            imageList.remove(posRemove - 1);
            picAdapter.notifyItemRemoved(picAdapter.getItemCount());
            //结束时机：超过最大数量
            if (imageList.size() + selectPicList.size() < maxPicCount) {
                InteractionBaseImageModel addItem = new InteractionBaseImageModel();
                addItem.type = 1;
                addItem.path = contentType == 1 ? "picture" : "all";
                newItems.add(addItem);
            }
            int insertStart = picAdapter.getItemCount();
            imageList.addAll(newItems);
            picAdapter.notifyItemRangeInserted(insertStart, newItems.size());
            return;
        }
        // putTopic records the topic's ids for its "#name#" text, then the text goes in at the
        // cursor. After a typed '#', only "name#" is inserted, so typing '#' and choosing "car"
        // yields "#car#".
        if (requestCode == REQUEST_TOPIC) {
            if (data != null) {
                TopicData topicData = (TopicData) data.getSerializableExtra("topicListData");
                if (inputEditText != null && topicData != null) {
                    inputEditText.putTopic("#" + topicData.topicName + "#", topicData.topicId, topicData.categoryId);
                    inputEditText.getEditableText().insert(inputEditText.getSelectionStart(),
                            fromMentionInput ? topicData.topicName + "#" : ("#" + topicData.topicName + "#"));
                }
            }
            return;
        }
        // The JSON is parsed into CommonCityBean; its id and short name become the chosen city,
        // and the clear button appears.
        if (requestCode == REQUEST_CHOOSE_CITY) {
            if (data == null) {
                return;
            }
            String cityBeanStr = data.getStringExtra("chooseCity");
            if (!TextUtils.isEmpty(cityBeanStr)) {
                Gson gson = new Gson();
                CommonCityBean cityBean = gson.fromJson(cityBeanStr, CommonCityBean.class);
                if (cityBean != null) {
                    chooseCityId = cityBean.cityId;
                    chooseCity = cityBean.shortName;
                    mLocationTv.setText(chooseCity);
                    mClearLocationIv.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        // The recorder returns paths in its extras bundle. A title is added to that bundle, which
        // is later passed on to the publisher or into a draft.
        if (requestCode == REQUEST_VIDEO) {
            videoExtras = data.getExtras();
            if (videoExtras == null) {
                return;
            }
            videoPath = videoExtras.getString("video_path");
            coverPath = videoExtras.getString("cover_path");
            videoExtras.putString("title", "动态发布小视频");
            appendVideoItem();
            // inJustDecodeBounds reads only the cover's dimensions without allocating a bitmap;
            // those dimensions are used as the video size.
            BitmapFactory.Options localOptions = new BitmapFactory.Options();
            localOptions.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(coverPath, localOptions);
            videoWidth = localOptions.outWidth;
            videoHeight = localOptions.outHeight;
            return;
        }
    }

    /**
     * Mode 2 allows one item and mode 0 or 1 allows nine. The photo button shows in modes 0 and 1,
     * the video button in modes 0 and 2. Any non-video mode blanks the video fields so a later
     * publish or draft carries none.
     */
    private void setPicMode(int mode) {
        maxPicCount = (mode == 2 ? 1 : 9);
        contentType = mode;
        mPhotoIv.setVisibility((mode == 0 || mode == 1) ? View.VISIBLE : View.GONE);
        mVideoIv.setVisibility((mode == 0 || mode == 2) ? View.VISIBLE : View.GONE);
        if (mode != 2) {
            coverPath = "";
            videoPath = "";
            videoId = "";
            videoExtras = null;
        }
    }

    /**
     * Returns false, so long presses are not consumed here.
     */
    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    /**
     * Delete handler. The old size and tail type are read before removal to decide whether the
     * placeholder must come back. The header offset is added because adapter positions count the
     * input header.
     */
    @Override
    public void onItemClick(InteractionBaseImageModel item, int position) {
        if (picAdapter == null || CollectionUtils.isEmpty(imageList)) {
            return;
        }
        int oldSize = imageList.size();
        int tailItemType = imageList.get(oldSize - 1).type;
        imageList.remove(item);
        //remove head offset, current list size can't calculate from adapter's size
        int offset = picAdapter.getHeaderCount();
        picAdapter.notifyItemRemoved(position + offset);
        // Example: nine images (no placeholder); deleting one leaves 8 and the tail was type 0, so
        // a placeholder is appended. If the tail was already the placeholder, none is added.
        if (oldSize == maxPicCount && tailItemType != 1) {
            InteractionBaseImageModel addItem = new InteractionBaseImageModel();
            addItem.type = 1;
            imageList.add(addItem);
            addItem.path = contentType == 1 ? "picture" : "all";
            picAdapter.notifyItemInserted(imageList.size() + offset);
        }
        // When only the placeholder is left, the mode goes back to 0 so both photo and video can
        // be chosen again, and the placeholder path is refreshed for the new mode.
        if (imageList.size() == 1 && imageList.get(0).type == 1) {
            //空态走ALL Mode
            setPicMode(0);
            imageList.get(0).path = contentType == 1 ? "picture" : "all";
        }
        // Rebinds from the removed position onward so the items after it update their positions.
        picAdapter.notifyItemRangeChanged(position + offset, picAdapter.getItemCount());
    }

    @Override
    public boolean hasSelection() {
        // True until the activity is finishing.
        return !isFinishing();
    }

    @Override
    public void clearSelection() {
        // Creates the presenter bound to this view; onCreate calls this before setupViews, which
        // may already call the presenter.
        presenter = new ZonePublishPresenter(this);
    }

    /**
     * Handles a finished add or edit; GET_CONTENT_TAG results go to showEditedZone instead.
     */
    @Override
    public void showPublishResult(String tag, AddZoneResultModel resultModel) {
        onPublishFinished();
        ToastUtils.show("发布成功");
        if (ADD_TAG.equals(tag)) {
            // 如果需要跳转关注tab
            if (ModuleRouter.isShowFocusTab() && inputEditText != null) {
                // In the follow-tab case, the new id, the text and the local image paths are
                // handed to the list through ModuleRouter before finishing.
                ModuleRouter.publishDynamicInfoToList(this ,resultModel.id,inputEditText.getSendData(),collectLocalPaths());
                finishWithResult(resultModel.id);
            } else {
                finishWithResult(resultModel.id);
            }
            // finish() does not return early, so the draft is still removed after finishWithResult
            // when this post came from one.
            if (restoredFromCache) {
                CacheManager.getInstance().remove(CACHE_ZONE);
            }
        } else if (MODIFY_TAG.equals(tag)) {
            finishWithResult(resultModel.id);
        }
    }

    /**
     * Result is always RESULT_OK; the "twitterId" extra is present only for a non-empty id.
     */
    private void finishWithResult(String twitterId) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(twitterId)) {
            intent.putExtra("twitterId", twitterId);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showPublishError(String tag, Throwable e) {
        // Dismisses the loading dialog and keeps the screen open so the user can retry.
        onPublishFinished();
    }

    /**
     * The server's trend type 0 means images and 1 means video, which locally maps to mode 2 via
     * setVideoItem. A null trend builds the empty list.
     */
    @Override
    public void showEditedZone(String tag, ZoneDetailBean detailBean) {
        if (detailBean != null) {
            ZoneTrendModel trendModel = detailBean.trendVo;
            if (trendModel == null) {
                setPicList((ArrayList<InteractionBaseImageModel>) null);
                return;
            }
            if (trendModel.type == 0) {
                setPicList((ArrayList<InteractionBaseImageModel>) trendModel.imgUrls);
            } else if (trendModel.type == 1) {
                // The video fields and city are copied first because setVideoItem and setPicList
                // read coverPath, videoPath and chooseCity.
                videoId = trendModel.videoId;
                videoPath = trendModel.videoPath;
                coverPath = trendModel.videoImage;
                videoHeight = trendModel.videoHeight;
                videoWidth = trendModel.videoWidth;
                chooseCity = trendModel.scity;
                chooseCityId = trendModel.sCityCd;
                setVideoItem();
            }
        }

        onPublishFinished();
    }

    @Override
    public void showUploadError(String tag, Throwable e) {
        // Appends nothing. It only re-adds a missing placeholder when there is room and refreshes
        // the adapter, so the user can edit again.
        setPicList((ArrayList<InteractionBaseImageModel>) null);
        onPublishFinished();
    }

    /**
     * Called after the images are uploaded. It rebuilds the upload list from type 0 items' path
     * and fullPath and submits it with the current text.
     */
    @Override
    public void onUploadFinished() {
        if (presenter == null) {
            return;
        }
        if (inputEditText == null) {
            return;
        }
        String content = inputEditText.getSendData();
        List<UploadPicModel> upImageList = new ArrayList<>();
        for (InteractionBaseImageModel imageModel : imageList) {
            if (imageModel.type == 0) { //遍历到只有 type=0 的是用户添加的
                UploadPicModel infoBean = new UploadPicModel();
                infoBean.path = imageModel.path;
                infoBean.fullPath = imageModel.fullPath;
                upImageList.add(infoBean);
            }
        }
        submitZone(content, upImageList);
    }

    @Override
    public void onPublishFinished() {
        // Pairs with onPublishStart; both use LoadingDialog keyed to this activity.
        LoadingDialog.dismiss(this);
    }

    @Override
    public void onPublishStart(String msg) {
        LoadingDialog.show(this, msg);
    }

    /**
     * Edits get only "discard". New posts get "save draft" and "discard"; both finish with an
     * empty id.
     */
    private DialogButton[] buildExitOptions() {
        if (!TextUtils.isEmpty(twitterId)) {
            return new DialogButton[]{
                    new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                    finishWithResult("");
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "放弃发布";
                        }
                    }
            };
        }
        return new DialogButton[]{
                new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // The draft is written before the dialog closes and the screen
                                // finishes.
                                saveDraft();
                                dialog.dismiss();
                                ToastUtils.show("保存草稿成功");
                                finishWithResult("");
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "保存草稿";
                    }
                },
                new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                finishWithResult("");
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "放弃发布";
                    }
                }
        };
    }

    /**
     * Mode 0 offers video and image, mode 1 images only, and any other mode (video) video only.
     */
    private DialogButton[] buildAddOptions() {
        if (contentType == 0) {
            return new DialogButton[]{
                    buildVideoOption(),
                    buildImageOption()
            };
        } else if (contentType == 1) {
            return new DialogButton[]{
                    buildImageOption()
            };
        } else {
            return new DialogButton[]{
                    buildVideoOption(),
            };
        }
    }

    private DialogButton buildVideoOption() {
        return new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        addVideo();
                    }
                };
            }

            @Override
            public String text() {
                return "添加视频";
            }
        };
    }

    private DialogButton buildImageOption() {
        return new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        pickImage();
                    }
                };
            }

            @Override
            public String text() {
                return "添加图片";
            }
        };
    }

    /**
     * Stores the text and every non-placeholder item, plus video data and the chosen city, as JSON
     * under CACHE_ZONE, replacing any earlier draft. Nothing is saved when the input view does not
     * exist.
     */
    private void saveDraft() {
        if (inputEditText != null) {
            String content = inputEditText.getSendData().trim();
            ArrayList<InteractionBaseImageModel> cacheList = new ArrayList<>();
            for (InteractionBaseImageModel imageModel : imageList) {
                if (imageModel.type != 1) {
                    cacheList.add(imageModel);
                }
            }
            // The bundle is encoded by setting it on the publisher singleton, which leaves it set
            // there as well.
            ZonePublisher.getInstance().setExtras(videoExtras);
            CacheZone cacheZone = new CacheZone(content, cacheList, videoPath, coverPath, videoId, contentType, ZonePublisher.getInstance().encodeExtras());
            cacheZone.videoWidth = videoWidth;
            cacheZone.videoHeight = videoHeight;
            cacheZone.scity = chooseCity;
            cacheZone.scityId = chooseCityId;

            Gson gson = new Gson();
            String cacheStr = gson.toJson(cacheZone);
            CacheManager.getInstance().putString(CACHE_ZONE, cacheStr);
        }
    }

    /**
     * Neither a back press nor an outside tap can dismiss the dialog, so one of its buttons always
     * runs setPicList and builds the input view. "Close" keeps the cached draft.
     */
    private void showDraftDialog(final CacheZone cacheZone) {
        Dialog dialog = DialogBuilder.create().setTitle("您有一篇动态草稿").setButtons(new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        setPicList((ArrayList<InteractionBaseImageModel>) null);
                        dialog.dismiss();
                    }
                };
            }

            @Override
            public String text() {
                return "关闭";
            }
        }, new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // 恢复缓存
                        if (cacheZone != null) {
                            // content must be assigned before setPicList, because the first
                            // setPicList call builds the input from it in initInputView.
                            restoredFromCache = true;
                            chooseCity = cacheZone.scity;
                            chooseCityId = cacheZone.scityId;
                            content = cacheZone.content;
                            content = cacheZone.content;
                            // A video draft without a video path falls back to the empty list. An
                            // image draft switches to mode 1 only when it has pictures.
                            if (cacheZone.contentType == 2) {
                                if (!TextUtils.isEmpty(cacheZone.videoPath)) {
                                    setPicMode(2);
                                    InteractionBaseImageModel videoModel = new InteractionBaseImageModel();
                                    coverPath = cacheZone.videoCoverImagePath;
                                    videoPath = cacheZone.videoPath;
                                    videoId = cacheZone.videoId;
                                    videoWidth = cacheZone.videoWidth;
                                    videoHeight = cacheZone.videoHeight;
                                    videoExtras = ZonePublisher.getInstance().decodeExtras(cacheZone.bundleString);
                                    videoModel.path = coverPath;
                                    videoModel.fullPath = videoPath;
                                    videoModel.type = 2;
                                    ArrayList<InteractionBaseImageModel> list = new ArrayList<>();
                                    list.add(videoModel);
                                    setPicList(list);
                                } else {
                                    setPicList((ArrayList<InteractionBaseImageModel>) null);
                                }
                            } else {
                                List<InteractionBaseImageModel> picList = cacheZone.picList;
                                if (!CollectionUtils.isEmpty(picList)) {
                                    setPicMode(1);
                                }
                                setPicList((ArrayList<InteractionBaseImageModel>) picList);
                            }
                        }
                        dialog.dismiss();
                    }
                };
            }

            @Override
            public String text() {
                return "继续编辑";
            }
        }).build(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Appends the given items to imageList; it never replaces what is already there. The first
     * call builds the adapter and header input, and later calls only refresh the adapter.
     */
    private void setPicList(ArrayList<InteractionBaseImageModel> imageList) {
        if (this.imageList == null) {
            this.imageList = new ArrayList<>();
        }
        ArrayList<InteractionBaseImageModel> temp = new ArrayList<>();
        if (imageList != null) {
            temp.addAll(imageList);
        }
        this.imageList.addAll(temp);
        //第一次进入页面的默认状态
        if (CollectionUtils.isEmpty(this.imageList)) {
            InteractionBaseImageModel addItem = new InteractionBaseImageModel();
            addItem.type = 1;
            addItem.path = contentType == 1 ? "picture" : "all";
            this.imageList.add(addItem);
        } else if (this.imageList.size() < maxPicCount && this.imageList.get(this.imageList.size() - 1).type != 1) {
            InteractionBaseImageModel addItem = new InteractionBaseImageModel();
            addItem.type = 1;
            addItem.path = contentType == 1 ? "picture" : "all";
            this.imageList.add(addItem);
        }
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        } else {
            initInputView();
        }
        // Restores the city label when one is set, for example from an edited post or a draft.
        if (!TextUtils.isEmpty(chooseCity) && mLocationTv != null) {
            mLocationTv.setText(chooseCity);
            mClearLocationIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the input header, fills it from content, then creates the adapter over the shared
     * imageList and attaches drag, emoji and length handling.
     */
    private void initInputView() {
        View head = LayoutInflater.from(this).inflate(R.layout.interaction_zone_public_input_item, mPicRv, false);
        inputEditText = head.findViewById(R.id.zone_et_input);
        inputEditText.setOnMentionInputListener(new TopicEditText.MentionInputListener() {
            @Override
            public void onMentionInput(String keyWord) {
                // Typing '#' opens the topic list in mention mode, so the returned name is
                // inserted without its own leading '#'.
                if ("#".equals(keyWord)) {
                    fromMentionInput = true;
                    openTopicList();
                }
            }
        });
        if (content != null) {
            // Parses the stored text into display text and topic points. Each topic is registered
            // with putTopic before setText shows the text.
            TopicUtils.AttentionShowBean attentionBean = TopicUtils.parseTopicText(content);
            List<TopicUtils.AttentionShowBean.TopicPoint> pointAndIds = attentionBean.pointAndIds;
            for (int i = 0; i < pointAndIds.size(); i++) {
                inputEditText.putTopic("#" + pointAndIds.get(i).topicName + "#", pointAndIds.get(i).topicId, TopicUtils.toInt(pointAndIds.get(i).topicType));
            }
            inputEditText.setText(attentionBean.showText);
        }
        picAdapter = new ZonePublicPicAdapter(this, imageList);
        picAdapter.addHeaderView(head);
        mPicRv.setAdapter(picAdapter);
        // Both listener interfaces are registered; the casts select the matching
        // setOnItemClickListener overload.
        picAdapter.setOnItemClickListener((ItemClickListener) this);
        picAdapter.setOnItemClickListener((ZonePublicPicAdapter.OnItemClickListener) this);
        // Lets the user drag items in the grid to reorder them.
        ItemDragCallback callback = new ItemDragCallback(picAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mPicRv);
        emojiPanelHelper = InputPanelBuilder.create(this, new Handler())
                .setEmojiPanel(mEmojiLl)
                .setRecyclerView(mPicRv)
                .setEditText(inputEditText)
                .setToggleView(mChangePanelIv)
                .build();
        emojiPanelHelper.setOnPanelStateListener(new InputPanelBuilder.OnPanelStateListener() {
            @Override
            public void onStateChanged(int mode) {
                if (mode == 1) {
                    EventTracker.track("charubiaoqing");
                }
            }
        });
        // The filter is installed after setText, so prefilled content is not cut by it; only later
        // edits are capped.
        inputEditText.setFilters(new InputFilter[]{new MaxLengthInputFilter(MAX_CONTENT_LENGTH)});
    }

    /**
     * Opens the gallery at position when that index falls inside the collected local image paths.
     */
    public void previewImage(int position) {
        ArrayList<String> images = collectLocalPaths();
        if (images == null) return;
        if (!CollectionUtils.isEmpty(images) && position < images.size()) {
            QaNavigator.openGallery(this, images, position, false);
        }
    }

    /**
     * Takes the LocalMedia path when present, otherwise fullPath, for example for images loaded
     * from an edited post. Type 0 items with neither are skipped.
     */
    private ArrayList<String> collectLocalPaths() {
        ArrayList<String> images = new ArrayList<>();
        if (!CollectionUtils.isEmpty(imageList)) {
            for (InteractionBaseImageModel imageModel : imageList) {
                if (imageModel.type == 0) {
                    LocalMedia localMedia = imageModel.localMedia;
                    if (localMedia != null) {
                        images.add(localMedia.getPath());
                    } else if (!TextUtils.isEmpty(imageModel.fullPath)) {
                        images.add(imageModel.fullPath);
                    }
                }
            }
        }
        return images;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override wraps the super call with tracing hooks and adds no screen
        // logic.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
     * Standard InputFilter contract: returning null keeps the input, "" rejects it, and a
     * subsequence replaces it.
     */
    public static class MaxLengthInputFilter implements InputFilter {

        private final int maxLength;

        public MaxLengthInputFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            int destLen = dest.length();
            int supplementLen = dend - dstart;
            // Room left after the replaced range is freed. With a cap of 2000, 1998 existing
            // characters and nothing selected, remain is 2.
            int remain = maxLength - (destLen - supplementLen);
            // Nothing fits, so the input is dropped and a toast is shown.
            if (remain <= 0) {
                ToastUtils.show("最多输入" + maxLength + "字");
                return "";
            }
            // The whole inserted range fits, so it is kept unchanged.
            if (remain >= end - start) {
                return null;
            }
            // Keeps only the first remain characters; pasting 5 into the 1998 example keeps 2.
            int keep = remain + start;
            // When the cut would split a surrogate pair (an emoji), it steps back one character.
            // If that leaves nothing, the input is dropped without a toast.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            ToastUtils.show("最多输入" + maxLength + "字");
            return source.subSequence(start, keep);
        }

        public int getMaxLength() {
            return maxLength;
        }
    }
}
