/*
 * Screen for writing a forum post as an ordered list of text blocks (type 1) and photos (type 2).
 * It covers new posts, editing an existing post whose content comes in the intent, and resuming a
 * saved draft. onCreate reads the intent and builds the adapter over the static photoModels list,
 * with the title editor as its header; refreshViews then picks the start mode from postId, draftId
 * and forumId. Submit validates the input, copies photoModels and the post metadata into the
 * PublishTaskManager singleton, starts PublishPostService and finishes. For new posts a handler
 * saves a draft every 20 seconds. Sorting, rotation, forum and tag choice run in other activities
 * and return through onActivityResult.
 */
package com.ralvadex.interaction.forum.activity;

import shared.DraftStore;
import com.ralvadex.carmodel.utils.EventTracker;
import shared.PublicTopicContract;
import shared.PublicTopicPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.PublicTopicAdapter;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.model.DetailContentBean;
import com.ralvadex.interaction.forum.model.DraftData;
import com.ralvadex.interaction.forum.model.DraftDataWithId;
import com.ralvadex.interaction.forum.model.PostUploadModel;
import com.ralvadex.libinteraction_community.model.RefreshCommunityListEvent;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.interaction.forum.service.PublishPostService;
import com.ralvadex.interaction.forum.service.PublishTaskManager;
import com.ralvadex.interaction.forum.utils.PhotoPicker;
import com.ralvadex.interaction.forum.views.TopicInputHelper;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with the router under "interaction/postPublish" behind the login interceptor; the
 * generated ParamInjector fills serialId from the launching intent.
 */
@NBSInstrumented
@ActivityRouter(
        path = "interaction/postPublish",
        desc = "帖子发布",
        group = "draronoApp",
        interceptor = "uri_login_interceptor"
)
public class PublicTopicActivity extends BaseInteractionActivity<PublicTopicPresenter> implements PublicTopicContract.TopicView, View.OnClickListener, PublicTopicAdapter.PhotoActionListener, TopicInputHelper.Callback {
    /**
     * Request code used by every start helper; after a presenter-driven publish, onPublishSuccess
     * returns RESULT_OK with "topicId" under this code. The photo picker uses the literal 188
     * instead.
     */
    public static final int REQUEST_PUBLISH = 100;
    public static final int REQUEST_SORT = 102;
    public static final int REQUEST_FORUM = 101;
    private static final int MAX_PHOTO_COUNT = 20;
    public static final int REQUEST_TAG = 103;
    public static final int REQUEST_ROTATE = 104;
    public NBSTraceUnit _nbs_trace;
    /**
     * Filled from the "serialId" extra by PublicTopicActivity$$ActivityRouter$$ParamInjector.
     */
    @IntentParam(
            key = "serialId"
    )
    String serialId;
    /**
     * Forum picker label; readIntent and edit mode hide it, and a forum chosen under REQUEST_FORUM
     * replaces its text.
     */
    @BindView(2131493027)
    TextView mChoiceForumTv;
    @BindView(2131493028)
    TextView mChoiceTagTv;
    @BindView(2131492913)
    ImageView mCloseTagIv;
    @BindView(2131493115)
    ImageView mIvSelectPhoto;
    @BindView(2131493097)
    LinearLayout mLlBottomSelect;
    @BindView(2131493130)
    LinearLayout mLlPublicTopicContent;
    @BindView(2131493063)
    TextView mPostInfoTv;
    @BindView(2131492912)
    ImageView mQaSignCloseIv;
    @BindView(2131493070)
    TextView mQaSignTv;
    @BindView(2131493069)
    TextView mQaTv;
    @BindView(2131493125)
    RecyclerView mRvPhotoList;
    @BindView(2131493064)
    TextView mSaveTimeTv;
    @BindView(2131492929)
    ImageView mSortIv;
    @BindView(2131493096)
    TextView mTvBottomNoteCount;
    /**
     * Running counts of photo upload callbacks; once their sum equals countPhotos(), every photo
     * has reported back.
     */
    private int failCount = 0;
    private int successCount = 0;
    private int forumId;
    private String forumName;
    /**
     * Content of an existing post from the "publishPost" extra; refreshViews converts it into
     * photoModels and does not read it again.
     */
    private ArrayList<DetailContentBean> publishContents;
    private TabTitleStyle titleBar;
    /**
     * The editor's items, read by the adapter, auto-save, drafts and the publish task. The field
     * is static so the static hasUnsavedContent can read it without an activity. onCreate gives it
     * a new list, and photo removal and reordering assign other list objects to it, so the adapter
     * must be kept pointing at the same list.
     */
    private static List<TopicPhotoModel> photoModels;
    /**
     * Mirrors the title editor through its TextWatcher; readIntent seeds it from
     * "publishPostTitle", and refreshViews writes it back into the editor in edit mode.
     */
    private static String publishTitle;
    private EditText titleEditText;
    private String postId;
    /**
     * Total characters across non-empty text blocks, recomputed by updatePostInfo; validateInput
     * accepts only 2 to 10000.
     */
    private int wordCount;
    /**
     * Together with itemFocused, decides the bottom bar: the note counter shows only while a note
     * has focus and the keyboard is up.
     */
    private boolean keyboardVisible;
    private boolean itemFocused;
    private PublicTopicAdapter adapter;

    /**
     * Both overloads open a blank composer for a result under REQUEST_PUBLISH; the intent has no
     * extras, so refreshViews takes the new-post path.
     */
    public static void start(Activity context, String serialId) {
        context.startActivityForResult(createIntent(context), REQUEST_PUBLISH);
    }

    public static void start(Activity context) {
        context.startActivityForResult(createIntent(context), REQUEST_PUBLISH);
    }

    /**
     * Opens a composer that restores the given draft at once: a draftId of 0 or more selects the
     * draft branch in refreshViews, with no prompt.
     */
    public static void startDraft(Activity context, long id, String dataStr) {
        Intent intent = new Intent(context, PublicTopicActivity.class);
        intent.putExtra("draftId", id);
        intent.putExtra("draftData", dataStr);
        context.startActivityForResult(intent, REQUEST_PUBLISH);
    }

    /**
     * Opens the editor for an existing post: a non-empty postId selects the edit branch, which
     * hides the forum picker and the question controls.
     */
    public static void startWithContent(Activity context, ArrayList<DetailContentBean> data, String postId, int forumId, String forumName, String title, int postType) {
        context.startActivityForResult(createIntent(context, data, postId, forumId, forumName, title, postType), REQUEST_PUBLISH);
    }

    /**
     * Same as startWithContent, plus a preselected tag that refreshViews shows when tagId is
     * positive and the name is non-empty.
     */
    public static void startWithContentAndTag(Activity context, ArrayList<DetailContentBean> data, String postId, int forumId, String forumName, String title, int postType, int tagId, String tagName) {
        context.startActivityForResult(createIntentWithTag(context, data, postId, forumId, forumName, title, postType, tagId, tagName), REQUEST_PUBLISH);
    }

    public static Intent createIntent(Activity context) {
        Intent intent = new Intent(context, PublicTopicActivity.class);
        return intent;
    }

    /**
     * The extra keys written here must match those read in readIntent.
     */
    public static Intent createIntent(Activity context, ArrayList<DetailContentBean> data, String postId, int forumId, String forumName, String title, int postType) {
        Intent intent = new Intent(context, PublicTopicActivity.class);
        intent.putExtra("publishPost", data);
        intent.putExtra("postId", postId);
        intent.putExtra("publishPostTitle", title);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("postType", postType);
        return intent;
    }

    public static Intent createIntentWithTag(Activity context, ArrayList<DetailContentBean> data, String postId, int forumId, String forumName, String title, int postType, int tagId, String tagName) {
        Intent intent = new Intent(context, PublicTopicActivity.class);
        intent.putExtra("publishPost", data);
        intent.putExtra("postId", postId);
        intent.putExtra("publishPostTitle", title);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("postType", postType);
        intent.putExtra("tagId", tagId);
        intent.putExtra("forumTagName", tagName);
        return intent;
    }

    /**
     * Order matters: photoModels must be a new list before initAdapter adds the placeholder;
     * readIntent runs after super.onCreate because it changes mChoiceForumTv; refreshViews needs
     * the adapter and title editor made by initAdapter; bindListeners needs adapter and
     * titleEditText.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // A fresh list for each launch, because the static field would otherwise still hold the
        // previous screen's items.
        photoModels = new ArrayList<>();
        // Clears any draft id left in the singleton; saveDraft and restoreDraft set a real one.
        PublishTaskManager.getInstance().setDraftId(-1L);
        titleBar = titleStyle().defaultStyle()
                .setTitle("发布帖子")
                .setRightText("提交")
                .setRightTextColor(ContextCompat.getColor(this, R.color.forum_c_3377ff));
        readIntent();
        initPresenter();
        initAdapter();
        refreshViews();
        bindListeners();
        // Auto-save runs only for posts that are not being edited: the first save check comes
        // after 20 seconds, and the handler then reposts itself.
        if (StringUtils.isEmpty(postId)) {
            autoSaveHandler = new AutoSaveHandler(this);
            autoSaveHandler.sendEmptyMessageDelayed(0, 20000);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Picks one of four start modes. With a postId it rebuilds photoModels from publishContents.
     * With a draftId it restores that draft. With no forum it may offer the latest draft. With a
     * preset forum it starts empty. Only edit mode sets fromDraft to false.
     */
    private void refreshViews() {
        if (!StringUtils.isEmpty(postId)) {
            if (!CollectionUtils.isEmpty(publishContents)) {
                int len = publishContents.size();
                for (int i = 0; i < len; i++) {
                    DetailContentBean bean = publishContents.get(i);
                    // A leading text bean replaces the initial hint placeholder; a leading photo
                    // keeps the placeholder above it. For example [text "hi", photo A] becomes
                    // [hi, A, empty], while [photo A, photo B] becomes [placeholder, A, empty, B,
                    // empty].
                    if (i == 0 && bean.type == 1) {
                        photoModels.clear();
                    }
                    // Every bean but the last is copied with a look-ahead at the next bean; the
                    // last is copied in the else branch without one.
                    if (i < len - 1) {
                        DetailContentBean nextBean = publishContents.get(i + 1);
                        TopicPhotoModel m = new TopicPhotoModel();
                        m.type = bean.type;
                        m.order = bean.order;
                        m.path = bean.path;
                        m.fullPath = bean.fullPath;
                        m.width = bean.width;
                        m.height = bean.height;
                        m.note = bean.note;
                        // Text items carry their message as content; photo items carry their
                        // fullPath there.
                        m.content = bean.type == 1 ? bean.message : bean.fullPath;
                        photoModels.add(m);
                        // An empty text block goes after each photo that is not followed by text,
                        // so the user can type between two photos.
                        if (bean.type == 2 && nextBean.type != 1) {
                            photoModels.add(new TopicPhotoModel("", 1, null));
                        }
                    } else {
                        TopicPhotoModel m = new TopicPhotoModel();
                        m.type = bean.type;
                        m.order = bean.order;
                        m.path = bean.path;
                        m.fullPath = bean.fullPath;
                        m.width = bean.width;
                        m.height = bean.height;
                        m.note = bean.note;
                        m.content = bean.type == 1 ? bean.message : bean.fullPath;
                        photoModels.add(m);
                    }
                }
                // Makes sure the list ends with a text block. get(size - 1) is safe because the
                // list keeps at least the placeholder or one copied bean.
                if (photoModels.get(photoModels.size() - 1).type != 1) {
                    photoModels.add(new TopicPhotoModel("", 1, null));
                }
            }
            mChoiceForumTv.setVisibility(View.GONE);
            titleEditText.setText(publishTitle);
            adapter.notifyDataSetChanged();
            // Edit mode is the only path that sends fromDraft = false to PublishTaskManager.
            fromDraft = false;
            mQaSignCloseIv.setVisibility(View.GONE);
            mQaSignTv.setVisibility(View.GONE);
            mQaTv.setVisibility(View.GONE);
            // Question posts (postType 2) hide both tag controls; other posts show a given tag
            // with the wider right padding used when the close icon is visible.
            if (postType == 2) {
                mCloseTagIv.setVisibility(View.GONE);
                mChoiceTagTv.setVisibility(View.GONE);
            } else if (tagId > 0 && !StringUtils.isEmpty(tagName)) {
                mChoiceTagTv.setText(tagName);
                mChoiceTagTv.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.x12), ResourceUtils.getDimensionPixelSize(R.dimen.y6), ResourceUtils.getDimensionPixelSize(R.dimen.x24), ResourceUtils.getDimensionPixelSize(R.dimen.y6));
                mCloseTagIv.setVisibility(View.VISIBLE);
            }
            updatePostInfo();
            // countValidItems stops counting at 2, so this only tests whether there are at least
            // two photos or non-empty text blocks to reorder.
            if (countValidItems() >= 2) {
                mSortIv.setVisibility(View.VISIBLE);
            } else {
                mSortIv.setVisibility(View.GONE);
            }
        } else if (draftId >= 0) {
            // 草稿相关
            if (!StringUtils.isEmpty(draftData)) {
                restoreDraft(draftId, draftData);
            }
            fromDraft = true;
        } else if (forumId <= 0) {
            // 全新发布
            fromDraft = true;
            if (CacheManager.getInstance().getBoolean("needShowDraft", false)) {
                String json = DraftStore.loadLatest("COMMENT");
                DraftDataWithId dataWithId = null;
                try {
                    dataWithId = new Gson().fromJson(json, new TypeToken<DraftDataWithId>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (dataWithId != null) {
                    if (!StringUtils.isEmpty(dataWithId.getJsonString())) {
                        showDraftDialog(dataWithId.getId(), dataWithId.getJsonString());
                        CacheManager.getInstance().putBoolean("needShowDraft", false);
                    }
                }
            }
        } else {
            //指定版块，全新发布
            fromDraft = true;
        }
    }

    /**
     * Defaults when an extra is missing: forumId 0, postType 1, tagId 0, draftId -1; string extras
     * become null. publishTitle is assigned even when it is null, which clears the title kept from
     * an earlier screen.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            publishTitle = intent.getStringExtra("publishPostTitle");
            postId = intent.getStringExtra("postId");
            forumId = intent.getIntExtra("forumId", 0);
            forumName = intent.getStringExtra("forumName");
            publishContents = (ArrayList<DetailContentBean>) intent.getSerializableExtra("publishPost");
            postType = intent.getIntExtra("postType", 1);
            tagId = intent.getIntExtra("tagId", 0);
            tagName = intent.getStringExtra("forumTagName");
            // A forum given by the caller cannot be changed here.
            if (0 != forumId) {
                mChoiceForumTv.setVisibility(View.GONE);
            }
            draftId = intent.getLongExtra("draftId", -1);
            draftData = intent.getStringExtra("draftData");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_public_topic_layout;
    }

    /**
     * Submit clicks are pushed into an Observable from inside subscribe, so each tap becomes one
     * onNext that passes through O0000o00(1, TimeUnit.SECONDS) before reaching onPublishClicked.
     */
    private void bindListeners() {
        Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> e) throws Exception {
                titleBar.setRightClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        e.onNext(v);
                    }
                });
            }
        }).O0000o00(1, TimeUnit.SECONDS).subscribe(new Observer() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                onPublishClicked((View) o);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

            }

            @Override
            public void onComplete() {

            }

            // After validation, only one publish may run at a time, going by the singleton's
            // publishing flag. The flag is set before the data is handed over. The service intent
            // carries no extras; the photo list, title, forum, post type, draft origin and tag are
            // all set on PublishTaskManager first, and the screen finishes without waiting for the
            // service.
            public void onPublishClicked(View view) {
                EventTracker.trackWithId("tijiao", postId, "post");
                if (validateInput()) {
                    if (PublishTaskManager.getInstance().isPublishing()) {
                        ToastUtils.show("有其他帖子正在发布...");
                        return;
                    }
                    PublishTaskManager.getInstance().setPublishing(true);
                    Intent intent = new Intent(PublicTopicActivity.this, PublishPostService.class);
                    PublishTaskManager.getInstance().setPhotoModels(photoModels);
                    PublishTaskManager.getInstance().setTitle(titleEditText.getText().toString());
                    PublishTaskManager.getInstance().setForumId(forumId);
                    PublishTaskManager.getInstance().setPostId(postId);
                    PublishTaskManager.getInstance().setPostType(postType);
                    PublishTaskManager.getInstance().setFromDraft(fromDraft);
                    PublishTaskManager.getInstance().setTagId(tagId);
                    PublishTaskManager.getInstance().setTagName(tagName);
                    startService(intent);
                    finish();
                }
            }
        });
        // The back arrow goes through onBackPressed, so it gets the same save-or-discard dialog as
        // the back key.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackWithId("guanbi", postId, "post");
                onBackPressed();
            }
        });
        mIvSelectPhoto.setOnClickListener(this);
        mChoiceForumTv.setOnClickListener(this);
        mQaTv.setOnClickListener(this);
        mQaSignCloseIv.setOnClickListener(this);
        mSortIv.setOnClickListener(this);
        mChoiceTagTv.setOnClickListener(this);
        mCloseTagIv.setOnClickListener(this);
        adapter.setListener(this);
        // Only afterTextChanged is used; it keeps the static publishTitle in step with the editor
        // for hasUnsavedContent and auto-save.
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                publishTitle = s.toString();
            }
        });
        // The scroll listener hides the keyboard as soon as the user starts dragging the list.
        mRvPhotoList.O000000o(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ResourceUtils.hideKeyboard(PublicTopicActivity.this);
                }
            }
        });
        // No reference to the helper is kept here; it is created only to deliver its Callback to
        // this activity.
        new TopicInputHelper(this)
                .setCallback(this);
    }

    /**
     * Publishes through the presenter with the map from buildPostParams; in this class it is
     * reached only from onPhotoUploaded, once every photo has uploaded.
     */
    private void submitPost() {
        Map<String, Object> map = buildPostParams();
        ((PublicTopicPresenter) presenter).publish(map);
    }

    /**
     * Checks run in order and only the first failure is toasted: title of at least 4 characters,
     * then content of 2 to 10000 characters, then a chosen forum. wordCount is only as current as
     * the last updatePostInfo call.
     */
    private boolean validateInput() {
        boolean ret = false;
        if (titleEditText == null || titleEditText.getText().length() < 4) {
            ToastUtils.show("标题最少四个字");
        } else if (wordCount < 2) {
            ToastUtils.show("内容最少两个字");
        } else if (wordCount > 10000) {
            ToastUtils.show("最多输入1万字");
        } else if (forumId <= 0) {
            ToastUtils.show("请选择论坛");
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Builds the presenter's request. "message" is a JSON array of PostUploadModel that skips
     * empty text blocks and numbers the rest from 1. For example, [placeholder, photo A, empty,
     * "x"] gives A order 1 and "x" order 2, with A also in "attachments". tagId and type are sent
     * as 0 here.
     */
    private Map<String, Object> buildPostParams() {
        Map<String, Object> map = new HashMap<>();
        if (titleEditText != null) {
            map.put("title", titleEditText.getText().toString());
        }
        map.put("tagId", 0);
        map.put("type", 0);
        map.put("forumId", forumId);
        List<PostUploadModel> list = new ArrayList<>();

        // "attachments" is added only when photoModels is non-empty, while "message" is always
        // present, as "[]" when there is nothing.
        if (!CollectionUtils.isEmpty(photoModels)) {
            int index = 0;
            List<AttachmentPhoto> attachmentPhotos = new ArrayList<>();
            for (int i = 0; i < photoModels.size(); i++) {
                TopicPhotoModel m = photoModels.get(i);
                if (m.type == 2) {
                    AttachmentPhoto photo = new AttachmentPhoto("0", m.fullPath, m.width, m.height, m.note, m.fullPath);
                    attachmentPhotos.add(photo);
                }
                // Text blocks count only when they have content; photos always count, so order
                // numbers have no gaps.
                if (!(m.type == 1 && StringUtils.isEmpty(m.content))) {
                    ++index;
                    PostUploadModel model = new PostUploadModel();
                    model.note = m.note;
                    model.type = m.type;
                    model.content = m.content;
                    model.order = index;
                    model.path = m.path;
                    model.width = m.width;
                    model.height = m.height;
                    list.add(model);
                }
            }
            map.put("attachments", attachmentPhotos);
        }
        map.put("message", new Gson().toJson(list));
        return map;
    }

    /**
     * The list starts with one hinted text block. The title editor lives in an adapter header, so
     * adapter positions are photoModels indices plus getHeaderCount(); later notifyItem calls
     * depend on this.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvPhotoList.setLayoutManager(manager);
        TopicPhotoModel ph = new TopicPhotoModel();
        ph.hint = "分享汽车生活";
        ph.type = 1;
        photoModels.add(ph);
        adapter = new PublicTopicAdapter(this, photoModels);
        View header = LayoutInflater.from(this).inflate(R.layout.interaction_forum_header_public_topic_layout, mRvPhotoList, false);
        titleEditText = (EditText) header.findViewById(R.id.interaction_community_et_title);
        adapter.addHeaderView(header);
        mRvPhotoList.setAdapter(adapter);
    }

    /**
     * Reports the view as active until finish() has been called.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void initPresenter() {
        presenter = new PublicTopicPresenter(this);
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this, "提交中...");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(this);
    }

    /**
     * Posts RefreshCommunityListEvent(true) on the default EventBus, then returns topicId to the
     * caller with RESULT_OK and closes.
     */
    @Override
    public void onPublishSuccess(String topicId) {
        EventBus.getDefault().O00000o(new RefreshCommunityListEvent(true));
        ToastUtils.show("发布成功");
        Intent intent = new Intent();
        intent.putExtra("topicId", topicId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPublishFailed(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showExitDialog() {
        DialogBuilder.createSheet().setButtons(createDialogOptions())
                .build(this)
                .show();

    }

    /**
     * When editing a post there is only a discard option; a new post can also be saved as a draft
     * before closing.
     */
    private DialogButton[] createDialogOptions() {
        return !StringUtils.isEmpty(postId) ? new DialogButton[]{
                new DialogButton() {
                    @Override
                    public String text() {
                        return "放弃发布";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {

                            @Override
                            public void onClick(Dialog dialog) {
                                EventTracker.trackWithId("guanbifangqifabu", postId, "post");
                                dialog.dismiss();
                                finish();
                            }
                        };
                    }
                }
        } : new DialogButton[]{
                new DialogButton() {
                    @Override
                    public String text() {
                        return "保存草稿";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {

                            @Override
                            public void onClick(Dialog dialog) {
                                // The draft is written before finish(), so it exists even though
                                // the auto-save messages are cleared in onDestroy.
                                saveDraft();
                                EventTracker.trackWithId("guanbibaocuncaogao", postId, "post");
                                dialog.dismiss();
                                ToastUtils.show("保存草稿成功");
                                finish();
                            }
                        };
                    }
                },
                new DialogButton() {
                    @Override
                    public String text() {
                        return "放弃发布";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {

                            @Override
                            public void onClick(Dialog dialog) {
                                EventTracker.trackWithId("guanbifangqifabu", postId, "post");
                                dialog.dismiss();
                                finish();
                            }
                        };
                    }
                }
        };
    }

    /**
     * postType 2 is set by the mQaTv control or by a restored draft; 1 is the default and is
     * forced again whenever a tag is picked.
     */
    private int postType = 1;
    /**
     * Forwarded to PublishTaskManager on submit; false only in edit mode.
     */
    private boolean fromDraft;
    /**
     * 0 means no tag; set from the intent, a draft, or the tag picker, and reset by the question
     * and close-tag controls.
     */
    private int tagId;
    private String tagName;

    /**
     * 自动保存草稿
     */
    private static class AutoSaveHandler extends Handler {
        WeakReference<PublicTopicActivity> activityRef;
        SimpleDateFormat format;

        public AutoSaveHandler(PublicTopicActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
            // Formats the shown save time as hours, minutes and seconds of the current day.
            format = new SimpleDateFormat("HH:mm:ss");
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PublicTopicActivity activity;
            // Once the activity has been collected, no new message is posted, which ends the loop;
            // onDestroy also removes pending ones.
            if (activityRef != null && null != (activity = activityRef.get())) {
                if (hasUnsavedContent()) {
                    activity.saveDraft();
                    activity.showAutoSaveTime("已于" + format.format(new Date()) + "自动保存");
                }
                sendEmptyMessageDelayed(0, 20 * 1000);
            }
        }
    }

    /**
     * Stores the title, the full item list, tag and post type as JSON under the "COMMENT" kind,
     * the same kind refreshViews loads. The returned id goes to both draftId and the singleton.
     * needShowDraft is set so the next new composer offers this draft.
     */
    private void saveDraft() {
        String title = "";
        if (titleEditText != null) {
            title = titleEditText.getText().toString();
        }
        // 封面：第一张有路径的本地图片
        String coverPath = "";
        // The cover is the first photo that has a localMedia and a non-empty
        // localMedia.O00000Oo(); photos without localMedia are skipped, and the cover is "" when
        // none qualifies.
        for (TopicPhotoModel m : photoModels) {
            if (m.type == 2 && m.localMedia != null) {
                String path = m.localMedia.O00000Oo();
                if (!StringUtils.isEmpty(path)) {
                    coverPath = path;
                    break;
                }
            }
        }
        DraftData data = new DraftData();
        data.title = title;
        data.topicPhotoModelList = photoModels;
        data.tagId = tagId;
        data.tagName = tagName;
        data.postType = postType;
        long userId = PublishTaskManager.getInstance().getUserId();
        draftId = DraftStore.save(userId, coverPath, "", title, new Gson().toJson(data), "COMMENT");
        PublishTaskManager.getInstance().setDraftId(draftId);
        CacheManager.getInstance().putBoolean("needShowDraft", true);
    }

    /**
     * The first button only closes the prompt and leaves the draft stored; the second restores it
     * into this screen with the draft's id.
     */
    private void showDraftDialog(final long id, final String dataStr) {
        // 显示草稿恢复对话框
        DialogBuilder.createAlert()
                .setTitle("您有一篇帖子草稿")
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return "关闭";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                EventTracker.trackWithId("guanbi", postId, "post");
                                dialog.dismiss();
                            }
                        };
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return "继续编辑";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                EventTracker.trackWithId("guanbifangqifabu", postId, "post");
                                restoreDraft(id, dataStr);
                                dialog.dismiss();
                            }
                        };
                    }
                })
                .build(this)
                .show();
    }

    /**
     * 恢复草稿
     */
    private void restoreDraft(long id, String dataStr) {
        try {
            DraftData data = new Gson().fromJson(dataStr, DraftData.class);
            if (data != null) {
                if (titleEditText != null) {
                    titleEditText.setText(data.title);
                }
                if (photoModels != null && !CollectionUtils.isEmpty(data.topicPhotoModelList) && adapter != null) {
                    photoModels.clear();
                    photoModels.addAll(data.topicPhotoModelList);
                    adapter.notifyDataSetChanged();
                }
                PublishTaskManager.getInstance().setDraftId(id);
                tagId = data.tagId;
                tagName = data.tagName;
                postType = data.postType;
                if (tagId > 0 && !StringUtils.isEmpty(tagName)) {
                    mChoiceTagTv.setText(tagName);
                    mChoiceTagTv.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.x12), ResourceUtils.getDimensionPixelSize(R.dimen.y6), ResourceUtils.getDimensionPixelSize(R.dimen.x24), ResourceUtils.getDimensionPixelSize(R.dimen.y6));
                    mCloseTagIv.setVisibility(View.VISIBLE);
                    mQaSignTv.setVisibility(View.GONE);
                } else if (postType == 2) {
                    mQaSignTv.setVisibility(View.VISIBLE);
                    mQaSignCloseIv.setVisibility(View.VISIBLE);
                    mQaTv.setVisibility(View.GONE);
                    mChoiceTagTv.setVisibility(View.GONE);
                }
            }
            if (countValidItems() >= 2) {
                mSortIv.setVisibility(View.VISIBLE);
            } else {
                mSortIv.setVisibility(View.GONE);
            }
            updatePostInfo();
        } catch (Exception e) {
        }
    }

    /**
     * Upload results are counted against countPhotos(), recomputed on each call. With 3 photos,
     * three successes call submitPost; two successes and one failure reach a sum of 3 on the last
     * callback and report failure.
     */
    @Override
    public void onPhotoUploaded() {
        successCount++;
        if (countPhotos() == successCount) {
            //所有图片上传完毕
            submitPost();
        } else if (countPhotos() == (successCount + failCount)) {
            onUploadFailed();
        }
    }

    private void onUploadFailed() {
        hideLoading();
        onPublishFailed("图片上传失败，请重新尝试");
    }

    @Override
    public void onPhotoUploadFailed() {
        failCount++;
        if (countPhotos() == (successCount + failCount)) {
            //所有图片上传完毕
            onUploadFailed();
        }
    }

    /**
     * Counts photo items (type 2); null photoModels counts as 0.
     */
    private int countPhotos() {
        int count = 0;
        if (photoModels != null) {
            for (int i = 0; i < photoModels.size(); i++) {
                if (photoModels.get(i).type == 2) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Dispatches by view id. Turning on question mode sets postType 2, drops any tag and hides the
     * tag controls; turning it off sets postType 1 and resets the tag label. Closing a tag only
     * brings the question toggle back when not editing a post.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.interaction_community_iv_select_photo) {
            openPhotoPicker();
            EventTracker.trackWithId("chuantupian", postId, "post");
        } else if (id == R.id.forum_tv_choice) {
            startActivityForResult(ForumAllActivity.createIntent(this, 0, 1), REQUEST_FORUM);
        } else if (id == R.id.forum_tv_qa) {
            postType = 2;
            tagId = 0;
            mQaSignCloseIv.setVisibility(View.VISIBLE);
            mQaSignTv.setVisibility(View.VISIBLE);
            mQaTv.setVisibility(View.GONE);
            mChoiceTagTv.setVisibility(View.GONE);
            mCloseTagIv.setVisibility(View.GONE);
            EventTracker.track("qiehuantiwen");
        } else if (id == R.id.forum_iv_close_qa) {
            postType = 1;
            mQaSignCloseIv.setVisibility(View.GONE);
            mQaSignTv.setVisibility(View.GONE);
            mQaTv.setVisibility(View.VISIBLE);
            mChoiceTagTv.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.x12), ResourceUtils.getDimensionPixelSize(R.dimen.y6), ResourceUtils.getDimensionPixelSize(R.dimen.x12), ResourceUtils.getDimensionPixelSize(R.dimen.y6));
            mCloseTagIv.setVisibility(View.GONE);
            mChoiceTagTv.setText("选择分类");
            mChoiceTagTv.setVisibility(View.VISIBLE);
        } else if (id == R.id.forum_iv_sort) {
            openSortPage();
            EventTracker.track("tiaozhengtupianshunxu");
        } else if (id == R.id.forum_iv_close_tag) {
            if (StringUtils.isEmpty(postId)) {
                mQaSignCloseIv.setVisibility(View.GONE);
                mQaSignTv.setVisibility(View.GONE);
                mQaTv.setVisibility(View.VISIBLE);
            }
            mChoiceTagTv.setVisibility(View.VISIBLE);
            mChoiceTagTv.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.x12), ResourceUtils.getDimensionPixelSize(R.dimen.y6), ResourceUtils.getDimensionPixelSize(R.dimen.x12), ResourceUtils.getDimensionPixelSize(R.dimen.y6));
            mChoiceTagTv.setText("选择分类");
            mCloseTagIv.setVisibility(View.GONE);
            tagId = 0;
        } else if (id == R.id.forum_tv_choice_tag) {
            PublicPostTagListActivity.startForResult(this, forumId, REQUEST_TAG);
            EventTracker.track("xuanzefenlei");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The allowed total comes from PublishTaskManager; values of 0 or less or over 120 fall back
     * to 50. Photos already present are subtracted, floored at 0: a limit of 9 with 4 photos
     * allows 5 more. Results arrive under request code 188.
     */
    private void openPhotoPicker() {
        if (photoModels != null) {
            int maxPic = PublishTaskManager.getInstance().getMaxPhotoCount();
            if (maxPic <= 0 || maxPic > 120) {
                maxPic = 50;
            }
            maxPic = maxPic - countPhotos();
            maxPic = maxPic < 0 ? 0 : maxPic;
            PhotoPicker.open(this, PictureMimeType.ofImage(), true, null, 2, maxPic, 1, 188);
        }
    }

    /**
     * photoModels index after which picked photos are inserted; -1 appends at the end. Set by
     * onContentFocusChanged and reset when a note gains focus.
     */
    private int insertPosition = -1;
    private long draftId = -1;
    private String draftData;

    /**
     * Each picked image becomes a photo followed by an empty text block. With insertPosition 2,
     * picks A and B go in at index 3 as A, empty, B, empty. Other branches handle forum, sort, tag
     * and rotation results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188：图片选择结果
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> localMedias = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            List<TopicPhotoModel> newPhoto = new ArrayList<>();
            for (LocalMedia m : localMedias) {
                newPhoto.add(new TopicPhotoModel("", 2, m));
                newPhoto.add(new TopicPhotoModel("", 1, null));
            }
            if (insertPosition == -1) {
                photoModels.addAll(newPhoto);
                // The position passed is adapter.getItemCount() - 1, read before setPhotos runs.
                updatePhotos(photoModels, adapter.getItemCount()-1);
            } else {
                photoModels.addAll(insertPosition + 1, newPhoto);
                updatePhotos(photoModels, insertPosition);
            }
            if (countValidItems() >= 2) {
                mSortIv.setVisibility(View.VISIBLE);
            } else {
                mSortIv.setVisibility(View.GONE);
            }
            updatePostInfo();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_FORUM) {
            if (data != null) {
                forumId = data.getIntExtra("forumId", 0);
                forumName = data.getStringExtra("forumName");
                if (mChoiceForumTv != null) {
                    mChoiceForumTv.setText(forumName);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SORT) {
            if (data != null) {
                ArrayList<TopicPhotoModel> sortedPhotos = data.getParcelableArrayListExtra("picSortList");
                reorderPhotos(sortedPhotos);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_TAG) {
            if (data != null) {
                tagId = data.getIntExtra("tagId", 0);
                tagName = data.getStringExtra("forumTagName");
                // Picking a tag always switches the post back from question mode to postType 1.
                postType = 1;
                mCloseTagIv.setVisibility(View.VISIBLE);
                mChoiceTagTv.setText(tagName);
                mChoiceTagTv.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.x12), ResourceUtils.getDimensionPixelSize(R.dimen.y6), ResourceUtils.getDimensionPixelSize(R.dimen.x24), ResourceUtils.getDimensionPixelSize(R.dimen.y6));
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_ROTATE) {
            // rotatePosition is a photoModels index saved by onPhotoSelected; the adapter position
            // adds the header count.
            if (data != null) {
                String path = data.getStringExtra("rotationPath");
                int width = data.getIntExtra("rotationWidth", 0);
                int height = data.getIntExtra("rotationHeight", 0);
                if (!CollectionUtils.isEmpty(photoModels) && photoModels.size() > rotatePosition &&
                        photoModels.get(rotatePosition) != null && !StringUtils.isEmpty(path)) {
                    TopicPhotoModel m = photoModels.get(rotatePosition);
                    // A photo from an edited post may have no localMedia, so one is built around
                    // the rotated file. Both branches clear path and fullPath, leaving localMedia
                    // as the item's only image source.
                    if (photoModels.get(rotatePosition).localMedia == null) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setCompressPath(path);
                        localMedia.setPath(path);
                        localMedia.setWidth(width);
                        localMedia.setHeight(height);
                        localMedia.setCompressed(false);
                        m.localMedia = localMedia;
                        m.path = "";
                        m.fullPath = "";
                    } else {
                        m.localMedia.O00000o(width);
                        m.localMedia.O00000oO(height);
                        m.localMedia.O00000Oo(path);
                        m.localMedia.O00000o0(path);
                        m.path = "";
                        m.fullPath = "";
                    }
                    if (adapter != null) {
                        adapter.notifyItemChanged(rotatePosition + adapter.getHeaderCount());
                    }
                }
            }
        }
    }

    /**
     * Points the adapter at the given list and redraws everything.
     */
    private void setPhotos(List<TopicPhotoModel> photos) {
        adapter.setTopicPhotos(photos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the adapter, then passes pos to mRvPhotoList.O00000oo.
     */
    public void updatePhotos(List<TopicPhotoModel> photos, int pos) {
        setPhotos(photos);
        mRvPhotoList.O00000oo(pos);
    }

    /**
     * Static so AutoSaveHandler can call it without an activity. True when the title is non-empty,
     * any text block has content, or any photo exists; a fresh screen with only the placeholder
     * gives false.
     */
    private static boolean hasUnsavedContent() {
        boolean hasPhoto = false, hasContent = false;
        for (TopicPhotoModel m : photoModels) {
            if (m.type == 1 && !StringUtils.isEmpty(m.content)) {
                hasContent = true;
            } else if (m.type == 2) {
                hasPhoto = true;
            }
        }
        return publishTitle != null && publishTitle.length() > 0 || hasPhoto || hasContent;
    }

    /**
     * Only asks before leaving when hasUnsavedContent finds something to lose.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedContent()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * After confirming, removes the item and merges the text blocks around it to keep text and
     * photos alternating. An empty next block is removed first; otherwise an empty previous block
     * is removed. For [empty, A, "yo"], deleting A removes the empty block too, leaving ["yo"],
     * which gets the hint because it is now first.
     */
    @Override
    public void onPhotoRemoved(final TopicPhotoModel model, final int pos) {
        DialogBuilder.createSheet().setButtons(new DialogButton[]{
                new DialogButton() {
                    @Override
                    public String text() {
                        return "删除";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {

                            @Override
                            public void onClick(Dialog dialog) {
                                // Takes the adapter's list so the removals below change the same
                                // list the adapter draws.
                                photoModels = adapter.getTopicPhotos();
                                int originSize = photoModels.size();
                                photoModels.remove(pos);
                                int headerViewsCount = adapter.getHeaderCount();
                                int adapterPos = pos + headerViewsCount;
                                adapter.notifyItemRemoved(adapterPos);
                                boolean shouldUpdateFirstItem = false;
                                boolean removedPrevious = false;

                                // 优先进行后一个与当前元素的合并
                                if (photoModels.size() > pos) {
                                    TopicPhotoModel item = photoModels.get(pos);
                                    if (item.type == 1 && StringUtils.isEmpty(item.content)) {
                                        photoModels.remove(pos);
                                        adapter.notifyItemRemoved(adapterPos);
                                    } else if (pos > 0) {
                                        item = photoModels.get(pos - 1);
                                        if (item.type == 1 && StringUtils.isEmpty(item.content)) {
                                            // 上一个元素
                                            photoModels.remove(pos - 1);
                                            adapter.notifyItemRemoved(adapterPos - 1);
                                            if (pos - 1 == 0) {
                                                shouldUpdateFirstItem = true;
                                            }
                                            removedPrevious = true;
                                        }
                                    }
                                }
                                // Only a text block can show the hint, so a photo that moves to
                                // the top is left as it is.
                                if (shouldUpdateFirstItem && !CollectionUtils.isEmpty(photoModels)) {
                                    TopicPhotoModel item = photoModels.get(0);
                                    if (item != null && item.type == 1) {
                                        item.hint = "分享汽车生活";
                                    }
                                    adapter.notifyItemChanged(headerViewsCount);
                                }

                                if (removedPrevious) {
                                    adapterPos = adapterPos - 1;
                                }
                                if (adapterPos < 0) {
                                    adapterPos = 0;
                                }
                                // Clamps the start of the refreshed range to between 0 and one
                                // below the old size.
                                if (adapterPos >= originSize) {
                                    adapterPos = originSize - 1;
                                }
                                adapter.notifyItemRangeChanged(adapterPos, originSize);
                                if (countValidItems() >= 2) {
                                    mSortIv.setVisibility(View.VISIBLE);
                                } else {
                                    mSortIv.setVisibility(View.GONE);
                                }
                                updatePostInfo();
                                dialog.dismiss();
                            }
                        };
                    }
                }
        })
                .build(this)
                .show();
    }

    /**
     * The bottom bar shows the note counter only while a note has focus and the keyboard is up.
     * Gaining focus resets insertPosition so later picks append; losing it keeps the current
     * value.
     */
    @Override
    public void onNoteFocusChanged(boolean hasFocus, int position) {
        itemFocused = hasFocus;
        if (!itemFocused || !keyboardVisible) {
            toggleBottomBar(true);
        } else {
            toggleBottomBar(false);
        }
        onNoteLengthChanged(position);
        insertPosition = hasFocus ? -1 : insertPosition;
        Log.e("onItemEtFocusChange", hasFocus + " - ");
    }

    /**
     * A focused text block stores its end value as the insert point for picked photos; losing
     * focus clears it to -1.
     */
    @Override
    public void onContentFocusChanged(boolean hasFocus, int position, int end) {
        Log.e("onItemEtFocusChange-2", hasFocus + " - " + end);
        insertPosition = !hasFocus ? -1 : end;
    }

    /**
     * Shows the count over a fixed 500; negative values display as 0.
     */
    @Override
    public void onNoteLengthChanged(int length) {
        StringBuffer sb;
        length = length < 0 ? 0 : length;
        sb = new StringBuffer("" + length);
        sb.append("/").append("500");
        mTvBottomNoteCount.setText(sb);
    }

    /**
     * The length argument is not used; wordCount is reset and recomputed from every text block by
     * updatePostInfo.
     */
    @Override
    public void onContentLengthChanged(int length) {
        wordCount = 0;
        updatePostInfo();
        if (countValidItems() >= 2) {
            mSortIv.setVisibility(View.VISIBLE);
        } else {
            mSortIv.setVisibility(View.GONE);
        }
    }

    private int rotatePosition;

    /**
     * Opens the rotation screen for a photo. The source is the compressed path, else the media
     * path, else the remote fullPath for photos without localMedia. The output goes to a cache
     * file named by the current time in milliseconds, and rotatePosition is remembered for the
     * result.
     */
    @Override
    public void onPhotoSelected(TopicPhotoModel model, int position) {
        if (model != null) {
            LocalMedia media = model.localMedia;
            String outputFile = getCacheDir().getPath() + "/" + System.currentTimeMillis() + ".jpg";
            String originPath = "";
            if (media != null) {
                originPath = media.getCompressPath();
                if (StringUtils.isEmpty(originPath)) {
                    originPath = media.getPath();
                }
            } else {
                originPath = model.fullPath;
            }
            rotatePosition = position;
            PublicPostPicRotationActivity.startForResult(this, originPath, outputFile, REQUEST_ROTATE);
            EventTracker.track("xuanzhuantupian");
        }
    }

    /**
     * Recomputes wordCount even when the label view is null. For text blocks "abc" and "de" plus 2
     * photos, wordCount is 5 and the label reports 5 characters and 2 images; with neither, the
     * label is blank.
     */
    private void updatePostInfo() {
        String title = "";
        wordCount = 0;
        int imageCount = 0;
        for (TopicPhotoModel m : photoModels) {
            if (m.type == 1 && !StringUtils.isEmpty(m.content)) {
                wordCount += m.content.length();
            } else if (m.type == 2) {
                imageCount++;
            }
        }
        if (mPostInfoTv != null) {
            if (wordCount <= 0 && imageCount <= 0) {
                title = "";
            } else if (wordCount > 0 && imageCount > 0) {
                title = "共" + wordCount + "个文字，" + imageCount + "张图片";
            } else if (wordCount <= 0) {
                title = "共" + imageCount + "张图片";
            } else {
                title = "共" + wordCount + "个文字";
            }
            mPostInfoTv.setText(title);
        }
    }

    /**
     * true restores the picker bar and hides the note counter; false does the reverse.
     */
    private void toggleBottomBar(boolean normal) {
        if (normal) {
            mTvBottomNoteCount.setVisibility(View.GONE);
            mLlBottomSelect.setVisibility(View.VISIBLE);
        } else {
            mTvBottomNoteCount.setVisibility(View.VISIBLE);
            mLlBottomSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as onNoteFocusChanged, checked from the keyboard side.
     */
    @Override
    public void onKeyboardVisibilityChanged(boolean visible, int keyboardHeight) {
        keyboardVisible = visible;
        if (!itemFocused || !visible) {
            toggleBottomBar(true);
        } else {
            toggleBottomBar(false);
        }
    }

    /**
     * Rebuilds alternation from the sort screen's list, which has no empty blocks. A leading photo
     * gets a hinted empty block above it, each photo is followed by an empty block, and a text
     * block replaces an empty one before it. For example [A, "hi", B] becomes [hint, A, hi, B,
     * empty]. Items are then numbered from 1, and only the first text block keeps the hint. An
     * empty input changes nothing.
     */
    private void reorderPhotos(List<TopicPhotoModel> reorderPhotos) {
        if (!CollectionUtils.isEmpty(reorderPhotos)) {
            List<TopicPhotoModel> newList = new ArrayList<>();
            for (TopicPhotoModel photoModel : reorderPhotos) {
                if (newList.size() <= 0) {
                    if (photoModel.type == 1) {
                        newList.add(photoModel);
                    } else if (photoModel.type == 2) {
                        newList.add(new TopicPhotoModel("", 1, "分享汽车生活", null));
                        newList.add(photoModel);
                        newList.add(new TopicPhotoModel("", 1, null));
                    }
                    continue;
                }
                TopicPhotoModel lastPhoto = newList.get(newList.size() - 1);
                if (lastPhoto.type == 1) {
                    if (photoModel.type == 1) {
                        if (StringUtils.isEmpty(lastPhoto.content)) {
                            newList.remove(lastPhoto);
                            newList.add(photoModel);
                        } else {
                            if (!StringUtils.isEmpty(photoModel.content)) {
                                newList.add(photoModel);
                            }
                        }
                    } else if (photoModel.type == 2) {
                        newList.add(photoModel);
                        newList.add(new TopicPhotoModel("", 1, null));
                    }
                } else if (lastPhoto.type == 2) {
                    if (photoModel.type == 1) {
                        newList.add(photoModel);
                    } else if (photoModel.type == 2) {
                        newList.add(new TopicPhotoModel("", 1, null));
                        newList.add(photoModel);
                        newList.add(new TopicPhotoModel("", 1, null));
                    }
                }
            }
            // order
            for (int i = 0; i < newList.size(); i++) {
                TopicPhotoModel photoModel = newList.get(i);
                photoModel.order = i + 1;
                if (photoModel.type == 1) {
                    if (i == 0) {
                        photoModel.hint = "分享汽车生活";
                    } else {
                        photoModel.hint = "";
                    }
                }
            }

            // 刷新Adapter
            photoModels = newList;
            if (adapter != null) {
                adapter.refreshTopicPhotos(photoModels);
            }
        }
    }

    /**
     * Sends only photos and non-empty text blocks to the sort screen; reorderPhotos adds the empty
     * blocks back.
     */
    private void openSortPage() {
        ArrayList validPhotos = new ArrayList();
        for (TopicPhotoModel photoModel : photoModels) {
            if (photoModel.type == 1 && StringUtils.isEmpty(photoModel.content)) {
                continue;
            }
            validPhotos.add(photoModel);
        }
        PicSortActivity.startForResult(this, validPhotos, REQUEST_SORT);
    }

    /**
     * Stops at 2, so callers can only learn whether there are at least two photos or non-empty
     * text blocks.
     */
    private int countValidItems() {
        int countValidItems = 0;
        if (!CollectionUtils.isEmpty(photoModels)) {
            for (TopicPhotoModel photoModel : photoModels) {
                if (countValidItems >= 2) {
                    break;
                }
                if (photoModel.type == 2) {
                    countValidItems++;
                } else if (photoModel.type == 1 && !StringUtils.isEmpty(photoModel.content)) {
                    countValidItems++;
                }
            }
        }
        return countValidItems;
    }

    /**
     * Null when editing a post, since onCreate creates it only when postId is empty.
     */
    private AutoSaveHandler autoSaveHandler;

    private void showAutoSaveTime(String time) {
        if (mSaveTimeTv != null && !StringUtils.isEmpty(time)) {
            mSaveTimeTv.setText(time);
        }
    }

    /**
     * Drops queued auto-save messages so no save runs after destruction. With titleEditText null,
     * saveDraft and restoreDraft skip the title.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (autoSaveHandler != null) {
            autoSaveHandler.removeCallbacksAndMessages(null);
        }
        titleEditText = null;
    }

    /**
     * This and the lifecycle overrides below only wrap the superclass calls with tracing
     * instrumentation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
