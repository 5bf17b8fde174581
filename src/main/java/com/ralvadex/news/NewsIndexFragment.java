/*
 * Runs the news home tab: a tab strip over a pager of child fragments, a search bar showing either
 * rotating hot words or a search ad, a pull-to-refresh header that can turn into a two-level floor
 * ad, a floating ball and a message badge. initViews creates a HomePresenter and starts its loads.
 * Results come back through the HomeView callbacks (showTabBeans, showTabs, showExtras, showAd,
 * showAdBall, showCarTypeRecommends and others), which fill tabs, otherTabs and homeTabWrappers.
 * The list code keeps tabs and homeTabWrappers index-parallel, so pager page i shows the fragment
 * built for tabs.get(i) and currentTabIndex indexes both lists. EventBus handlers for login, city,
 * message count, network, dynamic and tab-refresh events change the same state. The main-tab
 * select and unselect callbacks pass selection on to the child fragments and stop the video
 * players.
 */
package com.ralvadex.news;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import presenter.CityLocator;
import presenter.HomeContract;
import presenter.HomePresenter;
import presenter.LiveVideoManager;
import presenter.NewsPrefs;
import presenter.PlayerManager;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.BPBaseDataFragment;
import com.ralvadex.libcommon.BPMainTabFragment;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.config.finals.CommonMaterialLoader;
import com.ralvadex.libcommon.model.PreLoadSwitch;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.ActionLogger;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.HomeTabIndex;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.BadgeHelper;
import com.ralvadex.libcommon.widgets.MarqueeView;
import com.ralvadex.libcommon.widgets.drawable.CDB;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabPreSelectedListener;
import com.ralvadex.libcommon.widgets.ptr.YcNewsClassicsHeader;
import com.ralvadex.news.activity.NewTabSortActivity;
import com.ralvadex.news.adapter.HomeTabFragmentPagerAdapter;
import com.ralvadex.news.analytics.AnalyticsEventKeys;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.analytics.NewsFragmentEvent;
import com.ralvadex.news.base.BaseTabFragment;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.fragment.AutoShowFragment;
import com.ralvadex.news.fragment.NewsWebViewFragment;
import com.ralvadex.news.fragment.TabBusinessFragment;
import com.ralvadex.news.fragment.TabCarOwnerSayFragment;
import com.ralvadex.news.fragment.TabCityFragment;
import com.ralvadex.news.fragment.TabColumnFragment;
import com.ralvadex.news.fragment.TabCommonFragment;
import com.ralvadex.news.fragment.TabFocusFragment;
import com.ralvadex.news.fragment.TabLiveFragment;
import com.ralvadex.news.fragment.TabNewAutoShowListFragment;
import com.ralvadex.news.fragment.TabNewCarFragment;
import com.ralvadex.news.fragment.TabNewEnergyFragment;
import com.ralvadex.news.fragment.TabNewListAutoShowFragment;
import com.ralvadex.news.fragment.TabOriginalFragment;
import com.ralvadex.news.fragment.TabQualityArticleFragment;
import com.ralvadex.news.fragment.TabRecommendFragment;
import com.ralvadex.news.fragment.TabVideoFragment;
import com.ralvadex.news.fragment.TabDraroNoFragment;
import com.ralvadex.news.model.CarTypeRecommends;
import com.ralvadex.news.model.HomeTabWrapper;
import com.ralvadex.news.model.HomeTabs;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsHomeAdBallBean;
import com.ralvadex.news.model.PublishBtnBean;
import com.ralvadex.news.model.RedPaymentTimeModel;
import com.ralvadex.news.model.TabBean;
import com.ralvadex.news.model.TabConfig;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.AppLoginEvent;
import com.ralvadex.news.model.event.CityChangeEvent;
import com.ralvadex.news.model.event.NetChangeEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.event.TabRefreshEvent;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NetChangeReceiver;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.PageTransitionUtils;
import com.ralvadex.news.untils.TimeFormatter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.TwoLevelHeader;
import com.drarono.autoeasy.module.news.view.NewsViewPager;
import com.ralvadex.news.widget.view.CarTypeRecommendView;
import com.ralvadex.news.widget.view.LoginEntrySpokesmanView;
import com.ralvadex.news.widget.view.PublishBtView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.root.glide.GlideHelper;
import com.drarono.router.Router;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯页
 */
@NBSInstrumented
@ActivityRouter(path = "", name = "NewsIndexFragment")
public class NewsIndexFragment extends BPMainTabFragment implements HomeContract.HomeView, OnTabPreSelectedListener {

    /**
     * Tag that onRefresh passes to loadHomeTabs when the current tab is the recommend tab.
     * showTabs compares against it to pick the rules for merging tab data fetched by a pull
     * refresh.
     */
    public static final String recommendTag = "S_TAG_RECOMMEND";
    /**
     * Second tag that showTabs recognises. Unlike recommendTag, its non-cover branch keeps the tab
     * chosen by selectTab (selectedTab) when one was recorded.
     */
    public static final String initTag = "S_TAG_INIT";

    /**
     * Message icon. openScanPage runs on its click, updateMessageBadge anchors the badge to it,
     * and setRefreshType resets its image in both header modes.
     */
    @BindView(R.id.indexScanIv)
    ImageView mScanIv;
    @BindView(R.id.adDesktopIv)
    ImageView mAdDesktopIv;
    @BindView(R.id.index_tab_layout)
    BpTabIndicator mTabLayout;
    @BindView(R.id.mViewPager)
    NewsViewPager mNewsViewPager;
    @BindView(R.id.newsindex_refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.refresh_header)
    YcNewsClassicsHeader mRefreshHeader;
    @BindView(R.id.two_level_header)
    TwoLevelHeader mTwoLevelHeader;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.searchLayout)
    LinearLayout mSearchLayout;
    @BindView(R.id.sort_icon)
    ImageView mSortIcon;
    @BindView(R.id.sort_bg)
    ImageView mSortBg;
    @BindView(R.id.sortButtonLayout)
    LinearLayout mSortLayout;
    @BindView(R.id.rl_tab_layout)
    RelativeLayout mRlTabLayout;
    @BindView(R.id.search_icon)
    ImageView mSearchIcon;
    @BindView(R.id.marquee_view)
    MarqueeView mMarqueeView;
    /**
     * Floating-ball container. Its R.id.news_index_ball_state tag is true once showHomeBall has
     * displayed a ball and false once the user closes it. A null tag means neither has happened,
     * and the ball-restoring code only shows the container for true.
     */
    @BindView(R.id.ll_index_ball)
    LinearLayout mIndexBallLayout;
    @BindView(R.id.red_payment_time)
    TextView mRedPaymentTime;
    @BindView(R.id.home_spokesman_view)
    LoginEntrySpokesmanView mLoginSpokesmanView;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.carTypeRecommendView)
    CarTypeRecommendView mCarTypeRecommendView;
    @BindView(R.id.publish_button_view)
    PublishBtView mPublishBtView;
    @BindView(R.id.line_tab)
    View mLineTab;
    @BindView(R.id.searchView)
    RelativeLayout mSearchView;
    @BindView(R.id.ll_news_root)
    LinearLayout mRootLayout;
    /**
     * Registered on the parent activity in onCreate and unregistered in onDestroy.
     */
    private NetChangeReceiver netChangeReceiver;

    /**
     * Visible tabs in pager order. showTabBeans, rebuildTabs and the sort-page result replace this
     * list with a new one, while updateCityTabs inserts into and removes from it in place.
     */
    private List<TabBean> tabs = new ArrayList<>();
    /**
     * Tabs not shown in the strip. They go to the sort page and are cached with tabs by applyTabs.
     */
    private List<TabBean> otherTabs = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Current floor ad. While it is non-null, updateFloorRefresh switches the header into FLOOR
     * mode; null puts it back into HEADER mode.
     */
    private AdBean floorAd;
    /**
     * Search-box ad from showAd. When it is set, clicking the search bar opens search with the ad
     * serialised to JSON instead of a hot word.
     */
    private AdBean searchAd;
    /**
     * Hot word the marquee last rotated to. The search click uses it when there is no search ad,
     * and it stays null until the marquee reports an item.
     */
    private String hotSearchWord;
    private HomePresenter recommendPresenter;
    /**
     * Pairs each visible TabBean with its fragment. The pager adapter receives this list, so
     * rebuildTabs clears and refills the same instance instead of assigning a new one.
     */
    private ArrayList<HomeTabWrapper> homeTabWrappers;
    private CountDownTimer redPaymentTimer;
    private String ballUrl;
    private HomeTabFragmentPagerAdapter pagerAdapter;
    private TabRecommendFragment recommendFragment;
    /**
     * Whether this fragment is the selected main tab. It gates setStatusBarTransparent and the
     * presenter resume in onResume.
     */
    private boolean selected;
    /**
     * Set one second after a successful login event and cleared in onSelected.
     */
    private boolean loginRefreshPending;
    private boolean pendingFlag;
    /**
     * Last app-bar offset. The listener records it only while the header is in HEADER mode.
     */
    private int appBarOffset;
    /**
     * Current header mode. It decides the header offset in getHeaderOffset and whether a pull
     * refresh reports a floor-ad exposure.
     */
    private YcNewsClassicsHeader.RefreshType refreshType = YcNewsClassicsHeader.RefreshType.HEADER;
    /**
     * Stays false until initViews has issued the presenter loads. selectTab and onReSelected check
     * it before touching the pager.
     */
    private boolean initialized;
    /**
     * Index into both tabs and homeTabWrappers. onPageSelected, the selection helpers and the sort
     * result set it.
     */
    private int currentTabIndex;
    private BadgeHelper badgeHelper;
    /**
     * Tab requested through selectTab or the sort page. findCurrentTabIndex looks it up in tabs by
     * equality, except for id 8, which it matches by id.
     */
    private TabBean selectedTab;
    /**
     * Set by setFocusBadge. Selecting the id-11 tab clears it and triggers an immediate refresh.
     */
    private boolean focusPending;
    private News dynamicNews;
    /**
     * -1 means not applied yet, 0 opaque, 1 transparent. setStatusBarTransparent compares against
     * it to skip repeating the last call to the activity.
     */
    private int statusBarState = -1;
    /**
     * Only copied into an unused local in onSelected.
     */
    private boolean floorReady = false;
    /**
     * True selects the login/publish views over the car-type view in updateRecommendViews. It is
     * set when there are fewer than four car recommendations or when the new-user check does not
     * run the guide.
     */
    private boolean carRecommendEmpty = false;
    /**
     * Gates updateRecommendViews and updateQuestionIcon. It becomes true in checkNewUserGuide or
     * showCarTypeRecommends and false in onDestroyView.
     */
    private boolean viewsReady = false;
    private TabFocusFragment focusFragment;
    private ArrayList<PublishBtnBean> publishButtons;
    ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    /**
     * Boolean consumer given to every TabRecommendFragment that is created and fed by
     * postRefreshCallback.
     */
    private Consumer<Boolean> refreshCallback;

    private TabCityFragment cityFragment;

    /**
     * True until the first tab pre-selection, which is therefore not reported to analytics.
     */
    private boolean firstPage;

    /**
     * Source code passed to the current tab's onRefreshData. initViews sets "3", onRefresh "1" and
     * onReSelected "4".
     */
    private String refreshSource;
    /**
     * Last sticky message-count event. It is kept so onResume can re-apply it when the event
     * arrived before badgeHelper existed.
     */
    private NewsEvent.MessageCountUpdate messageCount;
    private NewsEvent.DynamicInfo dynamicInfo;
    /**
     * Starts at 80dp in pixels; updateCoordinatorMargin replaces it with the measured search-bar
     * height. The header-pull translations and getHeaderOffset use it.
     */
    private int searchBarHeight = DensityUtils2.dp2px(80);
    /**
     * Amount subtracted from the header offset in FLOOR mode.
     */
    private int floorPadding = DensityUtils2.dp2px(30);

    private View floorView;
    public NBSTraceUnit _nbs_trace;

    public static NewsIndexFragment newInstance() {
        return new NewsIndexFragment();
    }

    /**
     * bundle must be non-null. A missing "selected" key reads as false, so the fragment starts
     * unselected.
     */
    public static NewsIndexFragment newInstance(Bundle bundle) {
        NewsIndexFragment fragment = new NewsIndexFragment();
        fragment.selected = bundle.getBoolean("selected");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registering here, before any view exists, delivers sticky login and message-count events
        // early. Their handlers cope with this: updateRecommendViews and updateQuestionIcon return
        // while viewsReady is false, and updateMessageBadge returns while badgeHelper is null.
        EventBus.getDefault().register(this);
        ImageUrlUtils.init();
        // The receiver is registered on the parent activity, so that activity must already be
        // attached when onCreate runs. Any failure is printed and ignored.
        registerNetReceiver();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.NewsIndexFragment", container);
        View view = inflater.inflate(R.layout.news_index_fragment, container, false);
        // Views are bound here and the binding is released in onDestroy through unbinder.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.NewsIndexFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressLint("CheckResult")
    private void initViews() {
        // initialized stays false while setup runs, so a selectTab arriving meanwhile only records
        // selectedTab for later. firstPage true makes onTabPreSelected skip reporting the first
        // selection.
        initialized = false;
        firstPage = true;
        refreshSource = "3";
        updateSearchBackground();
        mMarqueeView.setTextColor(DensityUtils2.getColor(R.color.news_color_FF222222));
        // The presenter must exist before the refresh listeners, the load calls and
        // checkNewUserGuide below use it.
        recommendPresenter = new HomePresenter(this);
        initRefreshLayout();
        initAppBarListener();
        updateStartTime();
        // The pager's offscreen limit and its binding to the tab strip are set before any adapter
        // exists. showTabBeans later supplies the tabs through initViewPager.
        setupOffscreenPageLimit();
        mTabLayout.setViewPager(mNewsViewPager);
        mTabLayout.setPadingWidth(DensityUtils2.dp2px(6));
        mTabLayout.setPadingLeft(DensityUtils2.dp2px(14));
        // Starts the asynchronous loads. Their results come back through the HomeView callbacks
        // such as showTabBeans, showTabs, showAd, showExtras and showCarTypeRecommends.
        recommendPresenter.loadTabs2();
        recommendPresenter.loadAds();
        recommendPresenter.loadTabs();
        recommendPresenter.loadChatVisibility();
        // Marks setup done before updateFloorRefresh, which picks HEADER mode unless a floor ad
        // has already been stored by showExtras.
        initialized = true;
        updateFloorRefresh();
        loadFloatingBall();
        initSearchClick();
        // Built after the loads. updateMessageBadge returns early until this exists, and onResume
        // re-applies any stored count afterwards.
        badgeHelper = new BadgeHelper(getContext())
                .setDotMode(true)
                .build();
        checkNewUserGuide();
    }

    /**
     * A remote preLoadSwitch value of exactly 1 for newsChoice_Close requests a limit of 0. A
     * missing config, a missing dictionary, any other value or any exception falls back to 1.
     */
    private void setupOffscreenPageLimit() {
        try {
            PreLoadSwitch pls = AppConfigManager.getAppConfig("preLoadSwitch", PreLoadSwitch.class);
            if (pls != null
                    && pls.andPreLoadSwitchDic != null
                    && 1 == pls.andPreLoadSwitchDic.newsChoice_Close) {
                mNewsViewPager.setOffscreenPageLimit(0);
            } else {
                mNewsViewPager.setOffscreenPageLimit(1);
            }
        } catch (Exception ignored) {
            mNewsViewPager.setOffscreenPageLimit(1);
        }
    }

    /**
     * For a new user the presenter checks whether "NewUser" is available. If it is, "a" is
     * reported and releaseHome is called, leaving viewsReady and carRecommendEmpty for
     * showCarTypeRecommends to set. Otherwise "b" is reported and the login/publish views are
     * enabled at once. Existing users get the second path without a check.
     */
    private void checkNewUserGuide() {
        if (ActionLogger.isNewUser()) {
            recommendPresenter.checkAvailability("NewUser", available -> {
                if (available) {
                    AnalyticsTracker.getInstance().setEvent("shouyetuijiantanchuangab").setValue("a").send();
                    recommendPresenter.releaseHome();
                } else {
                    AnalyticsTracker.getInstance().setEvent("shouyetuijiantanchuangab").setValue("b").send();
                    viewsReady = true;
                    carRecommendEmpty = true;
                }
            });
        } else {
            viewsReady = true;
            carRecommendEmpty = true;
        }
    }

    @Override
    public void onDestroyView() {
        // After the view goes, updateRecommendViews and updateQuestionIcon do nothing until
        // viewsReady is set again. carRecommendEmpty falls back to the car-type mode.
        viewsReady = false;
        carRecommendEmpty = false;
        super.onDestroyView();
    }

    private void initSearchClick() {
        mSearchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a search ad, search opens with the ad's JSON and an empty word and the ad's
                // click is tracked. Without one, it opens with an empty JSON and the last marquee
                // word, which may still be null.
                try {
                    if (searchAd != null) {
                        NewsRouter.openSearchWithCarouselWord(getParentActivity(), new Gson().toJson(searchAd), "");
                    } else {
                        NewsRouter.openSearchWithCarouselWord(getParentActivity(), "", hotSearchWord);
                    }
                    if (searchAd != null) {
                        AdManager.getInstance().sendClickTrack(searchAd);
                    }
                    NewsAnalytics.trackHomeSearchBox();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.NewsIndexFragment");
        super.onResume();
        // The presenter is only resumed while this is the selected main tab; it is null before
        // initViews.
        if (selected && recommendPresenter != null)
            recommendPresenter.onResumeHome();
        // Re-applies a message count that may have arrived while badgeHelper was still missing.
        updateMessageBadge(messageCount);
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.NewsIndexFragment");
    }

    private void updateSearchBackground() {
        if (mSearchView != null)
            mSearchView.setBackground(DensityUtils2.getDrawable(R.drawable.news_search_input_bg));
    }

    /**
     * Reads the previous start time, which defaults to 0 and so is never today on a first launch.
     * The page is marked for top news when that time is not today, then the current time is
     * stored. Example: a stored time from yesterday gives setTopNews(true).
     */
    private void updateStartTime() {
        long start = NewsPrefs.getLong("NEWS_START_TIME", 0);
        NewsPageState.getInstance().setTopNews(!DateUtils.isToday(start));
        NewsPrefs.putLong("NEWS_START_TIME", System.currentTimeMillis());
        // NewsPrefs.clearAll is called after the new start time has been written.
        NewsPrefs.clearAll();
    }

    private void initAppBarListener() {
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Listener callbacks can arrive after the fragment is detached, so they are
                // dropped unless isActive.
                if (!isActive()) {
                    return;
                }
                if (refreshType == YcNewsClassicsHeader.RefreshType.HEADER) {
                    appBarOffset = verticalOffset;
                }
            }
        });
    }

    /**
     * Re-resolves the index only when tabs exist; otherwise the old currentTabIndex is kept. A -1
     * result, for example when selectedTab is not in tabs, becomes 0 before the strip is selected.
     */
    private void updateTabSelection() {
        if (!CollectionUtils.isEmpty(tabs)) {
            currentTabIndex = findCurrentTabIndex();
        }
        if (currentTabIndex == -1)
            currentTabIndex = 0;
        mTabLayout.setSelection(currentTabIndex);
    }

    private void initViewPager() {
        // The adapter is built over the homeTabWrappers instance. Later changes to that list reach
        // the pager through pagerAdapter.setTabs in applyTabs.
        pagerAdapter = new HomeTabFragmentPagerAdapter(getChildFragmentManager(), homeTabWrappers);
        mNewsViewPager.setAdapter(pagerAdapter);
        mNewsViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // currentTabIndex follows the pager, so refreshCurrentTab and onReSelected act on
                // the visible page.
                currentTabIndex = position;
                updateTabStyle(position);
                // Any page except the first asks the recommend fragment to refresh its voice
                // items.
                if (position != 0) {
                    refreshRecommendFragment();
                }
                // The page-change work below needs tab data. Without tabs only the styling and
                // voice refresh above have run.
                if (CollectionUtils.isEmpty(tabs)) {
                    return;
                }
                notifyFocusFragment(position);
                TabBean tab = tabs.get(position);
                if (tab == null) {
                    return;
                }

                updateQuestionIcon();

                // Tabs 0, 2 and 16 pass show=false, which displays the recommendation views; every
                // other tab passes true, which hides them. Example: switching to tab 16 shows the
                // login view but not the publish button.
                boolean hide = tab.getId() == 0 || tab.getId() == 2 || tab.getId() == 16;
                updateRecommendViews(!hide, true);

                // The id-8 tab hides the floating ball. Other tabs show it again only if its state
                // tag is true.
                if (tab.getId() == 8) {
                    mIndexBallLayout.setVisibility(View.GONE);
                } else {
                    restoreBallVisibility();
                }
                // A pending focus badge is cleared the first time the id-11 tab is selected, and
                // that tab then refreshes immediately.
                if (tab.getId() == 11 && focusPending) {
                    hideFocusBadge();
                    focusPending = false;
                    mRefreshLayout.autoRefresh(0, 0, 0);
                }
            }
        });
    }

    /**
     * When the page is not the id-11 tab, tells focusFragment not to scroll to top. Positions
     * outside tabs are ignored.
     */
    private void notifyFocusFragment(int position) {
        if (tabs != null &&
                tabs.size() > position &&
                tabs.get(position).getId() != 11) {
            if (focusFragment != null) {
                focusFragment.setNeedScrollToTop(false);
            }
        }
    }

    /**
     * The question icon is visible only on the id-16 tab for a logged-in user, and each time it is
     * shown an analytics tag is sent. Every other case hides it.
     */
    private void updateQuestionIcon() {
        if (!viewsReady) return;
        if (!isActive()) return;

        int position = mNewsViewPager.getCurrentItem();
        if (CollectionUtils.isEmpty(tabs)) {
            return;
        }
        if (tabs.get(position).getId() == 16) {
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                ivQuestion.setVisibility(View.VISIBLE);
                AnalyticsTracker.getInstance().setTag("tiwen").send();
            } else {
                ivQuestion.setVisibility(View.GONE);
            }
        } else {
            ivQuestion.setVisibility(View.GONE);
        }
    }

    /**
     * Applies one of three colour schemes to the search bar, marquee, sort button, tab strip and
     * icon tints: one for tab 13, one for tab 8, and the default white background with dark text.
     * An out-of-range position leaves the styling untouched, and any exception is swallowed.
     */
    private void updateTabStyle(int position) {
        try {
            if (tabs != null && tabs.size() > position) {
                TabBean tab = tabs.get(position);
                int tabsBackground = ContextCompat.getColor(getParentActivity(), R.color.news_color_ffffff);
                int tabsTextColor = ContextCompat.getColor(getParentActivity(), R.color.news_color_FF222222);
                int tabUnderLine = ContextCompat.getColor(getParentActivity(), R.color.news_color_F8F8F8);
                if (tab.getId() == 13) {
                    // The line under the tabs is hidden only here and in the id-8 branch; in this
                    // code only setLineTabVisible changes it.
                    setLineTabVisible(false);
                    mMarqueeView.setTextColor(DensityUtils2.getColor(R.color.news_color_ffffff));
                    mSortBg.setBackground(DensityUtils2.getDrawable(R.drawable.news_rectangle_jingxuan));
                    mSearchView.setBackground(DensityUtils2.getDrawable(R.drawable.news_rectangle_cornners_f8f8f8_1ae6e6e6_17));
                    tabsBackground = ContextCompat.getColor(getParentActivity(), R.color.news_color_3b3b3b);
                    tabsTextColor = ContextCompat.getColor(getParentActivity(), R.color.news_color_ffffff);
                    int refreshBg = ContextCompat.getColor(getParentActivity(), R.color.news_color_19f8f8f8);
                    mSortLayout.setBackgroundColor(tabsBackground);
                    mRlTabLayout.setBackgroundColor(tabsBackground);
                    ((GradientDrawable) mSearchView.getBackground()).setColor(refreshBg);
                } else if (tab.getId() == 8) {
                    setLineTabVisible(false);
                    mMarqueeView.setTextColor(DensityUtils2.getColor(R.color.news_color_ffffff));
                    mSortBg.setBackground(DensityUtils2.getDrawable(R.drawable.news_rectangle_autoshow));
                    mSearchView.setBackground(DensityUtils2.getDrawable(R.drawable.news_rectangle_cornners_1af8f8f8_1ae6e6e6_17));
                    tabsBackground = ContextCompat.getColor(getParentActivity(), R.color.news_color_3F00BA);
                    tabsTextColor = ContextCompat.getColor(getParentActivity(), R.color.news_color_ffffff);
                    mSortLayout.setBackgroundColor(tabsBackground);
                    mRlTabLayout.setBackgroundColor(tabsBackground);
                } else {
                    mSearchView.setBackground(DensityUtils2.getDrawable(R.drawable.news_search_input_bg));
                    mMarqueeView.setTextColor(DensityUtils2.getColor(R.color.news_color_FF222222));
                    tabsBackground = ContextCompat.getColor(getParentActivity(), R.color.news_color_ffffff);
                    tabsTextColor = ContextCompat.getColor(getParentActivity(), R.color.news_color_FF222222);
                    tabUnderLine = ContextCompat.getColor(getParentActivity(), R.color.news_color_F8F8F8);
                    mSortBg.setBackground(DensityUtils2.getDrawable(R.drawable.news_icon_rectangle));
                    mSortLayout.setBackgroundColor(ContextCompat.getColor(getParentActivity(), R.color.news_color_ffffff));
                    mRlTabLayout.setBackgroundColor(ContextCompat.getColor(getParentActivity(), R.color.news_color_ffffff));
                }
                // These steps apply to all three schemes, using whichever colours the branch
                // chose.
                mSearchLayout.setBackgroundColor(tabsBackground);
                mTabLayout.setBackgroundColor(tabsBackground);
                mScanIv.setColorFilter(tabsTextColor);
                mSearchIcon.setColorFilter(tabsTextColor);
                mSortIcon.setColorFilter(tabsTextColor);
                // The loop is bounded by homeTabWrappers.size(), so the strip needs a tab view for
                // each wrapper.
                for (int i = 0; i < homeTabWrappers.size(); i++) {
                    mTabLayout.getTabView(i).setTextColor(tabsTextColor);
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * No bounds check; the caller must pass a valid index into tabs.
     */
    private TabBean getTab(int position) {
        return tabs.get(position);
    }

    /**
     * The statistics key comes from the fragment's class name through NewsFragmentEvent. When that
     * gives an empty key, the tab id chooses a fixed key or a formatted one. Example: an id-9 tab
     * with value "abc" gives "shouyelanmu_abc_tab". Positions beyond homeTabWrappers give "".
     */
    private String getTabStatName(int position, TabBean tab) {
        String key = "";
        if (position < homeTabWrappers.size()) {
            String name = homeTabWrappers.get(position).getFragment().getClass().getSimpleName();
            key = NewsFragmentEvent.getTabValueByKey(name);
            if (StringUtils.isEmpty(key)) {
                if (tab.getId() == 2) {
                    key = "xiaoshipintab";
                } else if (tab.getId() == 9) {
                    key = String.format("shouyelanmu_%s_tab", tab.value);
                } else if (tab.getId() == 14) {
                    key = String.format("shouyexinchezhan_%s_tab", tab.value);
                } else if (tab.getId() == 15) {
                    key = String.format("shouyeH5_%s_tab", tab.value);
                } else if (tab.getId() == 8) {
                    key = "shouyechezhanyetab";
                } else if (tab.getId() == 16) {
                    key = "wendashouyetab";
                } else if (tab.getId() == 18) {
                    key = "xinchezhanzhuantitab";
                } else if (tab.getId() == 19) {
                    key = "shouyechezhushuotab";
                }
            }
        }
        return key;
    }

    /**
     * FLOOR mode pulls the header up by floorPadding. Example: with a measured search bar of 120px
     * and floorPadding of 60px, FLOOR gives 60 and HEADER gives 120.
     */
    private int getHeaderOffset() {
        if (refreshType == YcNewsClassicsHeader.RefreshType.FLOOR) {
            return searchBarHeight - floorPadding;
        }
        return searchBarHeight;
    }

    private void initRefreshLayout() {
        // These settings are made once. The listeners below read refreshType, floorAd and
        // searchBarHeight each time they run.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setHeaderTriggerRate(.4f);
        mTwoLevelHeader.setFloorRate(1.7f);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isActive()) {
                    return;
                }
                try {
                    // A user pull marks the refresh source as "1" before the current tab refreshes
                    // itself.
                    refreshSource = "1";
                    refreshCurrentTab(refreshSource);
                    // In FLOOR mode a pull also reports the floor ad's exposure and a banner
                    // event, at index 1.
                    if (refreshType == YcNewsClassicsHeader.RefreshType.FLOOR) {
                        AdManager.getInstance().sendExposure(floorAd);
                        AnalyticsTracker.getInstance()
                                .setEvent(AnalyticsEventKeys.adHomeCarBanner)
                                .setKey("ad_default")
                                .setIndex(1)
                                .send();
                    }
                    if (recommendPresenter != null) {
                        recommendPresenter.onResumeHome();
                        // Tab data is reloaded only when the current tab has id 0. The result
                        // comes back through showTabs under recommendTag.
                        if (tabs != null && tabs.size() > currentTabIndex
                                && tabs.get(currentTabIndex).getId() == 0) {
                            recommendPresenter.loadHomeTabs(recommendTag);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int extendHeight, int extendSpace) {
                if (isActive()) {
                    ImageView headerTwoLevel = mTwoLevelHeader.getHeaderTwoLevel();
                    if (headerTwoLevel != null) {

                        // Both operands of min subtract the same layout height, so the result is
                        // never above 0. Example: with a height of 1000 and an offset of 300, -700
                        // is used; once the offset passes 1000 it stays at 0. searchBarHeight is
                        // then added.
                        int firstNewsCellHeight = mRefreshLayout.getLayout().getHeight();
                        int pullingTranslationY = Math.min(offset - firstNewsCellHeight, mRefreshLayout.getLayout().getHeight() - firstNewsCellHeight);
                        headerTwoLevel.setTranslationY(pullingTranslationY + searchBarHeight);

                        if (mRefreshHeader != null) {
                            // The refresh header follows the pull, shifted down by
                            // getHeaderOffset, so it sits below the search bar in either mode.
                            mRefreshHeader.setTranslationY(getHeaderOffset() + offset);
                        }
                        // Fades the search bar four times faster than the pull progresses.
                        // Example: percent 0.1 gives alpha 0.6, and it reaches 0 at 0.25.
                        float fraction = 1f - 4 * percent;
                        mSearchLayout.setAlpha(fraction);
                    }
                }
                super.onHeaderPulling(header, percent, offset, extendHeight, extendSpace);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int extendHeight, int extendSpace) {
                if (isActive()) {
                    ImageView headerTwoLevel = mTwoLevelHeader.getHeaderTwoLevel();
                    if (headerTwoLevel != null) {
                        int firstNewsCellHeight = mRefreshLayout.getLayout().getHeight();
                        int translationY = Math.min(offset - firstNewsCellHeight, mRefreshLayout.getLayout().getHeight() - firstNewsCellHeight);
                        headerTwoLevel.setTranslationY(searchBarHeight + translationY);

                        if (mRefreshHeader != null) {
                            mRefreshHeader.setTranslationY(getHeaderOffset() + offset);
                        }

                        // Once the two-level stage is released, the decor image is moved by the
                        // same translation as the two-level image.
                        if (mRefreshLayout.getState() == RefreshState.TwoLevelReleased) {
                            ImageView headerTwoLevelDecole = mTwoLevelHeader.getDecorTwoLevel();
                            headerTwoLevelDecole.setTranslationY(translationY);
                        }

                        float fraction = 1f - 4 * percent;
                        mSearchLayout.setAlpha(fraction);
                    }
                }
                super.onHeaderReleasing(header, percent, offset, extendHeight, extendSpace);
            }
        });
        mTwoLevelHeader.setOnTwoLevelListener(new TwoLevelHeader.OnTwoLevelListener() {
            @Override
            public boolean onTwoLevelStart(RefreshLayout refreshLayout) {
                // Opening the two-level floor starts the floor-ad sequence; the listener returns
                // true.
                showFloorAd();
                return true;
            }
        });
    }

    /**
     * Reports the floor ad, hides the recommendation views and the ball, then sends its exposure.
     * With a URL, the link opens after 2000ms and the header resets after 2050ms. Without one, the
     * header resets at once. Nothing happens when floorAd is null.
     */
    private void showFloorAd() {
        try {
            if (floorAd == null) return;
            AnalyticsTracker.getInstance()
                    .setPid(floorAd.getPid())
                    .setTag(AnalyticsEventKeys.adErlouPicZone)
                    .setKey("ad_default").setIndex(1)
                    .send();
            refreshRecommendViews(true);
            mIndexBallLayout.setVisibility(View.GONE);
            AdManager.getInstance().sendExposure(floorAd);
            if (!TextUtils.isEmpty(floorAd.getUrl())) {
                NewsBundle.mMsgHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both delayed steps check isActive again because the fragment may have
                        // gone during the delay. The link also needs floorAd still set.
                        if (isActive() && floorAd != null) {
                            AdLinkOpener.openLink(getParentActivity(), floorAd.getUrl(), floorAd);
                            PageTransitionUtils.playEnterTransition(getParentActivity());
                            AnalyticsTracker.getInstance()
                                    .setPidAlt(floorAd.getPid())
                                    .setEvent("ad_erlou")
                                    .send();
                        }
                    }
                }, 2000);

                // Resetting 50ms after the link opens closes the two-level header only after the
                // landing page has started.
                NewsBundle.mMsgHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isActive()) {
                            resetFloorHeader();
                        }
                    }
                }, 2050);
            } else {
                resetFloorHeader();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the two-level view, shows the recommendation views again for the current tab and
     * brings the ball back if its state tag is true.
     */
    private void resetFloorHeader() {
        mTwoLevelHeader.closeTwoLevel();
        refreshRecommendViews(false);
        Object ballState = mIndexBallLayout.getTag(R.id.news_index_ball_state);
        if (ballState != null && (boolean) ballState) {
            mIndexBallLayout.setVisibility(View.VISIBLE);
        }
    }

    private void restoreBallVisibility() {
        Object ballState = mIndexBallLayout.getTag(R.id.news_index_ball_state);
        if (ballState != null && (boolean) ballState) {
            mIndexBallLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the mode and restyles the header. Both modes remove floorView, pad the search bar
     * below the status bar and re-measure it to place the coordinator. FLOOR then fills the header
     * from floorAd, which must be non-null and hold at least one picture URL. Any exception is
     * printed and the remaining steps are skipped.
     */
    private void setRefreshType(YcNewsClassicsHeader.RefreshType refreshType) {
        try {
            if (!isActive()) {
                return;
            }
            this.refreshType = refreshType;
            if (refreshType == YcNewsClassicsHeader.RefreshType.FLOOR) {
                removeFloorView();
                setSearchPadding(DensityUtils2.getStatusBarHeight());
                updateCoordinatorMargin();
                mRefreshHeader.setRefreshType(this.refreshType);
                mRefreshHeader.setRefreshFloorText(floorAd.getTitle());
                mRefreshHeader.setPackUrl(floorAd.getPackUrl());
                mRefreshHeader.setPackContent(floorAd.getContent());
                // A summary equal to the fixed string picks the grey header text; any other
                // summary gives dark text.
                int textColor = StringUtils.isEqual("深色", floorAd.getSummary())
                        ? DensityUtils2.getColor(R.color.news_color_FFA7A7A7)
                        : DensityUtils2.getColor(R.color.news_comm_color_222222);
                mRefreshHeader.setTextColor(textColor);
                mRefreshHeader.setFloorVisible(false);
                // FLOOR turns the two-level stage on with the ad's first picture; HEADER turns it
                // off and clears the image.
                mTwoLevelHeader.setTwoLevel(true);
                mTwoLevelHeader.setImageDrawable(floorAd.getPicUrls()[0]);
                mTwoLevelHeader.setTranslationY(0);
                mScanIv.setImageResource(R.drawable.news_icon_message);
                // setStatusBarTransparent only acts while selected, so this has no effect on an
                // unselected tab.
                setStatusBarTransparent(false);
            } else if (refreshType == YcNewsClassicsHeader.RefreshType.HEADER) {
                removeFloorView();
                setSearchPadding(DensityUtils2.getStatusBarHeight());
                updateCoordinatorMargin();
                mRefreshHeader.setRefreshType(this.refreshType);
                mRefreshHeader.setFloorVisible(true);
                mTwoLevelHeader.setTranslationY(0);
                mTwoLevelHeader.setTwoLevel(false);
                mTwoLevelHeader.setImageDrawable("");
                setStatusBarTransparent(false);
                mScanIv.setImageResource(R.drawable.news_icon_message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before the first layout the measured height is 0. measure(0, 0) passes UNSPECIFIED specs of
     * size 0, letting the bar take its content height. The value replaces the searchBarHeight
     * field and becomes the coordinator's top margin, so the content starts below the bar.
     */
    private void updateCoordinatorMargin() {
        if (mSearchLayout == null || mCoordinatorLayout == null)
            return;
        int searchBarHeight = mSearchLayout.getMeasuredHeight();
        if (searchBarHeight == 0) {
            mSearchLayout.measure(0, 0);
            searchBarHeight = mSearchLayout.getMeasuredHeight();
        }
        this.searchBarHeight = searchBarHeight;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mCoordinatorLayout.getLayoutParams();
        lp.topMargin = searchBarHeight;
        mCoordinatorLayout.setLayoutParams(lp);
    }

    /**
     * Loads the hot-word carousel on an io thread and fills the marquee on the main thread. A null
     * source or any exception leaves the marquee unchanged.
     */
    private void loadMarqueeWords() {
        try {
            Observable<List<String>> source = NewsRouter.getHotWordCarousel();
            if (source != null) {
                source.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleWords((List<String>) o);
                            }


                            public void handleWords(List<String> words) throws Exception {
                                mMarqueeView.setData(words, new MarqueeView.OnMarqueeListener() {

                                    @Override
                                    public void onClick(int position, String hotWord) {
                                        try {
                                            NewsRouter.openSearchWithCarouselWord(getParentActivity(), "", hotWord);
                                            NewsAnalytics.trackHomeSearchBox();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onItemChanged(int position, String hotWord) {
                                        // Each rotation records the visible word, which the
                                        // search-bar click uses when there is no search ad.
                                        hotSearchWord = hotWord;
                                    }
                                });
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleError((Throwable) o);
                            }

                            // Errors from the carousel are dropped.
                            public void handleError(Throwable throwable) throws Exception {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSearchAd() {
        // Exposure is sent only for a non-null search ad.
        if (searchAd == null) return;
        AdManager.getInstance().sendExposure(searchAd);
    }

    /**
     * Only removes floorView when both it and the root layout exist.
     */
    private void removeFloorView() {
        if (floorView != null && mRootLayout != null) {
            mRootLayout.removeView(floorView);
        }
    }

    /**
     * Replaces the search bar's layout params with full width, wrap height and no margins. It adds
     * 20dp of horizontal padding and a top padding equal to the status-bar height. Example: a 72px
     * status bar gives 72px of top padding.
     */
    private void setSearchPadding(int statusBarHeight) {
        if (!isActive()) {
            return;
        }
        RelativeLayout.LayoutParams searchLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        searchLayoutParams.setMargins(0, 0, 0, 0);
        mSearchLayout.setLayoutParams(searchLayoutParams);
        mSearchLayout.setPadding(DensityUtils2.dp2px(20),
                DensityUtils2.dp2px(0) + statusBarHeight,
                DensityUtils2.dp2px(20),
                0);
    }

    /**
     * show=true hides the recommendation views and show=false restores them for the current tab,
     * without autoplay.
     */
    public void refreshRecommendViews(boolean show) {
        updateRecommendViews(show, false);
    }

    /**
     * Returns until viewsReady and isActive. In car-type mode the car view appears only when show
     * is false and the current tab has id 0. In login/publish mode, show=false displays the login
     * view on tabs 0, 2 and 16, passing play, and the publish button on tabs 0 and 2. Example: tab
     * 16 with show false shows the login view and hides the publish button.
     */
    public void updateRecommendViews(boolean show, boolean play) {
        if (!viewsReady) return;
        if (!isActive()) return;

        int position = mNewsViewPager.getCurrentItem();
        if (CollectionUtils.isEmpty(tabs)) {
            return;
        }
        TabBean tabBean = tabs.get(position);
        if (!carRecommendEmpty) {
            boolean carVisible = tabBean.getId() == 0;
            if (show) {
                mCarTypeRecommendView.hide();
            } else if (carVisible) {
                mCarTypeRecommendView.show();
            } else {
                mCarTypeRecommendView.hide();
            }
        } else if (mLoginSpokesmanView != null && mPublishBtView != null) {
            boolean loginVisible = tabBean.getId() == 0 || tabBean.getId() == 2 || tabBean.getId() == 16;
            boolean publishButtonVisible = tabBean.getId() == 0 || tabBean.getId() == 2;
            if (show) {
                mLoginSpokesmanView.hide();
                mPublishBtView.hide();
            } else {
                if (loginVisible) {
                    mLoginSpokesmanView.show(play);
                } else {
                    mLoginSpokesmanView.hide();
                }
                if (publishButtonVisible) {
                    mPublishBtView.show();
                } else {
                    mPublishBtView.hide();
                }
            }
        }
    }

    @Override
    public void onSelected() {
        try {
            // selected is recorded even when the fragment is not active, so later status-bar calls
            // are not blocked.
            selected = true;
            if (!isActive()) {
                return;
            }
            boolean rmSearchAd = floorReady;
            // Tells every BPBaseDataFragment child that the parent is selected before the current
            // page is handled.
            onParentSelected();
            if (recommendPresenter != null) {
                // The presenter is resumed only when the fragment is already resumed; otherwise
                // onResume does it.
                if (isResumed()) {
                    recommendPresenter.onResumeHome();
                }
            }
            // A login that completed while the tab was away is marked as handled here.
            if (loginRefreshPending) {
                loginRefreshPending = false;
            }
            int currentItem = mNewsViewPager.getCurrentItem();
            // currentItem must index homeTabWrappers and tabs; an exception here is printed and
            // the remaining steps are skipped.
            Fragment fragment = homeTabWrappers.get(currentItem).getFragment();
            if (fragment instanceof TabCommonFragment) {
                TabCommonFragment commonFragment = ((TabCommonFragment) fragment);
                // A common-list tab is told its data is loaded and re-reports its exposure.
                commonFragment.onDataLoaded();
                commonFragment.refreshExposure();
            }

            if (fragment instanceof TabRecommendFragment) {
                ((TabRecommendFragment) fragment).exposeHelper.reportExposedAds();
            }
            // On the id-2 tab, NewsRouter is told the bottom tab is active.
            if (tabs.get(currentItem).getId() == 2) {
                NewsRouter.bottomTabChange(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnselected() {
        if (isActive()) {
            // The state is set to 0 without calling the activity, so a later
            // setStatusBarTransparent(false) is treated as already applied.
            statusBarState = 0;
            selected = false;

            if (recommendFragment != null) {
                recommendFragment.refreshVisibleState();
            }

            // Any open floor header is closed, then children are notified and the recommend
            // fragment's voice items refreshed.
            resetFloorHeader();
            onParentUnSelected();
            refreshRecommendFragment();
            // All list, live and single players are stopped or released when the main tab is left.
            ListVideoPlayManager.getInstance().stopAll();
            LiveVideoManager.getInstance().releaseVideoView("NewIndexFragment：onUnselected");
            PlayerManager.getInstance().release();
            if (mNewsViewPager != null) {
                try {
                    int currentItem = mNewsViewPager.getCurrentItem();
                    Fragment fragment = homeTabWrappers.get(currentItem).getFragment();
                    // The visible common-list tab is told its data is empty, and the id-2 tab
                    // tells NewsRouter the bottom tab is inactive.
                    if (fragment instanceof TabCommonFragment) {
                        ((TabCommonFragment) fragment).onDataEmpty();
                    }
                    if (tabs.get(currentItem).getId() == 2) {
                        NewsRouter.bottomTabChange(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The parent's onUnselected runs whether or not the fragment is active.
        super.onUnselected();
    }

    /**
     * Only the first TabRecommendFragment in the wrappers is refreshed.
     */
    private void refreshRecommendFragment() {
        if (CollectionUtils.isEmpty(homeTabWrappers)) {
            return;
        }
        for (HomeTabWrapper wrapper : homeTabWrappers) {
            if (wrapper.getFragment() instanceof TabRecommendFragment) {
                ((TabRecommendFragment) wrapper.getFragment()).refreshVoiceItems();
                break;
            }
        }
    }

    @Override
    public void onParentSelected() {
        // Forwards selection to every child that is a BPBaseDataFragment; other fragment types are
        // skipped.
        if (CollectionUtils.isEmpty(homeTabWrappers)) {
            return;
        }
        int size = homeTabWrappers.size();
        for (int i = 0; i < size; i++) {
            Fragment fragment = homeTabWrappers.get(i).getFragment();
            if (fragment instanceof BPBaseDataFragment) {
                ((BPBaseDataFragment) fragment).onParentSelected();
            }
        }
    }

    @Override
    public void onParentUnSelected() {
        if (CollectionUtils.isEmpty(homeTabWrappers)) {
            return;
        }
        int size = homeTabWrappers.size();
        for (int i = 0; i < size; i++) {
            Fragment fragment = homeTabWrappers.get(i).getFragment();
            if (fragment instanceof BPBaseDataFragment) {
                ((BPBaseDataFragment) fragment).onParentUnSelected();
            }
        }
    }

    /**
     * Does nothing unless selected. The activity is called only when the state changes. Example:
     * the state starts at -1, so a first call with false applies it and stores 0, and a second
     * call with false is skipped.
     */
    private void setStatusBarTransparent(boolean transparent) {
        if (!selected) return;
        BPBaseActivity activity = (BPBaseActivity) getParentActivity();
        if (activity != null && statusBarState != (transparent ? 1 : 0)) {
            activity.setTransparent(transparent);
        }
        statusBarState = transparent ? 1 : 0;
    }

    @Override
    public void onReSelected() {
        super.onReSelected();
        if (!isActive()) {
            return;
        }
        // Nothing happens before initViews has finished.
        if (!initialized) {
            return;
        }
        try {
            // Scrolls the refresh layout back to the top and expands the app bar before
            // refreshing.
            mRefreshLayout.scrollTo(0, 0);
            mAppbarLayout.setExpanded(true);
            Fragment fragment = homeTabWrappers.get(currentTabIndex).getFragment();
            // A BaseTabFragment reloads itself and then an automatic refresh runs. Other fragments
            // refresh their recommended videos while a short video is publishing, and otherwise
            // auto refresh.
            if (fragment instanceof BaseTabFragment) {
                ((BaseTabFragment) fragment).onTabLoad();
                refreshSource = "4";
                mRefreshLayout.autoRefresh(0, 0, 0);
            } else {
                if (NewsRouter.isShortVideoPublishing()) {
                    NewsRouter.refreshRecommendVideos();
                } else {
                    mRefreshLayout.autoRefresh(0, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRedPayment(RedPaymentTimeModel model) {
        // time is in seconds. Zero or less shows the running text at once. Otherwise a countdown
        // runs with one-second ticks, for example 90 seconds gives a 90000ms timer.
        long time = model.time;
        mRedPaymentTime.setVisibility(View.VISIBLE);
        if (time <= 0) {
            mRedPaymentTime.setText("红包雨进行中");
        } else {
            // Any earlier timer is cancelled so that only one writes to the text view.
            if (redPaymentTimer != null) {
                redPaymentTimer.cancel();
            }
            redPaymentTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    String formatter = TimeFormatter.formatCountdown(millisUntilFinished);
                    // Empty formatted values are skipped, and the view may already be unbound when
                    // a tick arrives.
                    if (!StringUtils.isEmpty(formatter) && mRedPaymentTime != null) {
                        mRedPaymentTime.setText("距开始还有" + formatter);
                    }
                }

                @Override
                public void onFinish() {
                    if (mRedPaymentTime != null) {
                        mRedPaymentTime.setText("红包雨进行中");
                    }
                    if (redPaymentTimer != null) {
                        redPaymentTimer.cancel();
                    }
                }
            };
            redPaymentTimer.start();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void showExtras(Map<String, Object> extras) {
        // The "floor" extra holds an AdBean or nothing. hasFloor records whether the ad changed:
        // it is true for a first ad, a new pid or an ad that was removed. Only such changes re-run
        // updateFloorRefresh once the image step finishes.
        Object floorObj = extras.get("floor");
        boolean hasFloor = false;
        if (floorObj != null) {
            AdBean floorBean = (AdBean) floorObj;
            if (floorAd == null || floorAd.getPid() != floorBean.getPid()) {
                floorAd = floorBean;
                hasFloor = true;
            }
        } else if (floorAd != null) {
            floorAd = null;
            hasFloor = true;
        }
        final boolean finalHasFloor = hasFloor;
        // The first picture is loaded through Glide, and get() blocks until it is ready or fails.
        // No subscribeOn is applied, so this runs on the calling thread; observeOn moves the
        // result to the main thread.
        Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(ObservableEmitter<Drawable> emitter) throws Exception {
                if (floorObj != null) {
                    String picUrl = ((AdBean) floorObj).getPicUrls()[0];
                    Drawable drawable = GlideHelper.with(getParentActivity()).asDrawable().diskCacheStrategy(DiskCacheStrategy.ALL).load(picUrl).submit().get();
                    emitter.onNext(drawable);
                } else
                    emitter.onNext(null);
            }
        })
                .observeOn(SchedulerUtils.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleFloor((Drawable) o);
                    }


                    public void handleFloor(Drawable o) {
                        // floorAd is kept only when a drawable was obtained, so FLOOR mode is
                        // entered only with a loaded picture.
                        floorAd = o != null ? (AdBean) floorObj : null;
                        if (finalHasFloor) updateFloorRefresh();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    // A failed image load clears floorAd, and a changed ad then sends the header
                    // back to HEADER mode.
                    public void handleError(Throwable throwable) {
                        floorAd = null;
                        if (finalHasFloor) updateFloorRefresh();
                    }
                });
    }

    private void updateFloorRefresh() {
        // The two assignments together give HEADER for a null floorAd and FLOOR otherwise, so
        // setRefreshType never receives null.
        YcNewsClassicsHeader.RefreshType type = floorAd == null ? YcNewsClassicsHeader.RefreshType.HEADER : null;
        type = floorAd != null ? YcNewsClassicsHeader.RefreshType.FLOOR : type;
        setRefreshType(type);
    }

    @Override
    public void showPublishButtons(ArrayList<PublishBtnBean> publishButtonBeans) {
        // The list is kept and handed to the publish view.
        publishButtons = publishButtonBeans;
        mPublishBtView.setPublishButtons(publishButtons);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posted so it runs after the current configuration handling. In portrait, the
        // transparency last stored in statusBarState is re-applied, where 1 means transparent.
        NewsBundle.mMsgHandler.post(new Runnable() {
            @Override
            public void run() {
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    BPBaseActivity activity = (BPBaseActivity) getParentActivity();
                    if (activity != null) {
                        activity.setTransparent(statusBarState == 1);
                    }
                }
            }
        });
    }

    @Override
    public void showAd(AdBean ad) {
        // The ad is stored even when it is null, which clears an earlier search ad.
        searchAd = ad;
        // An ad with a title fills the marquee with that single line. A null ad or an empty title
        // loads the hot-word carousel instead.
        if (ad != null && !StringUtils.isEmpty(ad.getTitle())) {
            String title = ad.getTitle();
            if (mMarqueeView != null) {
                List<String> texts = new ArrayList<>();
                texts.add(title);
                mMarqueeView.setData(texts, new MarqueeView.OnMarqueeListener() {
                    @Override
                    public void onClick(int position, String content) {
                        try {
                            // The click opens search with the captured ad's JSON but tracks the
                            // click on the current searchAd field.
                            NewsRouter.openSearchWithCarouselWord(getParentActivity(), new Gson().toJson(ad), "");
                            if (searchAd != null) {
                                AdManager.getInstance().sendClickTrack(searchAd);
                            }
                            NewsAnalytics.trackHomeSearchBox();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onItemChanged(int position, String content) {
                        hotSearchWord = content;
                    }
                });
            }
        } else {
            loadMarqueeWords();
        }
        showSearchAd();
    }

    public void finishRefreshing(boolean refresh) {
        if (!isActive()) {
            return;
        }
        // The refresh animation ends immediately. With refresh true, the home data reloads 50ms
        // later and the recommendation views are restored for the current tab.
        mRefreshLayout.finishRefresh(0);
        if (refresh) {
            NewsBundle.mMsgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recommendPresenter != null)
                        recommendPresenter.loadHome(getParentActivity());
                }
            }, 50);
            int position = mNewsViewPager.getCurrentItem();
            if (CollectionUtils.isEmpty(tabs)) {
                return;
            }
            TabBean tabBean = tabs.get(position);
            // Uses the same rule as onPageSelected: tabs 0, 2 and 16 show the recommendation views
            // and other tabs hide them.
            boolean hide = tabBean.getId() == 0 || tabBean.getId() == 2 || tabBean.getId() == 16;
            refreshRecommendViews(!hide);
        }
    }

    @Override
    public boolean isActive() {
        // Callbacks and delayed runnables use this as their guard because they may run after the
        // fragment has detached or the activity is finishing.
        Activity activity = getParentActivity();
        return activity != null && !activity.isFinishing() && isAdded();
    }

    private void refreshCurrentTab(String from) {
        // currentTabIndex must index homeTabWrappers. A BaseTabFragment handles the refresh
        // itself; otherwise tab 2 refreshes recommended videos and tab 16 refreshes the question
        // home.
        Fragment fragment = homeTabWrappers.get(currentTabIndex).getFragment();
        if (fragment instanceof BaseTabFragment) {
            ((BaseTabFragment) fragment).onRefreshData(mRefreshLayout, from);
        } else {
            if (!CollectionUtils.isEmpty(tabs)) {
                TabBean tabBean = tabs.get(currentTabIndex);
                if (tabBean.getId() == 2) {
                    NewsRouter.refreshRecommendVideos();
                } else if (tabBean.getId() == 16) {
                    NewsRouter.refreshQAHome(fragment);
                }
            }
        }
    }

    private void registerNetReceiver() {
        try {
            netChangeReceiver = new NetChangeReceiver();
            IntentFilter filter = new IntentFilter();
            // Listens for connectivity and Wi-Fi state broadcasts.
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            getParentActivity().registerReceiver(netChangeReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void loadFloatingBall() {
        // A false state tag means the user closed the ball, so nothing is loaded. A null or true
        // tag continues.
        Object ballState = mIndexBallLayout.getTag(R.id.news_index_ball_state);
        if (ballState != null && !(boolean) ballState) {
            return;
        }
        // Only the first ball in the material list is shown. Whether loading succeeds or fails,
        // the presenter's loadFloatingBall is called next, and its result arrives through
        // showAdBall.
        CommonMaterialLoader.getMaterial("homeFloatingBall", new TypeToken<List<NewsHomeAdBallBean>>() {
        }.getType()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleBalls((List<NewsHomeAdBallBean>) o);
            }


            public void handleBalls(List<NewsHomeAdBallBean> balls) throws Exception {
                if (!isActive()) {
                    return;
                }
                if (!CollectionUtils.isEmpty(balls)) {
                    NewsHomeAdBallBean bean = balls.get(0);
                    showHomeBall(bean);
                }
                stopRecommendLoading();
            }

        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) throws Exception {
                if (!isActive()) {
                    return;
                }
                stopRecommendLoading();
            }
        });
    }

    private void stopRecommendLoading() {
        if (recommendPresenter != null) {
            recommendPresenter.loadFloatingBall();
        }
    }

    private void showHomeBall(NewsHomeAdBallBean bean) {
        if (bean != null) {
            // The URL is stored even when the image is empty, and the method then returns without
            // showing anything.
            ballUrl = bean.url;
            String image = bean.image;
            if (StringUtils.isEmpty(image)) {
                return;
            }
            NewsBundle.mMsgHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mIndexBallLayout.setVisibility(View.VISIBLE);
                        // The true tag lets resetFloorHeader, restoreBallVisibility and
                        // loadFloatingBall treat the ball as active.
                        mIndexBallLayout.setTag(R.id.news_index_ball_state, true);
                        ImageLoader.load(image, 0, mAdDesktopIv);
                        NewsAnalytics2.reportFuqiu();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // A ball of type "2" also asks the presenter to refresh the home data.
            if (StringUtils.isEqual(bean.type, "2")) {
                recommendPresenter.onRefreshHome();
            }
        } else {
            // A null bean hides the ball but leaves its state tag unchanged.
            mIndexBallLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventLogin(final AppLoginEvent event) {
        if (event == null)
            return;
        // For event types 1001 and 1002 the recommendation views and the question icon are
        // refreshed at once.
        if (event.eventType == 1001
                || event.eventType == 1002) {
            updateRecommendViews(false, true);
            updateQuestionIcon();
        }
        // One second later a successful login marks loginRefreshPending, which onSelected clears.
        NewsBundle.mMsgHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (event.result && isActive()) {
                    loginRefreshPending = true;
                }
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TabRefreshEvent event) {
        if (event == null) {
            return;
        }
        // Only the smallVideo and questionanswer sources end the shared pull refresh. Those are
        // the tabs that refreshCurrentTab hands to NewsRouter instead of a BaseTabFragment.
        if (("smallVideo".equals(event.getFrom()) || "questionanswer".equals(event.getFrom())) && isActive()) {
            finishRefreshing(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCity(CityChangeEvent event) {
        updateCityTabs();
    }

    /**
     * Runs on a city change. Depending on whether the new city id is in the cached city list and
     * where the id-10 city tab currently sits, the city tab is renamed, inserted or removed. Any
     * exception, such as an empty tabs list, is swallowed.
     */
    private void updateCityTabs() {
        try {
            if (!isActive()) {
                return;
            }
            // The current tab is captured before any edit so that applyTabs can reselect it by
            // equality after insertions or removals.
            TabBean currentTab = tabs.get(currentTabIndex);
            String cityId = CityLocator.getCityId();
            if (TabConfig.getCacheCityIds().contains(cityId)) {
                int index = findCityTabIndex(tabs);
                int otherIndex = findCityTabIndex(otherTabs);
                // When the city tab is visible it is renamed, its fragment reloads its news and
                // the strip is re-applied.
                if (index > -1) {
                    updateCityTabName();
                    if (cityFragment != null) {
                        cityFragment.reloadNews();
                    }
                    applyTabs(homeTabWrappers, tabs, otherTabs, currentTab);
                } else if (otherIndex > -1) {
                    if (otherTabs != null && otherTabs.size() > otherIndex) {
                        TabBean tabBean = otherTabs.get(otherIndex);
                        if (tabBean.getId() == 10) {
                            tabBean.name = CityLocator.getCityName();
                        }
                    }
                } else {
                    // With no city tab at all, a new id-10 tab is inserted at the stored scroll
                    // offset, or appended when the list is shorter. Example: offset 3 and six tabs
                    // puts it at index 3; offset 3 and two tabs appends it. If the scroll was
                    // restored it joins the visible tabs with a new fragment, otherwise the other
                    // tabs.
                    int scrollOffset = NewsPageState.getInstance().getScrollOffset();
                    if (scrollOffset > -1) {
                        TabBean cityTabBean = new TabBean();
                        cityTabBean.id = "10";
                        cityTabBean.name = CityLocator.getCityName();
                        if (NewsPageState.getInstance().isScrollRestored()) {
                            if (tabs.size() > scrollOffset) {
                                tabs.add(scrollOffset, cityTabBean);
                            } else {
                                tabs.add(cityTabBean);
                            }
                            if (homeTabWrappers.size() > scrollOffset) {
                                cityFragment = TabCityFragment.newInstance();
                                // The wrapper is inserted at the same offset as the tab so that
                                // the two lists stay index-parallel.
                                homeTabWrappers.add(scrollOffset, new HomeTabWrapper(cityTabBean, cityFragment));
                            } else {
                                cityFragment = TabCityFragment.newInstance();
                                homeTabWrappers.add(new HomeTabWrapper(cityTabBean, cityFragment));
                            }
                            applyTabs(homeTabWrappers, tabs, otherTabs, currentTab);
                        } else {
                            if (otherTabs != null) {
                                if (otherTabs.size() > scrollOffset) {
                                    otherTabs.add(scrollOffset, cityTabBean);
                                } else {
                                    otherTabs.add(cityTabBean);
                                }
                            }
                        }
                    }
                }
            } else {
                int index = findCityTabIndex(tabs);
                int otherIndex = findCityTabIndex(otherTabs);
                // For a city outside the cache, the first id-10 entry is removed from both the
                // tabs and the wrappers and the strip is re-applied. Among the other tabs, every
                // id-10 entry is removed.
                if (index > -1) {
                    for (Iterator<TabBean> iterator = tabs.iterator(); iterator.hasNext(); ) {
                        TabBean tab = iterator.next();
                        if (tab != null && tab.getId() == 10) {
                            iterator.remove();
                            break;
                        }
                    }
                    for (Iterator<HomeTabWrapper> iterator = homeTabWrappers.iterator(); iterator.hasNext(); ) {
                        HomeTabWrapper wrapper = iterator.next();
                        if (wrapper != null
                                && wrapper.getTabBean().getId() == 10) {
                            iterator.remove();
                            break;
                        }
                    }
                    applyTabs(homeTabWrappers, tabs, otherTabs, currentTab);
                } else if (otherIndex > -1) {
                    for (Iterator<TabBean> iterator = otherTabs.iterator(); iterator.hasNext(); ) {
                        TabBean tab = iterator.next();
                        if (tab != null && tab.getId() == 10) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only the first id-10 tab is renamed.
     */
    private void updateCityTabName() {
        for (TabBean tabBean : tabs) {
            if (tabBean.getId() == 10) {
                tabBean.name = CityLocator.getCityName();
                break;
            }
        }
    }

    /**
     * Returns the first id-10 index, or -1 for a null or empty list.
     */
    private int findCityTabIndex(List<TabBean> tabs) {
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                TabBean tabBean = tabs.get(i);
                if (tabBean != null && tabBean.getId() == 10) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMsgCountUpdate(final NewsEvent.MessageCountUpdate event) {
        if (event == null) {
            return;
        }
        // The event is kept so onResume can show it once badgeHelper exists.
        messageCount = event;
        updateMessageBadge(messageCount);
    }

    private void updateMessageBadge(NewsEvent.MessageCountUpdate event) {
        if (event == null) {
            return;
        }
        if (badgeHelper == null) {
            return;
        }

        // A positive user count shows a number badge with that count. Otherwise a dot of 8dp by
        // 8dp shows, carrying sysMsgCount, with different margins. Example: userMsgCount 3 gives a
        // number badge of 3.
        if (event.userMsgCount > 0) {
            badgeHelper.setType(BadgeHelper.TYPE_NUMBER);
            badgeHelper.setMargins(DensityUtils2.toPixelSize(12.0f), 0, 0, DensityUtils2.toPixelSize(12.0f));
            badgeHelper.setBadgeNumber(event.userMsgCount);
        } else {
            badgeHelper.setType(BadgeHelper.TYPE_DOT);
            badgeHelper.setMargins(DensityUtils2.toPixelSize(14.0f), 0, 0, DensityUtils2.toPixelSize(8.0f));
            badgeHelper.setSize(DensityUtils2.dp2px(8), DensityUtils2.dp2px(8));
            badgeHelper.setBadgeNumber(event.sysMsgCount);
        }
        badgeHelper.bindTo(mScanIv);
    }

    @Override
    public void selectTab(HomeTabIndex index) {
        super.selectTab(index);
        if (index == null) {
            return;
        }
        // Before initialization, with no pager or wrappers yet, the request is only recorded;
        // finishTabInit later resolves it through updateTabSelection.
        if ((mNewsViewPager == null || CollectionUtils.isEmpty(homeTabWrappers)) && !initialized) {
            applyTabIndex(index);
            return;
        }
        // After initialization only level1() equal to 0 moves the pager. An unknown tab falls back
        // to index 0, and the index is checked against the wrappers first.
        if (index.level1() == 0 && initialized) {
            applyTabIndex(index);
            if (!CollectionUtils.isEmpty(tabs)) {
                currentTabIndex = findCurrentTabIndex();
            }
            if (currentTabIndex == -1) {
                currentTabIndex = 0;
            }
            if (homeTabWrappers.size() > currentTabIndex) {
                mNewsViewPager.setCurrentItem(currentTabIndex);
            }
        }
    }

    private int findCurrentTabIndex() {
        // Without a requested tab the recommend tab's index is used, falling back to 0. For an
        // id-8 request the first id-8 tab matches regardless of its other fields; other requests
        // use TabBean equality and may return -1.
        if (selectedTab == null) {
            return findTabIndexOrZero(findRecommendTab());
        }
        if (!CollectionUtils.isEmpty(tabs)) {
            if (selectedTab.getId() != 8) {
                return tabs.indexOf(selectedTab);
            } else {
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabs.get(i).getId() == 8) {
                        return i;
                    }
                }
            }
        }
        return findTabIndexOrZero(findRecommendTab());
    }

    private void applyTabIndex(@NonNull HomeTabIndex index) {
        try {
            // Builds the requested TabBean from the index's tab id and value. A
            // NumberFormatException from these calls is printed and the rest of the assignment is
            // skipped.
            String id = index.tab();
            selectedTab = new TabBean();
            selectedTab.id = id;
            selectedTab.value = index.getValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.adDesktopCloseIv, R.id.adDesktopIv, R.id.indexScanIv, R.id.sortButtonLayout, R.id.iv_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adDesktopCloseIv:
                if (mIndexBallLayout != null) {
                    // Closing stores false in the state tag so that later loads and restores keep
                    // the ball hidden. It also cancels the countdown timer.
                    mIndexBallLayout.setVisibility(View.GONE);
                    mIndexBallLayout.setTag(R.id.news_index_ball_state, false);
                }
                if (redPaymentTimer != null)
                    redPaymentTimer.cancel();
                break;
            case R.id.adDesktopIv:
                // The ball opens only when showHomeBall has stored a non-empty URL.
                if (!StringUtils.isEmpty(ballUrl)) {
                    NewsRouter.openWebView(getParentActivity(), ballUrl);
                    NewsAnalytics.trackOperationPosition();
                }
                break;
            case R.id.indexScanIv:
                openScanPage();
                AnalyticsTracker.getInstance().setEvent("xiaoxiicon").send();
                break;
            case R.id.sortButtonLayout:
                // The sort page opens only when ImageUrlUtils reports sorting enabled.
                if (!ImageUrlUtils.isSortEnabled()) return;
                openTabSortPage();

                AnalyticsTracker.getInstance().setEvent(AnalyticsEventKeys.allColumns).send();
                break;
            case R.id.iv_question:
                AnalyticsTracker.getInstance().setEvent("tiwen").send();
                Router.buildWithUri("ralvadex.yicheapp://draronoApp/interaction/questionPublish?&ishalfscreenlogin=1").go(getActivity());
                break;
        }
    }

    private void openTabSortPage() {
        // The sort page receives the current tabs, the other tabs and the index. Its result Intent
        // may carry new HomeTabs and a selected TabBean.
        Intent intent = NewTabSortActivity.createIntent(getParentActivity(), tabs, otherTabs, currentTabIndex);
        Observable<Intent> obs = ActivityLauncher.startForResult(getParentActivity(), intent);
        if (obs == null) {
            return;
        }
        obs.subscribe(new Consumer() {

            @Override
            public void accept(Object o) throws Exception {
                handleResult((Intent) o);
            }

            public void handleResult(Intent intent) throws Exception {
                Serializable result = intent.getSerializableExtra("result");
                Serializable position = intent.getSerializableExtra("selectPosition");
                // A new tab set replaces both lists (through NewsTools.checkEmpty) and is rebuilt
                // with the returned tab selected. Without one, only a returned tab found in tabs
                // is selected.
                if (result != null && result instanceof HomeTabs) {
                    HomeTabs homeTabs = (HomeTabs) result;
                    NewsIndexFragment.this.tabs = NewsTools.checkEmpty(homeTabs.tabs);
                    NewsIndexFragment.this.otherTabs = NewsTools.checkEmpty(homeTabs.otherTabs);
                    TabBean tab = position != null && position instanceof TabBean ? (TabBean) position : null;
                    rebuildTabs(NewsIndexFragment.this.tabs, NewsIndexFragment.this.otherTabs, tab);
                } else if (position != null && position instanceof TabBean) {
                    TabBean selectBean = (TabBean) position;
                    int index = indexOfTab(selectBean);
                    if (index >= 0) {
                        currentTabIndex = index;
                        if (mTabLayout != null) {
                            mTabLayout.setSelection(currentTabIndex);
                        }
                    }
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Uses TabBean equality; a null tab or null list gives -1.
     */
    private int indexOfTab(TabBean tab) {
        if (tab != null && tabs != null) {
            return tabs.indexOf(tab);
        }
        return -1;
    }

    /**
     * Both -1 and 0 give 0. Example: a missing tab (-1) selects the first page, while index 3
     * stays 3.
     */
    private int findTabIndexOrZero(TabBean tab) {
        int index = indexOfTab(tab);
        return index > 0 ? index : 0;
    }

    private void openScanPage() {
        try {
            // A logged-in user goes straight to the message list. Otherwise a login dialog opens
            // first and any result from it opens the list. Errors from the dialog are ignored.
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                NewsRouter.openMsgList(getParentActivity());
            } else {
                Observable<Intent> obs = NewsRouter.showGoLoginDialogForResult(getParentActivity());
                if (obs == null) {
                    return;
                }
                obs.subscribe(new Consumer() {

                    @Override
                    public void accept(Object o) throws Exception {
                        handleIntent((Intent) o);
                    }

                    public void handleIntent(Intent intent) throws Exception {
                        NewsRouter.openMsgList(getParentActivity());
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTabBeans(List<TabBean> tabs, List<TabBean> otherTabs) {
        // This first full build creates a fresh wrapper list. It removes from the caller's list
        // each tab whose id has no fragment, which keeps tabs and wrappers parallel.
        homeTabWrappers = new ArrayList<>();
        for (Iterator<TabBean> iterator = tabs.iterator(); iterator.hasNext(); ) {
            TabBean tabBean = iterator.next();
            try {
                Fragment fragment = createFragment(tabBean);
                if (fragment != null) {
                    homeTabWrappers.add(new HomeTabWrapper(tabBean, fragment));
                } else {
                    iterator.remove();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.tabs = tabs;
        this.otherTabs = otherTabs;
        // Colours and names are set before the listener is attached. finishTabInit then needs tabs
        // and homeTabWrappers to be in place.
        mTabLayout.setColors(getTabColors());
        mTabLayout.setTabs(tabNames(this.tabs));
        mTabLayout.setOnTabPreSelectedListener(this);
        finishTabInit();
    }

    @Override
    public void showAdBall(NewsHomeAdBallBean bean) {
        showHomeBall(bean);
    }

    @Override
    public void showTabs(String tag, HomeTabs newTabs) {
        // Pull-refresh data with cover "1" replaces the order entirely, unless it matches the
        // current order after city processing. Other data is first merged with the current lists
        // by filterData. Both paths then process city ids, remove duplicates between the two
        // lists, sort by weight and rebuild with the recommend tab selected.
        if (recommendTag.equals(tag)) {
            if (newTabs != null) {
                if (newTabs.cover.equalsIgnoreCase("1")) {
                    TabConfig.saveCityPos(newTabs.tabs, newTabs.otherTabs);
                    if (TabConfig.isTabOrderEqualsWithProcessCity(this.tabs, this.otherTabs, newTabs)) {
                        return;
                    }
                    NewsPageState.getInstance().setTopNews(false);
                    List<TabBean> newTabList = NewsTools.checkEmpty(newTabs.tabs);
                    List<TabBean> newOtherTabList = NewsTools.checkEmpty(newTabs.otherTabs);
                    List<String> cityIds = NewsTools.checkEmpty(newTabs.cityIds);
                    TabConfig.processCity(newTabList, cityIds);
                    TabConfig.processCity(newOtherTabList, cityIds);
                    TabConfig.removeDuplicates(newTabList, newOtherTabList);
                    TabConfig.sortWithWeight(newTabList);
                    TabConfig.sortWithWeight(newOtherTabList);
                    // findRecommendTab still reads the old tabs. rebuildTabs finds that tab again
                    // in the new list by equality, and an absent one falls back to index 0.
                    TabBean tabToSelect = findRecommendTab();
                    rebuildTabs(newTabList, newOtherTabList, tabToSelect);
                } else {
                    if (TabConfig.isTabEqualsWithProcessCity(this.tabs, this.otherTabs, newTabs)) {
                        return;
                    }
                    NewsPageState.getInstance().setTopNews(false);
                    newTabs = TabConfig.filterData(this.tabs, this.otherTabs, newTabs);
                    List<TabBean> newTabList = NewsTools.checkEmpty(newTabs.tabs);
                    List<TabBean> newOtherTabList = NewsTools.checkEmpty(newTabs.otherTabs);
                    List<String> cityIds = NewsTools.checkEmpty(newTabs.cityIds);
                    TabConfig.processCity(newTabList, cityIds);
                    TabConfig.processCity(newOtherTabList, cityIds);
                    TabConfig.removeDuplicates(newTabList, newOtherTabList);
                    TabConfig.sortWithWeight(newTabList);
                    TabConfig.sortWithWeight(newOtherTabList);
                    TabBean tabToSelect = findRecommendTab();
                    rebuildTabs(newTabList, newOtherTabList, tabToSelect);
                }
            }
        } else if (initTag.equals(tag)) {
            if (newTabs != null) {
                TabConfig.saveCityPos(newTabs.tabs, newTabs.otherTabs);
                // Startup data replaces the order when cover is "1" or on the first run of this
                // app version, and that first run is then recorded. Otherwise the data is merged
                // and the previously requested tab is kept when there is one.
                if ("1".equalsIgnoreCase(newTabs.cover) || TabConfig.isCurrentVersionFirst(getParentActivity())) {
                    TabConfig.setCurrentVersionFirst(getParentActivity());
                    if (TabConfig.isTabOrderEqualsWithProcessCity(this.tabs, this.otherTabs, newTabs)) {
                        return;
                    }
                    List<TabBean> newTabList = NewsTools.checkEmpty(newTabs.tabs);
                    List<TabBean> newOtherTabList = NewsTools.checkEmpty(newTabs.otherTabs);
                    List<String> cityIds = NewsTools.checkEmpty(newTabs.cityIds);
                    TabConfig.processCity(newTabList, cityIds);
                    TabConfig.processCity(newOtherTabList, cityIds);
                    TabConfig.removeDuplicates(newTabList, newOtherTabList);
                    TabConfig.sortWithWeight(newTabList);
                    TabConfig.sortWithWeight(newOtherTabList);
                    TabBean tabToSelect = findRecommendTab();
                    rebuildTabs(newTabList, newOtherTabList, tabToSelect);
                } else {
                    if (TabConfig.isTabEqualsWithProcessCity(this.tabs, this.otherTabs, newTabs)) {
                        return;
                    }
                    newTabs = TabConfig.filterData(this.tabs, this.otherTabs, newTabs);
                    List<TabBean> newTabList = NewsTools.checkEmpty(newTabs.tabs);
                    List<TabBean> newOtherTabList = NewsTools.checkEmpty(newTabs.otherTabs);
                    List<String> cityIds = NewsTools.checkEmpty(newTabs.cityIds);
                    TabConfig.processCity(newTabList, cityIds);
                    TabConfig.processCity(newOtherTabList, cityIds);
                    TabConfig.removeDuplicates(newTabList, newOtherTabList);
                    TabConfig.sortWithWeight(newTabList);
                    TabConfig.sortWithWeight(newOtherTabList);
                    TabBean tabToSelect = this.selectedTab == null ? findRecommendTab() : this.selectedTab;
                    rebuildTabs(newTabList, newOtherTabList, tabToSelect);
                }
            }
        }
    }

    @Override
    public void showCarTypeRecommends(List<CarTypeRecommends.CarTypeRecommend> recommends) {
        // Any result marks the views ready. Fewer than four recommendations, or null, switch to
        // the login/publish views; for example three items count as empty. Four or more fill the
        // car-type view and display it for the current tab.
        viewsReady = true;
        if (recommends == null || recommends.size() < 4) {
            carRecommendEmpty = true;
        } else {
            carRecommendEmpty = false;
            mCarTypeRecommendView.setRecommends(recommends);
            updateRecommendViews(false, false);
        }
    }

    private TabBean findRecommendTab() {
        // Returns the first tab with id 0, or null when there is none.
        TabBean currentTabId = null;
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                TabBean tabBean = tabs.get(i);
                if (tabBean.getId() == 0) {
                    currentTabId = tabBean;
                    break;
                }
            }
        }
        return currentTabId;
    }

    /**
     * 添加　更改　删除
     */
    private void rebuildTabs(List<TabBean> tabs, List<TabBean> otherTabs, TabBean selectedTab) {
        try {
            if (homeTabWrappers == null) {
                homeTabWrappers = new ArrayList<>();
            }
            // Existing wrappers are reused when their TabBean equals the new one, and the new bean
            // is set on them. Unmatched tabs get a fresh fragment. A tab whose id has no fragment
            // is removed from the caller's list.
            if (tabs != null && tabs.size() > 0) {
                List<HomeTabWrapper> cache = new ArrayList<>();
                for (Iterator<TabBean> iterator = tabs.iterator(); iterator.hasNext(); ) {
                    TabBean tabBean = iterator.next();
                    int index = indexOfWrapper(tabBean);
                    if (index >= 0 && index < homeTabWrappers.size()) {
                        HomeTabWrapper wrapper = homeTabWrappers.get(index);
                        wrapper.setTabBean(tabBean);
                        cache.add(wrapper);
                    } else {
                        Fragment fragment = createFragment(tabBean);
                        if (fragment != null) {
                            cache.add(new HomeTabWrapper(tabBean, fragment));
                        } else {
                            iterator.remove();
                        }
                    }
                }
                // Lists change only when at least one wrapper results. A null or empty input
                // leaves the current tabs untouched.
                if (cache.size() > 0) {
                    this.tabs = tabs;
                    this.otherTabs = otherTabs;
                    // The same wrapper instance is cleared and refilled so that the adapter, which
                    // holds this list, sees the new order.
                    homeTabWrappers.clear();
                    homeTabWrappers.addAll(cache);
                    applyTabs(homeTabWrappers, this.tabs, this.otherTabs, selectedTab);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyTabs(ArrayList<HomeTabWrapper> fragments, List<TabBean> tabs, List<TabBean> otherTabs, TabBean selectedTab) {
        // Needs pagerAdapter, which is created in initViewPager, so it can run only after
        // showTabBeans.
        mTabLayout.setIndicatorColor(getTabColors());
        mTabLayout.setTabs(tabNames(tabs));
        pagerAdapter.setTabs(fragments);
        int index = findTabIndexOrZero(selectedTab);
        mTabLayout.setSelection(index);
        // When the chosen index equals the current one, the page listener's restyling is not
        // relied on and the style is applied directly.
        if (index == currentTabIndex) {
            updateTabStyle(index);
        }
        // Stores the city positions and caches the tabs locally with cover "0".
        TabConfig.saveCityPos(tabs, otherTabs);
        TabConfig.setLocalCacheTab(new HomeTabs(tabs, otherTabs, null, "0"));
    }

    public void setCurrentItemReflectively(int position) throws Exception {
        // Sets ViewPager's private current-item field directly, with no scrolling and no
        // page-change callbacks. It throws if the field cannot be found.
        Field field = ViewPager.class.getDeclaredField("mCurItem");
        field.setAccessible(true);
        field.set(mNewsViewPager, position);
    }

    /**
     * One indicator colour per tab: tab 13 gets its own colour and all other tabs share one.
     */
    private int[] getTabColors() {
        int[] colors = new int[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == 13) {
                colors[i] = ContextCompat.getColor(getParentActivity(), R.color.news_color_f4d099);
            } else {
                colors[i] = ContextCompat.getColor(getParentActivity(), R.color.news_color_FF4B3B);
            }
        }
        return colors;
    }

    private static String[] tabNames(List<TabBean> tabs) {
        String[] names = new String[tabs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = tabs.get(i).name;
        }
        return names;
    }

    /**
     * Skips wrappers missing a bean or a fragment; otherwise returns the first whose bean equals
     * tabBean, or -1.
     */
    private int indexOfWrapper(TabBean tabBean) {
        if (homeTabWrappers != null && homeTabWrappers.size() > 0) {
            for (int i = 0; i < homeTabWrappers.size(); i++) {
                HomeTabWrapper wrapper = homeTabWrappers.get(i);
                if (wrapper != null && wrapper.getTabBean() != null && wrapper.getFragment() != null) {
                    if (wrapper.getTabBean().equals(tabBean)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * The order matters. The index is resolved first, then the adapter and page listener are
     * created, the page is set, the recommendation views are hidden and the children are told the
     * parent is selected.
     */
    private void finishTabInit() {
        updateTabSelection();
        initViewPager();
        selectInitialTab();
        updateRecommendViews(true, true);
        onParentSelected();
    }

    private void selectInitialTab() {
        // When the first page is the focus tab it is skipped. Example: index 0 with a
        // TabFocusFragment at 0 opens page 1.
        if (currentTabIndex == 0 && !CollectionUtils.isEmpty(homeTabWrappers)
                && homeTabWrappers.get(0).getFragment() instanceof TabFocusFragment) {
            currentTabIndex = currentTabIndex + 1;
        }
        mNewsViewPager.setCurrentItem(currentTabIndex);
    }

    /**
     * Maps a tab id to a new fragment and returns null for unknown ids, which makes callers drop
     * the tab. Ids 0, 10 and 11 also keep their fragment in a field, so the latest one built is
     * the one referenced.
     */
    private Fragment createFragment(TabBean tab) {
        switch (tab.getId()) {
            case 0:
                recommendFragment = TabRecommendFragment.newInstance();
                // refreshCallback may still be null here; setRefreshCallback forwards it later to
                // this fragment.
                recommendFragment.setResultConsumer(refreshCallback);
                NewsPageState.getInstance().setExtra(1001, tab.name);
                return recommendFragment;
            case 1: {
                Fragment videoFragment = TabVideoFragment.newInstance();
                NewsPageState.getInstance().setExtra(1006, tab.name);
                return videoFragment;
            }
            case 2:
                return NewsRouter.getShortVideoEntry();
            case 3:
                return TabNewCarFragment.newInstance();
            case 4:
                return TabOriginalFragment.newInstance();
            case 5:
                return TabDraroNoFragment.newInstance();
            case 6:
                return TabNewEnergyFragment.newInstance();
            case 7:
                return AutoShowFragment.newInstance();
            case 8:
                return NewsWebViewFragment.newInstance("shouyechezhanye", tab.value);
            case 9:
                return TabColumnFragment.newInstance(tab.value, tab.abListTest);
            case 10:
                cityFragment = TabCityFragment.newInstance();
                return cityFragment;
            case 11:
                focusFragment = TabFocusFragment.newInstance();
                return focusFragment;
            case 12:
                return TabBusinessFragment.newInstance();
            case 13:
                return TabQualityArticleFragment.newInstance();
            case 14:
                return TabNewAutoShowListFragment.newInstance(tab.value);
            case 15:
                return NewsWebViewFragment.newInstance("shouyeH5_" + tab.value, tab.url);
            case 16:
                return NewsRouter.getQAHomeFragment();
            case 17:
                return TabLiveFragment.newInstance();
            case 18:
                return TabNewListAutoShowFragment.newInstanceWithId(tab.value);
            case 19:
                return TabCarOwnerSayFragment.newInstance();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Teardown is done here rather than in onDestroyView: events, the view binding, the
        // countdown timer and the receiver on the parent activity.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (redPaymentTimer != null)
            redPaymentTimer.cancel();
        if (netChangeReceiver != null)
            getParentActivity().unregisterReceiver(netChangeReceiver);
        // Stores an empty focus update message.
        NewsPrefs.putString("news_focus_update_message", "");
        super.onDestroy();
    }

    @Override
    public void onTabPreSelected(int position) {
        if (CollectionUtils.isEmpty(tabs)) {
            return;
        }
        TabBean tab = tabs.get(position);
        if (tab == null) {
            return;
        }
        String tabName = getTabStatName(position, tab);
        // The first pre-selection after initViews is not reported, so only user tab changes are
        // tracked.
        if (!firstPage) {
            NewsAnalytics.trackEventName(tabName);
        }
        firstPage = false;
        onTabChanged(tab.getId());
    }

    public void setRefreshCallback(Consumer<Boolean> refreshCallback) {
        // A fragment that already exists gets the callback now; fragments created later get it in
        // createFragment.
        this.refreshCallback = refreshCallback;
        if (recommendFragment != null) {
            recommendFragment.setResultConsumer(refreshCallback);
        }
    }

    public void onRefreshCallback(Boolean refresh) {
        // A true value runs the same scroll-to-top and refresh as reselecting the tab.
        if (refresh) {
            onReSelected();
        }
    }

    public void postRefreshCallback(boolean refresh) {
        if (refreshCallback != null) {
            // Observable.just delivers the value synchronously on the calling thread.
            Observable.just(refresh).subscribe(refreshCallback);
        }
    }

    public boolean hasFocusFragment() {
        if (CollectionUtils.isEmpty(homeTabWrappers)) {
            return false;
        }
        for (HomeTabWrapper wrapper : homeTabWrappers) {
            if (wrapper.getFragment() instanceof TabFocusFragment) {
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamic(NewsEvent.DynamicInfo event) {
        if (!isActive() || event == null) {
            return;
        }
        // Only for a logged-in user, the event is turned into a News item with the current
        // account's id, nickname and avatar and the current time. It is handed to focusFragment as
        // pending news when that fragment exists.
        if (UserAccountHelper.getInstance().isLoggedIn()) {
            dynamicInfo = event;
            dynamicNews = new News();
            dynamicNews.id = event.id;
            dynamicNews.content = event.title;
            dynamicNews.coverImgs = event.list;
            dynamicNews.isMyDynamic = true;
            dynamicNews.type = 62;
            dynamicNews.publishTime = TimeFormatter.formatTime(System.currentTimeMillis());
            UserInfo user = new UserInfo();
            user.uid = UserAccountHelper.getInstance().getUserId();
            user.showname = UserAccountHelper.getInstance().getNickname();
            user.avatarpath = UserAccountHelper.getInstance().getAvatar();
            dynamicNews.user = user;
            if (focusFragment != null) {
                focusFragment.setPendingNews(dynamicNews);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetChangeEvent event) {
        // Any network type other than 1 releases the live video view. The event must be non-null.
        if (event.netType != 1) {
            LiveVideoManager.getInstance().releaseVideoView("4G");
        }
    }

    private void onTabChanged(int tabId) {
    }

    public void setLineTabVisible(boolean visible) {
        if (mLineTab != null)
            mLineTab.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TabFocusFragment getFocusFragment() {
        return focusFragment;
    }

    /**
     * Only true sets the pending flag and shows the badge; false changes nothing, and the flag
     * clears when the id-11 tab is selected.
     */
    public void setFocusBadge(boolean badge) {
        if (badge) {
            focusPending = badge;
            showFocusBadge();
        }
    }

    private void showFocusBadge() {
        int focusIndex = findFocusTabIndex();
        if (isValidTabIndex(focusIndex)) {
            // A new view becomes the tab view at the focus index. Its layout params exist only
            // after setTabView attaches it and must be RelativeLayout params. The result is an 8dp
            // red circle, 10dp from the top and 40dp from the start.
            TextView textView = new TextView(getActivity());
            mTabLayout.setTabView(focusIndex, textView);
            textView.getLayoutParams().width = DensityUtils2.dp2px(8);
            textView.getLayoutParams().height = DensityUtils2.dp2px(8);
            textView.setBackground(CDB.getShape().setRadius(100f, true).setColor(DensityUtils2.getColor(R.color.news_color_FF4B3B)).build());
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            lp.topMargin = DensityUtils2.dp2px(10);
            lp.setMarginStart(DensityUtils2.dp2px(40));
            textView.setLayoutParams(lp);
        }
    }

    private void hideFocusBadge() {
        int focusIndex = findFocusTabIndex();
        if (isValidTabIndex(focusIndex)) {
            mTabLayout.hideBadge(focusIndex);
        }
    }

    /**
     * An index is valid only when it is not negative, the tab strip is bound and the index is
     * below the wrapper count.
     */
    private boolean isValidTabIndex(int index) {
        return index > -1 && mTabLayout != null && index < homeTabWrappers.size();
    }

    /**
     * Returns the first wrapper index holding a TabFocusFragment, or -1.
     */
    private int findFocusTabIndex() {
        if (CollectionUtils.isEmpty(homeTabWrappers)) {
            return -1;
        }
        int size = homeTabWrappers.size();
        for (int i = 0; i < size; i++) {
            if (homeTabWrappers.get(i).getFragment() instanceof TabFocusFragment) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.NewsIndexFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.NewsIndexFragment");
    }
}
