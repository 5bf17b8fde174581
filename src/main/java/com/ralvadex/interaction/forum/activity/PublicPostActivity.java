/*
 * Runs the screen for writing, editing and saving a forum post: a title in a list header plus an
 * ordered list of typed blocks (type 1 text, 2 image, 5 GIF, 4 and -1 as handled below) held in
 * mPhotoModels and shown by PublicPostAdapter. onCreate reads the intent, creates the presenter
 * and list, then restoreDraftOrInit fills the screen from an edit request, a passed draft, a
 * preset forum or the newest saved draft. A Handler saves a draft every 20 seconds while there is
 * content. Submit validates the input, starts image uploads through the presenter, counts
 * per-image results in the callbacks, then sends the parameter map or hands the post to
 * PublishPostService.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.PostPublishCallbacks;
import presenter.PostPublisher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.data.DataManager;
import com.ralvadex.data.Eventor;
import com.ralvadex.emoji.down.EmojiListBeen;
import com.ralvadex.emoji.emoji.EmojiPanelLayout;
import com.ralvadex.emoji.emojicon.EmojiconGridFragment;
import com.ralvadex.emoji.emojicon.EmojiconsFragment;
import com.ralvadex.emoji.emojicon.emoji.Emojicon;
import com.ralvadex.emoji.model.UpdateModel;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.PublicPostAdapter;
import com.ralvadex.interaction.forum.model.ActivityPostFirstBean;
import com.ralvadex.interaction.forum.model.DraftData;
import com.ralvadex.interaction.forum.model.DraftDataWithId;
import com.ralvadex.interaction.forum.model.ModulesAndRoleBean;
import com.ralvadex.interaction.forum.model.PostTopicData;
import com.ralvadex.interaction.forum.model.PostUploadModel;
import com.ralvadex.interaction.forum.model.PublicPostInfo;
import com.ralvadex.interaction.forum.model.PublicPostTypeModel;
import com.ralvadex.libinteraction_community.model.RefreshCommunityListEvent;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.interaction.forum.service.ForumService;
import com.ralvadex.interaction.forum.service.PublishPostService;
import com.ralvadex.interaction.forum.utils.DraftPhotoRestorer;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interaction.forum.views.PostTopicEditText;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.model.DetailContentBean;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TopicUtils;
import com.ralvadex.interactionbase.widgt.InputPanelBuilder;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Routed as interaction/postPublish behind a login interceptor. The class is the presenter's view,
 * the click handler for the toolbar views and the adapter's per-block listener. mPhotoModels is
 * indexed by list index, while adapter positions add getHeaderCount() for the header that holds
 * the title and tabs. removePhotoAt and normalizePhotoList reassign mPhotoModels, so code must
 * read the field each time rather than keep an older list.
 */
@NBSInstrumented
@ActivityRouter(
        desc = "帖子发布",
        module = "draronoApp",
        path = "interaction/postPublish",
        interceptor = "uri_login_interceptor")
public class PublicPostActivity extends BaseInteractionActivity<PostPublisher> implements
        PostPublishCallbacks.PostPublishView, View.OnClickListener, PublicPostAdapter.OnPostActionListener {

    /**
     * Request codes for startActivityForResult that onActivityResult branches on; the image picker
     * uses the literal 188 instead. MSG_HIDE_SORT_HINT has the same value but is a Handler message
     * id, so the two never meet.
     */
    public static final int REQUEST_FORUM_SELECT = 101;

    /**
     * Every static start helper uses this code, so the caller receives this screen's result under
     * 100; publish, save-draft and discard all end with RESULT_OK.
     */
    public static final int REQUEST_PUBLISH = 100;

    public static final int REQUEST_PIC_SORT = 102;

    public static final int REQUEST_SPARE = 103;

    public static final int REQUEST_PHOTO_ROTATE = 104;

    public static final int REQUEST_TOPIC_SELECT = 105;

    /**
     * MessageHandler ids: 0 is the autosave tick, 100 runs scrollToEnd, and this one hides the
     * sort hint layer.
     */
    private static final int MSG_HIDE_SORT_HINT = 101;

    /**
     * setSortVisible hides the sort hint this long after showing it.
     */
    private static final int SORT_HINT_DELAY_MS = 5000;

    /**
     * Autosave period in seconds; sendEmptyMessageDelayed gets it times 1000, so 20000 ms.
     */
    private static final int AUTO_SAVE_INTERVAL_SEC = 20;

    /**
     * mPostType value for question posts; 1 is a normal post. Tab ids map onto these, -200 to 2
     * and any other to 1, in onTopicPhotosLoaded and onPhotoCountChanged.
     */
    private static final int POST_TYPE_QUESTION = 2;

    /**
     * Upper limit on text length, counted as block content plus image notes; validateInput rejects
     * a longer post.
     */
    private static final int MAX_CONTENT_LENGTH = 50000;

    @BindView(R2.id.forum_iv_emotion)
    ImageView mChangePanelIv;

    @BindView(R2.id.forum_tv_choice)
    TextView mChoiceForumTv;

    @BindView(R2.id.forum_iv_close)
    ImageView mCloseIv;

    @BindView(R2.id.forum_ll_emotion)
    EmojiPanelLayout mEmojiLl;

    @BindView(R2.id.interaction_community_iv_select_photo)
    ImageView mIvSelectPhoto;

    @BindView(R2.id.forum_tv_post_info_hint)
    TextView mPostInfoTv;

    @BindView(R2.id.forum_tv_post_title)
    TextView mPostTitleTv;

    @BindView(R2.id.interaction_community_recyclerView_topic)
    RecyclerView mRvPhotoList;

    @BindView(R2.id.forum_tv_saved_title)
    TextView mSaveTimeTv;

    @BindView(R2.id.forum_iv_close_pop)
    ImageView mSortHintCloseIv;

    @BindView(R2.id.forum_ll_sort_layer_hint)
    View mSortHintLl;

    @BindView(R2.id.forum_iv_sort)
    ImageView mSortIv;

    @BindView(R2.id.interaction_community_topic_submit)
    TextView mSubmitTv;

    @BindView(R2.id.forum_tv_topic)
    ImageView mTopicTv;

    @IntentParam(key = "serialId")
    String mSerialId;

    public NBSTraceUnit mTraceUnit;

    /**
     * Body blocks in display order, starting with the text block that setupRecyclerView seeds.
     * List index i shows at adapter position i + getHeaderCount().
     */
    private List<TopicPhotoModel> mPhotoModels = new ArrayList<>();

    /**
     * Upload result counters for the current submit; submitPost resets both, onPhotoListCleared
     * counts successes and onPublishReset counts failures.
     */
    private int mFailedCount = 0;

    private int mSuccessCount = 0;

    /**
     * Editor that emoji input and emoji-panel backspace go to. It starts as the title field and
     * follows focus through updateEditorState.
     */
    private EditText mFocusedEditText;

    /**
     * A value of 0 or below means no forum is chosen, and validateInput stops the submit.
     */
    private int mForumId;

    private String mForumName;

    private boolean mHasRole;

    /**
     * Set once restoreDraftOrInit or loadPublishContent has run. startPublishService passes it to
     * ForumService.
     */
    private boolean mInitialized;

    private LinearLayoutManager mLayoutManager;

    private InputPanelBuilder mInputPanel;

    private PublicPostAdapter mPhotoAdapter;

    /**
     * True when onMentionRequested opened the topic picker. The inserted text is then topicName#
     * without the leading #, instead of #topicName#.
     */
    private boolean mSkipHashPrefix;

    private ArrayList<DetailContentBean> mDetailContents;

    /**
     * 1 for a normal post, POST_TYPE_QUESTION for a question; drafts may also carry 3, which
     * restoreDraftOrInit does not offer for restore.
     */
    private int mPostType = 1;

    private String mPostId;

    /**
     * List index of the image sent to the rotation screen; the REQUEST_PHOTO_ROTATE result is
     * written back to this index.
     */
    private int mSelectedPosition;

    private String mTitleText;

    /**
     * -1 means no draft; saveDraft and loadDraft set it.
     */
    private long mDraftId = -1;

    /**
     * JSON of the DraftData last saved or passed in, returned to the caller by onBackPressed for
     * activity posts.
     */
    private String mDraftData;

    /**
     * -1 while the title or an image editor has focus, -2 after a text or link block loses focus,
     * otherwise the list index of the focused text or link block. A negative value appends new
     * pictures and GIFs at the end; it also chooses where a picked topic goes.
     */
    private int mEditPosition = -1;

    /**
     * 1 when the screen was opened with a preset forum, 0 otherwise; saved with drafts and used by
     * loadDraft to decide whether the forum chooser shows.
     */
    private int mFromSource;

    private int mTagId;

    private String mTagName;

    TabLayout mForumTabLayout;

    private String mDraftPath;

    /**
     * Makes the shortfall dialog in checkContentLimits show only on the first submit; later
     * submits publish directly.
     */
    private boolean mRemainDialogShown = false;

    /**
     * Non-null for activity posts: the title and back icon change, and back saves and returns the
     * draft to the caller instead of asking.
     */
    private ActivityPostFirstBean mActivityFirstBean;

    /**
     * Index that the posted removal in onTextCountChanged reads when it runs, so the latest call's
     * index is used.
     */
    private int mPendingRemovePos;

    private EditText mTitleEt;

    private MessageHandler mHandler;

    public static void startPublish(Activity activity, String serialId) {
        activity.startActivityForResult(createIntent(activity), REQUEST_PUBLISH);
    }

    public static void startPublish(Activity activity) {
        activity.startActivityForResult(createIntent(activity), REQUEST_PUBLISH);
    }

    /**
     * The first-step bean travels as a serializable extra; readIntentExtras reads it back under
     * the same key.
     */
    public static void startPublishWithFirstStep(Activity activity, ActivityPostFirstBean activityFirstBean) {
        activity.startActivityForResult(createIntentWithFirstStep(activity, activityFirstBean), REQUEST_PUBLISH);
    }

    /**
     * The draft JSON is parsed here only to pick the target screen: a draft with activityFirstBean
     * opens PublicActivityPostActivity, and every other case, including JSON that parses to null,
     * opens this screen. Both receive draftId and the raw JSON, which this screen parses again in
     * loadDraft. Malformed JSON throws JsonSyntaxException out of this method, since nothing here
     * catches it.
     */
    public static void startFromDraft(Activity activity, long draftId, String data) {
        Gson gson1 = new Gson();
        DraftData draftData = !(gson1 instanceof Gson) ? gson1.fromJson(data, DraftData.class)
                : NBSGsonInstrumentation.fromJson(gson1, data, DraftData.class);
        if (draftData != null) {
            if (draftData.activityFirstBean == null) {
                Intent intent = new Intent(activity, PublicPostActivity.class);
                intent.putExtra("draftId", draftId);
                intent.putExtra("draftData", data);
                activity.startActivityForResult(intent, REQUEST_PUBLISH);
            } else {
                Intent intent = new Intent(activity, PublicActivityPostActivity.class);
                intent.putExtra("draftId", draftId);
                intent.putExtra("draftData", data);
                activity.startActivityForResult(intent, REQUEST_PUBLISH);
            }
        } else {
            Intent intent = new Intent(activity, PublicPostActivity.class);
            intent.putExtra("draftId", draftId);
            intent.putExtra("draftData", data);
            activity.startActivityForResult(intent
                    , REQUEST_PUBLISH);
        }
    }

    public static void startEditPost(Activity activity, ArrayList<DetailContentBean> contents, String
            postId, int forumId, String forumName, String title, int postType) {
        activity.startActivityForResult(createEditIntent(activity, contents, postId, forumId, forumName,
                title, postType), REQUEST_PUBLISH);
    }

    public static void startEditPostWithTag(Activity activity, ArrayList<DetailContentBean> contents, String
            postId, int forumId, String forumName, String title, int postType, int tagId, String tagName) {
        activity.startActivityForResult(createEditIntentWithTag(activity, contents, postId, forumId,
                forumName, title, postType, tagId, tagName), REQUEST_PUBLISH);
    }

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, PublicPostActivity.class);
    }

    public static Intent createIntentWithFirstStep(Activity activity, ActivityPostFirstBean activityFirstBean) {
        Intent intent = new Intent(activity, PublicPostActivity.class);
        intent.putExtra("publicActivityFirstStep", activityFirstBean);
        return intent;
    }

    /**
     * Besides the draft, it carries postType and the first-step bean; readIntentExtras reads them,
     * and loadDraft later sets both again from the draft JSON.
     */
    public static Intent createDraftIntent(Activity activity, long draftId, String data, int postType, ActivityPostFirstBean activityFirstBean) {
        Intent intent = new Intent(activity, PublicPostActivity.class);
        intent.putExtra("draftId", draftId);
        intent.putExtra("draftData", data);
        intent.putExtra("postType", postType);
        intent.putExtra("publicActivityFirstStep", activityFirstBean);
        return intent;
    }

    /**
     * A non-empty postId makes restoreDraftOrInit treat this as an edit: the blocks in publishPost
     * are rebuilt by loadPublishContent and only the tab for postType is offered.
     */
    public static Intent createEditIntent(Activity activity, ArrayList<DetailContentBean> contents, String postId, int forumId, String forumName, String title, int postType) {
        Intent intent = new Intent(activity, PublicPostActivity.class);
        intent.putExtra("publishPost", contents);
        intent.putExtra("postId", postId);
        intent.putExtra("publishPostTitle", title);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("postType", postType);
        return intent;
    }

    /**
     * With the first-step bean set, restoreDraftOrInit loads the passed content only when the
     * content list or the title is non-empty.
     */
    public static Intent createEditIntentWithFirstStep(Activity activity, ArrayList<DetailContentBean> contents, String postId, int forumId, String forumName, String title, int postType, ActivityPostFirstBean activityFirstBean) {
        Intent intent = new Intent(activity, PublicPostActivity.class);
        intent.putExtra("publishPost", contents);
        intent.putExtra("postId", postId);
        intent.putExtra("publishPostTitle", title);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("postType", postType);
        intent.putExtra("publicActivityFirstStep", activityFirstBean);
        return intent;
    }

    /**
     * Adds the tag id and name, which are sent as tagId with the post and stored with drafts.
     */
    public static Intent createEditIntentWithTag(Activity activity, ArrayList<DetailContentBean> contents, String postId, int forumId, String forumName, String title, int postType, int tagId, String tagName) {
        Intent intent = new Intent(activity, PublicPostActivity.class);
        intent.putExtra("publishPost", contents);
        intent.putExtra("postId", postId);
        intent.putExtra("publishPostTitle", title);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("postType", postType);
        intent.putExtra("tagId", tagId);
        intent.putExtra("forumTagName", tagName);
        return intent;
    }

    public static Intent createEditIntentWithTagAndFirstStep(Activity activity, ArrayList<DetailContentBean> contents, String postId, int forumId, String forumName, String title, int postType, int tagId, String tagName, ActivityPostFirstBean activityFirstBean) {
        Intent intent = new Intent(activity, PublicPostActivity.class);
        intent.putExtra("publishPost", contents);
        intent.putExtra("postId", postId);
        intent.putExtra("publishPostTitle", title);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("postType", postType);
        intent.putExtra("tagId", tagId);
        intent.putExtra("forumTagName", tagName);
        intent.putExtra("publicActivityFirstStep", activityFirstBean);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Resets the shared draft id, so saveDraft passes -1 unless loadDraft has set the id of a
        // draft being edited.
        ForumService.getInstance().setDraftId(-1);
        // Extras must be read before setupRecyclerView, which checks mActivityFirstBean for the
        // title and icon, and before restoreDraftOrInit, which branches on them.
        readIntentExtras();
        mHandler = new MessageHandler(this);
        // Starts the autosave loop; handleMessage posts message 0 again on each tick, so it runs
        // until onDestroy empties the queue.
        mHandler.sendEmptyMessageDelayed(0, AUTO_SAVE_INTERVAL_SEC * 1000);
        // Creates the presenter; it must come before restoreDraftOrInit and bindListeners, since
        // addTypeOptions casts and calls it without a null check.
        clearSelection();
        // Creates mTitleEt and the adapter, which the listener setup and restore steps that follow
        // use directly.
        setupRecyclerView();
        setupInputListeners();
        restoreDraftOrInit();
        bindListeners();
        // Built after restore, so the panel starts on mFocusedEditText, which is the title field
        // at this point; focus changes later move it through updateEditorState.
        mInputPanel = InputPanelBuilder.create(this, mHandler)
                .setEmojiPanel(mEmojiLl)
                .setRecyclerView(mRvPhotoList)
                .setEditText(mFocusedEditText)
                .setToggleView(mChangePanelIv)
                .build();
        if (ModuleRouter.isLoggedIn()) {
            presenter.uploadPhotoByIndex("", -1);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Counters are cleared before the loading dialog opens, so the upload callbacks compare only
     * this attempt's results; onPublishFinished closes the dialog on every end path.
     */
    private void submitPost() {
        mSuccessCount = 0;
        mFailedCount = 0;
        onPublishStarted();
        if (presenter != null) {
            presenter.uploadPhotoByPath("");
        }
    }

    private void setupInputListeners() {
        mTitleEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Title focus sets mEditPosition to -1, so later pictures append at the end and
                // updateEditorState hides the topic button.
                if (hasFocus) {
                    mEditPosition = -1;
                }
                updateEditorState(mTitleEt, hasFocus, false);
            }
        });

        mEmojiLl.setOnGifSendListener(new EmojiPanelLayout.GifSendListener() {
            @Override
            public void sendGif(int position) {
                // A position of -1 means nothing was picked; the GIF key comes from the shared
                // UpdateModel list at that index.
                if (position > -1) {
                    ArrayList<EmojiListBeen> datas = UpdateModel.mEmojiListBeens;
                    if (!CollectionUtils.isEmpty(datas)) {
                        String url = datas.get(position).key;
                        addGifPhoto(url);
                    }
                }
            }
        });

        mEmojiLl.setOnEmojiconBackspaceClickedListener(new EmojiconsFragment
                .OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                deleteBackward(mFocusedEditText);
            }
        });

        mEmojiLl.setOnEmojiconClickedListener(new EmojiconGridFragment.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                insertEmoji(mFocusedEditText, emojicon);
            }
        });
    }

    /**
     * Adds a GIF block (type 5) followed by an empty text block so writing can go on after it.
     * With mEditPosition negative both go to the end and the list scrolls to the last row;
     * otherwise they go right after the edited block. Example with one header: mEditPosition 2
     * puts them at indices 3 and 4 and scrolls to adapter position 2 + 1 + 1 = 4.
     */
    private void addGifPhoto(String link) {
        List<TopicPhotoModel> list = new ArrayList<>();
        TopicPhotoModel gifModel = new TopicPhotoModel(5, "", link);
        TopicPhotoModel hintModel = new TopicPhotoModel("", 1, null);
        list.add(gifModel);
        list.add(hintModel);
        if (mEditPosition < 0) {
            mPhotoModels.addAll(list);
            updatePhotosAndScroll(mPhotoModels, mPhotoAdapter.getItemCount() - 1);
        } else {
            mPhotoModels.addAll(mEditPosition + 1, list);
            updatePhotosAndScroll(mPhotoModels, mEditPosition + 1 + mPhotoAdapter.getHeaderCount());
        }
    }

    /**
     * Picks the start state in this order: edit of a normal post (postId set, no first-step bean);
     * activity post with passed content; a passed draft id; a preset forum; otherwise the newest
     * draft in the COMMENT box is offered when needShowDraft is set, else default tabs load.
     */
    private void restoreDraftOrInit() {
        if (!StringUtils.isEmpty(mPostId) && mActivityFirstBean == null) {
            // An edit keeps its post type: only the normal tab for postType 1, only the question
            // tab for anything else.
            addTypeOptions(new ArrayList<PublicPostTypeModel>(), mPostType == 1 ? 1 : POST_TYPE_QUESTION, false);
            loadPublishContent();
        } else if (mActivityFirstBean != null && (!CollectionUtils.isEmpty(mDetailContents) ||
                !StringUtils.isEmpty(mTitleText))) {
            loadPublishContent();
        } else if (mDraftId >= 0) {
            if (!StringUtils.isEmpty(mDraftData)) {
                loadDraft(mDraftId, mDraftData);
            }
            // Marked initialized even when no draft JSON came with the id, in which case the
            // screen stays on its seeded empty block with no tabs set up here.
            mInitialized = true;
        } else if (mForumId > 0) {
            mInitialized = true;
            // Remembered as opened from a forum; saveDraft stores it so loadDraft keeps the forum
            // chooser hidden.
            mFromSource = 1;
            if (mActivityFirstBean == null) {
                resetPostState(false);
            }
        } else {
            mInitialized = true;
            // saveDraft sets this flag and it is cleared once the restore dialog is shown, so each
            // saved draft is offered once.
            boolean isShowDraft = CacheManager.getInstance().getBoolean("needShowDraft", false);
            if (isShowDraft) {
                String jsonStr = ModuleRouter.queryRecentFromDraftBox("COMMENT");
                DraftDataWithId draftDataWithId = null;
                try {
                    Gson gson1 = new Gson();
                    Type type = new TypeToken<DraftDataWithId>() {
                    }.getType();
                    draftDataWithId = !(gson1 instanceof Gson) ? gson1.fromJson(jsonStr, type)
                            : NBSGsonInstrumentation.fromJson(gson1, jsonStr, type);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (draftDataWithId == null || StringUtils.isEmpty(draftDataWithId.getJsonString())) {
                    initDefaultPost();
                } else {
                    Gson gson1 = new Gson();
                    String json = draftDataWithId.getJsonString();
                    DraftData draftData = !(gson1 instanceof Gson) ? gson1.fromJson(json, DraftData.class)
                            : NBSGsonInstrumentation.fromJson(gson1, json, DraftData.class);
                    if (draftData != null) {
                        int postType = draftData.postType;
                        // Drafts of post type 3 are never offered here; the default tabs load
                        // instead.
                        if (postType == 3) {
                            initDefaultPost();
                        } else {
                            // A screen opened as a question post offers only a question draft; a
                            // normal-post screen offers any draft type other than 3.
                            if (mPostType == POST_TYPE_QUESTION) {
                                if (postType != mPostType) {
                                    initDefaultPost();
                                } else {
                                    showDraftRestoreDialog(draftDataWithId.getId(), draftDataWithId.getJsonString());
                                    CacheManager.getInstance().putBoolean("needShowDraft", false);
                                }
                            } else {
                                showDraftRestoreDialog(draftDataWithId.getId(), draftDataWithId.getJsonString());
                                CacheManager.getInstance().putBoolean("needShowDraft", false);
                            }
                        }
                    } else {
                        initDefaultPost();
                    }
                }
            } else {
                initDefaultPost();
            }
            mFromSource = 0;
        }
    }

    /**
     * Question screens pass true as the flag that resetPostState hands to setupTabs and
     * loadPostTypes.
     */
    private void initDefaultPost() {
        resetPostState(mPostType == POST_TYPE_QUESTION);
    }

    /**
     * Shows both built-in tabs at once (postType 0), then asks the presenter for the server's post
     * types; onPostTypesLoaded rebuilds the tabs with them, and onPublishErrorHandled falls back
     * to the two built-in ones.
     */
    private void resetPostState(boolean force) {
        addTypeOptions(new ArrayList<PublicPostTypeModel>(), 0, force);
        if (presenter != null)
            presenter.loadPostTypes(force);

    }

    /**
     * Turns the DetailContentBean list of an edited post into TopicPhotoModel blocks. Beans of
     * type -1 are skipped. Text is run through TopicUtils.parseTopicText: types 1, 4 and 5 take
     * the display text as content, other types take fullPath, and each topic found is stored in
     * topicDataMap under #topicId#. An empty text block follows an image or GIF unless the next
     * bean is text, and one is added if the list does not end with text.
     */
    private void loadPublishContent() {
        if (!CollectionUtils.isEmpty(mDetailContents)) {
            int size = mDetailContents.size();
            for (int i = 0; i < size; i++) {
                DetailContentBean detailContentBean = mDetailContents.get(i);

                if (detailContentBean.type == -1) {
                    continue;
                }

                // The seeded empty block is dropped only when the first bean is text, which then
                // takes its place and gets the input hint; otherwise the seeded block stays in
                // front.
                if (i == 0 && detailContentBean.type == 1) {
                    mPhotoModels.clear();
                }
                // All beans but the last can look at the next bean to decide whether a spacer text
                // block is needed after them.
                if (i < size - 1) {
                    DetailContentBean receiveData = mDetailContents.get(i + 1);
                    TopicPhotoModel initEditModel = new TopicPhotoModel();
                    initEditModel.type = detailContentBean.type;
                    initEditModel.order = detailContentBean.order;
                    initEditModel.path = detailContentBean.path;
                    initEditModel.fullPath = detailContentBean.fullPath;
                    initEditModel.width = detailContentBean.width;
                    initEditModel.height = detailContentBean.height;
                    initEditModel.note = detailContentBean.note;
                    TopicUtils.AttentionShowBean parseTopicText = TopicUtils.parseTopicText(detailContentBean
                            .message);
                    List<TopicUtils.AttentionShowBean.TopicPoint> pointList = parseTopicText.pointAndIds;
                    for (int j = 0; j < pointList.size(); j++) {
                        TopicUtils.AttentionShowBean.TopicPoint point = pointList.get(j);
                        initEditModel.topicDataMap.put("#" + point.topicId + "#", new PostTopicEditText.TopicData
                                ("#" + point.topicId + "#", point.topicName, TopicUtils.toInt(point.topicType)));
                    }
                    if (detailContentBean.type == 1 || detailContentBean.type == 4 || detailContentBean.type ==
                            5) {
                        initEditModel.content = parseTopicText.showText;
                    } else {
                        initEditModel.content = detailContentBean.fullPath;
                    }
                    initEditModel.link = detailContentBean.link;
                    initEditModel.schema = detailContentBean.schema;
                    mPhotoModels.add(initEditModel);
                    if (i == 0 && detailContentBean.type == 1) {
                        initEditModel.hint = getString(R.string.forum_publish_post_input_hint);
                    }
                    // Example: beans [image, image] give seeded block, image, empty, image; the
                    // check after the loop then adds a trailing empty block.
                    if ((detailContentBean.type == 2 || initEditModel.type == 5) && receiveData.type != 1) {
                        TopicPhotoModel editEmptyTopicPhotoModel = new TopicPhotoModel("", 1, null);
                        mPhotoModels.add(editEmptyTopicPhotoModel);
                    }
                } else {
                    TopicPhotoModel initEditModel = new TopicPhotoModel();
                    initEditModel.type = detailContentBean.type;
                    initEditModel.order = detailContentBean.order;
                    initEditModel.path = detailContentBean.path;
                    initEditModel.fullPath = detailContentBean.fullPath;
                    initEditModel.width = detailContentBean.width;
                    initEditModel.height = detailContentBean.height;
                    initEditModel.note = detailContentBean.note;
                    TopicUtils.AttentionShowBean parseTopicText = TopicUtils.parseTopicText(detailContentBean
                            .message);
                    List<TopicUtils.AttentionShowBean.TopicPoint> pointList = parseTopicText.pointAndIds;
                    for (int j = 0; j < pointList.size(); j++) {
                        TopicUtils.AttentionShowBean.TopicPoint point = pointList.get(j);
                        initEditModel.topicDataMap.put("#" + point.topicId + "#", new PostTopicEditText.TopicData
                                ("#" + point.topicId + "#", point.topicName, TopicUtils.toInt(point.topicType)));
                    }
                    if (detailContentBean.type == 1 || detailContentBean.type == 4 || detailContentBean.type ==
                            5) {
                        initEditModel.content = parseTopicText.showText;
                    } else {
                        initEditModel.content = detailContentBean.fullPath;
                    }
                    initEditModel.link = detailContentBean.link;
                    initEditModel.schema = detailContentBean.schema;
                    if (i == 0 && detailContentBean.type == 1) {
                        initEditModel.hint = getString(R.string.forum_publish_post_input_hint);
                    }
                    mPhotoModels.add(initEditModel);
                }
            }
            if (mPhotoModels.get(mPhotoModels.size() - 1).type != 1) {
                TopicPhotoModel editEmptyTopicPhotoModel = new TopicPhotoModel("", 1, null);
                mPhotoModels.add(editEmptyTopicPhotoModel);
            }
        }
        // The title is set even when the intent had none, which clears the field.
        mTitleEt.setText(mTitleText);
        mPhotoAdapter.notifyDataSetChanged();
        mInitialized = true;
        hideChoiceForum();
        PublicPostInfo postInfo = calculatePostInfo();
        showPostInfo(postInfo);

        // The sort button appears only when at least two blocks have content; countMeaningfulItems
        // stops counting at 2.
        boolean sortEnabled = countMeaningfulItems() >= 2;
        setSortVisible(sortEnabled);
    }

    private void showPostInfo(PublicPostInfo data) {
        // Shows the combined text length, block content plus image notes, together with the
        // picture count.
        if (mPostInfoTv == null || data == null) return;
        mPostInfoTv.setText(getString(R.string.forum_public_post_nums_hint,
                data.getContentLength() + data.getNoteLength(),
                data.getPicCount())
        );
    }

    private void hideChoiceForum() {
        if (mChoiceForumTv != null) {
            mChoiceForumTv.setVisibility(View.GONE);
        }
    }

    /**
     * When the sort button shows and ForumService still flags the hint as unseen, the hint layer
     * shows, the flag is cleared, and MSG_HIDE_SORT_HINT hides it 5 s later. Hiding the button
     * hides the hint too.
     */
    private void setSortVisible(boolean visible) {
        if (mSortIv == null) {
            return;
        }

        if (visible) {
            mSortIv.setVisibility(View.VISIBLE);
            if (ForumService.getInstance().isShowSortHint()) {
                if (mSortHintLl != null) {
                    mSortHintLl.setVisibility(View.VISIBLE);
                    ForumService.getInstance().setShowSortHint(false);
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_SORT_HINT, SORT_HINT_DELAY_MS);
                }
            }
        } else {
            mSortIv.setVisibility(View.GONE);
            if (mSortHintLl != null) {
                mSortHintLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Missing extras fall back to forumId 0, postType 1, tagId 0 and draftId -1; string extras
     * fall back to null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitleText = intent.getStringExtra("publishPostTitle");
            mPostId = intent.getStringExtra("postId");
            mForumId = intent.getIntExtra("forumId", 0);
            mForumName = intent.getStringExtra("forumName");
            mDetailContents = (ArrayList<DetailContentBean>) intent.getSerializableExtra("publishPost");
            mPostType = intent.getIntExtra("postType", 1);
            mTagId = intent.getIntExtra("tagId", 0);
            mTagName = intent.getStringExtra("forumTagName");
            // A preset forum hides the forum chooser, since the forum is already known.
            if (mForumId != 0) {
                mChoiceForumTv.setVisibility(View.GONE);
            }
            mDraftId = intent.getLongExtra("draftId", -1);
            mDraftData = intent.getStringExtra("draftData");
            mActivityFirstBean = (ActivityPostFirstBean) intent.getSerializableExtra("publicActivityFirstStep");
            // Activity posts record a page-view event when the screen opens.
            if (mActivityFirstBean != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("ptitle", "huodongtiefabubianjiye");
                Eventor.trackPage(map);
            }
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Activity posts set the shared publish source on every resume, not just the first.
        if (mActivityFirstBean != null) {
            DataManager.getInstance().publishSource = "huodongtiefabubianjiye";
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_public_topic_layout;
    }

    /**
     * Submit clicks are routed through an Rx stream with a throttleFirst(1L, SECONDS) stage before
     * handleSubmit, instead of a plain listener.
     */
    private void bindListeners() {
        // The emitter is captured by the submit button's click listener; the subscribe below runs
        // this at once, so clicks feed the stream from then on.
        Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
                mSubmitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        emitter.onNext(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

        }).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object value) {
                handleSubmit((View) value);
            }

            // Tab positions 2 and 3 send their own submit events, others a generic one. Only input
            // that passes validateInput reaches checkContentLimits.
            public void handleSubmit(View v) {
                int currentTabPosition = 0;
                if (presenter != null) {
                    currentTabPosition = presenter.getCurrentTabPosition();
                }
                if (currentTabPosition == 2) {
                    EventTracker.trackEvent("tichejinghuamobantijiao");
                } else if (currentTabPosition == 3) {
                    EventTracker.trackEvent("yongchejinghuamobantijiao");
                } else {
                    EventTracker.track("tijiao", mPostId, "post");
                }
                if (validateInput()) {
                    checkContentLimits();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
        mIvSelectPhoto.setOnClickListener(this);
        mChoiceForumTv.setOnClickListener(this);
        mSortIv.setOnClickListener(this);
        mChangePanelIv.setOnClickListener(this);
        mSortHintCloseIv.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
        mTopicTv.setOnClickListener(this);

        // The adapter reports deletes, focus, text, link, note and photo edit events to this
        // activity.
        mPhotoAdapter.setOnActionListener(this);
        mTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Caches the title per tab id in the presenter, so onTopicPhotosLoaded can restore the
            // title of a tab when it is chosen again. The two built-in tabs, -100 and -200, always
            // write both entries, so they share one title.
            @Override
            public void afterTextChanged(Editable s) {
                mTitleText = s.toString();
                if (presenter != null) {
                    int curType = presenter.getCurrentTypeId();
                    if (curType == -100 || curType == -200) {
                        ((PostPublisher) presenter).getTypeNameCache().put(-100, mTitleText);
                        ((PostPublisher) presenter).getTypeNameCache().put(-200, mTitleText);
                    } else {
                        ((PostPublisher) presenter).getTypeNameCache().put(curType, mTitleText);
                    }
                }
            }
        });
        mRvPhotoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag hides the emoji panel and resets the toggle icon to the emoji
                // image.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && mInputPanel != null) {
                    mInputPanel.hideEmojiPanel();
                    mInputPanel.setPanelVisible(false);
                    mChangePanelIv.setImageResource(R.drawable.interaction_base_ic_emoji_normal);
                }
            }
        });
    }

    /**
     * Tabs 2 and 3 expect at least 200 characters of text and notes plus 15 pictures. Falling
     * short shows a dialog with what is missing on the first submit, and later submits go straight
     * to submitPost. Example: 150 characters and 20 pictures give remainContent 50 and remainPic
     * -5, so the text-only message with 50 is shown. Other tabs submit at once.
     */
    private void checkContentLimits() {
        PublicPostInfo postInfo = calculatePostInfo();
        final int postType = presenter.getCurrentTabPosition();
        if (postType == 2 || postType == 3) {
            if (postInfo.getContentLength() + postInfo.getNoteLength() >= 200 && postInfo.getPicCount() >= 15) {
                submitPost();
            } else {
                final int remainContent = 200 - (postInfo.getContentLength() + postInfo.getNoteLength());
                final int remainPic = 15 - (postInfo.getPicCount());
                String message;
                if (remainContent <= 0) {
                    message = String.format(DensityUtils2.getString(R.string
                            .interaction_forum_remain_dialog_content_only_pic), remainPic);
                } else if (remainPic <= 0) {
                    message = String.format(DensityUtils2.getString(R.string
                            .interaction_forum_remain_dialog_content_only_word), remainContent);
                } else {
                    message = String.format(DensityUtils2.getString(R.string
                            .interaction_forum_remain_dialog_content), remainContent, remainPic);
                }
                if (!mRemainDialogShown) {
                    mRemainDialogShown = true;
                    showPublishConfirmDialog(message);
                } else {
                    submitPost();
                }

                // This event is sent whenever the limits are not met, both when the dialog shows
                // and on later direct submits.
                new EventTracker.EventBuilder().setType(Eventor.Type.CONTENT)
                        .setEvent("fajinghuatiewanliutanchuang").build().send();
            }
        } else {
            submitPost();
        }
    }

    /**
     * The first button dismisses and publishes via submitPost, the second only dismisses so
     * editing can go on; each logs its own event.
     */
    private void showPublishConfirmDialog(String message) {
        new EventTracker.EventBuilder().setType(Eventor.Type.CONTENT)
                .setTag("fajinghuatiewanliutanchuang").build().send();
        DialogBuilder.create().setTitle("确认发布么？")
                .setMessage(message)
                .setButtons(new com.ralvadex.libcommon.widgets.dialog.DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                submitPost();
                                EventTracker.trackEvent("zhijiefabu");
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "直接发布";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                EventTracker.trackEvent("jixuwanshan");
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "继续完善";
                    }
                })
                .attachTo(this)
                .show();
    }

    /**
     * Reached from onPhotoListCleared once every image upload has reported success.
     */
    private void sendPostRequest() {
        Map<String, Object> params = buildPostParams();
        ((PostPublisher) presenter).submitPublishParams(params);
    }

    /**
     * Checks in order and stops at the first failure with a toast: title at least 4 characters
     * after trimming, text plus notes between 2 and 50000, then a chosen forum. Example: title "
     * ab c " trims to "ab c", 4 characters, and passes.
     */
    private boolean validateInput() {
        if (mTitleEt == null || mTitleEt.getText() == null || mTitleEt.getText().toString().trim().length() <
                4) {
            ToastUtils.show("标题最少四个字");
            return false;
        }
        PublicPostInfo postInfo = calculatePostInfo();
        if ((postInfo.getContentLength() + postInfo.getNoteLength()) < 2) {
            ToastUtils.show("内容最少两个字");
            return false;
        } else if ((postInfo.getContentLength() + postInfo.getNoteLength()) > MAX_CONTENT_LENGTH) {
            ToastUtils.show("最多输入5w字");
            return false;
        }
        if (mForumId <= 0) {
            ToastUtils.show("请选择论坛");
            return false;
        }
        return true;
    }

    /**
     * Empty text slots are skipped and order counts only the blocks sent. Example: [text "a",
     * empty text, image] gives orders 1 and 2. Only type 2 blocks become attachments. tagId and
     * postType carry the screen's tag id and post type; type is always sent as 0.
     */
    private Map<String, Object> buildPostParams() {
        Map<String, Object> params = new HashMap<>();
        // The title is sent untrimmed, although validateInput measured it trimmed.
        if (mTitleEt != null) {
            params.put("title", mTitleEt.getText().toString());
        }
        params.put("tagId", mTagId);
        params.put("type", 0);
        params.put("postType", mPostType);
        params.put("forumId", mForumId);
        int order = 0;
        List<PostUploadModel> models = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mPhotoModels)) {
            List<AttachmentPhoto> attPhotos = new ArrayList<>();
            for (int i = 0; i < mPhotoModels.size(); i++) {
                TopicPhotoModel currentModel = mPhotoModels.get(i);
                if (currentModel.type == 2) {
                    AttachmentPhoto attachmentPhoto = new AttachmentPhoto("0", currentModel.fullPath,
                            currentModel.width, currentModel.height, currentModel.note, currentModel.fullPath);
                    attPhotos.add(attachmentPhoto);
                }
                if (currentModel.type != 1 || !StringUtils.isEmpty(currentModel.content)) {
                    order++;
                    PostUploadModel postUploadModel = new PostUploadModel();
                    postUploadModel.note = currentModel.note;
                    postUploadModel.type = currentModel.type;
                    postUploadModel.content = currentModel.content;
                    postUploadModel.order = order;
                    postUploadModel.path = currentModel.path;
                    postUploadModel.width = currentModel.width;
                    postUploadModel.height = currentModel.height;
                    models.add(postUploadModel);
                }
            }
            // The attachments key is only put when there are blocks; with an empty block list it
            // is absent from the map.
            params.put("attachments", attPhotos);
        }
        Gson gson1 = new Gson();
        // The blocks go out as one JSON string under message, not as a list.
        params.put("message", !(gson1 instanceof Gson) ? gson1.toJson(models) :
                NBSGsonInstrumentation.toJson(gson1, models));
        return params;
    }

    /**
     * Seeds the list with one empty text block carrying the input hint, so the body starts
     * editable. The header inflated here holds the title field and the tab layout, which is why
     * adapter positions are offset by getHeaderCount(). It reads mActivityFirstBean, so it must
     * run after readIntentExtras.
     */
    private void setupRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRvPhotoList.setLayoutManager(mLayoutManager);
        TopicPhotoModel initEditTopicPhotoModel = new TopicPhotoModel();
        initEditTopicPhotoModel.hint = getString(R.string.forum_publish_post_input_hint);
        initEditTopicPhotoModel.type = 1;
        mPhotoModels.add(initEditTopicPhotoModel);
        mPhotoAdapter = new PublicPostAdapter(this, mPhotoModels);

        View headerView = LayoutInflater.from(this).inflate(R.layout.interaction_forum_header_public_topic_layout,
                mRvPhotoList, false);
        mTitleEt = (EditText) headerView.findViewById(R.id.interaction_community_et_title);
        mForumTabLayout = (TabLayout) headerView.findViewById(R.id.forum_model_tl);
        mPhotoAdapter.addHeaderView(headerView);
        mRvPhotoList.setAdapter(mPhotoAdapter);
        mFocusedEditText = mTitleEt;
        if (mActivityFirstBean != null) {
            mPostTitleTv.setText("发布活动帖");
            mCloseIv.setImageResource(R.drawable.interaction_base_ic_black_back);
        }
        focusTitleEditor();
    }

    /**
     * Focus is requested in a posted Runnable, so it runs after the current pass and the field can
     * take focus once it is attached.
     */
    private void focusTitleEditor() {
        if (mTitleEt != null) {
            mTitleEt.post(new Runnable() {
                @Override
                public void run() {
                    mTitleEt.requestFocus();
                }
            });
        }
    }

    @Override
    public boolean hasSelection() {
        // Tells the presenter the view is usable until finish() has been called.
        return !isFinishing();
    }

    @Override
    public void clearSelection() {
        // Each call creates a fresh presenter bound to this view; onCreate calls it once before
        // any presenter use.
        presenter = new PostPublisher(this);
    }

    @Override
    public void onPublishStarted() {
        LoadingDialog.show(this, "提交中...");
    }

    @Override
    public void onPublishFinished() {
        LoadingDialog.dismiss(this);
    }

    @Override
    public void onPublishSucceeded(String topicId) {
        // Asks community lists to refresh, then returns the new topicId to the caller with
        // RESULT_OK.
        EventBus.getDefault().post(new RefreshCommunityListEvent(true));
        ToastUtils.show("发布成功");
        Intent intent = new Intent();
        intent.putExtra("topicId", topicId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPublishFailed(String errorMessage, Throwable throwable) {
    }

    @Override
    public void onPhotoUploaded(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onPublishCancelled() {
        // Reached from onBackPressed for non-activity posts that have content; the buttons offer
        // saving a draft or discarding.
        DialogBuilder.createWithButtons().setButtons(buildExitDialogButtons()).setTitle("关闭")
                .attachTo(this).show();
    }

    /**
     * Both buttons finish with RESULT_OK; only the first saves a draft first, then shows its
     * toast.
     */
    private com.ralvadex.libcommon.widgets.dialog.DialogButton[] buildExitDialogButtons() {
        return new com.ralvadex.libcommon.widgets.dialog.DialogButton[]{new com.ralvadex.libcommon.widgets.dialog
                .DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        saveDraft();
                        EventTracker.track("guanbibaocuncaogao", mPostId, "post");
                        dialog.dismiss();
                        ToastUtils.show("保存草稿成功");
                        setResult(RESULT_OK);
                        PublicPostActivity.this.finish();
                    }
                };
            }

            @Override
            public String text() {
                return "保存草稿";
            }
        }, new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        EventTracker.track("guanbifangqifabu", mPostId, "post");
                        dialog.dismiss();
                        setResult(RESULT_OK);
                        PublicPostActivity.this.finish();
                    }
                };
            }

            @Override
            public String text() {
                return "放弃发布";
            }
        }};
    }

    /**
     * Picks a cover path from the first image block that has one: for a post being edited, an
     * image without local media uses its stored fullPath; for a new post only a non-empty local
     * file path counts. Empty text blocks and type -1 blocks are left out of the saved list. The
     * draft goes into the COMMENT box under ForumService's current draft id, and the returned id
     * is stored back so later saves, including autosaves, update the same entry.
     */
    private void saveDraft() {
        String title;

        if (mTitleEt != null) {
            title = mTitleEt.getText().toString();
        } else {
            title = "";
        }
        for (TopicPhotoModel model : mPhotoModels) {
            if (!StringUtils.isEmpty(mPostId)) {
                if (model.type == 2 && model.localMedia != null) {
                    String edittedPicPath = model.localMedia.getPath();
                    if (!StringUtils.isEmpty(edittedPicPath)) {
                        mDraftPath = edittedPicPath;
                        break;
                    }
                } else if (model.type == 2) {
                    mDraftPath = model.fullPath;
                    break;
                }
            } else {
                if (model.type == 2 && model.localMedia != null) {
                    String edittedPicPath = model.localMedia.getPath();
                    if (!StringUtils.isEmpty(edittedPicPath)) {
                        mDraftPath = edittedPicPath;
                        break;
                    }
                }
            }

        }
        List<TopicPhotoModel> picList = new ArrayList<>();
        for (TopicPhotoModel aMPhotoModels : mPhotoModels) {
            if (aMPhotoModels.type == -1) {
                continue;
            }
            if (aMPhotoModels.type == 1 && StringUtils.isEmpty(aMPhotoModels.content)) {
                continue;
            }
            picList.add(aMPhotoModels);
        }
        DraftData data = new DraftData();
        data.title = title;
        data.topicPhotoModelList = picList;
        data.tagId = mTagId;
        data.tagName = mTagName;
        data.postType = mPostType;
        data.postId = mPostId;
        data.forumId = mForumId;
        data.from = mFromSource;
        data.forumName = mForumName;
        data.activityFirstBean = mActivityFirstBean;
        Gson gson1 = new Gson();
        mDraftData = !(gson1 instanceof Gson) ? gson1.toJson(data) : NBSGsonInstrumentation.toJson
                (gson1, data);
        // A null cover path is stored as an empty string.
        if (mDraftPath == null) {
            mDraftPath = "";
        }
        mDraftId = ModuleRouter.saveDraft(ForumService.getInstance().getDraftId(),
                mDraftPath,
                "",
                title, mDraftData,
                "COMMENT");
        ForumService.getInstance().setDraftId(mDraftId);
        // Marks that a fresh screen should offer this draft in restoreDraftOrInit.
        CacheManager.getInstance().putBoolean("needShowDraft", true);
    }

    /**
     * The first button declines the draft and loads the default tabs; the second loads the draft
     * via loadDraft.
     */
    private void showDraftRestoreDialog(final long draftId, final String data) {
        DialogBuilder.create()
                .setTitle("您有一篇帖子草稿")
                .setButtons(new com.ralvadex.libcommon.widgets.dialog.DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                EventTracker.track("guanbi", mPostId, "post");
                                resetPostState(mPostType == POST_TYPE_QUESTION);
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "关闭";
                    }
                }, new com.ralvadex.libcommon.widgets.dialog.DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                EventTracker.track("guanbifangqifabu", mPostId, "post");
                                loadDraft(draftId, data);
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "继续编辑";
                    }
                })
                .attachTo(this)
                .show();
    }

    /**
     * Storage read permission is asked first because draft images refer to local files. On denial,
     * or if the request throws, only the post types are loaded and the draft content is not
     * applied.
     */
    private void loadDraft(final long draftId, final String data) {
        try {
            PermissionRequester.with(this).request(
                    new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions) {
                            Gson gson1 = new Gson();
                            DraftData draftData = !(gson1 instanceof Gson) ? gson1.fromJson(data, DraftData.class)
                                    : NBSGsonInstrumentation.fromJson(gson1, data, DraftData.class);
                            if (draftData != null) {
                                if (mTitleEt != null) {
                                    mTitleEt.setText(draftData.title);
                                }
                                List<TopicPhotoModel> receiveList = draftData.topicPhotoModelList;
                                if (mPhotoModels != null && !CollectionUtils.isEmpty(receiveList) &&
                                        mPhotoAdapter != null) {
                                    boolean hasDeletedFile = false;
                                    for (int j = 0; j < receiveList.size(); j++) {
                                        // If any image block has local media with an empty path,
                                        // the list and the raw JSON go to
                                        // DraftPhotoRestorer.restoreLocalMedia before use.
                                        if (receiveList.get(j).type == 2 && receiveList.get(j).localMedia != null && StringUtils.isEmpty
                                                (receiveList.get(j).localMedia.getPath())) {
                                            hasDeletedFile = true;
                                            break;
                                        }
                                    }
                                    if (hasDeletedFile) {
                                        DraftPhotoRestorer.restoreLocalMedia(receiveList, data);
                                    }
                                    // A first text block that already has text drops its input
                                    // hint.
                                    if (receiveList.get(0).type == 1) {
                                        if (receiveList.get(0).content != null && receiveList.get(0).content.trim().length() > 0) {
                                            receiveList.get(0).hint = "";
                                        }
                                    }
                                    // normalizePhotoList rebuilds the spacing and order and gives
                                    // the new list to the adapter.
                                    normalizePhotoList(receiveList);
                                }
                                // The shared draft id is set so later saves update this draft.
                                ForumService.getInstance().setDraftId(draftId);
                                mTagId = draftData.tagId;
                                mTagName = draftData.tagName;
                                mPostType = draftData.postType;
                                mPostId = draftData.postId;
                                mFromSource = draftData.from;
                                mForumId = draftData.forumId;
                                mForumName = draftData.forumName;
                                mActivityFirstBean = draftData.activityFirstBean;
                                if (mActivityFirstBean != null) {
                                    mPostTitleTv.setText("发布活动帖");
                                    mCloseIv.setImageResource(R.drawable.interaction_base_ic_black_back);
                                } else {
                                    // Non-activity drafts get one tab matching the saved type:
                                    // normal for 1, question otherwise.
                                    addTypeOptions(new ArrayList<PublicPostTypeModel>(), mPostType == 1 ? 1 : POST_TYPE_QUESTION, false);
                                }
                                // New posts opened from a forum keep the chooser hidden when a
                                // forum id is known; other new posts show it with the forum name
                                // or a prompt; edits hide it.
                                if (StringUtils.isEmpty(mPostId)) {
                                    if (mFromSource == 1) {
                                        if (mForumId > 0) {
                                            mChoiceForumTv.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mChoiceForumTv.setVisibility(View.VISIBLE);
                                        mChoiceForumTv.setText(StringUtils.isEmpty(mForumName) ?
                                                "选择论坛" : mForumName);
                                    }
                                } else {
                                    hideChoiceForum();
                                }
                            }
                            boolean sortEnabled = countMeaningfulItems() >= 2;
                            setSortVisible(sortEnabled);
                            PublicPostInfo postInfo = calculatePostInfo();
                            showPostInfo(postInfo);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtils.show("草稿读取数据，需要获取存储权限");
                            if (presenter != null)
                                presenter.loadPostTypes(false);

                        }
                    }, "android.permission.READ_EXTERNAL_STORAGE");
        } catch (Exception e) {
            e.printStackTrace();
            if (presenter != null)
                presenter.loadPostTypes(false);

        }
    }

    /**
     * Counts per-image upload results. Example: 3 images with 2 successes and 1 failure show the
     * failure toast on the third callback. All 3 succeeding sends the post. Both counters are
     * reset when a submit starts.
     */
    @Override
    public void onPhotoListCleared() {
        mSuccessCount++;
        // countImages counts only type 2 blocks, so GIFs never add to the number of results waited
        // for.
        if (countImages() == mSuccessCount) {
            sendPostRequest();
        } else if (countImages() == mSuccessCount + mFailedCount) {
            showUploadFailure();
        }
    }

    /**
     * Closes the loading dialog and shows the failure message as a toast through onPhotoUploaded.
     */
    private void showUploadFailure() {
        onPublishFinished();
        onPhotoUploaded("图片上传失败，请重新尝试");
    }

    /**
     * Counts a failed image. Example: 2 images where the first fails and the second succeeds: this
     * call gives 0 + 1 of 2, then onPhotoListCleared gives 1 + 1 = 2 and shows the failure.
     */
    @Override
    public void onPublishReset() {
        mFailedCount++;
        if (countImages() == mSuccessCount + mFailedCount) {
            showUploadFailure();
        }
    }

    /**
     * Closes the loading dialog and passes the post to startPublishService, which finishes this
     * screen.
     */
    @Override
    public void onPhotoUploadFailed(String path) {
        onPublishFinished();
        startPublishService();
    }

    /**
     * Closes the loading dialog and lets ForumHelper show the API error, with a fixed fallback
     * message.
     */
    @Override
    public void onPublishError(Throwable throwable) {
        onPublishFinished();
        ForumHelper.showApiError(throwable, "您已被禁言，请联系客服.");
    }

    /**
     * Replaces the body with the presenter's block list for the chosen tab, changing mPhotoModels
     * in place, then restores that tab's cached title. postMode -200 makes a question post; any
     * other value makes a normal post.
     */
    @Override
    public void onTopicPhotosLoaded(List<TopicPhotoModel> models, int postMode) {
        mPhotoModels.clear();
        mPhotoModels.addAll(models);
        if (mPhotoAdapter != null) {
            mPhotoAdapter.notifyDataSetChanged();
        }
        mPostType = postMode == -200 ? POST_TYPE_QUESTION : 1;
        if (presenter != null && mTitleEt != null) {
            mTitleText = (String) ((PostPublisher) presenter).getTypeNameCache().get(postMode);
            mTitleEt.setText(mTitleText);
        }
        focusTitleEditor();
    }

    @Override
    public void onPhotoCountChanged(int postMode) {
        // Sets the post type from postMode the same way, but always reloads the title cached under
        // -200, which afterTextChanged keeps equal to the -100 entry.
        mPostType = postMode == -200 ? POST_TYPE_QUESTION : 1;
        if (presenter != null && mTitleEt != null) {
            mTitleText = (String) ((PostPublisher) presenter).getTypeNameCache().get(-200);
            mTitleEt.setText(mTitleText);
        }
        focusTitleEditor();
    }

    @Override
    public List<TopicPhotoModel> getSelectedTopicPhotos() {
        // A new list is returned, so later changes to mPhotoModels do not change what the
        // presenter holds.
        return new ArrayList<>(mPhotoModels);
    }

    @Override
    public void onPostTypesLoaded(List<PublicPostTypeModel> types, boolean isNight) {
        // Server types are shown with both built-in tabs in front of them.
        if (presenter != null) {
            addTypeOptions(types, 0, isNight);
        }
    }

    @Override
    public void onPublishErrorHandled(Throwable throwable, boolean isNight) {
        addTypeOptions(new ArrayList<PublicPostTypeModel>(), 0, isNight);
    }

    @Override
    public void onPublishPermissionLoaded(String postId, ModulesAndRoleBean userData) {
        // Role ids 2 to 5 set mHasRole, which is passed to the topic picker; a null userData
        // leaves the earlier value.
        if (userData != null) {
            mHasRole = userData.role != null && (
                    userData.role.roleId == 2 ||
                            userData.role.roleId == 3 ||
                            userData.role.roleId == 4 ||
                            userData.role.roleId == 5);
        }
    }

    /**
     * postType 0 adds both built-in tabs, 1 only the normal one (-100), 2 only the question one
     * (-200). Each is inserted at index 0, question first, so the order ends up normal, question,
     * then the given entries. The passed list itself is changed, and the third flag goes to
     * setupTabs.
     */
    private void addTypeOptions(List<PublicPostTypeModel> data, int postType, boolean isNight) {
        if (postType == 0 || postType == POST_TYPE_QUESTION) {
            PublicPostTypeModel questionType = new PublicPostTypeModel();
            questionType.id = -200;
            questionType.name = "提问帖";
            data.add(0, questionType);
        }
        if (postType == 0 || postType == 1) {
            PublicPostTypeModel normalType = new PublicPostTypeModel();
            normalType.id = -100;
            normalType.name = "普通帖";
            data.add(0, normalType);
        }
        ((PostPublisher) presenter).setupTabs(mForumTabLayout, data, isNight);
    }

    /**
     * Counts type 2 blocks only; the upload callbacks and the picker limit both rely on this
     * count.
     */
    private int countImages() {
        int count = 0;
        if (mPhotoModels != null) {
            for (int i = 0; i < mPhotoModels.size(); i++) {
                if (mPhotoModels.get(i).type == 2) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.interaction_community_iv_select_photo) {
            openImagePicker();
            EventTracker.track("chuantupian", mPostId, "post");
        } else if (i == R.id.forum_tv_choice) {
            // Opens the forum list; the chosen forum comes back under REQUEST_FORUM_SELECT.
            Intent intent = ForumAllActivity.createIntent(this, "TAB_DEFAULT", 1);
            startActivityForResult(intent, REQUEST_FORUM_SELECT);
        } else if (i == R.id.forum_iv_sort) {
            openPicSort();
            EventTracker.trackEvent("tiaozhengtupianshunxu");
        } else if (i == R.id.forum_iv_close_pop) {
            if (mSortHintLl != null) {
                mSortHintLl.setVisibility(View.GONE);
            }
        } else if (i == R.id.forum_iv_close) {
            onBackPressed();
        } else if (i == R.id.forum_tv_topic) {
            // The toolbar topic button inserts the full #topicName# form, unlike
            // onMentionRequested.
            mSkipHashPrefix = false;
            openTopicSelector();
            EventTracker.trackEvent("tianjiahuati");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openTopicSelector() {
        PostTopicListActivity.startForResultWithCreate(this, mHasRole, REQUEST_TOPIC_SELECT);
    }

    /**
     * The limit starts from ForumService's maximum, replaced by 50 when it is 0 or below or above
     * 120, then loses the images already present and is clamped to 0..30. Example: maximum 0 gives
     * 50; with 45 images 5 remain; with 10 images 40 is capped to 30. At 0 a toast shows and the
     * picker does not open.
     */
    private void openImagePicker() {
        if (mPhotoModels == null) {
            return;
        }

        int remaining = ForumService.getInstance().getMaxPhotoCount();
        if (remaining <= 0 || remaining > 120) {
            remaining = 50;
        }
        remaining -= countImages();
        if (remaining < 0) {
            remaining = 0;
        } else if (remaining > 30) {
            remaining = 30;
        }

        if (remaining == 0) {
            ToastUtils.show("图片上传已达上限");
            return;
        }

        // Request code 188 is the one onActivityResult checks for picked images.
        GalleryHelper.startPictureSelector(this, com.luck.picture.lib.config.PictureMimeType.ofImage(), true, null, 2,
                remaining, 1, 188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked image is followed by an empty text block, inserted at the end or after the
        // edited block by the same rule as addGifPhoto; sort visibility and counts are then
        // refreshed.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<TopicPhotoModel> list = new ArrayList<>();
            for (LocalMedia local : selectList) {
                TopicPhotoModel photoModel = new TopicPhotoModel("", 2, local);
                TopicPhotoModel hintModel = new TopicPhotoModel("", 1, null);
                list.add(photoModel);
                list.add(hintModel);
            }
            if (mEditPosition < 0) {
                mPhotoModels.addAll(list);
                updatePhotosAndScroll(mPhotoModels, mPhotoAdapter.getItemCount() - 1);
            } else {
                mPhotoModels.addAll(mEditPosition + 1, list);
                updatePhotosAndScroll(mPhotoModels, mEditPosition + 1 + mPhotoAdapter.getHeaderCount());
            }
            boolean sortEnabled = countMeaningfulItems() >= 2;
            setSortVisible(sortEnabled);
            PublicPostInfo postInfo = calculatePostInfo();
            showPostInfo(postInfo);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_FORUM_SELECT) {
            // A result without extras sets the forum id to 0, which validateInput then rejects.
            if (data != null) {
                mForumId = data.getIntExtra("forumId", 0);
                mForumName = data.getStringExtra("forumName");
                if (mChoiceForumTv != null) {
                    mChoiceForumTv.setText(mForumName);
                }

            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_PIC_SORT) {
            // The sorted list from the sort screen is rebuilt by normalizePhotoList, which puts
            // back the empty spacer blocks openPicSort removed.
            if (data != null) {
                List<TopicPhotoModel> models = data.getParcelableArrayListExtra("picSortList");
                normalizePhotoList(models);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_PHOTO_ROTATE) {
            if (data != null) {
                String rotationPath = data.getStringExtra("rotationPath");
                int rotationWidth = data.getIntExtra("rotationWidth", 0);
                int rotationHeight = data.getIntExtra("rotationHeight", 0);
                // The rotated file is written only when the stored index is still in range and a
                // path came back.
                if (!CollectionUtils.isEmpty(mPhotoModels) && mPhotoModels.size() > mSelectedPosition
                        && mPhotoModels.get(mSelectedPosition) != null && !StringUtils.isEmpty
                        (rotationPath)) {
                    TopicPhotoModel curModel = mPhotoModels.get(mSelectedPosition);
                    // A block with no local media, such as a stored image of an edited post, gets
                    // a new LocalMedia for the rotated file. In both branches path and fullPath
                    // are cleared, so the block refers only to the local file.
                    if (mPhotoModels.get(mSelectedPosition).localMedia == null) {
                        LocalMedia media = new LocalMedia();
                        media.setCompressPath(rotationPath);
                        media.setPath(rotationPath);
                        media.setWidth(rotationWidth);
                        media.setHeight(rotationHeight);
                        media.setCompressed(false);
                        curModel.localMedia = media;
                        curModel.path = "";
                        curModel.fullPath = "";
                    } else {
                        curModel.localMedia.setWidth(rotationWidth);
                        curModel.localMedia.setHeight(rotationHeight);
                        curModel.localMedia.setPath(rotationPath);
                        curModel.localMedia.setCompressPath(rotationPath);
                        curModel.path = "";
                        curModel.fullPath = "";
                    }
                    if (mPhotoAdapter != null) {
                        // The header offset turns the list index into the adapter position.
                        mPhotoAdapter.notifyItemChanged(mSelectedPosition + mPhotoAdapter.getHeaderCount());
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_TOPIC_SELECT) {
            if (data != null) {
                // With -2, a text or link block last lost focus, so the topic goes to the first
                // text block. The list scrolls to the top and the insertion is posted so the row
                // can be laid out and its holder found; the model and the bound editor, if any,
                // both receive the text.
                if (mEditPosition == -2) {
                    final PostTopicData topicData = (PostTopicData) data.getSerializableExtra
                            ("topicListData");
                    if (topicData == null) {
                        return;
                    }
                    if (mLayoutManager != null) {
                        mLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                    mRvPhotoList.post(new Runnable() {
                        @Override
                        public void run() {
                            int editPosition = 0;
                            for (int i = 0; i < mPhotoModels.size(); i++) {
                                if (mPhotoModels.get(i).type == 1) {
                                    editPosition = i;
                                    break;
                                }
                            }
                            TopicPhotoModel model = mPhotoModels.get(editPosition);
                            String topicText = mSkipHashPrefix ? (topicData.topicName +
                                    "#") : ("#" + topicData.topicName + "#");
                            String insertText = topicText;
                            String key = "#" + topicData.topicName + "#";
                            model.topicDataMap.put(key, new PostTopicEditText.TopicData(key,
                                    topicData.topicId,
                                topicData.categoryId));
                            if (model.content != null) {
                                model.content = model.content.concat(insertText);
                            } else {
                                model.content = insertText;
                            }
                            RecyclerView.ViewHolder baseHolder = mRvPhotoList
                                    .findViewHolderForAdapterPosition(editPosition + mPhotoAdapter.getHeaderCount());
                            if (baseHolder instanceof CommonRecyclerViewHolder) {
                                PostTopicEditText topicEditText = (PostTopicEditText) ((CommonRecyclerViewHolder) baseHolder)
                                        .getView(R.id.forum_et_text);
                                if (topicEditText != null) {
                                    topicEditText.getEditableText().insert(0, insertText);
                                }
                            }
                        }
                    });
                } else {
                    // A focused text or link block gets the topic in its model and at the cursor
                    // of its editor; with -1, when the title or an image has focus, nothing is
                    // inserted.
                    if (mEditPosition >= 0) {
                        PostTopicData topicData = (PostTopicData) data.getSerializableExtra
                                ("topicListData");
                        if (topicData == null) {
                            return;
                        }
                        String topicText = mSkipHashPrefix ? (topicData.topicName + "#")
                                : ("#" + topicData.topicName + "#");
                        String insertText = topicText;
                        String key = "#" + topicData.topicName + "#";
                        TopicPhotoModel model = mPhotoModels.get(mEditPosition);
                        model.topicDataMap.put(key, new PostTopicEditText.TopicData(key,
                                topicData.topicId,
                                topicData.categoryId));
                        if (model.content != null) {
                            model.content = model.content.concat(insertText);
                        } else {
                            model.content = insertText;
                        }
                        RecyclerView.ViewHolder baseHolder = mRvPhotoList
                                .findViewHolderForAdapterPosition(mEditPosition + mPhotoAdapter.getHeaderCount());
                        if (baseHolder instanceof CommonRecyclerViewHolder) {
                            PostTopicEditText topicEditText = (PostTopicEditText) ((CommonRecyclerViewHolder) baseHolder)
                                    .getView(R.id.forum_et_text);
                            if (topicEditText != null) {
                                topicEditText.getEditableText().insert(topicEditText.getSelectionStart(), insertText);
                            }
                        }
                    }
                }

            }
        }
    }

    private void refreshPhotoAdapter(List<TopicPhotoModel> list) {
        // Hands the given list to the adapter and redraws every row.
        mPhotoAdapter.setModels(list);
        mPhotoAdapter.notifyDataSetChanged();
    }

    public void updatePhotosAndScroll(List<TopicPhotoModel> list, int scrollPos) {
        refreshPhotoAdapter(list);
        mRvPhotoList.smoothScrollToPosition(scrollPos);
    }

    /**
     * True for a non-blank title, a text block with non-blank content, or any image or GIF block;
     * type 4 blocks and image notes do not count. It decides autosave and whether back asks before
     * leaving.
     */
    private boolean hasContent() {
        if (mTitleText != null && mTitleText.trim().length() > 0) {
            return true;
        }
        boolean hasText = false;
        boolean hasPic = false;
        for (TopicPhotoModel model : mPhotoModels) {
            if (model.type == 1 && model.content != null && !StringUtils.isEmpty(model.content.trim())) {
                hasText = true;
            } else if (model.type == 2 || model.type == 5) {
                hasPic = true;
            }
        }
        return hasText || hasPic;
    }

    @Override
    public void onBackPressed() {
        // Activity posts save a draft when there is content and return the draft id, JSON, content
        // flag and cover path to the caller with RESULT_OK.
        if (mActivityFirstBean != null) {
            if (hasContent()) {
                saveDraft();
            }
            Intent intent = new Intent();
            intent.putExtra("draftId", mDraftId);
            intent.putExtra("draftData", mDraftData);
            intent.putExtra("haveData", hasContent());
            intent.putExtra("draftPath", mDraftPath);
            setResult(RESULT_OK, intent);
            finish();
            EventTracker.trackEvent("shangyibu");
        } else {
            EventTracker.track("guanbi", mPostId, "post");
            if (hasContent()) {
                onPublishCancelled();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onItemDelete(final TopicPhotoModel model, final int position, boolean
            aMPhotoModelType1) {
        // When the adapter passes true the block is removed at once; otherwise a one-button dialog
        // confirms the delete.
        if (aMPhotoModelType1) {
            removePhotoAt(position);
        } else {
            DialogBuilder.createWithButtons().setButtons(new com.ralvadex.libcommon.widgets.dialog
                    .DialogButton[]{new com.ralvadex.libcommon.widgets.dialog.DialogButton() {
                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            removePhotoAt(position);
                            dialog.dismiss();
                        }
                    };
                }

                @Override
                public String text() {
                    return "删除";
                }
            }}).attachTo(this).show();
        }
    }

    /**
     * Removes a block and at most one nearby empty text block, so two text blocks are not left
     * apart from each other. mPhotoModels is first set to the adapter's list. If the block now at
     * the index is empty text it goes too; else an empty text block before it goes, and if that
     * was index 0 the new first text block gets the input hint. Example: [empty, image, text b],
     * deleting index 1, leaves [text b] with the hint.
     */
    private void removePhotoAt(int position) {

        int needRemovePos;
        int needChangedPos;
        boolean removedEmpty = false;
        mPhotoModels = mPhotoAdapter.getData();
        int oldSize = mPhotoModels.size();
        mPhotoModels.remove(position);
        needRemovePos = mPhotoAdapter.getHeaderCount() + position;
        mPhotoAdapter.notifyItemRemoved(needRemovePos);
        if (mPhotoModels.size() > position) {
            TopicPhotoModel curModel = mPhotoModels.get(position);
            if (curModel.type == 1 && StringUtils.isEmpty(curModel.content)) {
                //当前position为空
                mPhotoModels.remove(position);
                mPhotoAdapter.notifyItemRemoved(needRemovePos);
            } else if (position > 0) {
                TopicPhotoModel preModel = mPhotoModels.get(position - 1);
                if (preModel.type == 1 && StringUtils.isEmpty(preModel.content)) {
                    //前一个position为空
                    mPhotoModels.remove(position - 1);
                    removedEmpty = true;
                    mPhotoAdapter.notifyItemRemoved(needRemovePos - 1);
                    if (position - 1 == 0 && !CollectionUtils.isEmpty(mPhotoModels)) {
                        TopicPhotoModel model0 = mPhotoModels.get(0);
                        if (model0 != null && model0.type == 1) {
                            model0.hint = getString(R.string.forum_publish_post_input_hint);
                        }
                        mPhotoAdapter.notifyItemChanged(mPhotoAdapter.getHeaderCount());
                    }
                }
            }
        }
        needRemovePos = removedEmpty ? needRemovePos - 1 : needRemovePos;
        needChangedPos = needRemovePos < 0 ? 0 : needRemovePos;
        //此时的needChangedPos为需要改变位置的起始下标，还有oldSize为原数据个数
        //当前如果删除的是最后一个，则起始下标的位置只需要等于oldSize-1
        needChangedPos = needChangedPos >= oldSize ? oldSize - 1 : needChangedPos;

        // Rows from the first affected position are rebound so their stored positions match the
        // shorter list.
        mPhotoAdapter.notifyItemRangeChanged(needChangedPos, oldSize);

        // Sort visibility and counts are refreshed after every delete.
        boolean sortEnabled = countMeaningfulItems() >= 2;
        setSortVisible(sortEnabled);
        PublicPostInfo postInfo = calculatePostInfo();
        showPostInfo(postInfo);
    }

    @Override
    public void onPhotoFocusChanged(boolean aHasFocus, int position, EditText focusedView) {
        // Focus on an image's editor sets -1, which hides the topic button and appends new
        // pictures at the end.
        if (aHasFocus) {
            mEditPosition = -1;
        }
        updateEditorState(focusedView, aHasFocus, false);
    }

    @Override
    public void onTextFocusChanged(boolean aHasFocus, int position, int editPos, EditText
            focusedView) {
        // Focus stores the block's index; losing focus stores -2, which keeps the topic button
        // visible and sends a picked topic to the first text block.
        mEditPosition = aHasFocus ? editPos : -2;
        updateEditorState(focusedView, aHasFocus, false);
    }

    /**
     * Gaining focus moves emoji input and the input panel to that editor. The topic button is
     * hidden for link editors and when mEditPosition is -1, and shown otherwise, including -2.
     */
    private void updateEditorState(EditText maybeFocused, boolean hasFocus, boolean isLink) {
        if (hasFocus) {
            mFocusedEditText = maybeFocused;
            if (mInputPanel != null) {
                mInputPanel.setEditText(mFocusedEditText);
            }
        }
        if (isLink) {
            mTopicTv.setVisibility(View.GONE);
        } else {
            if (mEditPosition == -1) {
                mTopicTv.setVisibility(View.GONE);
            } else {
                mTopicTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoteChanged(int position) {
        PublicPostInfo postInfo = calculatePostInfo();
        showPostInfo(postInfo);
    }

    /**
     * Called as the text in a block changes. When the cursor is at offset 0 and the block above is
     * also a text block, this block is merged away by removing it. adapterPos is the list index
     * (the adapter hands its data position); the header count is added for the adapter position.
     */
    @Override
    public void onTextCountChanged(int start, final int adapterPos) {
        // Stored for the posted removal below, which runs later.
        mPendingRemovePos = adapterPos;
        if (adapterPos > 0 && start == 0 && mPhotoModels.get(adapterPos - 1).type == 1) {
            // RecyclerView does not accept item changes while it computes a layout, so the removal
            // is posted to run after it.
            if (mRvPhotoList.isComputingLayout()) {
                mRvPhotoList.post(new Runnable() {
                    @Override
                    public void run() {
                        removeTextRow(mPendingRemovePos);
                    }
                });
            } else {
                removeTextRow(adapterPos);
            }
        }
        PublicPostInfo postInfo = calculatePostInfo();
        showPostInfo(postInfo);
        boolean sortEnabled = countMeaningfulItems() >= 2;
        setSortVisible(sortEnabled);
    }

    /**
     * Rows after the removed one are rebound so their positions stay correct.
     */
    private void removeTextRow(int index) {
        mPhotoModels.remove(index);
        int rowPos = index + mPhotoAdapter.getHeaderCount();
        mPhotoAdapter.notifyItemRemoved(rowPos);
        mPhotoAdapter.notifyItemRangeChanged(rowPos,
                mPhotoAdapter.getItemCount() - rowPos);
    }

    @Override
    public void onLinkChanged(String newLink, int position) {
        // Link edits refresh the counts and sort visibility like text edits.
        PublicPostInfo postInfo = calculatePostInfo();
        showPostInfo(postInfo);
        boolean sortEnabled = countMeaningfulItems() >= 2;
        setSortVisible(sortEnabled);
    }

    @Override
    public void onLinkFocusChanged(boolean aHasFocus, int position, int pos, EditText focusedView) {
        // Same index rule as onTextFocusChanged, but the true flag makes updateEditorState hide
        // the topic button.
        mEditPosition = aHasFocus ? pos : -2;
        updateEditorState(focusedView, aHasFocus, true);
    }

    @Override
    public void onPhotoEdit(TopicPhotoModel model, int position) {
        // The image source is the compressed path, else the original local path, else fullPath for
        // an image with no local media. The output goes to the cache directory, named by the
        // current time in milliseconds, and the index is kept for the result.
        if (model == null) return;
        LocalMedia media = model.localMedia;
        String cropPath = getCacheDir().getPath() + "/" + System.currentTimeMillis() + ".jpg";
        String cutPath;
        if (media != null) {
            cutPath = media.getCompressPath();
            if (StringUtils.isEmpty(cutPath)) {
                cutPath = media.getPath();
            }
        } else {
            cutPath = model.fullPath;
        }
        mSelectedPosition = position;
        PublicPostPicRotationActivity.start(this, cutPath, cropPath, REQUEST_PHOTO_ROTATE);
        EventTracker.trackEvent("xuanzhuantupian");
    }

    @Override
    public void onMentionRequested(int position) {
        // Opens the picker so the chosen topic is inserted without its leading #.
        mSkipHashPrefix = true;
        openTopicSelector();
    }

    /**
     * Types 1 and 4 add their trimmed content length to the word count; type 2 counts one picture
     * and adds its trimmed note length to a separate count; GIFs count for neither. Example: text
     * " hi " and an image with note "ok" give 1 picture, 2 words and 2 note characters.
     */
    private PublicPostInfo calculatePostInfo() {
        int picCount = 0, wordCount = 0, wordCount2 = 0;
        for (TopicPhotoModel model : mPhotoModels) {
            if (model.type == 1 && !StringUtils.isEmpty(model.content)) {
                wordCount += model.content.trim().length();
            } else if (model.type == 4 && !StringUtils.isEmpty(model.content)) {
                wordCount += model.content.trim().length();
            } else if (model.type == 2) {
                picCount++;
                if (!StringUtils.isEmpty(model.note)) {
                    wordCount2 += model.note.trim().length();
                }
            }
        }
        wordCount = wordCount < 0 ? 0 : wordCount;
        wordCount2 = wordCount2 < 0 ? 0 : wordCount2;
        picCount = picCount < 0 ? 0 : picCount;
        return new PublicPostInfo(picCount, wordCount, wordCount2);
    }

    /**
     * Rebuilds the blocks so text (types 1 and 4) and media (2, 5, -1) alternate. The list starts
     * with a text block, and leading media get a hinted empty one first. Each media block is
     * followed by a text block, and two media in a row get an empty text between them. An empty
     * text followed by text is replaced by it, and empty text after non-empty text is dropped.
     * Example: [image, image] becomes hint, image, empty, image, empty with orders 1 to 5. The
     * result replaces mPhotoModels and the adapter data.
     */
    private void normalizePhotoList(List<TopicPhotoModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<TopicPhotoModel> newData = new ArrayList<>();
        for (TopicPhotoModel model : list) {
            if (newData.size() <= 0) {
                if (model.type == 1 || model.type == -1) {
                    newData.add(model);
                } else if (model.type == 2 || model.type == 5 || model.type == 4) {
                    newData.add(new TopicPhotoModel("", 1, getString(R.string.forum_publish_post_input_hint),
                            null));
                    newData.add(model);
                    newData.add(new TopicPhotoModel("", 1, null));
                } else {
                    // At the front only text, type -1 and media are kept; blocks of any other type
                    // are dropped.
                    continue;
                }
            } else {
                TopicPhotoModel lastModel = newData.get(newData.size() - 1);
                if (lastModel.type == 1 || lastModel.type == 4) {
                    if (model.type == 1 || model.type == 4) {
                        if (StringUtils.isEmpty(lastModel.content)) {
                            newData.remove(lastModel);
                            newData.add(model);
                        } else if (!StringUtils.isEmpty(model.content)) {
                            newData.add(model);
                        }
                    } else if (model.type == 2 || model.type == 5 || model.type == -1) {
                        newData.add(model);
                        newData.add(new TopicPhotoModel("", 1, model.type == -1 ?
                                "请填写" : "",
                                null));
                    }
                } else if (lastModel.type == 2 || lastModel.type == 5 || lastModel.type == -1) {
                    if (model.type == 1 || model.type == 4) {
                        newData.add(model);
                    } else if (model.type == 2 || model.type == 5 || model.type == -1) {
                        newData.add(new TopicPhotoModel("", 1, model.type == -1 ?
                                "请填写" : "",
                                null));
                        newData.add(model);
                        newData.add(new TopicPhotoModel("", 1, model.type == -1 ?
                                "请填写" : "",
                                null));
                    }
                }
            }
        }
        // Orders are renumbered from 1 in the new sequence, and a leading text block always gets
        // the input hint.
        for (int i = 0; i < newData.size(); i++) {
            TopicPhotoModel model = newData.get(i);
            model.order = i + 1;
            if (model.type == 1 && i == 0) {
                model.hint = getString(R.string.forum_publish_post_input_hint);
            }
        }
        mPhotoModels = newData;
        if (mPhotoAdapter != null) {
            mPhotoAdapter.setData5(mPhotoModels);
        }
    }

    /**
     * Empty text and type 4 blocks are left out of the sort screen; the result comes back under
     * REQUEST_PIC_SORT and is normalized again.
     */
    private void openPicSort() {
        ArrayList<TopicPhotoModel> filteredData = new ArrayList<>();
        for (TopicPhotoModel model : mPhotoModels) {
            if (model.type == 1 || model.type == 4) {
                if (StringUtils.isEmpty(model.content)) continue;
            }
            filteredData.add(model);
        }
        PicSortActivity.startForResult(this, filteredData, REQUEST_PIC_SORT);
    }

    /**
     * Stops at 2, so the result is 0, 1 or 2; callers only test for at least 2.
     */
    private int countMeaningfulItems() {
        if (CollectionUtils.isEmpty(mPhotoModels)) {
            return 0;
        }
        int compositeCount = 0;
        for (TopicPhotoModel model : mPhotoModels) {
            if (compositeCount >= 2) {
                break;
            }
            if (model.type == 2 || model.type == 5) {
                compositeCount++;
            } else if (model.type == 1 && !StringUtils.isEmpty(model.content)) {
                compositeCount++;
            } else if (model.type == 4 && !StringUtils.isEmpty(model.content)) {
                compositeCount++;
            }
        }
        return compositeCount;
    }

    /**
     * Handler message 100 runs this when no editor has focus. It scrolls past the last block,
     * clears focus, then in a posted step focuses the text field of the last row once its holder
     * exists.
     */
    private void scrollToEnd() {
        if (mRvPhotoList == null || mPhotoAdapter == null) {
            return;
        }
        mRvPhotoList.scrollToPosition(mPhotoModels.size());
        if (mFocusedEditText != null) {
            mFocusedEditText.clearFocus();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final RecyclerView.ViewHolder holder = mRvPhotoList.findViewHolderForAdapterPosition
                        (mPhotoAdapter.getItemCount() - 1);
                if (holder instanceof CommonRecyclerViewHolder) {
                    View findView = ((CommonRecyclerViewHolder) holder)
                            .getView(R.id.forum_et_text);
                    if (findView instanceof EditText) {
                        mFocusedEditText = (EditText) findView;
                        mFocusedEditText.requestFocus();
                    }
                }
            }
        });
    }

    private void showAutoSaveTime(String time) {
        // Empty labels are ignored, so the last autosave time stays shown.
        if (mSaveTimeTv != null && !StringUtils.isEmpty(time)) {
            mSaveTimeTv.setText(time);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending message, which stops the autosave loop and the hint timer.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Replaces the current selection, or inserts at the cursor when start equals end; min and max
     * order the bounds because a selection can run backwards. With no cursor the emoji is
     * appended.
     */
    private void insertEmoji(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end),
                    Math.max(start, end),
                    emojicon.getEmoji(),
                    0,
                    emojicon.getEmoji().length()
            );
        }
    }

    /**
     * A DEL key-down is sent to the editor so it applies its own delete handling to the selection
     * or cursor.
     */
    private void deleteBackward(EditText editText) {
        if (editText == null) {
            return;
        }
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event);
    }

    /**
     * ForumService's publishing flag allows one background publish at a time; another request
     * shows a toast and stays on this screen. The post's blocks, title, forum, ids, type, tag and
     * activity bean are stored in ForumService before PublishPostService starts, then this screen
     * finishes with RESULT_OK.
     */
    private void startPublishService() {
        if (ForumService.getInstance().isPublishing()) {
            ToastUtils.show("有其他帖子正在发布...");
            return;
        }
        ForumService.getInstance().setPublishing(true);
        Intent intent = new Intent(this, PublishPostService.class);
        ForumService.getInstance().setPhotoList(mPhotoModels);
        ForumService.getInstance().setTitle(mTitleEt.getText().toString());
        ForumService.getInstance().setForumId(mForumId);
        ForumService.getInstance().setPostId(mPostId);
        ForumService.getInstance().setPostType(mPostType);
        ForumService.getInstance().setInitialized(mInitialized);
        ForumService.getInstance().setTagId(mTagId);
        ForumService.getInstance().setTagName(mTagName);
        ForumService.getInstance().setActivityBean(mActivityFirstBean);
        startService(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Holds the activity through a WeakReference and does nothing once it is gone. Messages: 0
     * autosave, 100 scroll to end, MSG_HIDE_SORT_HINT hide the hint.
     */
    private class MessageHandler extends Handler {
        WeakReference<PublicPostActivity> activityRef;
        SimpleDateFormat dateFormat;

        MessageHandler(PublicPostActivity aActivity) {
            activityRef = new WeakReference<>(aActivity);
            // Hours, minutes and seconds for the autosave label.
            dateFormat = new SimpleDateFormat("HH:mm:ss");
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef == null)
                return;

            final PublicPostActivity postActivity = activityRef.get();
            if (postActivity == null)
                return;

            // The next tick is always scheduled, even without content, so the 20-second loop runs
            // until onDestroy.
            if (msg.what == 0) {
                // periodic draft auto-save
                if (PublicPostActivity.this.hasContent()) {
                    postActivity.saveDraft();
                    postActivity.showAutoSaveTime("已于" + dateFormat.format(new Date()) + "自动保存草稿");
                }
                sendEmptyMessageDelayed(0, AUTO_SAVE_INTERVAL_SEC * 1000);
            } else if (msg.what == 100) {
                // Scrolls only when no editor has focus, so the view does not jump while someone
                // is typing.
                if (PublicPostActivity.this.mFocusedEditText == null || !PublicPostActivity.this.mFocusedEditText
                        .isFocused()) {
                    postActivity.scrollToEnd();
                }
            } else if (msg.what == MSG_HIDE_SORT_HINT) {
                if (PublicPostActivity.this.mSortHintLl != null) {
                    PublicPostActivity.this.mSortHintLl.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This and the lifecycle overrides below only wrap their super calls with the NBS trace hooks.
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
