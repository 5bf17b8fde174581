/*
 * Lists coupons with TYPE 3 page by page, with pull-to-refresh and load-more, and hands every
 * fetch to a CouponManagePresenter that answers through this class's CouponView methods.
 * onActivityCreated creates the presenter and the loading overlay, wires the refresh layout and
 * asks for the first page. Each result either rebuilds the list with a new adapter or appends to
 * it, then moves pageIndex and lastCouponId forward for the next request. Rows here get no click
 * listener.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.BasePresenter4;
import presenter.CouponManagePresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.adapter.CouponAdapter;
import com.ralvadex.carservice.bean.CouponInfo;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.view.CouponView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class Coupon03Fragment extends CarServiceBaseFragment implements CouponView {

    private static final int PAGE_SIZE = 20;
    /**
     * TYPE is sent with each request and passed to CouponAdapter, so requests and rows share the
     * value 3.
     */
    private static final int TYPE = 3;
    public NBSTraceUnit traceUnit;
    @BindView(R.id.carservice_bp_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R.id.carservice_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.carservice_cl_content)
    ViewGroup mClContent;

    private Unbinder unbinder;
    private CouponManagePresenter presenter;

    /**
     * Page to request next: a refresh result sets it to 1, and every result then adds one.
     */
    private int pageIndex = 1;
    /**
     * Full list of shown rows; the local list in onCouponsLoaded holds only the latest page.
     */
    private List<CouponInfo.ListBean> coupons = new ArrayList<>();
    /**
     * Id of the last shown coupon, sent with each request; it stays empty until a non-empty page
     * arrives.
     */
    private String lastCouponId = "";

    private Loading loadingView;

    private CouponAdapter adapter;

    /**
     * Returns a fresh presenter on each call, separate from the presenter field.
     */
    public BasePresenter4 createPresenterProxy() {
        return createPresenter();
    }

    public Object createPresenterObject() {
        return createPresenter();
    }

    public static Coupon03Fragment newInstance() {
        return new Coupon03Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carservice.view.fragment.Coupon03Fragment", container);
        View view = inflater.inflate(R.layout.carservice_fragment_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carservice.view.fragment.Coupon03Fragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter and loadingView are set before the first request, because the callbacks use
        // both.
        presenter = new CouponManagePresenter(this);
        loadingView = Loading.create(mContext, mClContent);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loadingView.setStatus(Loading.Status.START);
                // If no page has loaded yet (pageIndex 1) the retry is a refresh; otherwise it
                // repeats the load-more of the current page.
                loadCoupons(pageIndex, pageIndex == 1);
            }
        });
        initRefreshLayout();
        loadingView.setStatus(Loading.Status.START);
        loadCoupons(pageIndex, true);
    }

    public CouponManagePresenter createPresenter() {
        return new CouponManagePresenter(this);
    }

    private void initRefreshLayout() {
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always requests page 1; the old rows are cleared when the result
                // arrives.
                loadCoupons(1, true);
            }
        });
        this.mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshLayout.setEnableLoadmore(true);
                loadCoupons(pageIndex, false);
            }
        });
    }

    private void loadCoupons(int page, boolean refresh) {
        // lastCouponId goes with every request and is only updated in onCouponsLoaded.
        presenter.loadOverdueCoupons(page, PAGE_SIZE, TYPE, refresh, lastCouponId);
    }

    /**
     * Used only for refresh results: it appends to the cleared list and replaces the layout
     * manager and adapter.
     */
    private void showCoupons(List<CouponInfo.ListBean> items) {
        coupons.addAll(items);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponAdapter(mContext, coupons, TYPE);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void enableRefresh() {
        // mRefreshLayout is null after onDestroyView has unbound the views, so late callbacks are
        // skipped.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void finishRefreshing() {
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
    public void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onCouponsLoaded(CouponInfo couponInfo, boolean isRefresh) {
        // The local list holds only this page, and a null page becomes empty; the field
        // this.coupons holds every row.
        List<CouponInfo.ListBean> coupons = couponInfo.getList();
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        // A refresh clears the no-more-data flag, sets pageIndex to 1 before the final increment
        // and rebuilds the list, showing the empty message when nothing came back.
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.resetNoMoreData();
            }
            pageIndex = 1;
            this.coupons.clear();
            showCoupons(coupons);
            if (CollectionUtils.isEmpty(this.coupons)) {
                loadingView.setStatus(Loading.Status.EMPTY, getString(R.string.carservice_no_coupon_tips), "");
            } else {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
        } else {
            if (CollectionUtils.isEmpty(coupons)) {
                showNoMoreData();
            } else {
                // The old size is taken before appending; with 40 rows, 1 header and 20 new items,
                // the insert starts at position 41 and spans 20 rows.
                int oldSize = adapter.getData().size();
                this.coupons.addAll(coupons);
                // positions are offset by the adapter's header rows
                adapter.notifyItemRangeInserted(oldSize + adapter.getHeaderCount(), coupons.size());
            }
        }
        // Only a non-empty page moves lastCouponId to the id of the list's final element.
        if (!CollectionUtils.isEmpty(coupons)) {
            this.lastCouponId = this.coupons.get(this.coupons.size() - 1).getId() + "";
        }
        // The increment also runs after an empty load-more page.
        pageIndex++;
    }

    @Override
    public void showLoadError() {
        // The error overlay is used only when no rows are shown; otherwise a toast reports the
        // network error.
        if (this.coupons.isEmpty()) {
            loadingView.setStatus(Loading.Status.ERROR);
        } else {
            ToastUtils.show(R.string.carservice_error_net);
        }
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showNoMoreData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    public boolean isViewAdded() {
        return isAdded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * These request callbacks are empty; the CouponView methods carry the results.
     */
    @Override
    public void onRequestStart(String URI) {

    }

    @Override
    public void onRequestSuccess(String URI, Object data) {

    }

    @Override
    public void onRequestFail(String URI, Throwable e) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NBS begin call comes before super and the end call after it, in each lifecycle
        // override here.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carservice.view.fragment.Coupon03Fragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.Coupon03Fragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carservice.view.fragment.Coupon03Fragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carservice.view.fragment.Coupon03Fragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }
}
