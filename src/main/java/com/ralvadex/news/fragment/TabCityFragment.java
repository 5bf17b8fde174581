/*
 * Shows the city tab's article feed through an ArticleFeedPresenter. loadData2 builds it and first
 * asks for cached data; refresh and reload later ask for tab data. Results come back through the
 * ArticleFeedView callbacks: showData for a fresh list, showCacheData or updateData to swap items,
 * finishLoading to end the indicators, setHasMore for load-more and onLoadResult for timing
 * statistics. The presenter is detached when the view is destroyed but kept, so a recreated view
 * reuses it.
 */
package com.ralvadex.news.fragment;

import presenter.ArticleFeedContract;
import presenter.CityTabPresenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class TabCityFragment extends TabCommonFragment implements ArticleFeedContract.ArticleFeedView{

    private ArticleFeedContract.ArticleFeedPresenter presenter;

    public static TabCityFragment newInstance() {
        TabCityFragment fragment = new TabCityFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData2() {
        // Paging restarts at 1 before the cached load. Once created, the presenter is reused
        // because onDestroyView detaches it without clearing the field.
        pageNumber = 1;
        if (presenter == null) {
            presenter = new CityTabPresenter(this);
        }
        presenter.loadCachedData();
    }

    @Override
    protected NewsItemActions createDataProvider() {
        return new NewsItemActions(1103) {
            @Override
            public boolean isSupported() {
                return TabCityFragment.this.isUserVisible;
            }
        };
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadMoreNews();
        }
    }

    @Override
    public void onLoadResult(boolean isSuccess) {
        startStatisticUiTime(isSuccess ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String pullType) {
        super.onRefreshData(refreshLayout, pullType);
        refreshTab(pullType);
    }

    private void refreshTab(String pullType) {
        pageNumber = 1;
        // pullType is forwarded unchanged, whereas reload and reloadNews always pass "3".
        if(presenter!=null&&isActive()) {
            presenter.loadTabData(pullType    );
        }
    }

    @Override
    public int getPageIndex() {
        // The page index is the adapter's current item count, or 0 before the adapter exists.
        if (adapter != null) return adapter.getItemCount();
        return 0;
    }

    @Override
    public void reload(Loading.Status type) {
        pageNumber = 1;
        if(presenter!=null&&isActive()) {
            super.reload(type);
            presenter.loadTabData("3");
        }

    }

    @Override
    public void showData(List<INewsData> list) {
        // Exposure state is cleared before the new list replaces the old one.
        if(exposeHelper!=null) {
            exposeHelper.reset();
        }
        hideLoading();
        resetLoadMode();
        startIndexLoading();
        finishRefresh();
        adapter.setItems(list);
        showEmptyLoading();
        // The event position offset is derived from the new list and also sets the content type.
        // list must not be null, because its size feeds the news count.
        positionOffset = NewsTools.processInfoFlowEventPosition(list);
        setContentType(positionOffset);
        updateNewsCount(list.size());
        // After 500 ms the visible items are tracked and refreshIfVisible runs, on every fresh
        // list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                trackVisibleItems();
                refreshIfVisible();
            }
        }, 500);
    }

    @Override
    public void showCacheData(List<INewsData> list) {
        hideLoading();
        stopIndexLoading();
        adapter.setItems(list);
        // Unlike showData, cached items re-enable load-more without ending a refresh, resetting
        // exposure or updating the news count.
        enableLoadMore();
    }

    @Override
    public void updateData(List<INewsData> list) {
        finishRefresh();
        adapter.setItems(list);

    }

    @Override
    public void finishLoading() {
        stopIndexLoading();
        // Ends both indicators, shows the empty state and hides the news count; the adapter's
        // items are left as they are.
        finishRefresh();
        showEmptyLoading();
        hideNewsCount();
    }

    @Override
    protected void onScrollStateChange(RecyclerView recyclerView, int newState) {
        // Videos auto-play on scroll-state changes only in portrait and while the fragment is
        // attached.
        if (!isLandscape && isAdded()) {
            autoPlayVideo(recyclerView);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // The hasMore value goes straight to the base class's load-more result.
        onLoadMoreResult(hasMore);
    }

    @Override
    public void onCacheShown() {
        hideLoading();
    }

    @Override
    public void onCacheMissing() {
        showLoading();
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

    public void reloadNews() {
        // Skips the isActive check that reload and refreshTab apply.
        if (presenter != null) {
            presenter.loadTabData("3");
        }
    }

    @Override
    protected void onAfterLoad() {
        super.onAfterLoad();
        // Ad exposure is reported for the adapter's whole item list, after the base class's
        // post-load work.
        if(exposeHelper!=null) {
            exposeHelper.exposeVisibleAds(adapter.getItems());
        }
    }
}
