/*
 * Runs the headline screen: a TabLayout whose tabs come from a title list, a ViewPager whose child
 * fragments are built in the same order, a collapsing app bar, and a two-stage pull-to-refresh
 * layout that carries ads. onActivityCreated sets things up in a fixed order: initState builds
 * tabTitles, findViews binds views and builds tab views from those titles, setupPager creates the
 * matching fragments, and then the first tab is selected and the presenter and network loads
 * start. currentTabIndex is the shared index that tab selection, paging, refresh and analytics all
 * use. App-bar offset changes feed onScroll, which switches the header between an image-backed
 * transparent look and a plain white one. EventBus events end refreshes, start automatic refreshes
 * and update the message badges.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.analytics.Analytics2;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.CarRankPagerAdapter;
import com.drarono.autoeasy.asyncontroller.FeedBackController;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.base.callback.BaseResponseCallback;
import com.drarono.autoeasy.base.rx.ResponseObserver;
import com.drarono.autoeasy.config.ApiUrls;
import com.drarono.autoeasy.db.model.HeadLineAD;
import com.drarono.autoeasy.event.MessageEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.event.UserEvent;
import com.drarono.autoeasy.model.AnswerLiveStateModle;
import com.drarono.autoeasy.model.FeedBackCountModel;
import com.drarono.autoeasy.model.TabListModle;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.PublishReputationActivity;
import com.drarono.autoeasy.module.cartype.SearchActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.CheckInActivity;
import com.drarono.autoeasy.module.news.NewsLayerActivity;
import com.drarono.autoeasy.module.news.contract.NewsContract;
import com.drarono.autoeasy.module.news.presenter.NewsTabPresenter;
import com.drarono.autoeasy.module.news.request.LiveStatusRequest;
import com.drarono.autoeasy.module.news.util.AdImageUtils;
import com.drarono.autoeasy.module.news.model.HomeLayerModel;
import com.drarono.autoeasy.module.news.model.LiveStatus;
import com.drarono.autoeasy.module.news.source.HeadLineSource;
import com.drarono.autoeasy.module.news.source.HomepageSource;
import com.drarono.autoeasy.module.news.source.NewsRepository;
import com.drarono.autoeasy.module.news.view.NewsViewPager;
import com.drarono.autoeasy.module.news.view.TabView;
import com.drarono.autoeasy.module.news.view.commonview.NewsTabHeadView;
import com.drarono.autoeasy.module.shortvideo.RecordActivity;
import com.drarono.autoeasy.module.user.UserMessageFragmentActivity;
import com.drarono.autoeasy.module.user.api.UserApi;
import com.drarono.autoeasy.tool.BadgeUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.autoeasy.tool.StatisticsUtils;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.Material;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.callback.SimpleCallback;
import com.drarono.ycbaselib.net.client.NetworkClient;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCTwinsRefreshLayout;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 头条模块.每一个标签一个fragment.
 *
 * @see NewsHeadLineFragment
 */
@NBSInstrumented
public class NewsTabFragment extends BaseFragment implements
        TabLayout.OnTabSelectedListener, View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        OnRefreshListener, NewsContract.View, TabView.OnCheckedChangeListener, YCTwinsRefreshLayout.ScrollListener {
    /**
     * TAB_TITLE_A to TAB_TITLE_D are added to tabTitles in that order by initTabs, with the
     * optional autoshow title placed right after A. The fragment list in setupPager follows the
     * same order.
     */
    public final static String TAB_TITLE_A = "";
    public final static String TAB_TITLE_B = "";
    public final static String TAB_TITLE_C = "";
    public final static String TAB_TITLE_D = "";
    public final static String TAB_TITLE_E = "";
    private final static String LOG_TAG = NewsTabFragment.class.getSimpleName();
    /**
     * Static, so it outlives this instance. initState uses it as the fallback when the autoshow
     * title preference is missing, then overwrites it with whatever title was read.
     */
    public static String autoshowTitleCache = "";
    ImageView publishButton;
    /**
     * Index into both tabTitles and fragments. It is changed by tab selection, onCheckedChanged
     * and handleIntent, and readers such as onRefresh bound-check it before use.
     */
    protected int currentTabIndex;
    /**
     * Filled from the fragment arguments by the generated ParamInjector. A "from" value of
     * "notification" makes checkNotificationIntent consider opening the check-in page.
     */
    @IntentParam(key = "tag")
    protected String tag;
    @IntentParam(key = "from")
    protected String from;
    private boolean initialTabReset = false;
    private NewsViewPager viewPager;
    private NewsTabHeadView tabHeadView;

    /**
     * Set to true only when LiveAnswerCallback reports the answer-live feature as on. Together
     * with the current tab being 0, it decides whether answerLiveIcon is shown.
     */
    private boolean showAnswerLive = false;
    private PopupWindow tipPopup;
    private ConstraintLayout messageEntry;
    private TextView unreadBadge;
    private TextView unreadBadgeSecond;
    private ArrayList<BaseFragment> fragments;
    private TabLayout tabLayout;
    private AppBarLayout appBarLayout;
    private CarRankPagerAdapter pagerAdapter;
    private YCTwinsRefreshLayout refreshLayout;
    /**
     * Set to true by the plain page-change listener when the pager changes page, and read and
     * cleared by onTabSelected. It lets a tab selection that came from swiping skip collapsing the
     * app bar.
     */
    private boolean fromPageSwipe;
    private boolean showAutoshow;
    private boolean showLiveTab;
    /**
     * Last collapsed state reported to MainActivity, so setScrollTop is called only when the state
     * actually flips.
     */
    private boolean wasScrollTop;
    private HomepageSource homepageSource;
    // 发布入口菜单
    private PopupWindow publishPopup;
    private boolean isHeaderDark;
    /**
     * Header image URL from the homepage material loaded in onRefresh. When it is empty, onScroll
     * keeps the white header even while the app bar is expanded.
     */
    private String headerImageUrl;
    private ImageView headerImage;
    /**
     * Time of the last header image load, in milliseconds. It starts at 0, so the first expanded
     * scroll always counts as more than five minutes old and forces a reload and a re-theme.
     */
    private long lastHeaderLoadTime;
    private String loadedHeaderUrl;
    private String headerColor = "";
    private ImageView moreIcon;
    private ImageView rightIcon;
    private FrameLayout contentFrame;

    /**
     * When set with both a summary and a file path, a tap on the search box opens the ad-aware
     * search and sends feedback and click tracking for it.
     */
    private TabListModle.SearchAds searchAds;
    private EditText searchBox;
    private String autoshowTitle;
    /**
     * Tab texts in pager order. onTabSelected maps a tab back to its index with indexOf on the tab
     * text, so a title that appears twice always resolves to its first position.
     */
    private List<String> tabTitles;

    // 是否有标签
    private boolean hasTabs;
    // 二级刷新广告位
    private AdBean headlineAd;

    // 刷新头部背景
    private RelativeLayout headerContainer;
    private ImageView answerLiveIcon;
    /**
     * Created in onCreateView and started once from onActivityCreated through startPresenter.
     */
    private NewsContract.Presenter presenter;

    // 直播图标
    private ImageView liveTabIcon;
    /**
     * Strip behind the header. onScroll makes it transparent only while the app bar is expanded
     * and a header image URL is known; otherwise it is white.
     */
    private View headerBackground;

    public void bindPresenter(NewsContract.Presenter newPresenter) {

    }


    /**
     * Casts the generic presenter to NewsContract.Presenter before handing it to bindPresenter. A
     * presenter of any other type throws ClassCastException here.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((NewsContract.Presenter) presenter);
    }

    /**
     * The isRegistered check stops a recreated view from registering this subscriber with EventBus
     * a second time; onDestroyView unregisters it. The layout is inflated without a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new NewsTabPresenter(this,new NewsRepository());
        return inflater.inflate(R.layout.frag_news,null);
    }

    /**
     * Dispatches by view id. The search box, publish button and message entry get this listener in
     * findViews and bindListeners. The four tv_* ids are only wired inside the publish popup built
     * by showPublishMenu, so publishPopup already exists when those cases dismiss it.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.edt_des:
                EventTracker.onEvent(mActivity, "toutiao-searchbutton-click");
                AnalyticsTracker.onEvent("headline_news_search");
                // The ad path needs a non-null searchAds with both summary and filePath. If either
                // text is empty, the plain search page opens and no ad tracking is sent.
                if (searchAds != null && !TextUtils.isEmpty(searchAds.summary) && !TextUtils.isEmpty(searchAds.filePath)) {
                    SearchActivity.openWithAds(mActivity, 0, searchAds);
                    NewsController.jingZhunFeedback(searchAds.exposureTp);
                    if (searchAds.adBean != null) {
                        AdManager.getInstance().sendClickTrack(searchAds.adBean);
                    }
                } else {
                    SearchActivity.open(mActivity, 0);
                }
                new Analytics2.AnalyticsEvent().action("click").page("headline_tab").eventId(250).label("头条搜索入口点击").send();
                break;
            case R.id.iv_right:
                showPublishMenu();
                AnalyticsLogger.publish.onEntryClick("toutiao");
                new Analytics2.AnalyticsEvent().action("click").page("headline_tab").eventId(415).send();
                break;
            case R.id.layout_message://消息
                // Logged-out users are sent to login instead of the message list; the analytics
                // event is sent either way.
                if (LoginUtils.isLogin()) {
                    UserMessageFragmentActivity.start(mActivity);
                } else {
                    LoginActivity.builder().build().start(mActivity);
                }
                new Analytics2.AnalyticsEvent().action("click").page("headline_tab").eventId(234).send();
                break;
            case R.id.tv_shipin:
                RecordActivity.start(mActivity);
                publishPopup.dismiss();
                AnalyticsLogger.publish.onVideoClick("toutiao");
                new Analytics2.AnalyticsEvent().action("click").page("headline_tab").label("").eventId(416).send();
                break;
            case R.id.tv_wenda:
                CheyouPublishActivity.start(mActivity, 0, 1, true);
                publishPopup.dismiss();
                new Analytics2.AnalyticsEvent().action("click").page("headline_tab").label("").eventId(416).send();
                break;
            case R.id.tv_waiguan:
                PublishReputationActivity.start(mActivity);
                publishPopup.dismiss();
                new Analytics2.AnalyticsEvent().action("click").page("headline_tab").label("").eventId(416).send();
                break;
            case R.id.tv_wenji:
                CheyouPublishActivity.start(mActivity, 2, 1, true);
                publishPopup.dismiss();
                new Analytics2.AnalyticsEvent().action("click").page("headline_tab").label("").eventId(416).send();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The order matters. initState must build tabTitles before findViews creates tab views from
     * them, setupPager needs the viewPager found by findViews, and selectTab needs the adapter.
     * The presenter and the coupon, ad and live-status loads start only after the views exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initState();
        findViews();
        setupPager();
        resolveInitialTab();
        selectTab(currentTabIndex);
        startPresenter();
        // 获取优惠券状态信息
        loadCouponRedPoint();
        // 头条广告
        setupHeadAd();
        // 直播标签状态
        loadLiveStatus();
        new Analytics2.AnalyticsEvent().action("view").page("headline_tab").eventId(424).send();
    }

    /**
     * Asks for the live status once. A result with data sets the live tab icon's visibility from
     * data.state; errors and empty results leave the icon unchanged.
     */
    private void loadLiveStatus() {
        new LiveStatusRequest().fetch()
                .c(Schedulers.b())
                .a(AndroidSchedulers.a())
                .e(new Observer<HttpResult<LiveStatus>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<LiveStatus> liveStatusHttpResult) {
                        handleLiveStatus(liveStatusHttpResult);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleLiveStatus(HttpResult<LiveStatus> liveStatusHttpResult) {
                        // The response can arrive after the fragment is detached, so views are
                        // touched only while isAdded() is true.
                        if (isAdded() && liveStatusHttpResult != null && liveStatusHttpResult.data != null) {
                            // 更新直播标签图标
                            setTabIconVisible(liveStatusHttpResult.data.state);
                        }
                    }
                });
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the tab layout does not shift when the
     * state changes. Nothing happens if no tab captured the icon.
     */
    public void setTabIconVisible(boolean state) {
        if (liveTabIcon != null) {
            liveTabIcon.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The unread count is requested only for logged-in users. MessageCountCallback then refreshes
     * the badges.
     */
    private void refreshMessageCount() {
        if (LoginUtils.isLogin()) {
            UserController.getUserMessage(mActivity, new MessageCountCallback());
        }
    }

    /**
     * 滚动
     */
    @Override
    public void onScroll(int offset, boolean scrollTop) {
        // The caller passes !mIsScrollTop, so scrollTop here means the app bar is not collapsed
        // past the tab head. The header image shows only in that case. The transparent background
        // and white icon tint need an image URL as well; for example, expanded with a URL gives a
        // transparent strip and white icons, while collapsed gives a white strip and title-colored
        // icons.
        if (scrollTop) {
            // 更新顶部的背景
            updateHeaderImage(offset);
        }
        headerImage.setVisibility(scrollTop ? View.VISIBLE : View.GONE);
        // header 渐变色
        int bgColor = ResourceUtils.getColor(scrollTop && !TextUtils.isEmpty(headerImageUrl) ? R.color.transparent : R.color.white);
        headerBackground.setBackgroundColor(bgColor);
        // 标签不透明 + 点击主题变色
        applyIconTint(scrollTop && !TextUtils.isEmpty(headerImageUrl));
    }

    /**
     * Logged out hides both badge views. Logged in leaves the choice of what to show to
     * BadgeUtils.showBadge with both views.
     */
    private void updateMessageBadge(int badge) {
        // 消息图标显示
        if (!LoginUtils.isLogin()) {
            unreadBadge.setVisibility(View.GONE);
            unreadBadgeSecond.setVisibility(View.GONE);
        } else {
            BadgeUtils.showBadge(unreadBadge, unreadBadgeSecond);
        }
    }

    /**
     * Fetching the message count again each time the fragment becomes visible keeps the badge
     * current after show and hide transitions.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshMessageCount();
        }
    }

    /**
     * 加载小红点数据
     */
    private void loadFeedbackCount() {
        // Stores the server feedback count under "feedback_count" and commits it, but only while
        // the fragment is attached and a response object exists.
        FeedBackController.getFeedBackCount(new SimpleCallback<FeedBackCountModel>() {
            @Override
            public void onSuccess(final FeedBackCountModel data) {
                handleFeedbackCount(data);
            }

            public void handleFeedbackCount(FeedBackCountModel data) {
                if (data != null && isAdded()) {
                    PreferenceUtil.put("feedback_count", data.data.feedbackCount);
                    PreferenceUtil.commit();
                }
            }
        });
    }


    /**
     * Stores the server's "update" flag as the coupon red-point preference. The try block turns a
     * missing data object into a printed stack trace instead of a crash.
     */
    private void loadCouponRedPoint() {
        NetworkClient.create(UserApi.class).getCouponState(ApiUrls.UserUrls.COUPON_STATE).a(RxSchedulers.ioToMain())
                .e(new ResponseObserver<HttpResult<JSONObject>>() {
                    @Override
                    public void handleSuccess(HttpResult<JSONObject> result) {
                        handleResult(result);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        e.printStackTrace();
                    }

                    public void handleResult(HttpResult<JSONObject> result) {
                        try {
                            PreferenceUtil.put("my_coupon_red_point", result.data.optBoolean("update"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void resolveInitialTab() {
        if (!TextUtils.isEmpty(tag) && !CollectionUtils.isEmpty(tabTitles)) {
            tag = "";
            currentTabIndex = tabTitles.indexOf(tag);
            // indexOf returns -1 when no title matches. That value, and any other out-of-range
            // index, falls back to the first tab.
            if (currentTabIndex < 0 || currentTabIndex >= tabTitles.size()) {
                currentTabIndex = 0;
            }
        }
    }

    private void startPresenter() {
        if (presenter != null) {
            presenter.start();
        }
    }

    /**
     * 头条广告数据
     */
    private void setupHeadAd() {
        // Only when a cached headline ad and the refresh layout both exist: the ad cover becomes
        // the second-stage pull content. Opening that stage hides MainActivity's bottom bar and
        // takes over back handling, closing it restores both, and tapping the ad opens its file
        // path in MobileSiteActivity.
        HeadLineAD ad = HeadLineSource.getInstance().getHeadLineAd();
        if (ad != null && refreshLayout != null) {
            refreshLayout.setAdData(ad.getPicCover());
            refreshLayout.setOnSecondaryPullListener(
                    new YCTwinsRefreshLayout.SecondaryPullListener() {

                        @Override
                        public void onSecondaryOpen() {
                            // The instanceof test also rejects a null context, so the casts below
                            // run only when the host is MainActivity.
                            if (getContext() != null && getContext() instanceof MainActivity) {
                                ((MainActivity) getContext()).setBottomBarVisible(false);
                                ((MainActivity) getContext()).hookBack(true);
                            }
                        }

                        @Override
                        public void onSecondaryClose() {
                            if (getContext() != null && getContext() instanceof MainActivity) {
                                ((MainActivity) getContext()).setBottomBarVisible(true);
                                ((MainActivity) getContext()).hookBack(false);
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            if (ad != null) {
                                MobileSiteActivity.openUrl((Activity) getContext(), ad.getFilepath());
                            }
                        }
                    });
        }
    }

    /**
     * Unregisters from EventBus first so no event reaches views that are being torn down. The
     * remaining steps run before super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // 通过反射清空 mChildFragmentManager
        try {
            // Reflection clears the support Fragment's private child manager, so the next
            // getChildFragmentManager call creates a new one instead of reusing this one. If the
            // field is absent or inaccessible, the Throwable is caught and teardown continues.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Resets the per-view flags and reads the live-tab and autoshow switches from preferences.
     * Autoshow is on only when the stored int is exactly 1. It then handles a notification launch
     * and finally builds tabTitles, which later steps depend on.
     */
    private void initState() {
        fromPageSwipe = false;
        hasTabs = false;
        showLiveTab = TextUtils.equals(PreferenceUtil.getString("showLiveTabV811"), "1");
        showAutoshow = PreferenceUtil.getInt("key_autoshow_isshow", 0) == 1;
        autoshowTitle = PreferenceUtil.getString("key_autoshow_title", autoshowTitleCache);
        autoshowTitleCache = autoshowTitle;
        checkNotificationIntent();
        initTabs();
    }

    /**
     * 答题直播
     */
    private void initAnswerLive() {
        // The click handler reads the schema string that LiveAnswerCallback stored as the view's
        // tag. A missing or empty tag opens nothing, and a failed parse or a missing target
        // activity is caught. The analytics event is sent in every case.
        answerLiveIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                try {
                    if (v.getTag() != null && v.getTag() instanceof String && !TextUtils.isEmpty((String) v.getTag())) {
                        Uri uri = Uri.parse((String) v.getTag());
                        if (uri != null) {
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Analytics2.AnalyticsEvent().action("click").page("headline_tab").eventId(223).send();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 获取答题直播状态
        NewsController.getAnswerLiveState(new LiveAnswerCallback());
    }

    /**
     * Opens the check-in page only when this fragment's "from" argument is "notification" and the
     * host intent's "action" extra is "0". The nested try blocks keep a null activity or intent
     * from aborting initState.
     */
    private void checkNotificationIntent() {
        try {
            Intent intent = mActivity.getIntent();
            if (!TextUtils.isEmpty(from) && from.equals("notification")) {
                try {
                    if (TextUtils.equals(intent.getStringExtra("action"), "0")) {
                        EventTracker.onEvent(mActivity, "Sign_push_dakai");
                        CheckInActivity.start(mActivity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds four titles, or five when autoshow is on. For example, with autoshow on the indices
     * are A=0, autoshow=1, B=2, C=3, D=4, which matches the fragment order in setupPager.
     */
    private void initTabs() {
        tabTitles = new ArrayList<>();
        tabTitles.add(TAB_TITLE_A);
        if (showAutoshow) {
            tabTitles.add(autoshowTitle);
        }
        tabTitles.add(TAB_TITLE_B);
        tabTitles.add(TAB_TITLE_C);
        tabTitles.add(TAB_TITLE_D);
        // 重新设置新加入的
        if (currentTabIndex < 0 || currentTabIndex > tabTitles.size() - 1) {
            // Clamps an index left over from an earlier, longer tab list. For example, index 4
            // from a five-tab run falls back to 0 when only four tabs are built.
            currentTabIndex = 0;
            initialTabReset = false;
        }
    }

    /**
     * Re-reads "from" and "tag" from a new intent and switches tabs only when the resolved index
     * differs from the current one. Any exception, such as tabTitles not yet built, resets
     * currentTabIndex to 0 without moving the pager.
     */
    public void handleIntent(Intent intent) {
        try {

            from = intent.getStringExtra("from");
            int tabIndex = tabTitles.indexOf(intent.getStringExtra("tag"));
            // Thanks to short-circuiting, "tabBar" is parsed only for notification intents whose
            // action is "0". A missing or non-numeric value there throws into the catch below,
            // which skips the tab switch.
            if (!TextUtils.isEmpty(from) && from.equals("notification")
                    && TextUtils.equals(intent.getStringExtra("action"), "0")
                    && Integer.parseInt(intent.getStringExtra("tabBar")) == 0) {
                EventTracker.onEvent(mActivity, "Sign_push_dakai");
                CheckInActivity.start(mActivity);
            }

            // A tag that is not a known title gives -1 and selects the first tab.
            if (tabIndex < 0 || tabIndex >= tabTitles.size()) {
                tabIndex = 0;
            }

            if (tabIndex != currentTabIndex) {
                currentTabIndex = tabIndex;
                selectTab(currentTabIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            currentTabIndex = 0;
        }
    }

    public FrameLayout getContentFrame() {
        return contentFrame;
    }

    /**
     * Must run after initState, because setupTabs reads tabTitles and initAnswerLive needs
     * answerLiveIcon bound. The tab head stays hidden until onRefresh receives tags.
     */
    private void findViews() {
        messageEntry = (ConstraintLayout) findViewById(R.id.layout_message);
        viewPager = (NewsViewPager) findViewById(R.id.news_view_pager);
        tabHeadView = (NewsTabHeadView) findViewById(R.id.news_tab_head);
        tabHeadView.setVisibility(View.GONE);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        answerLiveIcon = (ImageView) findViewById(R.id.imv_rank_tip);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        refreshLayout = (YCTwinsRefreshLayout) findViewById(R.id.refresh_layout);
        publishButton = (ImageView) findViewById(R.id.iv_right);
        headerImage = (ImageView) findViewById(R.id.iv_bg);
        searchBox = (EditText) findViewById(R.id.edt_des);
        headerBackground = findViewById(R.id.headerBackground);
        headerContainer = (RelativeLayout) findViewById(R.id.headerContainer);
        publishButton.setOnClickListener(this);
        contentFrame = (FrameLayout) findViewById(R.id.frameLayout);
        moreIcon = (ImageView) findViewById(R.id.more);
        rightIcon = (ImageView) findViewById(R.id.iv_right_icon);
        // 下拉刷新控件
        RefreshLayoutBinder.bind(refreshLayout, this, this);
        unreadBadge = (TextView) findViewById(R.id.tv_unread_badge);
        unreadBadgeSecond = (TextView) findViewById(R.id.unread_badge);
        setupTabs();
        bindListeners();
        initAnswerLive();
        loadHeadAds();
    }

    /**
     * 头部的广告
     */
    private void loadHeadAds() {
        // Requests header ads; the results arrive in HeadAdCallback.
        AdManager.getInstance().loadAds("", AdImageUtils.buildPositions(new int[]{}), new HeadAdCallback());
    }

    /**
     * Ignores results once the fragment is detached and handles only adtype 2000 with a non-empty
     * list. The first ad supplies the refresh header's image and title and becomes headlineAd,
     * whose exposure onRefresh reports.
     */
    class HeadAdCallback extends AdCallback {
        @Override
        public void onAdLoaded(final int adtype, final List<AdBean> ads) {
            if (!isAdded()) {
                return;
            }

            if (adtype == 2000) {
                // 判断广告响应数据
                if (CollectionUtils.isEmpty(ads)) {
                    return;
                }

                // Both the header update and the headlineAd assignment run through mHandler, so
                // headlineAd is only set once that runnable executes.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setHeaderText(AdImageUtils.getImageUrl(ads.get(0)), ads.get(0).getTitle());
                        headlineAd = ads.get(0);
                    }
                });
            }
        }

        @Override
        public void onAdFailed(int adtype) {

        }
    }

    /**
     * Records the tab head height on every layout pass, attaches two page listeners and the
     * app-bar offset listener, and wires the search box and message entry to onClick.
     */
    private void bindListeners() {
        tabHeadView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The TabLayout page listener keeps the selected tab in step with the pager. This override
        // also clears the swipe flag and reports the tab change to analytics.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                super.onPageSelected(position);
                fromPageSwipe = false;
                reportTabPageEvent(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }
        });
        // setOnPageChangeListener installs a listener separate from the added ones, so both get
        // page events. This one only marks the change as coming from the pager.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                fromPageSwipe = true;
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // scroll offset is a negative number
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset is zero or negative, so its absolute value is the collapsed distance.
            // With tabHeadHeight 120, an offset of -130 counts as collapsed and -50 does not.
            // While the height is still 0 the bar is never treated as collapsed.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scrollOffset = Math.abs(verticalOffset);
                if (tabHeadHeight > 0 && scrollOffset >= tabHeadHeight) {
                    lastScrollRange = tabHeadHeight;
                    mIsScrollTop = true;
                } else {
                    mIsScrollTop = false;
                }

                // Only a change in the collapsed state is pushed to the host, and the cast expects
                // the host to be MainActivity.
                if (mIsScrollTop != wasScrollTop) {
                    wasScrollTop = mIsScrollTop;
                    // 通知主页是否滚动到顶端
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).setScrollTop(wasScrollTop);
                    }
                }
                // 滚动而已
                onScroll(verticalOffset, !mIsScrollTop);

            }
        });
        searchBox.setOnClickListener(this);
        messageEntry.setOnClickListener(this);
    }

    /**
     * 答题直播状态改变
     */
    public void updateAnswerLiveVisibility() {
        // Does nothing until both the icon and the pager adapter exist. The icon shows only when
        // answer-live is on and the first tab is current.
        if (answerLiveIcon != null && pagerAdapter != null) {
            if (!showAnswerLive) {
                answerLiveIcon.setVisibility(View.GONE);
            } else {
                answerLiveIcon.setVisibility(currentTabIndex == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Builds the popup once, then reuses it on later taps. It is anchored to the top-right of the
     * window, 12dp in from the right and 58dp down.
     */
    public void showPublishMenu() {
        int parentOffset = ResourceUtils.dp2px(12f);
        int verticalOffset = ResourceUtils.dp2px(58f);
        if (publishPopup != null) {
            publishPopup.showAtLocation(publishButton, Gravity.TOP | Gravity.RIGHT, parentOffset, verticalOffset);
            return;
        }

        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.popupwindow_publish, null);
        rootView.findViewById(R.id.tv_shipin).setOnClickListener(this);
        rootView.findViewById(R.id.tv_wenda).setOnClickListener(this);
        rootView.findViewById(R.id.tv_waiguan).setOnClickListener(this);
        rootView.findViewById(R.id.tv_wenji).setOnClickListener(this);

        TextView desShipin = (TextView) rootView.findViewById(R.id.tv_shipin_des);
        TextView desWaiguan = (TextView) rootView.findViewById(R.id.tv_waiguan_des);
        TextView desWenji = (TextView) rootView.findViewById(R.id.tv_wenji_des);

        String s1 = AppPreferences.getVideoDesc();
        String s2 = AppPreferences.getArticleDesc();
        String s3 = AppPreferences.getReputationDesc();
        desShipin.setText(s1);
        // The description views are fed by content type: video text to the video row, reputation
        // text to the waiguan row, and article text to the wenji row.
        desWaiguan.setText(s3);
        desWenji.setText(s2);

        publishPopup = new PopupWindow(rootView, ResourceUtils.dp2px(128), ResourceUtils.dp2px(183));
        // Giving the popup a background drawable, together with focusable and outside-touchable,
        // lets a tap outside close it.
        publishPopup.setBackgroundDrawable(new ColorDrawable());
        publishPopup.setFocusable(true);
        publishPopup.setTouchable(true);
        publishPopup.setOutsideTouchable(true);
        publishPopup.showAtLocation(publishButton, Gravity.TOP | Gravity.RIGHT, parentOffset, verticalOffset);
    }

    /**
     * Removes the global-layout listener added in bindListeners. Before API 16 only the older
     * removeGlobalOnLayoutListener name exists.
     */
    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tabHeadView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            tabHeadView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        super.onDestroy();
    }

    /**
     * Tabs get their text first, because onTabSelected reads the text back to find the index;
     * custom views are attached afterwards. A failure in the width tweak is only printed. The
     * selection listener is set last, so tab selections made while tabs are being added never
     * reach onTabSelected.
     */
    private void setupTabs() {
        for (int i = 0, len = tabTitles.size(); i < len; i += 1) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        for (int i = 0, len = tabTitles.size(); i < len; i += 1) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
        try {
            setTabWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        syncTabStates();
        tabLayout.setOnTabSelectedListener(this);
    }

    /**
     * tab标签宽度均分
     *
     * @throws Exception
     */
    @Keep
    private void setTabWidth() throws Exception {
        // Reaches the TabLayout's private tab strip and each tab view's private mTextView by
        // reflection. A missing field throws out of this method into setupTabs' catch.
        Field field = tabLayout.getClass().getDeclaredField("mTabStrip");
        field.setAccessible(true);
        LinearLayout mTabsLinearLayout = (LinearLayout) field.get(tabLayout);
        for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
            View tabView = mTabsLinearLayout.getChildAt(i);
            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
            mTextViewField.setAccessible(true);
            TextView mTextView = (TextView) mTextViewField.get(tabView);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tabView.setPadding(0, 0, 0, 0);
            int width = mTextView.getWidth();
            // Before layout the text width is still 0, so each tab gets an equal share of the
            // screen. For example, 1080px across 4 titles gives 270px each, and across 5 titles
            // gives 216px.
            if (width == 0) {
                mTextView.measure(0, 0);
                int screenWidth = ResourceUtils.getScreenWidth();
                width = (int) (screenWidth / (float) tabTitles.size());
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.width = width;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }

    /**
     * Posted so it runs after the current setup pass. It bolds the tab at the selected position
     * and shows its indicator, and sets every other tab to normal with its indicator hidden.
     */
    private void syncTabStates() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int selectedIndex = tabLayout.getSelectedTabPosition();
                for (int i = 0, len = tabTitles.size(); i < len; i += 1) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (selectedIndex == i) {
                        updateTabStyle(tab, true);
                    } else {
                        updateTabStyle(tab, false);
                    }
                }
            }
        });
    }

    /**
     * Inflates the custom tab view showing the title at that index. It keeps a reference to the
     * live icon from a tab whose title matches the compared text; if several match, the last one
     * created wins.
     */
    private View createTabView(int index) {
        View view = ResourceUtils.getInflater().inflate(R.layout.news_tab_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_text);
        textView.setText(tabTitles.get(index));

        if (TextUtils.equals(tabTitles.get(index), "")) {
            liveTabIcon = (ImageView) view.findViewById(R.id.iv_living_icon);
        }
        return view;
    }

    /**
     * Works on the custom view fetched by reflection and does nothing when that lookup returns
     * null. Selected tabs get bold text and a visible indicator view.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        View tabView = getTabItemView(tab);
        if (tabView != null) {
            TextView textView = (TextView) tabView.findViewById(R.id.tab_text);
            if (isSelected) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            TextView textIndicator = (TextView) tabView.findViewById(R.id.tab_indicator);
            textIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);

            // The tab whose text matches the compared value is also forced to 47dp tall each time
            // its style is updated.
            if (TextUtils.equals(textView.getText().toString(), "")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                layoutParams.height = ResourceUtils.dp2px(47f);
                tabView.setLayoutParams(layoutParams);
            }
        }
    }

    @Keep
    private View getTabItemView(TabLayout.Tab tab) {
        View tabView = null;
        try {
            Field field = tab.getClass().getDeclaredField("mCustomView");
            field.setAccessible(true);
            tabView = (View) field.get(tab);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tabView;
    }

    /**
     * Fragment order must match initTabs: headline, optional autoshow, video, original, media,
     * under the same showAutoshow flag. The media fragment is given the pager, and the adapter
     * uses the child fragment manager that onDestroyView later clears.
     */
    private void setupPager() {
        fragments = new ArrayList<>();
        fragments.add(NewsHeadLineFragment.newInstance());
        if (showAutoshow) {
            fragments.add(NewsAutoshowFragment.newInstance());
        }
        fragments.add(NewsVideoFragment.newInstance());
        fragments.add(NewsOriginalFragment.newInstance());
        mediaFragment = YCMediaFragment.newInstance();
        mediaFragment.setViewPager(viewPager);
        fragments.add(mediaFragment);
        pagerAdapter = new CarRankPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Returns the first index whose title equals tabName, or -1 for an empty name, an empty list,
     * or no match.
     */
    public int indexOfTab(String tabName) {
        if (!TextUtils.isEmpty(tabName) && !CollectionUtils.isEmpty(tabTitles)) {
            for (int i = 0, len = tabTitles.size(); i < len; i += 1) {
                if (TextUtils.equals(tabName, tabTitles.get(i))) {
                    return i;
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * Moves the pager with animation. The second-stage pull is allowed only while index 0 is
     * current.
     */
    public void selectTab(int index) {
        viewPager.setCurrentItem(index, true);
        if (refreshLayout != null) {
            refreshLayout.setCanSecondaryPull(index == 0);
        }
    }

    /**
     * tab之间切换上报事件
     *
     * @param position
     */
    private void reportTabPageEvent(int position) {
        // Sends a tracker event for the title at position, and a second statistics event for one
        // of them. Titles with no case, empty titles, and positions outside the list (caught) send
        // nothing.
        try {
            String title = tabTitles.get(position);
            if (!TextUtils.isEmpty(title)) {
                switch (title) {
                    case "\u63a8\u8350":
                        EventTracker.onEvent(mActivity, "toutiao-yaowen-click");
                        break;
                    case "\u5927V\u8bf4":
                        EventTracker.onEvent(mActivity, "toutiao-zimeiti-click");
                        StatisticsUtils.onEvent("toutiao-zimeiti-click");
                        break;
                    case "\u89c6\u9891":
                        EventTracker.onEvent(mActivity, "toutiao-shipin-click");
                        break;
                    case "\u539f\u521b":

                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * "open_message" acts as a one-shot flag. The count is refreshed once, and the flag is cleared
     * and committed so later resumes skip the fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceUtil.getBoolean("open_message", false)) {
            refreshMessageCount();
            PreferenceUtil.put("open_message", false);
            PreferenceUtil.commit();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Posted so the popup check and dismissal run through mHandler. Setting the field to null
     * afterwards makes further calls do nothing.
     */
    public void dismissTipPopup() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tipPopup != null && tipPopup.isShowing()) {
                    tipPopup.dismiss();
                    tipPopup = null;
                }
            }
        });
    }

    /**
     * 子Tab页选择回调
     *
     * @param position
     */
    @Override
    public void onCheckedChanged(int position) {
        //点击二级子标签之后触发被点击的二级标签埋点事件
        try {
            // Re-selecting the current position does nothing. Otherwise the pager moves,
            // currentTabIndex follows, and the analytics current tab is set from that title.
            if (currentTabIndex != position) {
                viewPager.setCurrentItem(position);
                currentTabIndex = position;
                Analytics2.setCurrentTab(tabTitles.get(currentTabIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always stores the ads object, but sets the search box hint only when it is non-null and has
     * a summary. A null argument leaves the previous hint in place.
     */
    public void setSearchAds(TabListModle.SearchAds ads) {
        this.searchAds = ads;
        if (searchAds != null && !TextUtils.isEmpty(ads.summary)) {
            EditText editText = (EditText) findViewById(R.id.edt_des);
            editText.setHint(ads.summary);
        }
    }

    /**
     * Height of the tab head, recorded by onGlobalLayout; it is the collapse threshold used by the
     * offset listener. It stays 0 until the first layout pass.
     */
    private int tabHeadHeight;
    private int lastScrollRange;
    private MediaMuxer mediaMuxer;
    private YCMediaFragment mediaFragment;

    /**
     * Attachment state. onRefresh's result handler checks it before touching any views.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Skips a null layer and any layer whose id equals the stored "home_layer_id" (default 0). For
     * example, if 7 is stored, layer 7 is ignored, while layer 8 is shown after 3 seconds and 8 is
     * saved.
     */
    @Override
    public void showHomeLayer(HomeLayerModel layer) {
        if (layer != null) {
            int showId = PreferenceUtil.getInt("home_layer_id", 0);
            if (layer.id != showId) {
                // 延迟3秒展示
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity mainActivity = (MainActivity) mActivity;
                                // The host flag is cleared before the check below, so only one
                                // layer attempt happens even when the car-info collection flag
                                // then blocks showing it.
                                if (mainActivity.canShowHomeLayer) {
                                    mainActivity.canShowHomeLayer = false;
                                    //  避免车型详情页面的弹窗冲突
                                    if (!PreferenceUtil.getBoolean("show_user_car_info_collection_view_is_showing", false)) {
                                        NewsLayerActivity.start(mActivity, layer);
                                        PreferenceUtil.put("home_layer_id", layer.id);
                                        PreferenceUtil.commit();
                                    }
                                }
                            }
                        });
                    }
                };
                // The three-second wait runs on a java.util.Timer thread, so the work is moved
                // back with runOnUiThread before any activity is started.
                Timer timer = new Timer();
                timer.schedule(task, 3000);
            }
        }
    }

    /**
     * Stops early when there are no titles or the index is out of range. Otherwise it announces
     * the refresh with the current title, reloads the homepage material for the header and tag
     * row, logs the refresh, and reports headline ad exposure.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        if (CollectionUtils.isEmpty(tabTitles) || currentTabIndex < 0 || currentTabIndex >= tabTitles.size()) {
            return;
        }
        EventBus.getDefault().post(new NewsEvent.NewsRefreshEvent(tabTitles.get(currentTabIndex)));
        // The homepage source is created on the first refresh and reused after that.
        if (homepageSource == null) {
            homepageSource = new HomepageSource();
        }
        homepageSource.loadMaterial("NewHomePage", "homepage").e(new BaseResponseCallback<HttpResult<Material>>() {
            @Override
            public void handleSuccess(HttpResult<Material> result) {
                handleResult(result);
            }

            @Override
            public void handleError(Throwable e) {
                tabHeadView.setVisibility(View.GONE);
                hasTabs = false;
            }

            public void handleResult(HttpResult<Material> result) {
                if (result != null && result.data != null && isActive()) {
                    Material.ResBean res = result.data.getRes();
                    // Without header settings, onScroll(0, false) applies the collapsed look:
                    // header image hidden, white background, title-colored icons. With settings,
                    // the new dark flag, image and color are applied right away for the current
                    // scroll state.
                    if (res == null || res.getHomepage() == null || res.getHomepage().getHomepageHeaderSetting() == null) {
                        onScroll(0, false);
                    } else {
                        Material.ResBean.HomepageBean.HomepageHeaderSettingBean headerSetting = res.getHomepage().getHomepageHeaderSetting();
                        isHeaderDark = headerSetting.isDark();
                        headerImageUrl = headerSetting.getImage();
                        headerColor = headerSetting.getColor();
                        headerImage.setVisibility(View.VISIBLE);
                        refreshLayout.switchHeaderMode(!isHeaderDark);
                        // update header
                        onScroll(0, !mIsScrollTop);
                    }
                    // An empty tag list hides the tab head and clears hasTabs. The same happens
                    // when the request fails.
                    if (CollectionUtils.isEmpty(result.data.getTags())) {
                        tabHeadView.setVisibility(View.GONE);
                        hasTabs = false;
                    } else {
                        hasTabs = true;
                        tabHeadView.setVisibility(View.VISIBLE);
                        tabHeadView.setDataToView(result.data.getTags());
                    }
                }
            }
        });
        if (tabTitles.size() > currentTabIndex) {
            new Analytics2.AnalyticsEvent().action("refresh").page("headline_tab").label(tabTitles.get(currentTabIndex)).eventId(417).send();
        }
        // 头条广告
        if (headlineAd != null) {
            // Reports exposure of the remembered header ad on every refresh, once HeadAdCallback
            // has set it.
            AdManager.getInstance().sendExposure(headlineAd);
        }
    }

    /**
     * A tap on a tab while the app bar is not yet collapsed collapses it with animation; a
     * swipe-driven selection skips this. Any running refresh is stopped before switching.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 点击是否需要展开appbar
        if (!mIsScrollTop && !fromPageSwipe) {
            appBarLayout.setExpanded(false, true);
        }

        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        fromPageSwipe = false;
        String title = tab.getText().toString();
        // Tab texts come from tabTitles in setupTabs, so indexOf finds a position; duplicate
        // titles resolve to the first one.
        currentTabIndex = tabTitles.indexOf(title);
        Analytics2.setCurrentTab(tabTitles.get(currentTabIndex));
        new Analytics2.AnalyticsEvent().action("click").page("headline_tab").label(tabTitles.get(currentTabIndex)).eventId(431).send();
        updateTabStyle(tab, true);
        viewPager.setCurrentItem(currentTabIndex);
        // Broadcasts the new index together with the collapsed state. The second-stage pull and
        // the answer-live icon are then updated for the new tab.
        EventBus.getDefault().post(new NewsEvent.NewsTabEvent(currentTabIndex, mIsScrollTop));
        refreshLayout.setCanSecondaryPull(currentTabIndex == 0);
        updateAnswerLiveVisibility();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * onEvent handlers run on the posting thread. This one ends the refresh animation when a
     * refresh-complete event arrives.
     */
    public void onEvent(NewsEvent.NewsRefreshCompleteEvent event) {
        if (event != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Expands the app bar first if it is collapsed, then starts an automatic refresh.
     */
    public void onEvent(NewsEvent.TabNewEvent event) {
        if (event != null) {
            if (!mIsScrollTop) {
                appBarLayout.setExpanded(true, true);
            }
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Handles NewsAutoRefreshEvent the same way as TabNewEvent: expand if collapsed, then
     * auto-refresh.
     */
    public void onEvent(NewsEvent.NewsAutoRefreshEvent event) {
        if (event != null) {
            if (!mIsScrollTop) {
                appBarLayout.setExpanded(true, true);
            }
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Runs on every layout pass of the tab head, so the collapse threshold follows height changes
     * such as tags appearing.
     */
    @Override
    public void onGlobalLayout() {
        tabHeadHeight = tabHeadView.getHeight();
    }

    // ========== header ===========
    private void updateHeaderImage(int offset) {
        // Called only while the app bar is not collapsed. It re-themes at most every five minutes,
        // reloads the image only at offset 0 when forced or when the URL changed, and always
        // realigns the image to the tab row.
        if (tabLayout != null && headerImage != null) {
            long currTime = System.currentTimeMillis();
            // 5 * 60 * 1000 = 300000 ms, so the forced reload and re-theme happen at most once
            // every five minutes.
            boolean forceShow = currTime - lastHeaderLoadTime > 5 * 60 * 1000;
            applyHeaderTheme(forceShow);
            if (offset == 0 && (forceShow || !TextUtils.equals(loadedHeaderUrl, headerImageUrl))) {
                if (!TextUtils.isEmpty(headerColor)) {
                    headerContainer.setBackgroundColor(Color.parseColor(headerColor));
                }
                if (!TextUtils.isEmpty(headerImageUrl)) {
                    lastHeaderLoadTime = currTime;
                    loadedHeaderUrl = headerImageUrl;
                    LogUtil.debug(LOG_TAG, "loadImage mHeaderImgUrl = " + headerImageUrl);
                    ImageLoader2.getInstance().displayImage(headerImageUrl, new ImageLoader2.ImageLoadListener() {
                        @Override
                        public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                            int imgWidth = loadedImage.getWidth();
                            int imgHeight = loadedImage.getHeight();
                            int screenWidth = ResourceUtils.getScreenWidth();
                            // Scales the image height to the screen width, keeping the aspect
                            // ratio. For example, a 750x300 bitmap on a 1080px screen gives
                            // 300*1080/750 = 432px; multiplying before dividing keeps integer
                            // truncation to the last step.
                            int screenHeight = imgHeight * screenWidth / imgWidth;
                            ViewGroup.LayoutParams lp = headerImage.getLayoutParams();
                            lp.height = screenHeight;
                            lp.width = screenWidth;
                            headerImage.setImageBitmap(loadedImage);
                            LogUtil.debug(LOG_TAG, "loadImage complete mHeaderImgUrl = " + headerImageUrl);
                        }
                    });
                }
            }

            updateHeaderOffset();
        }
    }

    /**
     * Shifts the header image up so its bottom edge lands at the tab row's window y minus the
     * status bar height. For example, with a 432px image, the tabs at y=300 and a 60px status bar,
     * the top margin is -(432-300+60) = -192, and the bottom sits at 240. A height of -1 (match
     * parent) is replaced by the screen height.
     */
    private void updateHeaderOffset() {
        int[] location = new int[2];
        tabLayout.getLocationInWindow(location);
        //位置复位
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
        // avoid height == -1
        int height = lp.height == -1 ? ResourceUtils.getScreenHeight() : lp.height;
        // 去除状态栏
        lp.topMargin = -(height - location[1] + ResourceUtils.getStatusBarHeight());
        headerImage.setLayoutParams(lp);
    }

    /**
     * Applies only on forced refreshes: white icons and tab-head color on a dark header, title
     * color otherwise.
     */
    private void applyHeaderTheme(boolean forceShow) {
        if (forceShow) {
            applyIconTint(isHeaderDark);
            int tabSel = ResourceUtils.getColor(isHeaderDark ? R.color.white : R.color.toutiao_title);
            tabHeadView.changeSugarBeanColor(tabSel);
        }
    }

    /**
     * true gives white icons and the transparent search background; false gives title-colored
     * icons and the normal background. Only the publish and more icons are tinted.
     */
    private void applyIconTint(boolean dark) {
        int iconTint = ResourceUtils.getColor(dark ? R.color.white : R.color.toutiao_title);
        Drawable drawable = ResourceUtils.getDrawable(dark ? R.drawable.home_search_bg_trans : R.drawable.home_search_bg);
        publishButton.setColorFilter(iconTint);
        moreIcon.setColorFilter(iconTint);
        // 更换搜索框背景
        searchBox.setBackgroundDrawable(drawable);
    }

    // 导航栏隐藏/显示
    public void setHeaderBackgroundVisible(boolean visible) {
        // Does nothing until the header background view has been found.
        int viewState = visible ? View.VISIBLE : View.GONE;
        if (headerBackground != null) {
            headerBackground.setVisibility(viewState);
        }
    }

    /**
     * True means the app bar is collapsed at least tabHeadHeight past the tab head.
     */
    public boolean isScrollTop() {
        return mIsScrollTop;
    }

    /*==============    消息poster    ==============*/
    public void onEvent(UserEvent.UnReadMessageNumEvent event) {
        // These handlers can run on the posting thread, so the badge refresh goes through mHandler
        // before any view is touched. The -1 argument carries no count.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateMessageBadge(-1);
            }
        });
    }

    public void onEvent(MessageEvent.MessageCountEvent event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateMessageBadge(-1);
            }
        });
    }

    public void onEvent(MessageEvent.MessageCountUpdateEvent event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateMessageBadge(-1);
            }
        });
    }

    /**
     * Treats the response as a string map, works out the unread count, and refreshes the badges.
     * Failures are ignored.
     */
    private class MessageCountCallback extends NetErrorCallback {
        @Override
        public void onSuccess(Object data) {
            handleCount((Map<String, String>) data);
        }

        public void handleCount(Map<String, String> data) {
            if (data != null) {
                int count = BadgeUtils.getUnreadCount(data);
                updateMessageBadge(count);
            }
        }

        @Override
        public void onFailed(Throwable ex) {
        }
    }

    /**
     * Calls the base success handling first and skips everything once the activity is finishing.
     * It always saves the showRank flag. Only an "on" state with the icon bound loads the icon
     * image, stores the schema as the click target, and shows the icon. An "off" state leaves the
     * earlier visibility unchanged.
     */
    private class LiveAnswerCallback extends NetCallback {
        @Override
        public void onSuccess(Object data) {
            handleLiveAnswer((AnswerLiveStateModle) data);
        }

        public void handleLiveAnswer(AnswerLiveStateModle data) {
            super.onSuccess(data);
            try {
                if (!mActivity.isFinishing()) {
                    if (data != null && data.liveAnswer != null) {
                        PreferenceUtil.put("anslive_showRank", data.liveAnswer.showRank);
                        PreferenceUtil.commit();
                        if (data.liveAnswer.on && answerLiveIcon != null) {
                            showAnswerLive = true;
                            ImageLoader2.getInstance().displayImage(data.liveAnswer.imgUrl, answerLiveIcon);
                            answerLiveIcon.setTag(data.liveAnswer.schema);
                            updateAnswerLiveVisibility();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }

}
