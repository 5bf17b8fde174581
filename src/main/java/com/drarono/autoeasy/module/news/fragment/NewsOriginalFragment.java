/*
 * Headline news list that mixes news items, inline video and ads. A shared ListVideoPlayManager is
 * told which rows are visible while scrolling in portrait, and is released when the page is
 * hidden, refreshed, unselected or paused in portrait; in landscape it is only paused. Tab events
 * either pass the current list to the presenter or scroll to the top and refresh, sending two
 * analytics events. A city change reloads ads and inserts them into the feed. Because the feed
 * adapter is wrapped with a header, each data change is announced through the wrapper.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.analytics.Analytics;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.adapter.HeaderRecyclerAdapter;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.CityEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.contract.NewsOriginalContract;
import com.drarono.autoeasy.module.news.adapter.NewsOriginalAdapter;
import com.drarono.autoeasy.module.news.presenter.NewsOriginalPresenter;
import com.drarono.autoeasy.module.news.util.AdImageUtils;
import com.drarono.autoeasy.module.news.source.NewsOriginalDataSource;
import com.drarono.autoeasy.module.news.view.OriginalNewsHeaderView;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ssp.ad.AdListener;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 资讯list
 */

public class NewsOriginalFragment extends NewsBaseFragment implements NewsOriginalContract.View {
    private NewsOriginalAdapter feedAdapter;

    private OriginalNewsHeaderView headerView;
    private HeaderRecyclerAdapter              headerAdapter;
    private NewsOriginalContract.Presenter     presenter     = new NewsOriginalPresenter(this, new NewsOriginalDataSource());
    /**
     * Starts false and changes only in onConfigurationChanged, so it reflects the last reported
     * orientation change.
     */
    private boolean                            isLandscape;

    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter((NewsOriginalContract.Presenter) presenter);
    }

    public void attachPresenter(NewsOriginalContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public static BaseFragment lazyLoad() {
        return new NewsOriginalFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Playback is released as soon as the page stops being visible to the user.
        if (!isVisibleToUser) {
            ListVideoPlayManager.getInstance().release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onPause() {
        super.onPause();
        // In landscape the player is only paused so it can go on. In portrait it is released.
        if (isLandscape) {
            ListVideoPlayManager.getInstance().pause();
        } else {
            ListVideoPlayManager.getInstance().release();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (null == headerView) {
            headerView = new OriginalNewsHeaderView(mActivity);
        }
        if (null == feedAdapter) {
            feedAdapter = new NewsOriginalAdapter(mActivity);
        }

        // Detach the reused header from its old parent before adding it to the new wrapper; a view
        // cannot have two parents.
        if (null != headerView.getParent()) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }

        headerAdapter = new HeaderRecyclerAdapter(feedAdapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);
        // setOnScrollListener replaces any earlier single listener rather than adding one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll updates reach the player only in portrait. The positions are in the
                // wrapper's numbering, so the header row counts as position 0.
                if (layoutManager instanceof LinearLayoutManager && !isLandscape) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    ListVideoPlayManager.getInstance().onListScrolled(firstVisibleItemPosition, lastVisibleItemPosition);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void lazyInitData() {
        presenter.start();
    }

    @Override
    protected void lazyReload() {
        presenter.reload();
    }

    @Override
    protected int getTabIndex() {
        // The index comes from the parent NewsTabFragment, or is -1 when the fragment is hosted
        // anywhere else.
        return getParentFragment() instanceof NewsTabFragment ? ((NewsTabFragment) getParentFragment()).indexOfTab("") : -1;
    }

    // ---------------------------------------------------
    // ---------------- handle events -------------------------
    // ---------------------------------------------------

    @Override
    protected void handleNewsTabEvent(NewsEvent.NewsTabEvent event) {
        if (visibleToUser && feedAdapter != null) {
            presenter.onTabSelected(feedAdapter.getData());
        }
    }

    @Override
    protected void handleTabEvent(NewsEvent.TabEvent event) {
        // If the tab is checked and visible, a main-tab change passes the list and scroll flag to
        // the presenter, and any other check sends two click events for separate page ids, scrolls
        // to the top and starts a refresh. Every other case releases the player.
        if (event.checked && visibleToUser) {
            if (event.isMainTabChanged && feedAdapter != null) {
                presenter.onTabSelected(feedAdapter.getData(), event.mIsScrollTop);
            } else {  // 点击tab时刷新
                new Analytics2.AnalyticsEvent().setAction("click").setTarget("headline_tab")
                        .setValue("")
                        .setPageId(418)
                        .send();
                new Analytics2.AnalyticsEvent().setAction("click").setTarget("headline_tab")
                        .setValue("")
                        .setPageId(431)
                        .send();
                ResourceUtils.scrollToPosition(0, recyclerView);
                refreshLayout.autoRefresh();
            }
        } else {
            ListVideoPlayManager.getInstance().release();
        }
    }

    public void onEvent(NewsEvent.NewsRefreshEvent event) {
        // Acts only on events whose mNewTab equals this literal: it refreshes through the
        // presenter, calls refreshFromNet and tracks the refresh.
        if (null != event && TextUtils.equals(event.mNewTab, "")) {
            presenter.refresh();
            refreshFromNet();
            Analytics.trackRefresh("");
        }
    }

    // ---------------------------------------------------
    // ---------------- View Impl -------------------------
    // ---------------------------------------------------

    @Override
    public void showRefreshState(boolean refresh) {
        if (refresh) {
            ResourceUtils.scrollToPosition(0, recyclerView);
            refreshLayout.autoRefresh();
        } else {
            EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showHeadNews(List<HeadNews> newsList) {
        feedAdapter.setData(newsList);
        // Changes go through the header wrapper because this feed adapter is not given a reference
        // to it.
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMergedHeadNews(List<HeadNews> topNews, List<HeadNews> cachedData) {
        // Combines the fresh top news with the cached list inside the adapter, then redraws
        // through the wrapper.
        feedAdapter.mergeHeadNews(topNews, cachedData);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendHeadNews(List<HeadNews> newsList) {
        feedAdapter.appendData(newsList);
        headerAdapter.notifyDataSetChanged();
        // The footer is closed only after the appended rows are added.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        // Closing any running load first means the footer does not stay spinning when load-more is
        // disabled.
        refreshLayout.finishLoadmore();
        refreshLayout.setEnableLoadmore(enabled);
    }

    @Override
    public void onRefreshDelay(long delay) {
        EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
    }

    @Override
    public void showEmptyState(boolean empty) {
        if (empty) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshFromNet() {
    }

    @Override
    public List<HeadNews> getHeadNews() {
        // Hands the presenter the adapter's current list so it can merge or compare against what
        // is shown.
        return feedAdapter.getData();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    // ---------------------------------------------------
    // ---------------- Refresh & LoadMore -------------------------
    // ---------------------------------------------------

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore();
        Analytics.trackLoadMore("");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
        refreshFromNet();
        // Playback is released because a refresh replaces the rows the player was attached to.
        ListVideoPlayManager.getInstance().release();
    }

    /**
     * Delivered on the main thread, so the adapter can be updated from the callback.
     */
    public void onEventMainThread(CityEvent.CityChangeEvent event) {
        AdManager.getInstance().loadAd("", AdImageUtils.buildAdParams(new int[] {}),
                new NewsAdCallback());
    }

    /**
     * An inner class, so it can reach the adapter and check isAdded before touching them.
     */
    class NewsAdCallback extends AdListener {
        @Override
        public void onAdLoaded(int statusCode, List<AdBean> ads) {
            // The ad reply can come back after the fragment is detached or before the adapter
            // exists; both cases are skipped.
            if (!isAdded() || feedAdapter == null) { return; }
            // Ads are inserted only for status code 2000 with a non-empty list; any other reply
            // leaves the feed unchanged.
            if (statusCode == 2000 && !CollectionUtils.isEmpty(ads)) {
                feedAdapter.insertAds(AdImageUtils.convertAds(ads));
                headerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onAdFailed(int errorCode) {

        }
    }
}
