package com.ralvadex.news.fragment;

import presenter.NewEnergyTabPresenter;
import presenter.NewsTabListContract;

import android.os.Bundle;
import android.os.Handler;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 新能源 tab: the cached first page is shown at once, then the network first page replaces it.
 */
public class TabNewEnergyFragment extends TabCommonFragment implements NewsTabListContract.View {

    private NewsTabListContract.NewEnergyPresenter presenter;

    public static TabNewEnergyFragment newInstance() {
        TabNewEnergyFragment fragment = new TabNewEnergyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void loadData2() {
        if (presenter == null) {
            presenter = new NewEnergyTabPresenter(this);
            presenter.loadCache();
        } else {
            presenter.loadFirstPage();
        }
    }

    @Override
    protected NewsItemActions createDataProvider() {
        return new NewsItemActions(NewsItemActions.MODE_1009);
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String entranceState) {
        super.onRefreshData(refreshLayout, entranceState);
        pageNumber = 1;
        if (presenter != null && isActive()) {
            presenter.loadFirstPage();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null && isActive()) {
            // The next page is asked for from the publish time of the last article shown.
            News last = adapter.getLastNews();
            presenter.loadMore(last != null ? last.publishTime : "");
        }
    }

    @Override
    public void reload(Loading.Status status) {
        pageNumber = 1;
        if (presenter != null && isActive()) {
            super.reload(status);
            presenter.loadFirstPage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Drops the requests still running; the presenter is kept for the next view.
            presenter.onRetry();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showCacheData(List<INewsData> data) {
        hideLoading();
        stopIndexLoading();
        adapter.setItems(data);
        enableLoadMore();
    }

    @Override
    public void showFirstPage(List<INewsData> data) {
        hideLoading();
        resetLoadMode();
        startIndexLoading();
        finishRefresh();
        adapter.setItems(data);
        showEmptyLoading();
        positionOffset = NewsTools.processInfoFlowEventPosition(data);
        setContentType(positionOffset);
        updateNewsCount(data.size());
        // Visible items are tracked once the new rows are laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                trackVisibleItems();
            }
        }, 500);
    }

    @Override
    public void showMoreData(List<INewsData> data) {
        finishRefresh();
        adapter.setItems(data);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        onLoadMoreResult(hasMore);
    }

    @Override
    public void setLoadSuccess(boolean success) {
        startStatisticUiTime(success ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void onLoadFailed() {
        stopIndexLoading();
        finishRefresh();
        showEmptyLoading();
        hideNewsCount();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }
}
