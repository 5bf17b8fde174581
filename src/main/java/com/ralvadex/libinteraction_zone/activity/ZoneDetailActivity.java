/*
 * Shows one trend post. A header bean, its text, images, a salesperson card and a description row
 * are built into the items list and handed to an embedded CommentFragment, which renders them
 * above the comments; type-1 posts also get a video player in a collapsing app bar. Content comes
 * from the previous page's model or from the presenter. The presenter answers through view
 * callbacks carrying string tags such as initTag or attentionTag, and the tag picks which state
 * each reply updates. Following, liking, sharing, reporting, editing and deleting all go through
 * the presenter. On finish, the like and comment results are put into a sync model that is
 * returned under resultKey.
 */
package com.ralvadex.libinteraction_zone.activity;

import io.reactivex.functions.Consumer;

import presenter.QaNavigator;
import presenter.ZoneDetailContract;
import presenter.ZoneDetailPresenter;
import presenter.IndexCallback;
import presenter.ImageSpec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.model.FocusUserInfo;
import com.ralvadex.interactionbase.model.InteractionBaseImageModel;
import com.ralvadex.interactionbase.model.ZoneContentModel;
import com.ralvadex.interactionbase.model.ZoneShareModel;
import com.ralvadex.interactionbase.model.ZoneTrendModel;
import com.ralvadex.interactionbase.model.ZoneUserModel;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.widgt.BaseAttentionView;
import com.ralvadex.lib.player.ycplayer.YCVideoView;
import com.ralvadex.lib.player.ycplayer.controller.YCStandardVideoController;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.commentsystem.been.CommentInfoBeen;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.commentsystem.util.AnimationControllerUtil;
import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.adapter.ZoneDetailAdapter;
import com.ralvadex.libinteraction_zone.model.AttentionBean;
import com.ralvadex.libinteraction_zone.model.InnerChangeAttention;
import com.ralvadex.libinteraction_zone.model.RecommendListUser;
import com.ralvadex.libinteraction_zone.model.ZoneDetailBean;
import com.ralvadex.libinteraction_zone.model.ZoneDetailContactsModel;
import com.ralvadex.libinteraction_zone.model.ZoneDetailContentDescModel;
import com.ralvadex.libinteraction_zone.model.ZoneDetailContentImageModel;
import com.ralvadex.libinteraction_zone.model.ZoneDetailContentTextModel;
import com.ralvadex.libinteraction_zone.model.ZoneDetailContentUserModel;
import com.ralvadex.libinteraction_zone.model.ZonePraiseBean;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.interaction.zone.PageSynActionModel;
import com.drarono.viewmodel.interaction.zone.PageSynModel;
import com.drarono.viewmodel.interaction.zone.ZoneParseUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
@ActivityRouter(path = "interaction/twitterDetail", desc = "互动-动态详情页", module = "draronoApp")
public class ZoneDetailActivity extends BaseInteractionActivity<ZoneDetailPresenter>
        implements ZoneDetailContract.ZoneDetailView, View.OnClickListener, CommentBottomNavigation.OnBottomIconListener,
        Loading.LoadingListener {
    /**
     * Each request to the presenter carries one of these tags, and the callbacks compare the
     * returned tag with equals or equalsIgnoreCase to pick a branch. A tag sent and a tag checked
     * must therefore hold the same text.
     */
    public static final String initTag = "S_TAG_INIT";//进入页面第一次加载
    public static String modifyTag = "S_TAG_MODIFY";//编辑后重新加载
    /**
     * The plain attention tags drive following the post's author. The "Item" variants drive
     * following a user inside the recommendation row, whose position travels with the request.
     */
    public static String attentionTag = "S_TAG_ATTENTION";
    public static String cancelAttentionTag = "S_TAG_CANCEL_ATTENTION";
    public static String cancelAttentionItemTag = "S_TAG_CANCEL_ATTENTION_ITEM";
    public static String attentionItemTag = "S_TAG_ATTENTION_ITEM";
    public static final String praiseUpTag = "S_TAG_PRAISE_UP";
    public static final String cancelPraiseUpTag = "S_TAG_CANCEL_PRAISE_UP";
    /**
     * The post id. It is used as the comment object id, as the page parameter, in every tracking
     * event, and as the id checked when the editor returns.
     */
    @IntentParam(key = "twitterId")
    public String twitterId;
    @IntentParam(key = "goComment")
    public boolean goComment;
    @IntentParam(key = "lastPageModel")
    public ZoneContentModel lastPageModel;
    /**
     * A value of -1 makes a tap on the author's head or name close the page instead of opening the
     * author's homepage.
     */
    @IntentParam(key = "from")
    public int fromSource;
    /**
     * Holds the current post; bindDetail replaces it. The praise, follow, share and save paths
     * read and change its trendVo and user in place.
     */
    public ZoneDetailBean detailBean;
    public NBSTraceUnit traceUnit;
    private ZoneDetailAdapter adapter;
    private Loading loading;
    private CommentFragment commentFragment;
    private ImageView headImage;
    private BaseAttentionView attentionView;
    private RelativeLayout topContent;//header 大布局
    private CommentBottomNavigation bottomNavigation;
    private TextView ownerName;//车名字
    private ImageView headIcon;//单独用户图标
    private ImageView backButton;//视频或者图文返回键
    private ImageView moreButton;//视频或者图文分享键
    private YCStandardVideoController videoController;
    private FrameLayout videoContainer;
    private YCVideoView videoView;//视频播放视图容器
    /**
     * Set only when onPause actually paused a playing video, so onResume does not start a video
     * the user had stopped.
     */
    private boolean wasPlaying;//是否暂停
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AppBarLayout appBarLayout;//视频容器布局
    /**
     * Set in bindViews. initVideoView copies either this value or verticalVideoHeight into
     * videoHeight, depending on the video's orientation.
     */
    private int normalVideoHeight;//默认视频高度
    private int videoHeight;//自定义视频高度
    private int verticalVideoHeight;//竖版视频高度
    private boolean isVerticalVideo;//是否为竖版视频
    private FrameLayout fragmentContainer;
    private TextView userNameView; //车主名字
    private RelativeLayout topUserContent;
    /**
     * Passed to the comment fragment's builder as its product id.
     */
    public final String productId = "19";
    public final int lineCode = 1999;
    /**
     * Defaults to "". When empty, page sync is not started in registerEvents and no result intent
     * is set in saveResult.
     */
    @IntentParam(key = "resultKey")
    public String resultKey = "";
    /**
     * Rebuilt by bindDetail on every bind. The same list instance is handed to the comment
     * fragment, so the fragment sees the latest rows when refreshComments pushes it again.
     */
    List<IBaseBean> items = new ArrayList<>();
    /**
     * Set once content from the previous page or the estimate callback has been shown. It stops
     * onAttentionComplete and onDetailFailure from covering that content with the loading or
     * failure state.
     */
    private boolean dataLoaded = false;
    /**
     * Becomes true only after the fragment's load-data callback has fired. Until then
     * refreshComments does not push items into the fragment, because the fragment pulls them
     * itself in that callback.
     */
    private boolean loadDataRequested = false;

    /**
     * Example: createIntent(a, "42", true, 3) builds the same intent as createIntentWithModel(a,
     * "42", true, null, "", 3). With no previous-page model and an empty result key, the page
     * loads from the network and returns no sync result.
     */
    public static Intent createIntent(Activity activity, String twitterId, boolean goComment, int from) {
        return createIntentWithModel(activity, twitterId, goComment, null, "", from);
    }

    public static Intent createIntentWithModel(Activity activity, String twitterId, boolean goComment,
                                               ZoneContentModel lastPageModel, String key, int from) {
        Intent intent = new Intent(activity, ZoneDetailActivity.class);
        // The extra keys must match the injector's keys. The int under "from" arrives there as a
        // boxed Integer, which lands in fromSource.
        intent.putExtra("twitterId", twitterId);
        intent.putExtra("goComment", goComment);
        intent.putExtra("lastPageModel", lastPageModel);
        intent.putExtra("resultKey", key);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // This creates the presenter. It must run before initPage, because registerEvents,
        // requestDetail and loadFromLastPage's callbacks all use presenter.
        clearSelection();
        initPage();

        // Registers tracking parameters for this page, with the post id as pid.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", twitterId);
        map.put("dtype", "active");
        Eventor.setPageParams(map);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initPage() {
        // Order matters. Views must be bound before loadFromLastPage binds cached content into
        // them. requestDetail then fetches fresh data that replaces the cached content when it
        // arrives.
        registerEvents();
        bindViews();
        loadFromLastPage();
        requestDetail();

    }

    private void registerEvents() {
        EventBus.getDefault().register(this);
        // Page sync is only started when a caller asked for a result. The sync model it prepares
        // is what saveResult later returns.
        if (!StringUtils.isEmpty(resultKey) && presenter != null) {
            presenter.initPageSync(twitterId);
        }
    }

    private void loadFromLastPage() {
        // Prefills the page from the list item that opened it, so content appears before the
        // network reply. The true flag passed to bindDetail keeps the video from auto-playing.
        if (lastPageModel != null && lastPageModel.trendVo != null) {
            dataLoaded = true;
            detailBean = new ZoneDetailBean();
            detailBean.trendVo = lastPageModel.trendVo;
            detailBean.shareData = lastPageModel.shareData;
            detailBean.user = lastPageModel.user;
            bindDetail(detailBean, true);
            // Creates the comment fragment if needed, with fetch false; requestDetail repeats this
            // call, and refreshComments creates the fragment only once.
            refreshComments(false);
            bindUserInfo();
        }
    }

    /**
     * Binds the URL and the placeholder image into the player model. This does nothing until
     * initVideoView has created videoView.
     */
    private void playVideo(String path, String imageUrl) {
        if (videoView != null) {
            YCPlayerModel playerModel = new YCPlayerModel();
            playerModel.videoURL = path;
            playerModel.placeholderImage = imageUrl;
            videoView.bindModel(playerModel);
        }
    }

    /**
     * Also called from reload after a failure. It makes sure the fragment and the user header
     * exist before asking the presenter for the post under initTag. The reply arrives in
     * showZoneDetail, showEstimateDetail or showDetailError.
     */
    private void requestDetail() {
        refreshComments(false);
        bindUserInfo();
        if (presenter != null) {
            presenter.requestCancelAttention(initTag, twitterId, true);
        }
    }

    private void bindViews() {
        fragmentContainer = (FrameLayout) findViewById(R.id.zone_fragment_container);
        ((View) findViewById(R.id.zone_back)).setOnClickListener(this);
        ((View) findViewById(R.id.zone_more)).setOnClickListener(this);
        appBarLayout = (AppBarLayout) findViewById(R.id.zone_app_bar);
        topUserContent = (RelativeLayout) findViewById(R.id.zone_top_user_content);
        moreButton = (ImageView) findViewById(R.id.zone_iv_detail_more);
        moreButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.zone_iv_detail_back);
        backButton.setOnClickListener(this);
        headImage = (ImageView) findViewById(R.id.zone_head_iv);
        headIcon = (ImageView) findViewById(R.id.zone_head_iv_icon);
        ownerName = (TextView) findViewById(R.id.forum_owner_name);
        userNameView = (TextView) findViewById(R.id.zone_user_name);
        attentionView = (BaseAttentionView) findViewById(R.id.zone_concern_view);
        attentionView.setOnClickListener(this);
        headImage.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        // The loading widget overlays the fragment container, so it needs fragmentContainer to be
        // looked up first.
        loading = Loading.create(this, fragmentContainer);
        loading.setLoadingListener(this);
        topContent = (RelativeLayout) findViewById(R.id.zone_top_content);
        videoContainer = (FrameLayout) findViewById(R.id.zone_fl_detail_video);
        bottomNavigation = (CommentBottomNavigation) findViewById(R.id.zone_cbn);
        // Collecting is not offered on this page's bottom bar.
        bottomNavigation.setShowCollect(false);
        bottomNavigation.setOnBottomIconListener(this);
        // Example: if dp2px(96) returns 288 on a 1920-pixel-tall screen, the vertical height is
        // (1920 - 288) * 3 / 4 = 1224 pixels.
        normalVideoHeight = DensityUtils2.dp2px(210.0F);
        verticalVideoHeight = (DensityUtils2.getScreenHeight() - DensityUtils2.dp2px(96.0F)) * 3 / 4;
        setupAppBarListener();
    }

    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int offset) {

                // For vertical videos only, the player is resized as the app bar collapses.
                // AppBarLayout reports offsets from 0 down to minus its scroll range, so a
                // 1224-pixel bar at offset -400 gives the video 824 pixels.
                if (isVerticalVideo && videoView != null && appBarLayout != null) {
                    int height = appBarLayout.getHeight();
                    ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                    layoutParams.height = height + offset;
                    videoView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void initVideoView() {
        // Sets the title background to the black resource color for video posts; the image-text
        // path in bindDetail uses white instead.
        setTitleBack(ResourceUtils.getColor(R.color.zone_c_000000), false);
        // The player and its controller are created only once. Later binds reuse them and only
        // rebind the model through playVideo.
        if (videoView == null) {
            videoView = new YCVideoView(this);
            videoController = new YCStandardVideoController.Config()
                    .setBackIconWhenNormal(false)
                    .setAirPlayEnabled(false)
                    .setLockIconEnabled(true)
                    .setCutoutEnabled(false)
                    .setSpeedEnabled(false)
                    .setControlFlags(0)
                    .build(this);
            videoView.setVideoController(videoController);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            if (detailBean != null && detailBean.trendVo != null) {
                ZoneTrendModel trendModel = detailBean.trendVo;
                int videoWidth = trendModel.videoWidth;
                int videoHeight = trendModel.videoHeight;
                ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
                // 竖版视频
                if (videoWidth != 0 && videoHeight != 0 && videoWidth < videoHeight) {
                    params.height = verticalVideoHeight;
                    isVerticalVideo = true;
                    this.videoHeight = verticalVideoHeight;
                } else {
                    params.height = normalVideoHeight;
                    isVerticalVideo = false;
                    this.videoHeight = normalVideoHeight;
                }
            }
            // The player fills the container and sits at its bottom, centred horizontally.
            videoContainer.addView(videoView, layoutParams);
        }
    }


    /**
     * Builds the fragment that renders both the detail rows (through this activity's adapter) and
     * the comments. Its listeners call back into this activity for praise, sharing, scrolling and
     * comment counts. The fetch and refresh flags are captured at creation for the fragment's
     * first load.
     */
    private synchronized void createCommentFragment(final boolean fetch, final boolean refresh) {
        commentFragment = CommentFragment.newBuilder()
                .setAdapter(getAdapter())
                .setHasTitle(false)
                .setProductId(productId)
                .setShowPraise(true)
                .setShowShare(true)
                .setShowBottomView(false)
                .setOnPraiseTopicListener(new CommentFragment.OnPraiseTopicListener() {
                    @Override
                    public void pariseTopic(CommentBottomNavigation bottomNavigation) {
                        // Toggles the like the same way as onCommentPraiseClick: 0 with
                        // cancelPraiseUpTag when the post is liked, 1 with praiseUpTag otherwise.
                        // The author uid is passed as a string, and the result comes back in
                        // showPraise or showEstimateError.
                        if (detailBean != null && detailBean.trendVo != null && detailBean.user != null) {
                            if (detailBean.trendVo.isLike) {
                                presenter.requestPraise(cancelPraiseUpTag, twitterId, 0, detailBean.user.uid + "");
                            } else {
                                presenter.requestPraise(praiseUpTag, twitterId, 1, detailBean.user.uid + "");
                            }
                        }
                    }
                })
                .setOnLoadDataListener(new CommentFragment.Builder.OnLoadDataListener() {
                    @Override
                    public void loadData() {
                        // From now on refreshComments may push items into the fragment directly.
                        loadDataRequested = true;
                        if (commentFragment != null) {
                            commentFragment.setDataByZoneDetailPage(items, fetch, false, refresh);
                        }
                    }
                })
                .setObjectId(twitterId)
                .setOnAttentionListener(new CommentFragment.OnAttentionListener() {
                    @Override
                    public void attentionSuccess() {
                    }
                })
                .setOnShareListener(new CommentFragment.OnShareListener() {
                    @Override
                    public void onShare(CommentBottomNavigation cbn) {
                        share();
                    }
                })
                .addOnScrollListener(new CommentFragment.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // The fragment owns the list. Its layout manager and RecyclerView are kept
                        // here so that exposure reporting and the top user bar can read them
                        // later.
                        if (recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            ZoneDetailActivity.this.recyclerView = recyclerView;
                            updateTopUserVisibility(layoutManager);
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Exposure of recommended users is reported only when scrolling stops, not
                        // on every scroll frame.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            reportVisibleRecommends();
                        }
                    }
                })
                .setCommentCommitListener(new CommentFragment.OnCommentCommmitListener() {
                    @Override
                    public void commitComment(int count) {
                        // Keeps the bottom bar's comment count and hint in step with the fragment
                        // after a comment is posted.
                        if (bottomNavigation != null) {
                            bottomNavigation.setCommentCount(count);
                            bottomNavigation.setCommentHint(count);
                        }
                    }
                })
                .setGoComment(goComment)
                .build();
        // The fragment goes into the same container that the loading widget overlays.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.zone_fragment_container, commentFragment)
                .commit();
        // Posted to the view's queue so the transaction has been committed and the fragment's view
        // may exist. The null check covers the case where the refresh layout is not ready yet.
        // Overscroll is turned off and the top margin cleared so the list sits flush under the
        // header.
        backButton.post(new Runnable() {
            @Override
            public void run() {
                BPRefreshLayout bpRefreshLayout = commentFragment.getBpRefreshLayout();
                if (bpRefreshLayout != null) {
                    bpRefreshLayout.setEnableOverScrollBounce(false);
                    bpRefreshLayout.setEnableOverScrollDrag(false);
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) bpRefreshLayout.getLayoutParams();
                    p.topMargin = 0;
                }
            }
        });

    }

    /**
     * Created lazily with itemListener. The presenter's index lookups and all row updates rely on
     * this one instance and its data list.
     */
    private ZoneDetailAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZoneDetailAdapter(this, itemListener);
        }
        return adapter;
    }

    /**
     * Receives follow changes on the main thread from the EventBus registered in registerEvents.
     * The label holds the uid as text and the width holds the new follow type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAttentionEvent(ImageSpec imageSpec) {
        // Events whose height is 1999 are ignored, as are events that arrive after the page
        // started finishing.
        if (imageSpec == null || !hasSelection() || 1999 == imageSpec.height) {
            return;
        }
        if (detailBean == null || detailBean.user == null || !hasSelection()) {
            return;
        }
        ZoneUserModel zoneUserModel = detailBean.user;
        int uid = ZoneParseUtils.parseInt(imageSpec.label);
        int followType = imageSpec.width;
        // When the event is about the post's author, only a real change to 0 or 1 updates the
        // follow button, the adapter and the header. Repeated events with the same value do
        // nothing.
        if (zoneUserModel.uid == uid) {
            if (zoneUserModel.followType != followType) {
                if (followType == 1) {
                    if (presenter != null) {
                        presenter.updateConcernState(detailBean, attentionView, getAdapter(), 1);
                        bindUserInfo();
                    }
                } else if (followType == 0) {
                    if (presenter != null) {
                        presenter.updateConcernState(detailBean, attentionView, getAdapter(), 0);
                        bindUserInfo();
                    }
                }
            }
        } else {
            // For any other user, the recommendation row is looked up and the first user with that
            // id gets the new type as attentionstatus. If there is no such row or user, nothing
            // changes.
            int position;
            if (presenter != null) {
                position = presenter.indexOfStateType605(getAdapter().getData());
                if (position != -1) {
                    IBaseBean iBaseBean = getAdapter().get(position);
                    if (iBaseBean instanceof RecommendListUser) {
                        RecommendListUser user = (RecommendListUser) iBaseBean;
                        List<ZoneDetailContentUserModel> list = user.userList;
                        for (int i = 0; i < list.size(); i++) {
                            ZoneDetailContentUserModel model = list.get(i);
                            if (uid == model.userId) {
                                updateUserAttention(i, user, followType, position);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the salesperson chat. Numeric ids become strings through String.valueOf, and text
     * fields go through TextSanitizer before they are passed on.
     */
    private void openSalerConsult(ZoneDetailContactsModel salesmanModel) {
        ModuleRouter.openSalerChat(this, String.valueOf(salesmanModel.imUserId),
                String.valueOf(salesmanModel.scId), TextSanitizer.sanitize(salesmanModel.scName),
                TextSanitizer.sanitize(salesmanModel.scMobile),
                String.valueOf(salesmanModel.vendorId),
                TextSanitizer.sanitize(salesmanModel.shop),
                TextSanitizer.sanitize(salesmanModel.salerAvatar),
                TextSanitizer.sanitize(salesmanModel.popular),
                TextSanitizer.sanitize(salesmanModel.serialName),
                TextSanitizer.sanitize(salesmanModel.serialId),
                "", "feed");
    }

    /**
     * Dispatches row events from the adapter by numeric type: 201 follows the author, 202 acts
     * like a head tap, 203 opens a recommended user's homepage, 204 follows or unfollows a
     * recommended user, 205 removes the recommendation row, and 206 reports its exposure. 207, 208
     * and 209 act on the salesperson and description rows.
     */
    com.ralvadex.interactionbase.adapter.multitype.ItemEventListener itemListener = new com.ralvadex.interactionbase.adapter.multitype.ItemEventListener() {
        @Override
        public void onItemEvent(final int type, final Object item, View view, final int position) {
            if (201 == type) {
                followOrLogin();
            } else if (202 == type) {
                onHeadClick();
            } else if (203 == type) {
                if (item instanceof ZoneDetailContentUserModel) {
                    ZoneDetailContentUserModel userModel = (ZoneDetailContentUserModel) item;
                    ModuleRouter.openPersonalHomepage(ZoneDetailActivity.this, 0, userModel.userId);
                    new EventTracker.EventBuilder().setObjectId(userModel.userId + "")
                            .setModule("tuijianquyu")
                            .setPosition((position + 1) + "")
                            .setDtype("active")
                            .setPid(twitterId)
                            .build().send();
                }
            } else if (204 == type) {
                // A logged-out user is first shown the login dialog. Only a successful login
                // emitted by the observable runs handleUserAttention with the captured item and
                // position.
                if (ModuleRouter.isLoggedIn()) {
                    handleUserAttention(item, position);
                } else {
                    Observable<Intent> intentOb = ModuleRouter.showGoLoginDialogResult(ZoneDetailActivity.this);
                    if (intentOb != null) {
                        intentOb.subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Object o) {
                                handleLoginResult((Intent) o);
                            }

                            public void handleLoginResult(Intent result) {
                                handleUserAttention(item, position);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                }
            } else if (205 == type) {
                // Tracked before the type check, so the close event is sent even if the item turns
                // out not to be a RecommendListUser.
                EventTracker.track("tuijianquyuguanbi", twitterId, "active");
                if (item instanceof RecommendListUser && adapter != null) {
                    adapter.removeAndRefresh(position);
                }
            } else if (206 == type) {
                if (view instanceof RecyclerView && item instanceof RecommendListUser) {
                    RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        reportRecommendExposure((LinearLayoutManager) manager, (RecommendListUser) item);
                    }
                }
            } else if (207 == type) {
                if (item instanceof ZoneDetailContactsModel) {
                    ZoneDetailContactsModel salesmanModel = (ZoneDetailContactsModel) item;
                    // Places a phone call to the salesperson, with the serial id, vendor and
                    // salesperson ids, the mobile number, and fixed source strings for tracking.
                    ModuleRouter.callPhone(ZoneDetailActivity.this, TextSanitizer.sanitize(salesmanModel.serialId), "", 2,
                            salesmanModel.vendorId + "", salesmanModel.scId + "",
                            salesmanModel.scMobile, "dongtaixiangqingye"
                            , "dongtai",
                            "dongtaixiangqingye");
                    EventTracker.track("400dianhua",
                            salesmanModel.serialId, "car_model", "dongtai");
                }
            } else if (208 == type) {
                if (item instanceof ZoneDetailContactsModel) {
                    ZoneDetailContactsModel salesmanModel = (ZoneDetailContactsModel) item;
                    EventTracker.track("weiliao", salesmanModel.serialId, "car_model", "dongtai");
                    if (ModuleRouter.isLoggedIn()) {
                        openSalerConsult(salesmanModel);
                    } else {
                        Observable<Intent> intentOb = ModuleRouter.showGoLoginDialogResult(ZoneDetailActivity.this);
                        if (intentOb != null) {
                            intentOb.subscribe(new Observer() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Object o) {
                                    handleLoginResult((Intent) o);
                                }

                                public void handleLoginResult(Intent result) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        }

                    }
                }
            } else if (209 == type) {
                // Opens the dealer page for the post's serial, vendor and city code, then sends a
                // click event with the vendor id.
                if (item instanceof ZoneDetailContentDescModel) {
                    ZoneDetailContentDescModel descModel = (ZoneDetailContentDescModel) item;
                    ModuleRouter.openPointCp(ZoneDetailActivity.this, descModel.serialId,
                            descModel.vendorId, descModel.citycd);
                    new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setObjectId(descModel.vendorId + "")
                            .setAction("jingxiaoshang")
                            .setModule("dongtai").setSource("dealer").build().send();
                }
            }
        }
    };

    /**
     * The position indexes userList inside the recommendation row. An attentionstatus of -1 marks
     * a request in flight, and taps are ignored until the reply resets it.
     */
    public void handleUserAttention(Object item, int position) {
        if (item instanceof RecommendListUser) {
            RecommendListUser user = (RecommendListUser) item;
            List<ZoneDetailContentUserModel> list = user.userList;
            ZoneDetailContentUserModel userModel = list.get(position);
            int userId = userModel.userId;
            if (userModel.attentionstatus == -1) {//按钮正在点击，不做动作
                return;
            } else if (userModel.attentionstatus == 0) {//正常状态
                // Joins the ids of every other listed user with commas, skipping the tapped one.
                // For ids 11, 22, 33, 44 with position 1, temp counts 1, 2, 3, and a comma is
                // added while temp < 3, which gives "11,33,44".
                int size = list.size();
                String attention = "";
                int temp = 0;
                for (int i = 0; i < size; i++) {
                    if (position == i)//需要移除关注指定位置的用户
                    {
                        continue;
                    }
                    temp++;
                    attention = attention.concat(list.get(i).userId + "");
                    if (temp < size - 1) {
                        attention = attention.concat(",");
                    }

                }
                if (presenter != null) {
                    // The user is marked -1 before the request so a second tap is ignored. The
                    // reply arrives in showRecommendUsers or showPraiseError under
                    // attentionItemTag.
                    updateUserAttention(position, user, -1, presenter.indexOfStateType605(getAdapter().getData()));
                    presenter.loadZoneDetailPage(attentionItemTag, detailBean.user.uid, userId, attention, position, position + 1);
                }
                new EventTracker.EventBuilder().setObjectId(userId + "")
                        .setAction("guanzhu")
                        .setModule("tuijianquyu")
                        .setPosition((position + 1) + "")
                        .setDtype("active")
                        .setPid(twitterId)
                        .build().send();
            } else {
                // Any status other than -1 and 0 is treated as followed, so it unfollows. The
                // reply comes back under cancelAttentionItemTag in showAttention or
                // showPraiseError.
                if (presenter != null) {
                    //先由点击关注按钮后，改变状态为-1不可操作状态
                    updateUserAttention(position, user, -1, presenter.indexOfStateType605(getAdapter().getData()));
                    presenter.loadRecommendUsers(cancelAttentionItemTag, userId, position);
                }
            }
        }
    }


    /**
     * Changes one user inside the recommendation row. It notifies only that adapter row, with an
     * InnerChangeAttention payload, so the row can rebind that single user. An out-of-range
     * position throws inside the try and is only printed.
     */
    private void updateUserAttention(int itemPosition, RecommendListUser user, int attentionstatus, int listPosition) {
        try {
            List<ZoneDetailContentUserModel> list = user.userList;
            ZoneDetailContentUserModel userModel = list.get(itemPosition);
            userModel.attentionstatus = attentionstatus;
            // Checks that the row still exists in the adapter, since it may have been removed
            // after the request was sent.
            if (listPosition != -1 && getAdapter().getItemCount() > listPosition) {
                getAdapter().notifyItemChanged(listPosition, new InnerChangeAttention(itemPosition, userModel));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * saveResult must run before super.finish, because a result set after finishing does not reach
     * the caller.
     */
    @Override
    public void finish() {
        saveResult();
        super.finish();
    }

    /**
     * Writes the final comment and like state into the presenter's sync model. If resultKey is
     * set, the model is returned as the activity result.
     */
    private void saveResult() {
        if (presenter == null) return;
        if (commentFragment != null) {
            presenter.updateSyncAction(PageSynActionModel.ACTION_TYPE_COMMENT, commentFragment.getCommentCount() + "");
        }

        // This comment count is pushed after the fragment's count. When the trend's count is
        // larger, for example 10 against 8, 10 is the last value sent for the comment action.
        if (detailBean != null && detailBean.trendVo != null && commentFragment != null) {
            int commentCount = detailBean.trendVo.commentCount;
            boolean isLike = detailBean.trendVo.isLike;
            int likeCount = detailBean.trendVo.likeCount;
            presenter.updateSyncAction(PageSynActionModel.ACTION_TYPE_PRAISE_STATUS, isLike + "");
            presenter.updateSyncAction(PageSynActionModel.ACTION_TYPE_PRAISE, likeCount + "");
            if (commentCount > commentFragment.getCommentCount()) {
                presenter.updateSyncAction(PageSynActionModel.ACTION_TYPE_COMMENT, commentCount + "");
            }
        }

        // page sync result
        if (!StringUtils.isEmpty(resultKey)) {
            // The sync model is put under the caller's own key, so the caller can read it back
            // from the result intent.
            PageSynModel syncModel = presenter.getSyncModel();
            if (syncModel != null) {
                Intent intent = new Intent();
                intent.putExtra(resultKey, syncModel);
                setResult(Activity.RESULT_OK, intent);
            }
        }
    }

    /**
     * Shared by the follow button and row event 201. When logged out, toggleFollow runs only after
     * the login dialog emits a result.
     */
    private void followOrLogin() {
        if (ModuleRouter.isLoggedIn()) {
            toggleFollow();
        } else {
            Observable<Intent> intentOb = ModuleRouter.showGoLoginDialogResult(ZoneDetailActivity.this);
            if (intentOb != null) {
                intentOb.subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleLoginResult((Intent) o);
                    }

                    public void handleLoginResult(Intent result) {
                        toggleFollow();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }
    }

    /**
     * The follow type is 0 (follow) or 1 (unfollow); any other value makes the tap do nothing.
     * Both branches store STATE_LOADING first, so the button shows progress and later taps do
     * nothing until a reply resets the state.
     */
    private void toggleFollow() {
        if (detailBean == null || detailBean.user == null) {
            return;
        } else {
            ZoneUserModel user = detailBean.user;
            int followType = user.followType;
            if (followType == 0) {
                user.followType = BaseAttentionView.STATE_LOADING;
                if (attentionView != null) {
                    attentionView.setConcernState(user.followType);
                }
                if (presenter != null) {
                    // The header row is found through indexOfStateType601 and redrawn so that it
                    // shows the loading state as well.
                    int index = presenter.indexOfStateType601(getAdapter().getData());
                    if (index != -1 && getAdapter().getItemCount() > index) {
                        getAdapter().notifyItemChanged(index);
                    }
                    // The reply arrives in showRecommendUsers with attentionTag; a failure arrives
                    // in showPraiseError, which restores 0.
                    presenter.loadZoneDetailPage(attentionTag, user.uid, user.uid, "", 0, 0);
                }
                new EventTracker.EventBuilder()
                        .setObjectId(detailBean != null && detailBean.user != null
                                ? detailBean.user.uid + "" : "0")
                        .setAction("guanzhu")
                        .setDtype("active")
                        .setPid(twitterId)
                        .build().send();
            } else if (followType == 1) {
                user.followType = BaseAttentionView.STATE_LOADING;
                if (attentionView != null) {
                    attentionView.setConcernState(user.followType);
                }
                if (presenter != null) {
                    int index = presenter.indexOfStateType601(getAdapter().getData());
                    if (index != -1 && getAdapter().getItemCount() > index) {
                        getAdapter().notifyItemChanged(index);
                    }

                    // The reply arrives in showAttention with cancelAttentionTag; a failure
                    // arrives in showPraiseError, which restores 1.
                    presenter.loadRecommendUsers(cancelAttentionTag, user.uid, 0);
                }
                new EventTracker.EventBuilder()
                        .setObjectId(detailBean != null && detailBean.user != null
                                ? detailBean.user.uid + "" : "0")
                        .setAction("quxiaoguanzhu")
                        .setDtype("active")
                        .setPid(twitterId)
                        .build().send();
            }


        }

    }


    /**
     * Handles successful unfollows. For the author, the follow state goes to 0, the recommendation
     * row is removed, and the change is broadcast. For a recommended user, a toast is shown and
     * the user's status is reset to 0.
     */
    @Override
    public void showAttention(String tag, AttentionBean bean, int uid) {
        if (cancelAttentionTag.equals(tag)) {
            //如果取消关注成功 就需要将推荐列表的数据清除掉
            if (presenter != null) {
                presenter.updateConcernState(detailBean, attentionView, getAdapter(), 0);

                int index = presenter.indexOfStateType605(getAdapter().getData());
                if (index != -1) {
                    adapter.removeAndRefresh(index);
                }
            }
            sendFollowEvent(0);
        } else if (cancelAttentionItemTag.equals(tag)) {
            ToastUtils.show("取消关注成功");
            if (presenter != null) {
                int listPosition = presenter.indexOfStateType605(getAdapter().getData());
                if (listPosition != -1) {
                    IBaseBean baseBean = getAdapter().get(listPosition);
                    if (baseBean instanceof RecommendListUser) {
                        RecommendListUser user = (RecommendListUser) baseBean;
                        // The uid argument is passed as the item position inside userList.
                        updateUserAttention(uid, user, 0, listPosition);
                    }
                }
            }
        }
    }

    /**
     * Handles successful follows. Following the author sets its state to 1, broadcasts it, and
     * inserts or refreshes the recommendation row. Following a recommended user writes the result
     * into that row.
     */
    @Override
    public void showRecommendUsers(String tag, RecommendListUser bean, int uid, int position) {
        if (attentionTag.equals(tag)) {
            if (presenter != null) {
                presenter.updateConcernState(detailBean, attentionView, getAdapter(), 1);
            }
            sendFollowEvent(1);
            insertRecommendList(bean, bean.followedStatus);
        } else if (attentionItemTag.equals(tag)) {
            int listPosition = presenter.indexOfStateType605(getAdapter().getData());
            if (listPosition != -1) {
                IBaseBean baseBean = getAdapter().get(listPosition);
                if (baseBean instanceof RecommendListUser) {
                    RecommendListUser user = (RecommendListUser) baseBean;
                    List<ZoneDetailContentUserModel> list = user.userList;
                    // When the row's list is empty or the reply says it is not followed, the
                    // tapped position is simply marked 1.
                    if (CollectionUtils.isEmpty(list) || !bean.followedStatus) {
                        //设置关注状态
                        ZoneDetailContentUserModel userModel = list.get(position);
                        userModel.attentionstatus = 1;
                        getAdapter().notifyItemChanged(listPosition, new InnerChangeAttention(position, userModel));
                    } else {
                        // Otherwise the user is looked up by uid. If the reply brings a user, that
                        // user replaces the local one, so the row shows the server's data; if not,
                        // the local entry is just marked 1.
                        boolean exist = false;
                        for (int i = 0; i < list.size(); i++) {
                            ZoneDetailContentUserModel userModel = list.get(i);
                            if (uid == userModel.userId) {
                                if (!CollectionUtils.isEmpty(bean.userList)) {
                                    ZoneDetailContentUserModel userModelbean = bean.userList.get(0);
                                    list.set(i, userModelbean);
                                    getAdapter().notifyItemChanged(listPosition, new InnerChangeAttention(i, userModelbean));
                                } else {
                                    //设置关注状态
                                    userModel.attentionstatus = 1;
                                    getAdapter().notifyItemChanged(listPosition, new InnerChangeAttention(i, userModel));
                                }
                                exist = true;
                                break;
                            }
                        }
                        // If the uid is not found in the list, the tapped position is marked
                        // followed instead.
                        if (!exist) {
                            //设置关注状态
                            ZoneDetailContentUserModel userModel = list.get(position);
                            userModel.attentionstatus = 1;
                            getAdapter().notifyItemChanged(listPosition, new InnerChangeAttention(position, userModel));
                        }
                    }
                }
                ToastUtils.show("关注成功");
            }
        }
    }

    /**
     * Runs after the author has been followed. A row is added only when the reply has users and
     * followedStatus is true, and it is placed right after the header row, which is found through
     * indexOfStateType601.
     */
    private void insertRecommendList(RecommendListUser bean, boolean followedStatus) {
        if (presenter == null || bean == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(bean.userList) && followedStatus) {
            int index = presenter.indexOfStateType601(getAdapter().getData());
            if (index != -1) {
                int recommendIndex = presenter.indexOfStateType605(getAdapter().getData());
                // With no existing recommendation row, the bean is inserted into the fragment and
                // into the adapter's data at header + 1. For a header at 0 it lands at position 1.
                if (recommendIndex == -1) {
                    if (commentFragment != null) {
                        commentFragment.insertData(bean, index + 1);
                    }
                    getAdapter().getData().add(index + 1, bean);
                    getAdapter().notifyItemInserted(index + 1);
                } else {
                    // An existing row keeps its position and only has its user list replaced.
                    IBaseBean existing = getAdapter().get(recommendIndex);
                    if (existing instanceof RecommendListUser) {
                        ((RecommendListUser) existing).userList = bean.userList;
                        getAdapter().notifyItemChanged(recommendIndex);
                    }
                }
            }
            if (topContent != null) {
                // Delayed by 100 ms so the new row can be laid out before its visible users are
                // looked up for exposure.
                topContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reportVisibleRecommends();
                    }
                }, 100);
            }
        }
    }

    /**
     * Walks the visible rows of the fragment's list and reports exposure for the first
     * recommendation row found, then stops. It needs layoutManager and recyclerView, which are
     * captured on the first scroll. Exceptions are printed and swallowed.
     */
    private void reportVisibleRecommends() {
        if (layoutManager != null) {
            try {
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // The -1 returned for an empty list fails this check, so nothing is reported.
                if (lastPosition - firstPosition >= 0 && firstPosition >= 0) {
                    for (int i = firstPosition; i <= lastPosition; i++) {
                        if (i >= 0 && i < adapter.getData().size()) {
                            IBaseBean baseBean = (IBaseBean) adapter.getData().get(i);
                            if (baseBean instanceof RecommendListUser) {
                                RecommendListUser user = (RecommendListUser) baseBean;
                                // The holder is looked up by layout position. A row that is not
                                // laid out yields null, which is skipped by the instanceof check.
                                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
                                if (viewHolder instanceof RecycleViewHolder) {
                                    Object o = ((RecycleViewHolder) viewHolder).getView(R.id.zone_user_rv);
                                    if (o == null) {
                                        return;
                                    }
                                    RecyclerView userRecyclerView = (RecyclerView) o;
                                    RecyclerView.LayoutManager layoutManager = userRecyclerView.getLayoutManager();
                                    if (layoutManager instanceof LinearLayoutManager) {
                                        reportRecommendExposure((LinearLayoutManager) layoutManager, user);
                                        break;
                                    }
                                }
                                // Only one recommendation row is handled per call, even if its
                                // nested list could not be read.
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends one content exposure event for each visible user in the horizontal list. The index in
     * each event is one-based.
     */
    private void reportRecommendExposure(LinearLayoutManager layoutManager, RecommendListUser user) {
        try {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            if (lastPosition - firstPosition < 0 || firstPosition < 0) {
                return;
            }
            List<ZoneDetailContentUserModel> list = user.userList;
            // Example: visible positions 2 to 5 over a four-user list report j = 2 and 3 with
            // indexes "3" and "4", then the loop stops at j = 4.
            for (int j = firstPosition; j <= lastPosition; j++) {
                if (j < 0 || j >= list.size()) {
                    break;
                }
                ZoneDetailContentUserModel model = list.get(j);
                new EventTracker.EventBuilder()
                        .setItemId(model.userId + "")
                        .setSource("yichehao")
                        .setExposureModule("tuijianquyu")
                        .setIndex((j + 1) + "")
                        .setPid(twitterId)
                        .setDtype("active")
                        .setType(Eventor.Type.CONTENT)
                        .build().send();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void sendFollowEvent(int type) {
        if (detailBean == null || detailBean.user == null) {
            return;
        } else {
            FocusUserInfo userInfo = new FocusUserInfo();
            userInfo.uid = detailBean.user.uid;
            userInfo.followType = type;
            userInfo.line = 1999;
            Gson gson = new Gson();
            BundleEventBus.getInstance().send(1006, NBSGsonInstrumentation.toJson(gson, userInfo));
        }

    }

    /**
     * Despite its name, this callback rolls back failed follow requests. The author's state is
     * restored to what it was before the tap, and a recommended user is reset to 0 or 1, with uid
     * passed as the item position. A failure toast is shown each time.
     */
    @Override
    public void showPraiseError(String tag, Throwable e, int uid) {
        if (presenter != null) {
            //更新“关注的状态”
            if (attentionTag.equals(tag)) {
                presenter.updateConcernState(detailBean, attentionView, getAdapter(), 0);
                ToastUtils.show("关注失败");
            } else if (cancelAttentionTag.equals(tag)) {
                presenter.updateConcernState(detailBean, attentionView, getAdapter(), 1);
                ToastUtils.show("取消关注失败");
            } else if (attentionItemTag.equals(tag)) {
                int index = presenter.indexOfStateType605(getAdapter().getData());
                if (index != -1) {
                    IBaseBean baseBean = getAdapter().get(index);
                    if (baseBean instanceof RecommendListUser) {
                        RecommendListUser user = (RecommendListUser) baseBean;
                        updateUserAttention(uid, user, 0, index);
                    }
                }
                ToastUtils.show("关注失败");
            } else if (cancelAttentionItemTag.equals(tag)) {
                int index = presenter.indexOfStateType605(getAdapter().getData());
                if (index != -1) {
                    IBaseBean baseBean = getAdapter().get(index);
                    if (baseBean instanceof RecommendListUser) {
                        RecommendListUser user = (RecommendListUser) baseBean;
                        updateUserAttention(uid, user, 1, index);
                    }
                }
                ToastUtils.show("取消关注失败");
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_zone_activity_zone_detail;
    }

    /**
     * Serves as the liveness guard for asynchronous callbacks such as EventBus events and the edit
     * result.
     */
    @Override
    public boolean hasSelection() {
        return !this.isFinishing() && !this.isDestroyed();
    }

    /**
     * Replaces the presenter with a new ZoneDetailPresenter bound to this view.
     */
    @Override
    public void clearSelection() {
        presenter = new ZoneDetailPresenter(this);
    }

    /**
     * The instrumentation enter and exit calls wrap the dispatch. Both back ids go through finish,
     * so the sync result is saved.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int i = R.id.zone_back;
        if (i == view.getId()
                || R.id.zone_iv_detail_back == view.getId()) {
            finish();
        } else if (R.id.zone_more == view.getId()
                || R.id.zone_iv_detail_more == view.getId()) {
            share();
        } else if (R.id.zone_concern_view == view.getId()) {
            followOrLogin();
        } else if (R.id.zone_head_iv == view.getId()) {
            onHeadClick();
        } else if (R.id.zone_user_name == view.getId()) {
            onHeadClick();
        } else if (R.id.zone_concern_view == view.getId()) {
            followOrLogin();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Opens the author's homepage only when both the user and the trend are loaded.
     */
    private void onHeadClick() {
        if (fromSource == -1) {
            finish();
        } else {
            //头像点击
            if (detailBean == null || detailBean.user == null || detailBean.trendVo == null) {
                return;
            }
            ModuleRouter.openPersonalHomepage(ZoneDetailActivity.this, 1, detailBean.user.uid);
        }
    }


    /**
     * The share click is tracked before any check, so it is recorded even when share data is
     * missing and no dialog opens.
     */
    public void share() {
        new EventTracker.EventBuilder().setAction("fenxiang")
                .setPid(twitterId)
                .setCtype("active")
                .setType(Eventor.Type.CLICK)
                .build().send();

        if (detailBean == null || detailBean.shareData == null || detailBean.trendVo == null) {
            return;
        }
        ZoneShareModel shareModel = detailBean.shareData;
        int checkStatus = detailBean.trendVo.checkStatus;
        int recommendStatus = detailBean.trendVo.recommendStatus;
        ShareRequest shareRequest = QaNavigator.dialogShare();
        List<ExtraBtnType> btnType = new ArrayList<>();
        // Buttons depend on ownership, checkStatus and recommendStatus. For example, an owner with
        // checkStatus 1 and recommendStatus 0 gets five share platforms plus INDEX_MODIFY, DELETE
        // and REPORT. checkStatus 0 gives the owner only DELETE and REPORT.
        if (isOwnTrend()) {
            if (checkStatus == 0) {
                btnType.add(ExtraBtnType.DELETE);
                btnType.add(ExtraBtnType.REPORT);

            } else if (-1 == checkStatus) {
                btnType.add(ExtraBtnType.INDEX_MODIFY);
                btnType.add(ExtraBtnType.DELETE);
                btnType.add(ExtraBtnType.REPORT);

            } else {

                btnType.add(ExtraBtnType.WECHAT);
                btnType.add(ExtraBtnType.WECHAT_MOMENT);
                btnType.add(ExtraBtnType.WEIBO);
                btnType.add(ExtraBtnType.QQ);
                btnType.add(ExtraBtnType.QZONE);

                if (recommendStatus == 1) {
                    btnType.add(ExtraBtnType.REPORT);
                } else {
                    btnType.add(ExtraBtnType.INDEX_MODIFY);
                    btnType.add(ExtraBtnType.DELETE);
                    btnType.add(ExtraBtnType.REPORT);
                }
            }
        } else {
            // Posts by other users offer the share platforms only when checkStatus is neither 0
            // nor -1, and they always offer REPORT.
            if (checkStatus != 0 && -1 != checkStatus) {
                // 分享平台
                btnType.add(ExtraBtnType.WECHAT);
                btnType.add(ExtraBtnType.WECHAT_MOMENT);
                btnType.add(ExtraBtnType.WEIBO);
                btnType.add(ExtraBtnType.QQ);
                btnType.add(ExtraBtnType.QZONE);
            }
            btnType.add(ExtraBtnType.REPORT);

        }
        // The list replaces the dialog's buttons. Text fields go through TextSanitizer before they
        // are set.
        shareRequest = shareRequest.allCustomBtn(btnType.toArray(new ExtraBtnType[btnType.size()]));
        shareRequest.content(TextSanitizer.sanitize(shareModel.content));
        shareRequest.title(TextSanitizer.sanitize(shareModel.title));
        shareRequest.imgUrl(TextSanitizer.sanitize(shareModel.img));
        shareRequest.link(TextSanitizer.sanitize(shareModel.link));
        shareRequest.staticsInfo(new StaticsInfo(twitterId, "active"));
        shareRequest.shareDialogClick(new IndexCallback() {
            // Index 8 opens the report dialog, 12 opens the editor, and 7 asks the presenter for
            // the delete dialog. Other indexes do nothing here.
            @Override
            public void onIndexChanged(int index) {
                if (index == 8) {
                    reportTrend();
                } else if (index == 12) {
                    openEdit();
                } else if (index == 7) {
                    //删除操作
                    if (presenter != null) {
                        presenter.showDeleteDialog(ZoneDetailActivity.this, twitterId);
                    }
                }
            }
        });
        shareRequest.excute(this);
    }

    /**
     * Opens the editor prefilled with the post's text, a copy of its image list, its video fields
     * and its city. A result for this same post reloads it under modifyTag.
     */
    private void openEdit() {
        if (detailBean == null || detailBean.trendVo == null) {
            return;
        }

        Observable<Intent> intentObservable = ActivityLauncher.startForResult(this,
                ZonePublicActivity.createVideoIntent(this,
                        TextSanitizer.sanitize(detailBean.trendVo.content),
                        new ArrayList<InteractionBaseImageModel>(detailBean.trendVo.imgUrls), twitterId,
                        TextSanitizer.sanitize(detailBean.trendVo.ugcUUID),
                        1, detailBean.trendVo.type, detailBean.trendVo.videoId, detailBean.trendVo.videoImage,
                        detailBean.trendVo.videoPath,
                        detailBean.trendVo.scity,
                        detailBean.trendVo.videoWidth,
                        detailBean.trendVo.videoHeight,
                        detailBean.trendVo.sCityCd));
        if (intentObservable != null) {
            intentObservable.subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handleEditResult((Intent) o);
                }

                public void handleEditResult(Intent result) throws Exception {
                    if (hasSelection()) {
                        String zoneId = "";
                        if (result != null) {
                            zoneId = result.getStringExtra("twitterId");
                        }
                        // A result with a different or null post id is ignored; ids are compared
                        // without regard to case.
                        if (!twitterId.equalsIgnoreCase(zoneId)) {
                            return;
                        }
                        if (presenter != null) {
                            presenter.requestCancelAttention(modifyTag, twitterId, false);
                        }
                    }
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handleEditError((Throwable) o);
                }

                public void handleEditError(Throwable e) throws Exception {
                }
            });
        }
    }

    /**
     * The sticky user bar is shown once the first visible row is past position 0, the header row,
     * and hidden again at the top.
     */
    private void updateTopUserVisibility(LinearLayoutManager layoutManager) {
        int firstPosition;
        if (layoutManager == null) {
            return;
        }
        firstPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstPosition > 0) {
            if (topUserContent != null) {
                topUserContent.setVisibility(View.VISIBLE);
            }
        } else {
            if (topUserContent != null) {
                topUserContent.setVisibility(View.GONE);
            }
        }
    }

    private void reportTrend() {
        if (detailBean == null || detailBean.trendVo == null || detailBean.user == null) {
            return;
        }
        if (presenter != null) {
            presenter.showReportDialog(ZoneDetailActivity.this, twitterId,
                    detailBean.user.uid + "", TextSanitizer.sanitize(detailBean.trendVo.content),
                    TextSanitizer.sanitize(detailBean.trendVo.serialId),
                    TextSanitizer.sanitize(detailBean.trendVo.ugcUUID));
        }
    }

    /**
     * Returns false when no author is loaded, so share then offers the non-owner buttons.
     */
    private boolean isOwnTrend() {
        if (detailBean != null && detailBean.user != null) {
            return ModuleRouter.isCurrentUser(detailBean.user.uid);
        }
        return false;
    }

    /**
     * Shows the loading state only when no cached content is on screen.
     */
    @Override
    public void onAttentionComplete() {
        if (loading != null) {
            if (dataLoaded) {
                return;
            }
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onDetailComplete() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    /**
     * Handles the reply to the first load (initTag) and to a reload after editing (modifyTag). A
     * post with checkStatus -1 or 0 hides the bottom bar and does not fetch comments. Any other
     * status shows the bar, fetches comments and refreshes the praise and comment counts.
     */
    @Override
    public void showZoneDetail(String tag, ZoneDetailBean bean) {
        if (initTag.equalsIgnoreCase(tag)) {
            if (bean == null || bean.trendVo == null) {
                // An empty reply on the first load shows the empty state with its message.
                showEmpty();
            } else {
                bindDetail(bean, false);
                int checkStatus = bean.trendVo.checkStatus;
                if (-1 == checkStatus || checkStatus == 0) {
                    refreshComments(false);
                    bottomNavigation.setVisibility(View.GONE);
                } else {
                    bottomNavigation.setVisibility(View.VISIBLE);
                    refreshComments(true);
                    updateBottomBar();
                }
                bindUserInfo();
            }
        } else if (modifyTag.equalsIgnoreCase(tag) && bean != null && bean.trendVo != null) {
            if (presenter != null) {
                // Marks the post as modified in the sync model, so the caller learns of the edit
                // through saveResult.
                presenter.updateSyncAction(PageSynActionModel.ACTION_TYPE_MODIFY, "true");
            }
            bindDetail(bean, false);
            int checkStatus = bean.trendVo.checkStatus;
            if (-1 == checkStatus || checkStatus == 0) {
                refreshComments(false);
                bottomNavigation.setVisibility(View.GONE);
            } else {
                refreshComments(true);
                bottomNavigation.setVisibility(View.VISIBLE);
                /**
                 * update praise state.
                 */
                updateBottomBar();
            }
            bindUserInfo();
        }
    }

    /**
     * Shows a first-load reply early, like the previous-page model does: dataLoaded is set and the
     * video is not auto-played.
     */
    @Override
    public void showEstimateDetail(String tag, ZoneDetailBean bean) {
        if (initTag.equalsIgnoreCase(tag) && bean != null && bean.trendVo != null) {
            dataLoaded = true;
            bindDetail(bean, true);
            refreshComments(false);
            bindUserInfo();
        }
    }

    /**
     * The caller must supply a non-null trendVo; every caller checks this. The fil flag set to
     * true binds a video post without starting playback. The rows are always built in the same
     * order: bean, text, images, contacts, description.
     */
    private void bindDetail(ZoneDetailBean bean, boolean fil) {
        detailBean = bean;
        items.clear();
        items.add(bean);
        if (!StringUtils.isEmpty(bean.trendVo.content)) {
            ZoneDetailContentTextModel textModel = new ZoneDetailContentTextModel();
            textModel.content = bean.trendVo.content;
            items.add(textModel);
        }
        // Images get their own row only for type 0 posts; video posts show their media in the
        // player instead.
        if (bean.trendVo.imgUrls != null && bean.trendVo.imgUrls.size() > 0 && bean.trendVo.type == 0) {
            ZoneDetailContentImageModel imageModel = new ZoneDetailContentImageModel();
            imageModel.imageUrls = bean.trendVo.imgUrls;
            items.add(imageModel);
        }
        if (bean.saleData != null) {
            ZoneDetailContactsModel salesmanModel = new ZoneDetailContactsModel();
            salesmanModel.scId = bean.saleData.scId;
            salesmanModel.scName = bean.saleData.scName;
            salesmanModel.scMobile = bean.saleData.scMobile;
            salesmanModel.shop = bean.saleData.shop;
            salesmanModel.vendorId = bean.saleData.vendorId;
            salesmanModel.imUserId = bean.saleData.imUserId;
            salesmanModel.haveIm = bean.saleData.haveIm;
            if (bean.trendVo != null) {
                salesmanModel.serialId = bean.trendVo.serialId;
                salesmanModel.serialName = bean.trendVo.serialName;
            }
            items.add(salesmanModel);
        }
        if (bean.trendVo != null) {
            ZoneDetailContentDescModel descModel = new ZoneDetailContentDescModel();
            descModel.city = bean.trendVo.city;
            descModel.scity = bean.trendVo.scity;
            descModel.serialId = bean.trendVo.serialId;
            descModel.citycd = bean.trendVo.cityCd;
            if (!StringUtils.isEmpty(bean.trendVo.serialName)) {
                // The serial name is shown as a hashtag, so "X5" becomes "#X5".
                descModel.serialName = "#".concat(bean.trendVo.serialName);
            }
            descModel.isEdit = bean.trendVo.isEdit;

            if (bean.saleData != null) {
                descModel.vendorId = bean.saleData.vendorId;
                descModel.shop = bean.saleData.shop;
            }
            items.add(descModel);
        }

        // Type 1 hides the image-text header and shows the video app bar; any other type shows the
        // header and collapses the app bar.
        if (detailBean != null && detailBean.trendVo != null) {
            if (detailBean.trendVo.type == 1) {
                topContent.setVisibility(View.GONE);
                setVideoLayout(true);
                initVideoView();
                if (!fil) {
                    playVideo(detailBean.trendVo.videoPath, detailBean.trendVo.videoImage);
                }
            } else {
                topContent.setVisibility(View.VISIBLE);
                setVideoLayout(false);
                setTitleBack(ResourceUtils.getColor(R.color.zone_c_FFFFFF), true);
            }
        }
    }

    /**
     * For video, the app bar takes videoHeight, and the container gets ScrollingViewBehavior so
     * the list scrolls under the collapsing player. For image-text, the behaviour is removed and
     * the bar gets height 0 and GONE, so the list starts at the top.
     */
    private void setVideoLayout(boolean isVideo) {
        if (fragmentContainer != null && appBarLayout != null) {
            //判断要设置视频还是图文的可变高度视图容器
            ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
            if (isVideo) {
                layoutParams.height = videoHeight;
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) fragmentContainer.getLayoutParams();
                //设置行为为列表滚动
                lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                fragmentContainer.setLayoutParams(lp);
            } else {
                layoutParams.height = 0;
                //获取frameLayout的layoutParams
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) fragmentContainer.getLayoutParams();
                //修改 behavior
                lp.setBehavior(null);
                //重设 layoutParams
                fragmentContainer.setLayoutParams(lp);
            }
            appBarLayout.setLayoutParams(layoutParams);
            appBarLayout.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The first call creates the fragment and passes fetch as its refresh flag. Later calls push
     * the rebuilt items only after the fragment has asked for data, because before that the
     * fragment reads items itself in its load callback.
     */
    private synchronized void refreshComments(boolean fetch) {
        if (commentFragment != null) {
            if (loadDataRequested) {
                commentFragment.setDataByZoneDetailPage(items, false, false, fetch);
            }
        } else {
            createCommentFragment(false, fetch);
        }
    }

    /**
     * A failure on the first load shows the failure state unless cached content is on screen. A
     * failure after editing shows the error message as a toast.
     */
    @Override
    public void showDetailError(String tag, Throwable e) {
        if (initTag.equalsIgnoreCase(tag)) {
            onDetailFailure();
        } else if (modifyTag.equalsIgnoreCase(tag) && e != null) {
            ToastUtils.show(e.getMessage());
        }
    }


    /**
     * Fills the header with the author's name, circular avatar, badge and car-owner tag, and sets
     * the width limits. The follow button is hidden for the current user and when no author is
     * loaded.
     */
    private void bindUserInfo() {
        if (detailBean == null || detailBean.user == null || headIcon == null) {
            if (attentionView != null) {
                attentionView.setVisibility(View.GONE);
            }
            return;
        }
        ZoneUserModel user = detailBean.user;
        String showName = TextSanitizer.sanitize(user.showname);
        String avatarPath = TextSanitizer.sanitize(user.avatarpath);
        int followType = user.followType;
        boolean oneself = ModuleRouter.isCurrentUser(user.uid);
        if (userNameView != null) {
            userNameView.setText(showName);
        }
        ImageLoader.load(PhotoPathUtil.replaceAvatarPath(avatarPath, PhotoPathUtil.AVATAR_SIZE_120)).setCircleCrop(true).into(headImage);
        // Badges are checked in a fixed order, and the first role with state 1 wins. The same
        // order gives showVip 3, 2 or 1 in updateBottomBar.
        if (user.roles != null && user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
            headIcon.setVisibility(View.VISIBLE);
            headIcon.setImageResource(com.ralvadex.interactionbase.R.drawable.interaction_base_ico_v_big_yichelogo);
        } else if (user.roles != null && user.roles.organization != null && user.roles.organization.state == 1) {
            headIcon.setVisibility(View.VISIBLE);
            headIcon.setImageResource(com.ralvadex.interactionbase.R.drawable.interaction_base_user_blue_vip_icon);
        } else if (user.roles != null && user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
            headIcon.setVisibility(View.VISIBLE);
            headIcon.setImageResource(com.ralvadex.interactionbase.R.drawable.interaction_base_user_yellow_vip_icon);
        } else {
            headIcon.setVisibility(View.GONE);
        }
        int nameWidth = (int) (StringUtils.isEmpty(user.showname) ? userNameView.getPaint().measureText("")
                : userNameView.getPaint().measureText(showName));
        int carTagWidth = 0;
        int pointWidth;
        if (user.roles != null && user.roles.caridentification != null && user.roles.caridentification.defaultcar != null &&
                !StringUtils.isEmpty(user.roles.caridentification.defaultcar.serialname)) {
            // The tag's width is the measured serial name plus the "车主" suffix, plus the x16
            // dimension as padding.
            carTagWidth = (int) ownerName.getPaint().measureText(user.roles.caridentification.defaultcar.serialname + "车主") + DensityUtils2.getDimensionPixelSize(R.dimen.x16);
        }
        if (ModuleRouter.isCurrentUser(user.uid)) {
            pointWidth = 0;
        } else {
            // Room is reserved for the follow button only when the author is not the current user,
            // since the button is hidden otherwise.
            pointWidth = DensityUtils2.dp2px(78.0F);
        }
        adjustNameWidths(nameWidth, carTagWidth, pointWidth);

        if (attentionView != null) {
            if (oneself) {
                attentionView.setVisibility(View.GONE);
            } else {
                attentionView.setVisibility(View.VISIBLE);
                attentionView.setConcernState(followType);
            }
        }
        if (user.roles != null && user.roles.caridentification != null && user.roles.caridentification.defaultcar != null && user.roles.caridentification.defaultcar.serialname != null) {
            ownerName.setVisibility(View.VISIBLE);
            ownerName.setText(user.roles.caridentification.defaultcar.serialname + "车主");
        } else {
            ownerName.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the free width between the name and the car tag. The name keeps at least the width of
     * a fixed four-character label. The free width is the screen width minus a 140 dp reserve and
     * minus pointWidth.
     */
    private void adjustNameWidths(int textWidth, int carWidth, int pointWidth) {
        int SPACE_WIDTH = (int) userNameView.getPaint().measureText("易车编辑");//编辑标签宽
        int screenWidth = DensityUtils2.getScreenWidth();
        //距离上下元素预留宽度
        int RESERVED_WIDTH = DensityUtils2.dp2px(140.0F);
        int totalWidth = screenWidth - RESERVED_WIDTH - pointWidth;
        // Example: a 1080 px screen with a 420 px reserve and a 234 px button leaves 426 px. A 300
        // px name plus a 200 px tag does not fit, so the tag keeps 200 and the name gets 226,
        // provided 226 exceeds the label width.
        if (textWidth + carWidth < totalWidth) {
            userNameView.setMaxWidth(textWidth);
            ownerName.setMaxWidth(carWidth);
        } else {
            int newCarWidth = totalWidth - carWidth;
            if (newCarWidth > SPACE_WIDTH) {
                ownerName.setMaxWidth(carWidth);
                userNameView.setMaxWidth(newCarWidth);
            } else {
                //只能容下车的标签
                ownerName.setMaxWidth(totalWidth - SPACE_WIDTH);
                //姓名只能保持预留长度
                userNameView.setMaxWidth(SPACE_WIDTH);
            }
        }
    }


    /**
     * Despite its name, this runs when the post has been deleted. The delete is recorded in the
     * sync model before finish, so saveResult returns it to the caller.
     */
    @Override
    public void onAddAttention(String tag) {
        if (presenter != null) {
            presenter.updateSyncAction(PageSynActionModel.ACTION_TYPE_DELETE, "true");
        }
        ToastUtils.show("此内容已被删除");
        finish();
    }

    @Override
    public void showCancelError(String tag, Throwable e) {
        ToastUtils.show("删除失败");
    }

    /**
     * Called after a report succeeds; showAddError handles a failed report and shows the error
     * message when one is present.
     */
    @Override
    public void onCancelAttention(String tag) {
        ToastUtils.show("举报成功");
    }

    @Override
    public void showAddError(String tag, Throwable e) {
        if (e != null) {
            ToastUtils.show(TextSanitizer.sanitize(e.getMessage()));
        } else {
            ToastUtils.show("举报失败");
        }
    }

    /**
     * The server's ups count replaces the local likeCount, so the shown count follows the server
     * even when other likes arrived in between. The sync model gets both the like state and the
     * count.
     */
    @Override
    public void showPraise(String tag, ZonePraiseBean bean) {
        if (praiseUpTag.equalsIgnoreCase(tag)) {
            if (bean != null) {
                int cheers = bean.ups;
                if (detailBean != null && detailBean.trendVo != null) {
                    detailBean.trendVo.isLike = true;
                    detailBean.trendVo.likeCount = cheers;
                    if (presenter != null) {
                        presenter.updateSyncAction(PageSynActionModel.ACTION_TYPE_PRAISE_STATUS, "true");
                        presenter.updateSyncAction(PageSynActionModel.ACTION_TYPE_PRAISE, cheers + "");
                    }
                }
                updateBottomBar();
            }
        } else if (cancelPraiseUpTag.equalsIgnoreCase(tag) && bean != null) {
            int cheers = bean.ups;
            if (detailBean != null && detailBean.trendVo != null) {
                detailBean.trendVo.isLike = false;
                detailBean.trendVo.likeCount = cheers;
                if (presenter != null) {
                    presenter.updateSyncAction(PageSynActionModel.ACTION_TYPE_PRAISE_STATUS, "false");
                    presenter.updateSyncAction(PageSynActionModel.ACTION_TYPE_PRAISE, cheers + "");
                }
            }
            updateBottomBar();
        }
    }

    /**
     * When a praise request fails, the like flag is set back to its value before the tap, and the
     * bar is redrawn to undo the icon flipped in onCommentPraiseClick.
     */
    @Override
    public void showEstimateError(String tag, Throwable e) {
        if (praiseUpTag.equalsIgnoreCase(tag)) {
            if (detailBean != null && detailBean.trendVo != null) {
                detailBean.trendVo.isLike = false;
            }
            updateBottomBar();
        } else if (cancelPraiseUpTag.equalsIgnoreCase(tag)) {
            if (detailBean != null && detailBean.trendVo != null) {
                detailBean.trendVo.isLike = true;
            }
            updateBottomBar();
        }
    }

    /**
     * Pushes the like state and counts to the bottom bar, and passes the author and like data to
     * the fragment as a CommentInfoBeen.
     */
    private void updateBottomBar() {
        if (detailBean != null && detailBean.trendVo != null) {
            if (bottomNavigation != null) {
                bottomNavigation.setPraiseIcon(detailBean.trendVo.isLike);
                bottomNavigation.setPraiseCount(detailBean.trendVo.likeCount);
                int count = detailBean.trendVo.commentCount;
                if (commentFragment != null) {
                    // The larger of the fragment's count and the trend's count wins and is written
                    // back. For example, 12 in the fragment against 10 in the trend stores and
                    // shows 12.
                    count = commentFragment.getCommentCount() > detailBean.trendVo.commentCount ? commentFragment.getCommentCount() :
                            detailBean.trendVo.commentCount;
                    detailBean.trendVo.commentCount = count;
                }
                bottomNavigation.setCommentCount(count);
            }
            CommentInfoBeen infoBeen = new CommentInfoBeen();
            infoBeen.ding = detailBean.trendVo.likeCount;
            infoBeen.isDing = detailBean.trendVo.isLike;
            if (detailBean.user != null) {
                // showVip stays 0 when no role matches.
                int showVip = 0;
                if (detailBean.user.roles != null && detailBean.user.roles.yicheauthor != null && detailBean.user.roles.yicheauthor.state == 1) {
                    showVip = 3;
                } else if (detailBean.user.roles != null && detailBean.user.roles.organization != null && detailBean.user.roles.organization.state == 1) {
                    showVip = 2;
                } else if (detailBean.user.roles != null && detailBean.user.roles.yicheaccount != null && detailBean.user.roles.yicheaccount.state == 1) {
                    showVip = 1;
                }
                infoBeen.uid = detailBean.user.uid;
                infoBeen.showVip = showVip;
                infoBeen.userName = detailBean.user.showname;
                infoBeen.avatarpath = detailBean.user.avatarpath;
                infoBeen.fansCount = detailBean.user.fanscount;
            }
            if (commentFragment != null) {
                commentFragment.setCommentInfo(infoBeen);
            }

        }
    }

    /**
     * The failure state is shown only when no cached content is on screen, so a failed refresh
     * keeps the content visible.
     */
    private void onDetailFailure() {
        if (loading != null) {
            if (dataLoaded) {
                return;
            }
            loading.setStatus(Loading.Status.FAILURE);
        }
    }

    private void showEmpty() {
        if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY, "暂无动态", "");
        }
    }

    /**
     * Only a failure retries; the empty state does not reload.
     */
    @Override
    public void reload(Loading.Status status) {
        if (Loading.Status.FAILURE == status) {
            requestDetail();
        }
    }

    /**
     * Unregistering balances the register call in registerEvents, since EventBus keeps a reference
     * to subscribers. The player and its controller are released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        if (videoView != null) {
            videoView.release();
        }
        if (videoController != null) {
            videoController.release();
        }
    }

    /**
     * In full screen, back only calls unlockIfLocked on the controller instead of leaving the
     * page.
     */
    @Override
    public void onBackPressed() {
        if (videoView != null && videoController != null && videoView.isFullScreen()) {
            videoController.unlockIfLocked();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // wasPlaying is set only when a video was actually playing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            wasPlaying = true;
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (videoView != null && wasPlaying) {
            videoView.resume();
            wasPlaying = false;
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    // ---- CommentBottomNavigation.OnBottomIconListener ----
    @Override
    public void onCommentClick() {
        if (commentFragment != null) {
            commentFragment.onCommentClick();
        }
    }

    @Override
    public void onCommentContentClick() {
        if (commentFragment != null) {
            commentFragment.onCommentContentClick();
        }
    }

    @Override
    public void onCommentCollectClick() {
        if (commentFragment != null) {
            commentFragment.onCommentCollectClick();
        }
    }

    /**
     * Sends a like or unlike request and flips the icon at once, before the reply arrives.
     * showPraise later sets the real state, and showEstimateError reverts it. The animation plays
     * only when liking.
     */
    @Override
    public void onCommentPraiseClick() {
        if (detailBean == null || detailBean.trendVo == null || detailBean.user == null) {
            return;
        }
        boolean isPraised = detailBean.trendVo.isLike;
        if (isPraised) {
            presenter.requestPraise(cancelPraiseUpTag, twitterId, 0, detailBean.user.uid + "");
        } else {
            presenter.requestPraise(praiseUpTag, twitterId, 1, detailBean.user.uid + "");
            AnimationControllerUtil.showPraiseUpAnimation(this, bottomNavigation.getmCommentPraiseIv());
        }
        // Only the icon is toggled here; detailBean keeps its old isLike until the reply arrives.
        isPraised = !isPraised;
        bottomNavigation.setPraiseIcon(isPraised);
    }

    @Override
    public void onCommentShareClick() {
        if (commentFragment != null) {
            commentFragment.onCommentShareClick();
        }
    }

    /**
     * Records the key press with the instrumentation and then defers to the default handling.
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
