/*
 * Runs the recommendation tab of the news index: a RecyclerView feed that RecommendFeedPresenter
 * fills through the NewsFeedView callbacks, with pull-to-refresh and load-more from
 * NewsRefreshLayout. loadData, or refreshData on an empty list, creates the presenter and a
 * Loading overlay. onFirstPage, onMoreData, onRefreshComplete and the error callbacks then replace
 * or append items and recompute infoFlowPosition and refreshInsertBarPosition. Exposure reporting
 * and NewsItemActions use those two values to turn list indices into analytics positions. Scroll
 * callbacks throttle Glide, report exposure when the list goes idle, tie list video playback to
 * the visible item and push a scrolled-past-20-items flag to an optional RxJava consumer. EventBus
 * handlers, registered per view lifetime, patch single items or reload the feed, and NewsPageState
 * holds the shared cached list and last-selected position.
 */
package com.ralvadex.news.fragment;

import io.reactivex.functions.Consumer;

import presenter.ConfigManager;
import presenter.ItemExposureListener;
import presenter.LiveVideoManager;
import presenter.RecommendFeedPresenter;
import presenter.NewsRefreshContract;
import presenter.NewsRepository;
import presenter.ScreenOrientationHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.NewsIndexFragment;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.TopAdActivity;
import com.ralvadex.news.adapter.TabRecommendAdapter;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.analytics.NewsFragmentEvent;
import com.ralvadex.news.base.BaseTabFragment;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsResConfig;
import com.ralvadex.news.model.event.CityChangeEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.event.UpdateInquiry;
import com.ralvadex.news.model.event.UserEvent;
import com.ralvadex.news.untils.ItemExposeHelper;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.NewsRefreshLayout;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.ItemHotTopicList;
import com.ralvadex.news.widget.item.ItemNakedCarPriceView;
import com.ralvadex.news.widget.item.ItemNewUserRecommendView;
import com.ralvadex.news.widget.item.ItemQuickCarSelectionView;
import com.ralvadex.news.widget.item.ItemRecommendCarView;
import com.ralvadex.news.widget.item.ItemVideoInstruct;
import com.ralvadex.news.widget.item.ItemViewHollowAdView;
import com.ralvadex.news.widget.item.ItemViewProgramList;
import com.ralvadex.news.widget.item.ItemViewShortVideoList;
import com.ralvadex.news.widget.item.ItemViewVoice;
import com.ralvadex.news.widget.item.NewsViewHolder;
import com.ralvadex.news.widget.item.NewsItemView;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.ralvadex.news.widget.view.HollowAdImageView;
import com.ralvadex.news.widget.view.ToastSpokesManView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.root.glide.GlideHelper;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's feed view, as all four NewsItemActions listener roles and as the
 * load-more listener. initViews casts getParentFragment to NewsIndexFragment, so this fragment
 * must be hosted inside one.
 */
@NBSInstrumented
public class TabRecommendFragment extends BaseTabFragment implements NewsRefreshContract.NewsFeedView,
        NewsItemActions.NewsActionListener, NewsItemActions.ActionCallback, NewsItemActions.AdListener,
        NewsItemActions.IndexListener, OnLoadmoreListener {

    public static final String TAG = "TabRecommendFragment";

    @BindView(R2.id.news_rv_newlist)
    RecyclerView mRecyclerView;
    @BindView(R2.id.news_square_refresh)
    NewsRefreshLayout mRefreshLayout;
    /**
     * Container that each Loading overlay is created on, both in initPresenter and in the empty or
     * error handlers.
     */
    @BindView(R2.id.news_fl_base_container)
    FrameLayout mRootLayout;
    /**
     * Shows the "recommending" hint and then the result count, which showRecommendResult fades
     * out.
     */
    @BindView(R2.id.recommend_count_tv)
    ToastSpokesManView mRecommendCountTv;

    /**
     * Created in initViews for this list. It is reset whenever the tab becomes invisible or a
     * first page replaces the list.
     */
    public ItemExposeHelper exposeHelper;
    public NBSTraceUnit traceUnit;
    /**
     * Created only when null, so the same adapter and its items survive a recreated view.
     * onFirstPage and onMoreData re-attach it with setAdapter.
     */
    private TabRecommendAdapter adapter;
    /**
     * Parent taken from getParentFragment in initViews. It receives scroll direction, bottom-item
     * state, refresh completion and the focus badge.
     */
    private NewsIndexFragment indexFragment;
    /**
     * Created lazily in initPresenter and kept afterwards. onLoadmore, handleRefreshRequest and
     * onEventCity call it without a null check, so they rely on initPresenter having run first.
     */
    private RecommendFeedPresenter presenter;

    /**
     * Set by onTabLoad and consumed by the next onRefreshData, which then sends source "4".
     */
    private boolean scrollToTopPending;
    /**
     * Set by onTabReselected and consumed by the next onRefreshData, which then sends source "5".
     * It takes priority over scrollToTopPending.
     */
    private boolean reselectRefresh;
    /**
     * True only while this listener itself paused Glide for a fast scroll. The idle scroll state
     * resumes Glide and clears the flag.
     */
    private boolean glideRequestsPaused;

    /**
     * Built on the first refresh sound with a single stream, and released in onDestroy.
     */
    private SoundPool soundPool;
    /**
     * Sample id returned by SoundPool.load. It stays 0 until the first playRefreshSound call.
     */
    private int soundId = 0;
    private AudioManager audioManager;
    /**
     * Updated in onConfigurationChanged. While true, checkVideoPlayback returns without touching
     * playback.
     */
    private boolean isLandscape;
    /**
     * First completely visible position seen at the previous onScrolled. It is compared with the
     * new value to detect a crossing of SCROLL_LIMIT, and it is replayed when the tab becomes
     * visible again.
     */
    private int lastFirstVisible;
    /**
     * Threshold on the first completely visible index. Going from 20 to 21 reports true; going
     * from 21 back to 20 reports false.
     */
    private static int SCROLL_LIMIT = 20;
    /**
     * Optional raw RxJava consumer set from outside. It receives each Boolean passed to
     * notifyScrollOverLimit.
     */
    private Consumer resultConsumer;
    /**
     * Set true by onRefreshData. While it is true, showRecommendResult shows the count whatever
     * showRecommendCount holds.
     */
    private boolean refreshStarted;
    /**
     * Copied from the forbidHint argument of showRecommendingHint. It is cleared as soon as a
     * result is shown.
     */
    private boolean showRecommendCount;
    /**
     * Computed by NewsTools from the latest page and handed to eventHelper as the end position.
     * onRefreshComplete resets it to 0.
     */
    private int refreshInsertBarPosition;
    /**
     * 资讯在通栏的位置
     */
    private int infoFlowPosition;
    /**
     * Loading overlay. onFirstPage drops the reference; the error handlers and the reload listener
     * recreate it on demand.
     */
    private Loading loadingView;
    /**
     * The FixedLinearLayoutManager installed in initViews. The exposure code reads first and last
     * visible positions from it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Cursor the presenter hands back through setLastCursor. Only onRefreshData sends it back;
     * handleRefreshRequest and city changes pass 0 instead.
     */
    private long lastCursor;

    /**
     * Bottom-item state computed in onScrolled and forwarded to the parent by
     * syncIndexFragmentState.
     */
    private boolean hasBottomItem;


    /**
     * Built in initViews with this fragment registered for every listener role. It also holds the
     * start, end and skip values used to offset reported positions.
     */
    private NewsItemActions eventHelper;

    public TabRecommendFragment() {
        // The page title is looked up by the simple class name, so renaming the class changes the
        // lookup key.
        setPtitle(NewsFragmentEvent.getValueByKey(getClass().getSimpleName()));
    }

    public static TabRecommendFragment newInstance() {
        return new TabRecommendFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the measured span includes
        // the base class's creation work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        // Wraps super.onStart with the same session begin and end hooks used in onCreate.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.TabRecommendFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.TabRecommendFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.TabRecommendFragment", container);

        // Inflates news_fragment_newlist through the base helper that also serves the @BindView
        // fields declared above.
        View view = inflateAndBind(R.layout.news_fragment_newlist, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.TabRecommendFragment");

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // markViewCreated runs first. Registering here pairs with the unregister in onDestroyView,
        // so each view lifetime registers once; EventBus refuses a second registration of the same
        // subscriber.
        super.onViewCreated(view, savedInstanceState);
        markViewCreated();
        // 注册事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // The first load goes entirely through initPresenter, which shows the overlay and asks for
        // cached data.
        initPresenter();
    }

    @Override
    protected void refreshData() {
        // A null adapter, meaning initViews has not run, makes this a no-op.
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                // 首次加载，或者加载失败，都应该刷新
                initPresenter();
            } else {
                // With items present, it reports ad and item exposure for the current screen 200
                // ms later on a Handler bound to the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (exposeHelper != null) {
                            exposeHelper.exposeVisibleAds(adapter.getNewsData());
                        }
                        exposeVisibleItems();
                    }
                }, 200);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible it replays the over-limit flag from the last scroll position, so
        // returning at index 25 re-sends true. It then checks playback and re-syncs the parent.
        if (isVisibleToUser) {
            notifyScrollOverLimit(lastFirstVisible > SCROLL_LIMIT);
            checkPlayback("setUserVisibleHint");

            syncIndexFragmentState();
        } else {
            // On becoming invisible it clears exposure state, stops video, reports false, drops
            // the shared cached list and rebinds the last-selected item.
            if (exposeHelper != null) {
                exposeHelper.reset();
            }
            // 不可见 ，stop但是没有被销毁，或者不在推荐tab
            pauseVideoPlayback();
            notifyScrollOverLimit(false);
            clearRecommendCache();
            refreshPendingItem();
        }
    }

    /**
     * 同步列表滚动状态到主页
     */
    private void syncIndexFragmentState() {
        if (indexFragment != null) {
            indexFragment.refreshRecommendViews(hasBottomItem);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only hiding has an effect. Voice items are rebound so their drawn state refreshes, then
        // list and live video are released.
        if (hidden) {
            refreshVoiceItems();
            pauseVideoPlayback(); // 其他的都被动销毁而不是主动销毁，这个有必要主动销毁
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initViews() {
        // Throws ClassCastException if the parent is not a NewsIndexFragment.
        indexFragment = (NewsIndexFragment) getParentFragment();

        // The layout manager must be set before setAdapter, and its reference is kept for the
        // visible-range queries.
        layoutManager = new FixedLinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mRefreshLayout.setupRefresh();
        mRefreshLayout.setOnLoadmoreListener(this);
        // Load-more and auto load-more start disabled. The footer follows the content once loading
        // finishes.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setEnablePureScrollMode(false);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        if (adapter == null) {
            adapter = new TabRecommendAdapter();
        }

        // The helper is given to the adapter before the adapter is attached, so every bound item
        // can route clicks, ad events and index changes back here.
        eventHelper = new NewsItemActions(1001);
        eventHelper.setActionCallback((NewsItemActions.ActionCallback) this);
        eventHelper.setAdListener((NewsItemActions.AdListener) this);
        eventHelper.setNewsActionListener((NewsItemActions.NewsActionListener) this);
        eventHelper.setIndexListener((NewsItemActions.IndexListener) this);
        adapter.setActions(eventHelper);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new NewsItemDecoration());

        // The exposure helper needs the RecyclerView, so it is created after the adapter is
        // attached.
        exposeHelper = new ItemExposeHelper(mRecyclerView, ItemExposeHelper.ExposeType.NEWS);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isScrollingDown;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                try {
                    // Resumes Glide only when this listener was the one that paused it. Any
                    // exception from the Glide lookup is printed and ignored so scroll handling
                    // continues.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && glideRequestsPaused) {
                        Logger.info("test", "空闲");
                        GlideHelper.with(getParentActivity()).resumeRequests();
                        glideRequestsPaused = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On idle it reports exposure for the first-to-last visible range. It then
                // releases the list video if its item left the screen, and finally asks
                // LiveVideoManager to play a visible live video.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Guards against an idle callback arriving before initViews has assigned both
                    // fields.
                    if (layoutManager == null || adapter == null) {
                        return;
                    }

                    int firstExposePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastExposePosition = layoutManager.findLastVisibleItemPosition();
                    reportVisibleExposure(firstExposePosition, lastExposePosition);

                    checkVideoPlayback(recyclerView, firstExposePosition, lastExposePosition);
                    // 停止滚动的时候，如果视频在屏幕中，就继续播放
                    LiveVideoManager.getInstance().playVisibleVideo(recyclerView, adapter.getItems());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                isScrollingDown = dy > 0;
                // The parent is told the direction on every callback; positive dy means the
                // content is moving up as the user scrolls down the list.
                indexFragment.refreshRecommendViews(dy > 0);

                // Ad exposure is counted only while the tab is visible to the user.
                if (exposeHelper != null && isUserVisible) {
                    exposeHelper.exposeVisibleAds(adapter.getNewsData());
                }

                updateHollowAdProgress();

                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

                    // Only crossings are reported. With 18 then 22, true is sent; 22 then 25 sends
                    // nothing; 25 then 19 sends false.
                    if (firstVisible > SCROLL_LIMIT && lastFirstVisible <= SCROLL_LIMIT) {
                        // 状态改变
                        notifyScrollOverLimit(true);
                    } else if (firstVisible <= SCROLL_LIMIT && lastFirstVisible > SCROLL_LIMIT) {
                        // 状态改变
                        notifyScrollOverLimit(false);
                    }
                    lastFirstVisible = firstVisible;

                    hasBottomItem = lastVisible != 0;
                    // 同步到资讯主页顶部tab
                    syncIndexFragmentState();
                }

                // An early return while this listener owns the pause leaves resuming to the idle
                // state.
                try {
                    if (glideRequestsPaused) {
                        return;
                    }
                    // A move of more than 150 px in one callback pauses Glide, taking ownership
                    // only if Glide was not already paused. A slower move resumes any paused
                    // Glide. For example, dy 200 pauses it, and a later dy 40 returns early at the
                    // check above.
                    if (Math.abs(dy) > 150) {
                        if (!GlideHelper.with(getParentActivity()).isPaused()) {
                            glideRequestsPaused = true;
                            GlideHelper.with(getParentActivity()).pauseRequests();
                        }
                    } else {
                        if (GlideHelper.with(getParentActivity()).isPaused()) {
                            GlideHelper.with(getParentActivity()).resumeRequests();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The config value can only enable the live state here; nothing in this class turns it
        // off.
        if (TextUtils.equals("1", ConfigManager.getString("news_live_status"))) {
            NewsPageState.getInstance().setEnabled(true);
        }
    }

    private void initPresenter() {
        // The presenter is built once, but every call creates a fresh overlay on mRootLayout
        // before the cache load starts.
        if (presenter == null) {
            presenter = new RecommendFeedPresenter(this, new NewsRepository(), getParentActivity());
        }
        loadingView = Loading.create(getParentActivity(), mRootLayout);
        this.presenter.loadCacheData(false);

        // Retry from the overlay recreates it if onFirstPage already cleared it, sets START and
        // asks the presenter to act again.
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                if (loadingView == null) {
                    loadingView = Loading.create(getParentActivity(), mRootLayout);
                }
                loadingView.setStatus(Loading.Status.START);
                presenter.onAction();
            }
        });

    }

    /**
     * 曝光可见列表中的Item，有曝光的需求，在这里通过拿到可见的Position，进行统一上报
     */
    private void exposeVisibleItems() {
        // Returns early until initViews has set both the layout manager and the adapter.
        if (layoutManager == null || adapter == null) {
            return;
        }
        int firstExposePosition = layoutManager.findFirstVisibleItemPosition();
        int lastExposePosition = layoutManager.findLastVisibleItemPosition();
        reportVisibleExposure(firstExposePosition, lastExposePosition);
    }

    /**
     * firstExposePosition 首个可见的item位置
     * lastExposePosition 最后可见的item位置
     */
    private void reportVisibleExposure(int firstExposePosition, int lastExposePosition) {

        // The whole loop is inside try, so an exception from any item view silently ends reporting
        // for the rest of the range.
        try {
            for (int i = firstExposePosition; i <= lastExposePosition; i++) {
                // Re-reads the list on each pass and stops at the first index outside it. On an
                // empty list the first visible position is -1, so nothing is reported.
                List<INewsData> newsData = adapter.getNewsData();
                if (i < 0 || newsData == null || i >= newsData.size()) {
                    break;
                }
                // The raw index is converted by NewsTools using infoFlowPosition and the span up
                // to refreshInsertBarPosition, then the skip count is subtracted. A converted
                // position of 7 with a skip count of 2 is reported as 5.
                int eventPosition = NewsTools.getEventPosition(i, infoFlowPosition, refreshInsertBarPosition - infoFlowPosition) - (eventHelper == null ? 0 : eventHelper.getSkipCount());
                INewsData newsBean = newsData.get(i);
                if (newsBean instanceof News) {
                    News news = (News) newsBean;
                    NewsAnalytics2.reportNews(news, eventPosition);
                    // Items of type 20 or 21 are also reported to the search-results event, using
                    // the raw list index.
                    if (news.type == 20 || news.type == 21) {
                        NewsAnalytics2.reportSearchResults(i, news);
                    }
                }
                // Stops once the view is gone, because the composite items below are found by
                // searching its children.
                if (mRecyclerView == null) {
                    break;
                }

                // Composite rows are found by tag string rather than by index. findViewWithTag
                // returns the first tagged view in the hierarchy, which is not necessarily the row
                // at index i.
                if (newsBean.getViewType() == NewsItemView.TYPE_VIDEO_INSTRUCT) {
                    // 视频说明
                    View childView = mRecyclerView.findViewWithTag("ItemVideoInstruct");
                    if (childView instanceof ItemVideoInstruct) {
                        ((ItemVideoInstruct) childView).setNewsListPosition(eventPosition);
                        ((ItemVideoInstruct) childView).reportVisibleVideos();
                    }
                } else if (newsBean.getViewType() == NewsItemView.TYPE_NAKED_CAR_PRICE) {
                    // 新裸车 裸车价
                    View childView = mRecyclerView.findViewWithTag("ItemNakedCarPriceView");
                    if (childView instanceof ItemNakedCarPriceView) {
                        ((ItemNakedCarPriceView) childView).setNewsListPosition(eventPosition);
                        ((ItemNakedCarPriceView) childView).trackExposure();
                    }
                } else if (newsBean.getViewType() == NewsItemView.TYPE_HOT_TOPIC) {
                    // 热门话题
                    View childView = mRecyclerView.findViewWithTag(ItemHotTopicList.class.getSimpleName());
                    if (childView instanceof ItemHotTopicList) {
                        ((ItemHotTopicList) childView).setNewsListPosition(eventPosition);
                        ((ItemHotTopicList) childView).trackVisibleItems();
                    }
                } else if (newsBean.getViewType() == NewsItemView.TYPE_SHORT_VIDEO_LIST) {
                    // 短视频列表
                    View childView = mRecyclerView.findViewWithTag(ItemViewShortVideoList.class.getSimpleName());
                    if (childView instanceof ItemViewShortVideoList) {
                        ((ItemViewShortVideoList) childView).setNewsListPosition(eventPosition);
                        ((ItemViewShortVideoList) childView).reportExposure();
                    }
                } else if (newsBean.getViewType() == NewsItemView.TYPE_PROGRAM_LIST) {
                    // 上期节目
                    View childView = mRecyclerView.findViewWithTag(ItemViewProgramList.class.getSimpleName());
                    if (childView instanceof ItemViewProgramList) {
                        ((ItemViewProgramList) childView).setNewsListPosition(eventPosition);
                        ((ItemViewProgramList) childView).reportExposure();
                    }
                } else if (newsBean.getViewType() == NewsItemView.TYPE_RECOMMEND_CAR ||
                        newsBean.getViewType() == NewsItemView.TYPE_CAR_MODEL) {
                    // 个性化推荐车
                    View childView = mRecyclerView.findViewWithTag(ItemRecommendCarView.class.getSimpleName());
                    if (childView instanceof ItemRecommendCarView) {
                        ItemRecommendCarView recommendCarView = (ItemRecommendCarView) childView;
                        recommendCarView.setNewsListPosition(eventPosition);
                        recommendCarView.reportExposure();
                    }
                } else if (newsBean.getViewType() == NewsItemView.TYPE_QUICK_CAR_SELECTION) {
                    // 快速选车
                    View childView = mRecyclerView.findViewWithTag(ItemQuickCarSelectionView.class.getSimpleName());
                    if (childView instanceof ItemQuickCarSelectionView) {
                        ((ItemQuickCarSelectionView) childView).trackCarSelectionClick();
                    }
                } else if (newsBean.getViewType() == NewsItemView.TYPE_NEW_USER_RECOMMEND) {
                    // 新用户推荐
                    View childView = mRecyclerView.findViewWithTag(ItemNewUserRecommendView.class.getSimpleName());
                    if (childView instanceof ItemNewUserRecommendView) {
                        ((ItemNewUserRecommendView) childView).trackCarModel();
                    }
                }
                // Besides the type branches, any row view that implements ItemExposureListener
                // receives its adapter index directly.
                View childAt = layoutManager.findViewByPosition(i);
                if (childAt instanceof ItemExposureListener) {
                    ((ItemExposureListener) childAt).onExposure(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateHollowAdProgress() {
        // The cast assumes the linear layout manager installed in initViews.
        LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstExposePosition = lm.findFirstVisibleItemPosition();
        int lastExposePosition = lm.findLastVisibleItemPosition();
        // For each visible hollow ad, the image scale follows the corner view's top inside the
        // list. An item top of 300 with a corner top of 40 in a 1200-high list gives
        // updateScale(340, 1200).
        for (int i = firstExposePosition; i <= lastExposePosition; i++) {
            RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForAdapterPosition(i);
            if (vh instanceof NewsViewHolder) {
                NewsItemView newsItemView = ((NewsViewHolder) vh).newsItem;
                if (newsItemView.getView() instanceof ItemViewHollowAdView) {
                    ItemViewHollowAdView view = (ItemViewHollowAdView) newsItemView.getView();
                    HollowAdImageView itemHollowAdImage = (HollowAdImageView) view.findViewById(R.id.itemHollowAdImage);
                    View itemHollowAdCornerView = view.findViewById(R.id.itemHollowAdCornerView);
                    itemHollowAdImage.updateScale(view.getTop() + itemHollowAdCornerView.getTop(), mRecyclerView.getHeight());
                }
            }
        }

    }

    /**
     * 按滚动状态恢复或暂停图片加载
     */
    private void onImageScrollState(int state) {
        // States follow the RecyclerView scroll constants: 0 (idle) resumes image loading, while 1
        // (dragging) and 2 (settling) pause it.
        switch (state) {
            case 0:
                try {
                    if (getParentActivity() != null) {
                        ImageLoader.resume(getParentActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    ImageLoader.pause(getParentActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (getParentActivity() != null) {
                        ImageLoader.pause(getParentActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadStart() {
        // Shows the START state only when an overlay currently exists.
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onFirstPage(List<INewsData> mNewList) {
        // Marks the overlay as successful and the parent's refresh as finished before swapping in
        // the data.
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
        if (indexFragment != null) {
            indexFragment.finishRefreshing(true);
        }
        // Re-attaching the adapter drops recycled views, and the exposure reset lets the new list
        // be reported from scratch.
        mRecyclerView.setAdapter(adapter);
        refreshVoiceItems();
        if (exposeHelper != null) {
            exposeHelper.reset();
        }
        // The overlay reference is dropped, so later errors and reloads build a new one.
        loadingView = null;
        adapter.setItems(mNewList);

        // Both positions are recomputed from the fresh page and pushed into eventHelper, so click
        // positions and exposure positions share the same offsets.
        infoFlowPosition = NewsTools.processInfoFlowEventPosition(mNewList);
        refreshInsertBarPosition = NewsTools.processRefreshInsertBarPosition(mNewList);
        eventHelper.setStartPosition(infoFlowPosition);
        eventHelper.setEndPosition(refreshInsertBarPosition);
        // Exposure is reported 500 ms later, followed by a playback check for a visible video.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exposeVisibleItems();
            }
        }, 500);
        checkPlayback("setFirstPageData");
    }

    @Override
    public void onMoreData(List<INewsData> mNewList) {
        // An empty page changes nothing, including the overlay.
        if (CollectionUtils.isEmpty(mNewList)) {
            return;
        }
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
        mRecyclerView.setAdapter(adapter);
        adapter.appendItems(mNewList);
        // Both positions are recomputed from the appended page alone, not from the whole list.
        infoFlowPosition = NewsTools.processInfoFlowEventPosition(mNewList);
        refreshInsertBarPosition = NewsTools.processRefreshInsertBarPosition(mNewList);
        eventHelper.setStartPosition(infoFlowPosition);
        eventHelper.setEndPosition(refreshInsertBarPosition);
    }

    @Override
    public int getNewsCount() {
        // Returns 0 before initViews has created the adapter.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String type) {
        // The playing list video, the shared cache and the last-selected row are reset before the
        // request goes out.
        ListVideoPlayManager.getInstance().release();
        clearRecommendCache();
        refreshPendingItem();
        refreshStarted = true;
        if (presenter != null) {
            String source;
            // Picks the request source. A reselect gives "5", a pending scroll-to-top gives "4",
            // and otherwise "1". If both flags are set, only reselectRefresh is consumed, and the
            // next refresh sends "4".
            if (reselectRefresh) {
                reselectRefresh = false;
                source = "5";
            } else if (scrollToTopPending) {
                scrollToTopPending = false;
                source = "4";
            } else {
                source = "1";
            }
            // The request sends the cursor last stored by setLastCursor, and the scroll-over-limit
            // flag is reset because the list returns to the top.
            presenter.loadFeed(false, false, source, lastCursor);

            notifyScrollOverLimit(false);

            // The update check runs only on days NewsPageState does not mark as live.
            if (!NewsPageState.getInstance().isLiveDay()) { // 不是直播日，刷新的时候, 判断频道预览
                presenter.checkUpdate();
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Needs initPresenter to have run, because presenter is not null-checked here.
        presenter.loadMore();
    }

    @Override
    public void onRefreshComplete(List<INewsData> mNewList) {
        // A null list keeps the current items. The bar position always returns to 0, while
        // infoFlowPosition is left as it was.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
        if (mNewList != null) {
            adapter.setItems(mNewList);
        }
        refreshInsertBarPosition = 0;
        if (eventHelper != null) {
            eventHelper.setEndPosition(refreshInsertBarPosition);
        }
    }

    @Override
    public void onLoadError() {
        // The toast appears only when the network is down. Both the parent refresh and load-more
        // are always finished as failed.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.news_live_net_error1);
        }
        if (indexFragment != null) {
            indexFragment.finishRefreshing(false);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
        // The overlay is shown only for an empty list: EMPTY with the no-data text when online,
        // and ERROR when offline.
        if (adapter.getItemCount() != 0) {
            return;
        }
        if (loadingView == null) {
            loadingView = Loading.create(getParentActivity(), mRootLayout);
        }
        if (NetworkUtils.isNetworkAvailable()) {
            loadingView.setStatus(Loading.Status.EMPTY, getString(R.string.news_no_data), "");
        } else {
            loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void showEmptyOrError() {
        // Same empty and error overlay as onLoadError, but without the toast or the load-more
        // finish.
        if (indexFragment != null) {
            indexFragment.finishRefreshing(false);
        }
        if (adapter.getItemCount() != 0) {
            return;
        }
        if (loadingView == null) {
            loadingView = Loading.create(getParentActivity(), mRootLayout);
        }
        if (NetworkUtils.isNetworkAvailable()) {
            loadingView.setStatus(Loading.Status.EMPTY, getString(R.string.news_no_data), "");
        } else {
            loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void showRecommendingHint(final boolean forbidHint) {
        //推荐中…
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecommendCountTv.setText("正在为你推荐");
                mRecommendCountTv.setVisibility(View.VISIBLE);
                mRecommendCountTv.setAlpha(1);
                showRecommendCount = forbidHint;
            }
        });
    }

    @Override
    public void showRecommendResult(final int count) {
        // Shown when a refresh has started or the hint asked for it. The one-shot hint flag is
        // cleared first.
        if (refreshStarted || showRecommendCount) {
            showRecommendCount = false;
            getParentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A count of 0 shows the none text, otherwise the formatted count. The text
                    // stays for 1 s and then fades out over 1 s.
                    String text = count == 0 ? getString(R.string.news_recommend_none) : String.valueOf(getString(R.string.news_recommend_count, count));
                    mRecommendCountTv.setText(text);
                    mRecommendCountTv.setAlpha(1);
                    mRecommendCountTv.animate()
                            .setStartDelay(1000)
                            .alpha(0f)
                            .setDuration(1000)
                            .start();
                    // With a count of 0 or less there is no sound. If the voice setting cannot be
                    // read, it is treated as on.
                    if (count <= 0) {
                        return;
                    }
                    boolean voiceOn;
                    try {
                        voiceOn = NewsRouter.isVoiceOn();
                    } catch (Exception e) {
                        e.printStackTrace();
                        voiceOn = true;
                    }
                    if (voiceOn) {
                        playRefreshSound();
                    }
                }
            });
        }
    }

    /**
     * The sound plays only when the system stream volume is above 0. The first call builds the
     * pool and plays once loading completes; later calls play the loaded sample at once.
     */
    private void playRefreshSound() {
        int refreshSoundId = R.raw.news_refresh;
        if (audioManager == null) {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        int streamVolume = 0;
        if (audioManager != null) {
            streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM); // 系统音量
        }

        if (soundPool == null) {
            // SoundPool.Builder is used from Lollipop on and the legacy constructor before it.
            // Both allow one stream on the music stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder builder = new SoundPool.Builder();
                builder.setMaxStreams(1);
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                // 使用媒体音量流播放
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            }
            // The volume read during this call is captured for the load callback, and status 0
            // means the sample loaded.
            soundId = soundPool.load(getContext(), refreshSoundId, 1);
            final int finalStreamVolume = streamVolume;
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    if (status == 0) {
                        if (finalStreamVolume > 0) {
                            pool.play(soundId, 1, 1, 0, 0, 1);
                        }
                    }
                }
            });
        } else {
            if (streamVolume > 0) {
                soundPool.play(soundId, 1, 1, 0, 0, 1);
            }
        }


    }

    @Override
    public void onDestroy() {
        // The pool is released before super.onDestroy.
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarModelInquiryUpdate(UpdateInquiry event) {
        // Any inquiry update rebinds the whole list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setSkipCount(int skipCount) {
        // The skip count is subtracted from every position reportVisibleExposure sends.
        if (eventHelper != null) {
            eventHelper.setSkipCount(skipCount);
        }
    }

    @Override
    public void setRefreshEnabled(boolean seletiveRefresh) {
        if (mRefreshLayout != null) {
            // Enables or disables pull-to-refresh when the view exists.
            mRefreshLayout.setEnableRefresh(seletiveRefresh);
        }
    }

    @Override
    public void setLastCursor(long lastCursor) {
        // Stored only, and sent back on the next onRefreshData.
        this.lastCursor = lastCursor;
    }

    @Override
    public void updateFocusBadge(boolean hasNews) {
        // Forwards the badge state to the parent when it is set.
        if (indexFragment != null) {
            indexFragment.setFocusBadge(hasNews);
        }
    }

    @Override
    public boolean isActive() {
        // Most callbacks below stop when this is false, because they touch views or the adapter.
        return isAdded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpireEvent(NewsEvent.InquirySuccessEvent event) {
        if (event == null) {
            return;
        }
        // A successful inquiry also rebinds every row.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        // Voice rows are rebound and both live and list video stop before super.onPause.
        refreshVoiceItems();

        LiveVideoManager.getInstance().releaseVideoView("onPause");
        ListVideoPlayManager.getInstance().pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        // The shared cache is cleared only when it is marked clearable and the app has gone to the
        // background. Otherwise NewsPageState is only marked as stopped.
        boolean background = DensityUtils2.isAppInBackground(getContext());
        if (NewsPageState.getInstance().isCacheClearable() && background) {
            clearRecommendCache();
        } else {
            NewsPageState.getInstance().setStopped(true);
        }
        super.onStop();
    }


    @Override
    public void onTabLoad() {
        // Jumps to the top and marks the next refresh with source "4".
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        scrollToTopPending = true;
    }

    @Override
    public void onRefreshResult(boolean sucess) {
        // Maps the refresh outcome to a success or error API status for UI timing.
        startStatisticUiTime(sucess ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    private void clearRecommendCache() {
        // Clears the list cached in the shared NewsPageState singleton.
        NewsPageState.getInstance().setCachedList((List) null);
    }

    public void refreshVoiceItems() {
        // Walks only the attached children and rebinds each voice row at its adapter position.
        if (!isActive() || mRecyclerView == null) {
            return;
        }
        int childCount = mRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mRecyclerView.getChildAt(i);
            int itemPosition = mRecyclerView.getChildAdapterPosition(childAt);
            if (childAt instanceof ItemViewVoice) {
                adapter.notifyItemChanged(itemPosition);
            }
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.TabRecommendFragment");
        // Order on resume: resume car model animations, report recommended car rows, check
        // playback, then call super and rebind the last-selected row.
        if (exposeHelper != null) {
            exposeHelper.resumeCarModelAnimations();
        }

        refreshRecommendCarItems();
        checkPlayback("onResume");
        super.onResume();
        refreshPendingItem();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.TabRecommendFragment");
    }

    private void refreshPendingItem() {
        // 刷新上次选中位置的Item
        int lastSelectedPosition = NewsPageState.getInstance().getPosition();
        // Rebinds the row stored in NewsPageState only when that index exists. With 10 items,
        // position 3 is rebound and position 10 is skipped.
        if (adapter != null && !CollectionUtils.isEmpty(adapter.items) && adapter.items.size() > lastSelectedPosition) {
            if (isActive()) {
                adapter.notifyItemChanged(lastSelectedPosition);
            }
        }
    }

    /**
     * 可视区域内的推荐车型元素上报曝光
     */
    private void refreshRecommendCarItems() {
        // Type 51 rows whose view is an ItemRecommendCarView report ad exposure. Here the position
        // comes from NewsTools with the raw refreshInsertBarPosition and no skip count.
        try {
            if (mRecyclerView == null) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            List<INewsData> newsData = adapter.getNewsData();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (!CollectionUtils.isEmpty(newsData) && i >= 0 && i < newsData.size()) {
                    INewsData newsItem = newsData.get(i);
                    if (newsItem instanceof News && ((News) newsItem).type == 51) {
                        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
                        // A visible index without a holder ends the whole scan.
                        if (holder == null) {
                            break;
                        }
                        if (holder.itemView instanceof ItemRecommendCarView) {
                            ItemRecommendCarView newsCarItem = (ItemRecommendCarView) holder.itemView;
                            newsCarItem.setNewsListPosition(NewsTools.getEventPosition(i, infoFlowPosition, refreshInsertBarPosition));
                            newsCarItem.reportAdExposure();
                        }
                    }
                }
                // Every visible ItemExposureListener row receives onUnexposure with its index.
                View childAt = layoutManager.findViewByPosition(i);
                if (childAt instanceof ItemExposureListener) {
                    ((ItemExposureListener) childAt).onUnexposure(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape forces the landscape orientation unless the list video is full screen.
        // Portrait always forces portrait.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape && !ListVideoPlayManager.getInstance().isFullScreen()) {
            ScreenOrientationHelper.setLandscape(getParentActivity());
        }
        if (!isLandscape) {
            ScreenOrientationHelper.setPortrait(getParentActivity());
        }
    }

    /**
     * 检测视频播放是否应该播放
     *
     * @param recyclerView       当前RecyclerView
     * @param firstExposePosition 首个可见position
     * @param lastExposePosition  最后可见position
     */
    private void checkVideoPlayback(RecyclerView recyclerView, int firstExposePosition, int lastExposePosition) {
        // Does nothing in landscape, when detached or while the list player is full screen.
        if (isLandscape || !isAdded()) {
            return;
        }

        if (ListVideoPlayManager.getInstance().isFullScreen()) {
            return;
        }

        // Scans the first len attached children by child index. A pic_root whose tag equals the
        // playing position is the playing row; the tag must be an Integer for the cast to work.
        if (recyclerView != null) {
            boolean found = false;
            int len = lastExposePosition - firstExposePosition + 1;
            for (int j = 0; j < len; j++) {
                View childAt = recyclerView.getChildAt(j);
                if (childAt != null) {
                    ViewGroup picRoot = (ViewGroup) childAt.findViewById(R.id.pic_root);
                    if (picRoot != null) {
                        // 获取 是Item 视频控件 在当前屏幕中的出现高度
                        Rect rect = new Rect();
                        picRoot.getLocalVisibleRect(rect);
                        int height = picRoot.getHeight();
                        Object tag = picRoot.getTag();
                        if (tag != null && ListVideoPlayManager.getInstance().getPlayingPosition() == (int) tag) {
                            found = true;
                            // Playback is kept while the visible rect top is within (-height,
                            // height]. With a height of 400, a top of 120 keeps playing, and if no
                            // matching row is found the player is released.
                            if (!(rect.top > -height && rect.top <= height)) {
                                ListVideoPlayManager.getInstance().release();
                            }
                            break;
                        }
                    }
                }
            }
            // 数据刷新时候, 列表中可能不存在当前播放单位
            if (!found) {
                ListVideoPlayManager.getInstance().release();
            }
        }
    }

    @Override
    public void onSupportChanged(boolean success, int position, int changed) {
        // The success flag is not passed on; only the position and change go to the adapter.
        if (isActive()) {
            adapter.changeSupport(position, changed);
        }
    }

    @Override
    public void onFollowChanged(boolean success, int position, int action) {
        // Passes the follow result to the adapter only while attached.
        if (isActive()) {
            adapter.onFollowResult(success, position, action);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCity(CityChangeEvent event) {
        if (isActive()) {
            // A city id equal to "-1004" passes NewsPageState's located flag to the presenter; any
            // other city passes false. Both calls use source "0" and cursor 0.
            String locatingCityId = String.valueOf(-1004);
            if (event != null && !TextUtils.isEmpty(event.mCity) && TextUtils.equals(event.mCity, locatingCityId)) {
                presenter.loadFeed(NewsPageState.getInstance().isCityLocated(), true, "0", 0L);
            } else {
                presenter.loadFeed(false, true, "0", 0L);
            }
        }
    }

    /**
     * 重新刷新数据，当用户切换了个性化推荐开关时调用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendSwitchEvent(UserEvent.RecommendEvent event) {
        if (!isActive()) {
            return;
        }
        // The switch value is stored in NewsPageState, and the list is cleared before the reload
        // so old items do not stay on screen.
        boolean open = NewsRouter.isPersonalizeOpen();
        NewsPageState.getInstance().setPersonalizeOpen(open);
        if (adapter != null) {
            adapter.clearItems();
        }
        if (presenter != null) {
            presenter.loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(NewsEvent.NewsCommentChangeEvent event) {
        if (!isActive()) {
            return;
        }
        String newsId = event.newsId;
        // Only the first News item with a matching id and type 2 or 4 gets the new comment count.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getNewsData())) {
            return;
        }
        List<INewsData> items = adapter.getNewsData();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            INewsData item = items.get(i);
            if (item instanceof News) {
                News tempItem = (News) item;
                if (TextUtils.equals(newsId, tempItem.id) && (tempItem.type == 2 || tempItem.type == 4)) {
                    adapter.updateCommentCount(event.count, i);
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        if (event == null) {
            return;
        }
        // Runs even when detached, as long as the adapter exists.
        if (adapter != null) {
            adapter.updateFollowType(event.userId, event.state);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAction(NewsEvent.UpdateAction action) {
        if (!isAdded() || action == null || adapter == null) {
            return;
        }
        // Updates only the first News item whose id and type both match the action.
        if (CollectionUtils.isEmpty(adapter.getItems())) {
            return;
        }
        List<INewsData> items = adapter.getItems();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            INewsData item = items.get(i);
            if (item instanceof News) {
                News tempItem = (News) item;
                if (TextUtils.equals(action.id, tempItem.id) && tempItem.type == action.type) {
                    adapter.applyUpdateAction(action, i);
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpireEvent(NewsEvent.ActivityExpireEvent event) {
        if (event == null) {
            return;
        }
    }

    public void handleRefreshRequest(RefreshLayout refreshLayout) {
        clearRecommendCache();
        refreshPendingItem();
        // Offline, it stops the spinner, marks any overlay as successful and shows the network
        // toast. Online, it requests source "1" from cursor 0.
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshLayout.finishRefresh();
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
            ToastUtils.show(R.string.news_live_net_error1);
        } else {
            presenter.loadFeed(false, false, "1", 0);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onAdRefresh() {
        // A logged-in user is sent to parent tab 4. Otherwise a login dialog is shown, and both
        // subscription handlers do nothing.
        if (UserAccountHelper.getInstance().isLoggedIn()) {
            ((NewsIndexFragment) getParentFragment()).tab(4);
        } else {
            Observable<Intent> loginResult = NewsRouter.showGoLoginDialogForResult(getParentActivity());
            if (loginResult != null) {
                loginResult.subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
            }
        }
    }

    @Override
    public void onParentSelected() {
        // Re-checks playback when the parent tab is selected.
        super.onParentSelected();
        checkPlayback("onParentSelected");
    }

    private void checkPlayback(final String from) {
        if (adapter == null) return;
        // Checks only when resumed, visible and user-visible. The check runs later on NewsBundle's
        // handler, and `from` only labels the log line.
        if (!isResumed() || !isVisible() || !isUserVisible) {
            return;
        }
        NewsBundle.mMsgHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    LiveVideoManager.log("检查播放：" + from);
                    LiveVideoManager.getInstance().playVisibleVideo(mRecyclerView, adapter.getItems());
                }
            }
        });
    }

    @Override
    public void onTopAd(NewsResConfig.TopAdBean topAdBean) {
        // Type "1" opens TopAdActivity and "3" opens a web view. The slide-down transition is
        // applied to any non-null bean, even when neither type matched.
        if (topAdBean != null) {
            String adType = topAdBean.adType;
            if ("1".equals(adType)) {
                TopAdActivity.start(getParentActivity(), topAdBean);
            } else if ("3".equals(adType)) {
                BPWebViewActivity.open(getParentActivity(), topAdBean.adUrl);
            }
            getParentActivity().overridePendingTransition(R.anim.slide_down_enter, R.anim.slide_down_exit);
        }
    }

    @Override
    public void onAdPosition(int position, int sv, int queueId) {
        // Every attached voice row other than the given position whose state is not 0 gets a
        // partial rebind with the "refresh" payload.
        if (!isActive() || mRecyclerView == null) {
            return;
        }
        int childCount = mRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mRecyclerView.getChildAt(i);
            int itemPosition = mRecyclerView.getChildAdapterPosition(childAt);
            if (childAt instanceof ItemViewVoice && position != itemPosition) {
                if (((ItemViewVoice) childAt).getState() != 0) {
                    adapter.notifyItemChanged(itemPosition, "refresh");
                }
            }
        }
    }

    @Override
    public void onIndexChanged(int pos) {
        // Rebinds only the row at the reported index.
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void onNewsAction(News news) {
        // The list video is released before removal because positions shift. The item is then
        // removed from both the adapter and the presenter.
        ListVideoPlayManager.getInstance().release();
        if (adapter != null) {
            adapter.removeNews(news);
        }
        if (presenter != null) {
            presenter.removeNews(news);
        }
    }

    @Override
    public void onTabReselected() {
        // Clears shared state and flags the next refresh as a reselect before the parent
        // re-selects; indexFragment must be set.
        if (!isActive()) {
            return;
        }
        clearRecommendCache();
        refreshPendingItem();
        reselectRefresh = true;
        indexFragment.onReSelected();
    }

    public void refreshVisibleState() {
        // Same reset as a tab reselect, without flagging the next refresh source.
        clearRecommendCache();
        refreshPendingItem();
    }

    private void pauseVideoPlayback() {
        // A full-screen list player is left running, while the live video view is always released.
        if (!ListVideoPlayManager.getInstance().isFullScreen()) {
            ListVideoPlayManager.getInstance().release();
        }
        LiveVideoManager.getInstance().releaseVideoView("stopVideoPlayer");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after super.onDestroyView, matching the register in onViewCreated.
        EventBus.getDefault().unregister(this);
    }


    public void setResultConsumer(Consumer resultConsumer) {
        // Replaces any earlier consumer; null stops delivery.
        this.resultConsumer = resultConsumer;
    }

    public void notifyScrollOverLimit(boolean overLimit) {
        // Observable.just delivers the flag synchronously to the consumer, and the log line is
        // written whether or not a consumer is set.
        if (resultConsumer != null) {
            Observable.just(overLimit).subscribe(resultConsumer);
        }
        Logger.log(TAG, "推荐Fragment滚动超过20条 =" + overLimit + "  消费者不为空 =" + (resultConsumer != null));
    }

}
