/*
 * A business-news tab that drives its feed through a NewsFeedPresenterImpl and renders the results
 * with list helpers inherited from TabCommonFragment. loadData2 creates the presenter once and
 * asks for the initial feed. Pull-to-refresh and the overlay's reload reset pageNumber to 1 and
 * call loadPage with "1" or "4"; load-more asks the presenter for more. The presenter answers
 * through the NewsFeedView callbacks, which replace or append adapter items and update the
 * loading, refresh and count indicators. onDestroyView releases the presenter.
 */
package com.ralvadex.news.fragment;

import presenter.NewsFeedContract2;
import presenter.NewsFeedPresenterImpl;

import android.os.Bundle;
import android.os.Handler;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class TabBusinessFragment extends TabCommonFragment implements NewsFeedContract2.NewsFeedView {

    /**
     * Null until loadData2 first runs, which is why each handler checks it before use.
     */
    private NewsFeedContract2.NewsFeedPresenter presenter;

    public static TabBusinessFragment newInstance() {

        TabBusinessFragment fragment = new TabBusinessFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets to the first page and reuses an existing presenter, so repeated loads do not create a
     * second one.
     */
    @Override
    protected void loadData2() {
        pageNumber = 1;
        if (presenter == null) {
            presenter = new NewsFeedPresenterImpl(this);
        }
        presenter.loadInitial();
    }


    @Override
    protected NewsItemActions createDataProvider() {
        return new NewsItemActions(1105);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    private void onReload() {
        if (presenter != null && isActive()) {

            if (listMode == 2) {
                pageNumber = 1;
                presenter.loadPage("1");
            } else {
                presenter.loadMore();
            }
        }
    }


    /**
     * Maps the load outcome to the API success or error status for UI timing statistics.
     */
    @Override public void onLoadResult(boolean success) {
        startStatisticUiTime(success ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String tag) {
        super.onRefreshData(refreshLayout, tag);
        onReady();
    }

    /**
     * A refresh reloads the first page, but only when the presenter exists and the fragment is
     * attached.
     */
    private void onReady() {
        pageNumber = 1;
        if (presenter != null && isActive()) {
            presenter.loadPage("1");
        }
    }

    /**
     * The base reload runs only when the presenter exists and the fragment is attached, so a retry
     * before loadData2 changes nothing.
     */
    @Override
    public void reload(Loading.Status status) {
        pageNumber = 1;
        if (presenter != null && isActive()) {
            super.reload(status);
            presenter.loadPage("4");
        }
    }

    // view


    @Override public int getItemCount() {
        // Reports zero before the adapter exists.
        return adapter != null ? adapter.getItemCount() : 0;
    }

    /**
     * Handles the first page: it clears the loading and refresh states, replaces the items,
     * derives positionOffset from the news for the content type, and shows the count, so news must
     * not be null. The no-argument Handler posts to the calling thread's looper and tracks visible
     * items 500 ms later, once the rows are laid out.
     */
    @Override
    public void showItems(List<INewsData> news) {
        hideLoading();
        resetLoadMode();
        startIndexLoading();
        finishRefresh();
        adapter.setItems(news);
        showEmptyLoading();
        positionOffset = NewsTools.processInfoFlowEventPosition(news);
        setContentType(positionOffset);
        updateNewsCount(news.size());
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                trackVisibleItems();
            }
        }, 500);
    }

    /**
     * Appends the next page without touching the loading or count indicators.
     */
    @Override public void showMoreItems(List<INewsData> news) {
        finishRefresh();
        adapter.appendItems(news);
    }

    @Override public void onFeedEmpty() {
        stopIndexLoading();
        finishRefresh();
        showEmptyLoading();
        hideNewsCount();
    }

    /**
     * Replaces the items and enables load-more again.
     */
    @Override public void showRefreshedItems(List<INewsData> news) {
        hideLoading();
        stopIndexLoading();
        adapter.setItems(news);
        enableLoadMore();
    }

    @Override public void onLoadMoreFinished(boolean hasMore) {
        super.onLoadMoreResult(hasMore);
    }

    @Override public void showLoading() {
        super.showLoading();
    }

    @Override public void showNewsCount() {
        super.showNewsCount();
    }

    @Override public boolean isActive() {
        return isAdded();
    }

    /**
     * Releases the presenter after the view is destroyed; the reference is kept, so loadData2
     * would reuse it.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.release();
        }
    }
}
