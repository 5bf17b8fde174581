/*
 * Original-content news tab built on TabCommonFragment. loadData2 creates a TabOriginalPresenter
 * once and loads its cache first; refresh and reload reset pageNumber to 1 and request fresh data,
 * while load-more asks for the next page. The presenter answers through the View2 callbacks:
 * showCache and showItems fill the adapter, updateItems replaces the list after load-more, and
 * showEmpty and setHasMore update the list state. Video playback pauses whenever the tab stops
 * being visible to the user, and the presenter is released with the view.
 */
package com.ralvadex.news.fragment;

import presenter.TabOriginalContract;
import presenter.TabOriginalPresenter;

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

/**
 * 原创页
 */

public class TabOriginalFragment extends TabCommonFragment implements TabOriginalContract.View2 {

    private TabOriginalContract.Presenter presenter;

    public static TabOriginalFragment newInstance() {
        Bundle bundle = new Bundle();
        TabOriginalFragment fragment = new TabOriginalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            pauseVideoPlayback();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Released but not nulled, so a later loadData2 reuses this same presenter instance.
            presenter.release();
        }
    }

    @Override
    protected void loadData2() {
        pageNumber = 1;
        if (presenter == null) {
            presenter = new TabOriginalPresenter(this);
        }
        presenter.loadCache();
    }

    @Override
    protected NewsItemActions createDataProvider() {
        return new NewsItemActions(1007);
    }


    /**
     * 上拉加载
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Paging requests need an attached fragment; a request while detached is dropped.
        if (presenter != null && isActive()) {
            presenter.loadMore();
        }
    }


    @Override
    public void finishLoad(boolean flag) {
        startStatisticUiTime(flag ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String entranceState) {
        super.onRefreshData(refreshLayout, entranceState);
        onReady();
    }


    private void onReady() {
        pageNumber = 1;
        if (presenter != null && isActive()) {
            presenter.loadData();
        }
    }

    @Override
    public void reload(Loading.Status status) {
        pageNumber = 1;
        // Only when a presenter exists and the fragment is attached does the base retry run and
        // fresh data get requested; otherwise the retry does nothing.
        if (presenter != null && isActive()) {
            super.reload(status);
            presenter.loadData();
        }
    }

    @Override
    public void showItems(List<INewsData> dataList) {
        hideLoading();
        resetLoadMode();
        startIndexLoading();
        finishRefresh();
        adapter.setItems(dataList);
        showEmptyLoading();
        positionOffset = NewsTools.processInfoFlowEventPosition(dataList);
        setContentType(positionOffset);
        updateNewsCount(dataList.size());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                trackVisibleItems();
            }
        }, 500);
    }


    @Override
    protected void onScrollStateChange(RecyclerView recyclerView, int newState) {
        // Autoplay checks run on scroll state changes only in portrait and while attached.
        if (!isLandscape && isAdded()) {
            autoPlayVideo(recyclerView);
        }
    }

    @Override
    public void updateItems(List<INewsData> dataList) {
        finishRefresh();
        adapter.setItems(dataList);
    }

    @Override
    public void showEmpty() {
        stopIndexLoading();
        finishRefresh();
        showEmptyLoading();
        hideNewsCount();
    }

    @Override
    public void showCache(List<INewsData> dataList) {
        // Cached items are shown without updating the count or tracking visible items; load-more
        // is enabled so paging can start from the cache.
        hideLoading();
        stopIndexLoading();
        adapter.setItems(dataList);
        enableLoadMore();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setHasMore(boolean dataAvailable) {
        onLoadMoreResult(dataAvailable);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showError() {
        showLoading();
    }

    @Override
    public void showSuccess() {
        hideLoading();
    }

    @Override
    public void showNewsCount() {
        super.showNewsCount();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }
}
