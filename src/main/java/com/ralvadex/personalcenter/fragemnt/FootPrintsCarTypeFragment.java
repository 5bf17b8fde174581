/*
 * Shows a paged, pull-to-refresh list of car-type footprints and opens a car-series screen when a
 * row is tapped. onActivityCreated sets up a ListPresenter2, a Loading overlay over the view bound
 * to cl_content, the refresh layout and the RecyclerView, then requests page 1 with a page size of
 * 20. Results and failures come back through the PagedListContract.CarTypeListView callbacks,
 * which share the page counter and the overlay reference with the request side. After the first
 * non-empty remote page the overlay reference is cleared, and from then on errors appear as
 * toasts.
 */
package com.ralvadex.personalcenter.fragemnt;

import core.PagedListContract;
import core.StatisticsTracker;
import core.ListPresenter2;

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
import com.ralvadex.personalcenter.adapter.FootPrintsCarTypeAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.FootPrintsCarTypeInfo;
import com.ralvadex.personalcenter.tools.DetailNavigator;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.personalcenter.widgets.RecycleViewDivider;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 车型
 */
@NBSInstrumented
public class FootPrintsCarTypeFragment extends BasePersonCenterFragment implements PagedListContract.CarTypeListView {

    /**
     * Page to request on pull-up. onDataLoaded sets it to 1 on a fresh result and then adds one,
     * and adds one again for each appended page, empty or not. For example, the first load leaves
     * it at 2, pull-up sends page 2, and success moves it to 3.
     */
    private int page = 1;
    /**
     * Sent as the size parameter with every request.
     */
    private static final int PAGE_SIZE = 20;
    public NBSTraceUnit nbsTraceUnit;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.bp_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    /**
     * Named mLlContent but bound to cl_content, and the Loading overlay is attached to it.
     */
    @BindView(R2.id.cl_content)
    ViewGroup mLlContent;


    private FootPrintsCarTypeAdapter adapter;
    private ListPresenter2 presenter;
    /**
     * Null after a non-empty remote page has been shown, so the callbacks check it before use.
     */
    private Loading loadingView;

    public static FootPrintsCarTypeFragment newInstance() {
        FootPrintsCarTypeFragment fragment = new FootPrintsCarTypeFragment();
        StatisticsTracker.init(fragment.mapData);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FootPrintsCarTypeFragment",container);
        // Inflates personcenter_fragment_live, which must contain recycler_view, bp_refresh_layout
        // and cl_content or the required-view lookups in the binding throw.
        View view = inflateView(inflater, R.layout.personcenter_fragment_live, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FootPrintsCarTypeFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter and overlay are created before the refresh layout and list are wired and
        // before the first request, because the callbacks use all of them.
        presenter = new ListPresenter2(this);
        loadingView = Loading.create(getParentActivity(), mLlContent);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Retry requests the first page again as a refresh, since the retry overlay only
                // shows while the list is empty, even after an empty cached page advanced page.
                loadPage(1, true);
                if (loadingView != null) {
                    loadingView.setStatus(Loading.Status.START);
                }
            }
        });
        initRefresh();
        initRecyclerView();
        // The overlay shows its loading state while page 1 is fetched as a refresh.
        loadingView.setStatus(Loading.Status.START);
        loadPage(1, true);
    }

    private void initRefresh() {
        mRefreshLayout.init();
        // Pull-down refetches page 1 and replaces the list, while pull-up appends the page held in
        // the counter.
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
                loadPage(page, false);
            }
        });
    }


    /**
     * Builds a new map for each request; the third page, for example, is sent as page 3 with size
     * 20. The argument shadows the page field.
     */
    private void loadPage(int page, boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        presenter.requestCarTypes(params, isRefresh);
    }

    /**
     * Only an empty remote result shows the no-data state; an empty cached result leaves the
     * overlay unchanged. A non-empty result hides the overlay, and if that result is remote the
     * reference is also dropped.
     */
    private void showLoadState(boolean isEmpty, ResultFrom resultFrom) {
        if (loadingView != null) {
            if (isEmpty) {
                if (ResultFrom.Remote == resultFrom) {
                    loadingView.setStatus(Loading.Status.EMPTY, "", getString(R.string.personcenter_no_data_tips), "");
                }
            } else {
                loadingView.setStatus(Loading.Status.SUCCESS);
                if (ResultFrom.Remote == resultFrom)
                    loadingView = null;
            }
        }
    }

    private void initRecyclerView() {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(new RecycleViewDivider(getParentActivity(), LinearLayoutManager.HORIZONTAL, 1,
                    DensityUtils.getColor(R.color.personcenter_color_ee)));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
            adapter = new FootPrintsCarTypeAdapter(getParentActivity());
            mRecyclerView.setAdapter(adapter);
            // A tap tracks the 1-based position (index + 1), the serial id and the fixed label
            // car_model, then opens the car series screen with the id as a string and the serial
            // name.
            adapter.setOnItemClickListener((ItemClickListener) (hostView, hostParentTag, index) -> {
                FootPrintsCarTypeInfo carTypeInfo = (FootPrintsCarTypeInfo) adapter.getData().get(index);
                int carId = carTypeInfo.getSerialId();

                StatisticsTracker.trackClick(index + 1, String.valueOf(carId), "car_model");

                DetailNavigator.openCarSeries(getParentActivity(), String.valueOf(carId), carTypeInfo.getSerialName());
            });
        }
    }

    /**
     * These refresh-layout callbacks do nothing once unbind has set mRefreshLayout to null.
     */
    @Override
    public void enableRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void enableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void stopLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * A fresh result replaces all rows, updates the overlay from the new row count and clears the
     * no-more-data flag so pull-up works again. An append only adds rows.
     */
    @Override
    public void onDataLoaded(List<FootPrintsCarTypeInfo> dataList, boolean isFresh, ResultFrom resultFrom) {
        if (isFresh) {
            page = 1;
            adapter.replaceAll(dataList);
            showLoadState(adapter.getCount() == 0, resultFrom);
            if (mRefreshLayout != null) {
                mRefreshLayout.resetNoMoreData();
            }
        } else {
            adapter.addAll(dataList);
        }
        // Advances after either branch so the next pull-up asks for the following page.
        page++;
        // Records a successful call in the base class's UI timing statistics.
        startStatisticUiTime(ApiStatus.API_SUCCESS);
    }

    @Override
    public void showLoadError() {
        // The overlay's failure state, with retry label text, appears only while the list is empty
        // and the overlay is still held. Otherwise the rows stay visible and a toast shows the
        // same message.
        if (adapter.getCount() == 0 && loadingView != null) {
            loadingView.setStatus(Loading.Status.FAILURE, "", DensityUtils.getString(R.string.personcenter_get_list_car_type_failure),
                    DensityUtils.getString(R.string.common_error_btn_retry));
        } else {
            ToastUtils.show(DensityUtils.getString(R.string.personcenter_get_list_car_type_failure));
        }
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    @Override
    public void showNetError() {
        // Same rule as showLoadError, but with the ERROR state and a network-error toast.
        if (adapter.getCount() == 0 && loadingView != null) {
            loadingView.setStatus(Loading.Status.ERROR);
        } else {
            ToastUtils.show(DensityUtils.getString(R.string.personcenter_login_error_net));
        }
        startStatisticUiTime(ApiStatus.API_ERROR);
    }

    public boolean isAttached() {
        return isAdded();
    }

    @Override
    public void finishLoadMoreWithNoData() {
        // Guarded by isAdded as well as a null check on mRefreshLayout.
        if (isAttached() && mRefreshLayout != null) {
            // Ends pull-up until a fresh result calls resetNoMoreData.
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and its end is recorded after it.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // Tracing session calls surround the lifecycle super calls, and pause also passes the
        // current visibility.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FootPrintsCarTypeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FootPrintsCarTypeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FootPrintsCarTypeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.ralvadex.personalcenter.fragemnt.FootPrintsCarTypeFragment");
    }
}
