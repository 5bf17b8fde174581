/*
 * Base for a feed tab: it binds a list, a refresh container, a count banner and a loading overlay,
 * and leaves loading and the item-action provider to subclasses through loadData2 and
 * createDataProvider. initViews wires the provider, adapter, layout manager, divider and scroll
 * listener in that order. From then on, scrolling, visibility and resume events drive ad exposure,
 * per-row analytics in trackVisibleItems and the parent index fragment's line-tab visibility.
 * EventBus subscriptions run from onViewCreated to onDestroyView and patch praise, comment-count
 * and update-action changes into the adapter by news id. The shared list video player is paused or
 * stopped when the tab hides, pauses or scrolls its video away.
 */
package com.ralvadex.news.fragment;

import presenter.ItemExposureListener;
import presenter.LiveVideoManager;
import presenter.ScreenOrientationHelper;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.NewsIndexFragment;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.TabCommonAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.analytics.NewsFragmentEvent;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.base.BaseTabFragment;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.QualityArticleProgramItemModel;
import com.ralvadex.news.model.QualityArticleProgramListModel;
import com.ralvadex.news.model.QualityArticleVideoModel;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.ItemExposeHelper;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.untils.RecyclerViewPositions;
import com.ralvadex.news.widget.NewsRefreshLayout;
import com.ralvadex.news.widget.RecommendCountView;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.ItemAttentionUserView;
import com.ralvadex.news.widget.item.ItemLiveShortVideoView;
import com.ralvadex.news.widget.item.ItemQualityArticleProgramView;
import com.ralvadex.news.widget.item.ItemQualityHotCategoryView;
import com.ralvadex.news.widget.item.ItemRecommAttentionUserView;
import com.ralvadex.news.widget.item.ItemRecommCarView;
import com.ralvadex.news.widget.item.ItemRecommendCarView;
import com.ralvadex.news.widget.item.ItemViewCarModel;
import com.ralvadex.news.widget.item.ItemViewCityDealer;
import com.ralvadex.news.widget.item.ItemViewNewCarRecommendModel;
import com.ralvadex.news.widget.item.ItemViewTempCarModel;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.YcRecommendUserView;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract tab fragment that acts as the retry listener of its loading overlay, the callback of
 * its item-action provider and the refresh/load-more listener of its container; concrete tabs must
 * supply loadData2 and createDataProvider.
 */
@NBSInstrumented
public abstract class TabCommonFragment extends BaseTabFragment implements Loading.LoadingListener, NewsItemActions.ActionCallback, OnRefreshLoadmoreListener {
    /**
     * Count banner whose view tag carries a Boolean: showNewsCount sets it true and hideNewsCount
     * sets it false, and updateNewsCount only writes a count while it is true.
     */
    @BindView(R.id.tv_news_count)
    RecommendCountView         mCountView;
    @BindView(R.id.fl_root)
    FrameLayout                mFlRoot;
    @BindView(R.id.rv_news_list)
    protected RecyclerView     mRecycleView;
    /**
     * Pull-to-refresh is switched off in initViews and onRefresh is empty, so this container is
     * used for finishing refreshes and for the load-more footer state set by onLoadMoreResult.
     */
    @BindView(R.id.srl_container)
    NewsRefreshLayout          mSmartContainer;
    /**
     * Built by createLayoutManager in initViews and read by RecyclerViewPositions for visible and
     * completely visible ranges.
     */
    protected RecyclerView.LayoutManager layoutManager;
    protected TabCommonAdapter adapter;
    /**
     * Created in initViews; its mode picks the divider spacing, whether the parent line tab is
     * forced hidden, and whether praise events are applied (isSpecialTab).
     */
    protected NewsItemActions   dataProvider;
    /**
     * Page counter for subclasses' paging; it starts at 1 and only onLoadMoreResult(true) advances
     * it.
     */
    protected int               pageNumber      = 1;
    /**
     * Takes only the values 1 (resetLoadMode) or 2 (enableLoadMore) in this class.
     */
    protected int               listMode        = 1;
    /**
     * At most one overlay is held; hideLoading and showLoading set it to SUCCESS and drop the
     * reference before any new one is made.
     */
    private   Loading           loadingView;
    /**
     * Set by updateIndexTabState to whether the first completely visible row is something other
     * than position 0, then passed by onReady as the parent's line-tab visibility.
     */
    protected boolean           topItemVisible;
    /**
     * Parent fragment captured in initViews; onReady and the index-loading methods check it for
     * null, so they do nothing before initViews.
     */
    private   NewsIndexFragment newsIndexFragment;
    /**
     * Created in onViewCreated, after the views are bound, and reset whenever the tab becomes
     * invisible so its exposures can be counted again on the next show.
     */
    protected ItemExposeHelper      exposeHelper;
    protected int                   pendingState;
    /**
     * Stays null when the layout manager is a grid or staggered grid, because no divider is added
     * then.
     */
    protected NewsItemDecoration    itemDecoration;
    /**
     * Updated on each configuration change; true only for ORIENTATION_LANDSCAPE.
     */
    protected boolean               isLandscape;
    public    NBSTraceUnit          traceUnit;
    //本地其他参数
    public    Map<String, String>   analyticsParams      = new HashMap<>();
    /**
     * Subtracted from adapter positions before reporting, so rows are counted 1-based from after
     * any leading rows; for example, with an offset of 2, adapter position 5 is reported as 4.
     */
    protected int positionOffset;

    /**
     * Marks the tab as selected within its parent and looks up a title keyed by the concrete
     * subclass's simple name; the title is only set when the lookup gives a non-empty value.
     */
    public TabCommonFragment() {
        setParentFragmentSelected(true);

        if (!TextUtils.isEmpty(NewsFragmentEvent.getValueByKey(this.getClass().getSimpleName()))) {
            setPtitle(NewsFragmentEvent.getValueByKey(this.getClass().getSimpleName()));
        }
    }

    /**
     * Hiding resets exposure tracking and pauses video; showing calls onReady so the parent's line
     * tab matches this tab's last scroll state at once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && exposeHelper != null) {
            exposeHelper.reset();
        }
        if (isVisibleToUser) {
            onReady();
        }

        if (!isVisibleToUser) {
            pauseVideoPlayback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing start and end calls wrap super.onCreate so the measured span covers the base
        // class's creation work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.TabCommonFragment", container);
        // inflateAndBind inflates the common tab layout and fills the @BindView fields, which
        // initViews and onViewCreated rely on.
        View inflatedView = inflateAndBind(R.layout.news_fragment_common_tab, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.TabCommonFragment");
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so the @Subscribe handlers
        // only run while a view exists.
        EventBus.getDefault().register(this);
        markViewCreated();
        // Needs mRecycleView already bound, so it must come after super.onViewCreated and binding.
        exposeHelper = new ItemExposeHelper(mRecycleView, ItemExposeHelper.ExposeType.NEWS);
    }

    /**
     * Default linear manager; a subclass returning a grid or staggered grid gets no divider, and
     * notifyVisibleItems then fails its LinearLayoutManager cast inside its try block.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new FixedLinearLayoutManager(getParentActivity());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // The list player is a single shared instance, so pausing here stops whatever list video
        // is playing when this tab pauses.
        ListVideoPlayManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.news.fragment.TabCommonFragment");
        super.onResume();
        // Exposure helper calls are guarded because it only exists after onViewCreated.
        if (exposeHelper != null) {
            exposeHelper.reportExposedAds();
            exposeHelper.resumeCarModelAnimations();
        }

        // Runs on every resume, whether or not the helper exists.
        notifyVisibleItems();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.TabCommonFragment");
    }

    /**
     * Public entry that repeats the resume-time exposure steps (report ads, resume car animations,
     * notify visible rows) without the tracing calls.
     */
    public void refreshExposure() {
        if (exposeHelper != null) {
            exposeHelper.reportExposedAds();
            exposeHelper.resumeCarModelAnimations();
        }

        notifyVisibleItems();
    }

    /**
     * Walks the first to last visible adapter positions and calls onUnexposure on each view
     * implementing ItemExposureListener. With an empty list both positions are -1, so the loop
     * runs once for -1, findViewByPosition returns null, and nothing is called; any exception,
     * such as a cast failure with a non-linear manager, is printed and swallowed.
     */
    private void notifyVisibleItems() {
        try {
            if (mRecycleView == null) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view instanceof ItemExposureListener) {
                    ((ItemExposureListener) view).onUnexposure(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onViewCreated; without it the bus would keep delivering
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    protected void showNewsCount() {
        // Offline, the banner is left as it is and its tag unchanged, so later updateNewsCount
        // calls still see the previous state.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        mCountView.setVisibility(View.VISIBLE);
        mCountView.setTag(true);
        mCountView.showRecommendingText();
    }

    protected void updateNewsCount(int feedCount) {
        Object tag = mCountView.getTag();
        // A null tag means showNewsCount never ran, and false means the banner was hidden; both
        // skip the update.
        if (tag == null || !(boolean) tag) {
            return;
        }
        mCountView.setUpdateNewsCount(feedCount);
    }

    protected void hideNewsCount() {
        // Clearing the tag to false stops later updateNewsCount calls from writing into the hidden
        // banner.
        mCountView.setVisibility(View.GONE);
        mCountView.setTag(false);
    }

    @Override
    protected void loadData() {
        // All loading goes through the subclass's loadData2.
        loadData2();
    }

    protected abstract void loadData2();

    protected abstract NewsItemActions createDataProvider();

    /**
     * Hooks with empty defaults for subclasses; onAfterLoad is also called by refreshIfVisible.
     */
    protected void onBeforeLoad() {
        //子类可覆写
    }

    protected void onAfterLoad() {
        //子类可覆写
    }

    protected void onExtraInit() {
        //子类可覆写
    }

    public void onDataLoaded() {
        //子类可覆写
    }

    public void onDataEmpty() {
        //子类可覆写
    }

    /**
     * With no adapter nothing happens; with an empty adapter the subclass loads data; otherwise,
     * after a 100 ms delay on a Handler bound to the calling thread's looper, the visible rows are
     * tracked, the line tab is synced, ads and animations are exposed (only while resumed) and
     * visible rows get onUnexposure.
     */
    @Override
    protected void refreshData() {
        if (adapter == null) return;
        if (adapter.getItemCount() == 0) {
            loadData2();
        } else if (adapter != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    trackVisibleItems();
                    updateIndexTabState();
                    if (exposeHelper != null && isResumed()) {
                        exposeHelper.exposeVisibleAds(adapter.getItems());
                        exposeHelper.playCarModelAnimations(adapter.getItems());
                    }
                    notifyVisibleItems();
                }
            }, 100);

        }
    }
    @Override
    protected void initViews() {
        // Assumes the parent fragment is a NewsIndexFragment; initViews must run after view
        // binding since it touches the bound container and list.
        newsIndexFragment = (NewsIndexFragment) getParentFragment();
        mSmartContainer.setupRefresh();
        mSmartContainer.setOnRefreshLoadmoreListener(this);
        // Refresh is disabled and header/footer content translation is turned off, so the list
        // content does not move with the container's header or footer.
        mSmartContainer.setEnableRefresh(false);
        mSmartContainer.setEnableHeaderTranslationContent(false);
        mSmartContainer.setEnableFooterTranslationContent(false);
        // An adapter a subclass created earlier is kept; only a missing one is made here.
        if (adapter == null) {
            adapter = new TabCommonAdapter();
        }
        // The provider calls back into this fragment (onSupportChanged, onFollowChanged), and the
        // adapter gets the same provider for its item actions.
        dataProvider = createDataProvider();
        dataProvider.setActionCallback(this);
        adapter.setActions(dataProvider);
        // MODE_1117 hides the parent's line tab up front, and updateIndexTabState keeps it hidden
        // on every scroll.
        if (dataProvider.getMode() == NewsItemActions.MODE_1117) {
            newsIndexFragment.setLineTabVisible(false);
        }
        layoutManager = createLayoutManager();
        // Grid managers get no divider; linear ones get 8 spacing in MODE_1104 and 0 in every
        // other mode.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            //不设置分割线
        } else {
            itemDecoration = new NewsItemDecoration();
            if (dataProvider.getMode() == NewsItemActions.MODE_1104) {
                itemDecoration.setCustomSpacing(8);
            } else {
                itemDecoration.setCustomSpacing(0);
            }
            mRecycleView.addItemDecoration(itemDecoration);
        }
        // The manager is set before the adapter, and the scroll listener is added last.
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (exposeHelper != null && isUserVisible) {
                    exposeHelper.exposeVisibleAds(adapter.getItems());
                    exposeHelper.playCarModelAnimations(adapter.getItems());
                }
                updateIndexTabState();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onScrollStateChange(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems();
                }
            }
        });
    }

    /**
     * Empty hook for subclasses, called on every scroll state change before idle tracking.
     */
    protected void onScrollStateChange(RecyclerView recyclerView, int newState) {
    }

    /**
     * Takes the list video off the screen once its row has scrolled out of the visible rows.
     */
    protected void removeFromParent(RecyclerView recyclerView) {
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check; a staggered
        // grid leaves the video as it is.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            ListVideoPlayManager.getInstance().hideIfOffscreen(linearManager.findFirstVisibleItemPosition(),
                    linearManager.findLastVisibleItemPosition());
        }
    }

    /**
     * Forwards the start position to the provider; a call before initViews creates the provider is
     * ignored.
     */
    protected void setContentType(int startPosition) {
        if (dataProvider != null) {
            dataProvider.setStartPosition(startPosition);
        }
    }

    /**
     * Skipped unless resumed and user-visible; MODE_1117 forces the line tab hidden. Otherwise, if
     * the first completely visible row is 0, topItemVisible becomes false and the tab is hidden,
     * and if it is, say, 3, it becomes true and the tab is shown; exceptions, such as a null
     * provider before initViews, are printed and swallowed.
     */
    protected void updateIndexTabState() {
        if (!isResumed() || !isUserVisible) return;
        try {
            if (dataProvider.getMode() == NewsItemActions.MODE_1117) {
                newsIndexFragment.setLineTabVisible(false);
                return;
            }
            topItemVisible = RecyclerViewPositions.getCompletelyVisiblePositions(layoutManager)[0] != 0;
            onReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A TabQualityArticleFragment always hides the parent's line tab; other tabs show it exactly
     * when topItemVisible is true.
     */
    private void onReady() {
        if (newsIndexFragment != null) {
            if (this instanceof TabQualityArticleFragment) {
                newsIndexFragment.setLineTabVisible(false);
            } else {
                newsIndexFragment.setLineTabVisible(topItemVisible);
            }
        }
    }

    @Override
    public void onSupportChanged(boolean success, int count, int position) {
        // The isAdded guard drops callbacks that arrive after the fragment is detached; the
        // success flag is not used here.
        if (isAdded()) {
            adapter.changeSupport(count, position);
        }
    }

    @Override
    public void onFollowChanged(boolean success, int state, int position) {
        // Forwards success, state and position to the adapter only while the fragment is attached.
        if (isAdded()) {
            adapter.onFollowResult(success, state, position);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
    }

    /**
     * After the base handling, checkNetwork only acts when offline; online refresh work is left to
     * the base and subclasses.
     */
    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String extras) {
        super.onRefreshData(refreshLayout, extras);
        checkNetwork();
    }

    /**
     * A retry tap rebuilds the overlay in its START state; data loading itself is not started
     * here.
     */
    @Override
    //点击loading的重试
    public void reload(Loading.Status status) {
        showLoading();
    }

    protected void showLoading() {
        // Any existing overlay is closed with SUCCESS first, so two overlays never stack in
        // mFlRoot.
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            loadingView = null;
        }
        loadingView = Loading.create(getParentActivity(), mFlRoot);
        loadingView.setLoadingListener(this);
        loadingView.setStatus(Loading.Status.START);
    }

    protected void hideLoading() {
        // Closes and forgets the overlay, so the next showLoading or showEmptyLoading creates a
        // new one.
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            loadingView = null;
        }
    }

    private void removeFromParent(View view) {
        if (view == null || view.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
    }

    protected void dismissLoading() {
        // Unlike hideLoading, the reference is kept, so showEmptyLoading can reuse this overlay.
        if (loadingView != null) {
            LoadingUtils.display(loadingView);
        }
    }

    protected void finishRefresh() {
        // Null check covers calls made before binding or after the view is gone.
        if (mSmartContainer != null) {
            mSmartContainer.finishRefresh();
        }
    }

    protected void stopIndexLoading() {
        // Passes false to the parent's finishRefreshing; startIndexLoading passes true.
        if (newsIndexFragment != null) {
            newsIndexFragment.finishRefreshing(false);
        }
    }

    protected void startIndexLoading() {
        if (newsIndexFragment != null) {
            newsIndexFragment.finishRefreshing(true);
        }
    }

    /**
     * With hasMore, the page advances and the footer stays open (for example page 1 becomes 2);
     * without it, the footer is marked finished and the page number stays as it is.
     */
    protected void onLoadMoreResult(boolean hasMore) {
        if (hasMore) {
            pageNumber++;
            mSmartContainer.setLoadmoreFinished(false);
        } else {
            mSmartContainer.setLoadmoreFinished(true);
        }
    }

    protected void enableLoadMore() {
        listMode = 2;
    }

    protected void resetLoadMode() {
        listMode = 1;
    }

    protected void showEmptyLoading() {
        // An overlay is shown only when the adapter exists and holds no items, reusing any held
        // overlay; a non-empty adapter changes nothing, and a missing adapter dismisses the
        // overlay.
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                if (loadingView == null) {
                    loadingView = Loading.create(getParentActivity(), mFlRoot);
                    loadingView.setLoadingListener(this);
                }
                LoadingUtils.display(loadingView);
            }
        } else {
            dismissLoading();
        }
    }

    protected void checkNetwork() {
        // Offline, it shows a no-network toast and ends both the parent's and this container's
        // refresh indicators; online, it does nothing.
        if (!isNetworkConnected()) {
            ToastUtils.show("没有网络连接");
            stopIndexLoading();
            finishRefresh();
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getParentActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as disconnected; a network that is still connecting counts as
        // connected.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnectedOrConnecting();
    }

    //不可见时暂停视频
    protected void pauseVideoPlayback() {
        // The list player is stopped, not paused, and only when it reports playing; the live video
        // view is released in every case.
        if (ListVideoPlayManager.getInstance().isPlaying()) {
            ListVideoPlayManager.getInstance().stop();
        }
        LiveVideoManager.getInstance().releaseVideoView("stopVideoPlayer");
    }

    /**
     * Returns at once while the list player reports playing; otherwise it scans the attached
     * children and only ever calls stop.
     */
    protected void autoPlayVideo(RecyclerView recyclerView) {
        if (ListVideoPlayManager.getInstance().isPlaying()) return;
        if (recyclerView != null) {
            int[] positions = RecyclerViewPositions.getVisiblePositions(layoutManager);
            int firstVisiblePosition = positions[0];
            int lastVisiblePosition = positions[1];
            // Children are counted from the visible range; for example, first 3 and last 6 give 4,
            // and children 0 to 3 are checked.
            int itemCount = lastVisiblePosition - firstVisiblePosition + 1;
            boolean hasPlaying = false;
            for (int index = 0; index < itemCount; index++) {
                //遍历所有子view
                View child = recyclerView.getChildAt(index);
                if (child != null) {
                    ViewGroup pic_root = (ViewGroup) child.findViewById(R.id.pic_root);
                    if (pic_root != null) {
                        Rect globalVisibleRect = new Rect();
                        pic_root.getLocalVisibleRect(globalVisibleRect);
                        int itemHeight = pic_root.getHeight();
                        Object tag = pic_root.getTag();
                        if (tag != null) {
                            int pos = (int) tag;
                            // Matches a child whose pic_root tag holds the player's current
                            // playing position; the first match ends the scan.
                            if (ListVideoPlayManager.getInstance().getPlayingPosition() == pos) {
                                // With a height of 200, a visible-rect top of -200 or 201 counts
                                // as off screen and stops the video, while a top of 150 leaves it.
                                if (globalVisibleRect.top <= -itemHeight || globalVisibleRect.top > itemHeight) {
                                    //当前播放位置已滑出屏幕
                                    ListVideoPlayManager.getInstance().stop();
                                }
                                hasPlaying = true;
                                break;
                            }
                        }
                    }
                }
            }
            // If no child matched the playing position, the player is stopped.
            if (!hasPlaying) {
                ListVideoPlayManager.getInstance().stop();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape only switches the activity to landscape while no list video plays; portrait
        // always restores portrait.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape && !ListVideoPlayManager.getInstance().isPlaying()) {
            ScreenOrientationHelper.setLandscape(getParentActivity());
        }

        if (!isLandscape) {
            ScreenOrientationHelper.setPortrait(getParentActivity());
        }
    }

    /**
     * Only runs while resumed and user-visible with a manager and adapter. For each visible
     * position it reports the data item, then reports the row view by type; exceptions are printed
     * and swallowed.
     */
    protected void trackVisibleItems() {
        try {
            if (!isResumed() || !isUserVisible) return;
            if (layoutManager == null || adapter == null) return;
            int[] positions = RecyclerViewPositions.getVisiblePositions(layoutManager);
            int firstVisiblePosition = positions[0];
            int lastVisiblePosition = positions[1];
            for (int p = firstVisiblePosition; p <= lastVisiblePosition; p++) {
                List<INewsData> dataList = adapter.getItems();
                // A position outside the list ends the whole walk instead of skipping one row; for
                // example, with visible rows 8 to 10 and 9 items, row 8 is reported and tracking
                // stops at 9.
                if (p < 0 || p >= dataList.size()) {
                    return;
                }
                INewsData newData = dataList.get(p);
                if (newData instanceof News) {
                    // News is reported with a 1-based, offset-adjusted position: p 5 with offset 2
                    // gives 4.
                    NewsAnalytics2.reportNews((News) newData, p - positionOffset +1, this.analyticsParams);
                } else if (newData instanceof QualityArticleVideoModel) {
                    QualityArticleVideoModel quality = (QualityArticleVideoModel) newData;
                    if (quality != null) {
                        // Video modules are reported with the model's own position field and the
                        // event name shipinmokuai, not the list position.
                        NewsAnalytics2.reportEvent(quality.id, quality.position, NewsTypeNames.videoTypeName(quality.type), "shipinmokuai",
                                quality.rc_para);
                    }
                }
                if (mRecycleView != null) {
                    //自己跟踪Item(曝光)
                    RecyclerView.ViewHolder holder = mRecycleView.findViewHolderForAdapterPosition(p);
                    // A row without a bound holder ends tracking for every later row as well.
                    if (holder == null) {
                        return;
                    }
                    // Only the first matching view type is handled, so the ItemExposureListener
                    // fallback at the end only reaches rows that match none of the specific types
                    // above it.
                    if (holder.itemView instanceof ItemViewCarModel) {
                        ((ItemViewCarModel) holder.itemView).reportExposure();
                    } else if (holder.itemView instanceof ItemViewTempCarModel) {
                        ItemViewTempCarModel itemViewTempCarModel = (ItemViewTempCarModel) holder.itemView;
                        itemViewTempCarModel.setNewsListPosition(p - positionOffset + 1);
                        itemViewTempCarModel.trackVisibleItems();
                    } else if (holder.itemView instanceof ItemRecommCarView) {
                        ((ItemRecommCarView) holder.itemView).reportVisibleExposure();
                    } else if (holder.itemView instanceof ItemRecommendCarView) {
                        final ItemRecommendCarView item = ((ItemRecommendCarView) holder.itemView);
                        item.setNewsListPosition(p - positionOffset + 1);
                        item.reportExposure();
                    } else if (holder.itemView instanceof ItemViewNewCarRecommendModel) {
                        final ItemViewNewCarRecommendModel itemView = (ItemViewNewCarRecommendModel) holder.itemView;
                        itemView.setNewsListPosition(p - positionOffset + 1);
                        itemView.trackCardExposure();
                        itemView.trackVisibleCards();
                    } else if (holder.itemView instanceof YcRecommendUserView) {
                        ((YcRecommendUserView) holder.itemView).reportExposure();
                    } else if (holder.itemView instanceof ItemLiveShortVideoView) {
                        //直播短视频
                        AnalyticsTracker.getInstance()
                                .setPosition(p - positionOffset + 1)
                                .setEventCode("yungyinwei4")
                                .send();
                    } else if (holder.itemView instanceof ItemQualityArticleProgramView) {
                        // Each program entry is reported: type 1 sends the gengduojiemu module
                        // event, and any other type sends a show event with its 1-based index, for
                        // example the third entry as 3.
                        if (newData instanceof QualityArticleProgramListModel) {
                            List<QualityArticleProgramItemModel> programItemModelList = ((QualityArticleProgramListModel) newData).programItemModelList;
                            if (!CollectionUtils.isEmpty(programItemModelList)) {
                                for (int i = 0; i < programItemModelList.size(); i++) {
                                    QualityArticleProgramItemModel program = programItemModelList.get(i);
                                    if (program != null) {
                                        if (program.type == 1) {
                                            AnalyticsTracker.getInstance().setModule("gengduojiemu").send();
                                        } else {
                                            AnalyticsTracker.getInstance()
                                                    .setItemId(program.id)
                                                    .setAction("show")
                                                    .setPosition(i + 1)
                                                    .send();
                                        }
                                    }
                                }
                            }
                        }
                    } else if (holder.itemView instanceof ItemRecommAttentionUserView) {
                        ((ItemRecommAttentionUserView) holder.itemView).reportVisibleExposure();
                    } else if (holder.itemView instanceof ItemAttentionUserView) {
                        ((ItemAttentionUserView) holder.itemView).reportVisibleExposure();
                    } else if (holder.itemView instanceof ItemViewCityDealer) {
                        ((ItemViewCityDealer) holder.itemView).reportExposure();
                    } else if (holder.itemView instanceof ItemQualityHotCategoryView) {
                        ((ItemQualityHotCategoryView) holder.itemView).reportExposure();
                    } else if (holder.itemView instanceof ItemExposureListener) {
                        ((ItemExposureListener) holder.itemView).onExposure(p);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Praise changes only apply in special tabs; the first News whose id matches gets the new
     * state, and later duplicates are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseChangeEvent(NewsEvent.NewsPraiseChangeEvent event) {
        String newsId = event.newsId;
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getItems()) && isSpecialTab()) {
            List<INewsData> dataList = adapter.getItems();
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                INewsData data = dataList.get(i);
                if (data instanceof News
                        && TextUtils.equals(newsId, ((News) data).id)) {
                    adapter.changeSupport(event.state, i);
                    break;
                }
            }
        }
    }

    private boolean isSpecialTab() {
        // True for MODE_1104 and MODE_LIVE providers; false before the provider exists.
        return dataProvider != null && (dataProvider.getMode() == NewsItemActions.MODE_1104 || dataProvider.getMode() == NewsItemActions.MODE_LIVE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(NewsEvent.NewsCommentChangeEvent event) {
        String newsId = event.newsId;
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
            List<INewsData> dataList = adapter.getItems();
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                INewsData data = dataList.get(i);
                if (data instanceof News
                        && TextUtils.equals(newsId, ((News) data).id)) {
                    if (((News) data).type == 2
                            || ((News) data).type == 4
                            || ((News) data).type == 45) {
                        adapter.updateCommentCount(event.count, i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onTabLoad() {
        // Scrolls the list back to the first row; does nothing when the view is not bound.
        if (mRecycleView != null) {
            mRecycleView.scrollToPosition(0);
        }
    }

    protected void refreshIfVisible() {
        // Calls the onAfterLoad hook only while the fragment is resumed and user-visible.
        if (isResumed() && isUserVisible) {
            onAfterLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAction(NewsEvent.UpdateAction action) {
        // Events arriving while detached, with no action or before the adapter exists are dropped.
        if (!isAdded() || action == null || adapter == null) {
            return;
        }
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
            List<INewsData> dataList = adapter.getItems();
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                INewsData data = dataList.get(i);
                if (data instanceof News) {
                    News news = (News) data;
                    // Both id and type must match, and only the first such News is updated.
                    if (TextUtils.equals(action.id, news.id) && news.type == action.type) {
                        adapter.applyUpdateAction(action, i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        // The started and start-end tracing calls wrap super.onStart, as in the other lifecycle
        // methods.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.TabCommonFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.TabCommonFragment");
    }
}
