/*
 * Runs one article detail page inside a host NewsDetailBaseActivity. NewsDetailPresenter loads the
 * detail, comments, counts and side data and calls the view methods here, which fill a
 * BaseNewsDetailAdapter in a RecyclerView and keep the host's shared bottom bar, title bar and
 * inquiry icon in step. Scrolling drives ad exposure, analytics, a read-ratio percentage and the
 * release of off-screen inline video; the first visible row is saved when the view is destroyed
 * and restored once on a later load. Comment clicks arrive through the shared CommentObservable
 * and go to NewsDetailHelper, which reports praise, comment and star-level results back through
 * its listener interfaces. onCreate registers the observers, onActivityCreated reads arguments
 * before it builds views and the presenter, and onDestroy unregisters.
 */
package com.ralvadex.news.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import presenter.QaNavigator;
import presenter.ExtraBtnListener;
import presenter.IndexCallback;
import presenter.ApiCallback;
import presenter.NetCallback;
import presenter.CallbackHelper;
import presenter.NewsDetailContract;
import presenter.ConfigManager;
import presenter.NewsDetailPresenter;
import presenter.StarLevelApi;
import presenter.VideoRelatedApi;
import io.reactivex.functions.Predicate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.ralvadex.data.Eventor;
import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.observer.CommentObservable;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.services.ShareService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.NewsDetailBaseActivity;
import com.ralvadex.news.activity.NewsDetialActivity;
import com.ralvadex.news.activity.NewsPageDetailActivity;
import com.ralvadex.news.activity.ProgramDetailActivity;
import com.ralvadex.news.adapter.BaseNewsDetailAdapter;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.AuthorInfo;
import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.model.Program;
import com.ralvadex.news.model.RelevantRecommCarModel;
import com.ralvadex.news.model.ShareConfig;
import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.UserActiveModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.NewsDetailModel;
import com.ralvadex.news.model.conetentmodel.DetialNewsAutoShow;
import com.ralvadex.news.model.conetentmodel.LText;
import com.ralvadex.news.model.conetentmodel.LVideo;
import com.ralvadex.news.model.conetentmodel.MediaInfo;
import com.ralvadex.news.model.database.NewsReadProgressMode;
import com.ralvadex.news.model.event.CollectionChangedEvent;
import com.ralvadex.news.model.event.FocusEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.itemmodel.CommentBean;
import com.ralvadex.news.model.itemmodel.CommentEmpty;
import com.ralvadex.news.model.itemmodel.DetailCommentTitleModel;
import com.ralvadex.news.model.itemmodel.DetailImageAdModel;
import com.ralvadex.news.model.itemmodel.DetailImageTextAdModel;
import com.ralvadex.news.model.itemmodel.ForumItemModel;
import com.ralvadex.news.model.itemmodel.NewRecommendModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.NewsStarLevelModel;
import com.ralvadex.news.model.itemmodel.NewsTopicModel;
import com.ralvadex.news.model.itemmodel.PariseAndShareModel;
import com.ralvadex.news.model.itemmodel.RecommNews;
import com.ralvadex.news.model.itemmodel.RelevantCar;
import com.ralvadex.news.model.itemmodel.RelevantNewFoldModel;
import com.ralvadex.news.model.itemmodel.VideoDetailInstruct;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.untils.ReadProgressManager;
import com.ralvadex.news.untils.RouteBuilder;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.TimeFormatter;
import com.ralvadex.news.untils.UserActiveHelper;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.AnimationHelper;
import com.ralvadex.news.widget.NewsMessageView;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.newsdetial.DetailCommentDividerView;
import com.ralvadex.news.widget.newsdetial.DetailTopicView;
import com.ralvadex.news.widget.newsdetial.DetialInstructView;
import com.ralvadex.news.widget.newsdetial.DynamicUserView;
import com.ralvadex.news.widget.newsdetial.ForumItemView;
import com.ralvadex.news.widget.newsdetial.LFrame;
import com.ralvadex.news.widget.newsdetial.LVideoView;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.ralvadex.news.widget.newsdetial.NewsDetailProgram;
import com.ralvadex.news.widget.newsdetial.RelevanRecommCarView;
import com.ralvadex.funcanim.AnimationOverlay;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯详情页
 */
@NBSInstrumented
public class NewsDetailFragment extends BaseNewsFragment
        implements NewsDetailContract.NewsDetailView, NewsDetailHelper.ListRefreshListener,
        NewsDetailHelper.TextListener, NewsDetailHelper.PraiseListener, NewsDetailHelper.CommentListener,
        NewsDetailHelper.StarLevelListener, NewsDetailHelper.CommentPageListener,
        NewsDetailHelper.RefreshCallback, NewsDetailHelper.CommentReplyListener,
        OnRefreshLoadmoreListener, NewsDetailHelper.VideoPlayListener, Observer {
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 1;

    private static final int MODE_DEFAULT = 1;
    private SparseIntArray sparseIntMap = new SparseIntArray();
    /**
     * Read from the "id" argument in initArguments. Passed to the presenter, the helper, analytics
     * and every comment, collect and share request as the content id.
     */
    public String newsId;
    /**
     * Starts as the "type" argument, is remapped from 53 to 21 in initViews and is overwritten by
     * the server value in showNewsDetail. The value 20 selects product id 1 and every other value
     * selects 8, both in the presenter and when comments are stamped or deleted.
     */
    public int contentType;
    /**
     * Taken from the host activity, so every detail fragment in that activity writes to the same
     * bar. Most writes are therefore guarded by getUserVisibleHint, and setUserVisibleHint
     * reapplies this fragment's state when it becomes visible.
     */
    CommentBottomNavigation bottomNavigation;
    private News news;
    private ShareConfig shareConfig;
    private int from;
    private int clickType;
    private NewsDetailHelper detailWidget;
    private Loading loading;
    private NewsDynamicModel dynamicModel;
    /**
     * Local copy of the collect state. It is seeded from dynamicModel in showDynamic and flipped
     * only after the collect request returns status 1.
     */
    private boolean favorited;
    /**
     * Set by expandHeader and cleared by showNewsDetail. While it is true the bottom bar and title
     * bar stay hidden and pull-to-refresh is disabled.
     */
    private boolean hideComment;
    /**
     * Count shown in the bottom bar. scrollToPosition sets it from the presenter, adds and replies
     * raise it, and a deletion lowers it by the deleted comment plus its replies.
     */
    private int commentCount;
    private NewsDetailPresenter presenter;
    /**
     * Denominator of the read ratio, supplied through showCommentCount.
     */
    private int listSize;
    private String pageTitle;
    public NBSTraceUnit traceUnit;
    /**
     * A positive value adds the report button to the share dialog. It is also sent with reports
     * and car routing.
     */
    private int authorUid;
    ImageView inquiryIcon;
    private RelevantRecommCarModel.RelevantRecommCar relevantCar;
    private boolean noCommentDivider;
    private boolean commentScrolled;
    private boolean visibleEvent;
    private String dataType;
    public List<RecommNews> recommNews;
    private boolean pendingVisibility;
    private AnimationOverlay funcAnimator;
    private CommentActivity commentActivity;
    /**
     * Last focus event received. It is kept even when it arrives before the detail, so
     * refreshActivity can still pass it to the host later.
     */
    NewsEvent.NewsFocusChangeEvent focusChangeEvent;

    /**
     * Set in onPause and cleared in onResume; the message timer's filter reads it.
     */
    private boolean paused;

    @SuppressLint("UseSparseArrays")
    private Map<Integer, Boolean> adExposed = new HashMap<>();
    private int topOffset;

    @BindView(R2.id.root_layout) FrameLayout mRootLayout;
    @BindView(R2.id.container_stick) RelativeLayout mContainerStick;
    @BindView(R2.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R2.id.refreshLayout) BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.message_view) NewsMessageView mMessageView;

    /**
     * Filled asynchronously by loadReadProgress. It stays null until that lookup succeeds, and
     * restoreProgress does nothing while it is null.
     */
    private NewsReadProgressMode readProgress;
    /**
     * Limits the user-active check in appendDetailItems to the first posted item swap.
     */
    private boolean firstLoad = true;
    private AuthorInfo authorInfo;
    /**
     * Checked at the top of showShareDialog. Every finishing path of showShareButton resets it to
     * false.
     */
    private boolean shareBusy;
    private BaseNewsDetailAdapter adapter;
    private NewsDetailModel detailModel;
    /**
     * Tells whether the last updateReadRatio call raised commentRatio. An event is tracked only
     * when it did.
     */
    private boolean ratioChanged;

    /**
     * Android recreates fragments through this constructor, which sets no titles and no mapData.
     * After recreation only the Bundle values come back, through initArguments.
     */
    public NewsDetailFragment() {

    }

    /**
     * Seeds the inherited mapData with the readable type name and the id. A page title is chosen
     * only for type 20 or 21; any other type leaves pageTitle null until setTitles is called.
     */
    @SuppressLint("ValidFragment")
    public NewsDetailFragment(int type, String id) {
        mapData.put("dtype", NewsTypeNames.typeName(type));
        mapData.put("pid", id);
        if (type == 20) {
            pageTitle = "yichexinwenxiangqingye";
        } else if (type == 21) {
            pageTitle = "zimeitixinwenxiangqingye";
        }
    }

    /**
     * Same as the two-argument form, except that every type other than 20 gets the second title.
     * When visibleEvent is true the title is also handed to setPtitle at once.
     */
    @SuppressLint("ValidFragment")
    public NewsDetailFragment(int type, String id, boolean visibleEvent) {
        mapData.put("dtype", NewsTypeNames.typeName(type));
        mapData.put("pid", id);
        if (type == 20) {
            pageTitle = "yichexinwenxiangqingye";
        } else {
            pageTitle = "zimeitixinwenxiangqingye";
        }
        if (visibleEvent) {
            setPtitle(pageTitle);
        }
    }

    /**
     * Delegates with a null News, which reaches the presenter through setNews unchanged.
     */
    public static NewsDetailFragment newInstance(String newsId, int type, int from, int clickType) {
        return newInstanceWithNews(newsId, type, from, clickType, null);
    }

    /**
     * The type and id travel two ways. The constructor fills mapData now, and initArguments reads
     * the Bundle later. The "visibleevent" key is not set here, so getBoolean returns false for it
     * and read progress stays enabled.
     */
    public static NewsDetailFragment newInstanceWithNews(String newsId, int type, int from, int clickType,
                                                         News news) {
        NewsDetailFragment fragment = new NewsDetailFragment(type, newsId);
        Bundle args = new Bundle();
        args.putString("id", newsId);
        args.putInt("type", type);
        args.putInt("from", from);
        args.putInt("clickType", clickType);
        args.putSerializable("newsdetial", news);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike newInstanceWithNews, this also stores "visibleevent". A true value switches on the
     * presenter's loading-more flag in initViews and switches off saving and restoring read
     * progress.
     */
    public static NewsDetailFragment newInstanceWithVisibleEvent(
            String newsId, int type, int from, int clickType, News news, boolean visibleEvent) {
        NewsDetailFragment fragment = new NewsDetailFragment(type, newsId, visibleEvent);
        Bundle args = new Bundle();
        args.putString("id", newsId);
        args.putInt("type", type);
        args.putInt("from", from);
        args.putInt("clickType", clickType);
        args.putSerializable("newsdetial", news);
        args.putBoolean("visibleevent", visibleEvent);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * dataType and pageTitle feed the read-ratio event and the share analytics. Calling this
     * replaces whatever title the constructor chose.
     */
    public void setTitles(String dataType, String pageTitle) {
        this.dataType = dataType;
        this.pageTitle = pageTitle;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound between the begin and end tracing calls, so the
        // instrumentation times exactly that step.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.news.fragment.NewsDetailFragment", container);
        View view = inflateAndBind(R.layout.news_fragment_news_detail, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.news.fragment.NewsDetailFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initArguments must run first because initViews reads newsId and contentType.
        // startMessageTimer must follow initViews because its filter dereferences detailWidget.
        initArguments();
        initViews();
        startMessageTimer();
        AnimationHelper.setMode(MODE_DEFAULT);
        NewsRouter.updateOnGoingNotify();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration here pairs with the removal in onDestroy. The fragment therefore gets
        // comment clicks and focus events for its whole life, not only while its view exists.
        CommentObservable.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.news.fragment.NewsDetailFragment");
        super.onResume();
        // Clearing paused lets the message timer's tick pass again. reportVisibleAds then resends
        // exposure for ads that are still on screen when the page returns.
        paused = false;
        if (detailWidget != null) {
            detailWidget.showSoftInput(getParentActivity());
        }
        reportVisibleAds();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.NewsDetailFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.ralvadex.news.fragment.NewsDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.news.fragment.NewsDetailFragment");
    }

    /**
     * Goes through the positions already recorded in adExposed and sends exposure again for each
     * one now on screen, whatever its stored flag, so a return to the page counts as a new view.
     * It then scans the visible range and refreshes the RelevanRecommCarView once an item of view
     * type 27 is seen.
     */
    private void reportVisibleAds() {
        for (Integer key : adExposed.keySet()) {
            if (isItemVisible(key)) {
                List<INewDetailData> list = adapter.getAllItems();
                // A refresh can shrink the list below a recorded position, so such keys are
                // skipped instead of indexed past the end.
                if (CollectionUtils.isEmpty((Collection) list) || key >= list.size()) continue;
                INewDetailData item = list.get(key);
                if (item instanceof DetailImageAdModel) {
                    DetailImageAdModel _item = (DetailImageAdModel) item;
                    if (_item.adBean != null) {
                        AdManager.getInstance().sendExposure(_item.adBean);
                    }
                }
                if (item instanceof DetailImageTextAdModel) {
                    DetailImageTextAdModel _item = (DetailImageTextAdModel) item;
                    if (_item.adBean != null) {
                        AdManager.getInstance().sendExposure(_item.adBean);
                    }
                }
                if (item instanceof LText) {
                    LText lText = (LText) item;
                    // 文字链
                    if (lText.slpAd == 1) {
                        AnalyticsTracker.getInstance().setName("ad_wenzilian")
                                .setCategory("ad_default")
                                .region("bottom")
                                .trackShow();
                    }
                }
            }
        }
        if (mRecyclerView != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (manager == null) return;
            int start = manager.findFirstVisibleItemPosition(); // 获取第一个可见的view的位置
            int end = manager.findLastVisibleItemPosition(); // 获取最后一个可见的 View的位置
            List<INewDetailData> list = adapter.getAllItems();
            for (int i = start; i <= end; i++) {
                // An out-of-range index ends the whole method, not just this step. With no rows
                // laid out, findFirstVisibleItemPosition gives -1 and nothing runs.
                if (i < 0 || CollectionUtils.isEmpty((Collection) list) || i >= list.size()) return;
                INewDetailData iNewDetailData = list.get(i);
                if (iNewDetailData.getViewType() == 27) {
                    if (mRecyclerView != null) {
                        View view = mRecyclerView.findViewWithTag(RelevanRecommCarView.class.getSimpleName());
                        if (view instanceof RelevanRecommCarView) {
                            RelevanRecommCarView carView = (RelevanRecommCarView) view;
                            carView.refresh();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Without arguments the fields keep their defaults, a null id and type 0. topOffset is
     * converted from 60dp here; ratioChanged and shareBusy are reset every time the activity is
     * created.
     */
    private void initArguments() {
        if (getArguments() != null) {
            newsId = getArguments().getString("id");
            contentType = getArguments().getInt("type");
            from = getArguments().getInt("from");
            clickType = getArguments().getInt("clickType");
            news = (News) getArguments().getSerializable("newsdetial");
            visibleEvent = getArguments().getBoolean("visibleevent");
        }
        topOffset = DensityUtils2.dp2px(60.0F);
        ratioChanged = true;
        shareBusy = false;
    }

    /**
     * 绑定作者信息
     */
    private void bindAuthor(UserInfo author) {
        if (author == null) {
            return;
        }
        if (authorInfo == null) {
            authorInfo = new AuthorInfo();
        }
        authorInfo.avatarPath = author.avatarpath;
        authorInfo.showName = author.showname;
        authorInfo.userId = author.uid;
        authorInfo.bigVType = UserAccountHelper.getInstance().getUserRoleType(author);
        authorInfo.fansCount = author.fanscount;
    }

    /**
     * Observable.timer emits a single 0 after the delay and completes, so the message view can
     * appear at most once per onActivityCreated. If any filter condition fails at that moment, the
     * tick is dropped and not retried.
     */
    @SuppressLint("CheckResult")
    private void startMessageTimer() {
        // Observable.timer(40L, SECONDS), followed by a filter: a tick reaches the message view
        // only when the stored "date" differs from today, no detailWidget dialog is showing and
        // the fragment has not been paused.
        io.reactivex.Observable.timer(40L, TimeUnit.SECONDS)
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long along) {
                        return !isDateToday() && !detailWidget.dialogShowing && !paused;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The fragment may already be detached when the subscription starts.
                        // Disposing then means the tick never arrives.
                        if (!isActive()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        onTick(aLong);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // The message view is shown only while the host's bottom bar is visible. A
                    // page whose bar was hidden by expandHeader never shows it.
                    public void onTick(Long aLong) {
                        if (mMessageView != null && bottomNavigation != null
                                && bottomNavigation.getVisibility() == View.VISIBLE) {
                            mMessageView.show();
                        }
                    }
                });
    }

    /**
     * Rounds index/listSize to two decimals by formatting and parsing back. The US symbols keep
     * the separator a dot, so parseFloat accepts the text. Example: index 2 of listSize 3 gives
     * 0.666…, which formats as ".67" and parses to 0.67; updateReadRatio turns that into 67.
     */
    private float calcReadRatio(int index, int listSize) {
        DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.parseFloat(df.format(index * 1.0 / (listSize * 1.0)));
    }

    /**
     * Wires the list, its adapter and the NewsDetailHelper that handles item clicks, then builds
     * the presenter and starts the first load. The host must be a NewsDetailBaseActivity:
     * bottomNavigation is taken from it here and used further down without a null check.
     */
    private void initViews() {
        Activity activity = getParentActivity();

        if (activity instanceof NewsDetailBaseActivity) {
            NewsDetailBaseActivity baseActivity = ((NewsDetailBaseActivity) activity);
            bottomNavigation = baseActivity.bottomNavigation;
            inquiryIcon = baseActivity.relevantCarView;
        }

        loading = Loading.create(getParentActivity(), mRootLayout);

        mRefreshLayout.init();
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableOverScrollBounce(false);

        final LinearLayoutManager layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusableInTouchMode(false);
        // 初始化详情页面数据加载
        adapter = new BaseNewsDetailAdapter();
        // Every listener slot points back at this fragment. Item clicks in the adapter reach the
        // helper, and the helper's results come back through the interface methods implemented
        // below.
        detailWidget = new NewsDetailHelper(2, contentType);
        adapter.setListener(detailWidget);
        detailWidget.setContentId(newsId);
        detailWidget.setReferrer(NewsTypeNames.typeName(contentType));
        detailWidget.setPraiseListener(this);
        detailWidget.setCommentListener(this);
        detailWidget.setVideoPlayListener(this);
        detailWidget.setRefreshCallback(this);
        detailWidget.setFragment(this);
        detailWidget.setTextListener(this);
        detailWidget.setStarLevelListener(this);
        detailWidget.setListRefreshListener(this);
        detailWidget.setCommentPageListener(this);
        mRecyclerView.setAdapter(adapter);

        // With change animations off, notifyItemChanged rebinds rows without a crossfade. The
        // animator is later removed entirely with setItemAnimator(null).
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator != null && animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // From here on, type 53 is treated as 21, before the presenter and its product id are
        // chosen. The helper already received the unmapped type through its constructor and
        // setReferrer.
        if (contentType == 53) {
            contentType = 21;
        }
        // The last argument is the product id: 1 for type 20 and 8 for every other type. The same
        // ids are stamped on comments in appendDetailItems and used for deletion in update.
        presenter = new NewsDetailPresenter(this,
                new VideoRelatedApi(), newsId, contentType, from, contentType == 20 ? 1 : 8);
        presenter.setNews(this.news);
        presenter.setLoadingMore(visibleEvent);
        presenter.onAction();

        // The read-progress lookup starts right after the first load is requested. If it finishes
        // after the first item swap, restoreProgress finds readProgress null at that point and can
        // only act on a later append.
        loadReadProgress();
        bottomNavigation.setShowContent(true)
                .setShowCollect(true)
                .setShowPraise(true)
                .setShowShare(true);

        // Reload from the error view resets the loading status and asks the presenter for a full
        // detail refresh, the same call that pull-to-refresh makes.
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loading.setStatus(Loading.Status.START);
                presenter.onRefreshDetail();
            }
        });

        final LinearLayoutManager finalLayoutManager = layoutManager;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Exposure tracking and the read ratio run only when scrolling settles, so each
            // resting position is counted once and not per frame. Exceptions from the tracking
            // code are printed and swallowed so they cannot break scrolling.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && finalLayoutManager != null) {
                        int firstVisibleItem = finalLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = finalLayoutManager.findLastVisibleItemPosition();
                        trackVisibleItems(firstVisibleItem, lastVisibleItem);
                        updateReadRatio(lastVisibleItem, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    updateActivityTitleBar();
                    trackAdExposure();
                    stopVideoIfOffscreen(recyclerView);
                } catch (Exception e) {
                }
            }
        });

         // Removing the animator here also overrides the DefaultItemAnimator setting above, so all
         // item changes apply without animation.
         mRecyclerView.setItemAnimator( null );
    }

    /**
     * Compares the stored "date" config string with today's date formatted as yyyy-MM-dd. A
     * missing value, or one in any other format, gives false, and false lets the message timer
     * show the view.
     */
    private boolean isDateToday() {
        boolean isEqual = false;
        String data = ConfigManager.getString("date");
        // 指定一个日期格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String curDate = format.format(new Date());
        if (curDate.equals(data)) {
            isEqual = true;
        }
        return isEqual;
    }

    /**
     * 可见条目的曝光埋点
     */
    private void trackVisibleItems(int start, int end) {
        if (adapter == null || mRecyclerView == null)
            return;
        // Each visible row is matched against the item types in order and is either tracked or has
        // its widget refreshed. Rows that match no branch go to reportRelevantCard. Widgets are
        // found with findViewWithTag, which returns one view per tag, so two rows of the same kind
        // refresh the same view.
        for (int i = start; i <= end; i++) {
            List<INewDetailData> list = adapter.getItems();
            // The loop stops at the first index outside the list, which includes -1 when nothing
            // is laid out.
            if (i < 0 || list == null || i >= list.size()) break;
            INewDetailData item = list.get(i);
            if (item instanceof NewRecommendModel) {
                AnalyticsTracker.getInstance().region("xiangguantuijian").trackShow();
            } else if (item instanceof DetialNewsAutoShow) {
                AnalyticsTracker.getInstance().region("chezhanzhuantirukou").trackShow();
            } else if (item instanceof RecommNews) {
                NewsAnalytics2.reportRelatedNews((RecommNews) item, contentType, newsId);
            } else if (item instanceof RelevantCar) {
                RelevantCar relevantCar = (RelevantCar) item;
                // serialId is parsed with Integer.valueOf. A non-numeric id throws, and the scroll
                // listener's catch then ends tracking for the rest of that range.
                AnalyticsTracker.getInstance().region("duochekapian")
                        .setCategory("car_model")
                        .setObjectId(Integer.valueOf(relevantCar.serialId))
                        .trackShow();
            } else if (item.getViewType() == Program.VIEW_TYPE) {
                if (mRecyclerView != null) {
                    View view = mRecyclerView.findViewWithTag("NewsDetailProgram");
                    if (view instanceof NewsDetailProgram) {
                        NewsDetailProgram programView = (NewsDetailProgram) view;
                        programView.refresh();
                    }
                }
            } else if (item.getViewType() == VideoDetailInstruct.VIEW_TYPE) {
                if (mRecyclerView != null) {
                    View view = mRecyclerView.findViewWithTag("DetialInstructView");
                    if (view instanceof DetialInstructView) {
                        DetialInstructView detialInstructView = (DetialInstructView) view;
                        detialInstructView.refresh();
                    }
                }
            } else if (item.getViewType() == NewsTopicModel.VIEW_TYPE) {
                if (mRecyclerView != null) {
                    View view = mRecyclerView.findViewWithTag("DetailTopicView");
                    if (view instanceof DetailTopicView) {
                        DetailTopicView detailTopicView = (DetailTopicView) view;
                        detailTopicView.refresh();
                    }
                }
            } else if (item.getViewType() == NewsStarLevelModel.VIEW_TYPE) {
                if (mRecyclerView != null) {
                    AnalyticsTracker.getInstance()
                            .setName("xingjipingjia")
                            .setContentId(newsId)
                            .setContentType(NewsTypeNames.typeName(contentType))
                            .trackShow();
                }
            } else if (item.getViewType() == ForumItemModel.VIEW_TYPE) {
                if (mRecyclerView != null) {
                    View view = mRecyclerView.findViewWithTag("ForumItemView");
                    if (view instanceof ForumItemView) {
                        ForumItemView forumItemView = (ForumItemView) view;
                        forumItemView.trackVisibleItems();
                    }
                }
            } else if (item instanceof MediaInfo) {
                if (mRecyclerView != null) {
                    View dynamicUserView = mRecyclerView.findViewWithTag(DynamicUserView.class.getSimpleName());
                    if (dynamicUserView instanceof DynamicUserView) {
                        ((DynamicUserView) dynamicUserView).refreshRecommend();
                    }
                }
            } else if (item.getViewType() == 27) {
                if (mRecyclerView != null) {
                    View view = mRecyclerView.findViewWithTag(RelevanRecommCarView.class.getSimpleName());
                    if (view instanceof RelevanRecommCarView) {
                        ((RelevanRecommCarView) view).reportExposure();
                    }
                }
            } else if (item instanceof RelevantNewFoldModel) {
                AnalyticsTracker.getInstance()
                        .setName("chakangengduo")
                        .region("xiangguantuijian")
                        .trackShow();
            } else {
                NewsAnalytics2.reportRelevantCard(item, 1);
            }
        }
    }

    /**
     * Runs 500 ms after a focus event that replaced users. It finds the first visible MediaInfo
     * row, asks its DynamicUserView to refresh recommendations and stops after one refresh. Errors
     * are printed and ignored.
     */
    private void refreshVisibleDynamicUser() {
        try {
            if (mRecyclerView != null) {
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (manager == null) {
                    return;
                }
                int start = manager.findFirstVisibleItemPosition();
                int end = manager.findLastVisibleItemPosition();
                for (int i = start; i <= end; i++) {
                    List<INewDetailData> list = adapter.getItems();
                    if (i < 0 || list == null || i >= list.size()) return;
                    INewDetailData item = list.get(i);
                    if (item instanceof MediaInfo) {
                        View dynamicUserView = mRecyclerView.findViewWithTag(DynamicUserView.class.getSimpleName());
                        if (dynamicUserView instanceof DynamicUserView) {
                            ((DynamicUserView) dynamicUserView).refreshRecommend();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the last completely visible position, which is -1 when no row is fully on screen;
     * updateReadRatio ignores negative indexes. It is called after each item swap with
     * saveProgress false.
     */
    private void reportReadProgress(boolean saveProgress) {
        if (mRecyclerView != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (manager != null) {
                int lastPosition = manager.findLastCompletelyVisibleItemPosition();
                updateReadRatio(lastPosition, saveProgress);
            }
        }
    }

    /**
     * commentRatio only rises and stops changing at 100. If the row at index has view type 1,
     * index/listSize in percent replaces commentRatio when it is larger; any other view type jumps
     * it to 100. Example: with listSize 20, settling with row 7 last gives 35; settling back at
     * row 5 gives 25, which is not larger, so nothing is tracked.
     */
    private void updateReadRatio(int index, boolean saveProgress) {
        try {
            if (commentRatio < 100) {
                List<INewDetailData> list = adapter.getItems();
                if (CollectionUtils.isEmpty((Collection) list) || index < 0 || index > list.size())
                    return;
                if (list.get(index).getViewType() == 1) {
                    if (Math.round(calcReadRatio(index, listSize) * 100) > commentRatio) {
                        commentRatio = Math.round(calcReadRatio(index, listSize) * 100);
                        ratioChanged = true;
                    } else {
                        ratioChanged = false;
                    }
                } else {
                    commentRatio = 100;
                    ratioChanged = true;
                }
                // Each increase is sent as an event with the page type, title and id. It is also
                // copied into mapData, so the page-level data carries the latest ratio.
                if (ratioChanged) {
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("dtype", dataType);
                    eventParams.put("ptitle", pageTitle);
                    eventParams.put("pid", newsId);
                    eventParams.put("com_ratio", commentRatio);
                    Eventor.track(eventParams);
                    mapData.put("com_ratio", commentRatio);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Highest read percentage reached on this page, from 0 to 100. It is only ever raised.
     */
    private int commentRatio;

    /**
     * adExposed maps an adapter position to whether its ad has already been counted during the
     * current stay inside the findFirstVisibleItemPosition..findLastVisibleItemPosition range. A
     * position is sent once per entry into that range.
     */
    private void trackAdExposure() {
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int start = manager.findFirstVisibleItemPosition(); // 获取第一个可见的view的位置
        int end = manager.findLastVisibleItemPosition();
        List<INewDetailData> list = adapter.getAllItems();
        for (int i = start; i <= end; i++) {
            if (CollectionUtils.isEmpty((Collection) list) || i < 0 || i >= list.size()) {
                continue;
            }
            INewDetailData item = list.get(i);
            // 评论上方同栏可见埋点
            if (item instanceof DetailImageAdModel) {
                DetailImageAdModel _item = (DetailImageAdModel) item;
                if (_item.adBean != null) {
                    // A true flag means this position was already counted during its current stay
                    // on screen. The continue also skips the remaining type checks for this row.
                    if (adExposed.containsKey(i) && adExposed.get(i)) { // 视为可见过
                        continue;
                    } else {
                        AdManager.getInstance().sendExposure(_item.adBean);
                        AnalyticsTracker.getInstance().title("ad_pinglunshangfangtonglan").trackShow();
                        adExposed.put(i, true);
                    }
                }
            }
            if (item instanceof DetailImageTextAdModel) {
                DetailImageTextAdModel _item = (DetailImageTextAdModel) item;
                if (_item.adBean != null) {
                    if (adExposed.containsKey(i) && adExposed.get(i)) { // 视为可见过
                        continue;
                    } else {
                        AdManager.getInstance().sendExposure(_item.adBean);
                        AnalyticsTracker.getInstance().title("ad_hexintuwen").trackShow();
                        adExposed.put(i, true);
                    }
                }
            }
            // 文字链
            if (item instanceof LText) {
                LText lText = (LText) item;
                if (lText.slpAd == 1) {
                    if (adExposed.containsKey(i) && adExposed.get(i)) { // 视为可见过
                        continue;
                    } else {
                        AnalyticsTracker.getInstance().setName("ad_wenzilian")
                                .setCategory("ad_default")
                                .region("bottom")
                                .trackShow();
                        adExposed.put(i, true);
                    }
                }
            }
        }
        // Positions that left the visible range are reset to false, not removed. A row scrolled
        // back in counts again, and reportVisibleAds can still find the key on resume.
        for (Integer key : adExposed.keySet()) {
            if (!isItemVisible(key)) {
                adExposed.put(key, false);
            }
        }
    }

    /**
     * Treats index as visible when it lies between findFirstVisibleItemPosition and
     * findLastVisibleItemPosition inclusive, the same bounds used by the exposure loops.
     */
    private boolean isItemVisible(int index) {
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int start = manager.findFirstVisibleItemPosition(); // 获取第一个可见的view的位置
        int end = manager.findLastVisibleItemPosition();
        for (int i = start; i <= end; i++) {
            if (i == index) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the fragment visible to the user touches the shared title bar. The first flag turns
     * true once the list has scrolled past position 1; while comments are hidden, both flags are
     * false.
     */
    public void updateActivityTitleBar() {
        Activity activity = getParentActivity();
        if (activity instanceof NewsDetailBaseActivity && getUserVisibleHint()) {
            NewsDetailBaseActivity baseActivity = ((NewsDetailBaseActivity) activity);
            if (hideComment) {
                baseActivity.setTitleState(false, false);
            } else {
                baseActivity.setTitleState(isScrolledPastFirst(), true);
            }
        }
    }

    /**
     * The mode goes straight to the host's content bottom margin. This file passes 44 whenever it
     * shows the bottom bar and 0 whenever it hides it.
     */
    public void setActivityState(int mode) {
        Activity activity = getParentActivity();
        if (activity instanceof NewsDetailBaseActivity && getUserVisibleHint()) {
            NewsDetailBaseActivity baseActivity = ((NewsDetailBaseActivity) activity);
            baseActivity.setContentBottomMargin(mode);
        }
    }

    /**
     * Uses the same visibility guard as updateActivityTitleBar, with both title flags off.
     */
    public void hideActivityBar() {
        Activity activity = getParentActivity();
        if (activity instanceof NewsDetailBaseActivity && getUserVisibleHint()) {
            NewsDetailBaseActivity baseActivity = ((NewsDetailBaseActivity) activity);
            baseActivity.setTitleState(false, false);
        }
    }

    /**
     * True only once findFirstVisibleItemPosition is past position 1.
     */
    private boolean isScrolledPastFirst() {
        return mRecyclerView != null &&
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 1;
    }

    /**
     * The async handlers here check this, so results that arrive after the fragment is removed are
     * dropped.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * A plain show is an append with restore false. restoreProgress therefore clamps a saved
     * position to the list instead of waiting for full data.
     */
    @Override
    public void showDetailItems(List<INewDetailData> list) {
        appendDetailItems(list, false);
    }

    @Override
    public void appendDetailItems(final List<INewDetailData> list, final boolean restore) {
        try {
            if (isActive()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                for (int i = 0; i < list.size(); i++) {
                    INewDetailData item = list.get(i);
                    if (item instanceof CommentBean) {
                        CommentBean commentBean = (CommentBean) item;
                        if (detailModel != null) {
                            commentBean.productId = contentType == 20 ? 1 : 8;
                            commentBean.newsId = "" + newsId;
                            commentBean.newsTitle = detailModel.title;
                            commentBean.publishTime = TimeFormatter.getInstance().format(new Date());
                        }
                    }
                }
                // The item swap is posted to the RecyclerView's queue. It therefore runs after
                // this method returns, and restoreProgress runs right after it so it sees the
                // new contents.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The order matters. Items go in first, so restoreProgress scrolls within
                        // the new rows, and reportReadProgress then measures the ratio at the
                        // restored position.
                        adapter.setItems(list);
                        restoreProgress(restore);
                        reportReadProgress(false);
                        // 首次加载数据
                        if (firstLoad) {
                            // On the first swap only, when the user-active check passes for this
                            // news id, the presenter loads the detail for the active id.
                            if (UserActiveHelper.checkNewsStatus(newsId, getParentActivity())) {
                                presenter.loadDetail(UserActiveHelper.getActiveId());
                            }
                            firstLoad = false;
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Status 1 shows the active tip and status 2 dismisses it; other values leave the tip as it
     * is.
     */
    @Override
    public void showUserActive(UserActiveModel userActiveModel) {
        if (userActiveModel.status == 1) {
            UserActiveHelper.showActiveTip(getParentActivity());
        } else if (userActiveModel.status == 2) {
            UserActiveHelper.dismissActiveTip();
        }
    }

    @Override
    public void showRetry() {
        if (loading != null) {
            loading.setStatus(Loading.Status.START);
        }
    }

    /**
     * Shares to a single channel. With an image URL, the bitmap is fetched and shared as an image.
     * A null bitmap, a load error or an empty URL fall back to the link share in shareSingle.
     * Every path first clears shareBusy and dismisses the loading dialog.
     */
    @Override
    @SuppressLint("CheckResult")
    public void showShareButton(String imgUrl, final ExtraBtnType extraBtnType) {

        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.load(imgUrl)
                    .fetchBitmap(getParentActivity())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            showBitmap(bitmap);
                        }

                        public void showBitmap(Bitmap bitmap) {
                            shareBusy = false;
                            LoadingDialog.dismiss(getParentActivity());
                            if (bitmap != null) {
                                new ShareRequest()
                                        .bitmap(bitmap)
                                        .singleShare(extraBtnType)
                                        .shareType(1)
                                        .excute(getParentActivity());
                            } else {
                                shareSingle(extraBtnType);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onImageError(throwable);
                        }

                        public void onImageError(Throwable e) {
                            shareBusy = false;
                            LoadingDialog.dismiss(getParentActivity());
                            shareSingle(extraBtnType);
                        }
                    });
        } else {
            shareBusy = false;
            LoadingDialog.dismiss(getParentActivity());
            shareSingle(extraBtnType);
        }
    }

    /**
     * Reads detailModel.shareData directly, so the detail must have loaded with share data. The
     * mini-program flag is on whenever appletid is non-empty.
     */
    private void shareSingle(ExtraBtnType extraBtnType) {
        new ShareRequest()
                .singleShare(extraBtnType)
                .content(detailModel.shareData.content)
                .imgUrl(detailModel.shareData.img)
                .title(detailModel.shareData.title)
                .link(detailModel.shareData.link)
                .setLiteApp(!TextUtils.isEmpty(detailModel.shareData.appletid))
                .appletId(detailModel.shareData.appletid)
                .setLitePath(detailModel.shareData.appletlink)
                .excute(getParentActivity());
    }

    /**
     * Only sets the read-ratio denominator; the displayed count comes through scrollToPosition.
     */
    @Override
    public void showCommentCount(int size) {
        listSize = size;
    }

    /**
     * hideComment is set even when this fragment is not the visible one. setUserVisibleHint
     * applies it later through refreshActivity, refreshToolbar and updateRefreshEnabled.
     */
    @Override
    public void expandHeader() {
        hideComment = true;
        if (getUserVisibleHint()) {
            if (bottomNavigation != null) {
                bottomNavigation.setVisibility(View.GONE);
            }
            setActivityState(0);
            hideActivityBar();
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableRefresh(false);
            }
        }
    }

    /**
     * The argument is stored as the comment count and shown on the bar when visible. For pages
     * opened with clickType 1, the list jumps to the comment title when canScrollToComment allows
     * it, and with fewer than 3 comments the reply input also opens with source 0.
     */
    @Override
    public void scrollToPosition(int newsActive) {
        commentCount = newsActive;
        if (getUserVisibleHint()) {
            bottomNavigation.setCommentCount(commentCount);
            bottomNavigation.setCommentHint(commentCount);
        }
        if (clickType == 1) {
            if (canScrollToComment()) {
                scrollToCommentTitle();
            }
            if (commentCount < 3) {
                detailWidget.replyToComment(null, getParentActivity(), -1,
                        String.valueOf(newsId), 0, authorInfo);
                return;
            }
        }
    }

    @Override
    public boolean isCommentOpen() {
        // True as soon as the adapter holds any row.
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Override
    public void hideTopBar() {
        // Marks the loading overlay as finished so the content shows.
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void scrollToComments() {
        // Only tracks a show event with the content id and type; the list is not moved.
        AnalyticsTracker.getInstance().setName("404ye")
                .setContentId(newsId)
                .setContentType(NewsTypeNames.typeName(contentType))
                .trackShow();
    }

    @Override
    public void showLoading() {
        // Both loading and error states go through LoadingUtils with the overlay created in
        // initViews.
        LoadingUtils.showLoading(loading);
    }

    @Override
    public void showError() {
        LoadingUtils.showError(loading);
    }

    /**
     * A car is kept only when saleState is "1" and it has a schema. Otherwise the previous car, if
     * any, stays and the inquiry icon is left unchanged. onRefreshRequested routes to the stored
     * car.
     */
    @Override
    public void showRelevantCar(RelevantRecommCarModel.RelevantRecommCar relevantCar) {
        if (TextUtils.equals(relevantCar.saleState, "1")
                && !TextUtils.isEmpty(relevantCar.schema)) {
            this.relevantCar = relevantCar;
            updateCarEntry();
        }
    }

    /**
     * dynamicModel holds the praise count and the praise and collect states that refreshToolbar
     * reapplies on every visibility change. favorited is reset from it here, replacing any local
     * toggle made before.
     */
    @Override
    public void showDynamic(NewsDynamicModel dynamicModel) {
        this.dynamicModel = dynamicModel;
        adapter.notifyMediaChanged();
        favorited = this.dynamicModel.favorited;
        if (getUserVisibleHint()) {
            bottomNavigation.setPraiseCount(this.dynamicModel.ups);
            bottomNavigation.initPraiseIconState(this.dynamicModel.voteUp);
            bottomNavigation.setCollectIconState(favorited);
        }
    }

    @Override
    public void showMediaInfo(MediaInfo mediaInfo) {
        // authorUid is set only when the media info carries a user. showNewsDetail also writes it
        // from detailModel.user, and whichever call comes later wins.
        if (mediaInfo != null && mediaInfo.userInfo != null) {
            authorUid = mediaInfo.userInfo.uid;
        }
    }

    /**
     * 显示详情数据
     */
    @Override
    public void showNewsDetail(NewsDetailModel detailEntity) {
        // The server contentType replaces the one from the arguments, so share and comment product
        // ids follow the loaded detail. A detail without a title gives the helper a fixed prefix
        // plus the id as page source.
        this.detailModel = detailEntity;
        if (detailModel != null) {
            bindAuthor(detailModel.user);
            hideComment = false;
            contentType = detailModel.contentType;
            setActivityState(44);
            String showName = detailModel.title;
            detailWidget.setContentType(detailModel.contentType);
            detailWidget.setPageSource(TextUtils.isEmpty(showName) ? "新闻" + newsId : showName);
            if (detailModel.user != null) {
                detailWidget.setAuthorUid(detailModel.user.uid);
                authorUid = detailModel.user.uid;
                detailWidget.setAuthorUid(authorUid);
            }
            if (getUserVisibleHint()) {
                refreshActivity();
            }
        }
    }

    /**
     * The bottom bar, title bar and inquiry icon belong to the host activity, so the fragment that
     * becomes visible reapplies its own state to all of them. While the fragment is hidden, most
     * updates to them are skipped by their getUserVisibleHint checks.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshActivity();
            updateActivityTitleBar();
            refreshToolbar();
            updateCarEntry();
            updateRefreshEnabled();
        }
    }

    /**
     * Pull-to-refresh follows hideComment, as expandHeader does.
     */
    private void updateRefreshEnabled() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(!hideComment);
        }
    }

    /**
     * Whenever a visible fragment has a car, the icon is shown and a show event is tracked, so
     * every switch back to the page tracks it again.
     */
    private void updateCarEntry() {
        if (getUserVisibleHint() && inquiryIcon != null) {
            if (relevantCar == null) {
                inquiryIcon.setVisibility(View.GONE);
            } else {
                inquiryIcon.setVisibility(View.VISIBLE);
                AnalyticsTracker.getInstance().title("xunjiafuqiu")
                        .setContentId(newsId)
                        .setContentType(NewsTypeNames.typeName(contentType))
                        .trackShow();
            }
        }
    }

    /**
     * When comments are hidden the bar is hidden with a zero margin. When they are not, the bar is
     * shown only once dynamicModel has loaded; before that it stays as the previous fragment left
     * it.
     */
    private void refreshToolbar() {
        if (hideComment && bottomNavigation != null) {
            bottomNavigation.setVisibility(View.GONE);
            setActivityState(0);
        } else if (dynamicModel != null && bottomNavigation != null) {
            setActivityState(44);
            bottomNavigation.setVisibility(View.VISIBLE);
            bottomNavigation.setCommentCount(commentCount);
            bottomNavigation.setPraiseCount(dynamicModel.ups);
            bottomNavigation.initPraiseIconState(dynamicModel.voteUp);
            bottomNavigation.setCollectIconState(dynamicModel.favorited);
        }
    }

    /**
     * When comments are shown this reads detailModel, so it does nothing until the detail is
     * loaded. Any stored focus event is passed on as well.
     */
    public void refreshActivity() {
        Activity activity = getParentActivity();
        if (hideComment) {
            hideActivityBar();
        } else if (activity instanceof NewsDetailBaseActivity && detailModel != null) {
            ((NewsDetailBaseActivity) activity).setUserInfo(detailModel.user, detailModel.isUpdate);
            ((NewsDetailBaseActivity) activity).setTitleInfo(detailModel.newsId, detailModel.contentType);
            if (focusChangeEvent != null) {
                ((NewsDetailBaseActivity) activity).onNewsFocusChange(focusChangeEvent);
            }
        }
    }

    /**
     * Only the two known host activity types have a font-size dialog; any other host ignores the
     * request.
     */
    public void showFontSizeDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof NewsPageDetailActivity) {
            ((NewsPageDetailActivity) activity).showFontSizeDialog();
        } else if (activity instanceof NewsDetialActivity) {
            ((NewsDetialActivity) activity).showFontSizeDialog();
        }
    }

    @Override
    public void showNetworkError() {
        // Pull-to-refresh always stops. The toast appears only when the device is offline and the
        // list already has rows.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (!NetworkUtils.isNetworkAvailable() && !CollectionUtils.isEmpty((Collection) adapter.getItems())) {
            FragmentActivity c = getActivity();
            if (c != null) {
                Toast.makeText(c, getString(R.string.news_live_net_error1), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showEmpty() {
        // Ends the load-more spinner and shows the toast only when the device is offline.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            FragmentActivity count = getActivity();
            if (count != null) {
                Toast.makeText(count, getString(R.string.news_live_net_error1), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setFavorite(boolean isSuccess) {
        // Reports only the API outcome to the base class timing; favorited is not changed here.
        startStatisticUiTime(isSuccess ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void hideEmpty() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLikeState(boolean hasMore) {
        // hasMore switches load-more on or off; hideLoading below ends it and marks that no more
        // data is available.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(hasMore);
        }
    }

    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    /**
     * Needs both dynamicModel and detailModel. Praise goes through the first PariseAndShareModel
     * row, so the row and the bottom bar stay in step through onPraiseUpdated; if no such row
     * exists, only the click is tracked. The tracked title depends on voteUp before the toggle.
     */
    public void onPraiseClick() {
        if (dynamicModel == null || detailModel == null) {
            return;
        }
        int position = -1;
        List<INewDetailData> list = adapter.getItems();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof PariseAndShareModel) {
                    position = i;
                    break;
                }
            }
        }
        AnalyticsTracker.getInstance().title(dynamicModel.voteUp ? "quxiaodianzan" : "dianzan")
                .setPosition("difu")
                .setContentId(newsId)
                .setContentType(NewsTypeNames.typeName(contentType))
                .send();
        if (position != -1) {
            detailWidget.togglePraise(getParentActivity(),
                    position, dynamicModel, 1,
                    detailModel.user == null ? "0" : "" + detailModel.user.uid);
        }
    }

    @SuppressLint("CheckResult")
    public void onCollectClick() {
        // Logged-in users toggle at once. Others see a login prompt, and the toggle runs after a
        // successful login result. A null observable from the router, or a failed login, does
        // nothing.
        if (UserAccountHelper.getInstance().isLoggedIn()) {
            toggleCollect();
        } else {
            io.reactivex.Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult(getParentActivity());
            if (observable == null)
                return;
            observable.subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    onLoginSuccess(intent);
                }

                public void onLoginSuccess(Intent data) {
                    toggleCollect();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    onLoginFailed(throwable);
                }

                public void onLoginFailed(Throwable e) {
                }
            });
        }
    }

    /**
     * With fewer than 3 comments, the list scrolls to the comment title only when no divider row
     * is attached, and the reply input always opens. With 3 or more, an attached divider opens the
     * input and otherwise the list scrolls. Example: 5 comments with the divider attached opens
     * the input; 5 without it scrolls.
     */
    public void onCommentClick() {
        if (detailModel == null) {
            return;
        }
        if (commentCount < 3) {
            if (isCommentDividerAbsent()) {
                scrollToCommentTitle();
            }
            detailWidget.replyToComment(null, getParentActivity(), -1,
                    String.valueOf(newsId),
                    3, authorInfo);
        } else if (isCommentDividerAbsent() == false) {
            detailWidget.replyToComment(null, getParentActivity(), -1,
                    String.valueOf(newsId),
                    3, authorInfo);
        } else {
            scrollToCommentTitle();
        }
    }

    /**
     * Opens the reply flow with source 1 and does not scroll.
     */
    public void onCommentListClick() {
        if (detailModel == null) {
            return;
        }
        detailWidget.replyToComment(null, getParentActivity(), -1,
                String.valueOf(newsId),
                1, authorInfo);
    }

    /**
     * Builds the share dialog. shareBusy makes repeat calls return early. transferPage adds the
     * font-size button; a positive authorUid adds the report button;
     * NewsRouter.isShareChatEnabled() adds the chat button from NewsTools.
     */
    public void showShareDialog(boolean transferPage) {
        if (shareBusy) {
            return;
        }
        if (!transferPage) {
            NewsAnalytics.trackShare(dataType);
        }
        if (detailModel != null && detailModel.shareData != null) {
            ShareRequest request;
            if (NewsRouter.isShareChatEnabled()) {
                ExtraBtnType bgType = NewsTools.getShreChat();
                if (authorUid > 0) {
                    if (transferPage) {
                        request = QaNavigator.dialogShare().customBtn(
                                bgType, ExtraBtnType.INDEX_FONTS, ExtraBtnType.REPORT
                        );
                    } else {
                        request = QaNavigator.dialogShare().customBtn(
                                bgType, ExtraBtnType.REPORT
                        );
                    }
                } else {
                    if (transferPage) {
                        request = QaNavigator.dialogShare().customBtn(
                                bgType, ExtraBtnType.INDEX_FONTS
                        );
                    } else {
                        request = QaNavigator.dialogShare().customBtn(
                                bgType
                        );
                    }
                }
            } else {
                if (authorUid > 0) {
                    if (transferPage) {
                        request = QaNavigator.dialogShare().customBtn(
                                ExtraBtnType.INDEX_FONTS, ExtraBtnType.REPORT
                        );
                    } else {
                        request = QaNavigator.dialogShare().customBtn(
                                ExtraBtnType.REPORT
                        );
                    }
                } else {
                    if (transferPage) {
                        request = QaNavigator.dialogShare().customBtn(
                                ExtraBtnType.INDEX_FONTS
                        );
                    } else {
                        request = QaNavigator.dialogShare();
                    }
                }
            }
            // The statistics source is "news" for type 20 and a second fixed name for every other
            // type.
            String from = contentType == 20 ? "news" : "yichehao_news";
            request.staticsInfo(new StaticsInfo(String.valueOf(newsId), from));
            request.shareDialogClick(new IndexCallback() {
                @SuppressLint("CheckResult") @Override
                public void onIndexChanged(int index) {
                    // Dialog index 5 shares into chat, 8 (report) opens the report dialog and needs login first,
                    // and 14 opens the font size dialog.
                    if (index == 5) {
                        shareToChat();
                    } else if (index == 8) {
                        if (UserAccountHelper.getInstance().isLoggedIn()) {
                            shareNews();
                        } else {
                            io.reactivex.Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult(getParentActivity());
                            if (observable == null)
                                return;
                            observable.subscribe(new Consumer<Intent>() {
                                @Override
                                public void accept(Intent intent) throws Exception {
                                    onLoginSuccess(intent);
                                }

                                public void onLoginSuccess(Intent data) {
                                    shareNews();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    onLoginFailed(throwable);
                                }

                                public void onLoginFailed(Throwable e) {
                                }
                            });
                        }
                    } else if (index == 14) {
                        showFontSizeDialog();
                        AnalyticsTracker.getInstance()
                                .title("zitishezhi")
                                .setPosition("gengduo")
                                .setContentId(newsId)
                                .setContentType(NewsTypeNames.typeName(contentType))
                                .send();
                    }
                }
            }).shareResult(new ExtraBtnListener() {
                @SuppressLint("CheckResult") @Override
                public void onExtraBtnToggled(ExtraBtnType bgType, boolean isOn) {
                    // Every toggle is tracked. For a button turned on whose index is not 5, 8 or
                    // 9, a logged-in user also triggers executeTask(9, newsId) on StarLevelApi,
                    // and its result is ignored.
                    AnalyticsTracker.getInstance().setShareType(bgType)
                            .setPosition("difu")
                            .setContentId(newsId)
                            .send();
                    if (!isOn) return;
                    if (bgType.getIndex() == 5 || bgType.getIndex() == 8
                            || bgType.getIndex() == 9) {
                        return;
                    } else {
                        if (!UserAccountHelper.getInstance().isLoggedIn()) return;
                        HttpClient.request(new StarLevelApi()
                                .executeTask(9, newsId))
                                .callback(new NetCallback<HttpResult<String>>() {
                                    @Override
                                    public void onSuccess(String s, HttpResult<String> stringHttpResult) {
                                        onResult(s, stringHttpResult);
                                    }

                                    public void onResult(String code, HttpResult<String> result) {
                                    }

                                    @Override
                                    public boolean isAvailable() {
                                        return CallbackHelper.accepts(this);
                                    }

                                    @Override
                                    public void onFail(String s, Throwable throwable) {

                                    }
                                }).execute();
                    }
                }
            }).content(detailModel.shareData.content)
                    .imgUrl(detailModel.shareData.img)
                    .title(detailModel.shareData.title)
                    .link(detailModel.shareData.link)
                    .setLiteApp(!TextUtils.isEmpty(detailModel.shareData.appletid))
                    .appletId(detailModel.shareData.appletid)
                    .setLitePath(detailModel.shareData.appletlink);
            // The share-click binding in NewsRouter is added only for types 20 and 21. The null
            // check repeats the one that guards this whole block.
            if (detailModel != null && detailModel.shareData != null) {
                if (contentType == 20 || contentType == 21) {
                    NewsRouter.bindWechatShareClicks(getParentActivity(),
                            request, detailModel.shareData, 1);
                }
            }
            request.excute(getParentActivity());
        }
    }

    /**
     * Builds the Bundle passed to the share service, with the title behind a fixed tag and all
     * cover URLs as an array. Nothing is sent when UserService has no share service.
     */
    private void shareToChat() {
        Bundle bundle = new Bundle();
        bundle.putString("userName", UserAccountHelper.getInstance().getUserName());
        bundle.putString("userAvatarUrl", UserAccountHelper.getInstance().getAvatar());
        bundle.putString("contentId", String.valueOf(newsId));
        bundle.putString("contentTitle", "[文章]" + detailModel.title);
        List<String> cover = detailModel.cover;
        String[] temp = new String[cover.size()];
        cover.toArray(temp);
        bundle.putStringArray("contentImageURLs", temp);
        bundle.putString("contentType", String.valueOf(contentType));
        ShareService shareService = UserService.getShareService();
        if (shareService != null) {
            shareService.share(getParentActivity(), bundle);
        }
    }

    /**
     * The report text is the title cut to its first 49 characters when it has 50 or more; a
     * 60-character title becomes 49 characters. An empty title falls back to detailModel.newsId.
     */
    @SuppressLint("CheckResult")
    private void shareNews() {
        String content = detailModel.title;
        if (!TextUtils.isEmpty(content)) {
            if (content.length() >= 50) {
                content = content.substring(0, 49);
            }
        } else {
            content = detailModel.newsId;
        }
        showReportDialog(authorUid, newsId, detailModel.uniqueId, detailModel.url,
                content, contentType);
    }

    /**
     * The request asks for the opposite of the current state, "0" to remove and "1" to collect,
     * and sends the first cover or a fixed text when there is none. Local state flips only on a
     * status-1 result while the fragment is added. Failures are ignored.
     */
    @SuppressLint("CheckResult")
    private void toggleCollect() {
        if (detailModel == null) {
            return;
        }
        AnalyticsTracker.getInstance().title(favorited ? "quxiaoshoucang" : "shoucang")
                .setPosition("difu")
                .setContentId(newsId)
                .setContentType(NewsTypeNames.typeName(contentType))
                .send();
        StarLevelApi api = new StarLevelApi();
        String cover_path = CollectionUtils.isEmpty((Collection) detailModel.cover)
                ? "新闻" : detailModel.cover.get(0);
        HttpClient.request(api.setCollectStatus("" + newsId, "" + contentType, detailModel.url,
                detailModel.title, cover_path, detailModel.publishTime, favorited ? "0" : "1"))
                .callback(new NetCallback<HttpResult<String>>() {
                    @Override
                    public void onSuccess(String s, HttpResult<String> stringHttpResult) {
                        onResult(s, stringHttpResult);
                    }

                    public void onResult(String code, HttpResult<String> result) {
                        if (result != null && isActive()) {
                            if (result.status == 1) {
                                if (favorited) {
                                    favorited = false;
                                    ToastUtils.show("已取消收藏");
                                } else {
                                    ToastUtils.show("收藏成功");
                                    favorited = true;
                                }
                                // The change is broadcast on EventBus and copied into
                                // dynamicModel, so a later refreshToolbar shows the same state.
                                CollectionChangedEvent changedEvent = new CollectionChangedEvent();
                                changedEvent.collectionStatus = favorited;
                                EventBus.getDefault().post(changedEvent);
                                if (dynamicModel != null) {
                                    dynamicModel.favorited = favorited;
                                }
                                if (getUserVisibleHint()) {
                                    bottomNavigation.setCollectIconState(favorited);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return CallbackHelper.accepts(this);
                    }

                    @Override
                    public void onFail(String s, Throwable throwable) {

                    }
                }).execute()
        ;
    }

    /**
     * Checks only attached child views, so it reports the divider absent whenever its row is
     * outside the laid-out range. Without a RecyclerView it reports false.
     */
    private boolean isCommentDividerAbsent() {
        if (mRecyclerView == null) {
            return false;
        }
        int childCount = mRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mRecyclerView.getChildAt(i);
            if (view instanceof DetailCommentDividerView) {
                return false;
            }
        }
        return true;
    }

    /**
     * With no divider attached it returns true. With one attached, it returns true only if the
     * divider's window y differs from the list's own top and the list can still scroll down. A
     * divider already at the top, or a list at its end, gives false.
     */
    private boolean canScrollToComment() {
        if (mRecyclerView == null) {
            return false;
        }
        int childCount = mRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mRecyclerView.getChildAt(i);
            if (view instanceof DetailCommentDividerView) {
                int locationOnScreen[] = new int[2];
                view.getLocationInWindow(locationOnScreen);
                int locationOnParent[] = new int[2];
                mRecyclerView.getLocationInWindow(locationOnParent);
                if (locationOnParent[1] != locationOnScreen[1]) {
                    if (mRecyclerView.canScrollVertically(1)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Looks for the first item with view type 14 and hands its position to
     * scrollToPositionWithOffset with offset 0. The title bar is then set to the scrolled state.
     */
    private void scrollToCommentTitle() {
        if (adapter == null || mRecyclerView == null)
            return;
        int position = -1;
        int size = adapter.getItemCount();
        for (int i = 0; i < size; i++) {
            if (adapter.getItemViewType(i) == 14) {
                position = i;
                break;
            }
        }
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        manager.scrollToPositionWithOffset(position, 0);
        Activity activity = getParentActivity();
        if (activity instanceof NewsDetailBaseActivity) {
            ((NewsDetailBaseActivity) activity).setTitleState(true, !hideComment);
        }
    }

    /**
     * Hands the adapter's comment position to scrollToPositionWithOffset with a 72dp offset.
     */
    private void scrollToCommentArea() {
        int index = adapter.findLatestCommentTitle();
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        manager.scrollToPositionWithOffset(index, DensityUtils2.dp2px(72.0F));
    }

    @Override
    public void onPraiseCountChanged(int parise, int changeType) {
        // Broadcasts the praise count and change type with this news id on EventBus.
        EventBus.getDefault().post(new NewsEvent.NewsPraiseChangeEvent(parise, newsId, changeType));
    }

    @Override
    public void onPraiseUpdated(boolean result, String dataId, int position, int changeType, PariseModel model) {
        if (!isAdded() || !result) {
            return;
        }
        adapter.updateParise(position, model);
        PariseAndShareModel pariseAndShareModel = null;
        INewDetailData item = adapter.getItem(position);
        if (item instanceof PariseAndShareModel) {
            pariseAndShareModel = (PariseAndShareModel) item;
        }
        if (dynamicModel != null && pariseAndShareModel != null) {
            dynamicModel.voteUp = pariseAndShareModel.mIsParise;
            dynamicModel.ups = pariseAndShareModel.mParise;
        }
        if (pariseAndShareModel != null) {
            if (getUserVisibleHint()) {
                bottomNavigation.setPraiseCount(pariseAndShareModel.mParise);
                bottomNavigation.initPraiseIconState(pariseAndShareModel.mIsParise);
            }
            if (changeType == 1 && pariseAndShareModel.mIsParise) {
                if (funcAnimator == null) {
                    funcAnimator = new AnimationOverlay(getParentActivity(),
                            (ViewGroup) getParentActivity().getWindow().getDecorView());
                }
                new AnimationHelper().play(funcAnimator, 1);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more pages in comments, while pull-to-refresh below reloads the whole detail.
        presenter.loadComments();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.onRefreshDetail();
    }

    @Override
    public void onDestroyView() {
        // Video is released and progress saved before super, while the RecyclerView and its layout
        // manager can still report the first visible row.
        ListVideoPlayManager.getInstance().release();
        saveReadProgress();
        super.onDestroyView();
    }

    /**
     * Progress is neither saved nor restored for pages opened with clickType 1, which scroll to
     * comments in scrollToPosition, or for pages with visibleEvent.
     */
    private boolean canRestoreProgress() {
        return clickType != 1 && !visibleEvent;
    }

    /**
     * Stores the findFirstVisibleItemPosition position plus the getTop() value of that child, or 0
     * when no view is attached for it. Together they form the position/offset pair restoreProgress
     * later passes to scrollToPositionWithOffset.
     */
    private void saveReadProgress() {
        if (!canRestoreProgress()) return;

        if (mRecyclerView != null) {
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                // 记录最后的偏移量
                int position = 0;
                if (firstVisibleView != null) {
                    position = firstVisibleView.getTop();
                }

                ReadProgressManager.getInstance().saveProgress(newsId, contentType,
                        firstVisibleItemPosition, position);
            }
        }
    }

    /**
     * Set after the first successful scroll, so later appends never move the list again.
     */
    private boolean restoredPosition;

    /**
     * With full data, the saved position is used only if it fits the item count; otherwise nothing
     * happens and a later call can try again. With partial data, a position past the end is
     * clamped to the last row with offset 0: saved position 30 with 12 rows scrolls to 11. Either
     * way the scroll happens at most once.
     */
    private void restoreProgress(boolean isFullData) {
        if (restoredPosition) return;
        if (!canRestoreProgress()) return;
        // 只有读取数据库成功后才恢复最后一次位置
        if (readProgress == null) return;

        if (mRecyclerView != null && adapter != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int lastFirstPosition = readProgress.getPosition();
            int position = readProgress.getOffset();
            if (isFullData && lastFirstPosition <= adapter.getItemCount()) {
                layoutManager.scrollToPositionWithOffset(lastFirstPosition, position);
                restoredPosition = true;
            } else if (!isFullData) {
                if (lastFirstPosition > adapter.getItemCount()) {
                    lastFirstPosition = adapter.getItemCount() - 1;
                    position = 0;
                }
                layoutManager.scrollToPositionWithOffset(lastFirstPosition, position);
                restoredPosition = true;
            }
        }
    }

    /**
     * The lookup is asynchronous. A null progress from onSuccess leaves nothing to restore.
     */
    private void loadReadProgress() {
        ReadProgressManager.getInstance().observeProgress(newsId, contentType)
                .subscribe(new ApiCallback<NewsReadProgressMode>() {
                    @Override
                    public void onSuccess(@Nullable NewsReadProgressMode progress) {
                        readProgress = progress;
                    }
                });
    }

    @Override
    public void onCommentAdded(CommentBean bean) {
        if (isActive()) {
            commentCount++;
            if (getUserVisibleHint()) {
                bottomNavigation.setCommentCount(commentCount);
            }
            EventBus.getDefault().post(new NewsEvent.NewsCommentChangeEvent(commentCount, newsId));
            adapter.addCommentWithActivity(bean, commentActivity);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToCommentArea();
                }
            });
        }
    }

    @Override
    public void onCommentReplied(CommentBean bean) {
        if (isActive()) {
            commentCount++;
            if (getUserVisibleHint()) {
                bottomNavigation.setCommentCount(commentCount);
            }
            adapter.updateComment(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent changeEvent) {
        this.focusChangeEvent = changeEvent;
        if (changeEvent == null || detailModel == null || adapter == null) {
            return;
        }
        if (changeEvent.from == 2) {
            INewDetailData iNewDetailData = adapter.getItem(1);
            if (iNewDetailData instanceof MediaInfo) {
                MediaInfo mediaInfo = (MediaInfo) iNewDetailData;
                // Without a user list only the matching user's attentionstatus changes. With one,
                // the matching user is swapped for the event's first user at the same index, and
                // later users keep their positions.
                if (CollectionUtils.isEmpty((Collection) changeEvent.userList)) { // 更新mediaInfo中对应用户的关注状态
                    if (!CollectionUtils.isEmpty((Collection) mediaInfo.userList)) {
                        int size = mediaInfo.userList.size();
                        for (int i = 0; i < size; i++) {
                            if (mediaInfo.userList.get(i).userId == changeEvent.userId) {
                                mediaInfo.userList.get(i).attentionstatus = changeEvent.state;
                                break;
                            }
                        }
                    }
                } else {// 替换mediaInfo中 userList对应的项
                    if (!CollectionUtils.isEmpty((Collection) mediaInfo.userList)) {
                        int size = mediaInfo.userList.size();
                        for (int i = 0; i < size; i++) {

                            if (mediaInfo.userList.get(i).userId == changeEvent.userId) {
                                mediaInfo.userList.remove(i);
                                mediaInfo.userList.add(i, changeEvent.userList.get(0));
                                break;
                            }

                        }
                    }
                }
                if (mRecyclerView != null) {
                    View dynamicUserView = mRecyclerView.findViewWithTag(DynamicUserView.class.getSimpleName());
                    if (dynamicUserView instanceof DynamicUserView) {
                        ((DynamicUserView) dynamicUserView).bindData(mediaInfo, detailWidget, 1);
                    }
                }
            }
        } else {
            adapter.updateMediaFollowState(1, changeEvent.state, changeEvent.userList, changeEvent.userId);
            if (!CollectionUtils.isEmpty((Collection) changeEvent.userList)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isActive()) {
                            refreshVisibleDynamicUser();
                        }
                    }
                }, 500L);
            }
        }
        // The host also receives every event that gets past the guards.
        Activity activity = getParentActivity();
        if (activity instanceof NewsDetailBaseActivity) {
            ((NewsDetailBaseActivity) activity).onNewsFocusChange(changeEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusProgramChangeEvent(FocusEvent.FocusProgramEvent changeEvent) {
        if (changeEvent != null && isActive()) {
            if (dynamicModel != null) {
                dynamicModel.programSubscribed = changeEvent.mType;
            }
            if (adapter != null && detailModel != null && detailModel.program != null) {
                if (TextUtils.equals(detailModel.program.id, changeEvent.mProgramId)) {
                    adapter.setProgramSubscribed(changeEvent.mPosition, changeEvent.mType);
                }
            }
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
        // paused blocks the message timer's tick, and the inline player is paused along with the
        // page.
        paused = true;
        ListVideoPlayManager.getInstance().pause();
    }

    @Override
    public void onDestroy() {
        // Unregisters what onCreate registered; both are process-wide instances that would
        // otherwise keep calling this fragment.
        EventBus.getDefault().unregister(this);
        CommentObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    public void setPendingVisibility(boolean pendingVisibility) {
        this.pendingVisibility = pendingVisibility;
    }

    @Override
    public void onRefreshRequested() {
        if (relevantCar != null) {
            String schema = relevantCar.schema;
            if (!StringUtils.isEmpty(schema)) {
                Router2.build(new RouteBuilder.Builder(schema)
                        .setSource("xundijia")
                        .setPage(NewsTypeNames.detailPageName(contentType))
                        .setTag("fuqiu")
                        .setContentId(newsId)
                        .setAuthorId("" + authorUid)
                        .setContentType("" + contentType)
                        .build()
                        .build())
                        .go(getParentActivity());
            }
            AnalyticsTracker.getInstance().title("xundijia")
                    .setPosition("fuqiu")
                    .setContentId(relevantCar.serialId)
                    .setContentType("car_model")
                    .send();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (!getUserVisibleHint()) return;
        if (arg != null && arg instanceof CommonCommentBean) {
            CommonCommentBean commentBean = (CommonCommentBean) arg;
            String clickType = commentBean.getClickType();
            int position = commentBean.getPostion();
            switch (clickType) {
                case "NEW_DETAIL_COMMENT_COUNT":
                    detailWidget.replyToComment(null, getParentActivity(),
                            -1,
                            newsId,
                            5, authorInfo);
                    break;
                case "COMMENT_CONTENT":
                    int from = commentBean.getClickWhere() == 0 ? 4 : 5;
                    detailWidget.replyToComment(commentBean, getParentActivity(),
                            position, newsId, from, authorInfo);
                    break;
                case "COMMENT_PRAISE": // 点赞
                    updateCommentPraise(commentBean, position);
                    break;
                case "COMMENT_MORE":
                    detailWidget.showCommentMenu(commentBean, getParentActivity(), position, newsId, authorInfo);
                    break;
                case "COMMENT_DETAIL_REPLY":
                    updateCommentReply(commentBean, position);
                    break;
                case "COMMENT_REPORT":
                    detailWidget.reportComment(getParentActivity(), commentBean);
                    break;
                case "COMMENT_DEL":
                    detailWidget.deleteComment(contentType == 20 ? "1" : "8", newsId, commentBean.getId(),
                            this, position);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The change event is posted with the count after the deletion is subtracted.
     */
    @Override
    public void onCommentDeleted(int position) {
        List<INewDetailData> list = adapter.getItems();
        if (CollectionUtils.isEmpty((Collection) list) || position >= list.size())
            return;
        INewDetailData delItem = list.get(position);
        if (delItem instanceof CommentBean) {
            CommentBean delItemBean = (CommentBean) delItem;
            int commentCountDeta = 0; // 被删评论的回复数，总条数要减掉此数+1
            if (delItemBean.commonCommentBean != null) {
                commentCountDeta = delItemBean.commonCommentBean.getReplyCount();
            }
            // Example: deleting a comment with 4 replies takes 5 off the count, so 20 becomes 15.
            commentCountDeta += 1;
            list.remove(position);
            adapter.notifyDataSetChanged();
            commentCount = commentCount - commentCountDeta;
            EventBus.getDefault().post(new NewsEvent.NewsCommentChangeEvent(commentCount, newsId));
            if (getUserVisibleHint()) {
                bottomNavigation.setCommentCount(commentCount);
            }
            // 假如此刻只剩标题了 则需要加一个空view
            removeEmptyComment(position);
        }
    }

    /**
     * Runs after a removal at position. If the row just before it is a comment title and the row
     * now at position is missing or is not a comment, the title is removed. Then, if no
     * CommentBean remains anywhere, a CommentEmpty carrying the current comment activity is added
     * at the end.
     */
    private void removeEmptyComment(int position) {
        List<INewDetailData> list = adapter.getItems();
        if (CollectionUtils.isEmpty((Collection) list)) return;
        int previousPosition = position - 1;
        if (previousPosition < 0 || previousPosition >= list.size()) {
            return;
        }
        INewDetailData leftItem = list.get(previousPosition); // 被删位置的前一个对象
        if (leftItem instanceof DetailCommentTitleModel) {
            INewDetailData rightItem = null;
            if (position >= 0 && position < list.size()) {
                rightItem = list.get(position);
                if (!(rightItem instanceof CommentBean)) { // 目前没有评论了
                    list.remove(previousPosition); // 去除评论标题
                    adapter.notifyDataSetChanged();
                }
            } else { // 已经最后一条了，需要删除评论标题
                list.remove(previousPosition); // 去除评论标题
                adapter.notifyDataSetChanged();
            }
        }
        if (CollectionUtils.isEmpty((Collection) list)) {
            return;
        }
        boolean hasCommentBean = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof CommentBean) {
                hasCommentBean = true;
                break;
            }
        }
        if (!hasCommentBean) { // 没有评论了，加一个空view
            CommentEmpty commentEmpty = new CommentEmpty();
            if (commentActivity != null) {
                commentEmpty.mCommentActivity = commentActivity;
            }
            list.add(commentEmpty);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The count rises by getNewCommentCount even when position is out of range; only the visible
     * fragment posts the change event. The matching row takes the new bean and is rebound with the
     * "refresh" payload.
     */
    private void updateCommentReply(CommonCommentBean commentBean, int position) {
        List<INewDetailData> list = adapter.getItems();
        int addNum = commentBean.getNewCommentCount();
        commentCount = commentCount + addNum;
        if (getUserVisibleHint()) {
            bottomNavigation.setCommentCount(commentCount);
            EventBus.getDefault().post(new NewsEvent.NewsCommentChangeEvent(commentCount, newsId));
        }
        if (list == null || position >= list.size()) {
            return;
        }
        INewDetailData iNewDetailData = list.get(position);
        if (iNewDetailData != null && iNewDetailData instanceof CommentBean) {
            CommentBean itemChange = (CommentBean) iNewDetailData;
            itemChange.commonCommentBean = commentBean;
            adapter.notifyItemChanged(position, "refresh");
        }
    }

    /**
     * Marks the bean agreed before reading the list, rebinds the row with the "refresh" payload,
     * then lets the helper send the agree request. Positions outside the list return before any
     * request is made.
     */
    private void updateCommentPraise(CommonCommentBean commentBean, int position) {
        commentBean.setAgreed(true);
        List<INewDetailData> list = adapter.getItems();
        if (list == null || position >= list.size()) {
            return;
        }
        INewDetailData iNewDetailData = list.get(position);
        if (iNewDetailData != null && iNewDetailData instanceof CommentBean) {
            CommentBean itemChange = (CommentBean) iNewDetailData;
            itemChange.commonCommentBean = commentBean;
            adapter.notifyItemChanged(position, "refresh");
            detailWidget.agreeComment(itemChange);
        }
    }

    public void notifyAdapterChanged() {
        // A full rebind that does nothing before initViews has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onText(String programId) {
        // From source 1102 the activity closes; from any other source the program detail opens for
        // the given id.
        if (from == 1102) {
            getParentActivity().finish();
        } else {
            ProgramDetailActivity.start(getParentActivity(), "" + programId);
        }
    }

    @Override
    public void onVideoPlay(final LVideo lVideo, final int position, final ViewGroup picRoot) {
        // Plays at once on Wi-Fi or when the shared page state reports the player idle. On any
        // other network type it asks first through showVideoRemindDialog. With network type 0,
        // nothing happens.
        if (NetworkUtils.isWifi() || NewsPageState.getInstance().isPlayerIdle()) {
            ListVideoPlayManager.getInstance().play(ListVideoPlayManager.VideoType.YC,
                    picRoot, lVideo.mp4Link, position, ListVideoPlayManager.Position.TOUTIAO_SHIPIN);

        } else if (NetworkUtils.getNetworkType(picRoot.getContext()) != 0) {
            showVideoRemindDialog(lVideo, position, picRoot, ListVideoPlayManager.Position.TOUTIAO_SHIPIN);
        }
    }

    /**
     * Back and outside touches cannot dismiss the dialog. Confirming sets the player mode to 11,
     * then resumes a video that has progress or calls onVideoPlay again. Cancelling only closes
     * it. The context must be an Activity, since build casts it.
     */
    private void showVideoRemindDialog(final LVideo lVideo, final int position, final ViewGroup picRoot,
                                       final ListVideoPlayManager.Position videoSource) {
        final Context context = picRoot.getContext();
        Dialog dialog = DialogBuilder.create()
                .setContent(context.getString(R.string.news_video_start_remend_content))
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return context.getString(R.string.news_video_start_remend_cancel);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return context.getString(R.string.news_video_start_remend_enter);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                NewsPageState.getInstance().setPlayerMode(11);
                                if (ListVideoPlayManager.getInstance().getProgress() > 0.0F) {
                                    ListVideoPlayManager.getInstance().resume();
                                } else {
                                    onVideoPlay(lVideo, position, picRoot);
                                }
                            }
                        };
                    }
                })
                .build((Activity) context);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void stopVideoIfOffscreen(RecyclerView recyclerView) {
        // Skipped in full screen. Among the scanned children, the LVideoView whose pic_root tag
        // equals the play position decides: it keeps playing while rect.top lies in (-height,
        // height] and is released otherwise. With height 400, a top of -150 keeps it and -400
        // releases it. If no scanned child holds the playing video, the player is released too.
        if (ListVideoPlayManager.getInstance().isFullScreen()) return;
        if (recyclerView != null) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int start = manager.findFirstVisibleItemPosition(); // 获取第一个可见的view的位置
            int end = manager.findLastVisibleItemPosition();
            int range = end - start;
            boolean hasScreen = false;
            // Children are read by index 0..(end - start). This assumes the RecyclerView's attached
            // children match the findFirstVisibleItemPosition..findLastVisibleItemPosition range
            // one to one.
            for (int i = 0; i <= range; i++) {
                View itemView = recyclerView.getChildAt(i);
                if (itemView != null && itemView instanceof LFrame) {
                    View view = ((LFrame) itemView).getWrapedView();
                    if (view instanceof LVideoView) {
                        ViewGroup picContainer = ((ViewGroup) ((LVideoView) view).findViewById(R.id.pic_root));
                        if (picContainer != null) {
                            Rect rect = new Rect();
                            picContainer.getLocalVisibleRect(rect);
                            int height = picContainer.getHeight();
                            Object tag = picContainer.getTag();
                            if (tag != null) {
                                int curTag = (Integer) tag;
                                // 判断是否处于同一个playPosition
                                if (ListVideoPlayManager.getInstance().getPlayPosition() == curTag) {
                                    if (rect.top > -height && rect.top <= height) {
                                        hasScreen = true;
                                        break;
                                    } else {
                                        ListVideoPlayManager.getInstance().release();
                                        hasScreen = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!hasScreen) {
                ListVideoPlayManager.getInstance().release();
            }
        }
    }

    public void setListPosition(int position) {
        // Asks the presenter for the star-level footer of the row at position; the answer arrives
        // in showStarLevel.
        if (presenter != null) {
            presenter.loadStarLevel(position);
        }
    }

    @Override
    public void showStarLevel(StarLevelFooterBean footer, int position) {
        // A null footer leaves the row as it is and shows no dialog.
        if (footer != null) {
            adapter.updateStarLevel(position, footer);
            detailWidget.showStarLevelDialog(getParentActivity(), footer, position);
        }
    }

    @Override
    public void collapseHeader() {
        // Only shows a fixed toast.
        com.ralvadex.libcommon.tools.ToastUtils.show("获取星级评分失败，请稍后再试！");
    }

    @Override
    public void onStarLevelFailed(int position) {
        // Retries by asking the presenter for the same row's footer again.
        setListPosition(position);
    }

    @Override
    public void onStarLevelSubmitted(StarLevelFooterBean footer, int position) {
        adapter.updateStarLevel(position, footer);
    }

    @Override
    public void showCommentActivity(CommentActivity commentActivity, int productId) {
        // Stamps the product id on the activity. It is later attached to added comments and to the
        // empty-comment row.
        this.commentActivity = commentActivity;
        if (this.commentActivity != null) {
            this.commentActivity.productId = productId;
        }
    }

    @Override
    public void showRecommNews(List<RecommNews> items) {
        // Only stores the list; onCommentPageLoad puts it into the adapter.
        recommNews = items;
    }

    @Override
    public void onListRefreshRequested() {
        // Clears the media user list of the row at position 1.
        if (adapter != null) {
            adapter.setMediaUsers(1, (List) null);
        }
    }

    @Override
    public void onCommentPageLoad() {
        if (adapter != null) {
            adapter.replaceRecommNews(recommNews);
        }
    }

    @Override
    public void showRecommendItems(List<INewDetailData> items) {
    }

    @Override
    public void onReplyClicked(CommentBean comment) {
    }

    @Override
    public void showAds(List<AdBean> bean) {
    }

}
