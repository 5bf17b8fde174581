/*
 * Live-column video list built on the MVP pattern. The presenter is created with this view and its
 * own data source, gets start, reload, refresh, loadMore and tab selection from the fragment, and
 * calls back into the view methods to fill, append, toggle empty state and end the refresh or
 * load-more indicator. initViews places a header view above the video feed through a
 * header-wrapping adapter, and every pull-to-refresh also asks the header to fetch its data.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.autoeasy.adapter.HeaderRecyclerAdapter;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.news.contract.NewsLiveColumnContract;
import com.drarono.autoeasy.module.news.adapter.NewsLiveColumnAdapter;
import com.drarono.autoeasy.module.news.presenter.NewsLiveColumnPresenter;
import com.drarono.autoeasy.module.news.model.NewsLiveModel;
import com.drarono.autoeasy.module.news.source.NewsLiveColumnDataSource;
import com.drarono.autoeasy.module.news.view.NewsLiveColumnHeaderView;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NewsLiveColumnFragment extends NewsBaseFragment implements NewsLiveColumnContract.View {
    private NewsLiveColumnHeaderView          headerView;
    private NewsLiveColumnAdapter         feedAdapter;
    private HeaderRecyclerAdapter headerAdapter;
    /**
     * The default presenter is created at construction with this fragment as its view;
     * setPresenter can swap it for another.
     */
    private NewsLiveColumnContract.Presenter  presenter = new NewsLiveColumnPresenter(this,new NewsLiveColumnDataSource());

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException if the supplied presenter does not implement
        // NewsLiveColumnContract.Presenter.
        attachPresenter((NewsLiveColumnContract.Presenter) presenter);
    }

    public void attachPresenter(NewsLiveColumnContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public static BaseFragment lazyLoad() {
        return new NewsLiveColumnFragment();
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting data here means presenter.start runs once the host activity is created.
        lazyInitData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The header does not exist before initViews, so visibility changes arriving earlier are
        // not forwarded.
        if (headerView != null) {
            headerView.setIsVisibleToUser(isVisibleToUser);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The header and feed adapter outlive view recreation, so data already loaded is reused
        // when the view is built again.
        if (null == headerView) {
            headerView = new NewsLiveColumnHeaderView(mActivity);
        }
        if (null == feedAdapter) {
            feedAdapter = new NewsLiveColumnAdapter();
        }

        // A reused header can still be attached to the previous view's parent, and adding a view
        // that already has a parent throws IllegalStateException, so it is detached first.
        if (null != headerView.getParent()) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        // A fresh wrapper is built for each new RecyclerView, and the feed adapter is given a
        // reference to it.
        headerAdapter = new HeaderRecyclerAdapter(feedAdapter);
        headerAdapter.addHeaderView(headerView);
        feedAdapter.setHeaderAdapter(headerAdapter);
        recyclerView.setAdapter(headerAdapter);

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
        // Fixed at -1, so handleNewsTabEvent runs only for NewsTabEvents carrying index -1.
        return -1;
    }

    // ---------------------------------------------------
    // ---------------- handle events -------------------------
    // ---------------------------------------------------

    public void onEvent(NewsEvent.NewsRefreshEvent event) {

    }

    @Override
    protected void handleNewsTabEvent(NewsEvent.NewsTabEvent event) {
        // The current video list goes to the presenter, which decides what selecting this tab does
        // with it.
        if (feedAdapter != null && visibleToUser) {
            presenter.onTabSelected(feedAdapter.getData());
        }
    }

    @Override
    protected void handleTabEvent(NewsEvent.TabEvent event) {

    }

    // ---------------------------------------------------
    // ---------------- View Impl -------------------------
    // ---------------------------------------------------

    @Override
    public void showRefreshState(boolean refresh) {
        // true scrolls to the top and starts the refresh animation, which calls back into
        // onRefresh through the listener bound in the base class. false posts a completion event
        // and closes the indicator.
        if (refresh) {
            ResourceUtils.scrollToPosition(0, recyclerView);
            refreshLayout.autoRefresh();
        } else {
            EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showVideos(List<NewsLiveModel.Video> videoList) {
        // Replaces the whole feed, as after a refresh; appendVideos adds to the end instead.
        feedAdapter.setData(videoList);
    }

    @Override
    public void appendVideos(List<NewsLiveModel.Video> videoList) {
        feedAdapter.appendData(videoList);
        // Ends the footer loading animation started by onLoadmore.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadmore(enabled);
    }

    @Override
    public void onRefreshDelay(long delay) {
        // Posts the same completion event as showRefreshState(false) but leaves the refresh layout
        // as it is.
        EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
    }

    @Override
    public void showEmptyState(boolean empty) {
        // Only one of the list and the empty view is visible at a time.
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
        if (headerView != null) {
            headerView.getDataFromNet();
        }
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is currently attached to its activity.
        return isAdded();
    }

    // ---------------------------------------------------
    // ---------------- Refresh & LoadMore -------------------------
    // ---------------------------------------------------

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The presenter reloads the feed while the header fetches its own data, so both parts
        // update on one pull.
        presenter.refresh();
        refreshFromNet();
    }
}
