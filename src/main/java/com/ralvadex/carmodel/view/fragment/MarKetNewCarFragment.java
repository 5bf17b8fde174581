/*
 * Shows a paged list of new cars for the host MarketCarActivity, filtered by a series id and a
 * sale type, with pull-to-refresh and load-more. The first page and refreshes go out under
 * INIT_TAG and return wrapped in a cache result from disk or network. Later pages go out under
 * MORE_TAG and are appended to carList. page counts the pages shown, and each request asks for
 * page + 1. When a disk copy is shown, the presenter's loading flag is set, which keeps a later
 * network failure or empty answer from replacing those cached cars.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CollectionUtils;
import presenter.MarketNewCarPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.MarketNewCarListAdapter;
import com.ralvadex.carmodel.bean.MarketNewCarListBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.view.activity.MarketCarActivity;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.CarMarketTitleItemDecoration;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MarKetNewCarFragment extends BaseLazyFragment implements Loading.LoadingListener, OnRefreshLoadmoreListener {
    /**
     * Tag for first-page and refresh requests, whose results arrive as a CacheResult.
     */
    public static final String INIT_TAG = "S_TAG_MARKET_NEW_CAR_LIST_INIT";
    /**
     * Tag for load-more requests, whose results arrive as a bare MarketNewCarListBean.
     */
    public static final String MORE_TAG = "S_TAG_MARKET_NEW_CAR_LIST_MORE";
    @BindView(2131493918)
    RecyclerView mRecyclerView;
    @BindView(2131493222)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(2131492993)
    LinearLayout mLLContent;
    /**
     * Set by casting the host in onViewCreated, so the host must be a MarketCarActivity. It is the
     * context for the layout manager, loading overlay and adapter.
     */
    private MarketCarActivity marketActivity;
    public NBSTraceUnit nbsTraceUnit;
    private Unbinder unbinder;
    private MarketNewCarListAdapter adapter;
    private CarMarketTitleItemDecoration decoration;
    /**
     * Pages shown so far: 0 before the first page, 1 after showCars, then one more per load-more.
     * Example: after the first page, load-more asks for "2".
     */
    private int page;
    /**
     * Sent with every request. When both filter values are "0", a newly built adapter uses presale
     * mode.
     */
    private String filterId = "0";
    private String filterType = "0";
    /**
     * The page size goes to the presenter as the string "20".
     */
    private String pageSize = "20";
    /**
     * All loaded rows, shared with the adapter and the title decoration. showCars clears it and
     * load-more appends to it.
     */
    private List<MarketNewCarListBean.ListBean> carList = new ArrayList<>();
    private Loading loadingView;
    private boolean filterEnabled;

    @Override
    public BasePresenter createPresenter() {
        // Each call builds a new MarketNewCarPresenter rather than returning a cached one.
        return createMarketNewCarPresenter();
    }

    @Override
    public Object getPresenter() {
        return createMarketNewCarPresenter();
    }

    public MarketNewCarPresenter createMarketNewCarPresenter() {
        return new MarketNewCarPresenter(this);
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void lazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.MarKetNewCarFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_market_newcar_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.MarKetNewCarFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast fails unless the host is a MarketCarActivity.
        marketActivity = (MarketCarActivity) getActivity();
        // initRefresh must run first, because requestFirstPage uses the loading overlay it
        // creates.
        initRefresh();
        requestFirstPage();
    }

    private void initRefresh() {
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more cannot fire while the rows do not fill the screen.
        mBPRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(marketActivity));
        loadingView = Loading.create(marketActivity, mLLContent);
    }

    /**
     * Only stores the filter. It applies from the next first-page request or refresh, and to the
     * presale flag only when a new adapter is built.
     */
    public void setFilter(String seriesId, String parperSale) {
        filterId = seriesId;
        filterType = parperSale;
    }

    private void requestFirstPage() {
        // Registering the listener here lets the overlay's retry reach reload.
        loadingView.setLoadingListener(this);
        mBPRefreshLayout.setEnableLoadmore(true);
        mBPRefreshLayout.setEnableRefresh(true);
        // page 0 makes the request ask for page "1"; resetNoMoreData lets load-more work again
        // after an earlier end of list.
        page = 0;
        mBPRefreshLayout.resetNoMoreData();
        ((MarketNewCarPresenter) presenter).requestListInit(INIT_TAG, filterId, filterType, pageSize, page + 1 + "", loadingView);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        // Tags other than the two constants are ignored.
        switch (tag) {
            case INIT_TAG:
                handleInitData(data);
                break;
            case MORE_TAG:
                mBPRefreshLayout.finishLoadmore();
                MarketNewCarListBean bean = (MarketNewCarListBean) data;
                // A non-empty page is appended; an empty or null page ends paging with the
                // no-more-data footer. page advances in both branches.
                if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
                    page++;
                    carList.addAll(bean.getList());
                    updateRecyclerView();
                } else {
                    page++;
                    mBPRefreshLayout.finishLoadmoreWithNoMoreData();
                }
                break;
        }
    }

    private void handleInitData(Object data) {
        // getFrom tells whether the wrapped result was read from disk or came from the network.
        CacheResult cacheResult = (CacheResult) data;
        ResultFrom resultFrom = cacheResult.getFrom();
        final Object o = cacheResult.getData();
        if (o instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) o;
            // Only status 1 with a MarketNewCarListBean payload is drawn; anything else falls
            // through to the empty state below.
            if (HttpResult.SUCC_STATE == httpResult.status) {
                Object t = httpResult.data;
                if (t instanceof MarketNewCarListBean) {
                    // Both sources are drawn. A disk copy also sets the presenter's loading flag,
                    // which the empty-state check below and onRequestFail read, so a later network
                    // failure leaves the cached cars on screen.
                    switch (resultFrom) {
                        //loaded from network,show the cars;
                        case Remote:
                            showCars(t);
                            break;
                        //loaded from disk cache
                        case Disk:
                            ((MarketNewCarPresenter) presenter).setLoading(true);
                            showCars(t);
                            break;
                        // Any other source draws nothing but still returns, which skips the empty
                        // state below.
                        default:
                            break;
                    }
                    return;
                }
            }
        }
        // Reached for a non-success status, a payload of another type, or data that is not an
        // HttpResult.
        mBPRefreshLayout.finishRefresh();
        //当网络请求出现错误时，而读缓存又在读取loading时，按缓存加载loading进行
        if (!((MarketNewCarPresenter) presenter).isLoading()) {
            // The no-cars state is shown only when no cached copy is on screen; load-more is
            // turned off since there is nothing to page.
            loadingView.setStatus(Loading.Status.EMPTY, "暂无车型", "");
            mBPRefreshLayout.setEnableLoadmore(false);
        }
    }

    private void showCars(Object t) {
        // Replaces the list with the first page: page becomes 1 and the view scrolls to the top.
        // An empty page shows the no-cars state and turns load-more off.
        mBPRefreshLayout.finishRefresh();
        carList.clear();
        MarketNewCarListBean bean = (MarketNewCarListBean) t;
        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
            page = 1;
            carList.addAll(bean.getList());
            loadingView.setStatus(Loading.Status.SUCCESS);
            mRecyclerView.scrollToPosition(0);
            updateRecyclerView();
        } else {
            loadingView.setStatus(Loading.Status.EMPTY, "暂无车型", "");
            mBPRefreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        switch (tag) {
            case INIT_TAG:
                // ButterKnife's unbind clears the bound views, so a failure arriving after
                // onDestroyView finds them null.
                if (mBPRefreshLayout != null) {
                    mBPRefreshLayout.finishRefresh();
                }
                //loading 在读取缓存，不提示错误
                if (((MarketNewCarPresenter) presenter).isLoading()) {
                    // A cached copy is on screen, so no error is shown.
                    return;
                }
                // The retry button calls reload, which requests the first page again.
                loadingView.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                break;
            case MORE_TAG:
                if (mBPRefreshLayout != null) {
                    mBPRefreshLayout.finishLoadmore();
                }
                // A failed load-more is reported as the end of the list. page is unchanged, so the
                // next load-more asks for the same page again.
                ToastUtils.show("已无更多");
                break;
        }
    }

    private void updateRecyclerView() {
        // The presale and ask-price flags are read only when the adapter is created. Later calls
        // just hand it the updated list.
        if (null == adapter || mRecyclerView.getAdapter() != adapter) {
            // Example: filterId "12" with filterType "0" makes presale false.
            adapter = new MarketNewCarListAdapter(marketActivity, carList);
            adapter.setPresale(filterId.equals("0") && filterType.equals("0"));
            adapter.setAskPriceDisabled(filterEnabled);
            mRecyclerView.setAdapter(adapter);
            // The title decoration is built from carList, so both branches remove it and build it
            // again on every update, leaving exactly one attached.
            mRecyclerView.removeItemDecoration(decoration);
            decoration = new CarMarketTitleItemDecoration(getParentActivity(), carList);
            mRecyclerView.addItemDecoration(decoration);
        } else {
            // Keeps the existing adapter, hands it carList again and redraws.
            adapter.setBeans(carList);
            adapter.notifyDataSetChanged();
            mRecyclerView.removeItemDecoration(decoration);
            decoration = new CarMarketTitleItemDecoration(getParentActivity(), carList);
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Sends the same first-page request as requestFirstPage under INIT_TAG, but does not
        // re-register the overlay listener or re-enable refresh.
        page = 0;
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.setEnableLoadmore(true);
            mBPRefreshLayout.resetNoMoreData();
        }
        // Without a presenter nothing is sent.
        if (null != presenter)
            ((MarketNewCarPresenter) presenter).requestListInit(INIT_TAG, filterId, filterType, pageSize, page + 1 + "", loadingView);
    }

    /**
     * Asks for the next page along with the last shown car's serial id; page only advances when
     * the MORE_TAG result is handled.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ((MarketNewCarPresenter) presenter).requestList(MORE_TAG, filterId, filterType, pageSize, page + 1 + "", getLastSerialId());
    }

    private String getLastSerialId() {
        // With no cars the serial id is an empty string; otherwise the last car's id is turned
        // into text by concatenation.
        if (CollectionUtils.isEmpty(carList)) {
            return "";
        }
        return carList.get(carList.size() - 1).getSerialId() + "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry from the error overlay restarts from the first page with the current filter.
        requestFirstPage();
    }

    public void setFilterEnabled(boolean enabled) {
        // Only takes effect when updateRecyclerView next builds an adapter.
        filterEnabled = enabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps its super call between instrumentation begin and end
        // calls.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.MarKetNewCarFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.MarKetNewCarFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.MarKetNewCarFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.MarKetNewCarFragment");
    }

}
