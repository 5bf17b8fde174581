/*
 * Shows a two-column staggered feed driven by a CarOwnerSayPresenter, which loadData2 builds
 * lazily and which answers through the FeedVideoView callbacks. Initial loads, pull-to-refresh and
 * reloads all call presenter.refreshData. onLoadmore picks another refreshData or a loadMoreData
 * from the hasMore flag that the last showData stored. The callbacks toggle the loading, refresh
 * and index indicators inherited from TabCommonFragment and replace the adapter's items.
 */
package com.ralvadex.news.fragment;

import presenter.CarOwnerSayPresenter;
import presenter.FeedVideoContract;
import presenter.TabCarOwnerSayRepository;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.widget.SpacesItemBottomAndCenterDecoration;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Collection;
import java.util.List;

public class TabCarOwnerSayFragment extends TabCommonFragment implements FeedVideoContract.FeedVideoView{

    private CarOwnerSayPresenter presenter;
    /**
     * Overwritten by every showData call; read only by onLoadmore.
     */
    protected boolean hasMore;

    public TabCarOwnerSayFragment() {
        setPtitle("shouyechezhushuoye");
    }

    public static TabCarOwnerSayFragment newInstance() {
        TabCarOwnerSayFragment fragment = new TabCarOwnerSayFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void showData(List<INewsData> list, boolean hasMore, boolean canTrack) {
        this.hasMore = hasMore;
        hideLoading();
        finishRefresh();
        adapter.setItems(list);
        showEmptyLoading();

        // Visible items are tracked only for a final page the presenter marks as trackable. The
        // tracking runs 500 ms later on the calling thread's looper, after setItems has returned.
        if (!hasMore && canTrack) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    trackVisibleItems();
                }
            }, 500);
        }
    }

    @Override
    public void updateLoadMoreState(boolean isSelected, boolean isFocusOtherTab) {
        // Load-more stays open only while this tab is selected; isFocusOtherTab is not consulted.
        if (isSelected)
            mSmartContainer.setLoadmoreFinished(false);
        else
            mSmartContainer.setLoadmoreFinished(true);
    }

    @Override
    public void reload(Loading.Status type) {
    // Does nothing, not even the base reload, until loadData2 has created the presenter and the
    // fragment is attached.
    if(presenter!=null&&isActive()) {
            super.reload(type);
            presenter.refreshData("1");
    }
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String pullType) {
        super.onRefreshData(refreshLayout,pullType);
        // A pull-to-refresh re-enables load-more, which updateLoadMoreState finishes for an
        // unselected tab.
        mSmartContainer.setEnableLoadmore(true);
        if(presenter!=null&&isActive()) {
            presenter.refreshData("1");
        }
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
    }

    @Override
    public void showEmptyView() {
        finishRefresh();
        stopIndexLoading();
        showEmptyLoading();
    }

    @Override
    public void finishLoadMore() {
        finishRefresh();
        stopIndexLoading();
        hideLoading();
    }

    @Override
    protected NewsItemActions createDataProvider() {
        return new NewsItemActions(1118);
    }

    @Override
    protected void loadData2() {
        // An existing presenter is reused, so a repeated call only shows the loading indicator and
        // requests again with "3".
        if(presenter==null){
            presenter = new CarOwnerSayPresenter(new TabCarOwnerSayRepository(),this);
        }
        showLoading();
        presenter.refreshData("3");
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Unlike reload and onRefreshData, this has no null check, so it relies on loadData2
        // having created the presenter. When hasMore is false, the index tab state is updated
        // before the load-more request.
        if(hasMore){
            presenter.refreshData("1");
        }else {
            updateIndexTabState();
            presenter.loadMoreData("2");
        }
    }

    @Override
    public boolean isDataEmpty() {
        // A missing adapter counts as empty, as does an empty item collection.
        return adapter == null || CollectionUtils.isEmpty((Collection) adapter.getItems());
    }

    public void clearData() {
        finishRefresh();
        stopIndexLoading();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {

        // These side effects on the shared views happen when the base class asks for the layout
        // manager: 12 dp side padding, no scrollbar, a gradient background and a decoration with
        // zero spacing.
        mRecycleView.setPadding(DensityUtils2.dp2px(12.0F), 0, DensityUtils2.dp2px(12.0F), 0);
        mRecycleView.setVerticalScrollBarEnabled(false);
        mFlRoot.setBackground(DensityUtils2.getDrawable(R.drawable.news_drawable_gradient_l2r_ffffff));
        SpacesItemBottomAndCenterDecoration linedecoration = new SpacesItemBottomAndCenterDecoration(DensityUtils2.dp2px(0f),DensityUtils2.dp2px(0f));
        mRecycleView.addItemDecoration(linedecoration);

        // Two vertical columns whose items keep their own heights.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }
}
