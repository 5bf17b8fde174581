/*
 * Runs the screen for writing a short forum post: a text box with topic tags and emoji, up to nine
 * pictures in a grid, and a forum choice. On open, loadData picks one of four modes: edit an
 * existing post, restore a given draft, start blank from a forum, or offer the most recent saved
 * draft. photoModels is the shared picture list; the adapter, the picker result, removal and
 * saving all edit it in place, and it ends with an add tile while there is room. Submitting checks
 * the input, then writes everything into the ForumService singleton and starts PublishPostService.
 * Leaving with unsaved content asks whether to save a draft or discard it.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.PostPublishCallbacks;
import presenter.PostPublisher;
import presenter.QaNavigator;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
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
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.MicroItemDragCallback;
import com.ralvadex.interaction.forum.adapter.MicroPostPublicPicAdapter;
import com.ralvadex.interaction.forum.model.ActivityPostFirstBean;
import com.ralvadex.interaction.forum.model.DraftData;
import com.ralvadex.interaction.forum.model.DraftDataWithId;
import com.ralvadex.interaction.forum.model.ModulesAndRoleBean;
import com.ralvadex.interaction.forum.model.PostTopicData;
import com.ralvadex.interaction.forum.model.PublicPostTypeModel;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.interaction.forum.service.ForumService;
import com.ralvadex.interaction.forum.service.PublishPostService;
import com.ralvadex.interaction.forum.utils.DraftPhotoRestorer;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.model.DetailContentBean;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.GalleryHelper;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TopicUtils;
import com.ralvadex.interactionbase.widgt.InputPanelBuilder;
import com.ralvadex.interactionbase.widgt.TopicEditText;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the view callbacks of PostPublisher and the picture-grid click listeners. photoModels
 * holds pictures with type 2 and at most one add tile with type -2, which sits at the end of the
 * list. Only type 2 entries count toward MAX_PIC_COUNT.
 */
@NBSInstrumented
public class MicroPostPublicActivity extends BaseInteractionActivity<PostPublisher> implements PostPublishCallbacks.PostPublishView, View.OnClickListener, MicroPostPublicPicAdapter.PhotoClickListener, ItemClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Upper bound on pictures. The picker, the add-tile logic and the removal logic all compare
     * against it.
     */
    public static final int MAX_PIC_COUNT = 9;
    /**
     * Used both as the request code when callers start this screen for a result and, in the same
     * way, by startWithPublish.
     */
    public static final int REQUEST_CODE_DRAFT = 100;
    public static final int REQUEST_CODE_FORUM = 101;
    /**
     * Character limit, enforced twice: as you type by MaxLengthFilter and again at submit by
     * checkPublishable.
     */
    public static final int MAX_CONTENT_LENGTH = 2000;
    public static final int REQUEST_CODE_TOPIC = 102;
    @BindView(R2.id.forum_iv_change)
    ImageView mChangePanelIv;
    @BindView(R2.id.forum_mirco_emoji_ll)
    EmojiPanelLayout mEmojiLl;
    @BindView(R2.id.forum_rv_pics)
    RecyclerView mPicRv;
    @BindView(R2.id.forum_tv_posts_info)
    TextView mPostInfoTv;
    @BindView(R2.id.forum_tv_save_time)
    TextView mSaveTimeTv;
    @BindView(R2.id.forum_tv_public_submit)
    TextView mSubmitTv;
    @BindView(R2.id.forum_iv_close)
    ImageView mCloseIv;
    @BindView(R2.id.forum_tv_choice)
    TextView mForumTv;
    /**
     * Created inside the grid header by setupInputView, so it stays null until the first
     * updatePicList call. That is why many methods null-check it.
     */
    TopicEditText contentEditText;
    private ArrayList<DetailContentBean> publishContentList;
    private int forumId;
    private String forumName;
    private String postId;
    private InputPanelBuilder inputPanelHelper;
    private MicroPostPublicPicAdapter picAdapter;
    private List<TopicPhotoModel> photoModels;
    private String draftContent;
    /**
     * Set to -1 when no draft is given. loadData treats any value of 0 or more as "restore this
     * draft".
     */
    private long draftId = -1;
    private String currentPicPath;
    private String draftData;
    /**
     * True when the topic list was opened because the user typed '#'. onActivityResult then
     * inserts the topic without a leading '#', since one is already in the text.
     */
    private boolean topicFromInput;
    /**
     * Set from the role in onPublishPermissionLoaded and passed to the topic list screen.
     */
    private boolean isPrivileged;
    /**
     * Becomes true after the first updatePicList and is copied into ForumService at publish time.
     */
    private boolean picsLoaded;
    /**
     * Launch source read from the intent. Value 1 makes loadData open a blank post with the forum
     * chooser shown.
     */
    private int from;

    public static void startFromForum(Activity activity, int forumId, String forumName, int from) {
        activity.startActivity(createForumIntent(activity, forumId, forumName, from));
    }

    /**
     * Builds the intent for a new post in a known forum. No postId or draft extras are set, so
     * loadData takes the blank or recent-draft path depending on from.
     */
    public static Intent createForumIntent(Activity activity, int forumId, String forumName, int from) {
        Intent intent = new Intent(activity, MicroPostPublicActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        return intent;
    }

    /**
     * Opens a specific saved draft for a result. draftData is the JSON that restoreDraft later
     * parses into DraftData.
     */
    public static void startFromDraft(Activity activity, long draftId, String draftData) {
        Intent intent = new Intent(activity, MicroPostPublicActivity.class);
        intent.putExtra("draftId", draftId);
        intent.putExtra("draftData", draftData);
        activity.startActivityForResult(intent, REQUEST_CODE_DRAFT);
    }

    public static void startWithPublish(Activity activity, ArrayList<DetailContentBean> publishPost, String postId, int forumId, String forumName) {
        activity.startActivityForResult(createPublishIntent(activity, publishPost, postId, forumId, forumName), REQUEST_CODE_DRAFT);
    }

    /**
     * Builds the intent for editing an existing post. loadData uses this mode only when both
     * postId and publishPost are non-empty.
     */
    public static Intent createPublishIntent(Activity activity, ArrayList<DetailContentBean> publishPost, String postId, int forumId, String forumName) {
        Intent intent = new Intent(activity, MicroPostPublicActivity.class);
        intent.putExtra("publishPost", publishPost);
        intent.putExtra("postId", postId);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        return intent;
    }


    /**
     * Order matters here. The draft id in ForumService is reset before anything can save, the
     * extras are read before loadData uses them, and clearSelection creates the presenter before
     * initViews and the login check call it. For a logged-in user the presenter is asked for
     * something right away, and the reply can arrive through onPublishPermissionLoaded.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        ForumService.getInstance().setDraftId(-1);
        readIntentExtras();
        clearSelection();
        initViews();
        setupListeners();
        if (ModuleRouter.isLoggedIn()) {
            presenter.uploadPhotoByIndex("", -1);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Connects scrolling, emoji and submit input.
     */
    private void setupListeners() {
        mPicRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag (not a fling settle) closes the emoji panel and resets the
                // toggle icon to the emoji image.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (inputPanelHelper != null) {
                        inputPanelHelper.hideEmojiPanel();
                        inputPanelHelper.setPanelVisible(false);
                        mChangePanelIv.setImageResource(R.drawable.interaction_base_ic_emoji_normal);
                    }
                }
            }
        });
        mEmojiLl.setOnEmojiconBackspaceClickedListener(new EmojiconsFragment.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                deleteEmoji(contentEditText);
            }
        });

        mEmojiLl.setOnEmojiconClickedListener(new EmojiconGridFragment.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                insertEmoji(contentEditText, emojicon);
            }
        });
        // Wraps submit clicks in an Observable so throttleFirst can drop repeats. After a tap is
        // accepted, any other taps within one second are ignored, so a double tap does not start
        // two submissions. The subscription is kept for the life of the view.
        Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
                mSubmitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        emitter.onNext(view);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<View>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(View aVoid) {
                EventTracker.trackEvent("tijiao");
                // The tap is logged as an event even if validation then fails.
                if (checkPublishable()) {
                    submitPost();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Appends the given pictures to photoModels and adds an add tile where there is room. On the
     * first call it builds the adapter and header through setupInputView; later calls only notify
     * the adapter.
     */
    private void updatePicList(ArrayList<TopicPhotoModel> picList) {
        if (photoModels == null) {
            photoModels = new ArrayList<>();
        }
        ArrayList<TopicPhotoModel> temp = new ArrayList<>();
        if (picList != null) {
            temp.addAll(picList);
        }
        // A tile is added when picList is null or empty (as CollectionUtils.isEmpty reports it),
        // or when it holds fewer than 9 entries and its last entry is not already a tile.
        // Examples: null gives just [tile]; 3 pictures give 4 entries; 9 pictures get no tile. The
        // size check runs before get(size - 1), so an empty list is never indexed.
        if (CollectionUtils.isEmpty(picList) || (picList.size() < MAX_PIC_COUNT && picList.get(picList.size() - 1)
                .type != -2)) {
            TopicPhotoModel topicPhotoModel = new TopicPhotoModel();
            topicPhotoModel.type = -2;
            temp.add(topicPhotoModel);
        }
        // addAll appends to whatever photoModels already holds. It does not replace it.
        photoModels.addAll(temp);
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        } else {
            setupInputView();
        }
        // contentEditText can still be null here only if setupInputView did not run, which is why
        // the length falls back to 0.
        updatePostInfo(countPics(), contentEditText == null ? 0 : contentEditText.getText().length());
        picsLoaded = true;
    }

    /**
     * Runs on each throttled submit tap and shows a toast for the first rule that fails.
     */
    private boolean checkPublishable() {
        if (contentEditText == null) {
            return false;
        }
        String content = contentEditText.getText().toString();
        // The length is measured after trimming. For example, "  a  " trims to "a", which is 1
        // character, so it is rejected, while "ab" passes.
        if (StringUtils.isEmpty(content) || content.trim().length() < 2) {
            ToastUtils.show("内容最少两个字");
            return false;
        }

        // Here the raw length is used, untrimmed, so surrounding spaces count toward the
        // 2000-character limit.
        if (contentEditText.getText().length() > MAX_CONTENT_LENGTH) {
            ToastUtils.show("最多输入2000字");
            return false;
        }
        // forumId is 0 when no forum was passed in or chosen, and that blocks submission.
        if (forumId <= 0) {
            ToastUtils.show("请选择论坛");
            return false;
        }
        return true;
    }

    private void initViews() {
        mPicRv.setNestedScrollingEnabled(false);
        // The grid has three columns. The text box is added later as the adapter header, so it
        // sits above the pictures.
        mPicRv.setLayoutManager(new GridLayoutManager(this, 3));
        mEmojiLl.setEmojiVisible(false);
        mEmojiLl.setEmojiVisible(false);
        loadData();
    }

    /**
     * Picks the starting mode from the extras in order of priority: editing a post, then a given
     * draft, then a blank post opened with from == 1, and otherwise an offer of the most recent
     * saved draft for this forum. Each branch eventually calls updatePicList, directly or through
     * the dialog or permission callback, so the input view always gets built.
     */
    private void loadData() {
        if (!StringUtils.isEmpty(postId) && !CollectionUtils.isEmpty(publishContentList)) {
            ArrayList<TopicPhotoModel> picList = new ArrayList<>();
            for (int i = 0; i < publishContentList.size(); i++) {
                DetailContentBean bean = publishContentList.get(i);
                // In the post's content list, type 2 entries become pictures and type 1 entries
                // become the text. If there are several text entries, the last one wins.
                if (bean.type == 2) {
                    TopicPhotoModel item = new TopicPhotoModel();
                    item.type = 2;
                    item.fullPath = bean.fullPath;
                    item.path = bean.path;
                    item.height = bean.height;
                    item.width = bean.width;
                    picList.add(item);
                } else if (bean.type == 1) {
                    draftContent = bean.message;
                }
            }
            updatePicList(picList);
            // The forum chooser is hidden while editing an existing post.
            setForumVisible(false);
        } else if (draftId >= 0) {
            if (!StringUtils.isEmpty(draftData)) {
                // Restoring needs storage permission, so the grid is built asynchronously in
                // restoreDraft's callbacks.
                restoreDraft(draftId, draftData);
            } else {
                updatePicList(null);
            }
            setForumVisible(true);
        } else if (from == 1) {
            updatePicList(null);
            setForumVisible(true);
        } else {
            DraftDataWithId draft = readDraft();
            if (draft != null) {
                // The grid is built only after the user chooses an option in the dialog.
                showDraftDialog(draft.getId(), draft.getJsonString());
            } else {
                updatePicList(null);
            }
            setForumVisible(false);
        }
    }

    /**
     * Shows or hides the forum chooser. When it is shown and a forum is already known, the chooser
     * shows that forum's name.
     */
    private void setForumVisible(boolean isVisible) {
        if (mForumTv != null) {
            mForumTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (isVisible && forumId != 0 && !StringUtils.isEmpty(forumName)) {
            mForumTv.setText(forumName);
        }

    }

    /**
     * Makes the user choose between starting fresh and restoring the draft. The dialog cannot be
     * cancelled by back or by an outside touch, because either choice must run updatePicList to
     * build the grid.
     */
    private void showDraftDialog(long draftId, String jsonString) {
        Dialog dialog = DialogBuilder.newDialog()
                .setTitle("您有一篇微帖草稿")
                .setButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog mDialog) {
                                //关闭,新发布模式
                                updatePicList(null);
                                mDialog.dismiss();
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
                            public void onClick(Dialog mDialog) {
                                restoreDraft(draftId, jsonString);
                                mDialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "继续编辑";
                    }
                }).build(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Looks up the most recent "MICROPOST" draft stored for the current forumId and parses it as
     * DraftDataWithId. Returns null when parsing fails, nothing is found, or the saved JSON string
     * is empty.
     */
    private DraftDataWithId readDraft() {
        String jsonString = ModuleRouter.queryTypeIdRecentFromDraftBox("MICROPOST", String.valueOf(forumId));
        DraftDataWithId draftData = null;
        try {
            Type type = new TypeToken<DraftDataWithId>() {
            }.getType();
            Gson gson = new Gson();
            draftData = (DraftDataWithId) NBSGsonInstrumentation.fromJson(gson, jsonString, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (draftData == null || StringUtils.isEmpty(draftData.getJsonString())) {
            return null;
        } else {
            return draftData;
        }
    }

    /**
     * Reads the draft JSON only after READ_EXTERNAL_STORAGE is granted, since pictures may point
     * at local files. It then restores the post fields and the picture list into this screen. If
     * the permission is denied, the screen starts with an empty grid.
     */
    private void restoreDraft(final long draftId, final String jsonString) {
        try {
            PermissionRequester.with(this)
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            Gson gson = new Gson();
                            // If the parse returns null, the fields are left alone and
                            // updatePicList is not called.
                            DraftData data = (DraftData) NBSGsonInstrumentation.fromJson(gson, jsonString, DraftData.class);
                            if (data != null) {
                                ArrayList<TopicPhotoModel> topicPhotoModels = (ArrayList<TopicPhotoModel>) data.topicPhotoModelList;
                                if (!CollectionUtils.isEmpty(topicPhotoModels)) {
                                    boolean hasPhotoDraft = false;
                                    for (int i = 0; i < topicPhotoModels.size(); i++) {
                                        // Looks for a picture entry whose localMedia.getPath() is
                                        // empty. Only then is DraftPhotoRestorer called, with the
                                        // raw draft JSON.
                                        if (topicPhotoModels.get(i).type == 2 &&
                                                topicPhotoModels.get(i).localMedia != null &&
                                                StringUtils.isEmpty(topicPhotoModels.get(i).localMedia.getPath())) {
                                            hasPhotoDraft = true;
                                            break;
                                        }
                                    }
                                    if (hasPhotoDraft) {
                                        DraftPhotoRestorer.restoreLocalMedia(topicPhotoModels, jsonString);
                                    }
                                }
                                // Storing the draft id in ForumService makes a later saveDraft
                                // pass this id to the draft box again.
                                ForumService.getInstance().setDraftId(draftId);
                                postId = data.postId;
                                from = data.from;
                                forumId = data.forumId;
                                forumName = data.forumName;
                                draftContent = data.title;
                                // draftContent must be set before this call, because the first
                                // updatePicList builds the text box from it.
                                updatePicList(topicPhotoModels);
                                if (forumId != 0 && !StringUtils.isEmpty(forumName)) {
                                    mForumTv.setText(forumName);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDenied) {
                            updatePicList(null);
                            ToastUtils.show("草稿读取数据，需要获取存储权限");
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the text box as the grid's header, fills it from draftContent, and connects the
     * adapter, drag reordering, the emoji panel, the length filter and the counter.
     */
    private void setupInputView() {
        View header = LayoutInflater.from(this).inflate(R.layout.interaction_forum_public_input_item, mPicRv, false);
        contentEditText = (TopicEditText) header.findViewById(R.id.forum_et_input);
        if (draftContent != null) {
            // The topic markers are parsed out of the stored text. Each topic is registered with
            // the edit text before setText, so the visible text and the topic positions are
            // attached together.
            TopicUtils.AttentionShowBean bean = TopicUtils.parseTopicText(draftContent);
            List<TopicUtils.AttentionShowBean.TopicPoint> pointAndIds = bean.pointAndIds;
            for (int i = 0; i < pointAndIds.size(); i++) {
                contentEditText.putTopic("#" + pointAndIds.get(i).topicName + "#", pointAndIds.get(i).topicId, TopicUtils.toInt(pointAndIds.get(i).topicType));
            }
            contentEditText.setText(bean.showText);
        }
        contentEditText.setOnMentionInputListener(new TopicEditText.MentionInputListener() {
            @Override
            public void onMentionInput(String text) {
                // Typing a lone '#' opens the topic list, and the flag records that the '#' is
                // already in the text.
                if ("#".equals(text)) {
                    topicFromInput = true;
                    openTopicList();
                }
            }
        });
        picAdapter = new MicroPostPublicPicAdapter(this, photoModels);
        picAdapter.addHeaderView(header);
        mPicRv.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(this);
        picAdapter.setPhotoClickListener(this);
        // Enables drag reordering of grid items through the adapter's drag callback.
        MicroItemDragCallback callback = new MicroItemDragCallback(picAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mPicRv);
        inputPanelHelper = InputPanelBuilder.create(this, new Handler())
                .setEmojiPanel(mEmojiLl)
                .setRecyclerView(mPicRv)
                .setEditText(contentEditText)
                .setToggleView(mChangePanelIv)
                .build();
        inputPanelHelper.setOnPanelStateListener(new InputPanelBuilder.OnPanelStateListener() {
            @Override
            public void onStateChanged(int newState) {
                switch (newState) {
                    // State 1 is logged as an event; other panel states are ignored.
                    case 1:
                        EventTracker.trackEvent("biaoqingicon");
                        break;
                    default:
                        break;
                }
            }
        });
        // setFilters replaces any filters already on the view, so the length limit is the only
        // filter applied.
        contentEditText.setFilters(new InputFilter[]{new MaxLengthFilter(MAX_CONTENT_LENGTH)});
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updates the counter on every edit using the current picture count.
                updatePostInfo(countPics(), editable.length());
            }
        });
        // Posting the call delays focus until the view is laid out.
        contentEditText.post(new Runnable() {
            @Override
            public void run() {
                inputPanelHelper.focusInput();
            }
        });
    }


    /**
     * Defaults: forumId and from are 0, draftId is -1, and the strings and the content list are
     * null when missing.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            postId = intent.getStringExtra("postId");
            forumId = intent.getIntExtra("forumId", 0);
            forumName = intent.getStringExtra("forumName");
            publishContentList = (ArrayList<DetailContentBean>) intent.getSerializableExtra("publishPost");
            draftId = intent.getLongExtra("draftId", -1);
            draftData = intent.getStringExtra("draftData");
            from = intent.getIntExtra("from", 0);
        }
    }

    /**
     * Submission goes through the presenter. The actual hand-off to the publishing service happens
     * in publishPost, which is called from onPhotoUploadFailed.
     */
    private void submitPost() {
        onPublishStarted();
        if (presenter != null) {
            presenter.uploadPhotoByPath("");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 188 is the request code passed to the picture selector in openPicPicker. The two
            // must stay equal.
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<TopicPhotoModel> morePhotos = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    TopicPhotoModel mediaModel = new TopicPhotoModel();
                    mediaModel.localMedia = media;
                    mediaModel.type = 2;
                    morePhotos.add(mediaModel);
                }
                // The last entry (the trailing tile) is removed, the new pictures are appended,
                // and a tile is added back if there is still room. Example: 3 pictures and a tile
                // is 4 entries; after removing the tile, 3 remain; choosing 2 gives 3 + 2 = 5,
                // which is less than 9, so a tile follows and there are 6 entries. Choosing 6
                // instead reaches 9 and no tile is added.
                if (picAdapter != null && !CollectionUtils.isEmpty(photoModels)) {
                    int size = photoModels.size();
                    photoModels.remove(size - 1);
                    picAdapter.notifyItemRemoved(picAdapter.getItemCount());
                    if (photoModels.size() + selectList.size() < MAX_PIC_COUNT) {
                        TopicPhotoModel model = new TopicPhotoModel();
                        model.type = -2;
                        morePhotos.add(model);
                    }
                    // The header is counted in getItemCount, so the insert position is already in
                    // adapter coordinates.
                    int insertStart = picAdapter.getItemCount();
                    photoModels.addAll(morePhotos);
                    picAdapter.notifyItemRangeInserted(insertStart, morePhotos.size());
                    updatePostInfo(countPics(), contentEditText != null ? contentEditText.getText().length() : 0);
                }
            } else if (requestCode == REQUEST_CODE_FORUM) {
                if (data != null) {
                    forumId = data.getIntExtra("forumId", 0);
                    forumName = data.getStringExtra("forumName");
                    if (mForumTv != null) {
                        mForumTv.setText(forumName);
                    }
                }
            } else if (requestCode == REQUEST_CODE_TOPIC) {
                if (data == null) {
                    return;
                }
                PostTopicData postTopicData = (PostTopicData) data.getSerializableExtra("topicListData");
                if (contentEditText != null && postTopicData != null) {
                    // The topic is registered before its text is inserted at the cursor. If '#'
                    // was typed by the user, only "name#" is added; if the topic button was used,
                    // the full "#name#" is added.
                    contentEditText.putTopic("#" + postTopicData.topicName + "#", postTopicData.topicId, postTopicData.categoryId);
                    Editable editable = contentEditText.getEditableText();
                    int curPosition = contentEditText.getSelectionStart();
                    editable.insert(curPosition, topicFromInput ? (postTopicData.topicName + "#") : ("#" + postTopicData.topicName + "#"));
                }
            }
        }
    }

    /**
     * One click handler for the close, photo, forum-choice and topic views, bound through
     * ButterKnife.
     */
    @Override
    @OnClick({R2.id.forum_tv_choice, R2.id.forum_iv_close, R2.id.forum_iv_select_photo, R2.id.forum_tv_topic})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.forum_iv_close) {
            // Closing goes through onBackPressed, so unsaved content still triggers the
            // save-or-discard dialog.
            onBackPressed();
            EventTracker.trackEvent("tuichu");
        } else if (id == R.id.forum_iv_select_photo) {
            openPicPicker();
            EventTracker.trackEvent("tupianicon");
        } else if (id == R.id.forum_tv_choice) {
            // Forum selection returns forumId and forumName, which are handled under
            // REQUEST_CODE_FORUM.
            startActivityForResult(ForumAllActivity.createIntent(this, "TAB_DEFAULT", 1), REQUEST_CODE_FORUM);
        } else if (id == R.id.forum_tv_topic) {
            topicFromInput = false;
            openTopicList();
            EventTracker.trackEvent("tianjiahuati");
        }
        NBSActionInstrumentation.onClickEventExit();

    }

    private void openTopicList() {
        PostTopicListActivity.startForResultWithCreate(this, isPrivileged, REQUEST_CODE_TOPIC);
    }

    /**
     * Opens the selector for the remaining slots only. With 4 pictures, for example, up to 5 more
     * can be chosen. The count is clamped to the range 0 to 9, and at 0 a toast is shown instead
     * of the selector.
     */
    private void openPicPicker() {
        if (photoModels == null) {
            return;
        }
        int imgCount = countPics();
        int maxChooseCount = MAX_PIC_COUNT - imgCount;
        maxChooseCount = maxChooseCount < 0 ? 0 : (maxChooseCount > MAX_PIC_COUNT ? MAX_PIC_COUNT : maxChooseCount);

        if (maxChooseCount == 0) {
            ToastUtils.show("图片上传已达上限");
            return;
        }
        GalleryHelper.startPictureSelector(this, com.luck.picture.lib.config.PictureMimeType.ofImage(), true, null, 2, maxChooseCount, 1, 188);
    }

    @Override
    public void onBackPressed() {
        // If any text or picture is present, the save-or-discard dialog opens instead of closing.
        if (!isContentEmpty()) {
            onPublishCancelled();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Counts only type 2 entries, so the add tile is never counted. Returns 0 before the list
     * exists.
     */
    private int countPics() {
        if (photoModels != null) {
            int counter = 0;
            for (int i = 0; i < photoModels.size(); i++) {
                if (photoModels.get(i).type == 2) {
                    counter++;
                }
            }
            return counter;
        }
        return 0;
    }

    @Override
    public void onPublishCancelled() {
        DialogBuilder.getInstance()
                .setButtons(createDialogItems())
                .setTitle("关闭")
                .build(this)
                .show();
    }

    /**
     * Both buttons close the screen with RESULT_OK. Only the first one stores a draft, and it does
     * so before finishing so the draft reflects the current text and pictures.
     */
    private DialogButton[] createDialogItems() {
        return new DialogButton[]{new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog mDialog) {
                        saveDraft();
                        EventTracker.trackEvent("baocuncaogao");
                        mDialog.dismiss();
                        ToastUtils.show("保存草稿成功");
                        setResult(RESULT_OK);
                        finish();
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
                    public void onClick(Dialog mDialog) {
                        EventTracker.trackEvent("fangqifabu");
                        mDialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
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
     * This callback ends the presenter step and hands the post to publishPost.
     */
    @Override
    public void onPhotoUploadFailed(String error) {
        onPublishFinished();
        publishPost();
    }

    /**
     * ForumService acts as a single shared slot, so only one post can be publishing at a time. The
     * flag is set before the data is filled in and before PublishPostService starts, and the
     * service reads the post from ForumService rather than from the intent. The photo list is
     * passed as the same list object, including any add tile.
     */
    private void publishPost() {
        if (ForumService.getInstance().isPublishing()) {
            ToastUtils.show("有其他帖子正在发布...");
        } else {
            ForumService.getInstance().setPublishing(true);
            Intent intent = new Intent(this, PublishPostService.class);
            ForumService.getInstance().setPhotoList(photoModels);
            ForumService.getInstance().setSendData(contentEditText == null ? "" : contentEditText.getSendData());
            ForumService.getInstance().setContentText(contentEditText == null ? "" : contentEditText.getText().toString().trim());
            ForumService.getInstance().setForumId(forumId);
            ForumService.getInstance().setForumName(forumName);
            ForumService.getInstance().setPostId(postId);
            ForumService.getInstance().setPostType(5);
            ForumService.getInstance().setPicsLoaded(picsLoaded);
            // Fields from other post kinds are cleared so values left from an earlier publish are
            // not reused.
            ForumService.getInstance().setActivityBean((ActivityPostFirstBean) null);
            ForumService.getInstance().setFrom(0);
            ForumService.getInstance().setDraftData("");
            startService(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPublishError(Throwable e) {
        onPublishFinished();
        // The presenter's error goes to the shared error display, with a fixed message passed for
        // one case.
        ForumHelper.showApiError(e, "您已被禁言，请联系客服.");
    }

    @Override
    public void onPublishPermissionLoaded(String postType, ModulesAndRoleBean bean) {
        if (bean != null) {
            // Role ids 2, 3, 4 and 5 are treated as privileged. A null role, or any other id,
            // gives false. When bean is null the previous value is kept.
            isPrivileged = bean.role != null && (bean.role.roleId == 2 || bean.role.roleId == 3 || bean.role.roleId == 4 || bean.role.roleId == 5);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_activity_micro_post_public;
    }

    @Override
    public boolean hasSelection() {
        // Answers true while the screen is not finishing.
        return !isFinishing();
    }

    @Override
    public void clearSelection() {
        // Creates the presenter. onCreate calls this before any use of presenter.
        presenter = new PostPublisher(this);
    }

    /**
     * position indexes photoModels directly. Tapping the add tile opens the picker; any other
     * entry opens the preview at that position.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (picAdapter != null && !CollectionUtils.isEmpty(photoModels)) {
            if (photoModels.get(position).type == -2) {
                openPicPicker();
                EventTracker.trackEvent("tianjiatupian");
            } else {
                previewPic(position);
            }
        }
    }

    public void previewPic(int position) {
        // Because the add tile is last and skipped, the index of each picture in photoModels
        // matches its index in this list.
        ArrayList<String> picPathList = getPicPaths();
        if (picPathList != null && !CollectionUtils.isEmpty(picPathList) && position < picPathList.size()) {
            QaNavigator.openGallery(this, picPathList, position, false);
        }
    }

    /**
     * Uses the local path when the picture came from the selector; otherwise it uses the stored
     * path, and entries with neither are skipped. Returns null when there are no entries.
     */
    private ArrayList<String> getPicPaths() {
        if (!CollectionUtils.isEmpty(photoModels)) {
            ArrayList<String> temp = new ArrayList<>();
            for (TopicPhotoModel photoModel :
                    photoModels) {
                if (photoModel.type == -2) {
                    continue;
                }
                if (photoModel.localMedia != null) {
                    temp.add(photoModel.localMedia.getPath());
                } else if (!StringUtils.isEmpty(photoModel.path)) {
                    temp.add(photoModel.path);
                }
            }
            return temp;
        } else {
            return null;
        }
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        return false;
    }

    /**
     * Removes a picture from the grid. Adapter positions are offset by the header count. If the
     * list was full at 9 pictures with no tile, a tile is appended: for example, 9 pictures become
     * 8 plus a tile.
     */
    @Override
    public void onPhotoClick(TopicPhotoModel item, int position) {
        if (picAdapter != null && !CollectionUtils.isEmpty(photoModels)) {
            int prevSize = photoModels.size();
            // The type of the last entry is read before the removal, so it shows whether the list
            // had a tile before the change.
            int typeLastAdd = photoModels.get(prevSize - 1).type;
            photoModels.remove(item);
            int headerSize = picAdapter.getHeaderCount();
            picAdapter.notifyItemRemoved(position + headerSize);
            if (prevSize == MAX_PIC_COUNT && typeLastAdd != -2) {
                TopicPhotoModel model = new TopicPhotoModel();
                model.type = -2;
                photoModels.add(model);
                picAdapter.notifyItemInserted(photoModels.size() + headerSize);
            }
            // Rebinds everything from the removed position onward so the items that moved show
            // their new positions.
            picAdapter.notifyItemRangeChanged(position + headerSize, picAdapter.getItemCount());
            updatePostInfo(countPics(), contentEditText == null ? 0 : contentEditText.getText().length());
        }
    }

    private void updatePostInfo(int picsNum, int textLength) {
        if (mPostInfoTv == null) {
            return;
        }
        // Fills the counter text with the text length first and the picture count second.
        mPostInfoTv.setText(getString(R.string.forum_public_post_nums_hint, textLength, picsNum));
    }

    @Override
    public List<TopicPhotoModel> getSelectedTopicPhotos() {
        return null;
    }

    private void showSaveTime(String date) {
        if (mSaveTimeTv != null && !StringUtils.isEmpty(date)) {
            mSaveTimeTv.setText(date);
        }
    }

    /**
     * Stores the current post in the draft box. title keeps the edit text's send data, including
     * topic encoding, while content is the plain visible text. The full DraftData is also kept as
     * JSON in the draftData field.
     */
    private void saveDraft() {
        String title = "";
        String content = "";
        if (contentEditText != null) {
            title = contentEditText.getSendData().trim();
            content = contentEditText.getText().toString().trim();
        }
        // Picks the cover path: the first picture with a non-empty localMedia.getPath(). When
        // editing an existing post, a picture without localMedia contributes its fullPath.
        for (TopicPhotoModel photoModel :
                photoModels) {
            if (StringUtils.isEmpty(postId)) {
                if (photoModel.type == 2 && photoModel.localMedia != null) {
                    String temp = photoModel.localMedia.getPath();
                    if (StringUtils.isEmpty(temp)) {
                        continue;
                    }
                    currentPicPath = temp;
                    break;
                }
            } else {
                if (photoModel.type == 2 && photoModel.localMedia != null) {
                    String temp = photoModel.localMedia.getPath();
                    if (StringUtils.isEmpty(temp)) {
                        continue;
                    }
                    currentPicPath = temp;
                    break;
                } else if (photoModel.type == 2) {
                    currentPicPath = photoModel.fullPath;
                    break;
                }
            }
        }
        DraftData draftData = new DraftData();
        draftData.title = title;
        // The picture list, including any add tile, is saved as is, and restoreDraft later reads
        // it back into photoModels.
        draftData.topicPhotoModelList = photoModels;
        draftData.postType = 5;
        draftData.postId = postId;
        draftData.forumId = forumId;
        draftData.from = from;
        draftData.forumName = forumName;
        Gson gson = new Gson();
        this.draftData = NBSGsonInstrumentation.toJson(gson, draftData);
        if (currentPicPath == null) {
            currentPicPath = "";
        }

        // The id from ForumService is -1 for a new draft, or the id of the restored draft. The
        // returned id is stored back so the next save in this session passes the same id.
        draftId = ModuleRouter.saveTypeIdDraft(ForumService.getInstance().getDraftId(), currentPicPath, "", content, this.draftData, "MICROPOST", String.valueOf(forumId));
        ForumService.getInstance().setDraftId(draftId);
    }

    /**
     * Inserts an emoji at the cursor. With no cursor (start below 0), it appends at the end.
     * Otherwise it replaces the selected range; min and max handle selections made backwards.
     */
    private void insertEmoji(EditText editText, Emojicon emoji) {
        if (editText == null || emoji == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emoji.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji.getEmoji(), 0, emoji.getEmoji().length());
        }
    }

    /**
     * Simulates a soft-keyboard delete key press. The edit text then removes the character before
     * the cursor, including a whole emoji when the view treats it as one unit.
     */
    private void deleteEmoji(EditText editText) {
        if (editText == null) {
            return;
        }
        // Action 0 is ACTION_DOWN. The flags mark the event as coming from the soft keyboard and
        // keep touch mode.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPhotoUploaded(String path) {

    }

    /**
     * Text counts as present only if it is non-empty after trimming. The screen is empty when
     * there is no such text and no pictures.
     */
    private boolean isContentEmpty() {
        int textLength = 0;
        if (contentEditText != null) {
            textLength = StringUtils.isEmpty(contentEditText.getText().toString().trim()) ? 0 : 1;
        }

        return textLength == 0
                && countPics() == 0;
    }

    @Override
    public void onPhotoCountChanged(int count) {

    }

    @Override
    public void onPublishFinished() {
    }

    @Override
    public void onPublishFailed(String bbsContent, Throwable e) {

    }

    @Override
    public void onPostTypesLoaded(List<PublicPostTypeModel> postTypes, boolean isPrivileged) {

    }

    @Override
    public void onPublishReset() {
    }

    @Override
    public void onPublishSucceeded(String postId) {
    }

    @Override
    public void onPhotoListCleared() {
    }

    @Override
    public void onTopicPhotosLoaded(List<TopicPhotoModel> photos, int maxSelectNum) {
    }

    @Override
    public void onPublishStarted() {
    }

    @Override
    public void onPublishErrorHandled(Throwable e, boolean contentError) {
    }

    /**
     * The lifecycle and key overrides below add tracing calls around the normal framework
     * behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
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

    /**
     * Length filter that cuts pasted or typed text to fit the limit and shows a toast whenever
     * input is cut or refused.
     */
    public static class MaxLengthFilter implements InputFilter {
        private final int maxLength;

        public MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left after removing the range being replaced. Example: with a limit
            // of 2000, 1998 characters already present, nothing replaced and 5 being inserted,
            // keep is 2, so only the first 2 characters are accepted.
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                ToastUtils.show("最多输入" + maxLength + "字");
                return "";
            } else if (keep >= (end - start)) {
                // Returning null tells the framework to accept the input unchanged.
                return null;
            } else {
                // keep becomes an index into source, marking the end of the accepted part.
                keep += start;
                // do not split a surrogate pair at the cut position
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    // If backing off past the surrogate leaves nothing to insert, the input is
                    // refused.
                    if (keep == start) {
                        return "";
                    }
                }
                ToastUtils.show("最多输入" + maxLength + "字");
                return source.subSequence(start, keep);
            }
        }

        public int getMaxLength() {
            return maxLength;
        }
    }
}
