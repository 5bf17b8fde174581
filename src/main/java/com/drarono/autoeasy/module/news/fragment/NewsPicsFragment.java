/*
 * Picture news list driven by NewsPicsPresenter: the fragment puts a NewsPicsAdapter straight on
 * the RecyclerView with no header wrapper, and sends start, reload, refresh, load-more and tab
 * selection to the presenter. The presenter answers through the view methods that replace or
 * append HeadNews items, toggle the empty view, enable load-more and end the refresh animation. A
 * pull refresh touches only the list.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.news.contract.NewsPicsContract;
import com.drarono.autoeasy.module.news.adapter.pics.NewsPicsAdapter;
import com.drarono.autoeasy.module.news.presenter.NewsPicsPresenter;
import com.drarono.autoeasy.module.news.source.NewsPicsDataSource;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NewsPicsFragment extends NewsBaseFragment implements NewsPicsContract.View {
    private NewsPicsAdapter     feedAdapter;
    /**
     * The field is typed as the concrete presenter class and is created at construction with this
     * view and its data source.
     */
    private NewsPicsPresenter presenter = new NewsPicsPresenter(this,new NewsPicsDataSource());
    private boolean                    isDataLoaded;

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Throws ClassCastException if the argument does not implement NewsPicsContract.Presenter.
        attachPresenter((NewsPicsContract.Presenter) presenter);
    }

    public void attachPresenter(NewsPicsContract.Presenter presenter) {
    }

    public static BaseFragment lazyLoad() {
        return new NewsPicsFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (null == feedAdapter) {
            // Built only once per instance and kept across view recreation. The adapter gets a
            // column count of 3 while the base class leaves a vertical LinearLayoutManager on the
            // list.
            feedAdapter = new NewsPicsAdapter("14", mActivity);
            feedAdapter.setColumns(3);
        }
        // The adapter is set directly, so list positions have no header offset.
        recyclerView.setAdapter(feedAdapter);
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
        // Returning -1 limits handleNewsTabEvent to NewsTabEvents with currentTabIndex -1.
        return -1;
    }

    // ---------------------------------------------------
    // ---------------- handle events -------------------------
    // ---------------------------------------------------

    public void onEvent(NewsEvent.NewsRefreshEvent event) {

    }

    @Override
    protected void handleNewsTabEvent(NewsEvent.NewsTabEvent event) {
        // Passes the items on screen so the presenter can respond to the tab being selected.
        if (visibleToUser && feedAdapter != null) {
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
        if (refresh) {
            // Scrolling to the top before autoRefresh keeps the refresh header in view; the
            // listener then calls onRefresh.
            ResourceUtils.scrollToPosition(0, recyclerView);
            refreshLayout.autoRefresh();
        } else {
            // The completion event is posted before the refresh animation is closed.
            EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showHeadNews(List<HeadNews> newsList) {
        // Replaces all items; appendHeadNews extends the list instead.
        feedAdapter.setData(newsList);
    }

    @Override
    public void appendHeadNews(List<HeadNews> newsList) {
        feedAdapter.appendData(newsList);
        // Closes the footer after each load-more page.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadmore(enabled);
    }

    @Override
    public void onRefreshDelay(long delay) {
        // Signals completion without changing the refresh layout.
        EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
    }

    @Override
    public void showEmptyState(boolean empty) {
        // The list and empty view swap visibility, so only one is shown.
        if (empty) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is attached to its activity.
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
        // Only the presenter refreshes; this page has no header to reload.
        presenter.refresh();
    }

}
