/*
 * Shows one forum post with its paged replies in a single RecyclerView, and handles the share,
 * collect, praise, follow and moderator actions on it. The shown list is displayItems, which
 * refreshDisplayList rebuilds as headItems (post body, then car item and recommended posts)
 * followed by replyItems; several reply paths instead edit adapter.getData() in place. Loading
 * runs in stages: the post detail, the car item and the recommended list arrive through presenter
 * callbacks, and the first reply page is requested by updateCoverVisibility once carRequested,
 * carItemAdded and essenceAdded are all true. Every request carries a string tag that the matching
 * callback branches on, while currentReplyPage, showLandlord and the CoverView overlay decide
 * which page and filter the next reply request uses.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.ExtraBtnListener;
import presenter.ForumActionLabels;
import presenter.IndexCallback;
import presenter.PostDetailCallbacks;
import presenter.PostActionPresenter2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.PostDetailAdapter;
import com.ralvadex.interaction.forum.adapter.PostDetailReplyBinder;
import com.ralvadex.interaction.forum.adapter.PostDetailReplyTitleHelper;
import com.ralvadex.clues.widget.WrapContentLinearLayoutManager;
import com.ralvadex.interaction.forum.model.ActivityPostFirstBean;
import com.ralvadex.interaction.forum.model.AttentionBean;
import com.ralvadex.interaction.forum.model.ForumActionSuccess;
import com.ralvadex.interaction.forum.model.ForumRefreshCollectionList;
import com.ralvadex.interaction.forum.model.ModeratorRecruitBean;
import com.ralvadex.interaction.forum.model.ModuleResultCodeBean;
import com.ralvadex.interaction.forum.model.ModulesAndRoleBean;
import com.ralvadex.interaction.forum.model.PostDetailActModel;
import com.ralvadex.interaction.forum.model.PostDetailContentImageModel;
import com.ralvadex.interaction.forum.model.PostDetailContentMicroPicModel;
import com.ralvadex.interaction.forum.model.PostDetailContentTextModel;
import com.ralvadex.interaction.forum.model.PostDetailContentViewsNumItemModel;
import com.ralvadex.interaction.forum.model.PostDetailEssenceItemModel;
import com.ralvadex.interaction.forum.model.PostDetailEssenceTitleModel;
import com.ralvadex.interaction.forum.model.PostDetailFromCarItemModel;
import com.ralvadex.interaction.forum.model.PostDetailGetCarCoinItemModel;
import com.ralvadex.interaction.forum.model.PostDetailLinkModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyEmptyModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyPostItemModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyPostTitleModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyTextModel;
import com.ralvadex.interaction.forum.model.PostDetailReplyUserHeadModel;
import com.ralvadex.interaction.forum.model.PostDetailTitleTagInfoModel;
import com.ralvadex.interaction.forum.model.PostDetailUserInfoModel;
import com.ralvadex.interaction.forum.model.PostDetailVerifyFailModel;
import com.ralvadex.interaction.forum.model.PostDetailVideoModel;
import com.ralvadex.interaction.forum.model.PostDetailYiSharkModel;
import com.ralvadex.interaction.forum.model.PostReplyModel;
import com.ralvadex.interaction.forum.model.ReplyPostSuccess;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interaction.forum.model.multi.PostDetailFromForumItemModel;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interaction.forum.utils.ForumPopupTracker;
import com.ralvadex.interaction.forum.utils.ModeratorRecruitHelper;
import com.ralvadex.interaction.forum.views.CoverView;
import com.ralvadex.interaction.forum.views.ShortVideoPlayerView;
import com.ralvadex.interaction.forum.views.TipBubbleHandler;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.model.DetailContentBean;
import com.ralvadex.interactionbase.model.IPostContentModel;
import com.ralvadex.interactionbase.model.IPostDetailModel;
import com.ralvadex.interactionbase.model.InteractionBaseUser;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.model.PostDetailOperationModel;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.ptr.YCFooterView;
import com.ralvadex.libgallery.imp.ImageInfoImp;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.viewmodel.carmodel.model.CarBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under the route path "interaction/postDetail". The interfaces it implements let the
 * presenter (PostDetailView), the list adapter (ActionListener), the reply overlay (CoverCallback)
 * and the refresh layout (load-more and refresh listeners) call back into this activity, so most
 * of its public methods are entry points driven by those collaborators rather than by the activity
 * itself.
 */
@NBSInstrumented
@ActivityRouter(path = "interaction/postDetail", desc = "帖子详情页", group = "draronoApp")
public class PostDetailActivity extends BaseInteractionActivity<PostActionPresenter2> implements
        PostDetailCallbacks.PostDetailView,
        PostDetailAdapter.ActionListener,
        CoverView.CoverCallback, OnLoadmoreListener, OnRefreshListener {

    /**
     * Values written to the "actionPost" result extra so the caller can react: 70 after the post
     * is deleted, 80 after it is moved (with the new "forumId"), 100 after a forum tag is picked
     * while opened with from == 1, and 90 on leaving after a praise or a posted reply.
     */
    public static final int ACTION_DELETE_POST = 70;
    public static final int ACTION_MOVE_POST = 80;
    public static final int ACTION_CHANGE_FORUM = 100;
    public static final int ACTION_BACK = 90;
    /**
     * Tags handed to the presenter with each request and echoed back in its callbacks, so a single
     * callback such as onPostReplied or onPostActionSucceeded can tell which request finished.
     * TAG_DEL_REPLY and POST_OPEN_REPLY_USER get a list index appended and are parsed back by
     * removeDeletedReply and reopenReplyUser.
     */
    private static final String TAG_CONCERN_USER = "concernUser";
    private static final String TAG_CONCERN_USER_ITEM = "concernUserItem";
    private static final String TAG_INIT_GET_REPLY = "TAG_INIT_GET_REPLY";
    private static final String TAG_SHOW_LAND_LORD_CHANGE = "TAG_SHOW_LAND_LORD_CHANGE";
    private static final String TAG_LOAD_MORE_REPLY = "TAG_LOAD_MORE_REPLY";
    private static final String TAG_LOAD_MORE_REPLY_WITHOUT_MAX_COUNT = "TAG_LOAD_MORE_REPLY_WITHOUT_MAX_COUNT";
    private static final String POST_UP = "postUP";

    private static final String POST_MOVE = "postMove";
    private static final String POST_CANCEL_UP = "postCancelUP";
    private static final String POST_DIGEST = "postDigest";
    private static final String POST_CANCEL_DOWN = "postCancelDown";

    private static final String POST_CANCEL_DIGEST = "postCancelDigest";
    private static final String POST_DOWN = "postDown";
    private static final String POST_RECOMMEND = "postRecommend";
    private static final String POST_OPEN_USER = "postOpenUser";
    private static final String POST_REPLY_OPEN = "postReplyOpen";

    private static final String POST_CANCEL_TOP = "postCancelTop";
    private static final String POST_OPEN_REPLY_USER = "postOpenReplyUser";
    private static final String IDENTIFY_CAR = "identifyCar";
    private static final String POST_LIST_ZAN = "postListZan";
    private static final String POST_ZAN = "postZan";
    /**
     * Page size sent with every reply request. It is also the threshold for a "full" page:
     * loadNextReplyPage re-requests the current page when it holds fewer items, and
     * updateLoadMoreFooter picks its footer text by comparing the returned count with it.
     */
    private static final int REPLY_PAGE_SIZE = 20;
    /**
     * Request codes for startActivityForResult; each one is matched in onActivityResult, which
     * only acts when the result is RESULT_OK.
     */
    private static final int REQUEST_REPLY_SETTING = 1003;
    private static final int REQUEST_FORUM_SELECT = 1001;
    private static final int REQUEST_FORUM_TOP = 1004;
    private static final int REQUEST_ACTIVE = 1005;
    private static final int REQUEST_MOVE = 1007;
    private static final int REQUEST_DIGEST = 1006;
    private static final int REQUEST_DELETE_POST = 1008;
    private static final int REQUEST_CLOSE_REPLY = 1009;
    private static final String TAG_ADD_COLLECT = "S_TAG_ADD_COLLECT";
    private static final int REQUEST_CANCEL_TOP = 2002;
    private static final int REQUEST_VIDEO = 2001;
    private static final String SELECT_CAR_FOR_VERIFY = "selectCarForVerify";
    private static final String TAG_CANCEL_COLLECT = "S_TAG_CANCEL_COLLECT";
    private static final String TAG_DOWN_REFRESH_REPLY = "S_TAG_DOWN_REFRESH_REPLY";
    private static final int REQUEST_BAN_USER = 1002;
    private static final String TAG_DEL_REPLY = "delReply";
    private static final String TAG_GET_REPLY_REFRESH = "TAG_GET_REPLY_REFRESH";
    private static final String TAG_GET_CHANGE_PAGE_REPLY = "TAG_GET_CHANGE_PAGE_REPLY";
    /**
     * Views bound by annotation; they are used from onCreate onwards, so any code that touches
     * them must run after the base class has set the layout in super.onCreate.
     */
    @BindView(R2.id.recyclerview_post_detail)
    RecyclerView mPostDetailRv;

    @BindView(R2.id.loading_container)
    FrameLayout mLoadingContainer;

    @BindView(R2.id.refreshLayout)
    BPRefreshLayout mRefreshLayout;

    @BindView(R2.id.comment_bottom_nav)
    CommentBottomNavigation mCommentBottomNavigation;

    @BindView(R2.id.cover_view)
    CoverView mCoverView;

    @BindView(R2.id.interaction_forum_iv_more)
    ImageView mMoreIv;

    @BindView(R2.id.forum_detail_top_icon)
    ImageView mTopIcon;
    @BindView(R2.id.forum_detail_top_name)
    TextView mForumName;

    @BindView(R2.id.forum_reply_title_cover)
    FrameLayout mReplyTitleContentCover;

    @BindView(R2.id.forum_detail_from_layout)
    FrameLayout mFromFl;
    /**
     * Bound by a numeric resource id instead of an R2 constant. This is the slide-in label that
     * initLoadingAndRefresh pushes off screen and showFromEntranceDelayed animates into view.
     */
    @BindView(2131493289)
    TextView mFromTv;

    public NBSTraceUnit traceUnit;

    private String postTypeText;
    private String isChoiceText;
    private int forumId;
    /**
     * Overwritten by readIntentExtras whenever the activity has an intent; getStringExtra returns
     * null when no "postId" extra was supplied, so later code must not rely on this initial value.
     */
    private String postId = "102";
    /**
     * postPraised and replyCountSent are what the back button and onBackPressed report to the
     * caller; when both are unset no result is set and the caller sees the default.
     */
    private boolean postPraised;
    private int replyCountSent;

    private boolean clickComment;
    private BpTabIndicator replyTabIndicator;
    private TextView floorIndexView;

    /**
     * postDetailShown (set by bindPostHeader) and permissionsLoaded (set when the modules call
     * returns) must both be true before the more button is shown or its menu built;
     * replyDataLoaded gates applyReplyPermissions in the same way.
     */
    private boolean postDetailShown;
    private boolean permissionsLoaded;
    private boolean replyDataLoaded;
    /**
     * Raw reply models from the most recent reply response only; applyReplyPermissions copies the
     * permission flags onto these, so items built from earlier pages are not touched.
     */
    private List<PostDetailReplyPostItemModel> replyModels;
    private List<TagBean> moduleTags;
    private List<TagBean> menuTags;
    private ModulesAndRoleBean.Role userRole;
    /**
     * Index in the adapter list of the user-info item whose follow button was tapped;
     * onAttentionChanged and onAttentionFailed update the item at this index.
     */
    private int concernItemPosition;
    /**
     * One-based reply page currently shown. Load-more responses increment it, down-refresh
     * responses decrement it, and author-only switches, refreshes to page one and
     * onPositionChanged set it directly.
     */
    private int currentReplyPage = 1;
    /**
     * Floor number from the "floor" extra, or -1 when none was given. updateCoverVisibility turns
     * it into a starting page and the first reply response scrolls to it.
     */
    private int floorIndexValue = -1;
    /**
     * The "from" extra. When it is 1 the top icon scroll shortcut is active, the forum name and
     * forum tag clicks finish this screen instead of opening the forum list, and the floating
     * forum entrance is not shown.
     */
    private int fromSource;
    private WrapContentLinearLayoutManager layoutManager;
    private Loading loadingView;
    private PostDetail postDetail;
    private PostDetailAdapter adapter;
    /**
     * displayItems is the list object handed to the adapter, so it is cleared and refilled in
     * place rather than replaced. headItems holds everything above the replies and replyItems the
     * reply items.
     */
    List<IPostDetailModel> displayItems = new ArrayList<>();
    List<IPostDetailModel> headItems = new ArrayList<>();
    List<IPostDetailModel> replyItems = new ArrayList<>();

    /**
     * When true, reply requests pass the author's uid through getLandlordUid so only the author's
     * replies are returned; switchLandlordMode is the place that changes it.
     */
    private boolean showLandlord = false;
    /**
     * Twice the screen height in pixels. updateTopIconVisibility shows the scroll-to-replies icon
     * once the summed content height above the last visible item reaches this, e.g. 3840 on a
     * 1920-pixel-tall screen.
     */
    public int topIconThreshold = DensityUtils2.getScreenHeight() * 2;
    /**
     * Tags for the modules-and-role request; onModulesAndRoleLoaded only processes responses
     * carrying TAG_MODULES.
     */
    public String TAG_MODULES = "S_TAG_MODULES";
    public String TAG_MODULES_CHECK_PERMISSION = "S_TAG_MODULES_CHECK_PERMISSION";
    /**
     * Reply permissions taken from module ids in onModulesAndRoleLoaded (18 ban, 16 delete, 13
     * modify any reply, 12 modify own reply) and copied onto reply models by
     * applyReplyPermissions.
     */
    private boolean canBanUser;
    private boolean canDeleteReply;
    private boolean canModifyReply;
    private boolean canModifySelfReply;
    private int movedForumId;
    /**
     * Records how the last author-only switch started: true from the reply title tab
     * (onTabChanged), false from the overlay toggle (onToggle). The author-only response handler
     * uses it to decide whether the overlay visibility is set at once or 300 ms after scrolling.
     */
    public boolean landlordMode = false;
    /**
     * Share of the post body the user has scrolled past, as a whole percentage from 0 to 100.
     * reportCommentRatio stops recomputing once it reaches 100.
     */
    private int commentRatio;

    /**
     * Shows the sticky reply-title bar (mReplyTitleContentCover) while the reply title row is at
     * or above the top of the list, and hides it otherwise. initLoadingAndRefresh removes then
     * adds it, so it is registered once.
     */
    RecyclerView.OnScrollListener
            scrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (isReplyTitleStuck()) {
                        if (mReplyTitleContentCover != null)
                            mReplyTitleContentCover.setVisibility(View.VISIBLE);
                    } else {
                        if (mReplyTitleContentCover != null)
                            mReplyTitleContentCover.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView,
                                                 int newState) {

                }
            };
    /**
     * Player for the post's video item. It is captured either from onVideoPlayerReady or lazily by
     * findVideoHolderPosition, and the lifecycle methods pause, resume and stop it.
     */
    private ShortVideoPlayerView videoPlayerView;
    private TipBubbleHandler hideTipHandler;
    ImageView popCloseView;
    LinearLayout popPromptLayout;

    /**
     * carItemModel, carItemAdded, essenceModels, essenceAdded and carRequested coordinate three
     * independent responses so the car item lands before the recommended posts in headItems,
     * whichever arrives first; updateCoverVisibility checks the three flags before starting the
     * reply load.
     */
    private PostDetailFromCarItemModel carItemModel;
    private boolean carItemAdded;
    private List<IPostDetailModel> essenceModels;
    private boolean essenceAdded;
    private boolean carRequested;
    /**
     * Slide animators for the forum entrance label; onDestroy cancels them if still running.
     */
    private ObjectAnimator hideFromAnimator;
    private ObjectAnimator showFromAnimator;
    /**
     * Set from module id 40; lets the verify-time operation row show its time.
     */
    private boolean canLookVerifyTime;
    private YCFooterView footerView;
    /**
     * Footer texts set by updateLoadMoreFooter: "next page" wording after a full page, "more"
     * wording after a short one. The "previous page" pair is not used in the shown methods.
     */
    public static final String PULL_UP_LOAD_NEXT_TEXT = "上拉加载下一页";
    public static final String RELEASE_LOAD_NEXT_TEXT = "松开加载下一页";
    public static final String PULL_UP_LOAD_MORE_TEXT = "上拉加载更多";
    public static final String RELEASE_LOAD_MORE_TEXT = "松开加载更多";
    public static final String RELEASE_LOAD_PREV_TEXT = "松开加载上一页";
    public static final String PULL_DOWN_LOAD_PREV_TEXT = "下拉加载上一页";


    /**
     * Starts the detail screen without a cached PostDetail, so the screen stays on its loading
     * state until the network detail arrives. postType and isChoice are stored as strings because
     * readIntentExtras reads them with getStringExtra.
     */
    public static void startPostDetail(Activity activity, int forumId, String postId,
                                       int postType,
                                       int isChoice,
                                       boolean isClickComment,
                                       int from) {
        Intent intent = new Intent(activity, PostDetailActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("postId", postId);
        intent.putExtra("postType", "" + postType);
        intent.putExtra("isChoice", "" + isChoice);
        intent.putExtra("isClickComment", isClickComment);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * Same as startPostDetail but passes a PostDetail, which initLoadingAndRefresh binds at once
     * as a cached copy before the network response replaces it.
     */
    public static void startPostDetailWithDetail(Activity activity, int forumId,
                                                 String postId,
                                                 int postType,
                                                 int isChoice,
                                                 boolean isClickComment,
                                                 int from,
                                                 PostDetail postDetail) {

        activity.startActivity(buildDetailIntent(activity, forumId, postId, postType, isChoice,
                isClickComment, from, postDetail));
    }

    /**
     * Builds the intent without starting it, so callers can start it for a result; postDetail
     * travels as a Serializable extra and is read back with getSerializableExtra.
     */
    public static Intent buildDetailIntent(Activity activity, int forumId, String postId, int postType,
                                           int isChoice,
                                           boolean isClickComment,
                                           int from,
                                           PostDetail postDetail) {
        Intent intent = new Intent(activity, PostDetailActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("postId", postId);
        intent.putExtra("postType", "" + postType);
        intent.putExtra("isChoice", "" + isChoice);
        intent.putExtra("isClickComment", isClickComment);
        intent.putExtra("from", from);
        intent.putExtra("postDetail", postDetail);
        return intent;
    }

    /**
     * Adds a "floor" string to the detail intent. readIntentExtras parses it into floorIndexValue,
     * which decides the first reply page requested and the reply scrolled to.
     */
    public static Intent buildDetailIntentWithFloor(Activity activity, int forumId, String postId, int postType,
                                           int isChoice,
                                           boolean isClickComment,
                                           int from,
                                           PostDetail postDetail,
                                                    String floor) {
        Intent intent = new Intent(activity, PostDetailActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("postId", postId);
        intent.putExtra("postType", "" + postType);
        intent.putExtra("isChoice", "" + isChoice);
        intent.putExtra("isClickComment", isClickComment);
        intent.putExtra("from", from);
        intent.putExtra("postDetail", postDetail);
        intent.putExtra("floor", floor);
        return intent;
    }


    /**
     * The order of steps matters: extras must be read before anything uses postId; clearSelection
     * creates the presenter that initLoadingAndRefresh and loadPostData call;
     * initLoadingAndRefresh creates the adapter that bindListeners attaches a click listener to,
     * and it may bind a cached detail before the network request starts.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        /**埋点*/
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initPopupTip();
        clearSelection();
        initLoadingAndRefresh();
        bindListeners();
        loadPostData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Inflates the guide bubble from its ViewStub at most once per day, as decided by
     * ForumPopupTracker. Tapping close sends a click event and hides it; otherwise
     * TipBubbleHandler receives message 1 after 10,000 ms. onPause removes that message and
     * onDestroy clears the handler.
     */
    private void initPopupTip() {
        if (!ForumPopupTracker.isDetailPopShownToday()) {
            ((ViewStub) findViewById(R.id.viewstub_pop)).inflate();
            popCloseView = findViewById(R.id.iv_pop_close);
            popPromptLayout = findViewById(R.id.ll_pop_prompt);
            popCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    new EventTracker.EventBuilder()
                            .setClickName("yindaohuitieqipaoguanbi")
                            .setType(Eventor.Type.CLICK)
                            .build()
                            .send();
                    popPromptLayout.setVisibility(View.GONE);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            hideTipHandler = new TipBubbleHandler(popPromptLayout);
            hideTipHandler.sendEmptyMessageDelayed(1, 10 * 1000L);

        }
    }

    /**
     * Requests the post detail and, when the forum is already known from the intent, the car item,
     * the recommended list and the user's modules. With forumId 0 these follow-up requests are
     * made later in onPostDetailLoaded once the detail supplies the forum.
     */
    private void loadPostData() {
        presenter.requestPostAction("postDetail", postId, postTypeText, isChoiceText);
        if (forumId != 0) {
            presenter.loadCarPostDetail(forumId);
            presenter.requestPostByTag("recommendList", forumId, postId);
        }

        if (forumId != 0 && ModuleRouter.isLoggedIn()) {
            // Forum 17072 is requested with -1 instead of its own id. A logged-out user opening
            // that forum gets the no-access dialog at once, while a logged-in user gets it from
            // onModulesAndRoleLoaded when the returned role is missing or at most 1.
            presenter.requestPostVisit(TAG_MODULES, forumId == 17072 ? -1 : forumId);
        } else {
            if (17072 == forumId) showNoAccessDialog();
        }
    }

    /**
     * Alert whose single button finishes the activity before dismissing the dialog, so the user
     * cannot stay on a post they may not see.
     */
    public void showNoAccessDialog() {
        final Dialog dialog = DialogBuilder.createAlert()
                .setMessage("无访问权限")
                .setButtons(new DialogButton[]{
                        new DialogButton() {
                            @Override
                            public String text() {
                                return "知道了";
                            }

                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog clickedDialog) {
                                        finish();
                                        clickedDialog.dismiss();
                                    }
                                };
                            }
                        }})
                .build(this);
        dialog.show();
    }

    /**
     * Reads every launch extra into fields. A non-empty "floor" goes through
     * CommonUtils.parseIntSafe; when absent floorIndexValue stays -1. The tracking page parameters
     * always include dtype "post" and add pid only when postId is non-empty.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            forumId = intent.getIntExtra("forumId", 0);
            postId = intent.getStringExtra("postId");
            postTypeText = intent.getStringExtra("postType");
            isChoiceText = intent.getStringExtra("isChoice");
            clickComment = intent.getBooleanExtra("isClickComment", false);
            fromSource = intent.getIntExtra("from", 0);
            postDetail = (PostDetail) intent.getSerializableExtra("postDetail");
            String floor = intent.getStringExtra("floor");
            if (!StringUtils.isEmpty(floor)) {
                floorIndexValue = CommonUtils.parseIntSafe(floor);
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        if (!StringUtils.isEmpty(postId)) params.put("pid", postId);
        params.put("dtype", "post");
        Eventor.setPageParams(params);
    }

    /**
     * Wires scroll handling, the bottom comment bar and item clicks. It dereferences adapter, so
     * it must run after initLoadingAndRefresh has created it.
     */
    private void bindListeners() {
        mPostDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The ratio report, exposure tracking and video check run once per settle, not on
                // every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager != null) {
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        reportCommentRatio(lastPosition);
                        reportVisibleItems();
                    }
                    updateVideoPlayer(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The top icon is only managed when opened with from == 1; for other sources it
                // stays in its layout state.
                if (fromSource == 1) {
                    updateTopIconVisibility();
                }
            }
        });
        mCommentBottomNavigation.setOnBottomIconListener(new CommentBottomNavigation.OnBottomIconListener() {
            @Override
            public void onCommentClick() {
                // Replies are blocked with a toast when isClosed is 1, before any login check.
                if (postDetail != null && postDetail.isClosed == 1) {
                    ToastUtils.show("该帖已禁止回复");
                    return;
                }
                openReplyPage(null, null);
            }

            @Override
            public void onCommentContentClick() {
                // Tapping the comment count jumps to the first reply page when the reply header is
                // already on screen, otherwise it scrolls the list to the reply title row.
                if (ForumHelper.isReplyHeaderVisible(adapter, layoutManager)) {
                    scrollToReplyTopInternal();
                } else {
                    scrollToReplyTitle();
                }
            }

            @Override
            public void onCommentCollectClick() {
                // Toggles the collect state from postDetail.collected. Removing a collection needs
                // no login check here, while adding one asks a logged-out user to log in;
                // onPostCollected and onPostUncollected update the icon and flag after the server
                // answers.
                if (postDetail != null) {
                    if (postDetail.collected) {
                        if (presenter != null) {
                            presenter.requestPostUnlike(TAG_CANCEL_COLLECT, "" + postId);
                        }
                    } else if (ModuleRouter.isLoggedIn()) {
                        if (presenter != null) {
                            presenter.requestPostCollect(TAG_ADD_COLLECT, "" + postId);
                        }
                    } else {
                        ModuleRouter.showGoLoginDialog(PostDetailActivity.this);
                    }
                }
            }

            @Override
            public void onCommentPraiseClick() {
                // Praise is one-way and optimistic: liked and the icon are set before the request,
                // so a second tap does nothing. The trailing 0 distinguishes a post praise from a
                // reply praise, which onIdPairAction sends with 1; onPostPraised then sets
                // postPraised for the result.
                if (presenter != null && postDetail != null && postDetail.user != null && !postDetail.liked) {
                    ForumHelper.playHighlight(PostDetailActivity.this,
                            mCommentBottomNavigation.getmCommentPraiseIv());
                    postDetail.liked = true;
                    mCommentBottomNavigation.setPraiseIcon(true);
                    presenter.requestPostByCarModel(POST_ZAN, 1, postDetail.id,
                            "" + postDetail.user.uid, forumId, 0);
                }
            }

            @Override
            public void onCommentShareClick() {
                showShareSheet();
            }
        });
        // Only recommended-post items react to clicks: they open another detail screen with the
        // clicked post as cached data. The tracked position is relative to the recommended title
        // row, e.g. title at 30 and click at 32 gives "2"; operation-slot items send a different
        // event.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())
                        && adapter.getData().get(position) instanceof PostDetailEssenceItemModel) {
                    PostDetail essenceDetail = ((PostDetailEssenceItemModel) adapter.getData()
                            .get(position)).postDetail;
                    if (essenceDetail != null) {
                        startPostDetailWithDetail(PostDetailActivity.this, essenceDetail.forumId, essenceDetail.id,
                                essenceDetail.postType, essenceDetail.daily ? 1 : 0, false, 0, essenceDetail);
                        int essenceStart = adapter.findEssenceTitleIndex();
                        if (essenceDetail.recommendStatus == 1) {
                            EventTracker.sendPostEvent("gengduotuijianyunyingwei", postId, "post");
                        } else {
                            new EventTracker.EventBuilder().setItemId(essenceDetail.id).setItemModule("xiangguantuijian")
                                    .setItemPosition("" + (position - essenceStart)).setPageId(postId).setPageType("post")
                                    .setTargetType("post").build().send();
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    /**
     * Hides the icon once the reply title is visible or passed; otherwise shows it when the
     * content above the last visible item is at least topIconThreshold. Any exception, such as a
     * missing layout manager, hides it.
     */
    private void updateTopIconVisibility() {
        try {
            int position = layoutManager.findLastVisibleItemPosition();
            if (position >= adapter.findReplyTitleIndex()) {
                mTopIcon.setVisibility(View.GONE);
            } else if (getContentHeightBefore(position) >= topIconThreshold) {
                mTopIcon.setVisibility(View.VISIBLE);
            } else {
                mTopIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (mTopIcon != null) {
                mTopIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sums getContentHeight of the IPostContentModel items before position; other item types add
     * nothing. Returns 0 for position 0, a negative position or one past the list end, which keeps
     * the icon hidden.
     */
    private int getContentHeightBefore(int position) {
        int height = 0;
        if (adapter != null && adapter.getData().size() > position && position > 0) {
            List<IPostDetailModel> list = adapter.getData();
            for (int index = 0; index < position; index++) {
                IPostDetailModel model = list.get(index);
                if (model instanceof IPostContentModel) {
                    height += ((IPostContentModel) model).getContentHeight();
                }
            }
        }
        return height;
    }

    /**
     * Returns to the top of the list. On page one it only scrolls. On a later page with the
     * overlay showing, the overlay is hidden, the page reset to 1 and page one re-requested with
     * TAG_GET_REPLY_REFRESH so the list matches the scroll.
     */
    private void scrollToReplyTopInternal() {
        if (currentReplyPage == 1) {
            scrollToPositionSafely(0, 0);
        } else if (mCoverView != null && mCoverView.getVisibility() == View.VISIBLE) {
            mCoverView.setVisibility(View.GONE);
            scrollToPositionSafely(0, 0);
            if (presenter != null) {
                currentReplyPage = 1;
                presenter.requestPostCommentReply(TAG_GET_REPLY_REFRESH, postId, currentReplyPage,
                        REPLY_PAGE_SIZE, getLandlordUid());
            }
        } else {
            scrollToPositionSafely(0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_post_detail_activity;
    }

    /**
     * Sets up the loading view, the refresh layout and the list, and binds a cached detail if the
     * intent carried one. The retry action only re-requests the detail when the loading view is in
     * its ERROR state.
     */
    private void initLoadingAndRefresh() {
        loadingView = Loading.create(this, mLoadingContainer);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (status == Loading.Status.ERROR) {
                    if (presenter != null) {
                        presenter.requestPostAction("postDetail", postId, postTypeText,
                                isChoiceText);
                    }
                }
            }
        });

        mRefreshLayout.init();

        // Refresh and load-more start disabled; updateLoadMoreFooter turns load-more on once a
        // reply page has arrived, so the footer cannot fire before there are replies.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);

        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableAutoLoadmore(false);
        this.footerView = mRefreshLayout.getFooterView();

        initCoverAndTab();

        presenter.loadIosLoanStatus();

        mCommentBottomNavigation.setShowCollect(true);

        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        mPostDetailRv.setLayoutManager(layoutManager);

        // The adapter receives displayItems itself, so refreshDisplayList can refill that list and
        // call notifyDataSetChanged without handing the adapter a new list.
        adapter = new PostDetailAdapter(this, displayItems, postId);
        mPostDetailRv.setAdapter(adapter);
        adapter.setEventListener(this);
        // Removing before adding keeps the sticky-title listener from being registered twice if
        // this setup runs again.
        mPostDetailRv.removeOnScrollListener(scrollListener);
        mPostDetailRv.addOnScrollListener(scrollListener);
        mPostDetailRv.setItemAnimator(new DefaultItemAnimator());

        // A cached detail is bound with isCache true, which skips the car and recommended items
        // and leaves carRequested false, so reply loading waits for the network copy.
        if (postDetail != null) {
            bindPostDetail(postDetail, true);
        }

        // The label gets a width cap and is shifted right by that same width so it starts hidden
        // off its edge. For example a 1080-pixel screen with 70 dp equal to 210 pixels gives 870.
        // hideFromEntrance animates back to the same offset.
        int maxWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(70.0F);
        mFromTv.setMaxWidth(maxWidth);
        mFromTv.setTranslationX(maxWidth);
    }

    /**
     * Prepares the reply overlay and the sticky title bar. The overlay gets this activity as its
     * callback so page changes and tab switches come back through onPositionChanged, onToggle and
     * onTabChanged.
     */
    private void initCoverAndTab() {
        mCoverView.setPostId(postId);
        mCoverView.initViews(this);
        mCoverView.setOnCoverViewCallBack(this);

        mCoverView.setSelection(0);
        replyTabIndicator =
                mReplyTitleContentCover.findViewById(R.id.forum_reply_title_tab_indictor);
        floorIndexView = mReplyTitleContentCover.findViewById(R.id.forum_tv_floor_index);
        PostDetailReplyTitleHelper.setTabTitles(this, replyTabIndicator);
    }

    /**
     * True while the activity is neither finishing nor destroyed; delayed runnables and login
     * callbacks check it before touching views or starting screens.
     */
    @Override
    public boolean hasSelection() {
        return !this.isFinishing() && !this.isDestroyed();
    }

    /**
     * Registers this activity with EventBus and creates the presenter. greenrobot EventBus throws
     * if the same subscriber registers twice, so this should run once per instance; onDestroy
     * unregisters.
     */
    @Override
    public void clearSelection() {
        EventBus.getDefault().register(this);
        presenter = new PostActionPresenter2(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadNextReplyPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshReplyPage();
    }

    /**
     * Chooses between reloading the current page and moving to the next. When the visible source
     * (the overlay when shown, otherwise the main list's reply headers) holds fewer than 20
     * replies, the same page is re-requested to pick up new ones; a full page asks for
     * currentReplyPage + 1, which the response handler commits.
     */
    public void loadNextReplyPage() {
        if (mCoverView != null && mCoverView.getVisibility() == View.VISIBLE) {
            if (mCoverView.getReplyCount() < REPLY_PAGE_SIZE) {
                if (presenter != null) {
                    presenter.requestPostCommentReply(TAG_LOAD_MORE_REPLY_WITHOUT_MAX_COUNT,
                            postId, currentReplyPage, REPLY_PAGE_SIZE, getLandlordUid());
                }
            } else {
                if (presenter != null) {
                    presenter.requestPostCommentReply(TAG_LOAD_MORE_REPLY, postId,
                            currentReplyPage + 1, REPLY_PAGE_SIZE, getLandlordUid());
                }
            }
        } else {
            if (adapter != null && adapter.countReplyHeaders() < REPLY_PAGE_SIZE) {
                if (presenter != null) {
                    presenter.requestPostCommentReply(TAG_LOAD_MORE_REPLY_WITHOUT_MAX_COUNT,
                            postId, currentReplyPage, REPLY_PAGE_SIZE, getLandlordUid());
                }
            } else {
                if (presenter != null) {
                    presenter.requestPostCommentReply(TAG_LOAD_MORE_REPLY, postId,
                            currentReplyPage + 1, REPLY_PAGE_SIZE, getLandlordUid());
                }
            }
        }

    }

    @Override
    public void onLoadMore() {
        loadNextReplyPage();
    }

    /**
     * Asks for the page before the current one; currentReplyPage is only decremented in
     * onPostReplied when that page returns replies.
     */
    public void refreshReplyPage() {
        if (presenter != null) {
            presenter.requestPostCommentReply(TAG_DOWN_REFRESH_REPLY, postId,
                    currentReplyPage - 1, REPLY_PAGE_SIZE, getLandlordUid());
        }
    }

    @Override
    public void onPullRefresh() {
        refreshReplyPage();
    }

    /**
     * Handles the title bar buttons and the forum entrance; each branch checks its own id.
     */
    @OnClick({R2.id.interaction_forum_iv_back, R2.id.interaction_forum_iv_more,
            R2.id.forum_detail_top_name, R2.id.forum_detail_top_icon, R2.id.forum_detail_from_icon})
    public void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.interaction_forum_iv_back) {

            // A result is set only when the user praised or posted a reply here, so the caller
            // refreshes its list just in that case.
            if (postPraised || replyCountSent > 0) {
                Intent intent = new Intent();
                intent.putExtra("actionPost", ACTION_BACK);
                intent.putExtra("postPraise", postPraised);
                intent.putExtra("replyNum", replyCountSent);
                setResult(RESULT_OK, intent);
            }
            finish();

        } else if (i == R.id.interaction_forum_iv_more) {

            // The menu needs the detail, the permission modules and the bound header; taps before
            // all three are ready are ignored.
            if (postDetail == null || !permissionsLoaded || !postDetailShown) {
                return;
            }
            EventTracker.sendPostEvent("zhangkai", postId, "post");
            ModuleResultCodeBean result= buildModuleResult();
            // Result codes from buildModuleResult: 0 or -1 mean a pending or failed post, whose
            // menu holds only the modify entry; 1 means no menu entries beyond what the share
            // sheet covers, so the share sheet opens; 2 means there are entries, so a share entry
            // with id -200 is put first and the menu opens.
            if (result.resultCode == 0 || result.resultCode == -1) {
                if (result.hasModifyPermission) {
                    showMoreMenu();
                }
            } else if (result.resultCode == 1) {
                showShareSheet();
            } else if (result.resultCode == 2) {
                TagBean shareTag = new TagBean();
                shareTag.id = -200;
                shareTag.showName = "分享";
                // The synthetic share entry is added to menuTags itself; buildModuleResult clears
                // that list on the next tap, so it does not pile up.
                menuTags.add(0, shareTag);
                showMoreMenu();
            }

        } else if (i == R.id.forum_tv_name || i == R.id.forum_iv_head) {
            if (postDetail != null && postDetail.user != null) {
                ModuleRouter.openPersonalHomepage(this, 1, postDetail.user.uid);
            }

        } else if (i == R.id.forum_detail_top_name) {
            openForumList();

        } else if (i == R.id.forum_detail_top_icon) {
            if (fromSource == 1) {
                scrollToReplyTopInternal();
            }
        } else if (i == R.id.forum_detail_from_icon) {
            if (fromSource != 1 && postDetail != null) {
                new EventTracker.EventBuilder()
                        .setItemId("" + postDetail.forumId)
                        .setClickName("luntanxuanfurukou")
                        .setTargetType("forum")
                        .build()
                        .send();
                ForumListActivity.startForum(this, "" + forumId, postDetail.forumName, 0);
            }
        }
    }

    /**
     * Builds the share sheet. Non-authors get a report button. The author gets a modify button for
     * post types 1, 2, 3 or 5 unless verifyStatus is -1. The share image is the first content
     * image with a full path or the first video cover, whichever comes first.
     */
    private void showShareSheet() {
        if (postDetail != null) {
            List<ExtraBtnType> btnLists = new ArrayList<>();
            if (!ModuleRouter.isCurrentUser(postDetail.user == null ? 0 : postDetail.user.uid)) {
                btnLists.add(ExtraBtnType.REPORT);
            }
            boolean hasModify = false;
            if (postDetail.postType != 4
                    && postDetail.verifyStatus != -1
                    && postDetail.user != null
                    && ModuleRouter.isCurrentUser(postDetail.user.uid)
                    && (postDetail.postType == 1 || postDetail.postType == 2 || postDetail.postType == 3 || postDetail.postType == 5)
            ) {

                ExtraBtnType btnType = ExtraBtnType.INDEX_MODIFY;
                btnType.setText("修改帖子");
                btnLists.add(btnType);
                hasModify = true;
            }
            String shareImg = "";
            if (!CollectionUtils.isEmpty(postDetail.contentList)) {
                for (DetailContentBean data : postDetail.contentList) {
                    if (data.type == 2) {
                        if (data.fullPath != null) {
                            shareImg = data.fullPath;
                            break;
                        }
                    } else if (data.type == 3) {
                        if (data.videoImageUrl != null) {
                            shareImg = data.videoImageUrl;
                            break;
                        }
                    }
                }
            }
            // Index callbacks from the sheet are passed to handleTopBarMenu, where 8 opens the
            // report dialog and 12 opens the editor.
            ForumHelper.share(postDetail.id, "post", TextSanitizer.sanitize(postDetail.title), "示例论坛  一起车.生活", shareImg, postDetail.shareUrl, this, new IndexCallback() {
                @Override
                public void onIndexChanged(int index) {
                    handleTopBarMenu(index);
                }
            }, new ExtraBtnListener() {
                @Override
                public void onExtraBtnToggled(ExtraBtnType extraBtnType, boolean isChecked) {
                    // When a logged-in user shares a post flagged daily, the presenter's
                    // requestPostDelete is called with tag "share"; a checked WECHAT button
                    // additionally calls loadTasks for this post.
                    if (ModuleRouter.isLoggedIn() && isChecked && postDetail != null && postDetail.daily) {
                        if (presenter != null)
                            presenter.requestPostDelete("share", postDetail.id);
                    }
                    if (isChecked && extraBtnType == ExtraBtnType.WECHAT) {
                        if (ModuleRouter.isLoggedIn() && postDetail != null) {
                            if (presenter != null)
                                presenter.loadTasks(postDetail.id);
                        }

                    }
                }
            }, btnLists.toArray(new ExtraBtnType[0]));
            // The modify event is sent only when the modify button was actually offered.
            EventTracker.sendPostEvent("fenxiang", postId, "post");
            if (hasModify) new EventTracker.EventBuilder().setEventName("xiugaihuitie")
                    .setType(Eventor.Type.CONTENT)
                    .build()
                    .send();
        }
    }

    /**
     * Shows the permission menu built from menuTags in dialog style 7; a chosen entry's id goes to
     * onMenuItemSelected.
     */
    private void showMoreMenu() {
        DensityUtils2.showDialog(DialogBuilder.createCustom()
                .setButtons(ForumHelper.buildTagButtons(menuTags, new ForumHelper.TagSelectListener() {
                    @Override
                    public void onSelected(int selectedId) {
                        onMenuItemSelected(selectedId);
                    }
                }))
                .setStyle(7)
                .build(this));
    }

    /**
     * Dispatches a menu id. Some ids start a settings screen whose answer arrives in
     * onActivityResult; others call the presenter with a tag whose success is handled in
     * onPostActionSucceeded. -200 is the synthetic share entry added by onViewClick.
     */
    private void onMenuItemSelected(int selectedId) {
        if (-200 == selectedId) {
            showShareSheet();
        } else if (2 == selectedId) {
            Intent postSetting = PostSettingActivity.createIntent(this, postId, forumId, 0,
                    2,
                    0);
            startActivityForResult(postSetting, REQUEST_DIGEST);
        } else if (3 == selectedId) {
            if (presenter != null) presenter.confirmCancelEssence(this, POST_CANCEL_DIGEST, postId);
        } else if (4 == selectedId) {
            if (presenter != null && postDetail != null) {
                Intent intent =
                        ForumSettingActivity.createTopCancelIntent(this,
                                postDetail.id, postDetail.forumId, 4,
                                0,
                                postDetail.digestTop, postDetail.digestTagName, postDetail.digestTagId,
                                postDetail.top,
                                postDetail.allTop);
                startActivityForResult(intent, REQUEST_FORUM_TOP);
            }
        } else if (5 == selectedId) {
            if (presenter != null && postDetail != null) {
                // Chooses which pin type the cancel screen starts with: 1 when pinned across all
                // forums, otherwise 2 for a plain pin, 3 for a digest pin, and 1 when none is set.
                int type;
                if (!postDetail.allTop) {

                    if (postDetail.top) {
                        type = 2;
                    } else if (postDetail.digestTop) {
                        type = 3;
                    } else {
                        type = 1;
                    }
                } else type = 1;
                Intent intent =
                        ForumSettingActivity.createTopCancelWithTypeIntent(this,
                                postDetail.id,
                                postDetail.forumId,
                                5, 0, postDetail.digestTop,
                                postDetail.digestTagName, postDetail.digestTopTagId, type,
                                postDetail.top, postDetail.allTop);
                startActivityForResult(intent, REQUEST_CANCEL_TOP);
            }
        } else if (6 == selectedId) {
            Intent intent = ForumPermissionDeletePostActivity.createIntent(this, postId);
            startActivityForResult(intent, REQUEST_DELETE_POST);
        } else if (14 == selectedId) {
            Intent intent;
            int uid = postDetail != null && postDetail.user != null ? postDetail.user.uid : 0;
            intent = ForumPermissionDeletePostActivity.createIntentWithUser(this, postId, uid);
            startActivityForResult(intent, REQUEST_CLOSE_REPLY);
        } else if (15 == selectedId) {
            if (presenter != null) {
                int uid = postDetail != null && postDetail.user != null ? postDetail.user.uid : 0;
                presenter.requestPostCommentsPage(POST_REPLY_OPEN, postId, 0, uid);
            }
        } else if (20 == selectedId) {
            if (presenter != null) presenter.requestPostCollectPage(POST_UP, postId, 1);
        } else if (21 == selectedId) {
            if (presenter != null) presenter.requestPostCollectPage(POST_CANCEL_UP, postId, 0);
        } else if (22 == selectedId) {
            if (presenter != null) presenter.requestPostUnlikePage(POST_DOWN, postId, 1);
        } else if (23 == selectedId) {
            if (presenter != null) presenter.requestPostUnlikePage(POST_CANCEL_DOWN, postId, 0);
        } else if (26 == selectedId) {
            Intent intent = ForumAllActivity.createIntent(this, "TAB_DEFAULT", 2);
            startActivityForResult(intent, REQUEST_FORUM_SELECT);

        } else if (19 == selectedId) {
            if (presenter != null && postDetail != null && postDetail.user != null) {
                presenter.requestPostPage(POST_OPEN_USER, postDetail.user.uid,
                        postDetail.allBanned ? 0 : postDetail.forumId);
            }
        } else if (18 == selectedId) {
            if (presenter != null && postDetail != null && postDetail.user != null) {
                Intent intent =
                        ForumSettingActivity.createIntent(this, postDetail.user.uid,
                                postDetail.user.showname,
                                postDetail.forumId, 18, 0, 0);
                startActivityForResult(intent, REQUEST_BAN_USER);

            }
        } else if (1 == selectedId) {
            if (presenter != null) {
                presenter.requestPostLike(POST_RECOMMEND, postId);
            }
        } else if (8 == selectedId) {
            openEditPost();
        } else if (29 == selectedId) {
            // Opens the car model picker and waits for its result. The chosen car comes back as
            // JSON under SELECT_CAR_FOR_VERIFY, is parsed to CarBean, and is sent with the
            // author's ids under IDENTIFY_CAR; onPostActionSucceeded shows the success toast.
            Observable<Intent>
                    observable = ModuleRouter.openCarModel(this, "",
                    SELECT_CAR_FOR_VERIFY, 3,
                    3, 1);
            if (observable != null) {
                observable.subscribe(new Observer() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Intent intent = (Intent) o;
                        if (intent != null) {
                            String carJson = intent.getStringExtra(SELECT_CAR_FOR_VERIFY);
                            if (!StringUtils.isEmpty(carJson)) {
                                Gson gson = new Gson();
                                CarBean carBean = (CarBean) NBSGsonInstrumentation.fromJson(gson, carJson,
                                        CarBean.class);
                                if (presenter != null
                                        && carBean != null
                                        && postDetail != null
                                        && postDetail.user != null) {
                                    presenter.requestPostReply(IDENTIFY_CAR, postDetail.forumId
                                            , postDetail.user.uid
                                            , postDetail.user.showname
                                            , postDetail.id
                                            , carBean.masterId
                                            , carBean.getSerialId()
                                            , carBean.getSerialName()
                                            , carBean.getCarId()
                                            , carBean.getCarName());
                                }
                            }
                        }
                    }
                });
            }
        } else if (39 == selectedId) {
            EventTracker.sendPostClickEvent("quanxianliebiaocaidan", postId, "post");
            startActivity(ForumModeratorIntegralActivity.createIntent(this));
        }
    }

    /**
     * Follows the post author, asking a logged-out user to log in first and retrying once the
     * login result arrives.
     */
    private void followPostAuthor() {

        if (postDetail != null && postDetail.user != null) {
            if (ModuleRouter.isLoggedIn()) {
                // followType is set to -1 before the request. onAttentionChanged later sets it to
                // 1 and onAttentionFailed to 0.
                postDetail.user.followType = -1;
                if (presenter != null)
                    presenter.requestPostDetail(TAG_CONCERN_USER, postDetail.user.uid);
            } else {
                // The login dialog returns an Observable; the follow request is sent from onNext,
                // so nothing happens if the dialog emits no value.
                Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(this);
                if (observable != null) {
                    observable.subscribe(new Observer() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            postDetail.user.followType = -1;
                            if (presenter != null)
                                presenter.requestPostDetail(TAG_CONCERN_USER,
                                        postDetail.user.uid);
                        }
                    });
                }
            }
        }
    }

    /**
     * Follows the user shown in a user-info item. The position is stored so onAttentionChanged can
     * update that item, and the request is only sent while the item at that position is still a
     * PostDetailUserInfoModel.
     */
    @Override
    public void onItemPairSelected(final int position, final int userId) {
        if (postDetail != null) {
            new EventTracker.EventBuilder()
                    .setClickName("guanzhu")
                    .setPageId(postDetail.id)
                    .setPageType("post")
                    .build()
                    .send();
        }
        if (ModuleRouter.isLoggedIn()) {
            if (adapter != null && adapter.getData().get(position) instanceof
                    PostDetailUserInfoModel) {
                presenter.requestPostDetail(TAG_CONCERN_USER_ITEM, userId);
                concernItemPosition = position;
            }
        } else {
            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(this);
            if (observable != null) {
                observable.subscribe(new Observer() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (adapter != null && adapter.getData().get(position) instanceof
                                PostDetailUserInfoModel) {
                            presenter.requestPostDetail(TAG_CONCERN_USER_ITEM, userId);
                            concernItemPosition = position;
                        }
                    }
                });
            }
        }
    }

    /**
     * Forwards a reply report to the presenter with the trailing 15, where the post report in
     * handleTopBarMenu passes 14.
     */
    @Override
    public void onShareRequested(String postId, String quoteId, int userId, int pageIndex,
                                 String replyText) {
        if (presenter != null) {
            presenter.requestPostCommentReplyPage(postId, quoteId, userId, pageIndex, replyText,
                    15);
        }
    }

    /**
     * Deletes a reply. The list index is appended to the tag, e.g. "delReply12", so
     * removeDeletedReply can locate the reply's head item when onForumActionSucceeded fires.
     */
    @Override
    public void onIdAction(int index, String postId) {
        if (presenter != null) {
            presenter.requestPostComments(TAG_DEL_REPLY + index, postId, 0);
        }

    }

    /**
     * Opens the ban settings screen for a reply's author; the reply's list position travels with
     * it and comes back as "replyPos" under REQUEST_REPLY_SETTING.
     */
    @Override
    public void onReplyAction(int userId, int position, int bannedSpeech, String
            quoteId) {

        Intent intent = ForumSettingActivity.createIntent(this, bannedSpeech, quoteId,
                position, 18, 0, userId);
        startActivityForResult(intent, REQUEST_REPLY_SETTING);
    }

    /**
     * Opens the reply editor, quoting the tapped reply. In author-only mode a click event records
     * the floor: with the overlay hidden the position is taken relative to the reply title, e.g.
     * title at 15 and reply at 18 gives 3; with the overlay shown the position is increased by
     * one.
     */
    @Override
    public void onReplyClicked(int replySource, String quoteId, String quoteText, int position) {
        if (postDetail != null && postDetail.isClosed == 1) {
            ToastUtils.show("该帖已禁止回复");
            return;
        }
        openReplyPage(quoteId, quoteText);
        if (PostDetailReplyBinder.callbackType == replySource && showLandlord) {
            if (mCoverView != null && mCoverView.getVisibility() == View.GONE) {
                int titleIndex = adapter.findReplyTitleIndex();
                if (titleIndex != -1) {
                    position -= titleIndex;
                }
            } else {
                position++;
            }
            new EventTracker.EventBuilder().setItemId(postId).setItemModule("zhikanlouzhu")
                    .setItemPosition("" + position).setPageId(postId).setPageType("post").setTargetType("post")
                    .setType(Eventor.Type.CLICK).build().send();
        }
    }

    /**
     * Sends exposure events for the items between the first and last visible positions:
     * author-only reply heads when the overlay is hidden, recommended posts and the forum entrance
     * item. It does nothing unless the range lies inside the list, and any exception is printed
     * and ignored.
     */
    private void reportVisibleItems() {
        if (layoutManager != null && adapter != null) {
            try {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                int titleIndex = adapter.findReplyTitleIndex();
                List<IPostDetailModel> list = adapter.getData();
                if (last - first >= 0 && first >= 0 && list != null && list.size() > last) {
                    for (int i = first; i <= last; i++) {
                        IPostDetailModel model = list.get(i);
                        if (showLandlord && mCoverView != null && mCoverView.getVisibility() == View.GONE
                                && model instanceof PostDetailReplyUserHeadModel) {
                            PostDetailReplyUserHeadModel headModel = (PostDetailReplyUserHeadModel) model;
                            // Same floor conversion as onReplyClicked: reply position minus the
                            // title index when a title exists.
                            int floor = titleIndex != -1 ? headModel.replyPosition - titleIndex : headModel.replyPosition;
                            new EventTracker.EventBuilder().setExposedId(postId).setTargetType("post")
                                    .setExposedModule("zhikanlouzhu").setExposedPosition("" + floor).setPageId(postId)
                                    .setPageType("post").setType(Eventor.Type.CONTENT).build().send();
                        } else if (model instanceof PostDetailEssenceItemModel) {
                            PostDetail essenceDetail = ((PostDetailEssenceItemModel) model).postDetail;
                            if (essenceDetail.recommendStatus == 1) {
                                new EventTracker.EventBuilder().setEventName("zongshuretie")
                                        .setExposedModule("zongshuretie").setPageId(essenceDetail.id)
                                        .setPageType("post").setType(Eventor.Type.CONTENT).build().send();
                            } else {
                                new EventTracker.EventBuilder().setExposedId(essenceDetail.id).setTargetType("post")
                                        .setExposedModule("xiangguantuijian")
                                        .setItemPosition("" + (i - adapter.findEssenceTitleIndex()))
                                        .setType(Eventor.Type.CONTENT).build().send();
                            }
                        } else if (model instanceof PostDetailFromForumItemModel) {
                            new EventTracker.EventBuilder().setEventName("cheyouquntuiguang")
                                    .setType(Eventor.Type.CONTENT).build().send();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the reply editor with the quote id converted by parseIntSafe. A logged-out user sees
     * the login dialog first, and the editor opens only if the login emits an intent while the
     * activity is still alive and the detail is loaded.
     */
    private void openReplyPage(final String quoteId, String quoteText) {
        if (!ModuleRouter.isLoggedIn()) {
            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(this);
            if (observable != null) {
                observable.subscribe(new Observer() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Intent intent = (Intent) o;
                        if (intent != null && hasSelection() && postDetail != null) {
                            PublicReplyPostActivity.startPost(PostDetailActivity.this, postId,
                                    postDetail.forumId, CommonUtils.parseIntSafe(quoteId));
                        }
                    }
                });
            }
        } else if (postDetail != null) {
            PublicReplyPostActivity.startPost(this, postId, postDetail.forumId, CommonUtils.parseIntSafe(quoteId));
        }
    }

    private void sendReply(String targetId, String content, int type, String extra) {
        ToastUtils.show("回帖中...");
        if (presenter != null) {
            presenter.requestPostFavorite(targetId, content, type, extra, 0);
        }
    }

    /**
     * Praises a reply: same presenter call as the post praise but with the comment ids and a
     * trailing 1.
     */
    @Override
    public void onIdPairAction(int bannedSpeech, final String commentId, String commentUserId) {
        if (presenter != null) {
            presenter.requestPostByCarModel(POST_LIST_ZAN, 1, commentId, commentUserId, forumId,
                    1);
        }
    }

    /**
     * Reloads the first reply page with TAG_GET_REPLY_REFRESH after resetting currentReplyPage.
     */
    @Override
    public void onRefresh3() {
        if (presenter != null) {
            currentReplyPage = 1;
            presenter.requestPostCommentReply(TAG_GET_REPLY_REFRESH, postId, currentReplyPage,
                    REPLY_PAGE_SIZE, getLandlordUid());
        }
    }

    /**
     * Opens the activity signup screen; its REQUEST_ACTIVE result updates the signup count of the
     * activity item.
     */
    @Override
    public void onIdIntAction(int activeForumId, String activePostId, int from) {
        Intent intent = new Intent(this, ForumActiveActivity.class);
        intent.putExtra("forumId", activeForumId);
        intent.putExtra("postId", activePostId);
        intent.putExtra("from", from);
        startActivityForResult(intent, REQUEST_ACTIVE);
    }

    /**
     * Stores and binds the network detail, replacing any cached one. When the forum was unknown at
     * launch, the requests loadPostData skipped are sent now, the car item and recommended list
     * only for approved posts (verifyStatus 1).
     */
    @Override
    public void onPostDetailLoaded(String tag, PostDetail postDetailVia) {
        postDetail = postDetailVia;
        bindPostDetail(postDetailVia, false);
        if (presenter != null && forumId == 0) {
            forumId = postDetail.forumId;
            if (postDetail.verifyStatus == 1)
                presenter.requestPostByTag("recommendList", forumId, postId);
            if (postDetail.verifyStatus == 1) {
                presenter.loadCarPostDetail(forumId);
            }
            if (ModuleRouter.isLoggedIn()) {
                presenter.requestPostVisit(TAG_MODULES, forumId);
            }
        }
        // The forum id is taken from the detail in every case, so later requests use the forum the
        // post belongs to even if the intent said otherwise.
        forumId = postDetailVia.forumId;
        updateCommentRatioLater();
    }

    private void refreshRecommend() {
        if (presenter != null && postDetail.verifyStatus == 1) {
            presenter.requestPostByTag("recommendList", forumId, postId);
        }

    }


    /**
     * Rebuilds headItems from a detail, in this order: user info, verify-failure note, title,
     * activity info, content items, view count, coin item, forum entry, source and operation rows,
     * verify-time row, then the car and recommended items when not from cache. It ends by
     * refreshing the list and possibly starting the reply load.
     */
    private void bindPostDetail(PostDetail postDetail, boolean isCache) {
        headItems.clear();
        List<IPostDetailModel> itemList = new ArrayList<>();
        bindPostHeader(postDetail);
        ArrayList<DetailContentBean> contentList = postDetail.contentList;

        PostDetailUserInfoModel postModel = new PostDetailUserInfoModel();
        postModel.user = postDetail.user;
        postModel.createTime = postDetail.createTime;
        postModel.from = fromSource;
        postModel.verifyStatus = postDetail.verifyStatus;
        postModel.postType = postDetail.postType;

        itemList.add(postModel);

        // A verifyStatus of -1 inserts a failure note before the title, so the title then sits at
        // index 2; the handlers that update the title tags check that index 1 holds a
        // PostDetailTitleTagInfoModel before touching it.
        if (postDetail.verifyStatus == -1) {
            PostDetailVerifyFailModel verifyFailModel = new PostDetailVerifyFailModel();
            itemList.add(verifyFailModel);
        }

        PostDetailTitleTagInfoModel titleModel = new PostDetailTitleTagInfoModel();
        titleModel.title = postDetail.title;

        titleModel.isDaily = postDetail.daily;
        titleModel.isHome = postDetail.home;
        titleModel.isTop = postDetail.top;
        titleModel.isAllTop = postDetail.allTop;
        titleModel.isDigest = postDetail.digest;

        titleModel.dailyTagName = postDetail.dailyTagName;
        titleModel.postType = postDetail.postType;
        titleModel.verifyStatus = postDetail.verifyStatus;
        titleModel.blastPost = postDetail.blastPost;
        titleModel.isAssisted = postDetail.assisted;

        itemList.add(titleModel);

        // By Java precedence the activity block is shown for type 3 posts that are approved, or
        // whose author is the current user.
        if (postDetail.postType == 3 && (postDetail.verifyStatus == 1 || postDetail.user != null
                && ModuleRouter.isCurrentUser(postDetail.user.uid))) {
            PostDetailActModel detailActModel = new PostDetailActModel();
            detailActModel.startTime = postDetail.startTime;
            detailActModel.endTime = postDetail.endTime;
            detailActModel.regDeadline = postDetail.regDeadline;
            detailActModel.city = postDetail.city;
            detailActModel.address = postDetail.address;
            detailActModel.playType = postDetail.playType;
            detailActModel.possibleJoiner = postDetail.possibleJoiner;
            detailActModel.expenses = postDetail.expenses;
            detailActModel.applyNum = postDetail.applyNum;
            detailActModel.verifyNum = postDetail.verifyNum;
            detailActModel.applyStatus = postDetail.applyStatus;
            detailActModel.userId = postDetail.user == null ? 0 : postDetail.user.uid;
            detailActModel.forumId = postDetail.forumId;
            detailActModel.postId = postDetail.id;
            detailActModel.verifyStatus = postDetail.verifyStatus;
            detailActModel.applyVerifyStatus = postDetail.applyVerifyStatus;
            detailActModel.canApply = postDetail.canApply;
            itemList.add(detailActModel);
        }

        ArrayList<ImageInfoImp> detailPhotos = new ArrayList<>();
        List<PostDetailContentImageModel> postDetailContentImageModels = new ArrayList<>();

        if (!CollectionUtils.isEmpty(contentList)) {
            // Type 5 posts show their text items and then one picture grid built from
            // postDetail.imageList; images, videos and links in contentList are not turned into
            // items for this type.
            if (postDetail.postType == 5) {
                for (DetailContentBean data : contentList) {
                    if (data.type == 1) {
                        PostDetailContentTextModel postDetailContentTextModel =
                                new PostDetailContentTextModel();
                        postDetailContentTextModel.typeQualityLabel =
                                postDetail.typeQualityLabel;
                        postDetailContentTextModel.message = data.message;
                        postDetailContentTextModel.postId = postDetail.id;
                        postDetailContentTextModel.order = data.order;
                        postDetailContentTextModel.type = data.type;
                        itemList.add(postDetailContentTextModel);
                    }
                }

                ArrayList<AttachmentPhoto> attachmentPhotos = postDetail.imageList;
                PostDetailContentMicroPicModel postDetailContentMicroPicModel =
                        new PostDetailContentMicroPicModel();
                postDetailContentMicroPicModel.imageList = attachmentPhotos;
                postDetailContentMicroPicModel.imageCount = postDetail.imageCount;
                itemList.add(postDetailContentMicroPicModel);
            } else {
                // picIndex counts only the images actually added, so it equals each image's index
                // in detailPhotos. For example an image with width 0 is skipped and the next image
                // still gets picPos 0.
                int picIndex = 0;
                for (DetailContentBean data : contentList) {

                    if (data.type == 1) {
                        PostDetailContentTextModel postDetailContentTextModel = new PostDetailContentTextModel();

                        postDetailContentTextModel.message = data.message;
                        postDetailContentTextModel.postId = postDetail.id;
                        postDetailContentTextModel.order = data.order;
                        postDetailContentTextModel.type = data.type;
                        itemList.add(postDetailContentTextModel);
                    } else if (data.type == 2) {
                        // Images missing a width or height are dropped entirely: no item, no
                        // gallery entry, no picIndex step.
                        if (data.width != 0 && data.height != 0) {
                            PostDetailContentImageModel postDetailContentImageModel = new PostDetailContentImageModel();
                            postDetailContentImageModel.path = data.fullPath;
                            postDetailContentImageModel.width = data.width;
                            postDetailContentImageModel.height = data.height;
                            postDetailContentImageModel.note = data.note;
                            postDetailContentImageModel.type = data.type;
                            postDetailContentImageModel.order = data.order;
                            postDetailContentImageModel.picPos = picIndex;
                            postDetailContentImageModel.postId = postDetail.id;
                            picIndex++;
                            AttachmentPhoto attachmentPhoto = new AttachmentPhoto();
                            // The gallery entry uses sourceFullPath while the list item shows
                            // fullPath.
                            attachmentPhoto.fullPath = data.sourceFullPath;
                            attachmentPhoto.path = data.path;
                            attachmentPhoto.width = data.width;
                            attachmentPhoto.height = data.height;
                            attachmentPhoto.note = data.note;
                            detailPhotos.add(attachmentPhoto);
                            itemList.add(postDetailContentImageModel);
                            postDetailContentImageModels.add(postDetailContentImageModel);
                        }
                    } else if (data.type == 3) {
                        PostDetailVideoModel postDetailVideoModel = new PostDetailVideoModel();

                        postDetailVideoModel.videoImageUrl = data.videoImageUrl;
                        postDetailVideoModel.videoImageHeight = data.videoImageHeight;
                        postDetailVideoModel.videoImageWidth = data.videoImageWidth;
                        postDetailVideoModel.videoUrl = data.videoUrl;
                        postDetailVideoModel.videoHeight = data.videoHeight;
                        postDetailVideoModel.videoWidth = data.videoWidth;
                        postDetailVideoModel.videoDuration = data.videoDuration;
                        postDetailVideoModel.downloadUrl = data.downloadUrl;

                        itemList.add(postDetailVideoModel);
                    } else if (data.type == 5) {
                        if (!StringUtils.isEmpty(data.message)) {
                            PostDetailYiSharkModel postDetailYiSharkModel = new PostDetailYiSharkModel();
                            postDetailYiSharkModel.message = data.message;
                            itemList.add(postDetailYiSharkModel);
                        }
                    } else if (data.type == 4) {
                        if (!StringUtils.isEmpty(data.message)) {
                            PostDetailLinkModel postDetailLinkModel = new PostDetailLinkModel();
                            postDetailLinkModel.message = data.message;
                            postDetailLinkModel.link = data.link;

                            postDetailLinkModel.schema = data.schema;
                            itemList.add(postDetailLinkModel);
                        }
                    }
                }
            }

        }

        PostDetailContentViewsNumItemModel viewsNumModel = new PostDetailContentViewsNumItemModel();
        viewsNumModel.viewsNum = postDetail.viewsNum;
        viewsNumModel.forumId = postDetail.forumId;
        viewsNumModel.forumName = postDetail.forumName;
        viewsNumModel.digestTagId = postDetail.digestTagId;
        viewsNumModel.digestTagName = postDetail.digestTagName;
        itemList.add(viewsNumModel);

        // Every image item gets the same detailPhotos list, so the gallery opened from any image
        // holds all of them and picPos marks the starting one.
        if (!CollectionUtils.isEmpty(postDetailContentImageModels) && !CollectionUtils.isEmpty(
                detailPhotos)) {
            for (PostDetailContentImageModel imgModel : postDetailContentImageModels)
                imgModel.imageList = detailPhotos;
        }

        // The floating forum entrance can appear only for approved posts, and only when
        // showForumName allows it.
        boolean canShowFromEntrance = false;
        if (postDetail.verifyStatus == 1) {
            PostDetailGetCarCoinItemModel postDetailGetCarCoinItemModel = new PostDetailGetCarCoinItemModel();
            postDetailGetCarCoinItemModel.choiceStrategyUrl = postDetail.choiceStrategyUrl;
            postDetailGetCarCoinItemModel.dailyTagName = postDetail.dailyTagName;
            postDetailGetCarCoinItemModel.postId = postDetail.id;
            itemList.add(postDetailGetCarCoinItemModel);

            canShowFromEntrance = showForumName(postDetail);

        }
        // The forum entry item is added for every detail, since itemList already holds at least
        // the user item; showCygroupEntrance only controls its icon.
        addForumEntry(postDetail, itemList, postDetail.showCygroupEntrance);

        PostDetailOperationModel detailOperationModel = new PostDetailOperationModel();

        // Source codes 1, 2 and 4 each map to a "published from" label; other codes add no source
        // row. The row is marked with operatorId -100, and the verify-time row below with -200.
        if (postDetail.source == 1) {
            detailOperationModel.operatorName = "该帖子由电脑版发布";
        } else if (postDetail.source == 2) {
            detailOperationModel.operatorName = "该帖子由移动站发布";
        } else if (postDetail.source == 4) {
            detailOperationModel.operatorName = "该帖子由APP发布";
        }
        if (!StringUtils.isEmpty(detailOperationModel.operatorName)) {
            detailOperationModel.operatorId = -100;
            itemList.add(detailOperationModel);
        }

        List<PostDetailOperationModel> operationModels = postDetail.operationList;
        if (!CollectionUtils.isEmpty(operationModels)) {
            itemList.addAll(operationModels);
        }

        PostDetailOperationModel detailOperationModel2 = new PostDetailOperationModel();
        detailOperationModel2.operatorId = -200;
        detailOperationModel2.verifyTime = postDetail.verifyTime;
        // The verify time is visible only if modules were already loaded with id 40; when they
        // arrive later, onModulesAndRoleLoaded patches this row through findOperationIndex.
        detailOperationModel2.isCanLookVerifyTime = moduleTags != null && canLookVerifyTime;
        itemList.add(detailOperationModel2);

        headItems.addAll(itemList);
        // Only a network bind marks carRequested, so car and recommended items are never added
        // from a cached detail.
        if (!isCache) {

            carRequested = true;
            if (carItemModel != null && this.postDetail != null && this.postDetail.verifyStatus == 1) {
                headItems.add(carItemModel);
                carItemAdded = true;
            }
            // Recommended items are added only after the car item, keeping the car item above
            // them.
            if (carItemAdded && !CollectionUtils.isEmpty(essenceModels) && this.postDetail != null && this.postDetail.verifyStatus == 1) {
                headItems.addAll(essenceModels);
                essenceAdded = true;
            }

        }
        refreshDisplayList();
        loadingView.setStatus(Loading.Status.SUCCESS);

        // After a network bind this may be the step that completes the three flags and requests
        // the first reply page.
        updateCoverVisibility();

        //auto play video
        if (mPostDetailRv != null) {
            // Posted so the check runs after the adapter has laid out the new items and the video
            // holder exists.
            mPostDetailRv.post(new Runnable() {
                @Override
                public void run() {
                    updateVideoPlayer(mPostDetailRv);
                }
            });
        }

        // The entrance label is made visible for non-inbox sources; showFromEntranceDelayed slides
        // it in 5 seconds later.
        if (canShowFromEntrance && fromSource != 1 && mFromTv != null) {
            mFromFl.setVisibility(View.VISIBLE);
            showFromEntranceDelayed();

            new EventTracker.EventBuilder()
                    .setEventName("luntanxuanfurukou")
                    .setType(Eventor.Type.CONTENT)
                    .build()
                    .send();
        }
    }

    /**
     * Appends the forum entry item carrying the entrance text and group data; a null detail or
     * empty list adds nothing.
     */
    private void addForumEntry(PostDetail postDetail, List<IPostDetailModel> itemList,
                               boolean isShow) {
        if (postDetail == null || CollectionUtils.isEmpty(itemList)) return;
        PostDetailFromForumItemModel fromForumItemModel = new PostDetailFromForumItemModel();
        fromForumItemModel.name = postDetail.cygroupEntranceText;
        fromForumItemModel.isShowIcon = isShow;
        fromForumItemModel.cygroupWx = postDetail.cygroupWx;
        itemList.add(fromForumItemModel);
    }

    /**
     * Shows the forum name in the title bar and says whether the floating entrance may show. For
     * forum 17072 both depend on the user's role being known and not roleId 1; for other forums a
     * positive id and a non-empty name are enough.
     */
    private boolean showForumName(PostDetail postDetail) {
        if (postDetail == null) return false;
        boolean canShowFromEntrance = false;
        if (postDetail.forumId > 0 && !StringUtils.isEmpty(postDetail.forumName) && mForumName
                != null) {
            if (postDetail.forumId == 17072) {
                if (userRole != null && userRole.roleId != 1) {
                    mForumName.setVisibility(View.VISIBLE);
                    canShowFromEntrance = true;
                } else {
                    canShowFromEntrance = false;
                    mForumName.setVisibility(View.GONE);
                }
            } else {
                mForumName.setVisibility(View.VISIBLE);
                canShowFromEntrance = true;
            }
            mForumName.setText(postDetail.forumName);
        }
        return canShowFromEntrance;
    }

    /**
     * Updates the title bar and bottom bar from the detail. The bottom bar appears only for
     * approved posts, which also lets the tip handler show its bubble.
     */
    private void bindPostHeader(PostDetail postDetail) {
        if (postDetail.verifyStatus == 1) {
            mCommentBottomNavigation.setVisibility(View.VISIBLE);
            if (hideTipHandler != null) hideTipHandler.setShowTip(true);
        } else mCommentBottomNavigation.setVisibility(View.GONE);

        postDetailShown = true;
        updateMoreVisibility();

        mCommentBottomNavigation.setPraiseCount(postDetail.likeNum);
        mCommentBottomNavigation.initPraiseIconState(postDetail.liked);
        // Closed posts show the closed notice, posts with replies a "write a reply" hint, and
        // posts without replies an invitation to reply first.
        String flagText = postDetail.isClosed == 1 ? "该帖已禁止回复" : postDetail.repliesNum > 0 ?
                "写回帖..." : "抢沙发啦~";
        mCommentBottomNavigation.setCommentHint(flagText);
        mCommentBottomNavigation.setCommentCount(postDetail.repliesNum, "回帖");
        mCommentBottomNavigation.setCollectIconState(postDetail.collected);
    }

    /**
     * Shows the more button for the author, for approved posts, or for roleId 5, once permissions
     * and the header are both ready. Type 4 posts that are pending or failed hide it; in the
     * remaining cases its visibility is left unchanged.
     */
    private void updateMoreVisibility() {
        if (permissionsLoaded && postDetailShown) {
            if (postDetail == null) return;
            if (postDetail.postType == 4 && (postDetail.verifyStatus == 0 || postDetail.verifyStatus == -1)) {
                mMoreIv.setVisibility(View.GONE);
                return;
            }
            if (ModuleRouter.isCurrentUser(postDetail.user == null ? 0 : postDetail.user.uid)) mMoreIv.setVisibility(View.VISIBLE);
            else if (postDetail.verifyStatus == 1)
                mMoreIv.setVisibility(View.VISIBLE);
            else if (userRole != null && userRole.roleId == 5)
                mMoreIv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds menuTags from the permission modules and the post state and returns a code telling
     * onViewClick what to open. Starts at -1, returns early with the status code and only the
     * modify entry for pending (0) or failed (-1) posts, then filters modules and decides whether
     * a modify entry is added.
     */
    private ModuleResultCodeBean buildModuleResult() {
        ModuleResultCodeBean result=new ModuleResultCodeBean();
        result.resultCode =-1;
        if (permissionsLoaded && postDetailShown) {
            if (postDetail == null) return result;
            if (menuTags == null) menuTags = new ArrayList<>();
            menuTags.clear();
            TagBean modify = new TagBean();
            modify.id = 8;
            modify.showName = "修改帖子";
            int verifyStatus = postDetail.verifyStatus;
            if (verifyStatus == -1 || verifyStatus == 0) {
                result.resultCode = verifyStatus;
                menuTags.add(modify);
                result.hasModifyPermission = true;
                return result;

            }
            boolean allTop = postDetail.allTop;
            boolean top = postDetail.top;
            boolean digestTop = postDetail.digestTop;
            boolean allBanned = postDetail.allBanned;
            boolean banned = postDetail.banned;
            boolean up = postDetail.up;
            boolean down = postDetail.down;
            boolean digest = postDetail.digest;
            // isClosed is reduced to 0 or 1 so the open/close reply entries test a single value.
            int isClosed = postDetail.isClosed == 1 ? 1 : 0;
            boolean daily = postDetail.daily;
            boolean home = postDetail.home;
            boolean self = ModuleRouter.isCurrentUser(postDetail.user == null ? 0 : postDetail.user.uid);
            SparseArray<String> actionLabels = ForumActionLabels.actionLabels;
            int visible = 0;
            int index = 0;
            int canDel = 0;
            // Modules without a label in ForumActionLabels are skipped; the rest get their label
            // as showName. Paired ids show only the entry that fits the current state, e.g. with
            // up false id 20 is offered and id 21 is not.
            for (TagBean data : moduleTags) {
                int id = data.id;
                String label = actionLabels.get(id);
                if (label == null) continue;
                data.showName = label;
                if (id == 20) {
                    if (!up) {
                        menuTags.add(data);
                    }
                } else if (id == 21) {
                    if (up) {
                        menuTags.add(data);
                    }
                } else if (id == 22) {
                    if (!down) {
                        menuTags.add(data);
                    }
                } else if (id == 23) {
                    if (down) {
                        menuTags.add(data);
                    }
                } else if (id == 18) {
                    if (!allBanned && !banned) {
                        menuTags.add(data);
                    }
                } else if (id == 19) {
                    if (allBanned || banned) {
                        menuTags.add(data);
                    }
                } else if (id == 4) {
                    // The pin entry is hidden only when allTop, top and digestTop are all true;
                    // the unpin entry shows when any of them is set. Micro posts (type 5) get
                    // neither.
                    if (postDetail.postType != 5 && (!allTop || (!top || !digestTop))) {
                        menuTags.add(data);
                    }
                } else if (id == 5) {
                    if (postDetail.postType != 5 && (allTop || top || digestTop)) {
                        menuTags.add(data);
                    }
                } else if (id == 2) {
                    if (postDetail.postType != 5 && !digest) {
                        menuTags.add(data);
                    }
                } else if (id == 3) {
                    if (postDetail.postType != 5 && digest) {
                        menuTags.add(data);
                    }
                } else if (id == 14) {
                    if (isClosed == 0) {
                        menuTags.add(data);
                    }
                } else if (id == 15) {
                    if (isClosed != 0) {
                        menuTags.add(data);
                    }
                } else if (id == 10) {
                    // Ids 10, 11 and 9 add no entry; they set index, visible and canDel, which
                    // below allow a non-author to modify daily, home and other posts respectively.
                    index = 1;
                } else if (id == 11) {
                    visible = 1;
                } else if (id != 8 && id != 16) {
                    if (id == 9) {
                        canDel = 1;
                    } else if (id == 1) {
                        if (postDetail.postType != 5 && verifyStatus == 1)
                            menuTags.add(data);

                    } else {
                        if (verifyStatus == 1) {
                            menuTags.add(data);
                        }
                    }
                }

            }

            // Code 2 if any entry was added, else 1; type 4 posts stop here without a modify
            // entry.
            result.resultCode = computeResultCode(0);
            if (postDetail.postType == 4) return result;
            if (postDetail.postType == 1 || postDetail.postType == 2 || postDetail.postType == 3 || postDetail.postType == 5) {
                // For the author, computeResultCode(1) counts the modify entry itself, so modify
                // alone gives 1 and the share sheet (which has its own modify button) opens;
                // modify plus another entry gives 2 and opens the menu.
                if (self) {
                    menuTags.add(modify);
                    result.resultCode = computeResultCode(1);
                    result.hasModifyPermission = true;
                } else if (home && daily) {
                    if (visible != 0 && index != 0) {
                        menuTags.add(modify);
                        result.resultCode = computeResultCode(0);
                        result.hasModifyPermission = true;
                    }
                } else if (home) {
                    if (visible != 0) {
                        menuTags.add(modify);
                        result.resultCode = computeResultCode(0);
                        result.hasModifyPermission = true;
                    }
                } else if (daily) {
                    if (index != 0) {
                        menuTags.add(modify);
                        result.resultCode = computeResultCode(0);
                        result.hasModifyPermission = true;
                    }
                } else {
                    if (canDel != 0) {
                        menuTags.add(modify);
                        result.resultCode = computeResultCode(0);
                        result.hasModifyPermission = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns 2 when menuTags has more than allowIndex entries, else 1; with allowIndex 1 and two
     * entries the result is 2.
     */
    private int computeResultCode(int allowIndex) {
        return menuTags.size() > allowIndex ? 2 : 1;
    }

    /**
     * Shows the error page only when nothing is on screen yet; with a cached detail a failed
     * refresh leaves the cached content. An API error supplies its own message.
     */
    @Override
    public void onPostDetailLoadFailed(String tag, Throwable e) {
        if (postDetail == null) {
            if (e instanceof YCCallAdapter.APIRuntimeError) {
                YCCallAdapter.APIRuntimeError error = (YCCallAdapter.APIRuntimeError) e;
                if (loadingView != null)
                    loadingView.setStatus(Loading.Status.ERROR, error.getMessage(), "");
            } else if (loadingView != null) loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    /**
     * Handles every reply response, branching on the request tag. Each branch rebuilds reply items
     * from the returned models, updates the title's page data and the overlay, and replaces the
     * list's replies; empty responses finish the footer and show the empty state. replyDataLoaded
     * is set even when the list is empty, and permissions are reapplied at the end.
     */
    @Override
    public void onPostReplied(String tag, final PostReplyModel postReplyModel) {
        replyDataLoaded = true;
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            int postReplyCount = postReplyModel.total;
            if (TAG_INIT_GET_REPLY.equals(tag)) {
                replyModels = postReplyModel.list;
                // The reply title is appended to headItems, after removeLoadingTail has dropped a
                // trailing loading item, so refreshDisplayList places it between the post and the
                // replies.
                addReplyTitle(postReplyModel.total, headItems);
                replyItems.clear();

                if (!CollectionUtils.isEmpty(replyModels)) {

                    List<IPostDetailModel> replyList = PostDetailReplyBinder.buildReplyItems(this,
                            replyModels, getAuthorUidText());

                    replyItems.addAll(replyList);
                    refreshDisplayList();

                    // The overlay receives this batch as its page 1.
                    setCoverReplies(1, replyList);

                    updateLoadMoreFooter(replyModels.size());
                    int titleIndex = adapter.findReplyTitleIndex();
                    // A launch from the comment button scrolls to the reply title; otherwise a
                    // floor from the intent scrolls to the reply header found through the
                    // presenter's getLastPageSize, falling back to the title if that header sits
                    // above it, 70 dp below the top, and shows the sticky title bar.
                    if (clickComment && titleIndex != -1) {
                        scrollToReplyTitle();
                    } else if (floorIndexValue > 0) {
                        int posIndex = 0;
                        if (presenter != null)
                            posIndex = presenter.getLastPageSize(floorIndexValue);
                        int pos = adapter.findReplyHeaderIndexAt(posIndex);
                        if (pos >= titleIndex) {
                            scrollToPositionSafely(pos, DensityUtils2.dp2px(70.0F));
                        } else {
                            scrollToPositionSafely(titleIndex, DensityUtils2.dp2px(70.0F));
                        }
                        if (mReplyTitleContentCover != null) mReplyTitleContentCover.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No replies yet: an empty item with buttonState 0 is shown and the footer is
                    // finished.
                    PostDetailReplyEmptyModel replyEmptyModel = new PostDetailReplyEmptyModel();
                    replyEmptyModel.buttonState = 0;
                    replyItems.add(replyEmptyModel);
                    refreshDisplayList();
                    if (mRefreshLayout != null) mRefreshLayout.finishLoadmore(0, true, false);
                    if (clickComment) scrollToReplyTitle();
                }
            } else if (TAG_LOAD_MORE_REPLY.equals(tag)) {
                replyModels = postReplyModel.list;
                if (!CollectionUtils.isEmpty(replyModels)) {
                    currentReplyPage++;

                    List<IPostDetailModel> replyList = PostDetailReplyBinder.buildReplyItems(this,
                            replyModels, getAuthorUidText());
                    updateReplyTitleTotal(postReplyModel.total);
                    setCoverReplies(currentReplyPage, replyList);
                    replaceReplies(replyList, postReplyModel.total);

                    updateLoadMoreFooter(replyModels.size());

                    scrollToReplyTitle();
                    refreshCoverList();
                    mCoverView.scrollToTop();
                } else {
                    if (mRefreshLayout != null) mRefreshLayout.finishLoadmore(0, true, false);
                    if (mCoverView != null) mCoverView.finishLoadMore();
                }
                updateCommentCount(postReplyModel.total);
            } else if (TAG_DOWN_REFRESH_REPLY.equalsIgnoreCase(tag)) {
                replyModels = postReplyModel.list;
                mCoverView.finishRefresh();
                if (!CollectionUtils.isEmpty(replyModels)) {

                    List<IPostDetailModel> replyList = PostDetailReplyBinder.buildReplyItems(this,
                            replyModels, getAuthorUidText());
                    currentReplyPage--;

                    updateReplyTitleTotal(postReplyModel.total);
                    replaceReplies(replyList, postReplyModel.total);
                    setCoverReplies(currentReplyPage, replyList);
                    updateLoadMoreFooter(replyModels.size());

                    scrollToReplyTitle();
                    refreshCoverList();
                } else {
                    setCoverReplies(currentReplyPage, null);
                    showReplyEmptyState(postReplyCount, getReplyCoverState());

                }
            } else if (TAG_GET_REPLY_REFRESH.equals(tag)) {

                replyModels = postReplyModel.list;
                if (!CollectionUtils.isEmpty(replyModels)) {

                    List<IPostDetailModel> replyList = PostDetailReplyBinder.buildReplyItems(this,
                            replyModels, getAuthorUidText());

                    updateReplyTitleTotal(postReplyModel.total);
                    setCoverReplies(currentReplyPage, replyList);
                    replaceReplies(replyList, postReplyModel.total);

                    updateLoadMoreFooter(replyModels.size());
                } else {
                    if (mRefreshLayout != null) mRefreshLayout.finishLoadmore();
                    setCoverReplies(currentReplyPage, null);
                    showReplyEmptyState(postReplyCount, getReplyCoverState());
                }
            } else if (TAG_LOAD_MORE_REPLY_WITHOUT_MAX_COUNT.equalsIgnoreCase(tag)) {
                replyModels = postReplyModel.list;
                if (!CollectionUtils.isEmpty(replyModels)) {

                    List<IPostDetailModel> replyList = PostDetailReplyBinder.buildReplyItems(this,
                            replyModels, getAuthorUidText());

                    updateReplyTitleTotal(postReplyModel.total);
                    setCoverReplies(currentReplyPage, replyList);
                    replaceReplies(replyList, postReplyModel.total);

                    updateLoadMoreFooter(replyModels.size());
                    scrollToLastReply();
                } else {
                    if (mRefreshLayout != null) mRefreshLayout.finishLoadmore();
                    mCoverView.finishLoadMore();
                    setCoverReplies(currentReplyPage, null);
                    showReplyEmptyState(postReplyCount, getReplyCoverState());
                }
                updateCommentCount(postReplyModel.total);
            } else if (TAG_GET_CHANGE_PAGE_REPLY.equalsIgnoreCase(tag)) {
                replyModels = postReplyModel.list;
                if (!CollectionUtils.isEmpty(replyModels)) {

                    List<IPostDetailModel> replyList = PostDetailReplyBinder.buildReplyItems(this,
                            replyModels, getAuthorUidText());

                    updateReplyTitleTotal(postReplyModel.total);
                    setCoverReplies(currentReplyPage, replyList);
                    replaceReplies(replyList, postReplyModel.total);

                    updateLoadMoreFooter(replyModels.size());
                    scrollToReplyTitle();
                    refreshCoverList();
                } else {
                    if (mRefreshLayout != null) mRefreshLayout.finishLoadmore(0, true, false);
                    setCoverReplies(currentReplyPage, null);
                    showReplyEmptyState(postReplyCount, getReplyCoverState());
                }
            } else if (TAG_SHOW_LAND_LORD_CHANGE.equalsIgnoreCase(tag)) {

                replyModels = postReplyModel.list;
                mPostDetailRv.stopScroll();
                boolean replyStuck = isReplyTitleStuck();
                if (!CollectionUtils.isEmpty(replyModels)) {
                    List<IPostDetailModel> replyList = PostDetailReplyBinder.buildReplyItems(this,
                            replyModels, getAuthorUidText());

                    updateReplyTitlePage(postReplyModel.total);
                    setCoverReplies(currentReplyPage, replyList);
                    if (replyStuck) setCoverVisibility(View.VISIBLE);

                    insertReplies(replyList, postReplyModel.total);
                    updateLoadMoreFooter(replyModels.size());
                    if (replyStuck && landlordMode) {

                        scrollToReplyTitle();
                        if (currentReplyPage == 1) setCoverVisibility(View.GONE);
                        else setCoverVisibility(View.VISIBLE);


                    } else if (replyStuck) {
                        scrollToReplyTitle();
                        mPostDetailRv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (hasSelection()) {
                                    if (currentReplyPage == 1) setCoverVisibility(View.GONE);
                                    else setCoverVisibility(View.VISIBLE);
                                }
                            }
                        }, 300);
                    } else {
                        if (currentReplyPage == 1) setCoverVisibility(View.GONE);
                        else setCoverVisibility(View.VISIBLE);
                    }
                    refreshCoverList();
                } else {
                    if (mRefreshLayout != null) mRefreshLayout.finishLoadmore();

                    showReplyEmptyState(postReplyCount, getReplyCoverState());

                    setCoverReplies(currentReplyPage, null);

                    if (replyStuck) setCoverVisibility(View.VISIBLE);

                    if (replyStuck && landlordMode) {
                        scrollToReplyTitle();

                        if (currentReplyPage == 1) setCoverVisibility(View.GONE);
                        else setCoverVisibility(View.VISIBLE);
                    } else if (replyStuck) {
                        scrollToReplyTitle();
                        mPostDetailRv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (hasSelection()) {
                                    if (currentReplyPage == 1) setCoverVisibility(View.GONE);
                                    else setCoverVisibility(View.VISIBLE);
                                }
                            }
                        }, 300);
                    } else {
                        if (currentReplyPage == 1) setCoverVisibility(View.GONE);
                        else setCoverVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Permission flags are copied onto the freshly received reply models on every response,
        // since each response replaces replyModels.
        applyReplyPermissions();
        updateCommentRatioLater();
    }

    private void updateCommentCount(final int postReplyCount) {
        if (mCommentBottomNavigation != null)
            mCommentBottomNavigation.setCommentCount(postReplyCount);

    }

    /**
     * Increments the detail's reply count and shows it; nothing changes while the detail or the
     * bottom bar is missing.
     */
    private void incrementReplyCount() {
        if (postDetail == null) return;
        if (mCommentBottomNavigation != null) {
            postDetail.repliesNum += 1;
            mCommentBottomNavigation.setCommentCount(postDetail.repliesNum);
        }
    }

    /**
     * Author uid as text for the reply binder, or an empty string when the detail or its user is
     * missing.
     */
    private String getAuthorUidText() {
        return postDetail == null || postDetail.user == null ? "" : "" + postDetail.user.uid;
    }

    private void setCoverVisibility(int visibility) {
        if (mCoverView != null) {
            mCoverView.setVisibility(visibility);
        }
    }

    /**
     * Sends exposure events for the main list and the overlay, only while author-only mode is on.
     */
    private void refreshCoverList() {
        if (showLandlord) {
            reportVisibleItems();
            if (mCoverView != null) mCoverView.reportVisibleReplies();
        }
    }

    /**
     * Updates the title's page data, then marks the empty state: an existing empty item gets the
     * new buttonState; otherwise the list is cut from findConcernIndex (when found) and a new
     * empty item appended. buttonState is 0 normally, 3 in author-only mode, and 1 after a failed
     * load. Exceptions are caught.
     */
    private void showReplyEmptyState(int postCount, int buttonState) {
        try {
            int titleIndex = adapter.findReplyTitleIndex();
            if (titleIndex != -1) {
                PostDetailReplyPostTitleModel replyPostTitleModel =
                        (PostDetailReplyPostTitleModel) adapter.getData().get(titleIndex);
                updateReplyTitleModel(postCount, replyPostTitleModel);
                adapter.notifyItemChanged(titleIndex, "REPLY_TITLE_INDEX_CHANGE");
            }

            List<IPostDetailModel> posetlist = adapter.getData();
            int emptyIndex = adapter.findReplyEmptyIndex();
            if (emptyIndex != -1 && !CollectionUtils.isEmpty(posetlist) && posetlist.size() > emptyIndex) {
                PostDetailReplyEmptyModel replyEmptyModel = (PostDetailReplyEmptyModel) posetlist.get(emptyIndex);
                replyEmptyModel.buttonState = buttonState;
                adapter.notifyItemChanged(emptyIndex);
            } else {
                int userIndex = adapter.findConcernIndex();
                if (userIndex != -1) {
                    removeFromIndex(userIndex, posetlist);
                    PostDetailReplyEmptyModel replyEmptyModel = new PostDetailReplyEmptyModel();
                    replyEmptyModel.buttonState = buttonState;
                    posetlist.add(replyEmptyModel);
                    adapter.notifyDataSetChanged();
                } else {
                    PostDetailReplyEmptyModel replyEmptyModel = new PostDetailReplyEmptyModel();
                    replyEmptyModel.buttonState = buttonState;
                    posetlist.add(replyEmptyModel);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Empty-state button mode: 3 in author-only mode, 0 otherwise.
     */
    private int getReplyCoverState() {
        return showLandlord ? 3 : 0;
    }

    /**
     * Replaces the replies shown. If findConcernIndex or, failing that, findReplyEmptyIndex finds
     * an item, the list is cut there and the new replies appended, editing adapter.getData()
     * directly and leaving replyItems as it was; otherwise replyItems is replaced and the display
     * list rebuilt. total is not used here.
     */
    private void replaceReplies(List<IPostDetailModel> replyList, int total) {
        List<IPostDetailModel> oldList = adapter.getData();
        int userIndex = adapter.findConcernIndex();
        int emptyIndex = adapter.findReplyEmptyIndex();
        if (userIndex != -1) {
            removeFromIndex(userIndex, oldList);

            oldList.addAll(replyList);
            adapter.notifyDataSetChanged();
        } else if (emptyIndex != -1) {
            removeFromIndex(emptyIndex, oldList);

            oldList.addAll(replyList);
            adapter.notifyDataSetChanged();
        } else {
            replyItems.clear();
            replyItems.addAll(replyList);
            refreshDisplayList();
        }
    }

    /**
     * Same replacement as replaceReplies, used for author-only switches; the size check is true
     * for any list, so the first path with notifyDataSetChanged is the one that runs. Exceptions
     * are printed and ignored.
     */
    private void insertReplies(List<IPostDetailModel> replyList, int total) {
        try {
            List<IPostDetailModel> oldList = adapter.getData();
            int userIndex = adapter.findConcernIndex();
            int emptyIndex = adapter.findReplyEmptyIndex();
            int size = replyList.size();
            if (userIndex != -1) {
                int count = oldList.size() - userIndex;
                if (size >= 0) {
                    removeFromIndex(userIndex, oldList);
                    oldList.addAll(replyList);
                    adapter.notifyDataSetChanged();
                } else {
                    removeFromIndex(userIndex, oldList);
                    adapter.notifyItemRangeRemoved(userIndex, count);
                    oldList.addAll(replyList);
                    adapter.notifyItemRangeInserted(userIndex, size);
                }
            } else if (emptyIndex != -1) {
                if (size >= 0) {
                    removeFromIndex(emptyIndex, oldList);
                    oldList.addAll(replyList);
                    adapter.notifyDataSetChanged();
                } else {
                    int count = oldList.size() - emptyIndex;
                    removeFromIndex(emptyIndex, oldList);
                    adapter.notifyItemRangeRemoved(emptyIndex, count);
                    oldList.addAll(replyList);
                    adapter.notifyItemRangeInserted(emptyIndex, size);
                }
            } else {
                replyItems.clear();
                replyItems.addAll(replyList);
                refreshDisplayList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Range notifications that do nothing when startIndex is not inside the adapter's list.
     */
    public void notifyItemsChanged(int startIndex, int count) {
        if (adapter != null && adapter.getData() != null && adapter
                .getData().size() > startIndex) {
            adapter.notifyItemRangeChanged(startIndex, count);
        }
    }

    public void notifyItemsRemoved(int startIndex, int count) {
        if (adapter != null && adapter.getData() != null && adapter
                .getData().size() > startIndex) {
            adapter.notifyItemRangeRemoved(startIndex, count);
        }
    }

    /**
     * Updates the reply title model's page data without notifying the adapter; callers follow with
     * a list replacement that refreshes the view.
     */
    private void updateReplyTitleTotal(int postReplyCount) {
        int titleIndex = adapter.findReplyTitleIndex();
        if (titleIndex != -1) {
            PostDetailReplyPostTitleModel replyPostTitleModel =
                    (PostDetailReplyPostTitleModel) adapter.getData().get(titleIndex);
            updateReplyTitleModel(postReplyCount, replyPostTitleModel);
        }
    }

    /**
     * Same as updateReplyTitleTotal but also rebinds the title row with the
     * "REPLY_TITLE_INDEX_CHANGE" payload.
     */
    private void updateReplyTitlePage(int postReplyCount) {
        int titleIndex = adapter.findReplyTitleIndex();
        if (titleIndex != -1) {
            PostDetailReplyPostTitleModel replyPostTitleModel =
                    (PostDetailReplyPostTitleModel) adapter.getData().get(titleIndex);
            updateReplyTitleModel(postReplyCount, replyPostTitleModel);
            adapter.notifyItemChanged(titleIndex, "REPLY_TITLE_INDEX_CHANGE");
        }
    }

    /**
     * Hands a page number and its items, or null for none, to the overlay.
     */
    private void setCoverReplies(int page, List<IPostDetailModel> replyList) {
        mCoverView.updateReplies(page, replyList);
    }

    /**
     * Handles failed reply requests by tag. The first load appends a reply title and an empty item
     * with buttonState 1 to the adapter's list and notifies the two new rows, e.g. 12 items become
     * 14 and the insert starts at 12. Other tags stop spinners and restore the overlay for the
     * current page.
     */
    @Override
    public void onReplyLoadFailed(String tag, Throwable e) {
        if (adapter != null && adapter.getData() != null) {
            if (TAG_INIT_GET_REPLY.equals(tag)) {
                List<IPostDetailModel> list = adapter.getData();
                addReplyTitle(0, list);
                PostDetailReplyEmptyModel replyEmptyModel = new PostDetailReplyEmptyModel();
                replyEmptyModel.buttonState = 1;
                list.add(replyEmptyModel);
                adapter.notifyItemRangeInserted(list.size() - 2, 2);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore(0, true, true);
                }
            } else if (TAG_LOAD_MORE_REPLY.equals(tag)) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore();
                }
                resetCoverVisibility();
                if (mCoverView != null) {
                    mCoverView.finishLoadMore();
                }
            } else if (TAG_LOAD_MORE_REPLY_WITHOUT_MAX_COUNT.equalsIgnoreCase(tag)) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore();
                }
                resetCoverVisibility();
                if (mCoverView != null) {
                    mCoverView.finishLoadMore();
                }
            } else if (TAG_GET_CHANGE_PAGE_REPLY.equalsIgnoreCase(tag)) {
                ToastUtils.show("当前网络不可用，请检查网络设置");
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore();
                }
                resetCoverVisibility();
                if (mCoverView != null) {
                    mCoverView.finishLoadMore();
                }
            } else if (TAG_DOWN_REFRESH_REPLY.equalsIgnoreCase(tag)) {
                resetCoverVisibility();
                if (mCoverView != null) {
                    mCoverView.finishRefresh();
                }
            } else if (TAG_SHOW_LAND_LORD_CHANGE.equalsIgnoreCase(tag)) {
                resetCoverVisibility();
                showReplyEmptyState(0, 1);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore(0, true, true);
                }
            }
        }
    }

    /**
     * The overlay is hidden on page one and shown on later pages.
     */
    private void resetCoverVisibility() {
        if (mCoverView != null) {
            mCoverView.setVisibility(currentReplyPage == 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets the title's pages from the reply total. Above 20 replies the presenter's countPages
     * gives the page count and currentReplyPage the current page; 1 to 20 replies is page 1 of 1;
     * 0 sets total pages to -1. The result is bound to the sticky title, the tab indicator and the
     * overlay's page label.
     */
    private void updateReplyTitleModel(int postReplyCount,
                                       PostDetailReplyPostTitleModel replyPostTitleModel) {
        if (postReplyCount > REPLY_PAGE_SIZE) {
            if (presenter != null) {
                int totalPage = presenter.countPages(postReplyCount);
                if (totalPage > 0) replyPostTitleModel.setTotalPage(totalPage);
                replyPostTitleModel.setCurrentPage(currentReplyPage);
            }
        } else if (postReplyCount > 0) {
            replyPostTitleModel.setTotalPage(1);
            replyPostTitleModel.setCurrentPage(1);
        } else {
            //没有回帖
            replyPostTitleModel.setTotalPage(-1);
        }
        replyPostTitleModel.setShowLandlord(showLandlord);

        PostDetailReplyTitleHelper.bindTitleAndTabs(this, floorIndexView, replyTabIndicator,
                replyPostTitleModel, this);
        PostDetailReplyTitleHelper.bindPageLabel(this, mCoverView.getIndexView(),
                replyPostTitleModel, this);

    }

    /**
     * New reply title model filled by updateReplyTitleModel, so it also refreshes the sticky title
     * and overlay label.
     */
    private PostDetailReplyPostTitleModel buildReplyTitleModel(int postReplyCount) {
        PostDetailReplyPostTitleModel replyPostTitleModel = new PostDetailReplyPostTitleModel();

        updateReplyTitleModel(postReplyCount, replyPostTitleModel);
        return replyPostTitleModel;
    }

    /**
     * Scrolls so index sits offset pixels below the top. An index of -1 or past the item count is
     * ignored, and the scroll is posted so it runs after pending layout.
     */
    private void scrollToPositionSafely(final int index, final int offset) {
        try {
            if (index == -1 || adapter == null || adapter.getItemCount() <= index ||
                    mPostDetailRv == null) {
                return;
            }
            mPostDetailRv.post(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager != null)
                        layoutManager.scrollToPositionWithOffset(index, offset);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any fling first so the jump to the reply title is not undone by remaining momentum;
     * the 3-pixel offset keeps the title just below the top.
     */
    private void scrollToReplyTitle() {
        if (adapter == null || !hasSelection()) return;
        if (mPostDetailRv != null) mPostDetailRv.stopScroll();
        scrollToPositionSafely(adapter.findReplyTitleIndex(), 3);

    }

    /**
     * Scrolls the main list and, when it is showing, the overlay to their last reply.
     */
    private void scrollToLastReply() {
        if (adapter != null && hasSelection()) {
            if (mPostDetailRv != null) mPostDetailRv.stopScroll();
            scrollToPositionSafely(adapter.getData().size() - 1, 0);
        }

        if (mCoverView != null && mCoverView.getVisibility() == View.VISIBLE) {
            mCoverView.scrollToLastReply();
        }
    }

    /**
     * Truncates list so that removeIndex becomes its size, removing that item and everything after
     * it. An index past the end leaves the list unchanged, and exceptions are printed and ignored.
     */
    private synchronized void removeFromIndex(int removeIndex, List<IPostDetailModel>
            list) {
        try {
            if (list != null && removeIndex <= list.size() - 1) {
                int size = list.size();
                for (int i = size; i >= removeIndex; i--) {
                    list.remove(removeIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes count items starting at removeIndex; nothing is removed when the range would pass
     * the end. For example index 5 and count 3 on a 10-item list removes items 5, 6 and 7.
     */
    private void removeItemRange(int removeIndex, List<IPostDetailModel> list, int count) {
        if (list != null && removeIndex < list.size()) {
            int endIndex = removeIndex + count;
            if (endIndex <= list.size()) {
                for (int i = removeIndex; i < endIndex; i++) {
                    list.remove(removeIndex);
                }
            }
        }
    }

    /**
     * Appends a reply title for the given total to itemList, first dropping a loading item from
     * the end of headItems.
     */
    private void addReplyTitle(int postReplyCount, List<IPostDetailModel> itemList) {
        PostDetailReplyPostTitleModel replyPostTitleModel = buildReplyTitleModel(postReplyCount);
        removeLoadingTail();
        itemList.add(replyPostTitleModel);
    }

    /**
     * Items with state type 105 are treated as the loading tail; only the last item of headItems
     * is checked.
     */
    private void removeLoadingTail() {
        if (headItems.size() > 0) {
            int lastIndex = headItems.size() - 1;
            if (headItems.get(lastIndex).getStateType() == 105) {
                headItems.remove(lastIndex);
            }
        }
    }

    /**
     * Tells the overlay how many replies came back and enables load-more in both cases; the count
     * only selects the footer text, "next page" after a full page of 20 or more and "more" after a
     * shorter one.
     */
    private void updateLoadMoreFooter(int postReplyCount) {
        if (mCoverView != null) mCoverView.setHasMore(postReplyCount);
        if (postReplyCount >= REPLY_PAGE_SIZE) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true, false);
                if (footerView != null) {
                    footerView.setRefreshFooterPullup(PULL_UP_LOAD_NEXT_TEXT);
                    footerView.setRefreshFooterRelease(RELEASE_LOAD_NEXT_TEXT);
                }
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true, false);
                if (footerView != null) {
                    footerView.setRefreshFooterPullup(PULL_UP_LOAD_MORE_TEXT);
                    footerView.setRefreshFooterRelease(RELEASE_LOAD_MORE_TEXT);
                }
            }
        }
    }

    /**
     * Counts a reply posted from here, bumps the shown reply count and reloads the current page.
     */
    @Override
    public void onPostDetailEmpty() {
        if (presenter != null) {
            presenter.requestPostCommentReply(TAG_GET_REPLY_REFRESH, postId, currentReplyPage,
                    REPLY_PAGE_SIZE, getLandlordUid());
        }

        replyCountSent++;
        incrementReplyCount();

    }

    @Override
    public void onPostDetailRequestFailed(Throwable e) {
        ForumHelper.showApiError(e, "回帖失败");
    }

    @Override
    public void onModulesLoadFailed(String tag, Throwable e) {
        TAG_MODULES_CHECK_PERMISSION.equalsIgnoreCase(tag);
    }

    /**
     * Takes the user's modules and role. It sets permissionsLoaded, updates the more button,
     * derives the reply permissions, reveals the verify time if allowed and the post is shown, and
     * applies permissions to loaded replies. Only TAG_MODULES responses are processed.
     */
    @Override
    public void onModulesAndRoleLoaded(String tag, ModulesAndRoleBean modulesAndRoleBean) {

        if (TAG_MODULES.equalsIgnoreCase(tag)) {
            permissionsLoaded = true;
            moduleTags = modulesAndRoleBean.modules;
            userRole = modulesAndRoleBean.role;
            updateMoreVisibility();

            SparseArray<String> actionLabels = ForumActionLabels.actionLabels;
            for (TagBean data : moduleTags) {

                int id = data.id;
                String label = actionLabels.get(id);
                // Delete and ban permissions (16, 18) require a label in ForumActionLabels; ids
                // 40, 12 and 13 are taken without one.
                if (label != null) {
                    if (id == 16) canDeleteReply = true;
                    else if (id == 18) canBanUser = true;
                }

                if (id == 40) {
                    canLookVerifyTime = true;
                } else if (id == 12) {
                    canModifySelfReply = true;
                } else if (id == 13) {
                    canModifyReply = true;
                }
            }
            if (adapter != null) {
                List<IPostDetailModel> detailModels = adapter.getData();
                // The verify-time row was built before permissions arrived, so it is patched in
                // place and rebound with the "operationChange" payload.
                if (canLookVerifyTime && postDetailShown && !CollectionUtils.isEmpty(detailModels)) {

                    int index = adapter.findOperationIndex();
                    if (index != -1 && index < detailModels.size()) {
                        IPostDetailModel iPostDetailModel = detailModels.get(index);

                        if (iPostDetailModel instanceof PostDetailOperationModel && postDetail != null) {
                            PostDetailOperationModel postDetailOperationModel2 =
                                    (PostDetailOperationModel) iPostDetailModel;
                            postDetailOperationModel2.verifyTime = postDetail.verifyTime;
                            postDetailOperationModel2.isCanLookVerifyTime = true;
                            adapter.notifyItemChanged(index, "operationChange");
                        }
                    }

                }
            }
            applyReplyPermissions();
            // Forum 17072 requires a role above 1; otherwise the no-access dialog finishes the
            // screen.
            if (17072 == forumId && (modulesAndRoleBean == null || modulesAndRoleBean.role ==
                    null || modulesAndRoleBean.role.roleId <= 1)) {
                showNoAccessDialog();
            }
        }
    }

    /**
     * A reply was deleted. The index in the tag refers to whichever list was showing when the
     * delete started, so the overlay's adapter is used while it is visible. Exceptions are caught,
     * and the success toast shows in either case.
     */
    @Override
    public void onForumActionSucceeded(String tag, ForumActionSuccess successModel) {

        //删除回复成功回调
        try {
            if (mCoverView.getVisibility() == View.VISIBLE) {
                removeDeletedReply(tag, successModel, mCoverView.getAdapter());
            } else {
                removeDeletedReply(tag, successModel, adapter);
            }
        } catch (Exception e) {
        }
        ToastUtils.show("删除回帖成功");
    }

    /**
     * Applies a successful post action by tag: local flags on postDetail are updated so the next
     * menu build offers the opposite action, the title tags are rebound where they changed, and a
     * toast is shown. A move sets the result with the new forum and finishes.
     */
    @Override
    public void onPostActionSucceeded(String tag, ForumActionSuccess successModel) {

        if (POST_DIGEST.equals(tag)) {
            if (postDetail != null) {
                postDetail.digest = true;
                if (adapter != null && !CollectionUtils
                        .isEmpty(adapter.getData()) && adapter.getData().size() > 1 &&
                        adapter.getData().get(1) instanceof PostDetailTitleTagInfoModel) {
                    PostDetailTitleTagInfoModel infoModel = (PostDetailTitleTagInfoModel)
                            adapter.getData().get(1);
                    infoModel.isDigest = true;
                    adapter.notifyItemChanged(1, "postFlag");
                }
            }
            ToastUtils.show("设置精华成功");
        } else if (POST_CANCEL_DIGEST.equals(tag)) {
            if (postDetail != null) {
                postDetail.digest = false;
                postDetail.digestTop = false;

                if (adapter != null && !CollectionUtils
                        .isEmpty(adapter.getData()) && adapter.getData().size() > 1 &&
                        adapter.getData().get(1) instanceof PostDetailTitleTagInfoModel) {
                    PostDetailTitleTagInfoModel infoModel = (PostDetailTitleTagInfoModel)
                            adapter.getData().get(1);
                    infoModel.isDigest = false;
                    adapter.notifyItemChanged(1, "postFlag");
                }
            }
            ToastUtils.show("取消精华成功");
        } else if (POST_REPLY_OPEN.equals(tag)) {
            if (postDetail != null) {
                postDetail.isClosed = 0;
                String flagText = postDetail.repliesNum > 0 ? "写回帖..." : "抢沙发啦~";
                mCommentBottomNavigation.setCommentHint(flagText);

            }
            ToastUtils.show("打开回帖成功");
        } else if (POST_UP.equals(tag)) {
            if (postDetail != null) {
                postDetail.up = true;
            }
            ToastUtils.show("主帖提升成功");
        } else if (POST_CANCEL_UP.equals(tag)) {
            if (postDetail != null) {
                postDetail.up = false;
            }
            ToastUtils.show("取消提升成功");
        } else if (POST_DOWN.equals(tag)) {
            if (postDetail != null) {
                postDetail.down = true;
            }
            ToastUtils.show("主帖下沉成功");
        } else if (POST_CANCEL_DOWN.equals(tag)) {
            if (postDetail != null) {
                postDetail.down = false;
            }
            ToastUtils.show("取消下沉成功");
        } else if (POST_RECOMMEND.equals(tag)) {
            ToastUtils.show("推荐成功");
        } else if (POST_MOVE.equals(tag)) {
            Intent intent = new Intent();
            intent.putExtra("actionPost", ACTION_MOVE_POST);
            intent.putExtra("forumId", movedForumId);
            setResult(RESULT_OK, intent);
            finish();
            ToastUtils.show("转移成功");
        } else if (POST_OPEN_USER.equals(tag)) {
            if (postDetail != null) {
                postDetail.banned = false;
                postDetail.allBanned = false;
            }
            ToastUtils.show("解封用户成功");
        } else if (!POST_CANCEL_TOP.equals(tag)) {
            if (tag != null && tag.contains(POST_OPEN_REPLY_USER)) {
                try {
                    if (mCoverView != null && mCoverView.getVisibility() == View.VISIBLE) {
                        reopenReplyUser(mCoverView.getAdapter(), tag);
                    } else {
                        reopenReplyUser(adapter, tag);
                    }
                } catch (Exception e) {
                }
                ToastUtils.show("解封用户成功");
            } else if (IDENTIFY_CAR.equals(tag)) {
                ToastUtils.show("认证车主成功");
            }
        }
    }

    @Override
    public void onPostActionFailed(String tag, Throwable e, String errorMsg) {
        ForumHelper.showApiError(e, errorMsg);
    }

    /**
     * Marks the post as praised for the result sent back on exit.
     */
    @Override
    public void onPostPraised(String tag) {
        if (POST_ZAN.equals(tag)) {
            postPraised = true;
        }
    }

    /**
     * The recommended list failed, so it is marked settled to let reply loading proceed; if the
     * car item was waiting for it, the car item is added now.
     */
    @Override
    public void onPostLikeError(String tag, Throwable e) {
        essenceAdded = true;
        if (carRequested && carItemModel != null && !carItemAdded) {
            headItems.add(carItemModel);
            refreshDisplayList();
        }
        updateCoverVisibility();

    }

    /**
     * Builds the recommended block as a title followed by one item per post. It is added to
     * headItems only if the network detail is bound, the car item is in and the post is approved;
     * otherwise it waits in essenceModels for onCarItemPostDetailLoaded or bindPostDetail.
     */
    @Override
    public void onPostDetailListLoaded(String tag, List<PostDetail> postDetails) {
        if (CollectionUtils.isEmpty(postDetails)) {
            // An empty list counts as settled so reply loading is not held up.
            essenceAdded = true;
            updateCoverVisibility();
            return;
        }
        List<IPostDetailModel> itemList = new ArrayList<>();
        PostDetailEssenceTitleModel essenceTitleModel = new PostDetailEssenceTitleModel();

        itemList.add(essenceTitleModel);

        for (PostDetail detail : postDetails) {
            PostDetailEssenceItemModel detailEssenceItemModel = new PostDetailEssenceItemModel();
            detailEssenceItemModel.postDetail = detail;
            itemList.add(detailEssenceItemModel);
        }
        essenceModels = itemList;
        if (carRequested && carItemAdded && postDetail != null && postDetail.verifyStatus == 1) {
            headItems.addAll(essenceModels);
            essenceAdded = true;
            refreshDisplayList();
        }
        updateCoverVisibility();

    }

    // Starts loading replies once the detail, the car item and the recommended posts are settled.
    private void updateCoverVisibility() {
        if (carRequested && carItemAdded && essenceAdded) {
            if (mRefreshLayout != null)
                this.mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        reportVisibleItems();
                    }
                });

            if (presenter != null && postDetail != null && postDetail.verifyStatus == 1) {
                // A floor from the intent chooses the starting page through the presenter's
                // countPages; a result of 0 or less leaves currentReplyPage unchanged.
                int lastPage = presenter.countPages(floorIndexValue);
                if (lastPage > 0) {
                    currentReplyPage = lastPage;
                }
                presenter.requestPostCommentReply(TAG_INIT_GET_REPLY, postId, currentReplyPage,
                        REPLY_PAGE_SIZE, getLandlordUid());
            }
        }

    }

    /**
     * Applies a successful collect and posts ForumRefreshCollectionList so collection screens
     * reload.
     */
    @Override
    public void onPostCollected(String tag) {

        if (mCommentBottomNavigation != null) mCommentBottomNavigation.setCollectIconState(true);
        if (postDetail != null) postDetail.collected = true;
        EventBus.getDefault().post(new ForumRefreshCollectionList());
        ToastUtils.show("收藏成功");
    }

    /**
     * Delivered by EventBus on the main thread; the recruit dialog opens only while this screen is
     * in the foreground with a visible window and the helper allows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isModeratorRecruitShow(ModeratorRecruitBean bean) {
        if (DensityUtils2.isActivityForeground((Context) this) &&
                getWindow().getDecorView().getVisibility() == View.VISIBLE &&
                ModeratorRecruitHelper.shouldShowModeratorRecruit()) {
            ModeratorRecruitHelper.showModeratorRecruitDialog(this, 1);
        }
    }

    /**
     * Reacts to replies posted from the editor for this post. A new reply (type 0) counts toward
     * the result and reloads the page only when the user is on the last page or there is one page,
     * e.g. with 3 pages only page 3 reloads; type 1 always reloads the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyPostSuccess(ReplyPostSuccess success) {

        if (success == null || StringUtils.isEmpty(success.postId)) return;
        if (success.postId.equalsIgnoreCase(postId)) {
            if (!hasSelection()) return;

            if (success.type == 0) {
                replyCountSent += 1;
                incrementReplyCount();
                if (presenter != null && adapter != null) {

                    int titleIndex = adapter.findReplyTitleIndex();
                    if (titleIndex != -1 && adapter.getData() != null && adapter
                            .getData().size() > titleIndex) {
                        IPostDetailModel titleModel = adapter.getData().get(titleIndex);
                        if (titleModel instanceof PostDetailReplyPostTitleModel) {
                            int totalPage = ((PostDetailReplyPostTitleModel) titleModel)
                                    .getTotalPage();
                            if (totalPage <= 1 || totalPage == currentReplyPage)
                                presenter.requestPostCommentReply(TAG_GET_REPLY_REFRESH, postId,
                                        currentReplyPage, REPLY_PAGE_SIZE, getLandlordUid());
                        }
                    }


                }
            } else if (success.type == 1) {
                if (presenter != null && adapter != null) {
                    presenter.requestPostCommentReply(TAG_GET_REPLY_REFRESH, postId,
                            currentReplyPage, REPLY_PAGE_SIZE, getLandlordUid());
                }

            }
        }
    }

    /**
     * Mirror of onPostCollected for removing the collection.
     */
    @Override
    public void onPostUncollected(String tag) {

        if (mCommentBottomNavigation != null) mCommentBottomNavigation.setCollectIconState(false);
        if (postDetail != null) postDetail.collected = false;
        EventBus.getDefault().post(new ForumRefreshCollectionList());
        ToastUtils.show("已取消收藏");
    }

    /**
     * Stores the car item with the current loan state. It is added at once only after the network
     * detail is bound for an approved post, followed by any recommended items already waiting;
     * otherwise bindPostDetail adds it later.
     */
    @Override
    public void onCarItemPostDetailLoaded(PostDetailFromCarItemModel postDetailFromCarItemModel) {

        postDetailFromCarItemModel.loanState = presenter.getIosLoanState();
        postDetailFromCarItemModel.postId = postId;
        carItemModel = postDetailFromCarItemModel;

        if (carRequested && postDetail != null && postDetail.verifyStatus == 1) {
            headItems.add(carItemModel);
            carItemAdded = true;
            if (!CollectionUtils.isEmpty(essenceModels) && postDetail != null && postDetail.verifyStatus == 1) {
                headItems.addAll(essenceModels);
                essenceAdded = true;
            }
            refreshDisplayList();
        }
        updateCoverVisibility();
    }

    /**
     * A failed car item counts as settled, so recommended items waiting behind it are added and
     * reply loading can start.
     */
    @Override
    public void onCarItemLoadFailed(Throwable e) {

        carItemAdded = true;
        if (carRequested && !CollectionUtils.isEmpty(essenceModels) && !essenceAdded) {
            headItems.addAll(essenceModels);
            essenceAdded = true;
            refreshDisplayList();
        }
        updateCoverVisibility();
    }

    /**
     * Updates the loan state on the car item already in the list and rebinds it with the
     * "forumcaritem" payload, unless the presenter reports the loan as already shown.
     */
    @Override
    public void onPostDetailIdLoaded(int loanState) {
        if (adapter != null && presenter != null && !presenter.isLoanShown()) {
            int index = adapter.findCarClubIndex();
            if (index != -1 && !CollectionUtils.isEmpty(adapter.getData())) {
                IPostDetailModel detailModel = adapter.getData().get(index);
                if (detailModel instanceof PostDetailFromCarItemModel) {
                    PostDetailFromCarItemModel newItemModel = (PostDetailFromCarItemModel)
                            detailModel;
                    newItemModel.loanState = loanState;
                    adapter.notifyItemChanged(index, "forumcaritem");
                }
            }
        }
    }

    /**
     * Writes the follow state onto the item's user, if any.
     */
    private void setFollowType(int isAttention, PostDetailUserInfoModel detailUserInfoModel) {
        InteractionBaseUser userInfo = detailUserInfoModel.user;
        if (userInfo != null) userInfo.followType = isAttention;
    }

    /**
     * Marks the item at concernItemPosition as followed and rebinds it; the payload is "concern"
     * for the item-follow tag and "concernTitle" otherwise.
     */
    @Override
    public void onAttentionChanged(String tag, AttentionBean attentionBean) {

        if (postDetail != null && adapter != null && !CollectionUtils
                .isEmpty(adapter.getData()) && adapter.getData().get(concernItemPosition)
                instanceof PostDetailUserInfoModel) {
            PostDetailUserInfoModel detailUserInfoModel = (PostDetailUserInfoModel) adapter
                    .getData()
                    .get(concernItemPosition);
            detailUserInfoModel.clickConcern = 1;
            setFollowType(1, detailUserInfoModel);
            adapter.notifyItemChanged(concernItemPosition, TAG_CONCERN_USER_ITEM.equals(tag) ?
                    "concern" : "concernTitle");
            postDetail.clickConcern = 1;
        }
    }

    /**
     * Resets the follow state of the item at concernItemPosition to 0 after a failed follow
     * request.
     */
    @Override
    public void onAttentionFailed(String tag, Throwable e) {

        if (adapter != null && !CollectionUtils.isEmpty(adapter
                .getData()) && adapter.getData().get(concernItemPosition)
                instanceof PostDetailUserInfoModel) {
            PostDetailUserInfoModel detailUserInfoModel = (PostDetailUserInfoModel) adapter
                    .getData()
                    .get(concernItemPosition);
            setFollowType(0, detailUserInfoModel);
            adapter.notifyItemChanged(concernItemPosition, "concern");
        }
    }

    /**
     * Applies results from the screens opened for an action. Each branch matches one request code;
     * only RESULT_OK is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_FORUM_SELECT) {
                // Choosing a target forum chains into the move confirmation screen; the forum id
                // is kept in movedForumId for the result sent on REQUEST_MOVE or POST_MOVE.
                movedForumId = data.getIntExtra("forumId", 0);
                Intent intent = PostSettingActivity.createIntent(this, postId, forumId,
                        movedForumId,
                        26,
                        0);
                startActivityForResult(intent, REQUEST_MOVE);
            } else if (requestCode == REQUEST_BAN_USER) {
                if (postDetail != null && data != null) {
                    // The ban screen returns its scope in the "forumId" extra: 0 bans the user
                    // everywhere, any other value in this forum only.
                    int bannedType = data.getIntExtra("forumId", 0);
                    if (bannedType == 0) {
                        postDetail.banned = true;
                        postDetail.allBanned = true;
                    } else {
                        postDetail.banned = true;
                        postDetail.allBanned = false;
                    }
                }

            } else if (requestCode == REQUEST_FORUM_TOP) {
                if (data == null) return;
                if (postDetail == null) return;
                // keytoptype 2 sets top, 1 sets allTop and 3 sets digestTop; only top and allTop
                // are mirrored on the title item.
                int keyToptype = data.getIntExtra("keytoptype", 0);

                if (keyToptype == 2) {
                    postDetail.top = true;
                } else if (keyToptype == 1) {
                    postDetail.allTop = true;
                } else if (keyToptype == 3) {
                    postDetail.digestTop = true;
                }
                if (adapter != null && !CollectionUtils
                        .isEmpty(adapter.getData()) && adapter.getData().size() > 1 &&
                        adapter.getData().get(1) instanceof PostDetailTitleTagInfoModel) {
                    PostDetailTitleTagInfoModel infoModel = (PostDetailTitleTagInfoModel)
                            adapter.getData().get(1);
                    infoModel.isTop = postDetail.top;
                    infoModel.isAllTop = postDetail.allTop;
                    adapter.notifyItemChanged(1, "postFlag");
                }
            } else if (requestCode == REQUEST_REPLY_SETTING) {
                if (data == null) return;
                try {
                    // The reply position returned refers to whichever list was showing, so the
                    // overlay's adapter is used while it is visible.
                    int removeIndex = data.getIntExtra("replyPos", 0);
                    int bannedType = data.getIntExtra("forumId", 0);
                    if (mCoverView.getVisibility() == View.VISIBLE) {
                        updateReplyBannedState(bannedType, removeIndex, mCoverView.getAdapter());
                    } else {
                        updateReplyBannedState(bannedType, removeIndex, adapter);
                    }
                } catch (Exception e) {
                }
            } else if (requestCode == REQUEST_ACTIVE) {
                //修改活动参与人数
                if (adapter == null || data == null) return;
                final int index = adapter.findActIndex();
                if (index < 0) return;
                if (CollectionUtils.isEmpty(adapter.getData())) return;
                if (adapter.getData().size() <= index) return;
                if (adapter.getData().get(index) instanceof PostDetailActModel) {
                    // Updates the signup count: a new signup (from 0) adds enterCount, an edit
                    // (from 1) adds enterCount minus the previous count. For example 10
                    // applicants, an edit from 2 to 3 people gives 11.
                    final int code = data.getIntExtra("enterCount", 1);
                    int fromType = data.getIntExtra("from", 0);
                    final int originCode = data.getIntExtra("activeorigincount", 0);
                    if (fromType == 0) {
                        PostDetailActModel detailActModel = (PostDetailActModel) adapter
                                .getData()
                                .get(index);
                        detailActModel.applyStatus = 3;
                        detailActModel.applyVerifyStatus = 0;
                        detailActModel.applyNum = detailActModel.applyNum + code;
                        adapter.notifyItemChanged(index,
                                "activityEnter");
                    } else if (fromType == 1) {
                        PostDetailActModel detailActModel = (PostDetailActModel) adapter
                                .getData()
                                .get(index);
                        detailActModel.applyStatus = 3;
                        detailActModel.applyVerifyStatus = 0;
                        detailActModel.applyNum = detailActModel.applyNum + code - originCode;
                        adapter.notifyItemChanged(index,
                                "activityEnter");
                    }


                }
            } else if (requestCode == REQUEST_DIGEST) {
                if (postDetail != null) {
                    postDetail.digest = true;
                    if (adapter != null && !CollectionUtils
                            .isEmpty(adapter.getData()) && adapter.getData().size() > 1 &&
                            adapter.getData().get(1) instanceof PostDetailTitleTagInfoModel) {
                        PostDetailTitleTagInfoModel infoModel = (PostDetailTitleTagInfoModel)
                                adapter.getData().get(1);
                        infoModel.isDigest = true;
                        adapter.notifyItemChanged(1,
                                "postFlag");

                        // After a digest change the current reply page is reloaded, only when the
                        // title item was found at index 1.
                        if (presenter != null) {
                            presenter.requestPostCommentReply(TAG_GET_REPLY_REFRESH,
                                    postDetail.id, currentReplyPage,
                                    REPLY_PAGE_SIZE, getLandlordUid());
                        }
                    }
                }
            } else if (requestCode == REQUEST_MOVE) {
                Intent intentBack = new Intent();
                intentBack.putExtra("actionPost", ACTION_MOVE_POST);
                intentBack.putExtra("forumId", movedForumId);
                setResult(RESULT_OK, intentBack);
                finish();
                ToastUtils.show("转移成功");

            } else if (requestCode == REQUEST_CLOSE_REPLY) {
                if (postDetail != null) {
                    postDetail.isClosed = 1;
                    mCommentBottomNavigation.setCommentHint("该帖已禁止回复");

                }
                ToastUtils.show("禁止回帖成功");
            } else if (requestCode == REQUEST_DELETE_POST) {
                Intent intentBack = new Intent();
                intentBack.putExtra("actionPost", ACTION_DELETE_POST);
                setResult(RESULT_OK, intentBack);
                finish();
                ToastUtils.show("删除主帖成功");
            } else if (requestCode == REQUEST_VIDEO) {
                if (videoPlayerView != null && data != null) {
                    float seekTo = data.getFloatExtra("videoSeekTo", 0);
                    if (videoPlayerView.isStarted()) {
                        videoPlayerView.seekTo(seekTo);
                    } else {
                        videoPlayerView.setStartTime(seekTo);
                        videoPlayerView.startPlay();
                    }
                }
            } else if (requestCode == REQUEST_CANCEL_TOP) {
                if (postDetail != null && data != null) {
                    int keyToptype = data.getIntExtra("keytoptype", 0);
                    if (keyToptype == 2) {
                        postDetail.top = false;
                    } else if (keyToptype == 1) {
                        postDetail.allTop = false;
                    } else if (keyToptype == 3) {
                        postDetail.digestTop = false;
                    }
                    if (adapter != null && !CollectionUtils
                            .isEmpty(adapter.getData()) && adapter.getData().size() > 1 &&
                            adapter.getData().get(1) instanceof PostDetailTitleTagInfoModel) {
                        PostDetailTitleTagInfoModel infoModel = (PostDetailTitleTagInfoModel)
                                adapter.getData().get(1);
                        infoModel.isTop = postDetail.top;
                        infoModel.isAllTop = postDetail.allTop;
                        adapter.notifyItemChanged(1, "postFlag");
                    }
                }
            }
        }
    }

    /**
     * Unbans a reply's author; the position is appended to the tag so reopenReplyUser can find the
     * head item. isForumDelete sends forum 0 instead of the current forum.
     */
    @Override
    public void onPostOpenReplyUser(int position, int uid, boolean isDelete, boolean isForumDelete) {
        if (presenter != null) {
            presenter.requestPostPage(POST_OPEN_REPLY_USER + position, uid, isForumDelete ? 0 :
                    forumId);
        }
    }

    /**
     * Copies the reply permission flags onto each model of the latest reply response; it waits
     * until permissions and reply data have both arrived and does nothing for an empty response.
     */
    private void applyReplyPermissions() {
        if (!permissionsLoaded) return;
        if (!replyDataLoaded) return;
        if (CollectionUtils.isEmpty(replyModels)) return;

        for (PostDetailReplyPostItemModel item : replyModels) {
            item.canDelPost = canDeleteReply;
            item.canCloseUser = canBanUser;
            item.canModifyReply = canModifyReply;
            item.canModifySelfReply = canModifySelfReply;
        }
    }


    /**
     * Computes how far through the post the given position is, as a percentage of the view-count
     * row's index, and stores it in the page parameters. For example position 6 with the row at 12
     * gives 50. Once 100 is reached it stops; a missing row gives 0, and errors are printed and
     * ignored.
     */
    private void reportCommentRatio(int firstCompleteVisibleItemPosition) {
        try {
            if (commentRatio >= 100 || adapter == null) return;
            List<IPostDetailModel> iPostDetailModels = adapter.getData();

            if (CollectionUtils.isEmpty(iPostDetailModels)) return;

            if (firstCompleteVisibleItemPosition < 0 || firstCompleteVisibleItemPosition >=
                    iPostDetailModels.size()) {
                return;
            }


            int position = adapter.findViewsNumIndex();
            if (position > 0) {
                float ratio = calcScrollRatio(firstCompleteVisibleItemPosition, position);
                int ratioInt = Math.round(ratio * 100);
                commentRatio = Math.min(ratioInt, 100);
            } else {
                commentRatio = 0;
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("com_ratio", commentRatio);
            if (!StringUtils.isEmpty(postId)) params.put("pid", postId);
            params.put("dtype", "post");
            Eventor.setPageParams(params);


        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Posted so the measurement uses the layout after the new items are applied.
     */
    private void updateCommentRatioLater() {

        if (mPostDetailRv != null) {
            mPostDetailRv.post(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager != null) {
                        int findFirstCompleteVisibleItemPosition =
                                layoutManager
                                        .findLastVisibleItemPosition();
                        reportCommentRatio(findFirstCompleteVisibleItemPosition);
                    }
                }
            });
        }
    }

    /**
     * Rounds the ratio to two decimals with the "##.00" pattern and the US locale, so the decimal
     * separator is a dot for Float.parseFloat whatever the device locale. For example 7/9 formats
     * as ".78" and parses to 0.78.
     */
    private float calcScrollRatio(int topIndex, int itemCount) {
        DecimalFormat numberFormat = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        String ratioString = numberFormat.format(topIndex * 1.0 / (itemCount * 1.0));
        return Float.parseFloat(ratioString);
    }


    /**
     * Mirrors the back button: a result is set only after a praise or a posted reply, otherwise
     * normal back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (postPraised || replyCountSent > 0) {
            Intent intent = new Intent();
            intent.putExtra("actionPost", ACTION_BACK);
            intent.putExtra("postPraise", postPraised);
            intent.putExtra("replyNum", replyCountSent);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The overlay's page picker jumped to a page; the page is set first because the response
     * handler reads currentReplyPage.
     */
    @Override
    public void onPositionChanged(int currentPage) {
        currentReplyPage = currentPage;
        presenter.requestPostCommentReply(TAG_GET_CHANGE_PAGE_REPLY, postId, currentReplyPage,
                REPLY_PAGE_SIZE, getLandlordUid());
    }

    /**
     * The overlay's author-only toggle. landlordMode false makes the response wait 300 ms before
     * setting the overlay, and the overlay's tab is synced to the new filter.
     */
    @Override
    public void onToggle(boolean isLandLordOnly) {
        landlordMode = false;
        switchLandlordMode(isLandLordOnly);
        mCoverView.selectTabByFlag(isLandLordOnly);
    }

    /**
     * The reply title's tab switched the filter; the title item is updated to match before the new
     * first page is requested.
     */
    @Override
    public void onTabChanged(boolean isLandLordOnly) {
        landlordMode = true;
        updateLandlordTabState(isLandLordOnly);
        switchLandlordMode(isLandLordOnly);
    }


    /**
     * Rebinds the reply title row with the "REPLY_TITLE_TAB_CHANGE" payload so its tab shows the
     * chosen filter.
     */
    private void updateLandlordTabState(boolean isLandLordOnly) {
        if (adapter == null) return;
        int position = adapter.findReplyTitleIndex();
        if (position != -1) {
            PostDetailReplyPostTitleModel detailTitleModel =
                    (PostDetailReplyPostTitleModel)
                            adapter.getData().get(position);
            detailTitleModel.setShowLandlord(isLandLordOnly);
            adapter.notifyItemChanged(position, "REPLY_TITLE_TAB_CHANGE");
        }
    }

    /**
     * Changes the filter only when it actually differs, resets to page one and reloads with
     * TAG_SHOW_LAND_LORD_CHANGE, so a repeated tap does not trigger a reload.
     */
    private void switchLandlordMode(boolean isLandLordOnly) {
        if (showLandlord == isLandLordOnly) return;
        showLandlord = isLandLordOnly;
        if (mCoverView != null) mCoverView.setIsShowLandlord(isLandLordOnly);
        currentReplyPage = 1;
        presenter.requestPostCommentReply(TAG_SHOW_LAND_LORD_CHANGE, postId, currentReplyPage,
                REPLY_PAGE_SIZE, getLandlordUid());
        if (showLandlord) {
            EventTracker.sendPostClickEvent("zhikanlouzhutab", postId, "post");
        }
    }

    /**
     * Opens the full-screen video at the current progress. With a cover view a shared-element
     * transition named "cover_img" is used; either way the result comes back as REQUEST_VIDEO with
     * the position to resume.
     */
    @Override
    public void onPlayProgress(String coverUrl, String videoUrl, String videoTitle, float
            progress,
                               View coverView) {

        if (coverView == null) {
            ShortVideoActivity.start(this, coverUrl, videoUrl, videoTitle, postDetail == null ?
                    "-1" : postDetail.id, progress, REQUEST_VIDEO);
            return;
        }

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
                (this,
                        coverView
                        , "cover_img");
        ActivityCompat.startActivityForResult(this, ShortVideoActivity.createIntent(this,
                coverUrl, videoUrl, videoTitle, postDetail == null ? "-1" : postDetail.id,
                progress),
                REQUEST_VIDEO, options.toBundle());
    }

    @Override
    public void onVideoPlayerReady(ShortVideoPlayerView playerView) {
        videoPlayerView = playerView;
    }

    /**
     * Opened from the forum inbox (from == 1), the chosen tag is returned to the caller and this
     * screen finishes; otherwise the forum list opens filtered by the tag.
     */
    @Override
    public void onForumTagSelected(int forumId, String title, String digestTagId, String
            digestTagName) {
        if (fromSource == 1) {
            Intent intentBack = new Intent();
            intentBack.putExtra("actionPost", ACTION_CHANGE_FORUM);
            intentBack.putExtra("forumId", forumId);
            intentBack.putExtra("forumName", title);
            intentBack.putExtra("digestTagId", digestTagId);
            intentBack.putExtra("digestTagName", digestTagName);
            setResult(RESULT_OK, intentBack);
            finish();
        } else {
            ForumListActivity.startForumWithTag(this, String.valueOf(forumId), title, 0,
                    digestTagId, digestTagName);
        }
    }

    /**
     * Sends the "from this forum" event with the forum id, then opens the forum list.
     */
    @Override
    public void onLoadMore2() {
        new EventTracker.EventBuilder()
                .setEventName("bentielaizi")
                .setPageId("" + forumId)
                .setPageType("post")
                .build()
                .send();
        openForumList();
    }

    /**
     * Opened from a forum (from == 1), finishing returns to it; otherwise the forum list opens
     * with the sanitized forum name, or an empty name while the detail is missing.
     */
    private void openForumList() {
        if (fromSource == 1) {
            finish();
        } else {
            String forumName = postDetail != null ? TextSanitizer.sanitize(postDetail.forumName) :
                    "";
            ForumListActivity.startForum(this, "" + forumId, forumName, 0);
        }
    }

    /**
     * Resumes a video that was playing unless the user paused it, and re-sends exposure events for
     * what is on screen.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (videoPlayerView != null && videoPlayerView.isStarted() && !videoPlayerView
                .isManuallyPaused()) {
            videoPlayerView.resumePlay();
        }
        reportVisibleItems();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Stops the pending tip hide message and pauses the video while the screen is not visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (hideTipHandler != null) hideTipHandler.removeMessages(1);
        if (videoPlayerView != null) {
            videoPlayerView.pausePlay();
        }
    }

    /**
     * Unregisters from EventBus, stops the player, clears the tip handler and cancels running
     * label animations so nothing touches views after destroy.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (videoPlayerView != null) videoPlayerView.stopPlay();
        if (hideTipHandler != null) hideTipHandler.removeCallbacksAndMessages(null);
        if (hideFromAnimator != null && hideFromAnimator.isRunning()) hideFromAnimator.cancel();
        if (showFromAnimator != null && showFromAnimator.isRunning()) showFromAnimator.cancel();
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

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Auto-play is allowed unless the device is on mobile data without Wi-Fi.
     */
    private boolean canAutoPlayVideo() {
        return !NetworkUtils.isMobileNetwork() || NetworkUtils.isWifi();
    }

    /**
     * Auto-plays the video while its item is visible and stops it once scrolled out. On mobile
     * data it shows the network tip instead, and a manually paused player is left alone.
     */
    private void updateVideoPlayer(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            if (adapter == null || CollectionUtils.isEmpty(adapter.getData())
                    || videoPlayerView == null) return;
            if (!canAutoPlayVideo()) {
                if (videoPlayerView != null) videoPlayerView.showNetworkTip(true);
                return;
            }

            if (videoPlayerView != null && videoPlayerView.isManuallyPaused()) return;

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

            int videoPosition = findVideoHolderPosition(recyclerView);
            if (videoPosition < firstVisibleItemPosition || videoPosition >
                    lastVisibleItemPosition) {
                if (videoPlayerView != null) videoPlayerView.stopPlay();
            } else {
                if (videoPlayerView != null && !videoPlayerView.isPlaying())
                    videoPlayerView.startPlay();
            }
        }
    }

    /**
     * Returns the adapter's video index and, when no player has been captured yet, takes it from
     * the visible video holder.
     */
    private int findVideoHolderPosition(RecyclerView recyclerView) {
        int videoPosition = adapter.findVideoIndex();
        RecyclerView.ViewHolder videoHolder = recyclerView.findViewHolderForAdapterPosition(videoPosition);
        if (videoHolder instanceof CommonRecyclerViewHolder) {
            CommonRecyclerViewHolder recyclerViewHolder = (CommonRecyclerViewHolder) videoHolder;
            if (videoPlayerView == null && recyclerViewHolder.getView(R.id.forum_fl_video)
                    instanceof ShortVideoPlayerView) {
                videoPlayerView =
                        (ShortVideoPlayerView) recyclerViewHolder.getView(R.id.forum_fl_video);
            }
        }
        return videoPosition;
    }

    /**
     * Handles share sheet index callbacks: 8 opens the report reasons (after login if needed) and
     * reports the post with the trailing 14; 12 sends the modify event and opens the editor.
     */
    private void handleTopBarMenu(int index) {
        if (index == 8) {//举报
            if (ModuleRouter.isLoggedIn()) {
                Dialog dialog = DialogBuilder.createCustom()
                        .setButtons(ForumHelper.buildReportButtons(new ForumHelper.ReportListener() {
                            @Override
                            public void onReport(int reasonType) {
                                if (presenter != null && postDetail != null)
                                    presenter.requestPostCommentReplyPage(postDetail.id, postDetail.guid, postDetail.user == null ? 0 : postDetail.user.uid, reasonType, postDetail.title, 14);
                            }
                        }))
                        .build(this);
                DensityUtils2.showDialog(this, dialog);
            } else {
                Observable<Intent> intentObservable = ModuleRouter.showGoLoginDialogResult(this);
                if (intentObservable != null) {
                    intentObservable.subscribe(new Observer() {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Object o) {
                            Dialog dialog1 = DialogBuilder.createCustom()
                                    .setButtons(ForumHelper.buildReportButtons(new ForumHelper.ReportListener() {
                                        @Override
                                        public void onReport(int reasonType) {
                                            if (presenter != null && postDetail != null)
                                                presenter.requestPostCommentReplyPage(postDetail.id, postDetail.guid, postDetail.user == null ? 0 : postDetail.user.uid, reasonType, postDetail.title, 14);
                                        }
                                    })).build(PostDetailActivity.this);
                            DensityUtils2.showDialog(PostDetailActivity.this, dialog1);
                        }
                    });
                }

            }
        } else if (index == 12) {
            new EventTracker.EventBuilder().setClickName("xiugaihuitie")
                    .setPageId(postId).setPageType("post")
                    .build().send();
            openEditPost();
        }
    }

    /**
     * Opens the editor matching the post type, passing the current content. When
     * overFlowTimeThreshold is 0 and the user's role is known and not 5, a dialog that cannot be
     * cancelled explains that the recommended post cannot be modified.
     */
    private void openEditPost() {
        if (postDetail == null) return;
        if (postDetail.overFlowTimeThreshold == 0&&userRole!=null&&userRole.roleId!=5) {
            Dialog dialog = DialogBuilder.createAlert()
                    .setMessage("帖子已被推荐，不可修改。\n修改请联系「论坛秘书长」")
                    .setButtons(new DialogButton[]{new DialogButton() {
                        @Override
                        public String text() {
                            return "知道了";
                        }

                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog clickedDialog) {
                                    clickedDialog.dismiss();
                                }
                            };
                        }
                    }}).build(this);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            DensityUtils2.showDialog(dialog);
            return;
        }
        // Activity posts (type 3) carry their activity fields into an ActivityPostFirstBean, micro
        // posts (type 5) use the micro editor, and other types use the standard editor with their
        // tag.
        if (postDetail.postType == 3) {

            ActivityPostFirstBean postFirstBean = new ActivityPostFirstBean();
            postFirstBean.startTime = postDetail.startTime;
            postFirstBean.endTime = postDetail.endTime;
            postFirstBean.signUpEndTime = postDetail.regDeadline;
            postFirstBean.activityType = postDetail.playType;
            postFirstBean.number = postDetail.possibleJoiner;
            postFirstBean.city = postDetail.city;
            postFirstBean.address = postDetail.address;
            postFirstBean.spend = postDetail.expenses;
            PublicActivityPostActivity.startWithTagAndBean(this, postDetail.contentList, postId, postDetail
                    .forumId, postDetail.forumName, postDetail.title, postDetail.postType,
                    postDetail.tagId, postDetail.tagName, postFirstBean);
        } else if (postDetail.postType == 5) {
            MicroPostPublicActivity.startWithPublish(this, postDetail.contentList, postId,
                    postDetail.forumId, postDetail.forumName);
        } else {
            PublicPostActivity.startEditPostWithTag(this, postDetail.contentList, postId, postDetail.forumId,
                    postDetail.forumName, postDetail.title, postDetail.postType, postDetail.tagId
                    ,
                    postDetail.tagName);
        }

    }

    /**
     * True when the first visible item is the reply title or below it; false while the title is
     * missing (-1) or the adapter or layout manager is not ready.
     */
    public boolean isReplyTitleStuck() {
        if (adapter == null || layoutManager == null) return false;

        int index = layoutManager.findFirstVisibleItemPosition();

        int titleIndex = adapter.findReplyTitleIndex();

        return index >= titleIndex && titleIndex != -1;
    }


    /**
     * Refills displayItems, the adapter's list object, with headItems followed by replyItems and
     * redraws everything; changes made directly to the adapter's list are replaced by this
     * rebuild.
     */
    private void refreshDisplayList() {
        displayItems.clear();
        displayItems.addAll(headItems);
        displayItems.addAll(replyItems);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Author uid for author-only requests, or an empty string when the filter is off or the author
     * is unknown.
     */
    public String getLandlordUid() {
        return showLandlord && postDetail != null && postDetail.user != null ? "" + postDetail.user.uid : "";
    }

    /**
     * Marks a reply's author as banned and replaces the reply's content items with one notice
     * item. For example a head at 30 with 3 content items removes 31 to 33, inserts the notice at
     * 31 and rebinds 30 and 32. A head at index 0 or one without content items gets a full redraw
     * instead.
     */
    private void updateReplyBannedState(final int bannedType, final int removeIndex, PostDetailAdapter adapter) {
        if (adapter == null
                || CollectionUtils.isEmpty(adapter.getData())
                || adapter.getData().size() <= removeIndex)
            return;
        IPostDetailModel iPostDetailModel = adapter.getData().get(removeIndex);
        if (iPostDetailModel instanceof PostDetailReplyUserHeadModel) {
            final PostDetailReplyUserHeadModel headModel =
                    (PostDetailReplyUserHeadModel) adapter.getData().get(removeIndex);
            if (headModel.itemModel == null) return;
            if (bannedType == 0) {
                headModel.itemModel.banned = true;
                headModel.itemModel.bannedAll = true;
            } else {
                headModel.itemModel.banned = true;
                headModel.itemModel.bannedAll = false;
            }

            if (removeIndex > 0) {
                int count = adapter.countReplyItemsAfter(removeIndex,
                        headModel.itemModel.id);
                if (count >= 1) {
                    int startIndex = removeIndex + 1;
                    removeItemRange(startIndex, adapter.getData(), count);
                    PostDetailReplyTextModel postModel = PostDetailReplyBinder.createTextModel
                            (headModel.itemModel.verifyStatus, true, false,
                                    "该用户已被封禁，回帖删除",
                                    headModel.itemModel.user, headModel.itemModel.id,
                                    headModel.itemModel.verifyPlayReply,
                                    headModel.itemModel.banned ||
                                            headModel.itemModel.bannedAll);

                    adapter.notifyItemRangeRemoved(startIndex, count);
                    adapter.getData().add(startIndex, postModel);
                    adapter.notifyItemRangeInserted(startIndex, 1);
                    adapter.notifyItemChanged(removeIndex);
                    adapter.notifyItemChanged(removeIndex + 2);
                } else adapter.notifyDataSetChanged();
            } else adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unbans a reply's author. The index comes from the tag suffix, e.g. "postOpenReplyUser17"
     * gives 17. The head is cleared of both ban flags, and its content items are rebuilt from the
     * reply model and put back after it; if none are rebuilt, the whole list is redrawn.
     */
    public void reopenReplyUser(PostDetailAdapter adapter, String tag) {
        int index = Integer.valueOf(tag.substring(POST_OPEN_REPLY_USER.length()));
        if (adapter != null
                && !CollectionUtils.isEmpty(adapter.getData())
                && adapter.getData().size() > index) {
            IPostDetailModel iPostDetailModel = adapter.getData().get(index);
            if (!(iPostDetailModel instanceof PostDetailReplyUserHeadModel)) return;
            final PostDetailReplyUserHeadModel headModel =
                    (PostDetailReplyUserHeadModel) adapter.getData().get(index);
            if (headModel.itemModel == null) return;
            headModel.itemModel.banned = false;
            headModel.itemModel.bannedAll = false;
            adapter.notifyItemChanged(index);
            if (index > 0) {
                int count = adapter.countReplyItemsAfter(index, headModel.itemModel.id);
                int startIndex = index + 1;
                removeItemRange(startIndex, adapter.getData(), count);
                adapter.notifyItemRangeRemoved(startIndex, count);
                List<IPostDetailModel> models = PostDetailReplyBinder.buildPostContentModels
                        (headModel.itemModel);
                if (models.size() > 0) {
                    adapter.getData().addAll(startIndex, models);
                    adapter.notifyItemRangeInserted(startIndex, models.size());
                    adapter.notifyItemChanged(index);
                } else adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces a deleted reply's content with a single notice item. The index comes from the tag
     * suffix, and nothing changes unless the head at that index belongs to the reply id the server
     * confirmed, which guards against the list having shifted since the request. The reply's
     * verifyStatus is set to -1.
     */
    private void removeDeletedReply(String tag, ForumActionSuccess successModel, PostDetailAdapter adapter) {
        int index = Integer.valueOf(tag.substring(TAG_DEL_REPLY.length()));
        if (adapter != null
                && !CollectionUtils.isEmpty(adapter.getData())
                && adapter.getData().size() > index) {
            IPostDetailModel iPostDetailModel = adapter.getData().get(index);
            if (!(iPostDetailModel instanceof PostDetailReplyUserHeadModel)) return;
            final PostDetailReplyUserHeadModel headModel =
                    (PostDetailReplyUserHeadModel) iPostDetailModel;
            if (headModel.itemModel == null) return;
            if (!headModel.itemModel.id.equals(successModel.postId)) {
                return;
            }
            headModel.itemModel.verifyStatus = -1;

            if (index > 0) {
                int count = adapter.countReplyItemsAfter(index, headModel.itemModel.id);
                if (count >= 1) {
                    int startIndex = index + 1;
                    removeItemRange(startIndex, adapter.getData(), count);
                    PostDetailReplyTextModel postModel = PostDetailReplyBinder.createTextModel
                            (headModel.itemModel.verifyStatus, true, false,
                                    "该条回帖已被删除",
                                    headModel.itemModel.user, headModel.itemModel.id,
                                    headModel.itemModel.verifyPlayReply,
                                    headModel.itemModel.banned ||
                                            headModel.itemModel.bannedAll);

                    adapter.notifyItemRangeRemoved(startIndex, count);
                    adapter.getData().add(startIndex, postModel);
                    adapter.notifyItemRangeInserted(startIndex, 1);
                    adapter.notifyItemChanged(index);
                    adapter.notifyItemChanged(index + 2);
                } else adapter.notifyDataSetChanged();
            } else adapter.notifyDataSetChanged();
        }
    }

    /**
     * Five seconds after binding, slides the entrance label in over 250 ms, only if
     * ForumPopupTracker says the prompt has expired, then marks it shown and slides it back out
     * three seconds later.
     */
    private void showFromEntranceDelayed() {
        if (mFromTv == null) return;
        mFromTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFromTv == null) return;
                showFromAnimator = ObjectAnimator.ofFloat(mFromTv, "translationX",
                        mFromTv.getTranslationX(), 0);
                showFromAnimator.setDuration(250);
                if (postDetail == null || mFromTv == null || !ForumPopupTracker.isPostSourceExpired()) return;
                mFromTv.setText(("进入" + postDetail.forumName + "，查看更多精彩内容"));
                mFromTv.setVisibility(View.VISIBLE);
                showFromAnimator.start();
                showFromAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                    }
                });

                ForumPopupTracker.markPostFromForum();
                mFromTv.postDelayed(() -> {
                    hideFromEntrance();
                }, 3000);
            }
        }, 5000);
    }

    /**
     * Slides the label back to its hidden offset over 250 ms and hides it when the animation ends
     * or is cancelled, as long as the activity is still alive.
     */
    private void hideFromEntrance() {
        if (mFromTv == null) return;
        hideFromAnimator =
                ObjectAnimator.ofFloat(mFromTv, "translationX", mFromTv.getTranslationX(),
                        DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(70.0F));
        hideFromAnimator.setDuration(250);
        hideFromAnimator.start();
        hideFromAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mFromTv != null && hasSelection()) mFromTv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (mFromTv != null && hasSelection()) mFromTv.setVisibility(View.GONE);
            }
        });
    }
}
