/*
 * Shows a paged list of video footprints with pull-to-refresh and load-more, fed by a
 * ListPresenter2 that calls back into the PagedListContract.VideoListView methods below.
 * onActivityCreated builds the presenter, the loading overlay, the refresh layout and the adapter,
 * then asks for page 1. The page field is shared between the load-more listener, the retry
 * listener and onListLoaded, so it names the next page to request. The overlay covers the content
 * until a non-empty network first page arrives. After that, errors are reported by toast. The
 * presenter is detached in onDestroyView and rebuilt the next time onActivityCreated runs.
 */
package com.ralvadex.personalcenter.fragemnt;

import common.PagedListContract;
import common.StatisticsTracker;
import common.ListPresenter2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.FootPrintsVideoAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.FootPrintsVideoInfo;
import com.ralvadex.personalcenter.tools.DetailNavigator;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.personalcenter.widgets.RecycleViewDivider;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 视频
 */
@NBSInstrumented
public class FootPrintsVideoFragment extends BasePersonCenterFragment implements PagedListContract.VideoListView {

    /**
     * Created in onActivityCreated and detached in onDestroyView; the retry, refresh and load-more
     * listeners all call through it.
     */
    private ListPresenter2 presenter;
    private FootPrintsVideoAdapter adapter;
    @BindView(R2.id.cl_content)
    ViewGroup clContent;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.bp_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    /**
     * Overlay over clContent for the start, empty, error and failure states; it becomes null once
     * a non-empty network page is shown, and every use checks for null.
     */
    private Loading loading;
    /**
     * Starts at 1 and is moved only by onListLoaded, e.g. after the first page it is 2, and after
     * a load-more of page 2 it is 3.
     */
    private int page = 1;

    /**
     * Fills the fragment's mapData with page statistics parameters before handing the fragment
     * out.
     */
    public static FootPrintsVideoFragment newInstance() {
        FootPrintsVideoFragment fragment = new FootPrintsVideoFragment();
        StatisticsTracker.initPageParams(fragment.mapData);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain cl_content, recycler_view and bp_refresh_layout, because the
        // view binding requires all three.
        return inflateView(inflater,R.layout.personcenter_fragment_live,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.presenter = new ListPresenter2(this);
        // 初始化加载布局
        loading = Loading.create(getParentActivity(), clContent);
        // 设置点击重试按钮的监听
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // A retry counts as a refresh while the list is still empty, even if an empty cached
                // first page has already advanced page. Otherwise it requests the next page again as a load-more.
                boolean refresh = FootPrintsVideoFragment.this.adapter.getCount() == 0;
                // E.g. with no items it asks for page 1 as a refresh; with items shown and page at
                // 3, it asks for page 3 without refresh.
                FootPrintsVideoFragment.this.loadPage(refresh ? 1 : FootPrintsVideoFragment.this.page, refresh);
                if (FootPrintsVideoFragment.this.loading != null) {
                    FootPrintsVideoFragment.this.loading.setStatus(Loading.Status.START);
                }
            }
        });
        initRefresh();
        // The adapter has to exist before the first request, because onListLoaded, the retry
        // listener and both error callbacks read it without a null check.
        initRecyclerView();

        loading.setStatus(Loading.Status.START);
        // Page 1 is requested as a refresh, so its result replaces whatever the adapter holds.
        loadPage(1, true);
    }

    private void initRefresh() {
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(1, true);
            }

        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadmore(true);
                // Asks for the page field, which onListLoaded has already moved past the last page
                // shown.
                loadPage(page, false);
            }
        });
    }

    /**
     * The parameter shadows the page field, so this forwards the caller's value; refresh tells the
     * presenter the result replaces the list.
     */
    private void loadPage(int page, boolean refresh) {
        presenter.loadVideoList(page, refresh);
    }

    /**
     * An empty cached result leaves the overlay as it is, so only an empty network result shows
     * the no-data tip. A non-empty result shows the content, and once that result comes from the
     * network the overlay is dropped, so later results and errors no longer touch it.
     */
    private void showLoadingState(boolean isEmpty, ResultFrom resultFrom) {
        if (loading != null) {
            if (isEmpty) {
                if (ResultFrom.Remote == resultFrom) {
                    loading.setStatus(Loading.Status.EMPTY, "", getString(R.string.personcenter_no_data_tips), "");
                }
            } else {
                loading.setStatus(Loading.Status.SUCCESS);
                if (ResultFrom.Remote == resultFrom) {
                    loading = null;
                }
            }
        }
    }

    private void initRecyclerView() {
        if (mRecyclerView != null) {
            // Adds a row divider in the personcenter_color_e6 color before the layout manager and
            // adapter are set.
            mRecyclerView.addItemDecoration(new RecycleViewDivider(getParentActivity(), 0,
                    1, DensityUtils.getColor(R.color.personcenter_color_e6)));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
            adapter = new FootPrintsVideoAdapter(getParentActivity());
            mRecyclerView.setAdapter(adapter);
            // data is the item's index in the adapter's list and is sent 1-based for tracking,
            // e.g. index 0 as 1; the item's videoId and sourceType open the video detail.
            adapter.setOnItemClickListener((view, layoutPosition, data) -> {
                List<FootPrintsVideoInfo.ListBean> dataSet = adapter.getData();
                FootPrintsVideoInfo.ListBean info = dataSet.get(data);
                int videoId = info.videoId;
                int sourceType = info.sourceType;
                StatisticsTracker.trackItemClickWithType((data + 1), String.valueOf(videoId), 4);
                DetailNavigator.openVideoDetail(getParentActivity(), 0, sourceType, videoId, DetailNavigator.defaultEntryParam());
            });
        }
    }


    @Override
    public void enableRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void enableLoadmore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void finishLoadmore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onListLoaded(FootPrintsVideoInfo data, boolean isFirstPage, ResultFrom resultFrom) {
        List<FootPrintsVideoInfo.ListBean> list = data.list;
        // A first page, whether cached or from the network, replaces the list and sets page to 1
        // before the increment below, so the next load-more asks for page 2.
        if (isFirstPage) {
            page = 1;
            adapter.replaceAll(list);
            showLoadingState(adapter.getCount() == 0, resultFrom);
            if (mRefreshLayout != null) {
                // Clears any earlier no-more-data state so load-more works again after a refresh.
                mRefreshLayout.resetNoMoreData();
            }
        } else {
            adapter.addAll(list);
        }
        // Runs after every successful load, e.g. a load-more result for page 3 leaves page at 4.
        page++;
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    @Override
    public void showListError() {
        // With an empty list and the overlay still present, the failure state shows the video-list
        // error with a retry label; otherwise the items already shown stay and a toast shows the
        // same message.
        if (adapter.getCount() == 0 && loading != null) {
            loading.setStatus(Loading.Status.FAILURE, "", com.ralvadex.libcommon.tools.DensityUtils.getString(R.string.personcenter_get_list_video_failure), com.ralvadex.libcommon.tools.DensityUtils.getString(R.string.common_error_btn_retry));
        } else {
            ToastUtils.show(com.ralvadex.libcommon.tools.DensityUtils.getString(R.string.personcenter_get_list_video_failure));
        }
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public void showError() {
        // Same choice as showListError, but the overlay gets the plain error state and the toast
        // reports the network error.
        if (adapter.getCount() == 0 && loading != null) {
            loading.setStatus(Loading.Status.ERROR);
        } else {
            ToastUtils.show(com.ralvadex.libcommon.tools.DensityUtils.getString(R.string.personcenter_login_error_net));
        }
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public void finishLoadmoreWithNoMoreData() {
        // Only attachment is tested here, so mRefreshLayout must still be bound whenever the
        // presenter reports that no more data remains.
        if (isViewAdded()) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    public boolean isViewAdded() {
        return isAdded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down the view; onActivityCreated builds a new
        // presenter if the view is created again.
        presenter.detach();
    }
}
