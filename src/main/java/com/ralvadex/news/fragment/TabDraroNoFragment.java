/*
 * Fragment for one news feed tab that sends load requests to a presenter and renders what it
 * returns. loadData2 either creates the presenter or resets its first-load flag, then asks for
 * cached items, which come back through showCacheNews. Pull-to-refresh and a successful login
 * event go through onReady, which restarts at page 1. Reload and load-more pass the current
 * pageNumber unchanged. The presenter calls back into showNews, refreshNews, showError, setHasMore
 * and the refresh toggles, which update the adapter and the refresh container inherited from
 * TabCommonFragment.
 */
package com.ralvadex.news.fragment;

import presenter.TabDraronoFlowContract;
import presenter.TabDraronoFlowPresenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.event.AppLoginEvent;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feed tab that loads through TabDraronoFlowPresenter and refreshes again after a successful login.
 */
public class TabDraroNoFragment extends TabCommonFragment implements TabDraronoFlowContract.View {
    /**
     * Created on the first loadData2 and kept when the view is destroyed; callers null-check it
     * because refreshes, reloads and events can arrive before it exists.
     */
    private TabDraronoFlowContract.Presenter presenter;

    public static TabDraroNoFragment newInstance() {
        TabDraroNoFragment draronoFragment = new TabDraroNoFragment();
        draronoFragment.setArguments(new Bundle());
        return draronoFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter's work but keeps the object, so a later loadData2 reuses it after
        // resetFirstLoad.
        if (presenter != null) presenter.release();
    }

    @Override
    protected void loadData2() {
        if (presenter == null) {
            presenter = new TabDraronoFlowPresenter(this);
        } else {
            presenter.resetFirstLoad();
        }
        presenter.loadCache();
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
    protected NewsItemActions createDataProvider() {
        // 1008 is the item-action type for this tab; the video tab passes 1006 instead.
        return new NewsItemActions(1008);
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String type) {
        super.onRefreshData(refreshLayout, type);
        onReady();
    }

    public void onFollowChanged(boolean isSuccess) {
        this.startStatisticUiTime(isSuccess ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    private void onReady() {
        // A refresh always restarts from the first page: after scrolling to page 3, a pull-down
        // requests page 1 again.
        pageNumber = 1;
        // isActive is isAdded, so nothing is loaded while the fragment is detached.
        if (presenter != null && isActive()) {
            presenter.loadNews(pageNumber);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            // Passes pageNumber as it stands; nothing in this class increments it.
            presenter.loadMore(pageNumber);
        }
    }

    @Override
    public void reload(Loading.Status status) {
        if (null != presenter && isActive()) {
            super.reload(status);
            // Same reset-then-load order as loadData2, but at the current page rather than page 1.
            presenter.resetFirstLoad();
            presenter.loadNews(pageNumber);
        }
    }

    private void onReload() {
        if (presenter != null && isActive()) {
            if (listMode == 2) {
                presenter.resetFirstLoad();
                presenter.loadNews(pageNumber);
            } else {
                presenter.loadMore(pageNumber);
            }
        }
    }

    @Override
    public void showNews(List<INewsData> data) {
        hideLoading();
        resetLoadMode();
        startIndexLoading();
        finishRefresh();
        adapter.setItems(data);
        showEmptyLoading();
        // The event position offset is recomputed from each full list and passed on to
        // setContentType.
        positionOffset = NewsTools.processInfoFlowEventPosition(data);
        setContentType(positionOffset);
        updateNewsCount(data.size());
        // The Handler binds to the current thread's looper; visible rows are tracked 500 ms after
        // setItems, once the new list has had time to lay out.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                trackVisibleItems();
            }
        }, 500);
    }

    @Override
    public void refreshNews(List<INewsData> data) {
        // Unlike showNews, this replaces the items without touching the loading, empty or count
        // indicators.
        finishRefresh();
        adapter.setItems(data);
    }

    @Override
    public void showError() {
        stopIndexLoading();
        finishRefresh();
        showEmptyLoading();
        hideNewsCount();
    }

    @Override
    public void showCacheNews(List<INewsData> data) {
        // Cached data hides the loading views and enables load-more, but leaves the refresh state
        // and news count as they are.
        hideLoading();
        stopIndexLoading();
        adapter.setItems(data);
        enableLoadMore();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        onLoadMoreResult(hasMore);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // The container can be null before the views exist, so the toggle is skipped then.
        if (mSmartContainer != null) {
            mSmartContainer.setEnableLoadmore(enabled);
        }
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
    }

    @Override
    public void finishRefreshWithError() {
        if (mSmartContainer != null) {
            // finishRefresh(false) ends the pull-to-refresh and marks it as failed.
            mSmartContainer.finishRefresh(false);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    protected void onScrollStateChange(RecyclerView view, int newState) {
        // No autoplay in landscape or while detached.
        if (isLandscape || !isAdded()) return;
        autoPlayVideo(view);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(AppLoginEvent event) {
        // Only a successful login reloads the feed from page 1; delivery is on the main thread.
        if (event.result && isActive()) onReady();
    }
}
