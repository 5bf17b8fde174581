/*
 * Shows a paged list of news for one car model within a series. A presenter fills it by calling
 * back through the view contract methods: showNews, showTopNews, showMoreNews and the loading
 * states. initView wires up the presenter, the empty/loading widget, the refresh layout and the
 * RecyclerView, registers on the event bus and starts the first load. Later pages come from the
 * load-more gesture or from NextPageEvent posts that match this tab. Scrolling, visibility and
 * orientation changes drive two side paths: stopping the shared list video player when its item
 * leaves view or the page is hidden, and reporting the visible news and ads for analytics.
 */
package com.ralvadex.news.fragment;

import presenter.CarModelNewsSubPresenter;
import presenter.NewsChannelContract;
import presenter.ScreenOrientationHelper;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.CarModelNewsAdapter;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.event.NextPageEvent;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also acts as the Loading widget's retry listener and as the load-more listener of its own
 * refresh layout.
 */
@NBSInstrumented
public class CarModelNewsSubFragment extends BaseNewsFragment
        implements NewsChannelContract.NewsChannelView, Loading.LoadingListener, OnLoadmoreListener {

    public NBSTraceUnit nbsTraceUnit;
    @BindView(R2.id.carmodel_rv_deatils_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.carmodel_sd_container_smart)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.carmodel_empty_view)
    ViewStub mEmptyViewStub;
    private Loading mLoading;
    private FrameLayout mEmptyContainer;
    private CarModelNewsAdapter mAdapter;

    /**
     * initView reads back the "serialId" and "id" arguments stored here, so the fragment has to be
     * created through this factory or given the same arguments.
     */
    public static CarModelNewsSubFragment newInstance(String serialId, int id) {
        CarModelNewsSubFragment fragment = new CarModelNewsSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Instrumentation begin and end calls bracket the inflation so that its time is measured;
        // the same bracketing wraps the base call in onCreate, onStart and onResume.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.news.fragment.CarModelNewsSubFragment", container);
        View view = inflateAndBind(R.layout.news_fragment_carmodel_sub_news, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.news.fragment.CarModelNewsSubFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }

    private String serialId;
    private int modelId;
    private CarModelNewsSubPresenter newsPresenter;
    /**
     * Set in onConfigurationChanged. While it is true, scroll and tab changes leave the video
     * alone.
     */
    private boolean landscape;
    /**
     * Header row handed to the adapter. Its channel name follows buildAnalyticsKey, and its news
     * list is reset after each change to the adapter's items.
     */
    private NewsItemActions headerItem;
    /**
     * Starts at 399. It is part of the analytics key, is passed to each news exposure report and
     * is replaced through changeSortType.
     */
    private int sortType = 399;
    /**
     * Last value seen in onUserVisibility. showNews, showTopNews and onResume report exposure only
     * while it is true.
     */
    private boolean isUserVisible;

    private void initView(View view) {
        serialId = getArguments().getString("serialId");
        modelId = getArguments().getInt("id");
        // The presenter is created first because both loadData at the end and receiveNextPage go
        // through it.
        newsPresenter = new CarModelNewsSubPresenter(this, serialId, modelId);
        // Inflating the stub is what puts carmodel_fl_empty_container into the hierarchy. If the
        // lookup still finds nothing, mLoading stays null here and is created later by showLoading
        // or hideLoading.
        mEmptyViewStub.inflate();
        mEmptyContainer = view.findViewById(R.id.carmodel_fl_empty_container);
        if (mEmptyContainer != null) {
            mLoading = Loading.create(getContext(), mEmptyContainer);
            mLoading.setLoadingListener(this);
        }
        // Paired with the unregister in onDestroyView; receiveNextPage only runs while registered.
        EventBus.getDefault().register(this);
        headerItem = new NewsItemActions(1106);
        // The channel name embeds sortType, so changeSortType rebuilds it.
        headerItem.setChannelName(buildAnalyticsKey());
        headerItem.setSeriesId(serialId);
        headerItem.setHeaderCount(modelId);
        headerItem.setSourceTag(serialId);
        headerItem.setExtraInfo("car_model");
        mRefreshLayout.init();
        // Pull-to-refresh is off and only the bottom load-more gesture is active; it lands in
        // onLoadmore.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(this);

        mAdapter = new CarModelNewsAdapter();
        mAdapter.setHeaderItem(headerItem);
        FixedLinearLayoutManager layoutManager = new FixedLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new NewsItemDecoration());
        mRecyclerView.setAdapter(mAdapter);
        // Every scroll step rechecks whether the playing video is still visible. Exposure is
        // reported only once scrolling settles to idle, so a fling gives one report instead of one
        // per frame.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateVideoPlayback(recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == recyclerView.SCROLL_STATE_IDLE) {
                    reportExposure(false);
                }
            }
        });
        // Runs last so that the presenter's first result finds the adapter and the refresh layout
        // already set up.
        loadData();
    }

    @Subscribe
    public void receiveNextPage(NextPageEvent event) {
        if (!CollectionUtils.isEmpty(event.nextPageList) && newsPresenter != null) {
            if (modelId == event.tabId) {
                newsPresenter.appendNews(event.nextPageList);
            }
        }
    }


    @Override
    public void onUserVisibility(boolean isVisibleToUser) {
        super.onUserVisibility(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            reportExposure(false);
        } else {
            stopVideoPlayback();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            reportExposure(false);
        }
        if (hidden) {
            stopVideoPlayback();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopVideoPlayback();
        }
    }

    @Override
    public void onTabChanged(int tabAlias) {
        super.onTabChanged(tabAlias);
        updateVideoPlayback(mRecyclerView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            if (!ListVideoPlayManager.getInstance().isFullScreen()) {
                ScreenOrientationHelper.setLandscape(getParentActivity());
            }
        }
        if (!landscape) {
            ScreenOrientationHelper.setPortrait(getParentActivity());
        }
    }

    // Stops the list video once its player view has scrolled out of sight.
    private void updateVideoPlayback(RecyclerView recyclerView) {
        // Skipped in landscape or when detached, and full-screen playback is left alone entirely.
        if (!landscape && isAdded()) {

            if (ListVideoPlayManager.getInstance().isFullScreen()) {
                return;
            }
            if (recyclerView == null) return;
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The loop index walks RecyclerView children 0 to (end - first), which match the
            // visible positions. Each player root carries its adapter position as its tag, and
            // that tag is compared with the manager's playing position.
            int first = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            boolean inView = false;
            for (int i = 0; i < end - first + 1; i++) {
                View child = recyclerView.getChildAt(i);
                if (child == null) continue;
                ViewGroup pick = child.findViewById(R.id.pic_root);
                if (pick == null) continue;
                Rect globeRect = new Rect();
                pick.getLocalVisibleRect(globeRect);
                int playerHeight = pick.getHeight();
                if (pick.getTag() != null) {
                    int index = (int) pick.getTag();
                    if (ListVideoPlayManager.getInstance().getPlayPosition() == index) {
                        // With playerHeight 200, tops from -199 to 200 count as in view and 201
                        // does not. If no visible child holds the playing position, inView stays
                        // false and play is stopped.
                        inView = globeRect.top > -playerHeight && globeRect.top <= playerHeight;
                        break;
                    }
                }
            }
            if (!inView) {
                ListVideoPlayManager.getInstance().stopPlay();
            }
        }
    }

    // Ads among the visible items are always reported; news items only when tabVisible is false.
    private void reportExposure(boolean tabVisible) {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager == null) return;
            int first = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            // first is negative when nothing is laid out, and then nothing is reported.
            if (first < 0) return;
            for (int i = first; i <= end; i++) {
                Object item = mAdapter.getItems().get(i);
                // Items that are not News are skipped.
                if (!(item instanceof News)) {
                    continue;
                }
                News news = (News) item;
                if (news.adBean != null) {
                    NewsAnalytics2.reportCarAd(news.adBean, buildAnalyticsKey());
                } else if (!tabVisible) {
                    // The reported rank is 1-based, so position 0 is sent as 1.
                    NewsAnalytics2.reportNewsExposure(news, i + 1, modelId, serialId, sortType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves full-screen playback running and otherwise stops the shared player; pauseVideo does
     * the same for outside callers.
     */
    private void stopVideoPlayback() {
        if (!ListVideoPlayManager.getInstance().isFullScreen()) {
            ListVideoPlayManager.getInstance().stopPlay();
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // The video is stopped after the base pause, so it does not keep playing once the fragment
        // is paused.
        stopVideoPlayback();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.news.fragment.CarModelNewsSubFragment");
        super.onResume();
        if (isUserVisible) {
            // Passing true means only ads are reported on resume, because news exposure is
            // suppressed.
            reportExposure(true);
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.fragment.CarModelNewsSubFragment");
    }

    private void loadData() {
        if (newsPresenter != null) {
            newsPresenter.refreshNews();
        }
    }

    @Override
    public void setRefreshing(boolean running) {
        startStatisticUiTime(running ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void showNews(@NonNull List<INewsData> newsList) {
        stopVideoPlayback();
        updateLoadMoreState(newsList);
        if (CollectionUtils.isEmpty(newsList)
                && mAdapter.getItemCount() == 0) {
            if (mEmptyViewStub != null) {
                mEmptyViewStub.setVisibility(View.VISIBLE);
                PageStateHelper.showEmpty(mLoading, "暂无内容");
            }
        } else {
            if (mEmptyViewStub != null) {
                mEmptyViewStub.setVisibility(View.GONE);
            }
            mLoading.setStatus(Loading.Status.SUCCESS);
            mAdapter.setItems(newsList);
            if (headerItem != null) {
                // The header gets the adapter's full list so that it matches what is shown after
                // this update.
                headerItem.setNewsList((List) mAdapter.getItems());
            }
            if (isUserVisible) {
                reportExposure(false);
            }
        }
    }

    @Override
    public void showTopNews(List<INewsData> newsList) {
        stopVideoPlayback();
        if (!CollectionUtils.isEmpty(newsList)) {
            if (mEmptyViewStub != null) {
                mEmptyViewStub.setVisibility(View.GONE);
            }
            if (mLoading != null) {
                mLoading.setStatus(Loading.Status.SUCCESS);
            }
            mAdapter.setItems(newsList, true);
            if (isUserVisible) {
                reportExposure(false);
            }
            if (headerItem != null) {
                headerItem.setNewsList((List) mAdapter.getItems());
            }
        }
    }

    private void updateLoadMoreState(List<INewsData> newsList) {
        if (CollectionUtils.isEmpty(newsList)) {
            mRefreshLayout.setLoadmoreFinished(true);
        } else {
            mRefreshLayout.setLoadmoreFinished(false);
        }
    }

    @Override
    public void showMoreNews(List<INewsData> newsList) {
        stopVideoPlayback();
        mRefreshLayout.finishLoadmore();
        mAdapter.setItems(newsList);
        if (headerItem != null) {
            headerItem.setNewsList((List) mAdapter.getItems());
        }
    }

    @Override
    public void showLoading() {
        mRefreshLayout.finishLoadmore();
        if (mAdapter.getItemCount() == 0) {
            mEmptyViewStub.setVisibility(View.VISIBLE);
            if (mLoading == null) {
                mLoading = Loading.create(getParentActivity(), mEmptyContainer);
                mLoading.setLoadingListener(this);
            }
            LoadingUtils.showError(mLoading);
        } else {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show("没有网络连接");
            }
        }
    }

    @Override
    public void setLoadingMore(boolean canLoadMore) {
        if (canLoadMore) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideLoading() {
        if (mEmptyViewStub != null) {
            mEmptyViewStub.setVisibility(View.VISIBLE);
        }
        if (mLoading == null) {
            mLoading = Loading.create(getContext(), mEmptyContainer);
        }
        mLoading.setStatus(Loading.Status.START, "加载中...", "");
    }

    @Override
    public int getNewsCount() {
        return sortType;
    }

    /**
     * 该Fragment是否处于打开状态
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void reload(Loading.Status status) {
        if (mEmptyViewStub != null) {
            mEmptyViewStub.setVisibility(View.VISIBLE);
        }
        mLoading.setStatus(Loading.Status.START, "加载中...", "");
        newsPresenter.loadNews();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (newsPresenter != null) {
            if (mRecyclerView != null) {
                mRecyclerView.stopScroll();
            }
            newsPresenter.loadMoreNews();
        }
    }

    /**
     * Has to run after initView, which creates headerItem and newsPresenter. It updates the
     * header's channel name for the new key, then refreshes the list.
     */
    public void changeSortType(int sortType) {
        this.sortType = sortType;
        headerItem.setChannelName(buildAnalyticsKey());
        newsPresenter.refreshNews();
    }

    public void pauseVideo() {
        if (!ListVideoPlayManager.getInstance().isFullScreen()) {
            ListVideoPlayManager.getInstance().stopPlay();
        }
    }

    /**
     * For modelId 12 and the default sortType 399 this yields "chexing12_399".
     */
    private String buildAnalyticsKey() {
        return "chexing" + modelId + "_" + sortType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.CarModelNewsSubFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.CarModelNewsSubFragment");
    }
}
