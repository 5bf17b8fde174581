/*
 * Live video list: the fragment is the view half of an MVP pair with NewsLivePresenter and
 * NewsLiveDataSource, and it puts a NewsLiveHeaderView above the feed through a header-wrapping
 * adapter. The presenter is started and reloaded by the lazy base hooks. Refresh and load-more
 * gestures go to the presenter, which pushes lists, empty state and load-more availability back
 * through the view methods. Each refresh also makes the header fetch its own data.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.autoeasy.adapter.HeaderRecyclerAdapter;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.news.contract.NewsLiveContract;
import com.drarono.autoeasy.module.news.adapter.NewsLiveAdapter;
import com.drarono.autoeasy.module.news.presenter.NewsLivePresenter;
import com.drarono.autoeasy.module.news.model.NewsLiveModel;
import com.drarono.autoeasy.module.news.source.NewsLiveDataSource;
import com.drarono.autoeasy.module.news.view.NewsLiveHeaderView;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NewsLiveFragment extends NewsBaseFragment implements NewsLiveContract.View {
    private NewsLiveHeaderView      headerView;
    private NewsLiveAdapter       feedAdapter;
    private HeaderRecyclerAdapter headerAdapter;
    /**
     * Built at construction; attachPresenter replaces it, and every later call goes to the
     * replacement.
     */
    private NewsLiveContract.Presenter  presenter = new NewsLivePresenter(this,new NewsLiveDataSource());

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Throws ClassCastException unless the argument implements NewsLiveContract.Presenter.
        attachPresenter((NewsLiveContract.Presenter) presenter);
    }

    public void attachPresenter(NewsLiveContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public static BaseFragment lazyLoad() {
        return new NewsLiveFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before initViews has built the header, hence the null
        // check.
        if (headerView != null) {
            headerView.setIsVisibleToUser(isVisibleToUser);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Header and adapter are created once per fragment instance and survive view destruction,
        // keeping loaded videos.
        if (null == headerView) {
            headerView = new NewsLiveHeaderView(mActivity);
        }
        if (null == feedAdapter) {
            feedAdapter = new NewsLiveAdapter();
        }

        // The reused header is removed from any earlier parent because Android will not add a view
        // that still has a parent.
        if (null != headerView.getParent()) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        // Each view gets a new wrapper around the same feed adapter; the feed adapter is handed
        // that wrapper.
        headerAdapter = new HeaderRecyclerAdapter(feedAdapter);
        headerAdapter.addHeaderView(headerView);
        feedAdapter.setHeaderAdapter(headerAdapter);
        recyclerView.setAdapter(headerAdapter);

    }

    @Override
    protected void lazyInitData() {
        // Called by the lazy base class to begin the first load through the presenter.
        presenter.start();
    }

    @Override
    protected void lazyReload() {
        presenter.reload();
    }

    @Override
    protected int getTabIndex() {
        // With -1 the page reacts only to NewsTabEvents whose currentTabIndex is -1.
        return -1;
    }

    // ---------------------------------------------------
    // ---------------- handle events -------------------------
    // ---------------------------------------------------

    public void onEvent(NewsEvent.NewsRefreshEvent event) {

    }

    @Override
    protected void handleNewsTabEvent(NewsEvent.NewsTabEvent event) {
        // Gives the presenter the videos currently shown so it can act on the tab selection.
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
        // Scrolls to the top and triggers the refresh animation, which in turn reaches onRefresh.
        // The false branch posts NewsRefreshCompleteEvent and stops the animation.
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
        feedAdapter.setData(videoList);
    }

    @Override
    public void appendVideos(List<NewsLiveModel.Video> videoList) {
        // The footer animation is closed only after the new items are added.
        feedAdapter.appendData(videoList);
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadmore(enabled);
    }

    @Override
    public void onRefreshDelay(long delay) {
        // Only announces completion; the refresh layout state is not changed here.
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
        // Without a header, for example before initViews, nothing is fetched.
        if (headerView != null) {
            headerView.getDataFromNet();
        }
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
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // One pull refreshes both the feed and the header.
        presenter.refresh();
        refreshFromNet();
    }

}
