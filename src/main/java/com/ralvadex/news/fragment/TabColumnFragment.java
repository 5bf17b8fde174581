/*
 * Shows one column's feed loaded through an ImageFeedPresenterImpl that loadData2 creates. It uses
 * a two-column staggered grid when abTest is "1" and columnId is "24", and a linear list
 * otherwise. columnId and abTest travel in the arguments Bundle from newInstance and are read back
 * before the base class builds the layout manager and item actions. A RecyclerDisplayHelperV2
 * follows lifecycle and visibility: it is shown after each loaded list, hidden after a refresh,
 * released on stop or when the tab is hidden, and detached with the view. Tab visibility also
 * drives a banner view at bannerPosition.
 */
package com.ralvadex.news.fragment;

import presenter.ImageFeedContract;
import presenter.ImageFeedPresenterImpl;
import presenter.RecyclerDisplayHelperV2;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.ItemGridNewsView;
import com.ralvadex.news.widget.item.ItemGridVideoView;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.recommend.TabColumnBannerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Collection;
import java.util.List;

/**
 * 专区列表页面
 */
public class TabColumnFragment extends TabCommonFragment implements ImageFeedContract.ImageFeedView {

    public static final String AB_TEST_VALUE_1 = "1";
    public static final String COLUMN_ID_24 = "24";
    public static final String COLUMN_ID_73 = "73";

    private ImageFeedContract.ImageFeedPresenter presenter;

    @Override
    protected void initViews() {
        // Restored before super builds the layout manager and data provider, which read both.
        columnId = getArguments().getString("columnId");
        abTest = getArguments().getString("abTest");
        super.initViews();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The layout is chosen once, when the layout manager is created. abTest and columnId are
        // restored from the arguments in initViews, so a recreated fragment keeps its layout.
        if (isTwoColumnMode()) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {

                // Converted once when the decoration is built, using the fragment's context at
                // that moment.
                private int largeSpacing = DensityUtils.dp2px(getContext(), 20.0F);
                private int smallSpacing = DensityUtils.dp2px(getContext(), 6.0F);

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Only grid news and video items are offset; other views keep the empty
                    // offsets from super. For example, span 0 gets 20 dp left and 6 dp right and
                    // span 1 the mirror image, giving 20 dp outer margins and a 12 dp gap between
                    // columns.
                    if (view instanceof ItemGridVideoView || view instanceof ItemGridNewsView) {
                        if ((((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex()) % 2 == 0) {
                            // Even index: wide spacing on the left, narrow on the right
                            outRect.set(largeSpacing, 0, smallSpacing, 0);
                        } else {
                            outRect.set(smallSpacing, 0, largeSpacing, 0);
                        }
                    }
                }
            });
            return layoutManager;
        }
        // Any other column or AB value, including a missing one, falls back to a single-column
        // linear list.
        return new FixedLinearLayoutManager(getParentActivity());
    }

    /**
     * 判断Tab是否需要展示双列的格式
     * 状态为 AB测试1 且 {@link #COLUMN_ID_24}
     */
    private boolean isTwoColumnMode() {
        // TextUtils.equals treats two nulls as equal and one null as different, so null arguments
        // never select two-column mode.
        return TextUtils.equals(abTest, AB_TEST_VALUE_1) &&
                TextUtils.equals(columnId, COLUMN_ID_24);
    }

    /**
     * Adapter position of the banner view. It is never reassigned, so the banner helpers always
     * look at position 0.
     */
    private int bannerPosition = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        setBannerVisible(isVisibleToUser);

        // Hiding the tab pauses playback and records the banner as not shown through onDataEmpty;
        // showing it records the banner as shown through onDataLoaded.
        if (!isVisibleToUser) {
            pauseVideoPlayback();
            onDataEmpty();
        } else {
            onDataLoaded();
        }

        // The helper is released only when the tab is hidden. The null check covers calls made
        // before onViewCreated or after onDestroyView.
        if (recyclerDisplayHelper != null && !isVisibleToUser) {
            recyclerDisplayHelper.release();
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();

        // 100 ms after the base refresh, the display helper is told to hide, through the shared
        // NewsBundle handler. The null check covers a view destroyed in the meantime.
        NewsBundle.mMsgHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerDisplayHelper != null) {
                    recyclerDisplayHelper.onHide();
                }
            }
        }, 100);
    }

    /**
     * Exists only between onViewCreated and onDestroyView, which is why every use is null-checked.
     */
    private RecyclerDisplayHelperV2 recyclerDisplayHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // canDisplay follows the user-visible hint and isVisible follows the resumed state; both
        // are read live on each helper call.
        recyclerDisplayHelper = new RecyclerDisplayHelperV2(mRecycleView) {
            @Override
            public boolean canDisplay() {
                return TabColumnFragment.this.getUserVisibleHint();
            }

            @Override
            public boolean isVisible() {
                return TabColumnFragment.this.isResumed();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerDisplayHelper != null) {
            recyclerDisplayHelper.onScrollIdle();
        }
    }

    @Override
    public void onParentSelected() {
        super.onParentSelected();
        if (recyclerDisplayHelper != null) {
            recyclerDisplayHelper.onPauseIfVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (recyclerDisplayHelper != null) {
            recyclerDisplayHelper.release();
        }
    }

    // 释放
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (recyclerDisplayHelper != null) {
            recyclerDisplayHelper.detach();
            // Nulled so that later visibility changes, refreshes and loaded lists skip the helper
            // once the view is gone.
            recyclerDisplayHelper = null;
        }
    }

    public TabColumnFragment() {
    }

    @SuppressLint("ValidFragment")
    public TabColumnFragment(String columnId, String abTest) {
        // The page title embeds the column id, for example "shouyelanmu_73" for column "73". The
        // fields are also set here, but only the arguments survive when the framework recreates
        // the fragment through the empty constructor.
        setPtitle("shouyelanmu_" + columnId);
        this.abTest = abTest;
        this.columnId = columnId;

    }

    public static TabColumnFragment newInstance(String columnId, String abTest) {
        TabColumnFragment fragment = new TabColumnFragment(columnId, abTest);
        // Both values go into the arguments so that initViews and loadData2 can read them back
        // after recreation.
        Bundle bundle = new Bundle();
        bundle.putString("columnId", columnId);
        bundle.putString("abTest", abTest);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String abTest;
    private String columnId;

    @Override
    protected void loadData2() {
        // Paging starts over at 1, and the column id is re-read from the arguments before the
        // presenter loads that column.
        pageNumber = 1;
        columnId = getArguments().getString("columnId");
        this.pendingState = getArguments().getInt("abTest");
        if (presenter == null) {
            presenter = new ImageFeedPresenterImpl(this);
        }
        presenter.loadColumn(columnId);
    }

    @Override
    protected NewsItemActions createDataProvider() {
        NewsItemActions channelActions = new NewsItemActions(1101);
        // ItemViewFactory reads mode 1101's column as the sub-tab name and its AB test as the tab id.
        channelActions.setSubTabName(columnId);
        channelActions.setTabId(abTest);
        return channelActions;
    }

    @Override
    public void reload(Loading.Status type) {
        pageNumber = 1;
        // Reload and pull-to-refresh both reset paging and reload the current column, but only
        // while attached and after a presenter exists.
        if (presenter != null && isActive()) {
            super.reload(type);
            presenter.reloadColumn(columnId);
        }
    }

    @Override
    public void onRefreshData(RefreshLayout refreshLayout, String pullType) {
        super.onRefreshData(refreshLayout, pullType);
        onReady();
    }

    private void onReady() {
        pageNumber = 1;
        if (presenter != null && isActive()) {
            presenter.reloadColumn(columnId);
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests the page held in pageNumber, which loadData2, reload and refresh reset to 1. No
        // isActive check is made here.
        if (presenter != null) {
            presenter.loadPage(pageNumber);
        }
    }

    private void onReload() {
        if (presenter != null && isActive()) {
            if (listMode == 2) {
                presenter.reloadColumn(columnId);
            } else {
                presenter.loadPage(pageNumber);
            }
        }
    }

    private boolean isBannerShown;

    @Override
    public void onDataLoaded() {
        // The flag is recorded even when no banner view is found, so onNewsLoaded can reapply it
        // to a newly bound banner.
        isBannerShown = true;
        if (layoutManager == null) {
            return;
        }
        View view = layoutManager.findViewByPosition(bannerPosition);
        if (view != null && view instanceof TabColumnBannerView) {
            TabColumnBannerView bannerView = (TabColumnBannerView) view;
            bannerView.stopAutoScroll();
        }
    }

    @Override
    public void onDataEmpty() {
        isBannerShown = false;
        if (layoutManager == null) {
            return;
        }
        View view = layoutManager.findViewByPosition(bannerPosition);
        if (view != null && view instanceof TabColumnBannerView) {
            TabColumnBannerView bannerView = (TabColumnBannerView) view;
            bannerView.startAutoScroll();
        }
    }

    private void setBannerVisible(boolean isVisible) {
        if (layoutManager == null) {
            return;
        }
        View view = layoutManager.findViewByPosition(bannerPosition);
        // findViewByPosition returns null when the banner is not laid out, so an off-screen banner
        // does not receive the visibility.
        if (view != null && view instanceof TabColumnBannerView) {
            ((TabColumnBannerView) view).setIsShow(isVisible);
        }
    }

    @Override
    public void onNewsLoaded(List<INewsData> newsList) {
        hideLoading();
        resetLoadMode();
        startIndexLoading();
        finishRefresh();
        // Items are set before positionOffset and the content type are derived from the same list.
        // newsList must not be null, since its size feeds the news count.
        adapter.setItems(newsList);
        positionOffset = NewsTools.processInfoFlowEventPosition(newsList);
        setContentType(positionOffset);
        showEmptyLoading();
        updateNewsCount(newsList.size());
        // The recorded banner state is reapplied from the RecyclerView's message queue rather than
        // during setItems.
        mRecycleView.post(new Runnable() {
            @Override
            public void run() {
                if (isBannerShown) {
                    onDataLoaded();
                } else {
                    onDataEmpty();
                }
            }
        });
        // After 300 ms the visible items are tracked and the display helper is told the list is
        // shown.
        NewsBundle.mMsgHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                trackVisibleItems();
                if (recyclerDisplayHelper != null) {
                    recyclerDisplayHelper.onShow();
                }
            }
        }, 300);
    }

    @Override
    public void appendNews(List<INewsData> newsList) {
        finishRefresh();

        if (isTwoColumnMode()
                && layoutManager instanceof StaggeredGridLayoutManager) {
            // In the staggered grid only the items beyond the current list are appended
            int size = adapter.getItems().size();
            // newsList is treated as the whole list, with the current items as its prefix. With 10
            // items shown and 25 received, subList(10, 25) appends 15. An empty list, or one no
            // longer than the current one, appends nothing.
            if (!CollectionUtils.isEmpty((Collection) newsList)
                    && newsList.size() > size) {
                List<INewsData> validList = newsList.subList(size, newsList.size());
                adapter.appendItems(validList);
            }
        } else {
            // The linear layout replaces all items with the received list.
            adapter.setItems(newsList);
        }
    }

    @Override
    public void lazyLoad() {
        // Ends both indicators, shows the empty state and hides the news count without touching
        // the items.
        stopIndexLoading();
        finishRefresh();
        showEmptyLoading();
        hideNewsCount();
    }

    @Override
    public int getNewsCount() {
        if (adapter != null) return adapter.getItemCount();
        return 0;
    }

    @Override
    public void replaceNews(List<INewsData> refreshList) {
        hideLoading();
        stopIndexLoading();
        adapter.setItems(refreshList);
        // Unlike onNewsLoaded, replacing items re-enables load-more without ending a refresh or
        // tracking visible items.
        enableLoadMore();
    }

    @Override
    public void onLoadMoreFinished(boolean isLoadAll) {
        // isLoadAll is passed straight to the base class's load-more result.
        super.onLoadMoreResult(isLoadAll);
    }

    @Override
    public void reportUiTime(boolean isSuccess) {
        // Reports UI timing to the base statistics as success or error.
        startStatisticUiTime(isSuccess ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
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
        // On scroll-state changes in portrait, while attached, removeFromParent is applied to the
        // list.
        if (!isLandscape && isAdded()) {
            removeFromParent(recyclerView);
        }
    }
}
