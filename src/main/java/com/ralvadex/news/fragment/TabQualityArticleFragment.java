/*
 * Quality-article tab that lays the feed out in a two-span grid where vertical quality videos take
 * one span and other items take the full row. loadData2 creates a QualityFlowPresenter once and
 * asks for the channel list; refresh sets the presenter back to page 1 and requests TAG_GET_LIST,
 * load-more requests the next page, and a retry runs only after a failure. Each of these requests
 * goes through onReload, which counts it in pfromPos and passes the count to the analytics
 * parameters and the item actions provider. Video playback pauses when the tab is swiped away or
 * hidden.
 */
package com.ralvadex.news.fragment;

import presenter.HotNewsContract;
import presenter.QualityFlowPresenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.NewsItemView;
import com.ralvadex.news.widget.itemdecoration.TabQualityArticleItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class TabQualityArticleFragment extends TabCommonFragment implements HotNewsContract.HotNewsView {

    private QualityFlowPresenter presenter;

    /**
     * Counts load requests since this fragment was created: the first loadData2 makes it 1, and
     * each later load-more, refresh or failure retry adds one. Refresh resets the presenter's page
     * but not this counter.
     */
    private int pfromPos = 0;

    public TabQualityArticleFragment() {
        setPtitle("shouyejingpinye");
    }

    public static TabQualityArticleFragment newInstance() {
        Bundle bundle = new Bundle();
        TabQualityArticleFragment fragment = new TabQualityArticleFragment();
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
    protected NewsItemActions createDataProvider() {
        return new NewsItemActions(1117);
    }

    @Override
    protected void loadData2() {
        if (presenter == null) {
            presenter = new QualityFlowPresenter(this);
        }
        presenter.loadChannelList();
        onReload();

    }

    @Override
    public boolean isActive() {
        // Active only while attached with a parent activity; onReady skips refreshing otherwise.
        return getParentActivity() != null && isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadMore();
            onReload();
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Only a retry after a failure reloads the list; other statuses are ignored.
        if (Loading.Status.FAILURE.equals(status) && presenter != null) {
            presenter.loadByTag(QualityFlowPresenter.TAG_GET_LIST);
            onReload();
        }
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String entranceState) {
        super.onRefreshData(refreshLayout, entranceState);
        onReady();
    }

    private void onReady() {
        if (presenter != null && isActive()) {
            presenter.setPageIndex(1);
            presenter.loadByTag(QualityFlowPresenter.TAG_GET_LIST);
            onReload();
        }

    }

    @Override
    public void showList(List<INewsData> dataList) {
        hideLoading();
        stopIndexLoading();
        adapter.setItems(dataList);
        enableLoadMore();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showSuccess() {
        hideLoading();
    }

    @Override
    public void showEmpty() {
        showLoading();
    }

    @Override
    public void showNewsCount() {
        super.showNewsCount();
    }

    @Override
    public void showError() {
        stopIndexLoading();
        finishRefresh();
        showEmptyLoading();
        hideNewsCount();
    }

    @Override
    public void setHasMore(boolean dataAvailable) {
        onLoadMoreResult(dataAvailable);
    }

    @Override
    public void showData(List<INewsData> dataList) {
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
    public void appendData(List<INewsData> dataList) {
        finishRefresh();
        adapter.setItems(dataList);
    }


    private void onReload() {
        // Example: after the initial load and one load-more, pfromPos is 2 and "pfrom_pos" is "2".
        // A failure while writing the parameter is printed and the counter restarts at 0, which is
        // then what the provider receives.
        try {
            pfromPos++;
            analyticsParams.put("pfrom_pos", pfromPos + "");
        } catch (Throwable e) {
            e.printStackTrace();
            pfromPos = 0;
        }

        if (dataProvider != null) {
            dataProvider.setPageIndex(pfromPos);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getParentActivity(), 2);

        mRecycleView.addItemDecoration(new TabQualityArticleItemDecoration(getContext()));
        mFlRoot.setBackgroundColor(ResourceUtils.getColor(R.color.news_color_F8F8F8));

        // On the 2-span grid a TYPE_QUALITY_VIDEO_VERTICAL item returns 1, so two such videos
        // share a row. Every other item returns 2 and fills the row, as does an empty list or a
        // position whose item is null.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter != null && !CollectionUtils.isEmpty(adapter.getItems())
                        && adapter.getItems().get(position) != null
                        && ((INewsData) adapter.getItems().get(position)).getViewType() == NewsItemView.TYPE_QUALITY_VIDEO_VERTICAL) {
                    return 1;
                }
                return 2;
            }
        });
        return layoutManager;
    }

    @Override
    protected void onScrollStateChange(RecyclerView recyclerView, int newState) {
        if (!isLandscape && isAdded()) {
            autoPlayVideo(recyclerView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pauseVideoPlayback();
        }
    }
}
