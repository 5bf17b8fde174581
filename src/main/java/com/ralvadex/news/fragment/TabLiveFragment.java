/*
 * Drives the live tab. A TabLivePresenter is created on the first load and supplies items through
 * the TopicFeedView callbacks, which filter them with NewsTools.filterLive before passing them to
 * the adapter. The list is a two-column grid: banner, recommend, indicator and more-live items
 * span both columns, and live cells get uneven side gaps. Sub-tab choices from NewsItemActions are
 * logged to analytics and passed to the presenter, and a city change event refreshes the feed.
 * Refresh and reload need the presenter and an added fragment; load-more needs only the presenter.
 */
package com.ralvadex.news.fragment;

import presenter.TabLivePresenter;
import presenter.TopicFeedContract;

import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsFragmentEvent;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.LiveChildTabModel;
import com.ralvadex.news.model.event.CityChangeEvent;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.item.ItemGridLiveView;
import com.ralvadex.news.widget.item.ItemLiveShortVideoView;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.NewsItemView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯首页 - 直播Fragment
 * TabLivePresenter
 */
public class TabLiveFragment extends TabCommonFragment implements TopicFeedContract.TopicFeedView {

    /**
     * Outer and inner side gaps in dp for the live cells. They are converted to pixels once, when
     * the decoration is created.
     */
    private static final int LARGE_GAP_DP = 20;
    private static final int SMALL_GAP_DP = 5;
    private TopicFeedContract.TopicFeedPresenter presenter;

    public TabLiveFragment() {
        // The title is looked up in NewsFragmentEvent by this class's simple name.
        setPtitle(NewsFragmentEvent.getValueByKey(this.getClass().getSimpleName()));
    }

    public static TabLiveFragment newInstance() {
        return new TabLiveFragment();
    }

    @Override
    protected void loadData2() {
        // pageNumber goes back to 1 before every initial load.
        pageNumber = 1;
        if (presenter == null) {
            presenter = new TabLivePresenter(this);
        }
        presenter.loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getParentActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Until the adapter has items, every position takes one span.
                if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) {
                    return 1;
                }
                // The view type of the adapter item at this position decides the span.
                final INewsData data = (INewsData) adapter.getItems().get(position);
                int viewType = data.getViewType();
                // These item types take the full row
                if (viewType == NewsItemView.TYPE_AUTO_BANNER ||
                        viewType == NewsItemView.TYPE_YC_RECOMMEND_USER ||
                        viewType == NewsItemView.TYPE_YC_RECOMMEND_LIVE_USER ||
                        viewType == NewsItemView.TYPE_INDICATOR_BAR ||
                        viewType == NewsItemView.TYPE_MORE_LIVE) {
                    // A span of 2 fills the whole row of the two-column grid.
                    return 2;
                }
                return 1;
            }
        });

        // Adds spacing for live cells only. Span index 0 gets 20 dp left and 5 dp right, and index
        // 1 gets 5 dp left and 20 dp right, so the columns sit 10 dp apart with 20 dp at each
        // edge.
        mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {

            private int largeGap = DensityUtils.dp2px(getContext(), LARGE_GAP_DP);
            private int smallGap = DensityUtils.dp2px(getContext(), SMALL_GAP_DP);

            @Override
            public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(out, view, parent, state);
                // All other item views keep the default offsets from super.
                if (!(view instanceof ItemGridLiveView || view instanceof ItemLiveShortVideoView)) {
                    return;
                }

                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                if (lp.getSpanIndex() % 2 == 0) {
                    out.set(largeGap, 0, smallGap, 0);
                } else {
                    out.set(smallGap, 0, largeGap, 0);
                }
            }


        });
        return layoutManager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter is released after the base class has torn the view down.
            presenter.release();
        }
    }

    @Override
    protected NewsItemActions createDataProvider() {
        NewsItemActions actions = new NewsItemActions(1114);
        actions.setLiveTabListener(new NewsItemActions.LiveTabListener() {
            @Override
            public void onLiveTabSelected(int index, LiveChildTabModel.LiveChildTabBean item, boolean external) {
                // Only external selections go to analytics; a null item is logged as tab_0.
                if (external) {
                    //统计--点击
                    AnalyticsTracker.getInstance().setEventName("zhibobiaoqian")
                            .region(item == null ? "tab_0" : "tab_" + item.tabValue)
                            .send();
                }
                if (item != null) {
                    // analyticsParams records the tab for every non-null selection, but only
                    // external ones reach the presenter.
                    analyticsParams.put("key_ctrgn", "tab_" + item.tabValue);
                    if (presenter != null && external) {
                        presenter.selectLiveTab(index, item.tabValue);
                    }
                }
            }

            @Override
            public void onLiveTextChanged(int pos, String subTabName) {
                if (presenter != null) {
                    // A text change always reselects, passing the position and the sub-tab name.
                    presenter.selectLiveTab(pos, subTabName);
                }
            }
        });
        return actions;
    }


    @Override
    public void reload(Loading.Status status) {
        // pageNumber is reset even when the checks below skip the reload.
        pageNumber = 1;
        if (presenter != null && isActive()) {
            super.reload(status);
            presenter.onRefresh();
        }
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String pageNumber) {
        super.onRefreshData(refreshLayout, pageNumber);
        onReady();
    }

    private void onReady() {
        if (presenter != null && isActive()) {
            presenter.onRefresh();
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        checkNetwork();
        if (presenter != null) {
            // Unlike refresh and reload, load-more does not check isActive.
            presenter.loadMore();
        }
    }

    @Override
    public void onNewsLoaded(List<INewsData> items) {
        hideLoading();
        resetLoadMode();
        startIndexLoading();
        finishRefresh();
        // A null or empty result leaves the adapter alone and skips tracking, but the empty view
        // is still updated below. The offset is computed on the filtered list.
        if (!CollectionUtils.isEmpty(items)) {
            NewsTools.filterLive(items);
            adapter.setItems(items);
            positionOffset = NewsTools.processInfoFlowEventPosition(items);
            setContentType(positionOffset);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    trackVisibleItems();
                }
            }, 500);
        }
        showEmptyLoading();
    }

    @Override
    public void onMoreNewsLoaded(List<INewsData> items) {
        finishRefresh();
        if (!CollectionUtils.isEmpty(items)) {
            NewsTools.filterLive(items);
            // More results replace the adapter contents only when the list is not empty.
            adapter.setItems(items);
        }
    }

    @Override
    public void lazyLoad() {
        stopIndexLoading();
        finishRefresh();
        showEmptyLoading();
        hideNewsCount();
    }

    @Override
    public int getNewsCount() {
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    @Override
    public void onNewsRefreshed(List<INewsData> items) {
        hideLoading();
        stopIndexLoading();
        // Refreshed lists skip filterLive, unlike lists from onNewsLoaded and onMoreNewsLoaded.
        adapter.setItems(items);
        enableLoadMore();
    }

    @Override
    public void onLoadMoreFinished(boolean isOk) {
        super.onLoadMoreResult(isOk);
    }

    @Override
    public void onLoadResult(boolean success) {
        startStatisticUiTime(success ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showNewsCount() {
        super.showNewsCount();
    }


    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    protected void onScrollStateChange(RecyclerView recyclerView, int newState) {
        if (isLandscape || !isAdded()) {
            return;
        }
        // Every scroll-state change calls removeFromParent on the list, except in landscape or
        // when detached.
        removeFromParent(recyclerView);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCity(CityChangeEvent event) {
        if (!isActive()) {
            return;
        }
        if (presenter != null) {
            // The presenter is told of the city change first, then refreshes.
            presenter.onCityChanged();
            presenter.onRefresh();
        }
    }
}
