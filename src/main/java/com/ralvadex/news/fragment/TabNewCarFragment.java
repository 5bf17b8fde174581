package com.ralvadex.news.fragment;

import presenter.NewCarTabPresenter;
import presenter.NewsTabListContract;

import android.os.Bundle;
import android.os.Handler;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 新车 tab: the cached first page is shown at once, then the network first page replaces it.
 */
public class TabNewCarFragment extends TabCommonFragment implements NewsTabListContract.View {

    private NewsTabListContract.NewCarPresenter presenter;

    public static TabNewCarFragment newInstance() {
        TabNewCarFragment fragment = new TabNewCarFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void loadData2() {
        if (presenter == null) {
            presenter = new NewCarTabPresenter(this);
            presenter.loadCache();
        } else {
            presenter.loadFirstPage("1");
        }
    }

    @Override
    protected NewsItemActions createDataProvider() {
        return new NewsItemActions(NewsItemActions.MODE_1003);
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String entranceState) {
        super.onRefreshData(refreshLayout, entranceState);
        pageNumber = 1;
        if (presenter != null && isActive()) {
            presenter.loadFirstPage(entranceState);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null && isActive()) {
            presenter.loadMore("2");
        }
    }

    @Override
    public void reload(Loading.Status status) {
        pageNumber = 1;
        if (presenter != null && isActive()) {
            super.reload(status);
            presenter.loadFirstPage("1");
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
