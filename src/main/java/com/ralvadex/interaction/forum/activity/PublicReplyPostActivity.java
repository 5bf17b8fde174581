/*
 * Lets the user compose a forum reply as an ordered list of TopicPhotoModel blocks (type 1 text,
 * type 2 image, type 5 emoji gif), shown in a RecyclerView through PublicPostAdapter and launched
 * by a caller that waits for a result. onCreate reads the intent extras, creates the presenter,
 * seeds a single hinted text block, optionally rebuilds a draft and wires the views. The focus
 * callbacks set insertPosition, which decides where new images or gifs go. A throttled submit tap
 * validates the text and starts the presenter's upload; the upload callbacks count images until
 * publishReply sends the JSON message, or hand the reply to PublishReplyPostService through the
 * ReplyPostData singleton. The picker, sort and rotation screens edit the shared photoModels list
 * through onActivityResult.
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
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.emoji.down.EmojiListBeen;
import com.ralvadex.emoji.emoji.EmojiPanelLayout;
import com.ralvadex.emoji.emojicon.EmojiconGridFragment;
import com.ralvadex.emoji.emojicon.EmojiconsFragment;
import com.ralvadex.emoji.emojicon.emoji.Emojicon;
import com.ralvadex.emoji.model.UpdateModel;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.PublicPostAdapter;
import com.ralvadex.interaction.forum.model.ModulesAndRoleBean;
import com.ralvadex.interaction.forum.model.PostUploadModel;
import com.ralvadex.interaction.forum.model.PublicPostInfo;
import com.ralvadex.interaction.forum.model.PublicPostTypeModel;
import com.ralvadex.libinteraction_community.model.RefreshCommunityListEvent;
import com.ralvadex.interaction.forum.model.ReplyItemContentList;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.interaction.forum.service.ForumService;
import com.ralvadex.interaction.forum.service.PublishReplyPostService;
import com.ralvadex.interaction.forum.service.ReplyPostData;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.interactionbase.widgt.InputPanelBuilder;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view, the click handler for the toolbar icons and the adapter's action
 * listener. The block list photoModels is the state that all of these read and change.
 */
@NBSInstrumented
public class PublicReplyPostActivity extends BaseInteractionActivity<PostPublisher> implements PostPublishCallbacks.PostPublishView, View.OnClickListener, PublicPostAdapter.OnPostActionListener {
    /**
     * Request code used by startPost and startReply. The caller gets RESULT_OK with a "topicId"
     * extra from onPublishSucceeded, or RESULT_OK with no extra when the service path is taken.
     */
    public static final int REQUEST_CODE_POST = 100;
    public static final int REQUEST_CODE_PIC_SORT = 102;
    public static final int REQUEST_CODE_ROTATE = 104;
    /**
     * The message what for ReplyHandler that hides the sort bubble; it is sent SORT_HINT_DELAY_MS
     * (5 s) after the bubble appears.
     */
    private static final int MSG_HIDE_SORT_HINT = 101;
    private static final int SORT_HINT_DELAY_MS = 5000;
    private static final int PUBLISH_TIMEOUT_SECONDS = 20;
    /**
     * Bounds checked by isContentValid against the trimmed text length plus the trimmed image-note
     * length.
     */
    private static final int MAX_TEXT_LENGTH = 50000;
    private static final int MIN_TEXT_LENGTH = 2;
    @BindView(R2.id.iv_change_panel)
    ImageView mChangePanelIv;
    @BindView(R2.id.emoji_panel_ll)
    EmojiPanelLayout mEmojiLl;
    @BindView(R2.id.interaction_community_iv_select_photo)
    ImageView mIvSelectPhoto;
    @BindView(R2.id.interaction_rv_photo_lists)
    RecyclerView mRvPhotoList;
    @BindView(R2.id.forum_iv_close_pop)
    ImageView mSortHintCloseIv;
    @BindView(R2.id.forum_ll_sort_hint)
    View mSortHintLl;
    @BindView(R2.id.forum_iv_sort)
    ImageView mSortIv;
    private TabTitleStyle titleBar;
    private PublicPostAdapter adapter;
    /**
     * The block list shown by the adapter. removePhoto takes it back from the adapter, and
     * normalizePhotoList replaces it with a rebuilt list, so other code must not keep an old
     * reference.
     */
    private List<TopicPhotoModel> photoModels = new ArrayList<>();
    /**
     * Per-attempt counters of image upload successes and failures; startPublish resets both to
     * zero.
     */
    private int uploadedCount = 0;
    private int failedCount = 0;
    private int forumId;
    private String postId;
    /**
     * Set only by loadReplyContents and passed to ReplyPostData.setEditing.
     */
    private boolean fromDraft;
    private String replyId;
    private ArrayList<ReplyItemContentList> replyContents;
    private ReplyHandler handler;
    private boolean showSortHint;
    private long parentId;
    private boolean firstSortHint = true;
    private InputPanelBuilder inputPanel;
    private EditText contentEditText;
    /**
     * Adapter index of the focused text block. New media is inserted right after it; -1 means
     * append at the end.
     */
    private int insertPosition = -1;
    /**
     * Block index recorded by onPhotoEdit and used when the rotation result comes back.
     */
    private int rotatePosition;

    /**
     * Sends no replyId, so loadReplyContents returns early and the editor opens with only the seed
     * text block.
     */
    public static void startPost(Activity activity, String postId, int forumId,long parentId) {
        Intent intent = createPostIntent(activity, postId, forumId,parentId);
        activity.startActivityForResult(intent, REQUEST_CODE_POST);
    }

    /**
     * replyId and publishPost must both be non-empty for the draft to be restored.
     */
    public static void startReply(Activity activity, String postId, int forumId,long parentId , String replyId, ArrayList<ReplyItemContentList> publishPost) {
        Intent intent = createReplyIntent(activity, postId, forumId,parentId, replyId, publishPost);
        activity.startActivityForResult(intent, REQUEST_CODE_POST);
    }

    /**
     * Carries no extras, so readIntentExtras leaves postId and replyId null and forumId and
     * parentId at 0.
     */
    public static Intent newIntent(Activity activity) {
        return new Intent(activity, PublicReplyPostActivity.class);
    }

    /**
     * The extra keys must match the ones read in readIntentExtras.
     */
    public static Intent createPostIntent(Activity activity, String postId, int forumId,long parentId) {
        Intent intent = new Intent(activity, PublicReplyPostActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("forumId", forumId);
        intent.putExtra("parentId", parentId);
        return intent;
    }

    public static Intent createReplyIntent(Activity activity, String postId, int forumId,long parentId, String replyId, ArrayList<ReplyItemContentList> publishPost) {
        Intent intent = new Intent(activity, PublicReplyPostActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("forumId", forumId);
        intent.putExtra("parentId", parentId);
        intent.putExtra("replyId", replyId);
        intent.putExtra("publishPost", publishPost);
        return intent;
    }
    public NBSTraceUnit _nbs_trace;

    /**
     * The order matters. The presenter is created before anything calls it, and initPhotoList
     * builds the adapter and seed block before loadReplyContents edits the list and before
     * bindViewEvents registers on the adapter. The handler exists before InputPanelBuilder
     * receives it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        ForumService.getInstance().setCurrentParentId(-1L);
        // titleBar is kept because bindViewEvents attaches the submit and back listeners to it.
        titleBar = titleStyle().defaultStyle().setTitle("回帖").setRightText("提交").setRightTextColor(ContextCompat.getColor(this, R.color.forum_c_3377ff));
        readIntentExtras();
        clearSelection();
        initPhotoList();
        setEmojiListeners();
        loadReplyContents();
        bindViewEvents();
        handler = new ReplyHandler(this);
        handler.sendEmptyMessageDelayed(0, 20000L);
        inputPanel = InputPanelBuilder.create(PublicReplyPostActivity.this, handler)
                .setEmojiPanel(mEmojiLl)
                .setRecyclerView(mRvPhotoList)
                .setEditText(contentEditText)
                .setToggleView(mChangePanelIv)
                .build();
        // The default is true, so the sort bubble can appear until updateSortHint stores false
        // under the same key.
        showSortHint = CacheManager.getInstance().getBoolean("userSortHint", true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The gif, backspace and emoji callbacks all act on contentEditText, which stays null until a
     * focus callback sets it; the helpers return when it is null.
     */
    private void setEmojiListeners() {
        mEmojiLl.setOnGifSendListener(new EmojiPanelLayout.GifSendListener() {
            @Override
            public void sendGif(int index) {
                // An index of -1 or an empty emoji list adds nothing.
                if (index > -1) {
                    ArrayList<EmojiListBeen> mEmojiListBeens = UpdateModel.mEmojiListBeens;
                    if (!CollectionUtils.isEmpty(mEmojiListBeens)) {
                        EmojiListBeen been = mEmojiListBeens.get(index);
                        String key = been.key;
                        insertEmojiGif(key);
                    }
                }
            }
        });
        mEmojiLl.setOnEmojiconBackspaceClickedListener(new EmojiconsFragment.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                deleteOneChar(contentEditText);
            }
        });
        mEmojiLl.setOnEmojiconClickedListener(new EmojiconGridFragment.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                insertEmoji(contentEditText, emojicon);
            }
        });
    }

    /**
     * Adds a gif block followed by an empty text block so typing can continue after the gif. For
     * example, with [T0, I1] and insertPosition 0, the result is [T0, G, T, I1] and the list
     * scrolls to index 0; with -1 both blocks are appended and the list scrolls to the last item.
     */
    private void insertEmojiGif(String emoji) {
        List<TopicPhotoModel> emojiList = new ArrayList<>();
        emojiList.add(new TopicPhotoModel(5, "", emoji));
        emojiList.add(new TopicPhotoModel("", 1, null));
        if (insertPosition == -1) {
            photoModels.addAll(emojiList);
            refreshAndScroll(photoModels, adapter.getItemCount() - 1);
        } else {
            photoModels.addAll(insertPosition + 1, emojiList);
            refreshAndScroll(photoModels, insertPosition);
        }
    }

    /**
     * Converts the draft items into blocks. Text (1) and gif (5) take message as their content,
     * and other types take fullPath. An empty text block is added after every image or gif not
     * followed by text, and one more at the end if the last block is not text. Example: [img, img]
     * gives [seed, img, T, img, T].
     */
    private void loadReplyContents() {
        if (StringUtils.isEmpty(replyId) || CollectionUtils.isEmpty(replyContents)) {
            return;
        }
        int size = replyContents.size();
        for (int i = 0; i < size; i++) {
            ReplyItemContentList item = replyContents.get(i);
            // A draft that starts with text replaces the hinted seed block, and that first text
            // block gets the hint.
            if (i == 0 && item.type == 1) {
                photoModels.clear();
            }
            if (i < size - 1) {
                ReplyItemContentList temp = replyContents.get(i + 1);
                TopicPhotoModel photoModel = new TopicPhotoModel();
                photoModel.type = item.type;
                photoModel.order = item.order;
                photoModel.path = item.path;
                photoModel.fullPath = item.fullPath;
                photoModel.width = item.width;
                photoModel.height = item.height;
                photoModel.note = item.note;
                photoModel.content = item.type != 1 && item.type != 5 ? item.fullPath : item.message;
                photoModels.add(photoModel);
                if (i == 0 && item.type == 1) {
                    photoModel.hint = "说点什么吧";
                }
                if ((item.type == 2 || photoModel.type == 5) && temp.type != 1) {
                    photoModels.add(new TopicPhotoModel("", 1, null));
                }
            } else {
                TopicPhotoModel photoModel = new TopicPhotoModel();
                photoModel.type = item.type;
                photoModel.order = item.order;
                photoModel.path = item.path;
                photoModel.fullPath = item.fullPath;
                photoModel.width = item.width;
                photoModel.height = item.height;
                photoModel.note = item.note;
                photoModel.content = item.type != 1 && item.type != 5 ? item.fullPath : item.message;
                if (i == 0 && item.type == 1) {
                    photoModel.hint = "说点什么吧";
                }
                photoModels.add(photoModel);
            }
        }
        int fSize = photoModels.size();
        // The list cannot be empty here, because the loop added at least one block.
        if (photoModels.get(fSize - 1).type != 1) {
            photoModels.add(new TopicPhotoModel("", 1, null));
        }
        // Recorded only when a draft was actually loaded, and handed to ReplyPostData on a
        // background publish.
        fromDraft = true;
    }

    /**
     * Callers pass countValidItems() >= 2, so the sort icon shows only when there are at least two
     * non-empty blocks to reorder. The bubble shows once per showSortHint; the first visible icon
     * also stores false in the cache, so later launches start with showSortHint false.
     */
    private void updateSortHint(boolean showHint) {
        // Returns when view binding has not yet set the icon.
        if (mSortIv == null) {
            return;
        }
        if (showHint) {
            mSortIv.setVisibility(View.VISIBLE);
            if (firstSortHint) {
                firstSortHint = false;
                CacheManager.getInstance().putBoolean("userSortHint", false);
            }
            if (showSortHint) {
                if (mSortHintLl != null) {
                    mSortHintLl.setVisibility(View.VISIBLE);
                    showSortHint = false;
                }
                if (handler != null) {
                    // Queues the automatic hide handled by ReplyHandler.
                    handler.sendEmptyMessageDelayed(MSG_HIDE_SORT_HINT, SORT_HINT_DELAY_MS);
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
     * Missing extras fall back to null or 0. replyContents is null when "publishPost" is absent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            postId = intent.getStringExtra("postId");
            forumId = intent.getIntExtra("forumId", 0);
            parentId = intent.getLongExtra("parentId", 0);
            parentId = intent.getLongExtra("parentId", 0);
            replyId = intent.getStringExtra("replyId");
            replyContents = (ArrayList<ReplyItemContentList>) intent.getSerializableExtra("publishPost");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_public_reply_post_layout;
    }

    /**
     * Must run after initPhotoList, because it registers on the adapter.
     */
    private void bindViewEvents() {
        // Turns submit taps into an Observable so throttleFirst can keep only the first tap in
        // each one-second window. This stops a fast double tap from starting two uploads.
        Observable.<View>create(emitter -> titleBar.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        emitter.onNext(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.Observer<View>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(View view) {
                        handleSubmit(view);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Records the tracking event for every tap that passes the throttle, even when
                    // validation then rejects it.
                    public void handleSubmit(View v) {
                        EventTracker.track("huitiefabu", postId, "post");
                        if (isContentValid()) {
                            startPublish();
                        }
                    }
                });

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Routes the toolbar back button through onBackPressed so the discard dialog still
                // applies.
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mIvSelectPhoto.setOnClickListener(this);
        mSortIv.setOnClickListener(this);
        mChangePanelIv.setOnClickListener(this);
        mSortHintCloseIv.setOnClickListener(this);
        adapter.setOnActionListener(this);
        mRvPhotoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag closes the emoji panel and resets the toggle icon to the emoji
                // glyph.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (inputPanel != null) {
                        inputPanel.hideEmojiPanel();
                        inputPanel.setPanelVisible(false);
                        mChangePanelIv.setImageResource(R.drawable.interaction_base_ic_emoji_normal);
                    }
                }
            }
        });

    }


    /**
     * Resets both counters before the upload begins so results from an earlier attempt do not
     * affect the completion checks in onPhotoListCleared and onPublishReset.
     */
    private void startPublish() {
        uploadedCount = 0;
        failedCount = 0;
        onPublishStarted();
        if (presenter != null) {
            presenter.uploadPhotoByPath("");
        }
    }

    private void startPublishService() {
        // ReplyPostData allows one background reply at a time. When it is busy, only a toast is
        // shown and the screen stays open.
        if (ReplyPostData.getInstance().isPublishing()) {
            ToastUtils.show("有其他回帖正在发布...");
            return;
        }
        // The flag is set before the data is copied and the service starts, so a second caller is
        // turned away.
        ReplyPostData.getInstance().setPublishing(true);
        // ReplyPostData is filled in before the service is started. The screen then finishes with
        // RESULT_OK and no "topicId" extra.
        Intent intent = new Intent(this, PublishReplyPostService.class);
        // The service gets its data from the singleton, and the intent carries no extras.
        ReplyPostData.getInstance().setPhotoList(photoModels);
        ReplyPostData.getInstance().setForumId(forumId);
        ReplyPostData.getInstance().setPostId(postId);
        ReplyPostData.getInstance().setParentId(parentId);
        ReplyPostData.getInstance().setEditing(fromDraft);
        ReplyPostData.getInstance().setTopicId(replyId);
        startService(intent);
        Intent data = new Intent();
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Called once every image has uploaded. It sends the assembled map through the presenter.
     */
    private void publishReply() {
        Map<String, Object> params = buildPublishParams();
        ((PostPublisher) presenter).submitPublishParams(params);
    }

    /**
     * The minimum applies only when there are no images, so a reply of one image with no text
     * passes. Without images, "a" (1 < 2) is rejected. The maximum always applies to text plus
     * notes combined.
     */
    private boolean isContentValid() {
        PublicPostInfo postInfo = buildPostInfo();
        int imageCount = countImages();
        int noteLength = postInfo.getNoteLength();
        int contentLength = postInfo.getContentLength();


        if (imageCount == 0) {
            if ((noteLength + contentLength) < MIN_TEXT_LENGTH) {
                ToastUtils.show("内容最少两个字");
                return false;
            }
        }
        if ((contentLength + noteLength) > MAX_TEXT_LENGTH) {
            ToastUtils.show("最多输入5w字");
            return false;
        }
        return true;
    }

    private Map<String, Object> buildPublishParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("tagId", 0);
        params.put("type", 0);
        int order = 0;
        List<PostUploadModel> contentList = new ArrayList<>();
        List<AttachmentPhoto> newAttachmentList = null;
        if (!CollectionUtils.isEmpty(photoModels)) {
            newAttachmentList = new ArrayList<>();
            for (int i = 0; i < photoModels.size(); i++) {
                TopicPhotoModel topicPhotoModel = photoModels.get(i);
                if (topicPhotoModel.type == 2) {
                    AttachmentPhoto attachment = new AttachmentPhoto("0", topicPhotoModel.fullPath, topicPhotoModel.width, topicPhotoModel.height, topicPhotoModel.note
                            , topicPhotoModel.fullPath);
                    newAttachmentList.add(attachment);
                }
                if (topicPhotoModel.type == 1 && StringUtils.isEmpty(topicPhotoModel.content)) {
                    continue;
                }
                order++;
                PostUploadModel model = new PostUploadModel();
                model.note = topicPhotoModel.note;
                model.type = topicPhotoModel.type;
                model.content = topicPhotoModel.content;
                model.order = order;
                model.path = topicPhotoModel.path;
                model.width = topicPhotoModel.width;
                model.height = topicPhotoModel.height;
                contentList.add(model);
            }
            params.put("attachments", newAttachmentList);
        }
        Gson gson = new Gson();
        // gson is a non-null Gson, so the instanceof test holds and the instrumented toJson writes
        // the message.
        params.put("message", !(gson instanceof Gson) ? gson.toJson(contentList) : NBSGsonInstrumentation.toJson(gson, contentList));
        return params;
    }

    /**
     * The seed text block with its hint means the editor always starts with somewhere to type.
     */
    private void initPhotoList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvPhotoList.setLayoutManager(layoutManager);
        TopicPhotoModel photoModel = new TopicPhotoModel();
        photoModel.hint = "说点什么吧";
        photoModel.type = 1;
        photoModels.add(photoModel);
        adapter = new PublicPostAdapter(this, photoModels);
        mRvPhotoList.setAdapter(adapter);
    }

    /**
     * Reports true until the activity is finishing.
     */
    @Override
    public boolean hasSelection() {
        return !isFinishing();
    }

    /**
     * Creates the presenter bound to this view; onCreate calls it before any presenter use.
     */
    @Override
    public void clearSelection() {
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

    /**
     * Posts a refresh event for community lists, then returns the new topic id to the caller.
     */
    @Override
    public void onPublishSucceeded(String topicId) {
        EventBus.getDefault().post(new RefreshCommunityListEvent(true));
        ToastUtils.show("发布成功");
        Intent data = new Intent();
        data.putExtra("topicId", topicId);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onPhotoUploaded(String msg) {
        ToastUtils.show(msg);
    }


    /**
     * The dialog is non-cancelable, so the user must choose. The first button closes the screen
     * without setting a result; the second only closes the dialog.
     */
    @Override
    public void onPublishCancelled() {
        Dialog dialog = DialogBuilder.builderWithButtons()
                .setMessage("确定放弃发布回帖")
                .setButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog clickedDialog) {
                                clickedDialog.dismiss();
                                finish();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "放弃";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog clickedDialog) {
                                clickedDialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "继续发布";
                    }
                }).create(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onMentionRequested(int index) {
    }

    /**
     * Ends the in-screen attempt and hands the reply to the background service through
     * startPublishService.
     */
    @Override
    public void onPhotoUploadFailed(String path) {
        onPublishFinished();
        startPublishService();
    }

    /**
     * Each success increases uploadedCount. Publishing starts only when every image block has
     * succeeded. Otherwise, once successes plus failures reach the image count, the failure is
     * reported. Example with 3 images: success, success, then a failure in onPublishReset gives 2
     * + 1 = 3, which shows the failure toast.
     */
    @Override
    public void onPhotoListCleared() {
        uploadedCount++;
        if (countImages() == uploadedCount) {
            publishReply();
        } else if (countImages() == uploadedCount + failedCount) {
            reportUploadFailure();
        }
    }

    /**
     * Closes the loading dialog and shows the retry message through the toast callback.
     */
    private void reportUploadFailure() {
        onPublishFinished();
        onPhotoUploaded("图片上传失败，请重新尝试");
    }

    /**
     * Counts a failed upload. This path can only report failure and never publishes.
     */
    @Override
    public void onPublishReset() {
        failedCount++;
        if (countImages() == uploadedCount + failedCount) {
            reportUploadFailure();
        }
    }

    /**
     * Closes the loading dialog before showing the error, with a fixed fallback message.
     */
    @Override
    public void onPublishError(Throwable e) {
        onPublishFinished();
        ForumHelper.showApiError(e, "您已被禁言，请联系客服.");
    }

    @Override
    public void onPublishErrorHandled(Throwable e, boolean a) {
    }

    @Override
    public void onPostTypesLoaded(List<PublicPostTypeModel> list, boolean isPermission) {
    }

    @Override
    public void onTopicPhotosLoaded(List<TopicPhotoModel> photoModelList, int originSize) {
    }

    @Override
    public void onPublishFailed(String method, Throwable t) {
    }

    @Override
    public void onPhotoCountChanged(int counts) {
    }

    @Override
    public void onPublishPermissionLoaded(String s, ModulesAndRoleBean modulesAndRoleBean) {
    }

    /**
     * Returns the live list, so the presenter sees the current blocks.
     */
    @Override
    public List<TopicPhotoModel> getSelectedTopicPhotos() {
        return photoModels;
    }

    /**
     * Counts image blocks (type 2) only. Gifs and text are not counted, so they do not affect the
     * upload counters or the picker limit.
     */
    private int countImages() {
        int size = 0;
        if (photoModels != null) {
            for (int i = 0; i < photoModels.size(); i++) {
                TopicPhotoModel topicPhotoModel = photoModels.get(i);
                if (topicPhotoModel.type == 2) {
                    size++;
                }
            }
            return size;
        }
        return size;
    }

    /**
     * Dispatches on view id. The close icon only hides the bubble; the sort icon stays.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.interaction_community_iv_select_photo) {
            openPhotoPicker();
        } else if (id == R.id.forum_iv_sort) {
            openPhotoSort();
        } else if (id == R.id.forum_iv_close_pop) {
            if (mSortHintLl != null) {
                mSortHintLl.setVisibility(View.GONE);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A configured maximum of 0 or less, or over 120, becomes 50. Images already present are
     * subtracted, and the result is clamped to 0..30. Examples: max 9 with 4 images allows 5; max
     * 100 with 10 images gives 90, which is capped at 30; a result of 0 shows the limit toast.
     */
    private void openPhotoPicker() {
        if (photoModels == null) {
            return;
        }
        int maxCount = ForumService.getInstance().getMaxPhotoCount();
        if (maxCount <= 0 || maxCount > 120) {
            maxCount = 50;
        }
        maxCount = maxCount - countImages();
        if (maxCount < 0) {
            maxCount = 0;
        } else if (maxCount > 30) {
            maxCount = 30;
        }
        if (maxCount == 0) {
            ToastUtils.show("图片上传已达上限");
            return;
        }
        // Request code 188 must match the first branch in onActivityResult.
        GalleryHelper.startPictureSelector(this, com.luck.picture.lib.config.PictureMimeType.ofImage(), true, null, 2, maxCount, 1, 188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked media becomes an image block followed by an empty text block, inserted the
        // same way as gifs, and the sort icon is then re-evaluated.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<TopicPhotoModel> newList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                TopicPhotoModel model = new TopicPhotoModel("", 2, localMedia);
                newList.add(model);
                newList.add(new TopicPhotoModel("", 1, null));
            }
            if (insertPosition == -1) {
                photoModels.addAll(newList);
                refreshAndScroll(photoModels, adapter.getItemCount() - 1);
            } else {
                photoModels.addAll(insertPosition + 1, newList);
                refreshAndScroll(photoModels, insertPosition);
            }
            updateSortHint(countValidItems() >= 2);

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PIC_SORT) {
            // The sorted list comes back without separators and is rebuilt by normalizePhotoList.
            if (data != null) {
                ArrayList<TopicPhotoModel> picSortList = data.getParcelableArrayListExtra("picSortList");
                normalizePhotoList(picSortList);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ROTATE) {
            if (data != null) {
                String path = data.getStringExtra("rotationPath");
                int width = data.getIntExtra("rotationWidth", 0);
                int height = data.getIntExtra("rotationHeight", 0);
                // Ignores the result if the recorded position is out of range or the block is
                // null, or if no path came back.
                if (CollectionUtils.isEmpty(photoModels) || photoModels.size() <= rotatePosition || photoModels.get(rotatePosition) == null || StringUtils.isEmpty(path)) {
                    return;
                }
                TopicPhotoModel photoModel = photoModels.get(rotatePosition);
                // A block restored from a draft has no LocalMedia, so one is built from the
                // rotated file. In both branches path and fullPath are cleared, which leaves the
                // block pointing at the new local file.
                if (photoModels.get(rotatePosition).localMedia == null) {
                    LocalMedia media = new LocalMedia();
                    media.setCompressPath(path);
                    media.setPath(path);
                    media.setWidth(width);
                    media.setHeight(height);
                    media.setCompressed(false);
                    photoModel.localMedia = media;
                    photoModel.path = "";
                    photoModel.fullPath = "";
                } else {
                    photoModel.localMedia.setWidth(width);
                    photoModel.localMedia.setHeight(height);
                    photoModel.localMedia.setPath(path);
                    photoModel.localMedia.setCompressPath(path);
                    photoModel.path = "";
                    photoModel.fullPath = "";
                }
                if (adapter != null) {
                    // Adapter positions are offset by the header count, so the block index is
                    // shifted before notifying.
                    adapter.notifyItemChanged(rotatePosition + adapter.getHeaderCount());
                }
            }
        }
    }


    /**
     * Replaces the adapter's models and redraws everything; used after inserts that shift many
     * positions.
     */
    private void updateAdapter(List<TopicPhotoModel> photoModels) {
        adapter.setModels(photoModels);
        adapter.notifyDataSetChanged();
    }


    /**
     * Called after media inserts with either the last position or insertPosition.
     */
    public void refreshAndScroll(List<TopicPhotoModel> topicPhotoModels, int position) {
        updateAdapter(topicPhotoModels);
        mRvPhotoList.smoothScrollToPosition(position);
    }

    /**
     * Returns on the first non-blank trimmed text block or any image. Gif-only content counts as
     * empty here, so back then exits without asking.
     */
    private boolean hasContent() {
        int textCount = 0;
        int imgCount = 0;
        for (TopicPhotoModel model : photoModels) {
            if (model.type == 1 && model.content != null && !StringUtils.isEmpty(model.content.trim())) {
                textCount++;
            } else if (model.type == 2) {
                imgCount++;
            }
            if (textCount > 0 || imgCount > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks before discarding only when hasContent finds something.
     */
    @Override
    public void onBackPressed() {
        if (hasContent()) {
            onPublishCancelled();
        } else {
            super.onBackPressed();
        }
    }




    /**
     * When the delete comes from the picture viewer it is applied at once; otherwise a one-button
     * confirmation dialog is shown first.
     */
    @Override
    public void onItemDelete(TopicPhotoModel model, int position, boolean deleteInPicShowActivity) {
        if(deleteInPicShowActivity){
            removePhoto(position);
        }else {
            Dialog dialog = DialogBuilder.optionBuilder()
                    .setButtons(new DialogButton[]{new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog clickedDialog) {
                                    removePhoto(position);
                                    clickedDialog.dismiss();
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "删除";
                        }
                    }}).create((Activity) this);
            dialog.show();
        }
    }

    /**
     * Reads the list from the adapter so the position refers to the adapter's own data. After
     * removing the block, it removes one adjacent empty text block so two text blocks do not meet,
     * checking the next block first and then the previous one. Example: [T"", I, T""] with 1
     * removed gives [T"", T""]; the empty next block is removed, leaving [T""].
     */
    private void removePhoto(int position) {
        photoModels = adapter.getData();
        int size = photoModels.size();
        photoModels.remove(position);
        int offset = adapter.getHeaderCount();
        int currentPos = position + offset;
        adapter.notifyItemRemoved(currentPos);
        boolean deleteNext = false;

        if (photoModels.size() > position) {
            TopicPhotoModel nextPhoto = photoModels.get(position);
            if (nextPhoto.type == 1 && StringUtils.isEmpty(nextPhoto.content)) {
                photoModels.remove(position);
                adapter.notifyItemRemoved(currentPos);
            } else if (position > 0) {
                TopicPhotoModel prevPost = photoModels.get(position - 1);
                if (prevPost.type == 1 && StringUtils.isEmpty(prevPost.content)) {
                    deleteNext = true;
                    photoModels.remove(position - 1);
                    adapter.notifyItemRemoved(currentPos - 1);
                    // When the removed empty block was at index 0, the block now at index 0 takes
                    // the hint if it is text.
                    if (position - 1 == 0 && !CollectionUtils.isEmpty(photoModels)) {
                        TopicPhotoModel topicPhotoModel = photoModels.get(0);
                        if (topicPhotoModel != null && topicPhotoModel.type == 1) {
                            topicPhotoModel.hint = "说点什么吧";
                        }
                        adapter.notifyItemChanged(offset);
                    }
                }
            }
        }
        if (deleteNext) {
            currentPos = currentPos - 1;
        }
        // Clamps the start of the range refresh to 0..size-1, where size is the count before
        // removal, so the remaining rows rebind.
        if (currentPos < 0) {
            currentPos = 0;
        }
        if (currentPos >= size) {
            currentPos = size - 1;
        }
        adapter.notifyItemRangeChanged(currentPos, size);
        updateSortHint(countValidItems() >= 2);
    }

    /**
     * An image's note field becomes the emoji target. insertPosition is reset to -1 on gaining
     * focus, so new media is appended at the end; losing focus leaves it unchanged.
     */
    @Override
    public void onPhotoFocusChanged(boolean b, int position, EditText editText) {
        if (b) {
            contentEditText = editText;
            if (inputPanel != null) {
                inputPanel.setEditText(contentEditText);
            }
        }
        insertPosition = b ? -1 : insertPosition;
    }

    /**
     * A focused text block sets the insert point to its index. Losing focus resets it to -1, which
     * means append.
     */
    @Override
    public void onTextFocusChanged(boolean b, int position, int realPosition, EditText editText) {
        insertPosition = b ? realPosition : -1;
        if (b) {
            contentEditText = editText;
            if (inputPanel != null) {
                inputPanel.setEditText(contentEditText);
            }
        }
    }

    /**
     * Text edits can move the non-empty count across two, so the sort icon is re-checked.
     */
    @Override
    public void onTextCountChanged(int now, int max) {
        updateSortHint(countValidItems() >= 2);
    }

    /**
     * Handled the same way as a text block: it sets the insert point and the emoji target.
     */
    @Override
    public void onLinkFocusChanged(boolean hasFocus, int position, int realPosition, EditText editText) {
        insertPosition = hasFocus ? realPosition : -1;
        if (hasFocus) {
            contentEditText = editText;
            if (inputPanel != null) {
                inputPanel.setEditText(contentEditText);
            }
        }
    }

    @Override
    public void onLinkChanged(String content, int position) {

    }

    @Override
    public void onNoteChanged(int position) {

    }

    /**
     * Sums trimmed text lengths and trimmed image-note lengths; gif blocks contribute nothing. The
     * constructor takes the image count, then the content length, then the note length.
     */
    private PublicPostInfo buildPostInfo() {
        int imageCount = 0;
        int noteLength = 0;
        int contentLength = 0;
        for (TopicPhotoModel model : photoModels) {
            if (model.type == 1 && !StringUtils.isEmpty(model.content)) {
                contentLength += model.content.trim().length();
            } else if (model.type == 2) {
                imageCount++;
                if (!StringUtils.isEmpty(model.note)) {
                    noteLength += model.note.trim().length();
                }
            }
        }
        contentLength = contentLength < 0 ? 0 : contentLength;
        noteLength = noteLength < 0 ? 0 : noteLength;
        imageCount = imageCount < 0 ? 0 : imageCount;
        return new PublicPostInfo(imageCount, contentLength, noteLength);
    }

    /**
     * Uses the compressed path if there is one, otherwise the original local path, and for draft
     * images the remote fullPath. The output file in the cache directory is named by the current
     * time in milliseconds. The position is saved so the REQUEST_CODE_ROTATE result can update
     * this block.
     */
    @Override
    public void onPhotoEdit(TopicPhotoModel model, int position) {
        if (model == null) {
            return;
        }
        LocalMedia mentionImageInfo = model.localMedia;
        String cacheDir = getCacheDir().getPath() + "/" + System.currentTimeMillis() + ".jpg";
        String orPath;
        if (mentionImageInfo != null) {
            orPath = mentionImageInfo.getCompressPath();
            if (StringUtils.isEmpty(orPath)) {
                orPath = mentionImageInfo.getPath();
            }
        } else {
            orPath = model.fullPath;
        }
        rotatePosition = position;
        PublicPostPicRotationActivity.start(this, orPath, cacheDir, REQUEST_CODE_ROTATE);
    }

    /**
     * Rebuilds the sorted blocks so that text always comes first and media sits between text
     * blocks, with consecutive empty text merged. Example: [I_a, T"x", I_b] gives [T(hint), I_a,
     * T"x", I_b, T""]. An empty T"" after I_a is replaced by T"x".
     */
    private void normalizePhotoList(List<TopicPhotoModel> photoModelList) {
        if (CollectionUtils.isEmpty(photoModelList)) {
            return;
        }

        List<TopicPhotoModel> tmpList = new ArrayList<>();
        for (int i = 0; i < photoModelList.size(); i++) {
            TopicPhotoModel item = photoModelList.get(i);
            if (tmpList.size() > 0) {
                TopicPhotoModel lastItem = tmpList.get(tmpList.size() - 1);
                if (lastItem.type == 1) {
                    if (item.type == 1) {
                        // An empty text block followed by text is replaced by the new block. After
                        // non-empty text, a further block is kept only if it has content.
                        if (StringUtils.isEmpty(lastItem.content)) {
                            tmpList.remove(lastItem);
                            tmpList.add(item);
                        } else {
                            if (!StringUtils.isEmpty(item.content)) {
                                tmpList.add(item);
                            }
                        }
                    } else if (item.type == 2 | item.type == 5) {
                        tmpList.add(item);
                        tmpList.add(new TopicPhotoModel("", 1, null));
                    }
                } else if (lastItem.type == 2 | item.type == 5) {
                    if (item.type == 1) {
                        tmpList.add(item);
                    } else if (item.type == 2 | item.type == 5) {
                        tmpList.add(new TopicPhotoModel("", 1, null));
                        tmpList.add(item);
                        tmpList.add(new TopicPhotoModel("", 1, null));
                    }
                }
            } else {
                if (item.type == 1) {
                    tmpList.add(item);
                } else if (item.type == 2 | item.type == 5) {
                    // When the first block is media, a hinted text block is added before it.
                    tmpList.add(new TopicPhotoModel("", 1, "说点什么吧", null));
                    tmpList.add(item);
                    tmpList.add(new TopicPhotoModel("", 1, null));
                }
            }
        }

        /**
         * 给每一项编号
         */
        for (int i = 0; i < tmpList.size(); i++) {
            // Orders are renumbered from 1 in list order, and only the first text block keeps the
            // hint.
            TopicPhotoModel item = tmpList.get(i);
            item.order = i + 1;
            if (item.type == 1) {
                if (i == 0) {
                    item.hint = "说点什么吧";
                } else {
                    item.hint = "";
                }
            }
        }
        // The field now points at the new list, which is then handed to the adapter.
        photoModels = tmpList;
        if (adapter != null) {
            adapter.setData5(photoModels);
        }
    }

    /**
     * Empty text separators are left out of the sort screen; normalizePhotoList recreates them
     * when the result returns.
     */
    private void openPhotoSort() {
        ArrayList<TopicPhotoModel> photoModelList = new ArrayList<>();
        for (TopicPhotoModel model : photoModels) {

            if (model.type == 1 && StringUtils.isEmpty(model.content)) {
                continue;
            }
            photoModelList.add(model);
        }
        PicSortActivity.startForResult(this, photoModelList, REQUEST_CODE_PIC_SORT);
    }


    /**
     * Stops at two because every caller only tests for >= 2. Images, gifs and text with any
     * content are counted; unlike hasContent, the text is not trimmed here.
     */
    private int countValidItems() {
        int nonEmptyCount = 0;
        if (CollectionUtils.isEmpty(photoModels)) {
            return 0;
        }
        for (TopicPhotoModel model : photoModels) {
            if (nonEmptyCount >= 2) {
                break;
            }
            if (model.type == 2 || model.type == 5) {
                nonEmptyCount++;
            } else if (model.type == 1 && !StringUtils.isEmpty(model.content)) {
                nonEmptyCount++;
            }
        }
        return nonEmptyCount;
    }

    /**
     * Holds the activity through a WeakReference and ignores messages once it has been collected.
     * what 100 moves focus to the last text block unless the current field already has focus;
     * MSG_HIDE_SORT_HINT hides the bubble.
     */
    private class ReplyHandler extends Handler {
        WeakReference<PublicReplyPostActivity> activityRef;

        ReplyHandler(PublicReplyPostActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef == null) {
                return;
            }
            PublicReplyPostActivity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == 100) {
                    if (contentEditText != null && contentEditText.isFocused()) {
                        return;
                    }
                    activity.focusLastEditText();
                } else if (msg.what == MSG_HIDE_SORT_HINT) {
                    if (mSortHintLl != null) {
                        mSortHintLl.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Scrolls to the end and clears the current focus. The lookup is posted so it runs after the
     * scroll has laid out the last row; it then focuses that row's forum_et_text field, which
     * becomes the emoji target.
     */
    private void focusLastEditText() {
        if (mRvPhotoList == null || adapter == null) {
            return;
        }
        mRvPhotoList.scrollToPosition(photoModels.size());
        if (contentEditText != null) {
            contentEditText.clearFocus();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder viewHolder = mRvPhotoList.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
                if (viewHolder instanceof CommonRecyclerViewHolder) {
                    View view = ((CommonRecyclerViewHolder) viewHolder).getView(R.id.forum_et_text);
                    if (view instanceof EditText) {
                        contentEditText = (EditText) view;
                        contentEditText.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * Clears every pending message and runnable so delayed hides or focus changes do not touch
     * destroyed views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * With no cursor the emoji is appended. Otherwise it replaces the selection, and min/max
     * handles a selection made backwards.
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
                    Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }

    private void deleteOneChar(EditText editText) {
        if (editText == null) {
            return;
        }
        // A DEL key-down event with the soft-keyboard flag makes the field delete one character as
        // the keyboard would.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then uses the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        // The lifecycle overrides from here on only add tracing calls around the default
        // behaviour.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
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
}
