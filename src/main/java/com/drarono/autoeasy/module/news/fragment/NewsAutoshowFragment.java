/*
 * Shows the autoshow news list below a header view that carries a view pager. The RecyclerView
 * uses a HeaderRecyclerAdapter that wraps an AutoshowAdapter. A default AutoshowPresenter over an
 * AutoshowDataSource is created with the fragment and can be replaced through setPresenter or
 * bindPresenter. Loading starts lazily through lazyInitData, and refresh, load-more, tab events
 * and NewsRefreshEvents are forwarded to the presenter. The presenter replies through showNews,
 * appendNews, showViewPager, setRefreshing, showEmpty and setLoadMoreEnabled, while the header
 * fetches its own data through loadHeaderData.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.adapter.HeaderRecyclerAdapter;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.news.adapter.AutoshowAdapter;
import com.drarono.autoeasy.module.news.contract.NewsAutoshowContract;
import com.drarono.autoeasy.module.news.presenter.AutoshowPresenter;
import com.drarono.autoeasy.module.news.source.AutoshowDataSource;
import com.drarono.autoeasy.module.news.view.NewsAutoshowHeaderView;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 资讯 直播Fragment
 */
public class NewsAutoshowFragment extends NewsBaseFragment implements NewsAutoshowContract.AutoshowView {


    private AutoshowAdapter        autoshowAdapter;
    private NewsAutoshowHeaderView headerView;
    private HeaderRecyclerAdapter headerAdapter;
    /**
     * Built at field initialisation, so the presenter exists before any lifecycle callback runs.
     */
    private NewsAutoshowContract.Presenter presenter = new AutoshowPresenter(this, new AutoshowDataSource());

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Casts to the contract type; passing a presenter of another type throws a
        // ClassCastException.
        bindPresenter((NewsAutoshowContract.Presenter) presenter);
    }

    public static BaseFragment lazyLoad() {
        return new NewsAutoshowFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (headerView != null) {
            // Before initViews, headerView is null and this visibility change is skipped here.
            // initViews applies the current hint when it creates the header.
            headerView.setIsVisibleToUser(isVisibleToUser);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The header and inner adapter are created once and reused when the views are rebuilt.
        if (headerView == null) {
            headerView = new NewsAutoshowHeaderView(mActivity);
            headerView.setIsVisibleToUser(getUserVisibleHint());
        }
        if (autoshowAdapter == null) {
            autoshowAdapter = new AutoshowAdapter(mActivity);
        }

        // A view can have only one parent, so a reused header is detached from its old container
        // before a new wrapper adopts it.
        if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        // A fresh wrapper around the reused inner adapter is created on each initViews and
        // attached to the current RecyclerView.
        headerAdapter = new HeaderRecyclerAdapter(autoshowAdapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);
    }

    @Override
    protected void lazyInitData() {
        presenter.start();
    }

    @Override
    protected void lazyReload() {
        presenter.reloadData();
    }

    @Override
    protected int getTabIndex() {
        if (getParentFragment() instanceof NewsTabFragment) {
            // Looks the tab position up by its label in the parent NewsTabFragment; under any
            // other parent the index is -1.
            return ((NewsTabFragment) getParentFragment()).indexOfTab("直播");
        } else
            return -1;
    }

    @Override
    protected void handleNewsTabEvent(NewsEvent.NewsTabEvent event) {
        if (autoshowAdapter != null && visibleToUser) {
            presenter.onNewsTabClicked(autoshowAdapter.getNewsList());
        }
    }

    @Override
    protected void handleTabEvent(NewsEvent.TabEvent event) {
        // Only a checked, visible tab reacts. A main-tab switch with an adapter present goes to
        // the presenter; otherwise two analytics events are sent, the list scrolls to the top and
        // a refresh starts.
        if (event.checked && visibleToUser) {
            if (event.isMainTabChanged && autoshowAdapter != null) {
                presenter.onTabChecked(autoshowAdapter.getNewsList(), event.mIsScrollTop);
            } else {
                new Analytics2.AnalyticsEvent().setType("click").setPage("headline_tab").setLabel(NewsTabFragment.AUTOSHOW_TAB).setEventId(418).send();
                new Analytics2.AnalyticsEvent().setType("click").setPage("headline_tab").setLabel(NewsTabFragment.AUTOSHOW_TAB).setEventId(431).send();
                ResourceUtils.scrollToPosition(0, recyclerView);//重置ListView偏移
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void setRefreshing(boolean mRefreshing) {
        // true scrolls to the top and starts the refresh animation; false announces completion on
        // the EventBus and closes the refresh header.
        if (mRefreshing) {
            ResourceUtils.scrollToPosition(0, recyclerView);//重置ListView偏移
            refreshLayout.autoRefresh();
        } else {
            EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void showNews(List<HeadNews> list) {
        autoshowAdapter.setNewsList(list);
        // The wrapper is notified rather than the inner adapter, because the wrapper is the
        // adapter attached to the RecyclerView.
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showViewPager(List<HeadNews> list) {
        if (headerView != null) {
            headerView.setViewPagerData(list);
        }
    }

    @Override
    public void appendNews(List<HeadNews> list) {
        autoshowAdapter.appendNewsList(list);
        headerAdapter.notifyDataSetChanged();
        // Appending also ends the load-more spinner.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setLoadMoreEnabled(boolean b) {
        // Ends any running load-more before toggling it, so the spinner closes even when loading
        // more is being disabled.
        refreshLayout.finishLoadmore();
        refreshLayout.setEnableLoadmore(b);
    }

    @Override
    public void onRefreshTime(long time) {
        // Only posts the completion event; the refresh layout is left as it is.
        EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
    }

    @Override
    public void showEmpty(boolean b) {
        // true hides the list and shows the empty view; false does the reverse.
        if (b) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadHeaderData() {
        if (headerView!=null){
            headerView.getDataFromNet();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void bindPresenter(NewsAutoshowContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.loadMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refreshData();
        // A pull-to-refresh reloads both the list through the presenter and the header's own data.
        loadHeaderData();
    }

    public void onEvent(NewsEvent.NewsRefreshEvent event) {
        // Ignores null events and events for other tabs, and refreshes the list and header only
        // when the label equals AUTOSHOW_TAB.
        if (event != null && TextUtils.equals(event.mNewTab, NewsTabFragment.AUTOSHOW_TAB)) {
            presenter.refreshData();
            loadHeaderData();
        }
    }
}
