/*
 * Shows one owner review as a feed inside a CommentFragment. A preload passed in the launch Intent
 * fills the list at once, then the presenter's topic result rebuilds itemList in showCondition.
 * For checked reviews, a chain of presenter callbacks appends price, review, forum and video
 * sections: showSerialPrice requests picTopicTag, showKobeiList requests the forum, showForumBase
 * requests videos, and showVideo hands the whole itemList to the fragment, with each error
 * callback continuing the same way. Fields such as itemList, currentTopicId, serialId,
 * relatedCount and hasHeaderImage are written by these callbacks and read by the scroll listener.
 * That listener reports reading depth, switches the top bar style, shows the next-review button
 * and sends exposure events.
 */
package com.ralvadex.interaction_evaluation.activity;

import presenter.CityLocator;
import presenter.PresenterObserver;
import presenter.QaNavigator;
import presenter.IndexCallback;
import presenter.CarAppraiseDetailItem;
import presenter.KobeiForumContract;
import presenter.InteractionEvaluationPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.funcvoice.KoBeiVoiceView;
import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.adapter.CarAppraiseDetailAdapter;
import com.ralvadex.interaction_evaluation.bean.CarMinPrice;
import com.ralvadex.carmodel.bean.CarSdConcernBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeenComment;
import com.ralvadex.interaction_evaluation.bean.HeaderBean;
import com.ralvadex.interaction_evaluation.bean.HeaderImgBean;
import com.ralvadex.interaction_evaluation.bean.KobeiCarCommentTitleBean;
import com.ralvadex.interaction_evaluation.bean.KobeiCarForumBean;
import com.ralvadex.interaction_evaluation.bean.KobeiCarForumContentITtemBean;
import com.ralvadex.interaction_evaluation.bean.KobeiCarForumListBean;
import com.ralvadex.interaction_evaluation.bean.KobeiCarForumTitleBean;
import com.ralvadex.interaction_evaluation.bean.KobeiCommentTitleBean;
import com.ralvadex.interaction_evaluation.bean.KobeiForumBaseBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.interaction_evaluation.bean.KoubeiMoreBean;
import com.ralvadex.interaction_evaluation.bean.KoubeiVideoDeleteItemBean;
import com.ralvadex.interaction_evaluation.bean.KoubeiVideoTitleBean;
import com.ralvadex.interaction_evaluation.bean.ReportContent;
import com.ralvadex.carmodel.bean.SerialPriceInfoBean;
import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.interaction_evaluation.bean.VideoData;
import com.ralvadex.interaction_evaluation.bean.VideoInfo;
import presenter.GsonHelper;
import com.ralvadex.interaction_evaluation.utils.MasterBranchDialogPolicy;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.libcommon.commentsystem.been.CommentInfoBeen;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.comment.fragment.CommentFragment;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;
import com.ralvadex.libcommon.commentsystem.util.UserUtil;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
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
import com.drarono.viewmodel.user.model.IdentifyCar;
import com.drarono.viewmodel.user.model.Roles;
import com.drarono.viewmodel.user.model.User;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
@ActivityRouter(path = "xuanche.reputationdetail", name = "口碑详情")
public class CarAppraiseDetailActivity extends BaseInteractionActivity<InteractionEvaluationPresenter> implements KobeiForumContract.ForumView, View.OnClickListener, CarAppraiseDetailAdapter.OnActionListener, Loading.LoadingListener {

    /**
     * Chat target and title used only by action 5 in handleDialogAction.
     */
    private static final String GROUP_ID = "23398105";
    private static final String SELECTED_TITLE = "口碑小编";

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_IS_GO_COMMENT = "isGoComment";
    public static final String EXTRA_TOPIC_DETAIL_INFO = "topic_detail_info";
    public static final String EXTRA_TOPIC_DETAIL_INFO_NEXT = "topic_detail_info_next";
    public static final String EXTRA_FROM = "from";
    /**
     * topicId is the review the page was opened for and is never reassigned in this class;
     * currentTopicId follows the review on screen after next-review loads.
     */
    @IntentParam(key = "id")
    public String topicId;
    /**
     * Starts from the extra but is overwritten by each showCondition with the loaded topic's
     * serialId, so later section requests use the series of the review on screen.
     */
    @IntentParam(key = "serialId")
    public String serialId;// 车系id
    /**
     * Copied into the KoubeiMoreBean row built by showCondition; stays 0 when the Intent has no
     * "from" extra.
     */
    @IntentParam(key = "from")
    public int fromSource;// 来源
    private Loading loading;
    private ViewGroup loadingContainer;
    private CommentFragment commentFragment;
    private CarAppraiseDetailAdapter adapter;
    private CommentInfoBeen commentInfo;
    private User user;
    private int postCount;
    /**
     * Request tags passed to presenter calls: topicDetailTag for praise requests, picTopicTag for
     * loadBySerialUser, serialPriceTag for loadBySerial and serialVideoTag for loadBySerialPage.
     */
    public final String topicDetailTag = "S_TAG_TOPIC_DETAIL";
    public final String picTopicTag = "S_TAG_GET_PIC_TOPIC";
    public final String serialPriceTag = "GET_SERIAL_PRICE_INFO";
    public final String serialVideoTag = "GET_SERIAL_VIDEO_INFO";
    private ImageView publishButton;// 去写追评按钮
    private TopicInfo topicInfo;
    /**
     * When present, initData draws these rows at once, showCondition skips its own adapter.addAll,
     * and showError switches to SUCCESS so the preloaded rows stay visible.
     */
    private ConditionBeenComment headerComment;// 从其他列表传入的预加载数据
    /**
     * Starts at 1 and is replaced by topicInfo.checkStatus in showCondition; 0 or 2 shows the
     * topic without the section chain, and only 1 lets the author see the publish button.
     */
    private int checkStatus = 1;// 帖子审核状态
    @IntentParam(key = "isGoComment")
    public boolean goComment = false;
    private TextView nextButton;// 下一篇按钮
    private SerialPriceInfoBean serialPriceInfo;
    /**
     * Holds the same object that showSerialPrice adds to itemList, so showCount can set loanState
     * on it before the adapter holds that row.
     */
    private SerialPriceInfoBean serialPriceInfoCache;// 车系价格缓存
    private String currentTopicId;// 当前帖子id
    private String trimId;// 车型id
    private String serialName;// 车系名称
    private String referCarName;
    private String referCarImage;
    /**
     * Set when the presenter's loan state is 1 at showSerialPrice time; showCount then leaves the
     * price row alone.
     */
    private boolean loanApproved;// loanState是否为1
    /**
     * True when the feed starts with a HeaderBean; it selects the transparent top bar in
     * updateTopStyle and enables the bar colour switching in onScrolled.
     */
    boolean hasHeaderImage = false;// 是否有顶部图片
    private boolean hasSerialPrice;// 是否有车系报价
    private BPRefreshLayout refreshLayout;
    private FrameLayout topContent;
    private View topTitleView;
    private ImageView backButton;
    /**
     * isFollowed, isPraised and praiseCount are returned by finishWithResult; praiseCount stays -1
     * until the praise button is used, and the caller then receives that -1.
     */
    private boolean isFollowed = false;
    private boolean isPraised = false;
    private int praiseCount = -1;
    /**
     * Last percentage sent by reportCommentRatio; onScrolled reports only values at or above it,
     * so scrolling back up sends nothing.
     */
    private int commentRatio;// 已上报的浏览比例
    /**
     * Rows for the current review, in order: optional header, topic row, tags, added topics, the
     * more row, then whatever the callback chain appends. It is cleared only for a next-review
     * load and reaches the fragment through addWithNoComment, adapter.addAll or refreshData.
     */
    private List<IBaseBean> itemList = new ArrayList<>();
    /**
     * Full-size image URLs of the current review without videos; its first entry becomes the share
     * image.
     */
    ArrayList<String> picList = new ArrayList<>();    // 口碑图片集合
    /**
     * False when the viewer is the author of a checked review; updateNextButton then never shows
     * the button.
     */
    private boolean showNextButton = true;// 是否显示下一篇按钮
    public NBSTraceUnit traceUnit;
    /**
     * Position sent with a next click: 2 on the first click, raised by one after each successful
     * next load, so the second click sends 3.
     */
    private int pageNum = 2;// 下一篇埋点位置
    private boolean isLoadingNext;// 是否为点击下一页后加载
    /**
     * Number of tag and added-topic rows, recounted in showCondition; onScrolled divides the last
     * visible position by it, and 0 turns that report off.
     */
    int relatedCount = 0;

    /**
     * itemList index of the related-models title added by showSerialPrice; while it is 0
     * onScrollStateChanged sends no related-series event.
     */
    private int relatedSerialPosition;

    /**
     * @param isGoComment 是否需要跳转评论页面 true跳转 false不跳转
     * @param source      预加载数据
     * @param id          口碑id
     */
    public static Intent newIntent(Context context, boolean isGoComment, String source, @Nullable String id) {
        // source is JSON parsed into a ConditionBeenComment and stored under "prestrainData",
        // which initData reads back to draw the review before the network result arrives; parsing
        // goes through the instrumentation wrapper whenever GSON is a Gson instance.
        Intent intent = new Intent(context, CarAppraiseDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_IS_GO_COMMENT, isGoComment);

        Gson gson = GsonHelper.GSON;
        ConditionBeenComment carAppraiseData = !(gson instanceof Gson) ? gson.fromJson(source, ConditionBeenComment.class)
                : NBSGsonInstrumentation.fromJson(gson, source, ConditionBeenComment.class);
        intent.putExtra("prestrainData", (Serializable) carAppraiseData);
        return intent;
    }

    /**
     * @param from 来源
     */
    public static Intent newIntent(Context context, boolean isGoComment, String source, @Nullable String id, int from) {
        // Same as the overload above, plus the "from" extra that ends up in fromSource.
        Intent intent = new Intent(context, CarAppraiseDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_IS_GO_COMMENT, isGoComment);
        intent.putExtra(EXTRA_FROM, from);

        Gson gson = GsonHelper.GSON;
        ConditionBeenComment carAppraiseData = !(gson instanceof Gson) ? gson.fromJson(source, ConditionBeenComment.class)
                : NBSGsonInstrumentation.fromJson(gson, source, ConditionBeenComment.class);
        intent.putExtra("prestrainData", (Serializable) carAppraiseData);
        return intent;
    }

    /**
     * Carries no preload, so initData shows the loading state until showCondition or showError
     * runs.
     */
    public static Intent newIntent(Context context, boolean isGoComment, @Nullable String id) {
        Intent intent = new Intent(context, CarAppraiseDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_IS_GO_COMMENT, isGoComment);
        return intent;
    }

    /**
     * Like the overload above, plus the "from" extra.
     */
    public static Intent newIntent(Context context, boolean isGoComment, @Nullable String id, int from) {
        Intent intent = new Intent(context, CarAppraiseDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_IS_GO_COMMENT, isGoComment);
        intent.putExtra(EXTRA_FROM, from);
        return intent;
    }

    /**
     * Also passes "serialId", a key with no EXTRA constant, which the injector copies into the
     * serialId field.
     */
    public static Intent newIntentWithSerial(Context context, boolean isGoComment, @Nullable String contentId, @Nullable String serialId) {
        Intent intent = new Intent(context, CarAppraiseDetailActivity.class);
        intent.putExtra(EXTRA_ID, contentId);
        intent.putExtra(EXTRA_IS_GO_COMMENT, isGoComment);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // clearSelection creates the presenter before initData wires callbacks that use it, the
        // Loading view must exist before initData may set it to START, and refresh is sent only
        // after the fragment is set up.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        clearSelection();
        loadingContainer = findViewById(R.id.interaction_evaluation_loading_container);
        loading = Loading.create(this, loadingContainer);
        loading.setLoadingListener(this);
        initData();
        if (this.presenter != null) {
            this.presenter.refresh();
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_evaluation_activity_car_appraise_detail;
    }

    private void initData() {
        try {
            // A missing or non-numeric topicId throws here and the catch at the end closes the
            // page; the parsed value is captured by the praise and reload callbacks below.
            final long topicIdValue = Long.parseLong(topicId);
            // Reports 1% and sets commentRatio to 1 before any scrolling happens.
            reportCommentRatio(1);
            adapter = getAdapter();
            headerComment = (ConditionBeenComment) getIntent().getSerializableExtra("prestrainData");
            ArrayList<IBaseBean> data = new ArrayList<>();
            // The preload path builds the header, topic and tag rows from the extra so the page
            // has content before the presenter answers.
            if (headerComment != null && headerComment.topicInfo != null) {
                String topicImages = headerComment.topicImages;
                // A preload with a video cover and a positive videoId gets a one-item video header
                // sized to the full screen; otherwise the first picture of the comma-separated
                // topicImages is used.
                if (!StringUtils.isEmpty(headerComment.topicInfo.videoImage) && CommonUtils.parseIntSafe(headerComment.topicInfo.videoId) > 0) {
                    HeaderBean headerBean = new HeaderBean();
                    headerBean.type_id = 613;
                    List<HeaderImgBean> imgList = new ArrayList<>();
                    HeaderImgBean img = new HeaderImgBean();
                    img.fullurl = headerComment.topicInfo.videoImage;
                    img.type = 1;
                    img.videoId = CommonUtils.parseIntSafe(headerComment.topicInfo.videoId);
                    img.width = DensityUtils2.getScreenWidth();
                    img.height = DensityUtils2.getScreenHeight();
                    imgList.add(img);
                    headerBean.imgList = imgList;
                    data.add(headerBean);
                    hasHeaderImage = true;
                } else if (!StringUtils.isEmpty(topicImages)) {
                    String[] imgUrl = topicImages.split(",");
                    if (imgUrl.length > 0) {
                        HeaderBean headerBean = new HeaderBean();
                        headerBean.type_id = 613;
                        int imageWidth = 0;
                        int imageHeight = 0;
                        String url = imgUrl[0];
                        // 从图片地址中的 -w宽-h高 读取尺寸
                        Matcher matcher = Pattern.compile("[-][w](\\d+)[-][h](\\d+)").matcher(url);
                        if (matcher.find()) {
                            // Example: a URL containing "-w750-h500" matches the group
                            // "-w750-h500", with indexW 0 and indexH 5, giving width 750 and
                            // height 500; URLs without the pattern fall back to a 200dp square.
                            String group = matcher.group();
                            int indexW = group.indexOf("-w");
                            int indexH = group.indexOf("-h");
                            imageWidth = Integer.valueOf(group.substring(indexW + 2, indexH));
                            imageHeight = Integer.valueOf(group.substring(indexH + 2));
                        } else {
                            imageWidth = DensityUtils2.dp2px(200.0F);
                            imageHeight = DensityUtils2.dp2px(200.0F);
                        }
                        List<HeaderImgBean> imgList = new ArrayList<>();
                        HeaderImgBean img = new HeaderImgBean();
                        img.fullurl = url;
                        img.type = 0;
                        img.width = imageWidth;
                        img.height = imageHeight;
                        imgList.add(img);
                        headerBean.imgList = imgList;

                        // Only the first image enters bigPicList here, even when topicImages lists
                        // several.
                        ArrayList<String> bigPicList = new ArrayList<String>();
                        bigPicList.add(url);
                        headerBean.bigPicList = bigPicList;
                        data.add(headerBean);
                        hasHeaderImage = true;
                    }
                }
                // The preloaded topic row gets type_id 601, the number updateNextButton looks for,
                // and tag rows get 608, as showCondition does.
                headerComment.type_id = 601;
                data.add(headerComment);
                List<TopicInfoListBean> tagInfoList = headerComment.topicInfo.tagInfoList;
                if (tagInfoList != null && tagInfoList.size() > 0) {
                    for (TopicInfoListBean bean : tagInfoList) {
                        bean.type_id = 608;
                        data.add(bean);
                    }
                }
                adapter.addAll(data);
            } else {
                // Without a usable preload the page shows the loading state until showCondition or
                // showError replaces it.
                loading.setStatus(Loading.Status.START, "加载中...", "");
            }
            // The fragment owns the list, comment bar and top bar; this builder routes its back,
            // praise, reload, follow, share and scroll events into this activity.
            commentFragment = CommentFragment.newBuilder().setAdapter(adapter).setHasTitle(true)
                    .setProductId("6")
                    .setOnBackClickListener(new CommentFragment.OnBackClickListener() {
                        @Override
                        public void back() {
                            // Releases the bound voice view, if any, then finishes with the result
                            // extras.
                            if (adapter != null && adapter.detailItem != null && adapter.detailItem.voiceView != null) {
                                adapter.detailItem.voiceView.release();
                            }
                            finishWithResult();
                        }
                    }).setOnPraiseTopicListener(new CommentFragment.OnPraiseTopicListener() {
                        @Override
                        public void pariseTopic(CommentBottomNavigation bottomNavigation) {
                            // Toggles the praise before the request. Example: ding 10 with isDing
                            // true becomes 9 and false and sends action 0; otherwise ding becomes
                            // 11 and action 1 is sent. The uid is 0 when no user was loaded.
                            if (topicInfo != null) {
                                boolean isdiding = topicInfo.isDing;
                                int praiseCount = topicInfo.ding;
                                if (isdiding) {
                                    topicInfo.isDing = false;
                                    topicInfo.ding = praiseCount - 1;
                                    presenter.loadByTopicPage(topicDetailTag, topicIdValue, 0, user != null ? user.uid : 0);
                                    EventTracker.trackEvent("quxiaodianzan", "difu", topicIdValue + "", "koubei");
                                } else {
                                    EventTracker.trackEvent("dianzan", "difu", topicIdValue + "", "koubei");
                                    topicInfo.ding = praiseCount + 1;
                                    topicInfo.isDing = true;
                                    presenter.loadByTopicPage(topicDetailTag, topicIdValue, 1, user != null ? user.uid : 0);
                                }
                                isPraised = topicInfo.isDing;
                                // Writes the activity field, not the local of the same name above,
                                // so finishWithResult returns the new count.
                                CarAppraiseDetailActivity.this.praiseCount = topicInfo.ding;
                            }
                        }
                    }).setObjectId(topicId).setOnLoadDataListener(new CommentFragment.Builder.OnLoadDataListener() {
                        @Override
                        public void loadData() {
                            // Fragment reloads request the topic with the normal tag, so
                            // showCondition does not treat the answer as a next-review load.
                            presenter.loadByTopic(EXTRA_TOPIC_DETAIL_INFO, topicIdValue);
                        }
                    }).setOnAttentionListener(new CommentFragment.OnAttentionListener() {

                        @Override
                        public void attentionSuccess() {
                            if (!StringUtils.isEmpty(topicId)) {
                                new EventTracker.EventBuilder()
                                        .action("guanzhu")
                                        .objectId(topicId)
                                        .dtype("koubei")
                                        .build()
                                        .send();
                            }
                            // The topic row is at index 0, or at 1 when a header row comes first;
                            // followType 1 is set on that row and only it is rebound with the
                            // "concernState" payload.
                            if (itemList.size() > 0 && itemList.get(0) instanceof ConditionBeenComment) {
                                ((ConditionBeenComment) itemList.get(0)).user.followType = 1;
                                if (adapter != null) {
                                    adapter.notifyItemChanged(0, "concernState");
                                }
                            } else if (itemList.size() > 1 && itemList.get(1) instanceof ConditionBeenComment) {
                                ((ConditionBeenComment) itemList.get(1)).user.followType = 1;
                                if (adapter != null) {
                                    adapter.notifyItemChanged(1, "concernState");
                                }
                            }
                        }
                    })
                    .setShowAttention(true) // 是否展示关注按钮
                    .setGoComment(goComment) // 是否需要跳转到评论区，false为不跳转
                    .setShowShare(true) // 是否展示分享按钮
                    .setOnShareListener(new CommentFragment.OnShareListener() {
                        @Override
                        public void onShare(CommentBottomNavigation bottomNavigation) {
                            // Builds the share with a title of up to 20 characters of sanitized
                            // content, the first big picture as image when one exists, and extra
                            // buttons chosen by checkStatus; nothing is shared while topicInfo is
                            // null.
                            ShareRequest mShareRequest = QaNavigator.dialogShare();
                            if (topicInfo != null) {
                                String shareUrl = topicInfo.shareUrl;
                                String shareImgUrl = "";
                                if (!com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(picList)) {
                                    shareImgUrl = PhotoPathUtil.subPicImage(CarAppraiseDetailActivity.this, picList.get(0));
                                }
                                String shareTitle = "";
                                String topicContent = TextSanitizer.sanitize(topicInfo.content);
                                if (!TextUtils.isEmpty(topicContent)) {
                                    // Example: 35 characters of content give the first 20; 12
                                    // characters are used whole.
                                    if (topicContent.length() >= 20) {
                                        shareTitle = topicContent.substring(0, 20);
                                    } else {
                                        shareTitle = topicContent;
                                    }
                                }
                                StaticsInfo statisticsInfo = new StaticsInfo(topicInfo.id, "koubei");
                                ExtraBtnType report = ExtraBtnType.REPORT;
                                ExtraBtnType[] type;
                                // Checked reviews (status 1) offer the chat button before report;
                                // every other status offers report only.
                                if (topicInfo.checkStatus == 1) {
                                    ExtraBtnType chat = ExtraBtnType.CHAT;
                                    chat.setText("联系小编");
                                    type = new ExtraBtnType[]{chat, report};
                                } else {
                                    type = new ExtraBtnType[]{report};
                                }
                                // Both builds differ only in imgUrl, so an empty picList shares
                                // without an image.
                                if (!TextUtils.isEmpty(shareImgUrl)) {
                                    mShareRequest.title(shareTitle)
                                            .customBtn(type)
                                            .shareDialogClick(new IndexCallback() {
                                                @Override
                                                public void onIndexChanged(int index) {
                                                    handleShareAction(index, topicInfo);
                                                }
                                            })
                                            .content("车主口碑 一起车·生活")
                                            .link(shareUrl)
                                            .imgUrl(shareImgUrl)
                                            .staticsInfo(statisticsInfo)
                                            .excute(CarAppraiseDetailActivity.this);
                                } else {
                                    mShareRequest.title(shareTitle)
                                            .customBtn(type)
                                            .shareDialogClick(new IndexCallback() {
                                                @Override
                                                public void onIndexChanged(int index) {
                                                    handleShareAction(index, topicInfo);
                                                }
                                            })
                                            .content("车主口碑 一起车·生活")
                                            .link(shareUrl)
                                            .staticsInfo(statisticsInfo)
                                            .excute(CarAppraiseDetailActivity.this);
                                }
                            }
                        }
                    })
                    .addOnScrollListener(new CommentFragment.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // Reading ratio example: relatedCount 3 and last visible position 2
                            // give formatRatio "0.67" and 67%. Position 0, a zero count or a
                            // position past relatedCount sends nothing, and only values from
                            // commentRatio up to 100 are reported.
                            int itemCount = relatedCount;
                            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                // Uses the last partly visible position, as the call states,
                                // whatever the variable name says.
                                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                                if (lastCompletelyVisibleItemPosition > 0 && itemCount > 0 && itemCount >= lastCompletelyVisibleItemPosition) {
                                    int ratio = (int) (CommonUtils.parseDoubleSafe(formatRatio(lastCompletelyVisibleItemPosition, itemCount)) * 100);
                                    if (ratio >= commentRatio && ratio <= 100) {
                                        reportCommentRatio(ratio);
                                    }
                                }
                                // Runs on every scroll so the next button appears once the topic
                                // row is the first visible row.
                                updateNextButton(layoutManager, false);
                                // With a header image, the bar stays transparent while the row
                                // after the header is below 44dp plus the status bar height, and
                                // turns white with a black back icon once that row passes under it
                                // or the header scrolls away.
                                if (hasHeaderImage && backButton != null && topTitleView != null && topContent != null) {
                                    int position = layoutManager.findFirstVisibleItemPosition();
                                    if (position == 0) {
                                        View firstVisiableChildView = layoutManager.findViewByPosition(position + 1);
                                        if (firstVisiableChildView != null) {
                                            if (firstVisiableChildView.getTop() < DensityUtils2.dp2px(44.0F) + DensityUtils2.getStatusBarHeight()) {
                                                backButton.setImageResource(R.drawable.interaction_base_ic_black_back);
                                                topTitleView.setBackgroundResource(R.color.interaction_evaluation_FFFFFF);
                                                topContent.setBackgroundResource(R.color.interaction_evaluation_FFFFFF);
                                                setTransparent(false);
                                            } else {
                                                backButton.setImageResource(R.drawable.interaction_base_ic_white_back);
                                                topTitleView.setBackgroundResource(android.R.color.transparent);
                                                topContent.setBackgroundResource(android.R.color.transparent);
                                                setTransparent(true);
                                            }
                                        }
                                    } else {
                                        backButton.setImageResource(R.drawable.interaction_base_ic_black_back);
                                        topTitleView.setBackgroundResource(R.color.interaction_evaluation_FFFFFF);
                                        topContent.setBackgroundResource(R.color.interaction_evaluation_FFFFFF);
                                        setTransparent(false);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // Each time scrolling stops: sends the related-series event when its
                            // title index lies in the visible range, then reports the visible
                            // forum entries.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                                int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                                if (relatedSerialPosition > 0 && relatedSerialPosition >= firstCompletelyVisibleItemPosition && relatedSerialPosition <= lastCompletelyVisibleItemPosition) {
                                    new EventTracker.EventBuilder()
                                            .refId(serialId)
                                            .refType("car_model")
                                            .fromRegion("xiangguanchexi")
                                            .type(Eventor.Type.CONTENT)
                                            .build()
                                            .send();
                                }
                                trackForumExposure(recyclerView, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
                            }
                        }
                    })
                    .build();
            commentFragment.onCommentShareClick(); // 在build后调用
            // commit is asynchronous, so the fragment's views are not ready yet; updateTopStyle
            // and the posted runnable below read them later.
            getSupportFragmentManager().beginTransaction().add(R.id.interaction_evaluation_container, commentFragment).commit();
            // publishButton is also used to post deferred work onto the UI thread.
            publishButton = findViewById(R.id.interaction_evaluation_car_publish);
            nextButton = findViewById(R.id.interaction_evaluation_next);
            publishButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            if (headerComment != null && headerComment.topicInfo != null) {
                // Zero delay still defers this until after setup returns; it fills the comment bar
                // from the preload and skips the fragment call if the activity was destroyed in
                // between.
                publishButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommentInfoBeen commentInfoBeen = new CommentInfoBeen();
                        commentInfoBeen.ding = headerComment.topicInfo.ding;
                        commentInfoBeen.postCount = headerComment.topicInfo.postCount;
                        commentInfoBeen.isDing = headerComment.topicInfo.isDing;
                        if (headerComment.user != null) {// showVip 3为作者认证  2为机构认证  1为账号认证  0为普通
                            commentInfoBeen.avatarpath = headerComment.user.avatarpath;
                            commentInfoBeen.userName = headerComment.user.showname;
                            commentInfoBeen.fansCount = headerComment.user.fanscount;
                            // showVip rule: 3 for an active author role, else 2 for an active
                            // organization role, else 1 for an active account role, else 0;
                            // showCondition applies the same order.
                            int userType = 0;
                            if (headerComment.user.roles != null && headerComment.user.roles.yicheauthor != null && headerComment.user.roles.yicheauthor.state == 1) {
                                userType = 3;
                            } else if (headerComment.user.roles != null && headerComment.user.roles.organization != null && headerComment.user.roles.organization.state == 1) {
                                userType = 2;
                            } else if (headerComment.user.roles != null && headerComment.user.roles.yicheaccount != null && headerComment.user.roles.yicheaccount.state == 1) {
                                userType = 1;
                            }
                            commentInfoBeen.uid = headerComment.user.uid;
                            commentInfoBeen.showVip = userType;
                        }
                        if (!isDestroyed()) {
                            commentFragment.setCommentInfo(commentInfoBeen);
                            updateHeaderPosition();
                        }
                    }
                }, 0);
            }
            updateTopStyle(hasHeaderImage);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Header pages draw the list under a transparent bar with a top margin of 0 and a white back
     * icon; other pages push the list down by 44dp plus the status bar height and use a white bar
     * with a black back icon. The fragment views are read inside post and nothing changes if the
     * refresh layout, top content or back icon is still null.
     */
    private void updateTopStyle(boolean showHeader) {
        if (showHeader) {
            setTransparent(true);
            publishButton.post(() -> {
                refreshLayout = commentFragment.getBpRefreshLayout();
                topContent = commentFragment.getTopContent();
                topTitleView = commentFragment.getTopTitle();
                backButton = commentFragment.getBackIv();
                if (refreshLayout != null && topContent != null && backButton != null) {
                    topContent.setPadding(0, DensityUtils2.getStatusBarHeight(), 0, 0);
                    ((ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams()).topMargin = 0;
                    backButton.setImageResource(R.drawable.interaction_base_ic_white_back);
                    topTitleView.setBackgroundResource(android.R.color.transparent);
                    topContent.setBackgroundResource(android.R.color.transparent);
                }
            });
        } else {
            setTransparent(false);
            publishButton.post(() -> {
                refreshLayout = commentFragment.getBpRefreshLayout();
                topContent = commentFragment.getTopContent();
                topTitleView = commentFragment.getTopTitle();
                backButton = commentFragment.getBackIv();
                if (refreshLayout != null && topContent != null && backButton != null) {
                    topContent.setPadding(0, DensityUtils2.getStatusBarHeight(), 0, 0);
                    ((ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams()).topMargin = DensityUtils2.dp2px(44.0F) + DensityUtils2.getStatusBarHeight();
                    backButton.setImageResource(R.drawable.interaction_base_ic_black_back);
                    topTitleView.setBackgroundResource(R.color.interaction_evaluation_FFFFFF);
                    topContent.setBackgroundResource(R.color.interaction_evaluation_FFFFFF);
                }
            });
        }
    }

    /**
     * Opens the series introduce page, then finishes this page with the result extras 100 ms
     * later; serialId and serialName are concatenated with "", so a null becomes the text "null".
     */
    private void trackPageShow() {
        ModuleRouter.openIntroduceActivity(CarAppraiseDetailActivity.this,
                serialId + "",
                serialName + "",
                "",
                "CarModel_Appraise");

        if (publishButton != null) {
            publishButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishWithResult();
                }
            }, 100);
        }

    }

    /**
     * Tells the fragment where the topic row is: 1 when the adapter starts with a HeaderBean, else
     * 0; an empty adapter leaves the previous value.
     */
    private void updateHeaderPosition() {
        if (adapter != null && commentFragment != null && !com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(adapter.getData())) {
            if (adapter.getData().get(0) instanceof HeaderBean) {
                commentFragment.setShowHeaderPosition(1);
            } else {
                commentFragment.setShowHeaderPosition(0);
            }
        }
    }

    /**
     * Walks the visible outer rows and, for each forum-list row with a bound nested list, reports
     * its visible entries. A missing nested view, layout manager or range, or reaching the end of
     * the adapter data, returns and ends the whole scan.
     */
    private void trackForumExposure(RecyclerView recyclerView, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        if (lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition < 0 || firstCompletelyVisibleItemPosition < 0) {
            return;
        }
        for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
            if (i >= 0) {
                if (i >= adapter.getData().size()) {
                    return;
                }
                IBaseBean iBaseBean = (IBaseBean) adapter.getData().get(i);
                if (iBaseBean instanceof KobeiCarForumListBean) {
                    KobeiCarForumListBean listBean = (KobeiCarForumListBean) iBaseBean;
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
                    if (viewHolder instanceof RecycleViewHolder) {
                        RecycleViewHolder hh = (RecycleViewHolder) viewHolder;
                        RecyclerView nestedRv = (RecyclerView) hh.getView(R.id.rl_forum_content);
                        if (nestedRv == null) {
                            return;
                        }
                        LinearLayoutManager nestedLayoutManager = (LinearLayoutManager) nestedRv.getLayoutManager();
                        if (nestedLayoutManager == null) {
                            return;
                        }
                        int[] visibleRange = getVisibleRange(nestedLayoutManager);
                        if (visibleRange == null) {
                            return;
                        }
                        if (!com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(listBean.list)) {
                            trackForumItemExposure(listBean.list, visibleRange[0], visibleRange[1], listBean.id);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one CONTENT event per visible forum entry that has posts, using the first post's
     * forumId and a 1-based position; example visible range 0..2 sends positions 1, 2 and 3. A
     * range starting below 0 or ending past the list sends nothing.
     */
    private void trackForumItemExposure(List<KobeiCarForumContentITtemBean> forumItemList, int first, int end, String topicid) {
        if (com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(forumItemList)) {
            return;
        }
        if (first < 0 || forumItemList.size() <= end) {
            return;
        }
        for (int i = first; i <= end; i++) {
            KobeiCarForumContentITtemBean itemBean = forumItemList.get(i);
            if (itemBean != null && !com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(itemBean.postVoList)) {
                PostDetail detail = itemBean.postVoList.get(0);
                new EventTracker.EventBuilder()
                        .refId(detail.forumId + "")
                        .refType("post")
                        .fromRegion("xiangguanluntan")
                        .position((i + 1) + "")
                        .objectId(topicid)
                        .dtype("koubei")
                        .type(Eventor.Type.CONTENT)
                        .build()
                        .send();
            }
        }
    }

    /**
     * Returns the first and last visible nested positions; either is -1 when the nested list shows
     * nothing, which trackForumItemExposure rejects.
     */
    private int[] getVisibleRange(LinearLayoutManager nestedLayoutManager) {
        if (nestedLayoutManager == null) {
            return null;
        }
        int visibleStart = nestedLayoutManager.findFirstVisibleItemPosition();
        int visibleEnd = nestedLayoutManager.findLastVisibleItemPosition();
        int[] visibleRange = new int[2];
        visibleRange[0] = visibleStart;
        visibleRange[1] = visibleEnd;
        return visibleRange;
    }

    /**
     * With isLoadingCondition true the button is hidden, as showCondition does after each load;
     * otherwise it is shown once the first visible row reports state type 601, and the exposure
     * event goes out only on the change from hidden to visible. Nothing happens while
     * showNextButton is false.
     */
    private void updateNextButton(LinearLayoutManager layoutManager, boolean isLoadingCondition) {
        if (showNextButton) {
            if (isLoadingCondition) {
                nextButton.setVisibility(View.GONE);
            } else {
                int position = layoutManager.findFirstVisibleItemPosition();
                try {
                    // itemList.get throws for -1 or an index past the list; the catch leaves the
                    // button as it is.
                    IBaseBean iBaseBean = itemList.get(position);
                    if (iBaseBean != null && iBaseBean.getStateType() == 601) {
                        nextButton.post(new Runnable() {
                            @Override
                            public void run() {
                                if (nextButton.getVisibility() != View.VISIBLE) {
                                    trackNextClick();
                                }
                                nextButton.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends a CONTENT event for region "xiayipian" with currentTopicId; any exception while
     * building or sending is ignored.
     */
    private void trackNextClick() {
        try {
            new EventTracker.EventBuilder()
                    .type(Eventor.Type.CONTENT)
                    .contentId(currentTopicId)
                    .region("xiayipian")
                    .refType("koubei")
                    .build()
                    .send();
        } catch (Exception e) {
        }
    }

    /**
     * Action 10, or any action from a logged-in user, runs at once; otherwise the login dialog is
     * shown and the action runs for each Intent it emits, with nothing done if the dialog call
     * returns null.
     */
    public void handleShareAction(int action, TopicInfo info) {
        if (ModuleRouter.isLoggedIn() || action == 10) {
            handleDialogAction(action, info);
        } else {
            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult(this);
            if (observable != null) {
                observable.subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        onLoginResult((Intent) o);
                    }

                    public void onLoginResult(Intent intent) {
                        handleDialogAction(action, info);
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
     * Only 5, which opens a chat with the editor account, and 8, which opens the report dialog, do
     * anything; other indexes fall through.
     */
    private void handleDialogAction(int from, TopicInfo info) {
        switch (from) {
            case 5:// 私信
                ModuleRouter.openSingleChat(this, GROUP_ID, SELECTED_TITLE, "https://img.example/avatar/editor_120.jpg");// 私信小编
                break;
            case 8:// 投诉
                DensityUtils2.showDialog(this, DialogBuilder.builder().setCancelable(true)
                        .setButtons(buildReportItems(info))
                        .build((Activity) this));
                break;
        }
    }

    /**
     * Reasons are listed in the order ad, vulgar, attack, other, reaction, which differs from the
     * order they are created in.
     */
    public DialogButton[] buildReportItems(TopicInfo info) {
        ReportContent vulgar = new ReportContent(DensityUtils2.getString(R.string.interaction_evaluation_content_vulgar), ReportContent.Type.TYPE_VULGAR);
        ReportContent attack = new ReportContent(DensityUtils2.getString(R.string.interaction_evaluation_content_attack), ReportContent.Type.TYPE_ATTACK);
        ReportContent reaction = new ReportContent(DensityUtils2.getString(R.string.interaction_evaluation_content_reaction), ReportContent.Type.TYPE_REACTION);
        ReportContent ad = new ReportContent(DensityUtils2.getString(R.string.interaction_evaluation_content_ad), ReportContent.Type.TYPE_AD);
        ReportContent other = new ReportContent(DensityUtils2.getString(R.string.interaction_evaluation_content_other), ReportContent.Type.TYPE_OTHER);
        List<ReportContent> list = new ArrayList<>();
        list.add(ad);
        list.add(vulgar);
        list.add(attack);
        list.add(other);
        list.add(reaction);

        return buildDialogItems(list, info);
    }

    /**
     * Each button closes the dialog first and then sends reportTopic with the reason's enum
     * ordinal plus one, so reordering ReportContent.Type changes the codes sent.
     */
    private DialogButton[] buildDialogItems(List<ReportContent> list, final TopicInfo info) {
        DialogButton[] buttons = new DialogButton[list.size()];
        for (int i = 0; i < list.size(); i++) {
            final ReportContent content = list.get(i);
            buttons[i] = new DialogButton() {
                @Override
                public String text() {
                    return content.getName();
                }

                @Override
                public DialogClickListener clickListener() {
                    return new CloseDialogClick() {
                        @Override
                        public void onClick(Dialog dialog) {
                            super.onClick(dialog);
                            presenter.reportTopic(info, content.getType().ordinal() + 1);
                        }
                    };
                }
            };
        }
        return buttons;
    }

    /**
     * Dismisses through DensityUtils2 against this activity; the report buttons call super.onClick
     * before sending their report.
     */
    class CloseDialogClick extends DialogClickListener {
        @Override
        public void onClick(Dialog dialog) {
            DensityUtils2.dismissDialog(CarAppraiseDetailActivity.this, dialog);
        }
    }

    /**
     * Stores the ratio as the new threshold for onScrolled and reports it with the launch topicId;
     * refid and reftype are blank when serialId is empty, otherwise the series id and "car_model".
     * Callers other than onScrolled can lower the threshold, as showCondition does.
     */
    private void reportCommentRatio(int ratio) {
        commentRatio = ratio;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", topicId == null ? "" : topicId);
        map.put("dtype", "koubei");
        map.put("refid", StringUtils.isEmpty(serialId) ? "" : serialId);
        map.put("reftype", StringUtils.isEmpty(serialId) ? "" : "car_model");
        map.put("com_ratio", ratio);
        Eventor.report(map);
    }

    /**
     * Creates the adapter on first use, passing this activity for both constructor arguments, and
     * returns the same instance afterwards.
     */
    private CarAppraiseDetailAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CarAppraiseDetailAdapter(this, this);
        }
        return adapter;
    }

    /**
     * Example: 3 of 4 gives "0.75" and 2 of 3 gives "0.67"; callers parse the string back and
     * multiply by 100. Both shown callers check that total is above 0 first.
     */
    public String formatRatio(int lastVisibleCount, int total) {
        double result = ((double) lastVisibleCount / total);
        return new DecimalFormat("0.00").format(result); // 保留两位小数
    }

    /**
     * Pauses the voice view of the bound detail item, if any; getAdapter creates an adapter here
     * when none exists yet.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getAdapter() != null) {
            CarAppraiseDetailItem item = getAdapter().detailItem;
            if (item != null) {
                KoBeiVoiceView voiceView = item.voiceView;
                if (voiceView != null) {
                    voiceView.pause();
                }
            }
        }
    }

    // 返回上个页面回灌参数给父页面
    private void finishWithResult() {
        // Result code 102 carries follow state, praise state and praise count; mComments is always
        // -1.
        Intent intent = new Intent();
        intent.putExtra("mAttentionType", isFollowed);
        intent.putExtra("mPraiseState", isPraised);
        intent.putExtra("mPraise", praiseCount);
        intent.putExtra("mComments", -1);
        setResult(102, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // The back key always finishes through finishWithResult and returns false without calling
        // super, so the default back handling is not reached.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the voice view after super.onDestroy; onPause has already paused it.
        if (adapter != null && adapter.detailItem != null && adapter.detailItem.voiceView != null) {
            adapter.detailItem.voiceView.release();
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the Loading view requests the topic again with the normal tag.
        if (this.presenter != null) {
            this.presenter.loadByTopic(EXTRA_TOPIC_DETAIL_INFO, Long.parseLong(topicId));
        }
    }

    /**
     * Sends the "concernUser" request for uid and at once sets followType -1 on the topic row
     * (index 0, or 1 after a header); showConcern and showRefreshError write 100 or 0 on that same
     * row.
     */
    private void unfollowUser(final int uid) {
        this.presenter.loadByIndex("concernUser", uid);
        if (itemList.size() > 0 && itemList.get(0) instanceof ConditionBeenComment) {
            ((ConditionBeenComment) itemList.get(0)).user.followType = -1;
            if (adapter != null) {
                adapter.notifyItemChanged(0, "concernState");
            }
        } else if (itemList.size() > 1 && itemList.get(1) instanceof ConditionBeenComment) {
            ((ConditionBeenComment) itemList.get(1)).user.followType = -1;
            if (adapter != null) {
                adapter.notifyItemChanged(1, "concernState");
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.interaction_evaluation_car_publish) {// 跳转到去写追评页面
            EventTracker.trackEvent("xinzengzhuiping", "", serialId);
            // Relies on topicInfo, which showCondition assigns before it can make this button
            // visible.
            CarPublishAppraiseNewActivity.newIntent(this, topicInfo.serialId, topicInfo.carName, CommonUtils.parseIntSafe(topicInfo.trimId),
                    topicInfo.id);
        } else if (id == R.id.interaction_evaluation_next) {// 下一篇
            // Requests the review after currentTopicId in the same series; showCondition handles
            // the answer as a next-review load, and showError shows a "no next review" toast if it
            // fails.
            if (presenter != null) {
                new EventTracker.EventBuilder()
                        .action("xiayipian")
                        .position(pageNum + "")
                        .contentId(currentTopicId)
                        .refType("koubei")
                        .type(Eventor.Type.CLICK)
                        .build()
                        .send();
                this.presenter.loadByTopicSerial(EXTRA_TOPIC_DETAIL_INFO_NEXT, Long.parseLong(currentTopicId), serialId);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean hasSelection() {
        return !isDestroyed();
    }

    /**
     * Replaces the presenter with a new one built from the current serialId; onCreate calls it
     * before initData so the callbacks wired there find a presenter.
     */
    @Override
    public void clearSelection() {
        presenter = new InteractionEvaluationPresenter(this, serialId);
    }

    /**
     * Turns a topic result into the feed. A next-review load first clears itemList and the
     * adapter's header flag; then header, topic, tag, added-topic and more rows are appended and
     * the comment bar info is filled. The page then shows the rows directly for status 0 or 2, or
     * starts the section chain with loadSerialPrice. A null result shows the EMPTY state.
     */
    @Override
    public void showCondition(String tag, ConditionBeen result) {
        if (result != null) {
            if (tag.equals(EXTRA_TOPIC_DETAIL_INFO_NEXT)) {
                // pageNum grows only after a next load succeeds, so a failed next click reuses the
                // same position.
                pageNum = pageNum + 1;
                isLoadingNext = true;
                itemList.clear();
                if (adapter != null) {
                    adapter.setShowHeader(false);
                }
                trackTopicView();
            }
            loading.setStatus(Loading.Status.SUCCESS);
            if (result.topicInfo != null) {
                currentTopicId = result.topicInfo.id;
                // serialId, serialName and trimId now follow the loaded review, so the section
                // requests below use its series.
                serialId = result.topicInfo.serialId;
                serialName = result.topicInfo.serialName;
                trimId = result.topicInfo.trimId;
                // 顶部图片
                List<HeaderImgBean> imgList = result.topicInfo.imgList;
                if(!com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(imgList)) {
                    ArrayList<String> bigPicList = new ArrayList<String>();
                    HeaderBean headerBean = new HeaderBean();
                    headerBean.carId = trimId;
                    headerBean.serialId = serialId;
                    headerBean.topicId = currentTopicId;
                    headerBean.type_id = 613;
                    headerBean.imgList = imgList;
                    int videoCount = 0;
                    // Each image's position is its index in bigPicList: for [video, image, image]
                    // the images get 0 and 1, and the video gets -1 because the count is raised
                    // before subtracting.
                    for(int i = 0; i < imgList.size() ; i ++) {
                        HeaderImgBean headerImgBean = imgList.get(i);
                        if(headerImgBean.type == 1) {
                            videoCount = videoCount + 1;
                        } else {// 视频不加入大图列表
                            bigPicList.add(headerImgBean.fullurl);
                        }
                        headerImgBean.position = i - videoCount;
                    }
                    headerBean.bigPicList = bigPicList;
                    // picList is replaced, not appended, so sharing uses this review's first
                    // image.
                    picList = bigPicList;
                    itemList.add(headerBean);
                    hasHeaderImage = true;
                } else {
                    picList = new ArrayList<>();
                    hasHeaderImage = false;
                }
                postCount = result.topicInfo.postCount;
                ConditionBeenComment conditionBeenComment = new ConditionBeenComment();
                conditionBeenComment.isPlay = result.isPlay;
                conditionBeenComment.position = result.position;
                conditionBeenComment.source = result.source;
                conditionBeenComment.title = result.topicInfo.title;
                checkStatus = result.topicInfo.checkStatus;
                conditionBeenComment.topicInfo = result.topicInfo;
                // The Gson round trip gives the row its own User object, so follow changes on the
                // row do not touch the user field, which is set below from a second copy.
                conditionBeenComment.user = GsonHelper.fromJson(GsonHelper.toJson(result.user), User.class);
                conditionBeenComment.type = result.type;
                conditionBeenComment.type_id = 601;
                itemList.add(conditionBeenComment);
                // relatedCount restarts at 0 and counts only tag and added-topic rows, not the
                // header, topic or more rows.
                relatedCount = 0;
                List<TopicInfoListBean> tagInfoList = result.topicInfo.tagInfoList;
                if (tagInfoList != null && tagInfoList.size() > 0) {
                    for (TopicInfoListBean bean : tagInfoList) {
                        bean.type_id = 608;
                        itemList.add(bean);
                        relatedCount++;
                    }
                }
                List<TopicInfo.AddTopicList> addTopicList = result.topicInfo.addTopicList;
                if (!com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(addTopicList)) {
                    for (int i = 0; i < addTopicList.size(); i++) {
                        TopicInfo.AddTopicList addTopicBean = addTopicList.get(i);
                        if (addTopicBean != null) {
                            addTopicBean.type_id = 605;
                            itemList.add(addTopicBean);
                            relatedCount++;
                        }
                    }
                }
                // The KoubeiMoreBean row appears only for checked reviews with a series name, and
                // carries the launch topicId rather than currentTopicId.
                if (result.topicInfo.checkStatus == 1 && !StringUtils.isEmpty(result.topicInfo.serialName)) {
                    KoubeiMoreBean moreBean = new KoubeiMoreBean();
                    moreBean.serialId = serialId;
                    moreBean.serialName = result.topicInfo.serialName;
                    moreBean.type_id = 609;
                    moreBean.from = fromSource;
                    moreBean.topicId = topicId;
                    itemList.add(moreBean);
                }
            }
            User mUser = GsonHelper.fromJson(GsonHelper.toJson(result.user), User.class);
            topicInfo = result.topicInfo;
            CommonCommentBean con = new CommonCommentBean();
            commentInfo = new CommentInfoBeen();
            con.type_id = 601;
            this.user = mUser;
            // Without a user the comment bar gets uid 0, an empty avatar and followType "0";
            // publishButton and showNextButton keep their current state.
            if (this.user == null) {
                commentInfo.uid = 0;
                commentInfo.avatarpath = ""; // 头像地址
                commentInfo.showVip = 0; // 认证图标
                commentInfo.followType = "" + 0;
            } else {
                Roles roles = this.user.roles;
                if (roles != null) {
                    // Roles set showVip in the order used in initData; without roles showVip is
                    // not set here.
                    if (roles.yicheauthor != null && roles.yicheauthor.state == 1) {
                        commentInfo.showVip = 3;
                    } else {
                        if ((roles.organization != null && roles.organization.state == 1) ||
                                (roles.yicheaccount != null && roles.yicheaccount.state == 1)) {
                            if (roles.organization != null && roles.organization.state == 1) {
                                commentInfo.showVip = 2;
                            } else {
                                commentInfo.showVip = 1;
                            }
                        }
                    }
                    // A verified car adds the default car's brand id and series name to the
                    // comment bar.
                    if (roles.caridentification != null && roles.caridentification.state == 1) {
                        IdentifyCar defaultcar = roles.caridentification.defaultcar;
                        if (defaultcar != null) {
                            commentInfo.masterbrandid = defaultcar.masterbrandid;
                            commentInfo.serialName = defaultcar.serialname;
                        }
                    }
                }
                int uidInt = this.user.uid;
                // When the topic's user is the current user (uid above 0 and equal to
                // UserUtil.getUserId()) and the status is 1, the publish button shows and the next
                // button is turned off; any other non-null user gets the reverse.
                if (uidInt > 0
                        && UserUtil.getUserId() == uidInt
                        && 1 == checkStatus) {
                    publishButton.setVisibility(View.VISIBLE);
                    showNextButton = false;
                } else {
                    showNextButton = true;
                    publishButton.setVisibility(View.GONE);
                }
                commentInfo.userName = this.user.showname; // 用户名称
                commentInfo.uid = uidInt;
                commentInfo.avatarpath = PhotoPathUtil.replaceAvatarPath(this.user.avatarpath,
                        PhotoPathUtil.AVATAR_SIZE_120);// 头像地址;
                commentInfo.followType = "" + this.user.followType;
                commentInfo.fansCount = this.user.fanscount;
            }
            commentInfo.title = topicInfo == null ? "" : topicInfo.title; // 标题
            commentInfo.postCount = postCount; // 评论数目
            commentInfo.isDing = topicInfo == null ? false : topicInfo.isDing; // 点赞
            commentInfo.ding = topicInfo == null ? 0 : topicInfo.ding; // 点赞数目
            // Status 0 or 2 hands itemList to the fragment at once and loads no further sections;
            // any other status shows the rows through the adapter when there was no preload, then
            // starts the chain with loadSerialPrice.
            if (checkStatus == 0
                    || 2 == checkStatus) {
                updateTopStyle(hasHeaderImage);
                commentFragment.addWithNoComment(itemList, commentInfo);
            } else {
                // With a preload the adapter still holds the preloaded rows; the new rows wait
                // until showVideo or showSubmitError clears the adapter and calls refreshData.
                if (headerComment == null) {
                    adapter.addAll(itemList);
                    adapter.notifyDataSetChanged();
                }
                loadSerialPrice();
            }
            if (!com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(itemList)) {
                int total = itemList.size();
                if (total > 0) {
                    // Example: 5 rows give formatRatio(1, 5) = "0.20", so 20% is reported and
                    // becomes the new threshold even if an earlier value was higher.
                    reportCommentRatio((int) (CommonUtils.parseDoubleSafe(formatRatio(1, total)) * 100));
                }
            }

            // Requests the price dialog data when policy.shouldShowDialog() is false and the
            // policy lists this master brand id; showCarMinPrice later records the day through
            // saveToday.
            if (null != result.topicInfo) {
                MasterBranchDialogPolicy policy = new MasterBranchDialogPolicy();
                List<Integer> ids = policy.getDialogTypeIds();
                boolean shouldShowDialog = policy.shouldShowDialog();// 弹窗遮罩层是否当日弹出过
                if (!shouldShowDialog && ids.contains(result.topicInfo.masterBrandId) && null != presenter) {
                    this.presenter.refreshBySerialPage(result.topicInfo.serialId, CityLocator.getCityId(), 1);// 请求弹层数据
                }
            }
            // Each load starts at the top with the next button hidden until the topic row becomes
            // the first visible row.
            if (commentFragment != null && commentFragment.getRecyclerView() != null) {
                commentFragment.getRecyclerView().scrollToPosition(0);
                RecyclerView.LayoutManager layoutManager = commentFragment.getRecyclerView().getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    updateNextButton((LinearLayoutManager) layoutManager, true);
                }
            }

            updateHeaderPosition();
        } else {
            loading.setStatus(Loading.Status.EMPTY);
        }
    }

    /**
     * Sends a VIEW event for a next-review load with the launch topicId; since showCondition calls
     * it before updating serialId, refid is the previous review's series. Exceptions are ignored.
     */
    private void trackTopicView() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pid", topicId);
            map.put("ptitle", "koubeixiangqingye");
            map.put("pfrom_rgn", "xiayipian");
            map.put("dtype", "koubei");
            map.put("refid", serialId);
            map.put("reftype", "car_model");
            Eventor.report(Eventor.Type.VIEW, map);
        } catch (Exception e) {
        }
    }

    @Override
    public void showError(final String tag, Throwable e) {
        // With a preload the status goes to SUCCESS so the preloaded rows stay visible; without
        // one FAILURE is shown, except for next-review errors. Any next-review error also shows
        // the toast.
        if (headerComment != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        } else {
            if (!tag.equals(EXTRA_TOPIC_DETAIL_INFO_NEXT)) {
                loading.setStatus(Loading.Status.FAILURE);
            }
        }
        if (tag.equals(EXTRA_TOPIC_DETAIL_INFO_NEXT)) {
            ToastUtils.show("没有下一篇啦");
        }
    }

    @Override
    public void showLoadError(String tag, Throwable e) {
        // Calls loadPicTopic again with the same tag, review and series.
        loadPicTopic();
    }

    @Override
    public void showSerialPrice(String tag, SerialPriceInfoBean result) {
        // Adds the related-models title and price row, or nothing for a null result, then always
        // continues with loadPicTopic. relatedSerialPosition is taken before the title is added,
        // so it is the title's index.
        serialPriceInfoCache = result;
        if (result != null) {
            KobeiCarCommentTitleBean titleBean = new KobeiCarCommentTitleBean();
            titleBean.title = "相关车型";
            titleBean.type_id = 612;
            relatedSerialPosition = itemList.size();
            serialName = result.serialName;
            itemList.add(titleBean);
            result.type_id = 607;
            result.topicId = currentTopicId;
            // loanState is read from the presenter now; a later change arrives through showCount,
            // which skips the row when loanApproved was set here.
            result.loanState = presenter == null ? 0 : presenter.getLoanState();
            loanApproved = presenter == null ? false : (presenter.getLoanState() == 1);
            itemList.add(result);
            hasSerialPrice = true;
        }
        loadPicTopic();
    }

    @Override
    public void showKobeiList(String tag, KobeiListBean result) {
        // Adds a title and at most the first six reviews with 1-based cPos; example: 10 results
        // give the title plus rows with cPos 1 to 6, each holding the full list in mList. Always
        // continues with loadSerialComments.
        if (result != null) {
            List<ConditionBeen> mList = result.list;
            if (!com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(mList)) {
                KobeiCommentTitleBean itemBean = new KobeiCommentTitleBean();
                itemBean.title = "看看其他车主怎么说";
                itemBean.type_id = 604;
                itemList.add(itemBean);
                final int size = mList.size();
                for (int i = 0; i < size; i++) {
                    if (i < 6) {
                        ConditionBeen condition = mList.get(i);
                        ConditionBeenComment conditionBeenComment = new ConditionBeenComment();
                        conditionBeenComment.isPlay = condition.isPlay;
                        conditionBeenComment.position = condition.position;
                        conditionBeenComment.source = condition.source;
                        conditionBeenComment.topicInfo = condition.topicInfo;
                        conditionBeenComment.user = GsonHelper.fromJson(GsonHelper.toJson(condition.user), User.class);
                        conditionBeenComment.type = condition.type;
                        conditionBeenComment.content = condition.content;
                        conditionBeenComment.topicImages = condition.topicImages;
                        conditionBeenComment.cPos = i + 1;
                        conditionBeenComment.id = condition.id;
                        conditionBeenComment.title = condition.title; // 标题
                        conditionBeenComment.mList = mList;
                        conditionBeenComment.type_id = 603;
                        itemList.add(conditionBeenComment);
                    }
                }
            }
        }
        loadSerialComments();
    }

    @Override
    public void showMoreError(String tag, Throwable e) {
        // The error path continues the chain the same way, so the forum section still loads.
        loadSerialComments();
    }

    @Override
    public void showConcern(String tag, CarSdConcernBean result) {
        // attentionType 1 marks the topic row followed with followType 100 and tells the fragment;
        // any other value or a null result resets followType to 0 and shows the failure toast, but
        // only when a topic row is found at index 0 or 1.
        if (result != null) {
            if (1 == result.attentionType) {
                commentFragment.changeFollowed("1");
                if (itemList.size() > 0 && itemList.get(0) instanceof ConditionBeenComment) {
                    ((ConditionBeenComment) itemList.get(0)).user.followType = 100;
                    if (user != null) {
                        // isFollowed, returned by finishWithResult, is set here only when a user
                        // was loaded.
                        isFollowed = true;
                    }
                    if (adapter != null) {
                        adapter.notifyItemChanged(0, "concernState");
                    }
                } else if (itemList.size() > 1 && itemList.get(1) instanceof ConditionBeenComment) {
                    ((ConditionBeenComment) itemList.get(1)).user.followType = 100;
                    if (adapter != null) {
                        adapter.notifyItemChanged(1, "concernState");
                    }
                }
            } else {
                if (itemList.size() > 0 && itemList.get(0) instanceof ConditionBeenComment) {
                    ((ConditionBeenComment) itemList.get(0)).user.followType = 0;
                    if (adapter != null) {
                        adapter.notifyItemChanged(0, "concernState");
                    }
                    ToastUtils.show("关注失败");
                } else if (itemList.size() > 1 && itemList.get(1) instanceof ConditionBeenComment) {
                    ((ConditionBeenComment) itemList.get(1)).user.followType = 0;
                    if (adapter != null) {
                        adapter.notifyItemChanged(1, "concernState");
                    }
                    ToastUtils.show("关注失败");
                }
            }
        } else {
            if (itemList.size() > 0 && itemList.get(0) instanceof ConditionBeenComment) {
                ((ConditionBeenComment) itemList.get(0)).user.followType = 0;
                if (adapter != null) {
                    adapter.notifyItemChanged(0, "concernState");
                }
                ToastUtils.show("关注失败");
            } else if (itemList.size() > 1 && itemList.get(1) instanceof ConditionBeenComment) {
                ((ConditionBeenComment) itemList.get(1)).user.followType = 0;
                if (adapter != null) {
                    adapter.notifyItemChanged(1, "concernState");
                }
                ToastUtils.show("关注失败");
            }
        }
    }

    @Override
    public void showRefreshError(String tag, Throwable e) {
        // Resets the topic row to followType 0 and always shows the failure toast, even when no
        // topic row is found.
        if (itemList != null && itemList.size() > 0 && itemList.get(0) instanceof ConditionBeenComment) {
            ((ConditionBeenComment) itemList.get(0)).user.followType = 0;
            if (adapter != null) {
                adapter.notifyItemChanged(0, "concernState");
            }
        } else if (itemList != null && itemList.size() > 1 && itemList.get(1) instanceof ConditionBeenComment) {
            ((ConditionBeenComment) itemList.get(1)).user.followType = 0;
            if (adapter != null) {
                adapter.notifyItemChanged(1, "concernState");
            }
        }
        ToastUtils.show("关注失败");
    }

    @Override
    public void showVideo(String tag, VideoData result) {
        // Adds the video title and one row holding all videos tagged with serialId; with or
        // without videos the adapter is cleared and the whole itemList and comment info go to the
        // fragment, which ends the section chain.
        if (result != null && !com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(result.videos)) {
            KoubeiVideoTitleBean mKoubeiTitle = new KoubeiVideoTitleBean();
            mKoubeiTitle.type_id = 610;
            if (serialName != null) {
                // The title is the series name followed by the video-manual text, or that text
                // alone when serialName is null.
                mKoubeiTitle.serialName = serialName + "的视频说明书";
            } else {
                mKoubeiTitle.serialName = "视频说明书";
            }
            itemList.add(mKoubeiTitle);
            KoubeiVideoDeleteItemBean koubeiVideoContent = new KoubeiVideoDeleteItemBean();
            koubeiVideoContent.type_id = 611;
            for (VideoInfo info : result.videos) {
                info.serialId = serialId;
            }
            koubeiVideoContent.videoInfos = result.videos;
            itemList.add(koubeiVideoContent);
            getAdapter().clearData();
            commentFragment.refreshData(itemList, commentInfo, currentTopicId);
            updateHeaderPosition();
            updateTopStyle(hasHeaderImage);
        } else {
            getAdapter().clearData();
            commentFragment.refreshData(itemList, commentInfo, currentTopicId);
            updateHeaderPosition();
            updateTopStyle(hasHeaderImage);
        }
    }

    private void loadPicTopic() {
        if (this.presenter != null) {
            // Asks for the picTopicTag data of the current review and series; a null presenter
            // stops the chain here.
            this.presenter.loadBySerialUser(picTopicTag, currentTopicId, serialId);
        }
    }

    private void loadSerialVideo() {
        if (this.presenter != null) {
            // Requests series videos with serialVideoTag and page argument 0.
            this.presenter.loadBySerialPage(serialVideoTag, serialId, 0);
        }
    }

    private void loadSerialComments() {
        if (this.presenter != null) {
            // Requests the forum section for the series; the answer arrives in showForumBase or
            // showErrorCode.
            this.presenter.loadKobeiForum(serialId);
        }
    }

    private void loadSerialPrice() {
        // Without topicInfo the price request is skipped and the chain continues with
        // loadPicTopic; otherwise currentTopicId is refreshed from topicInfo before requesting the
        // series price.
        if (topicInfo != null && this.presenter != null) {
            currentTopicId = topicInfo.id;
            this.presenter.loadBySerial(serialPriceTag, serialId);
        } else {
            loadPicTopic();
        }
    }

    @Override
    public void showSubmitError(String tag, Throwable e) {
        // Ends the chain like showVideo without video rows; an empty itemList leaves the adapter's
        // current rows in place before refreshData.
        if (!com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(itemList)) {
            getAdapter().clearData();
        }
        commentFragment.refreshData(itemList, commentInfo, currentTopicId);
        updateHeaderPosition();
        updateTopStyle(hasHeaderImage);
    }

    @Override
    public void showCount(int loanState) {
        // Applies a later loan state. If the adapter already holds the price row, it is updated in
        // place with the "loanState" payload; otherwise it is written on the cached object, which
        // is the same object waiting in itemList. Skipped when loanApproved.
        if (adapter != null && !loanApproved) {
            int serialPriceIndex = adapter.getSerialPriceIndex();
            if (serialPriceIndex != -1 && !com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(adapter.getData())) {
                IBaseBean bean = (IBaseBean) adapter.getData().get(serialPriceIndex);
                if (bean instanceof SerialPriceInfoBean) {
                    ((SerialPriceInfoBean) bean).loanState = loanState;
                    adapter.notifyItemChanged(serialPriceIndex, "loanState");
                }
            } else if (serialPriceInfoCache != null) {
                serialPriceInfoCache.loanState = loanState;
            }
        }
    }

    @Override
    public void showForumBase(KobeiForumBaseBean bean) {
        // Keeps forums that have a forum and at least one post, and adds the title and list rows
        // only when one remains; the list row carries the launch topicId, later sent as objectId
        // in exposure events. Always continues with loadSerialVideo.
        List<KobeiCarForumBean> list = bean.list;
        KobeiCarForumListBean listBean = new KobeiCarForumListBean();
        listBean.id = topicId;
        List<KobeiCarForumContentITtemBean> beanList = new ArrayList<>();
        KobeiCarForumTitleBean titleBean = new KobeiCarForumTitleBean();
        titleBean.dataSource = bean.dataSource;
        for (int index = 0; index < list.size(); index++) {
            KobeiCarForumBean carForumBean = list.get(index);
            titleBean.type_id = 614;
            if (carForumBean.forum != null && !com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(carForumBean.postVoList)) {
                KobeiCarForumContentITtemBean itemBean = new KobeiCarForumContentITtemBean();
                itemBean.dataSource = bean.dataSource;
                itemBean.forum = carForumBean.forum;
                itemBean.postVoList = carForumBean.postVoList;
                beanList.add(itemBean);
            }
        }
        if (!CollectionUtils.isEmpty(beanList)) {
            listBean.list = beanList;
            listBean.type_id = 615;
            itemList.add(titleBean);
            itemList.add(listBean);
        }
        loadSerialVideo();
    }

    @Override
    public void showErrorCode(Throwable e, int code) {
        // The error path continues the chain with the video request.
        loadSerialVideo();
    }

    @Override
    public void showCarMinPrice(CarMinPrice carMinPrice) {
        // Shows the price dialog only when a reference total price exists; it cannot be closed by
        // touch outside or back, and saveToday runs even when the router returns no dialog.
        if (carMinPrice != null && !StringUtils.isEmpty(carMinPrice.referTotalPrice)) {
            Dialog dialog = ModuleRouter
                    .openPriceAskTransactionExitDialog(CarAppraiseDetailActivity.this,
                            serialId,
                            serialName,
                            TextSanitizer.sanitize(carMinPrice.carId),
                            carMinPrice.referTotalPrice,
                            201,
                            referCarName,
                            referCarImage);
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                DensityUtils2.showDialog(dialog);
            }
            MasterBranchDialogPolicy policy = new MasterBranchDialogPolicy();
            policy.saveToday();
        }
    }

    @Override
    public void onFollowClicked(User user) {
        // Sends the follow event when currentTopicId is set, then runs unfollowUser for the
        // clicked user, after a login dialog if needed; after login it checks isLoggedIn again
        // before sending.
        int uid = user.uid;
        if (!StringUtils.isEmpty(currentTopicId)) {
            new EventTracker.EventBuilder()
                    .action("guanzhu")
                    .objectId(topicId)
                    .dtype("koubei")
                    .build()
                    .send();
        }
        if (ModuleRouter.isLoggedIn()) {
            unfollowUser(uid);
        } else {
            Observable<Intent> ob = ModuleRouter.showGoLoginDialogResult(this);
            if (ob != null) {
                ob.subscribe(new PresenterObserver() {

                    @Override
                    public void handleSuccess(Object o) {
                        onLoginResult((Intent) o);
                    }

                    public void onLoginResult(Intent intent) {
                        if (ModuleRouter.isLoggedIn()) {
                            unfollowUser(uid);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {

                    }
                });
            }
        }
    }


    /**
     * These lifecycle overrides only wrap the super calls with tracing calls.
     */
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
}
